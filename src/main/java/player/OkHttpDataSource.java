package player;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import kl.Function0;

import ll.Intrinsics;

import x3.b0_2;
import x3.f_2;
import x3.n_2;

import xo.d0_2;
import xo.f0_2;
import xo.h0_2;
import xo.i0_2;

/**
 * Custom OkHttp-based data source for audio streaming
 */
public final class OkHttpDataSource implements f_2 {
   public final d0_2 client;
   public Uri uri;
   public h0_2 response;
   public InputStream inputStream;
   public final Function0 onStreamEnded;

   public OkHttpDataSource(d0_2 client, Function0 onStreamEnded) {
      Intrinsics.e(client, "client");
      Intrinsics.e(onStreamEnded, "onStreamEnded");
      this.client = client;
      this.onStreamEnded = onStreamEnded;
   }

   @Override
   public long h(n_2 dataSpec) {
      try {
         Intrinsics.e(dataSpec, "dataSpec");
         uri = dataSpec.a;
         f0_2.a_2 builder = new f0_2.a_2();
         String urlString = dataSpec.a.toString();
         Intrinsics.d(urlString, "toString(...)");
         f0_2 request = builder.s(urlString).b();
         // The response is stored before the success check, so close() can still release it when
         // open fails.
         h0_2 httpResponse = this.client.a(request).h();
         response = httpResponse;
         Intrinsics.b(httpResponse);
         if (!httpResponse.F()) {
            h0_2 current;
            // The message carries the value of i() from the stored response.
            throw new IOException(
               (new StringBuilder()).append("Request failed: ").append((current = response) != null ? Integer.valueOf(current.i()) : null).toString()
            );
         } else {
            Intrinsics.b(httpResponse);
            i0_2 body = httpResponse.b();
            if (body != null) {
               InputStream stream = body.a();
               if (stream != null) {
                  inputStream = stream;
                  Intrinsics.b(httpResponse);
                  i0_2 body1 = httpResponse.b();
                  // Returns whatever the body's d() gives as the length; -1 only if the body is
                  // missing on this second lookup.
                  return body1 != null ? body1.d() : -1L;
               }
            }

            throw new IOException("Empty body");
         }
      } catch (Throwable error) {
         // Checked exceptions, including the IOExceptions above, pass through unchanged although
         // h() declares none.
         throw sneakyThrow(error);
      }
   }

   @Override
   public int c(byte[] buffer, int offset, int length) throws IOException {
      Intrinsics.e(buffer, "buffer");
      InputStream stream = inputStream;
      int read = stream != null ? stream.read(buffer, offset, length) : -1;
      // A missing stream is treated the same as end of input, and every such read fires
      // onStreamEnded again.
      if (read == -1) {
         onStreamEnded.d();
         return -1;
      }
      return read;
   }

   @Override
   public void close() {
      try {
         // The stream is closed before the response. Neither field is cleared, so a second close()
         // closes both again.
         InputStream stream = inputStream;
         if (stream != null) {
            stream.close();
         }

         h0_2 currentResponse = response;
         if (currentResponse != null) {
            currentResponse.close();
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public Uri o() {
      return uri;
   }

   @Override
   public void i(b0_2 transferListener) {
      // The listener is not kept, so no transfer events are reported.
      Intrinsics.e(transferListener, "transferListener");
   }

   // Rethrows checked exceptions that the overridden signatures do not declare.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
