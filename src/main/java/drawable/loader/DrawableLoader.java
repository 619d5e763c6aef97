/*
 * Declares two loading entry points that take a DrawableRequest; the static factory returns a
 * DefaultDrawableLoader.
 */
package drawable.loader;

import android.graphics.drawable.Drawable;

public abstract class DrawableLoader {

    public abstract Drawable loadDrawable(DrawableRequest loadRequest);

    public abstract void loadInto(DrawableRequest loadRequest);

    public static DrawableLoader create() {
        return new DefaultDrawableLoader();
    }
}
