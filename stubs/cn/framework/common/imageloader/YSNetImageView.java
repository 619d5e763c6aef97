/*
 * Stand-in for YSNetImageView of the maker's own image library (cn.framework.common.imageloader),
 * which no registry serves: an ImageView that loads a web address or a local path through Glide.
 * Only the members the app calls.
 */
package cn.framework.common.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class YSNetImageView extends AppCompatImageView {

    /** Display mode that crops the image to a circle. */
    public static final int DISPLAY_CIRCLE = 2;

    public interface ImageLoadListener {
        void onLoadSuccess(Drawable resource);

        void onLoadFailed();
    }

    public interface LoadCallback extends ImageLoadListener {
    }

    public interface LoadListener {
        void onResourceReady(Drawable resource);

        void onLoadFailed();
    }

    private int displayMode;

    public YSNetImageView(Context context) {
        super(context);
    }

    public YSNetImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YSNetImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The address of the image at the given display width; the image server here serves one size. */
    public static String getSizedUrl(String url, int width) {
        return url;
    }

    public static String buildSizedUrl(String url, int width) {
        return getSizedUrl(url, width);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void loadUrl(String url) {
        start(url, 0, false, null, null);
    }

    public void load(String url) {
        loadUrl(url);
    }

    public void n(String url) {
        loadUrl(url);
    }

    public void setImageUrl(String url) {
        loadUrl(url);
    }

    public void loadImage(String url) {
        loadUrl(url);
    }

    public void loadImage(String url, int placeholder) {
        start(url, placeholder, false, null, null);
    }

    public void loadImage(String url, ImageLoadListener listener) {
        start(url, 0, false, listener, null);
    }

    public void loadImage(String url, LoadListener listener) {
        start(url, 0, false, null, listener);
    }

    public void loadAvatar(String url) {
        start(url, 0, true, null, null);
    }

    public void loadIcon(String url) {
        loadUrl(url);
    }

    private void start(String url, int placeholder, boolean circle, @Nullable ImageLoadListener imageListener,
                       @Nullable LoadListener loadListener) {
        if (url == null || url.isEmpty()) {
            Glide.with(this).clear(this);
            if (placeholder != 0) {
                setImageResource(placeholder);
            } else {
                setImageDrawable(null);
            }
            if (imageListener != null) imageListener.onLoadFailed();
            if (loadListener != null) loadListener.onLoadFailed();
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (getVisibility() == GONE) {
            // a hidden view is never measured: callers that show it once the load succeeds would wait for ever
            request = request.override(Target.SIZE_ORIGINAL);
        }
        if (circle || displayMode == DISPLAY_CIRCLE) {
            request = request.circleCrop();
        }
        if (imageListener != null || loadListener != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    if (imageListener != null) imageListener.onLoadFailed();
                    if (loadListener != null) loadListener.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (imageListener != null) imageListener.onLoadSuccess(resource);
                    if (loadListener != null) loadListener.onResourceReady(resource);
                    return false;
                }
            });
        }
        request.into(this);
    }
}
