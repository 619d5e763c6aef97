/*
 * Loads a remote image into a View's background through Glide. For a blank URL, loadImage calls
 * actionCallback and returns at once; otherwise it posts loadIntoView to the view's queue.
 * loadIntoView sizes the request from the view, applies center-crop and rounded corners, and hands
 * the result to an ImageTarget. The target darkens the image through applyGrayscale when asked and
 * sets it as the background. Failures during request setup and during loading both end in
 * actionCallback.
 */
package app.common;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import cn.framework.common.imageloader.YSNetImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * loadImage 的默认参数版本，按掩码位填入默认值
     */
    public static void loadImageWithDefaults(ImageLoader imageLoader, Context context, String imageUrl, View targetView, int radius, int margin, boolean grayscale, float grayscaleAlpha, Function1 onImageLoaded, Function0 actionCallback, int mask, Object marker) {
        // Mask bits 8 to 256 select the defaults for radius (100), margin (4), grayscale
        // (false), grayscaleAlpha (0.5) and both callbacks (null). Context, URL and view have no
        // defaults.
        imageLoader.loadImage(
            context, imageUrl, targetView,
            (mask & 8) != 0 ? 100 : radius,
            (mask & 16) != 0 ? 4 : margin,
            (mask & 32) != 0 ? false : grayscale,
            (mask & 64) != 0 ? 0.5f : grayscaleAlpha,
            (mask & 128) != 0 ? null : onImageLoaded,
            (mask & 256) != 0 ? null : actionCallback
        );
    }

    /**
     * The entry point ImageTarget uses; it only forwards to applyGrayscale, and the ImageLoader
     * argument plays no part in the result.
     */
    public static final void applyGrayscaleTo(ImageLoader imageLoader, Drawable drawable, float grayscaleAlpha) {
        imageLoader.applyGrayscale(drawable, grayscaleAlpha);
    }

    /**
     * 按 grayscaleAlpha（限制在 0-1）压暗图片：RGB 乘以 1 - grayscaleAlpha，透明度不变
     */
    public static void applyGrayscale(Drawable drawable, float grayscaleAlpha) {
        // Clamped first, so values below 0 act as 0 (no change) and values above 1 act as 1 (all
        // colour channels to zero).
        float colorScale = 1f - RangesKt.coerceIn(grayscaleAlpha, 0f, 1f);
        ColorMatrix cm = new ColorMatrix();
        // Scales red, green and blue by the same factor and keeps alpha. With grayscaleAlpha 0.3
        // the factor is 0.7, and a pixel (200, 100, 50) becomes (140, 70, 35); the hue stays and
        // only brightness drops.
        cm.set(new float[]{
                colorScale, 0, 0, 0, 0,
                0, colorScale, 0, 0, 0,
                0, 0, colorScale, 0, 0,
                0, 0, 0, 1, 0
        });
        drawable.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    /**
     * 在 targetView 布局完成后加载图片并设为其背景，可按 grayscaleAlpha 压暗颜色
     *
     * @param context         Context
     * @param imageUrl        图片URL，为空时直接回调 actionCallback
     * @param targetView      目标View
     * @param radius          圆角变换的第一个参数
     * @param margin          圆角变换的第二个参数
     * @param grayscale       是否压暗颜色
     * @param grayscaleAlpha  压暗程度 0-1
     * @param onImageLoaded   加载成功回调
     * @param actionCallback  地址为空或加载出错时的回调
     */
    public static void loadImage(Context context, String imageUrl, View targetView,
                                int radius, int margin, boolean grayscale,
                                float grayscaleAlpha, Function1 onImageLoaded,
                                Function0 actionCallback) {
        // Blank input calls actionCallback synchronously on the caller's thread, before any view
        // work.
        if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
            if (actionCallback != null) {
                actionCallback.invoke();
            }
            return;
        }
        // Posting runs the load after the view's pending layout pass, so getWidth and getHeight in
        // loadIntoView usually return measured sizes instead of 0.
        targetView.post(() -> loadIntoView(targetView, context, imageUrl, radius, margin, actionCallback, grayscale, grayscaleAlpha, onImageLoaded));
    }

    /**
     * 按 targetView 的宽高请求图片（宽度无效时用屏幕宽度，高度无效时用原始高度），出错时回调 actionCallback
     */
    public static final void loadIntoView(View targetView, Context context, String imageUrl,
                                          int radius, int margin, Function0 actionCallback,
                                          boolean grayscale, float grayscaleAlpha,
                                          Function1 onImageLoaded) {
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        if (width <= 0) {
            // A view that is not yet laid out falls back to the full screen width in pixels. That
            // width is then used both for the URL and for the request size.
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        try {
            if (height <= 0) {
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image keeps its source
                // height while the width is fixed.
                height = Integer.MIN_VALUE;
            }
            Glide.with(context)
                    .asDrawable()
                    .load(YSNetImageView.getSizedUrl(imageUrl, width))
                    .override(width, height)
                    .transform(new CenterCrop(), new RoundedCornersTransformation(radius, margin))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (actionCallback != null) {
                                actionCallback.invoke();
                            }
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target after the callback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // False leaves delivery to the target, which sets the background and
                            // calls onImageLoaded.
                            return false;
                        }
                    })
                    .into(new ImageTarget(grayscale, grayscaleAlpha, targetView, onImageLoaded));
        } catch (Exception e) {
            // Reached for exceptions thrown while the request is built or started, for example by
            // Glide.with; they are reported the same way as a failed load.
            e.printStackTrace();
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        }
    }
}
