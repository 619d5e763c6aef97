/*
 * Hands the player a new OkHttpDataSource per request, each sharing this factory's client and the
 * same onStreamEnded callback, so end of stream from any source created here reaches one callback.
 */
package player;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.datasource.DataSource;

import okhttp3.OkHttpClient;

/**
 * Factory for creating OkHttp-based data sources with custom stream handling
 */
public final class OkHttpDataSourceFactory implements DataSource.Factory {
   public final OkHttpClient client;
   public final Function0 onStreamEnded;

   public OkHttpDataSourceFactory(OkHttpClient client, Function0 onStreamEnded) {
      Intrinsics.checkNotNullParameter(client, "client");
      Intrinsics.checkNotNullParameter(onStreamEnded, "onStreamEnded");
      this.client = client;
      this.onStreamEnded = onStreamEnded;
   }

   @Override
   public DataSource createDataSource() {
      // Each source starts with its own empty uri, response and stream fields.
      return new OkHttpDataSource(this.client, this.onStreamEnded);
   }
}
