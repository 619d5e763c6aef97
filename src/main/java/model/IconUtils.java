package model;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Icons as the favorites table stores them. */
public final class IconUtils {
    private IconUtils() {
    }

    /** The bitmap as PNG bytes; null for no bitmap. */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
