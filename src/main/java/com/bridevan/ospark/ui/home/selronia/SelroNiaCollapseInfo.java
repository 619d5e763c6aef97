/*
 * Turns one collapse progress value into an immutable snapshot of derived header state. The
 * snapshot holds a collapse fraction, an expand fraction equal to 1 minus it, a floor value of 2
 * or 1, and whether the header counts as fully expanded. Construction normally goes through
 * Companion.fromProgress or the static of wrapper, and both clamp the input; the public
 * constructor stores whatever it is given.
 */
package com.bridevan.ospark.ui.home.selronia;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.RangesKt;

public final class SelroNiaCollapseInfo {
    public static final Companion Companion = new Companion(null);

    public final float collapseProgress;
    public final float expandProgress;
    public final int floor;
    public final boolean headerExpanded;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Clamping first keeps both fractions in [0, 1]. For example, 1.7 becomes 1.0 and gives
         * collapse 1, expand 0, floor 1 and a header that is not expanded, while -0.2 becomes 0
         * and gives collapse 0, expand 1, floor 2 and an expanded header.
         */
        public final SelroNiaCollapseInfo fromProgress(float progress) {
            float clamped = RangesKt.coerceIn(progress, 0f, 1f);
            // The small tolerance, rather than an exact test against 0, lets values such as 0.0005
            // still count as fully expanded.
            boolean staticExpanded = clamped <= 0.001f;
            // Floor 2 while collapsed at most halfway, floor 1 beyond that
            int floor = (staticExpanded || (!(clamped >= 0.999f) && !(clamped > 0.5f))) ? 2 : 1;
            return new SelroNiaCollapseInfo(clamped, 1f - clamped, floor, staticExpanded);
        }
    }

    /** The Kotlin caller's form of Companion.fromProgress. */
    public static SelroNiaCollapseInfo of(float progress) {
        return Companion.fromProgress(progress);
    }

    /**
     * Stores the values as given, with no clamping or consistency check, so only fromProgress
     * ensures that expandProgress is 1 minus collapseProgress.
     */
    public SelroNiaCollapseInfo(float collapseProgress, float expandProgress, int floor, boolean headerExpanded) {
        this.collapseProgress = collapseProgress;
        this.expandProgress = expandProgress;
        this.floor = floor;
        this.headerExpanded = headerExpanded;
    }

    public final float getCollapseProgress() {
        return collapseProgress;
    }

    public final int getFloor() {
        return floor;
    }

    /**
     * Float.compare is used, so NaN equals NaN and 0.0 differs from -0.0, unlike with the ==
     * operator.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelroNiaCollapseInfo)) return false;
        SelroNiaCollapseInfo selroNiaCollapseInfo = (SelroNiaCollapseInfo) o;
        if (Float.compare(collapseProgress, selroNiaCollapseInfo.collapseProgress) != 0) return false;
        if (Float.compare(expandProgress, selroNiaCollapseInfo.expandProgress) != 0) return false;
        if (floor != selroNiaCollapseInfo.floor) return false;
        if (headerExpanded != selroNiaCollapseInfo.headerExpanded) return false;
        return true;
    }

    public int hashCode() {
        return (((Float.hashCode(collapseProgress) * 31 + Float.hashCode(expandProgress)) * 31 + Integer.hashCode(floor)) * 31) + Boolean.hashCode(headerExpanded);
    }

    public String toString() {
        return "SelroNiaCollapseInfo(collapseProgress=" + collapseProgress + ", expandProgress=" + expandProgress + ", floor=" + floor + ", headerExpanded=" + headerExpanded + ")";
    }
}
