package app.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ConcurrentHashMap;

/** App icons as bitmaps: drawn from their drawables at icon size, and kept by key for the lists. */
public abstract class BitmapUtils {
    public static final ConcurrentHashMap<String, Bitmap> icons = new ConcurrentHashMap<>();

    /** The icon kept under the key, else the fallback. */
    public static Bitmap loadIcon(String key, Bitmap fallback) {
        Bitmap icon = key == null ? null : icons.get(key);
        return icon != null ? icon : fallback;
    }

    public static void putIcon(String key, Bitmap icon) {
        if (key != null && icon != null) {
            icons.put(key, icon);
        }
    }

    /** The drawable drawn into a size x size bitmap; null for no drawable. */
    public static Bitmap getIconBitmap(Drawable icon, int size) {
        if (icon == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
