// Stand-in for FluidMarkdown's com.fluid.afm.AFMInitializer (FluidMarkdown is served by no registry).
package com.fluid.afm;

import android.content.Context;

/**
 * The library's one-time set-up. This stand-in runs no background tasks, loads no images and keeps no log, and
 * its views render with their own context, so it needs nothing from here: every handler may be null.
 */
public final class AFMInitializer {
    private AFMInitializer() {}

    public static void init(Context context, Object backgroundTaskHandler, Object imageHandler, Object logHandler) {}
}
