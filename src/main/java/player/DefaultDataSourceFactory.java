package player;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.datasource.DataSource;

import okhttp3.OkHttpClient;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

/**
 * Factory for creating default HTTP data sources from OkHttp client
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
   public final OkHttpClient okHttpClient;

   public DefaultDataSourceFactory(OkHttpClient okHttpClient) {
      Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
      this.okHttpClient = okHttpClient;
   }

   @Override
   public DataSource createDataSource() {
      // Each call builds a fresh data source over the shared client, passing the fixed string
      // "VideoPlayer" as the user agent.
      OkHttpDataSource dataSource = (new OkHttpDataSource.Factory(this.okHttpClient)).setUserAgent("VideoPlayer").createDataSource();
      Intrinsics.checkNotNullExpressionValue(dataSource, "createDataSource(...)");
      return dataSource;
   }
}
