package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the app's backend: the text work its answers are computed with (words, key words, titles, mail insight). */
final class Text {
    private static final Set<String> STOP = new HashSet<>(Arrays.asList(("a an and are as at be but by can could did do does for from "
            + "had has have how i if in into is it its me my no not of on or our please so than that the their them then there these "
            + "they this to was we were what when where which who why will with would you your about just like want need tell give "
            + "some any all more most very also get make show write create draw help know let find search look").split(" ")));
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(?:[ T](\\d{1,2}:\\d{2}))?");
    private static final Pattern PLACE = Pattern.compile("\\b(?:at|in) ([A-Z][\\w ]{2,40}?)(?=[.,;!?\\n]|$)");

    private Text() {
    }

    static boolean containsAny(String text, String... needles) {
        for (String n : needles) {
            if (text.contains(n)) return true;
        }
        return false;
    }

    static String clip(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max - 1).trim() + "…";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.split("[^\\p{L}\\p{N}'-]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    /** The n most frequent words that carry meaning, in order of frequency then of first use. */
    static List<String> keywords(String text, int n) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String w : words(text)) {
            String k = w.toLowerCase(Locale.ROOT);
            if (k.length() < 3 || STOP.contains(k)) continue;
            counts.merge(k, 1, Integer::sum);
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((x, y) -> counts.get(y) - counts.get(x));
        return keys.subList(0, Math.min(n, keys.size()));
    }

    /** A short title: the first words of the text, capitalised. */
    static String title(String text) {
        List<String> w = words(text);
        if (w.isEmpty()) return "New chat";
        String t = String.join(" ", w.subList(0, Math.min(6, w.size())));
        return capitalise(w.size() > 6 ? t + "…" : t);
    }

    static String capitalise(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    static String join(List<String> items) {
        if (items.size() <= 1) return items.isEmpty() ? "" : items.get(0);
        return String.join(", ", items.subList(0, items.size() - 1)) + " and " + items.get(items.size() - 1);
    }

    /** The first sentence that asks something, or "". */
    static String question(String text) {
        for (String s : text.split("(?<=[.!?])\\s+")) {
            if (s.trim().endsWith("?")) return s.trim();
        }
        return "";
    }

    /**
     * ai_result of a mail: suggest (a quick reply), quick_actions, and extracted_event {title,
     * start_time, end_time, location} when the text names a date (yyyy-MM-dd, optionally HH:mm),
     * read in the sender's time zone and sent with its offset.
     */
    static JsonObject mailInsight(String subject, String body, String from, ZoneId zone) {
        JsonObject ai = new JsonObject();
        String sender = from.contains("@") ? from.substring(0, from.indexOf('@')) : from;
        String q = question(body);
        Matcher d = DATE.matcher(body);
        JsonArray actions = new JsonArray();
        actions.add("Reply to " + sender);
        String suggest;
        if (d.find()) {
            ZonedDateTime start;
            try {
                start = LocalDateTime.parse(d.group(1) + "T" + (d.group(2) == null ? "09:00" : pad(d.group(2))) + ":00").atZone(zone);
            } catch (RuntimeException e) {
                start = null;
            }
            if (start != null) {
                JsonObject event = new JsonObject();
                event.addProperty("title", subject.isEmpty() ? "Event from " + sender : subject);
                event.addProperty("start_time", start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                event.addProperty("end_time", start.plusHours(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                Matcher p = PLACE.matcher(body);
                event.addProperty("location", p.find() ? p.group(1).trim() : "");
                ai.add("extracted_event", event);
                actions.add("Add to calendar");
            }
            suggest = "Thanks, " + sender + ". " + d.group(1) + " works for me.";
        } else if (!q.isEmpty()) {
            suggest = "Hi " + sender + ", about \"" + clip(q, 60) + "\": let me check and get back to you.";
            actions.add("Answer the question");
        } else {
            List<String> k = keywords(subject + " " + body, 2);
            suggest = "Thanks for the update" + (k.isEmpty() ? "" : " on " + join(k)) + ", " + sender + ".";
        }
        actions.add("Summarize this email");
        ai.addProperty("suggest", suggest);
        ai.add("quick_actions", actions);
        return ai;
    }

    private static String pad(String hm) {
        return hm.length() == 4 ? "0" + hm : hm;
    }
}
