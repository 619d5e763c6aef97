// Stand-in for Yoga's com.facebook.yoga.YogaJustify (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Where the children sit along the main axis when they leave space free. */
public enum YogaJustify { FLEX_START, CENTER, FLEX_END }
