/*
 * Stand-in for YSPhotoView of the maker's own image library (cn.framework.common.imageloader),
 * which no registry serves: an ImageView that shows a picture (web address or local path, loaded
 * through Glide) fitted to the view, zoomed by pinching between 1x and 4x and panned while zoomed.
 * Only the members the app calls.
 */
package cn.framework.common.imageloader;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import photo.OnScaleChangeListener;

public class YSPhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private float scale = 1f;
    @Nullable
    private OnScaleChangeListener scaleListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public YSPhotoView(Context context) {
        this(context, null);
    }

    public YSPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YSPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                if (scaleListener != null) {
                    scaleListener.onScaleChanged(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= MIN_SCALE) {
                    return false;
                }
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(@Nullable OnScaleChangeListener listener) {
        scaleListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /** Sets the zoom, about the view's centre. */
    public void setScale(float newScale) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        zoom.reset();
        zoom.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    public void loadImage(String pathOrUrl) {
        Glide.with(this).load(pathOrUrl).into(this);
    }

    public void setImagePath(String path) {
        setScale(1f);
        loadImage(path);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= panDetector.onTouchEvent(event);
        // a tap still reaches the click listener
        return super.onTouchEvent(event) || handled;
    }

    /** Fits the picture into the view, centred. */
    private void fit() {
        if (base == null) {
            return;     // called from the super constructor, before the fields exist
        }
        Drawable d = getDrawable();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        if (base == null) {
            return;
        }
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }
}
