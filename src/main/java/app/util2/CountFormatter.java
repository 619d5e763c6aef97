/*
 * Formats counts compactly. 1000 to 9999 truncates to whole thousands (1999 gives "1K"), 10000 to
 * 99999 keeps one decimal, and 100000 up truncates with "K+".
 */
package app.util2;

public final class CountFormatter {

    public static final CountFormatter instance = new CountFormatter();

    public static String formatCount(int count) {
        if (count >= 100000) {
            return (count / 1000) + "K+";
        } else if (count >= 10000) {
            return String.format("%.1fK", count / 1000.0);
        } else if (count >= 1000) {
            return (count / 1000) + "K";
        }
        return String.valueOf(count);
    }
}
