/*
 * Public mutable statics: a counter, mode values 1 and 2, and three resource ids.
 */
package app.report;

public abstract class ReportConstants {
    public static int count = 0;
    public static int modeFirst = 1;
    public static int modeSecond = 2;
    public static int[] resourceIds = new int[]{0x7f040428, 0x7f040615, 0x7f040616};
}
