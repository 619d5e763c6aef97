// Stand-in for FluidMarkdown's dimension helpers (com.fluid.afm.utils; FluidMarkdown is served by no registry).
package com.fluid.afm.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DimenUtils {
    private DimenUtils() {}

    /** Density-independent pixels to pixels, at the screen's density. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
