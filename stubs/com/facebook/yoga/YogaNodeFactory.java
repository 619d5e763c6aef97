// Stand-in for Yoga's com.facebook.yoga.YogaNodeFactory (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Creates layout nodes. */
public final class YogaNodeFactory {
    private YogaNodeFactory() {}

    public static YogaNode create() {
        return new YogaNode();
    }
}
