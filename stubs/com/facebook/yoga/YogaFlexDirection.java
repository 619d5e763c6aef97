// Stand-in for Yoga's com.facebook.yoga.YogaFlexDirection (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** The main axis of a container: children are placed top to bottom (COLUMN) or left to right (ROW). */
public enum YogaFlexDirection { COLUMN, ROW }
