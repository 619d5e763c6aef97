// Stand-in for Yoga's com.facebook.yoga.YogaAlign (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Where the children sit across the main axis; STRETCH fills it unless a child has a fixed size there. */
public enum YogaAlign { FLEX_START, CENTER, FLEX_END, STRETCH }
