/*
 * Captures an activity's window into a reduced-size bitmap, optionally blurred, and hands it to a
 * consumer; the class also holds bitmap scaling, home-role and HMAC-SHA1 helpers. Capture tries
 * PixelCopy first. If the request is rejected or reports failure, it draws the decor view onto a
 * canvas instead. Both paths end in scaleAndDeliverBitmap, which draws into one static reusable
 * bitmap, so all captures share that state; the PixelCopy callback is posted to the main looper.
 */
package app.common;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import java.util.Formatter;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.core.UploadLimits;
import app.imageload.AppUtils;
import blur.BitmapBlur;

public abstract class ScreenCaptureUtils extends AppUtils {
    /**
     * Reused across captures while the target size stays the same. When blur is false the consumer
     * receives this very bitmap, so the next capture replaces its pixels.
     */
    public static Bitmap cachedBitmap;

    public static boolean isDefaultHomeApp(Context context) {
        RoleManager roleManager = context.getSystemService(RoleManager.class);

        if (roleManager != null) {
            return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
        }

        return false;
    }

    public static void captureActivityScreenshot(Activity activity, boolean blur, Consumer<Bitmap> consumer) {
        // On this and every other early return, the consumer is never called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Window window = activity.getWindow();

        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();

        if (decorView.isAttachedToWindow()) {
            int width = decorView.getWidth();
            int height = decorView.getHeight();

            if (width <= 0 || height <= 0) {
                return;
            }

            boolean large = false;
            // Each target side is the view size divided by UploadLimits.scale, truncated and kept
            // at least 1. With a scale of 4, a 1080x2400 view gives 270x600.
            int targetWidth = Math.max(1, (int) (width / UploadLimits.scale));
            int targetHeight = Math.max(1, (int) (height / UploadLimits.scale));

            try {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

                // PixelCopy is asynchronous. On failure the callback recycles the unused bitmap
                // and then falls back to drawing the view.
                PixelCopy.request(window, bitmap, status -> {
                            if (status == PixelCopy.SUCCESS) {
                                scaleAndDeliverBitmap(bitmap, targetWidth, targetHeight, blur, consumer);
                            } else {
                                bitmap.recycle();

                                captureViewBitmap(decorView, width, height, targetWidth, targetHeight, blur, consumer);
                            }
                        },
                        new Handler(Looper.getMainLooper())
                );

                // This is reached only if the request was accepted. If the request threw, large
                // stays false and the synchronous fallback below runs instead, so the two paths
                // never both run for one call.
                large = true;
            } catch (IllegalArgumentException |
                     IllegalStateException ignored) {

            }

            if (!large) {
                captureViewBitmap(decorView, width, height, targetWidth, targetHeight, blur, consumer);
            }
        }
    }

    public static void captureViewBitmap(View view, int width, int height, int targetWidth, int targetHeight, boolean blur, Consumer<Bitmap> consumer) {
        // If the view has been detached by the time a failed copy falls back here, or if drawing
        // throws, nothing is delivered and the consumer stays uncalled.
        if (view.isAttachedToWindow()) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                view.draw(canvas);

                scaleAndDeliverBitmap(bitmap, targetWidth, targetHeight, blur, consumer);
            } catch (Exception ignored) {

            }
        }
    }

    //缩放并操作位图
    public static void scaleAndDeliverBitmap(Bitmap bitmap, int targetWidth, int targetHeight, boolean blur, Consumer<Bitmap> consumer) {
        if (cachedBitmap == null ||
                cachedBitmap.isRecycled() ||
                cachedBitmap.getWidth() != targetWidth ||
                cachedBitmap.getHeight() != targetHeight) {
            cachedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Config.ARGB_8888);
        }

        // The reused bitmap is cleared first because it still holds the previous frame.
        cachedBitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(cachedBitmap);

        Matrix matrix = new Matrix();

        // Scaling by 1/UploadLimits.scale maps the full source onto a target sized with the same
        // divisor; at most a fraction of a pixel is clipped by the truncation.
        float scale = 1.0f / UploadLimits.scale;

        matrix.setScale(scale, scale);

        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

        // The source is recycled here, so callers must not use the bitmap they passed in
        // afterwards.
        bitmap.recycle();

        if (blur) {
            consumer.accept(BitmapBlur.blur(cachedBitmap, 6));
        } else {
            consumer.accept(cachedBitmap);
        }
    }

    public static Bitmap downscaleBitmap(Bitmap source, float downscale) {
        // A software Canvas cannot draw HARDWARE bitmaps, so the source is first copied into
        // ARGB_8888.
        if (source.getConfig() == Config.HARDWARE) {
            source = source.copy(Config.ARGB_8888, false);
        }

        // Each side is divided by downscale, truncated and kept at least 1. For example, a
        // downscale of 2.5 turns 1000x600 into 400x240.
        int width = Math.max(1, (int) (source.getWidth() / downscale));
        int height = Math.max(1, (int) (source.getHeight() / downscale));

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        Rect target = new Rect(0, 0, width, height);

        // A null source rect draws the whole source stretched into the target, with filtering to
        // smooth the downsampling.
        canvas.drawBitmap(source, null, new RectF(target), paint);

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns the HMAC-SHA1 of data under key as 40 lowercase hex characters, or an empty string
     * if key setup or hashing throws.
     */
    public static String hmacSha1Hex(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");

            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);

            byte[] rawHmac = mac.doFinal(data.getBytes());

            return bytesToHex(rawHmac);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {
        Formatter formatter = new Formatter();

        for (byte b : bytes) {
            // Formatter treats a negative Byte as unsigned, so each byte gives exactly two digits;
            // for example, -1 becomes "ff".
            formatter.format("%02x", b);
        }

        return formatter.toString();
    }
}
