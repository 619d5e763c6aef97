package player;

import ll.Intrinsics;

import x3.f_2;

import xo.d0_2;

/**
 * Factory for creating default HTTP data sources from OkHttp client
 */
public final class DefaultDataSourceFactory implements f_2.a_2 {
   public final d0_2 okHttpClient;

   public DefaultDataSourceFactory(d0_2 okHttpClient) {
      Intrinsics.e(okHttpClient, "okHttpClient");
      this.okHttpClient = okHttpClient;
   }

   @Override
   public f_2 a() {
      // Each call builds a fresh data source over the shared client, passing the fixed string
      // "VideoPlayer" to c().
      y3.a_2 dataSource = (new y3.a_2.b_2(this.okHttpClient)).c("VideoPlayer").a();
      Intrinsics.d(dataSource, "createDataSource(...)");
      return dataSource;
   }
}
