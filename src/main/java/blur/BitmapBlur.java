/*
 * Blurs a copy of a bitmap by applying a sliding-sum box filter three times along rows and then
 * columns. The work is done on an int pixel array, and the result is written back to the bitmap
 * once at the end; the source bitmap is not touched.
 */
package blur;

import android.graphics.Bitmap;

/** Blurs a bitmap on the CPU: three box-blur passes per axis, close to a Gaussian of the radius. */
public final class BitmapBlur {
    private BitmapBlur() {
    }

    /** A new ARGB_8888 bitmap of the same size; radius < 1 gives a plain copy. */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // Splits the radius over three passes: radius 10 gives box 3, a 7-pixel window, and radius
        // 1 or 2 still gives box 1.
        int box = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // Rows go from pixels into buffer and columns from buffer back into pixels, so each
            // round ends with the result in pixels, which setPixels writes.
            boxBlur(pixels, buffer, width, height, box, true);
            boxBlur(buffer, pixels, width, height, box, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One pass along rows (horizontal) or columns; edges repeat the border pixel. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Primes the sums over the window centred on the first pixel; clamped indices repeat
            // the edge pixel.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the window's truncated average, then slides the window one step by adding
                // the pixel entering on the right and dropping the one leaving on the left. Alpha
                // is unpacked with >>> so it stays within 0 to 255.
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int add = in[index(line, clamp(i + r + 1, length), width, horizontal)];
                int drop = in[index(line, clamp(i - r, length), width, horizontal)];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                blue += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : Math.min(i, length - 1);
    }
}
