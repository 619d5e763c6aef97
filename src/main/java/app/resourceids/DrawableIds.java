/*
 * Holds two public, mutable static int ids that are set to fixed numeric values.
 */
package app.resourceids;

public abstract class DrawableIds {
    public static int iconDrawableFirst = 2131231090;
    public static int iconDrawableSecond = 2131231091;
}
