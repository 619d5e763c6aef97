// Stand-in for FluidMarkdown's style-unit parser (com.fluid.afm.utils; FluidMarkdown is served by no registry).
package com.fluid.afm.utils;

import android.content.res.Resources;

import java.util.Locale;

public final class UnitParser {
    private static final float RPX_PER_SCREEN_WIDTH = 750f;

    private UnitParser() {}

    /**
     * A style size in pixels: "12px" is 12 density-independent pixels, "24rpx" is 24/750 of the screen width, a
     * bare number is pixels. A size above 0 is at least one pixel.
     */
    public static int parse(String value) {
        String text = value.trim().toLowerCase(Locale.ROOT);
        float pixels;
        if (text.endsWith("rpx")) {
            pixels = Float.parseFloat(text.substring(0, text.length() - 3))
                    * Resources.getSystem().getDisplayMetrics().widthPixels / RPX_PER_SCREEN_WIDTH;
        } else if (text.endsWith("px")) {
            pixels = Float.parseFloat(text.substring(0, text.length() - 2)) * Resources.getSystem().getDisplayMetrics().density;
        } else {
            pixels = Float.parseFloat(text);
        }
        return pixels > 0 ? Math.max(1, Math.round(pixels)) : Math.round(pixels);
    }
}
