/*
 * Gives code the agent-card header drawable ids as static fields. Image, music, podcast, translate
 * and video each have a main and an alt icon. Calendar, email, shopping, travel and default have
 * one each. The fields are static but not final, so each is read from R when the class loads
 * instead of being inlined into callers.
 */
package res;

import com.bridevan.ospark.R;

/** Header icons of the agent cards. Each field holds the value of the generated R. */
public final class HeaderIcons {
    public static int calendarHeader = R.drawable.calendar_header;
    public static int defaultHeader = R.drawable.default_header;
    public static int emailHeader = R.drawable.email_header;
    public static int imageAltHeader = R.drawable.image_alt_header;
    public static int imageHeader = R.drawable.image_header;
    public static int musicAltHeader = R.drawable.music_alt_header;
    public static int musicHeader = R.drawable.music_header;
    public static int podcastAltHeader = R.drawable.podcast_alt_header;
    public static int podcastHeader = R.drawable.podcast_header;
    public static int shoppingHeader = R.drawable.shopping_header;
    public static int translateAltHeader = R.drawable.translate_alt_header;
    public static int translateHeader = R.drawable.translate_header;
    public static int travelHeader = R.drawable.travel_header;
    public static int videoAltHeader = R.drawable.video_alt_header;
    public static int videoHeader = R.drawable.video_header;

    /**
     * No instances; the class only carries ids.
     */
    private HeaderIcons() {
    }
}
