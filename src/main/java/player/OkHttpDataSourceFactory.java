package player;

import kl.Function0;

import ll.Intrinsics;

import x3.f_2;

import xo.d0_2;

/**
 * Factory for creating OkHttp-based data sources with custom stream handling
 */
public final class OkHttpDataSourceFactory implements f_2.a_2 {
   public final d0_2 client;
   public final Function0 onStreamEnded;

   public OkHttpDataSourceFactory(d0_2 client, Function0 onStreamEnded) {
      Intrinsics.e(client, "client");
      Intrinsics.e(onStreamEnded, "onStreamEnded");
      this.client = client;
      this.onStreamEnded = onStreamEnded;
   }

   /**
    * Each call creates a new data source that shares this factory's client and end-of-stream
    * callback.
    */
   @Override
   public f_2 a() {
      return new OkHttpDataSource(this.client, this.onStreamEnded);
   }
}
