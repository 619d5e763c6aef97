// Stand-in for Yoga's com.facebook.yoga.YogaMeasureFunction (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Measures a leaf node's content (e.g. a view); returns YogaMeasureOutput.make(width, height). */
public interface YogaMeasureFunction {
    long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode);
}
