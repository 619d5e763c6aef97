package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer.Req;

/**
 * Stand-in for the app's backend: weather computed from where and when the request comes from
 * (headers bridevan-location "lat,lng", -city, -country, -timezone, -tu, or the query's lat/lon/location):
 * temperature from latitude, season and hour; sunrise and sunset from the sun's declination; the
 * sky from a seed of place and date. No weather service is reached.
 */
final class Weather {
    private static final Pattern NUM = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    final double lat;
    final double lon;
    final ZoneId zone;
    final ZonedDateTime now;
    final String place;
    final boolean fahrenheit;

    private Weather(double lat, double lon, ZoneId zone, ZonedDateTime now, String place, boolean fahrenheit) {
        this.lat = lat;
        this.lon = lon;
        this.zone = zone;
        this.now = now;
        this.place = place;
        this.fahrenheit = fahrenheit;
    }

    static Weather forRequest(Req r) {
        ZoneId zone = Api.zone(r);
        String coordinate = decode(!r.q("lat").isEmpty() ? r.q("lat") + "," + r.q("lon") : r.header("bridevan-location"));
        String city = decode(!r.q("location").isEmpty() ? r.q("location") : r.header("bridevan-city"));
        String country = decode(r.header("bridevan-country"));
        Matcher m = NUM.matcher(coordinate);
        List<Double> nums = new ArrayList<>();
        while (m.find()) nums.add(Double.parseDouble(m.group()));
        double lat;
        double lon;
        if (nums.size() >= 2) {
            lat = nums.get(0);
            lon = nums.get(1);
            if (Math.abs(lat) > 90) {
                lat = nums.get(1);
                lon = nums.get(0);
            }
        } else if (!city.isEmpty()) {
            long h = (city + country).toLowerCase(Locale.ROOT).hashCode() & 0xffffffL;
            lat = (h % 12000) / 100.0 - 60;
            lon = (h / 12000 % 36000) / 100.0 - 180;
        } else {
            lat = 40;
            lon = now(zone).getOffset().getTotalSeconds() / 240.0;
        }
        String place = !city.isEmpty() ? city + (country.isEmpty() ? "" : ", " + country)
                : String.format(Locale.ROOT, "%.2f, %.2f", lat, lon);
        boolean f = r.header("bridevan-tu").toLowerCase(Locale.ROOT).startsWith("f");
        return new Weather(lat, lon, zone, now(zone), place, f);
    }

