/*
 * Holds three public, mutable static int ids that are set to fixed numeric values.
 */
package app.resourceids;

public abstract class StringIds {
    public static int titleStringId = 2131886233;
    public static int messageStringId = 2131886235;
    public static int actionStringId = 2131886758;
}
