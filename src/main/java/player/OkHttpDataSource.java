/*
 * Streams a media URI over a shared OkHttp client for a media3 player. open sends one blocking
 * GET, with a Range header when the DataSpec asks for a slice, and keeps the response and its body
 * stream in fields. read pulls bytes from that stream and fires onStreamEnded when it reports end
 * of data, and close releases both. The player is expected to call open, then read, then close on
 * one instance.
 */
package player;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.C;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Custom OkHttp-based data source for audio streaming
 */
public final class OkHttpDataSource implements DataSource {
   public final OkHttpClient client;
   public Uri uri;
   public Response response;
   public InputStream inputStream;
   public final Function0 onStreamEnded;

   public OkHttpDataSource(OkHttpClient client, Function0 onStreamEnded) {
      Intrinsics.checkNotNullParameter(client, "client");
      Intrinsics.checkNotNullParameter(onStreamEnded, "onStreamEnded");
      this.client = client;
      this.onStreamEnded = onStreamEnded;
   }

   @Override
   public long open(DataSpec dataSpec) {
      try {
         Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
         // Stored before the request, so getUri reports this URI even when open then throws.
         uri = dataSpec.uri;
         Request.Builder builder = new Request.Builder();
         String urlString = dataSpec.uri.toString();
         Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
         builder.url(urlString);
         // Position 100 with length 50 sends "bytes=100-149"; with length unset it sends
         // "bytes=100-", and position 0 with no length sends no header.
         if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET) {
            String rangeEnd = dataSpec.length != C.LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1L) : "";
            builder.header("Range", "bytes=" + dataSpec.position + "-" + rangeEnd);
         }
         Request request = builder.build();
         // execute() blocks the calling thread until the response headers arrive.
         Response httpResponse = this.client.newCall(request).execute();
         response = httpResponse;
         Intrinsics.checkNotNull(httpResponse);
         // The failed response is already in the field, so close() still closes it.
         if (!httpResponse.isSuccessful()) {
            Response current;
            // The message carries the value of code() from the stored response.
            throw new IOException(
               (new StringBuilder()).append("Request failed: ").append((current = response) != null ? Integer.valueOf(current.code()) : null).toString()
            );
         } else {
            Intrinsics.checkNotNull(httpResponse);
            ResponseBody body = httpResponse.body();
            if (body != null) {
               InputStream stream = body.byteStream();
               if (stream != null) {
                  inputStream = stream;
                  Intrinsics.checkNotNull(httpResponse);
                  ResponseBody body1 = httpResponse.body();
                  // Returns the body's contentLength() as the length; -1 only if the body is
                  // missing on this second lookup.
                  return body1 != null ? body1.contentLength() : -1L;
               }
            }

            // Reached when the body or its stream is null; the response stays stored for close().
            throw new IOException("Empty body");
         }
      } catch (Throwable error) {
         // Checked exceptions, including the IOExceptions above, pass through unchanged.
         throw sneakyThrow(error);
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      InputStream stream = inputStream;
      // Without an open stream this counts as end of data.
      int read = stream != null ? stream.read(buffer, offset, length) : -1;
      if (read == -1) {
         // Runs on the thread calling read, and again on every later read that returns -1.
         onStreamEnded.invoke();
         return -1;
      }
      return read;
   }

   @Override
   public void close() {
      try {
         InputStream stream = inputStream;
         if (stream != null) {
            // The body stream is closed before the response that owns it.
            stream.close();
         }

         Response currentResponse = response;
         if (currentResponse != null) {
            currentResponse.close();
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public Uri getUri() {
      // Null until open has run.
      return uri;
   }

   @Override
   public void addTransferListener(TransferListener transferListener) {
      Intrinsics.checkNotNullParameter(transferListener, "transferListener");
   }

   // Rethrows checked exceptions that the overridden signatures do not declare.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
