package com.android.mag.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import blur.BitmapBlur;

/**
 * A blurred copy of the home screen behind the App Library and the scene panel. refresh() takes
 * the copy from what its parent shows; the view percent (0..1) fades it in.
 */
public class BackGroundBlurView extends ImageView {
    private static final int SCALE = 4;
    private Bitmap blurred;

    public BackGroundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setVisibility(INVISIBLE);
    }

    /** Draws the parent (without this view) at a quarter of its size and blurs it. */
    public void refresh() {
        View parent = (View) getParent();
        if (parent == null || parent.getWidth() == 0 || parent.getHeight() == 0) {
            return;
        }
        Bitmap shot = Bitmap.createBitmap(parent.getWidth() / SCALE, parent.getHeight() / SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.scale(1f / SCALE, 1f / SCALE);
        int visibility = getVisibility();
        setVisibility(INVISIBLE);
        parent.draw(canvas);
        setVisibility(visibility);
        blurred = BitmapBlur.blur(shot, 8);
        setImageBitmap(blurred);
    }

    /** Shows the blur at the given strength (its alpha), hidden at 0. */
    public void setViewPercent(float percent) {
        if (blurred == null && percent > 0f) {
            refresh();
        }
        setAlpha(percent);
        setVisibility(percent > 0f ? VISIBLE : INVISIBLE);
    }

    public Bitmap getTheBlurredBitmap() {
        return blurred;
    }

    public boolean isOverlayVisible() {
        return getVisibility() == VISIBLE;
    }
}
