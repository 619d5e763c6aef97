/*
 * Fills a weather header binding with the current time, a locale-dependent date and, when
 * available, a weather condition and temperature, and keeps time and date updating once per
 * minute. The tick is a Runnable posted on the root view and stored under a view tag so it can
 * later be found and removed. Each tick refreshes the texts and posts the next one, aligned to the
 * start of the next minute. rebindAndSchedule cancels any pending tick before starting a new one,
 * and the chain stops on its own once the root is no longer attached to a window.
 */
package app.selronia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridevan.ospark.common.bean.ToolsArguments;
import com.bridevan.ospark.common.bean.ToolsArgumentsKt;
import com.bridevan.ospark.common.bean.WeatherData;
import com.bridevan.ospark.databinding.ItemSelroNiaWeatherHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import app.common.DateFormatHelper;
import app.ids.ResourceIds;
import app.util2.ViewUtils;

public final class WeatherHeaderBinder {
    public static final WeatherHeaderBinder INSTANCE = new WeatherHeaderBinder();

    public static void bindWeather(@NonNull ItemSelroNiaWeatherHeaderBinding binding, @Nullable ToolsArguments message) {
        Intrinsics.checkNotNullParameter(binding, "binding");

        // Time and date are refreshed first, so they update even when no weather data is present.
        refreshTimeAndDate(binding);

        ToolsArguments processed = message != null
                ? ToolsArgumentsKt.processWeatherData(message)
                : null;
        WeatherData weatherData = processed != null
                ? processed.getWeatherData()
                : null;

        // A null message, a null processed result or a null weather field all hide the weather
        // row.
        if (weatherData == null) {
            LinearLayout weatherContainer = binding.weatherInfoLlSelroNiaWeather;
            Intrinsics.checkNotNullExpressionValue(weatherContainer, "weatherInfoLlSelroNiaWeather");
            ViewUtils.gone(weatherContainer);
            return;
        }

        LinearLayout weatherContainer = binding.weatherInfoLlSelroNiaWeather;
        Intrinsics.checkNotNullExpressionValue(weatherContainer, "weatherInfoLlSelroNiaWeather");
        ViewUtils.show(weatherContainer);

        binding.weatherIconImgSelroNiaWeather
                .setBackgroundResource(weatherData.getConditionIconResource());

        // For a condition "X" and temperature 25 this shows "X 25℃".
        binding.weatherInfoTvSelroNiaWeather.setText(
                weatherData.getCondition() + " " + weatherData.getTemperature() + "℃");
    }

    public static void updateTime(@NonNull ItemSelroNiaWeatherHeaderBinding binding) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Zero-padded 24-hour format with a trailing space, so 9:05 becomes "09:05 ".
        binding.timeTvSelroNiaWeather.setText(
                String.format(Locale.US, "%02d", hour) + ":"
                        + String.format(Locale.US, "%02d", minute) + " ");
    }

    public static void refreshTimeAndDate(@NonNull ItemSelroNiaWeatherHeaderBinding binding) {
        updateTime(binding);
        updateDate(binding);
    }

    public static void updateDate(@NonNull ItemSelroNiaWeatherHeaderBinding binding) {
        Locale locale = DateFormatHelper.INSTANCE.currentLocale();
        String lang = locale.getLanguage();
        String pattern;
        if (lang != null) {
            switch (lang) {
                // Chinese, Korean and Japanese locales get a month-day pattern followed by the
                // weekday; all other languages get a pattern such as "Mon, Jan 5".
                case "zh", "ko", "ja" -> pattern = "M月d日 EEE";
                default -> pattern = "EEE, MMM d";
            }
        } else {
            pattern = "EEE, MMM d";
        }
        String formatted = new SimpleDateFormat(pattern, locale)
                .format(new Date());
        binding.dateTvSelroNiaWeather.setText(formatted);
    }

    public static long millisUntilNextMinute() {
        Calendar calendar = Calendar.getInstance();
        int seconds = calendar.get(Calendar.SECOND);
        int millis = calendar.get(Calendar.MILLISECOND);
        // At 42 s and 300 ms past the minute this gives (60 - 42) * 1000 - 300 = 17700 ms until
        // the next minute starts.
        long remaining = (60 - seconds) * 1_000L - millis;
        return RangesKt.coerceAtLeast(remaining, 0L);
    }

    public static void scheduleMinuteTick(@NonNull final ItemSelroNiaWeatherHeaderBinding binding) {
        final LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        Runnable tick = () -> refreshIfAttached(root, binding);
        // Stores the runnable under a view tag so cancelMinuteTick can find and remove it later.
        root.setTag(ResourceIds.weatherTickRunnable, tick);
        root.postDelayed(tick, millisUntilNextMinute());
    }

    public static void refreshIfAttached(@NonNull LinearLayout root, @NonNull ItemSelroNiaWeatherHeaderBinding binding) {
        // Once the root leaves the window, the tick neither refreshes nor reschedules, which ends
        // the chain.
        if (!root.isAttachedToWindow()) {
            return;
        }
        WeatherHeaderBinder self = INSTANCE;
        self.refreshTimeAndDate(binding);
        // Posting the next tick from inside the tick keeps the chain going, once per minute.
        self.scheduleMinuteTick(binding);
    }

    public static void rebindAndSchedule(@NonNull ItemSelroNiaWeatherHeaderBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Cancelling first keeps a second chain from running alongside one that is still pending.
        cancelMinuteTick(root);
        refreshTimeAndDate(binding);
        scheduleMinuteTick(binding);
    }

    public static void cancelMinuteTick(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object raw = view.getTag(ResourceIds.weatherTickRunnable);
        Runnable tick = raw instanceof Runnable ? (Runnable) raw : null;
        if (tick != null) {
            view.removeCallbacks(tick);
        }
        // Clears the tag even when no runnable was found, so a stale reference is not kept.
        view.setTag(ResourceIds.weatherTickRunnable, null);
    }
}
