/*
 * Converts dp values to pixels using a display density cached on first use, and maps integer
 * category codes to upper-case category names.
 */
package app.launcher;

import android.content.Context;

public abstract class DisplayUtils {
    public static float density = -1.0f;

    public static int dpToPx(Context context, float f) {
        // -1 marks the density as not yet read, so the context passed to the first call fixes it
        // for every later call.
        if (density == -1.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds to nearest; e.g. density 2.75 and 10dp give 27.5 +
        // 0.5 = 28.
        return (int) ((density * f) + 0.5f);
    }

    public static String getCategoryName(int category) {
        switch (category) {
            case 0:
                return "GAME";
            // Codes 1 and 2 share a name, and any code outside 0–8 falls to OTHERS.
            case 1:
            case 2:
                return "ENTERTAINMENT";
            case 3:
                return "ART_AND_CREATIVITY";
            case 4:
                return "SOCIAL";
            case 5:
                return "READINGS";
            case 6:
                return "TRAVEL_AND_MAPS";
            case 7:
                return "PRODUCTIVITY";
            case 8:
                return "TOOLS";
            default:
                return "OTHERS";
        }
    }
}
