// Stand-in for Yoga's com.facebook.yoga.YogaMeasureOutput (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Packs a measured width and height (as float bits) into one long, as measure functions return them. */
public final class YogaMeasureOutput {
    private YogaMeasureOutput() {}

    public static long make(float width, float height) {
        return ((long) Float.floatToRawIntBits(width)) << 32 | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float getWidth(long measureOutput) {
        return Float.intBitsToFloat((int) (measureOutput >>> 32));
    }

    public static float getHeight(long measureOutput) {
        return Float.intBitsToFloat((int) measureOutput);
    }
}
