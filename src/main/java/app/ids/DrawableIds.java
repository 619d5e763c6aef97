/*
 * Static int fields read from R.drawable when the class loads, giving the code its own names for
 * drawables. Being non-final, they are not compile-time constants: Java cannot switch on them, and
 * an assignment changes what every later reader gets. The names follow no single convention;
 * camelCase, snake_case and upper-case names all occur.
 */
package app.ids;

import com.bridevan.ospark.R;

/** Drawable resources, named as the code reads them. Each field holds the value of the generated R. */
public final class DrawableIds {
    public static int badgeBackground = R.drawable.badge_background;
    public static int bg_card_button = R.drawable.bg_card_button;
    /**
     * BG_PLAN_SELECTED and BG_PLAN_UNSELECTED point at two separate drawables, one selected and
     * one unselected.
     */
    public static int BG_PLAN_SELECTED = R.drawable.bg_plan_selected;
    public static int BG_PLAN_UNSELECTED = R.drawable.bg_plan_unselected;
    public static int bg_search_bar = R.drawable.bg_search_bar;
    public static int bg_solid_gray4_circle = R.drawable.bg_solid_gray4_circle;
    public static int bg_speaking_circle = R.drawable.bg_speaking_circle;
    public static int bg_travel_left_button = R.drawable.bg_travel_left_button;
    public static int bg_travel_right_button = R.drawable.bg_travel_right_button;
    /**
     * The four bgCard fields point at four distinct drawables, named top, middle, bottom and
     * single.
     */
    public static int bgCardBottom = R.drawable.bg_card_bottom;
    public static int bgCardMiddle = R.drawable.bg_card_middle;
    public static int bgCardSingle = R.drawable.bg_card_single;
    public static int bgCardTop = R.drawable.bg_card_top;
    public static int bgDaySelected = R.drawable.bg_day_selected;
    public static int bgDayToday = R.drawable.bg_day_today;
    public static int bgQuickAction = R.drawable.bg_quick_action;
    /**
     * The report-type background comes in two variants, a plain one and a _select one.
     */
    public static int chat_bg_item_report_type = R.drawable.chat_bg_item_report_type;
    public static int chat_bg_item_report_type_select = R.drawable.chat_bg_item_report_type_select;
    public static int dotNormal = R.drawable.dot_normal;
    public static int dotToday = R.drawable.dot_today;
    public static int ic_connector_default = R.drawable.ic_connector_default;
    public static int ic_image_placeholder = R.drawable.ic_image_placeholder;
    /**
     * Nine aspect-ratio icons, each its own drawable, named width then height: ic_ratio_16_9 is
     * 16:9 and ic_ratio_9_16 is 9:16.
     */
    public static int ic_ratio_16_9 = R.drawable.ic_ratio_16_9;
    public static int ic_ratio_1_1 = R.drawable.ic_ratio_1_1;
    public static int ic_ratio_2_3 = R.drawable.ic_ratio_2_3;
    public static int ic_ratio_3_2 = R.drawable.ic_ratio_3_2;
    public static int ic_ratio_3_4 = R.drawable.ic_ratio_3_4;
    public static int ic_ratio_4_3 = R.drawable.ic_ratio_4_3;
    public static int ic_ratio_4_5 = R.drawable.ic_ratio_4_5;
    public static int ic_ratio_5_4 = R.drawable.ic_ratio_5_4;
    public static int ic_ratio_9_16 = R.drawable.ic_ratio_9_16;
    /**
     * iconPlaceholder and ic_image_placeholder hold the same drawable, so either name gives the
     * same image.
     */
    public static int iconPlaceholder = R.drawable.ic_image_placeholder;
    public static int passwordHidden = R.drawable.password_hidden;
    public static int passwordShown = R.drawable.password_shown;
    public static int quickActionBackground = R.drawable.quick_action_background;
    public static int rippleBackground = R.drawable.ripple_background;
    public static int sheetBackground = R.drawable.sheet_background;
    public static int timelineDot = R.drawable.timeline_dot;
    /**
     * Day and night backgrounds for four kinds of weather: clear, fog, rain and snow.
     * weatherCardBg stands apart from these pairs.
     */
    public static int weatherBgClearDay = R.drawable.weather_bg_clear_day;
    public static int weatherBgClearNight = R.drawable.weather_bg_clear_night;
    public static int weatherBgFogDay = R.drawable.weather_bg_fog_day;
    public static int weatherBgFogNight = R.drawable.weather_bg_fog_night;
    public static int weatherBgRainDay = R.drawable.weather_bg_rain_day;
    public static int weatherBgRainNight = R.drawable.weather_bg_rain_night;
    public static int weatherBgSnowDay = R.drawable.weather_bg_snow_day;
    public static int weatherBgSnowNight = R.drawable.weather_bg_snow_night;
    public static int weatherCardBg = R.drawable.weather_card_bg;

    /**
     * Never instantiated; the class only carries fields.
     */
    private DrawableIds() {
    }
}
