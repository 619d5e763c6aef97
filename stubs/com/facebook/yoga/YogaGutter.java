// Stand-in for Yoga's com.facebook.yoga.YogaGutter (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** Which gap is set: between columns (a row's children), between rows (a column's children), or both. */
public enum YogaGutter { COLUMN, ROW, ALL }
