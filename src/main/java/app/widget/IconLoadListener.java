/*
 * Glide request listener for one YogaIconView load, created by the renderer's loadIcon with the
 * size in pixels and the tint as ARGB. On success it tints the loaded drawable with that color and
 * relayouts the view's ancestors. On failure it shows IconTheme's fallback glyph for the icon name
 * instead.
 */
package app.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.ui.util.IconTheme;

import com.bridevan.ospark.ui.dynamic.widget.YogaIconView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public final class IconLoadListener implements RequestListener {
    public final YogaIconView iconView;
    public final String iconName;
    public final int size;
    public final int color;
    public final YogaWidgetRenderer renderer;

    public IconLoadListener(YogaIconView iconView, String iconName, int size, int color, YogaWidgetRenderer renderer) {
        this.iconView = iconView;
        this.iconName = iconName;
        this.size = size;
        this.color = color;
        this.renderer = renderer;
    }

    /**
     * Clears any tint left on the view so it does not apply on top of the glyph drawn by
     * setSymbol, then relayouts because the content changed.
     */
    public static final void showFallback(YogaIconView iconView, String iconName, int size, int color, YogaWidgetRenderer renderer) {
        iconView.clearColorFilter();
        iconView.setSymbol(IconTheme.INSTANCE.getFallbackGlyph(iconName), size, color);
        renderer.postRelayout(iconView);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean onDrawableReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // SRC_IN keeps the drawable's alpha but paints its visible pixels in the given color;
        // returning false lets Glide still set the drawable on the target.
        this.iconView.setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        this.renderer.postRelayout(this.iconView);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        YogaIconView view = this.iconView;
        // Posted to the view's message queue so the fallback is applied on the UI thread;
        // returning false leaves Glide's own failure handling in place.
        view.post(() -> showFallback(view, this.iconName, this.size, this.color, this.renderer));
        return false;
    }
}
