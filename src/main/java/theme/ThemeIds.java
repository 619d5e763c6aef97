/*
 * Holds public static ints and three int arrays. None of them is final, so any code may reassign
 * them.
 */
package theme;

public abstract class ThemeIds {
    public static int counter = 0;
    public static int valueOne = 1;
    public static int valueTwo = 2;
    public static int valueThree = 3;
    public static int[] calendarAttrs = {2130968638, 2130969053, 2130969054, 2130969075, 2130969478};
    public static int[] scheduleAttrs = {2130968833, 2130969294, 2130969645, 2130970234};
    public static int[] themeAttrs = {2130968809, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969766};
}
