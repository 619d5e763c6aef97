// Stand-in for Yoga's com.facebook.yoga.YogaAlign (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Where the children sit across the main axis; STRETCH fills it unless a child has a fixed size there; AUTO (alignSelf
 * only) follows the parent's alignItems. */
public enum YogaAlign { AUTO, FLEX_START, CENTER, FLEX_END, STRETCH }
