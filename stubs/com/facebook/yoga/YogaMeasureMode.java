// Stand-in for Yoga's com.facebook.yoga.YogaMeasureMode (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** How a measure function must treat the size it is given: free, exactly that, or at most that. */
public enum YogaMeasureMode { UNDEFINED, EXACTLY, AT_MOST }
