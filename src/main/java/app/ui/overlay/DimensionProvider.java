/*
 * Supplies an integer dimension computed from a given Android Context.
 */
package app.ui.overlay;

import android.content.Context;

public interface DimensionProvider {
    int resolveDimension(final Context context);
}
