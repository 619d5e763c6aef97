/*
 * Static int fields read from R.drawable at class load, naming 37 weather icons and 4 widget
 * backgrounds. Being non-final, they cannot serve as switch labels in Java, and a reassignment
 * changes what later readers get.
 */
package app.ids;

import com.bridevan.ospark.R;

/** Weather icons and widget backgrounds. Each field holds the value of the generated R. */
public final class WeatherDrawables {
    /**
     * Clear sky, mainly clear and partly cloudy each come as a day icon and a night icon.
     */
    public static int iconClearSkyDay = R.drawable.icon_clear_sky_day;
    public static int iconClearSkyNight = R.drawable.icon_clear_sky_night;
    public static int iconDepositingRimeFog = R.drawable.icon_depositing_rime_fog;
    /**
     * Drizzle has three grades (light, moderate and dense), and freezing drizzle has two (light
     * and dense).
     */
    public static int iconDrizzleDense = R.drawable.icon_drizzle_dense;
    public static int iconDrizzleLight = R.drawable.icon_drizzle_light;
    public static int iconDrizzleModerate = R.drawable.icon_drizzle_moderate;
    public static int iconFog = R.drawable.icon_fog;
    public static int iconFreezingDrizzleDense = R.drawable.icon_freezing_drizzle_dense;
    public static int iconFreezingDrizzleLight = R.drawable.icon_freezing_drizzle_light;
    /**
     * Freezing rain has a light and a heavy icon, with no moderate one.
     */
    public static int iconFreezingRainHeavy = R.drawable.icon_freezing_rain_heavy;
    public static int iconFreezingRainLight = R.drawable.icon_freezing_rain_light;
    public static int iconMainlyClearDay = R.drawable.icon_mainly_clear_day;
    public static int iconMainlyClearNight = R.drawable.icon_mainly_clear_night;
    public static int iconOvercast = R.drawable.icon_overcast;
    public static int iconPartlyCloudyDay = R.drawable.icon_partly_cloudy_day;
    public static int iconPartlyCloudyNight = R.drawable.icon_partly_cloudy_night;
    /**
     * Plain rain is graded slight, moderate and heavy, with one icon each. Rain showers are graded
     * slight, moderate and violent, with a day icon and a night icon for each grade.
     */
    public static int iconRainHeavy = R.drawable.icon_rain_heavy;
    public static int iconRainModerate = R.drawable.icon_rain_moderate;
    public static int iconRainShowersModerateDay = R.drawable.icon_rain_showers_moderate_day;
    public static int iconRainShowersModerateNight = R.drawable.icon_rain_showers_moderate_night;
    public static int iconRainShowersSlightDay = R.drawable.icon_rain_showers_slight_day;
    public static int iconRainShowersSlightNight = R.drawable.icon_rain_showers_slight_night;
    public static int iconRainShowersViolentDay = R.drawable.icon_rain_showers_violent_day;
    public static int iconRainShowersViolentNight = R.drawable.icon_rain_showers_violent_night;
    public static int iconRainSlight = R.drawable.icon_rain_slight;
    /**
     * Snow fall has three grades and snow showers two, slight and heavy, with each shower grade
     * split into day and night. Snow grains has a single icon.
     */
    public static int iconSnowFallHeavy = R.drawable.icon_snow_fall_heavy;
    public static int iconSnowFallModerate = R.drawable.icon_snow_fall_moderate;
    public static int iconSnowFallSlight = R.drawable.icon_snow_fall_slight;
    public static int iconSnowGrains = R.drawable.icon_snow_grains;
    public static int iconSnowShowersHeavyDay = R.drawable.icon_snow_showers_heavy_day;
    public static int iconSnowShowersHeavyNight = R.drawable.icon_snow_showers_heavy_night;
    public static int iconSnowShowersSlightDay = R.drawable.icon_snow_showers_slight_day;
    public static int iconSnowShowersSlightNight = R.drawable.icon_snow_showers_slight_night;
    /**
     * Thunderstorm has a plain icon and two hail icons, slight and heavy.
     */
    public static int iconThunderstorm = R.drawable.icon_thunderstorm;
    public static int iconThunderstormHeavyHail = R.drawable.icon_thunderstorm_heavy_hail;
    public static int iconThunderstormSlightHail = R.drawable.icon_thunderstorm_slight_hail;
    /**
     * iconUnknown is its own drawable, separate from the named conditions.
     */
    public static int iconUnknown = R.drawable.icon_unknown;
    /**
     * The four widget backgrounds cover clear, fog, rain and snow, with no day or night split.
     */
    public static int widgetBgClear = R.drawable.widget_bg_clear;
    public static int widgetBgFog = R.drawable.widget_bg_fog;
    public static int widgetBgRain = R.drawable.widget_bg_rain;
    public static int widgetBgSnow = R.drawable.widget_bg_snow;

    /**
     * Never instantiated.
     */
    private WeatherDrawables() {
    }
}
