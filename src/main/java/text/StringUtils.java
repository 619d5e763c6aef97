package text;

import java.util.Locale;

public abstract class StringUtils {

    /**
     * Null yields "". The fixed English locale keeps the result independent of the device locale.
     */
    public static String toLowerSafe(String str) {
        if (str != null) {
            return str.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }
}