    private static ZonedDateTime now(ZoneId zone) {
        return ZonedDateTime.now(zone).withNano(0);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8).trim();
        } catch (RuntimeException e) {
            return s.trim();
        }
    }

    /** A number in [0,1) fixed by place, date and a salt. */
    private double noise(LocalDate date, int salt) {
        long seed = Math.round(lat * 10) * 73856093L ^ Math.round(lon * 10) * 19349663L ^ date.toEpochDay() * 83492791L ^ salt * 2654435761L;
        seed ^= seed >>> 33;
        seed *= 0xff51afd7ed558ccdL;
        seed ^= seed >>> 33;
        return (seed >>> 11) / (double) (1L << 53);
    }

    /** Daily mean temperature in °C: warmer near the equator, with the hemisphere's season. */
    private double mean(LocalDate date) {
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.25) * Math.signum(lat == 0 ? 1 : lat);
        return 29 - 0.4 * Math.abs(lat) + 0.16 * Math.abs(lat) * season + (noise(date, 9) - 0.5) * 6;
    }

    private double cloud(LocalDate date) {
        return noise(date, 1);
    }

    private int rainChance(LocalDate date) {
        return (int) Math.max(0, Math.min(100, cloud(date) * 110 - 25 + noise(date, 2) * 15));
    }

    private double range(LocalDate date) {
        return 12 - 7 * cloud(date);
    }

    String icon(LocalDate date) {
        double c = cloud(date);
        int rain = rainChance(date);
        if (rain >= 50) {
            boolean snow = mean(date) <= 1;
            double n = noise(date, 3);
            if (snow) return n < 0.6 ? "snow-fall-slight" : "snow-fall-moderate";
            return n < 0.45 ? "rain-slight" : n < 0.85 ? "rain-moderate" : "rain-heavy";
        }
        if (c > 0.62 && noise(date, 4) < 0.25) return "fog";
        return c < 0.2 ? "clear-sky" : c < 0.4 ? "mainly-clear" : c < 0.6 ? "partly-cloudy" : "overcast";
    }

    static String condition(String icon) {
        return Text.capitalise(icon.replace("-sky", " sky").replace("snow-fall", "snow").replace('-', ' '));
    }

    private int temp(double c) {
        return (int) Math.round(fahrenheit ? c * 9 / 5 + 32 : c);
    }

    String unit() {
        return fahrenheit ? "°F" : "°C";
    }

    /** Now: the daily mean plus half the day's range, lowest near 03:00 and highest near 15:00. */
    double tempNowC() {
        LocalDate d = now.toLocalDate();
        return mean(d) + range(d) / 2 * Math.sin(2 * Math.PI * (now.getHour() + now.getMinute() / 60.0 - 9) / 24);
    }

    /** Sunrise or sunset today, from the sun's declination and the place's longitude. */
    private ZonedDateTime sun(boolean rise) {
        LocalDate d = now.toLocalDate();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + d.getDayOfYear()) / 365.0);
        double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double omega = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
        double offsetH = now.getOffset().getTotalSeconds() / 3600.0;
        double noon = 12 - (lon / 15 - offsetH);
        double h = noon + (rise ? -omega : omega) / 15;
        h = Math.max(0, Math.min(23.99, h));
        return ZonedDateTime.of(d, LocalTime.of((int) h, (int) ((h - (int) h) * 60)), zone);
    }

    private int uv() {
        ZonedDateTime rise = sun(true);
        ZonedDateTime set = sun(false);
        if (now.isBefore(rise) || now.isAfter(set)) return 0;
        double dayPart = (now.toEpochSecond() - rise.toEpochSecond()) / (double) (set.toEpochSecond() - rise.toEpochSecond());
        double peak = 12 * Math.cos(Math.toRadians(Math.abs(lat) * 0.8));
        return (int) Math.round(peak * Math.sin(Math.PI * dayPart) * (1 - 0.7 * cloud(now.toLocalDate())));
    }

    int windKmh() {
        return (int) Math.round(5 + 30 * noise(now.toLocalDate(), 5));
    }

    /** ToolsArguments: {weather_data:{…}, weather_simple_text, unit, observed_at, location}. */
    JsonObject toolsArguments() {
        LocalDate today = now.toLocalDate();
        double c = cloud(today);
        int humidity = (int) Math.round(35 + 55 * c);
        int wind = windKmh();
        double tNow = tempNowC();
        String icon = icon(today);
        JsonObject w = new JsonObject();
        w.addProperty("condition", condition(icon));
        w.addProperty("condition_icon", icon);
        w.addProperty("temperature", temp(tNow));
        w.addProperty("feels_like", (double) temp(tNow - wind / 12.0 + (humidity > 70 && tNow > 24 ? 2 : 0)));
        w.addProperty("high", temp(mean(today) + range(today) / 2));
        w.addProperty("low", temp(mean(today) - range(today) / 2));
        w.addProperty("humidity", humidity);
        w.addProperty("humidity_unit", "%");
        w.addProperty("location", place);
        w.addProperty("observation_time", now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        w.addProperty("precipitation_probability", rainChance(today));
        w.addProperty("sunrise", sun(true).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        w.addProperty("sunset", sun(false).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        w.addProperty("temperature_unit", unit());
        w.addProperty("timezone_abbreviation", zone.getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        w.addProperty("wind_direction", (int) (noise(today, 6) * 360));
        w.addProperty("wind_speed", fahrenheit ? (int) Math.round(wind / 1.609) : wind);
        w.addProperty("wind_unit", fahrenheit ? "mph" : "km/h");
        w.addProperty("uv_index", String.valueOf(uv()));
        w.addProperty("pressure_msl", String.valueOf(Math.round(1028 - 26 * c)));
        w.addProperty("pressure_msl_unit", "hPa");
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("condition", condition(icon(d)));
            // an ISO date-time with the place's offset: the app tells today from it (DateFormatHelper.isToday)
            day.addProperty("date", d.atStartOfDay(zone).toOffsetDateTime().toString());
            day.addProperty("high", temp(mean(d) + range(d) / 2));
            day.addProperty("low", temp(mean(d) - range(d) / 2));
            day.addProperty("icon", icon(d));
            day.addProperty("temperature_unit", unit());
            day.addProperty("weekday", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            daily.add(day);
        }
        w.add("daily", daily);
        JsonObject o = new JsonObject();
        o.add("weather_data", w);
        o.addProperty("weather_simple_text", condition(icon) + ", " + temp(tNow) + unit() + " in " + place);
        o.addProperty("unit", unit());
        o.addProperty("observed_at", now.withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        o.addProperty("location", place);
        return o;
    }

    /** Advice for today, one sentence per thing worth knowing about the weather. */
    List<String> tips() {
        LocalDate today = now.toLocalDate();
        List<String> tips = new ArrayList<>();
        String icon = icon(today);
        double high = mean(today) + range(today) / 2;
        double low = mean(today) - range(today) / 2;
        if (icon.startsWith("rain")) tips.add("Rain is likely (" + rainChance(today) + "%), so take an umbrella.");
        if (icon.startsWith("snow")) tips.add("Snow is expected: wear boots with grip and allow extra travel time.");
        if (icon.equals("fog")) tips.add("Fog lowers visibility; drive slowly and use low beams.");
        if (high >= 28) tips.add("It gets hot, up to " + temp(high) + unit() + ": drink water and keep to the shade at midday.");
        if (low <= 5) tips.add("It drops to " + temp(low) + unit() + ", so a warm coat is worth it.");
        if (high - low >= 10) tips.add("There are " + Math.round(high - low) + " degrees between morning and afternoon: dress in layers.");
        if (uv() >= 6) tips.add("The UV index is " + uv() + ": use sunscreen and sunglasses.");
        if (windKmh() >= 25) tips.add("Wind reaches " + windKmh() + " km/h; secure loose things outside.");
        if (tips.isEmpty()) tips.add("A mild day at " + temp(tempNowC()) + unit() + ": good for a walk outside.");
        return tips;
    }

    List<String> questions() {
        LocalDate tomorrow = now.toLocalDate().plusDays(1);
        List<String> q = new ArrayList<>();
        q.add("Will it be " + condition(icon(tomorrow)).toLowerCase(Locale.ROOT) + " all day tomorrow in " + place + "?");
        q.add("What should I wear for " + temp(tempNowC()) + unit() + "?");
        q.add("Is " + now.getDayOfWeek().plus(1).getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " good for a run?");
        q.add("How warm will the weekend be?");
        return q;
    }
}
