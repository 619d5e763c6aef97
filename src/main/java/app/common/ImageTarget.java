/*
 * Glide target that receives the finished drawable, darkens it through ImageLoader when grayscale
 * is set, sets it as the view background and passes it to onImageLoaded.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.functions.Function1;

/**
 * 图片加载完成后设为 View 背景的 Glide Target
 */
public final class ImageTarget extends CustomTarget {

    public final boolean grayscale;
    public final float grayscaleAlpha;
    public final View view;
    public final Function1 onImageLoaded;

    public ImageTarget(boolean grayscale, float grayscaleAlpha, View targetView,
                        Function1 onImageLoaded) {
        this.grayscale = grayscale;
        this.grayscaleAlpha = grayscaleAlpha;
        this.view = targetView;
        this.onImageLoaded = onImageLoaded;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // CustomTarget is used raw, so the resource arrives as Object; ImageLoader requests
        // asDrawable, which makes this cast hold.
        Drawable drawable = (Drawable) resource;

        if (grayscale) {
            ImageLoader.applyGrayscaleTo(ImageLoader.INSTANCE, drawable, grayscaleAlpha);
        }

        view.setBackground(drawable);
        if (onImageLoaded != null) {
            onImageLoaded.invoke(drawable);
        }
    }

    /**
     * Empty: when Glide clears the request, the background set earlier stays on the view.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
