// Stand-in for Yoga's com.facebook.yoga.YogaEdge (Yoga ships only Android native libraries).
package com.facebook.yoga;

/** An edge for padding, margin and border; a single edge wins over HORIZONTAL/VERTICAL, which win over ALL. */
public enum YogaEdge { LEFT, TOP, RIGHT, BOTTOM, HORIZONTAL, VERTICAL, ALL }
