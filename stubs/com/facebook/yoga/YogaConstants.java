// Stand-in for Yoga's com.facebook.yoga.YogaConstants (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** An unset size or value is NaN. */
public final class YogaConstants {
    public static final float UNDEFINED = Float.NaN;

    private YogaConstants() {}

    public static boolean isUndefined(float value) {
        return Float.isNaN(value);
    }
}
