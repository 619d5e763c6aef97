/*
 * Builds suggestion lists in one shape, where each item opens a single link. search matches the
 * keyword against agent names and descriptions, the user's thread titles, mail subjects and event
 * titles, and adds threads, mail and events only while fewer than eight items are held. screen
 * gathers strings from the page JSON, keeping string values under keys containing text, desc or
 * title and strings inside arrays, or the raw page_json if it does not parse. From those strings
 * it proposes a summary, a mail draft, a calendar entry, a search and an explanation.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: search suggestions (from the query and the user's chats, agents,
 * mail and events) and screen suggestions (from the page's texts and app sent). SearchSuggestionsData:
 * {suggestions:[{icon,title,subtitle,action:{type:"open.url",payload:{urls:[link, fallbacks…]}}}], total}.
 */
final class Suggest {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+\\.[\\w.]+");
    private static final Pattern DATE = Pattern.compile("\\b(\\d{4}-\\d{2}-\\d{2}|\\d{1,2}:\\d{2})\\b");

    private Suggest() {
    }

    static JsonObject search(Store st, Store.Account user, String keyword) {
        JsonArray out = new JsonArray();
        String k = keyword.toLowerCase(Locale.ROOT);
        if (!keyword.isEmpty()) out.add(item("Ask: " + keyword, "Start a chat with this question", chat("msg", keyword)));
        for (String[] a : Catalog.AGENTS) {
            if (!k.isEmpty() && (a[1].toLowerCase(Locale.ROOT).contains(k) || a[2].toLowerCase(Locale.ROOT).contains(k))) {
                out.add(item(a[1], a[2], chat("agent_key", a[0])));
            }
        }
        if (user != null) {
            for (Store.ChatThread t : Streams.threadsOf(st, user)) {
                if (out.size() >= 8) break;
                if (t.title.toLowerCase(Locale.ROOT).contains(k)) out.add(item(t.title, "Earlier chat", chat("id", t.id)));
            }
            if (!k.isEmpty()) {
                for (JsonObject m : st.mailbox(user.email)) {
                    if (out.size() < 8 && m.get("subject").getAsString().toLowerCase(Locale.ROOT).contains(k)) {
                        out.add(item(m.get("subject").getAsString(), "Mail from " + m.get("from_addr").getAsString(),
                                "ospark://mail?id=" + m.get("id").getAsInt()));
                    }
                }
                for (JsonObject e : st.events.getOrDefault(user.id, List.of())) {
                    if (out.size() < 8 && e.get("title").getAsString().toLowerCase(Locale.ROOT).contains(k)) {
                        out.add(item(e.get("title").getAsString(), "Calendar event", "ospark://event?id=" + e.get("id").getAsLong()));
                    }
                }
            }
        }
        return result(out);
    }

    /** From {package_name, page_json, screenshots, msg}: what to do next with the texts on the screen. */
    static JsonObject screen(JsonObject body) {
        String pkg = Api.str(body, "package_name");
        String app = pkg.contains(".") ? pkg.substring(pkg.lastIndexOf('.') + 1) : pkg;
        Set<String> texts = new LinkedHashSet<>();
        try {
            collect(JsonParser.parseString(Api.str(body, "page_json")), texts);
        } catch (RuntimeException e) {
            texts.add(Api.str(body, "page_json"));
        }
        texts.removeIf(t -> t.trim().length() < 2);
        JsonArray out = new JsonArray();
        String all = String.join("\n", texts);
        if (!texts.isEmpty()) {
            out.add(item("Summarize this " + (app.isEmpty() ? "screen" : app + " screen"), Text.clip(all, 60),
                    chat("msg", "Summarize: " + Text.clip(all, 500))));
        }
        Matcher mail = EMAIL.matcher(all);
        if (mail.find()) out.add(item("Write to " + mail.group(), "Draft an email", chat("msg", "Write an email to " + mail.group())));
        Matcher date = DATE.matcher(all);
        if (date.find()) out.add(item("Add " + date.group() + " to my calendar", "Create an event", chat("msg",
                "Add an event at " + date.group() + ": " + Text.clip(all, 80))));
        String longest = "";
        for (String t : texts) if (t.length() > longest.length()) longest = t;
        if (!longest.isEmpty()) out.add(item("Search for \"" + Text.clip(longest, 40) + "\"", "Ask about it",
                chat("msg", longest)));
        List<String> k = Text.keywords(all, 3);
        if (!k.isEmpty()) out.add(item("Explain " + Text.join(k), "From this screen", chat("msg", "Explain " + Text.join(k))));
        return result(out);
    }

    private static void collect(JsonElement e, Set<String> texts) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            texts.add(e.getAsString().trim());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, texts);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String key = f.getKey().toLowerCase(Locale.ROOT);
                if (f.getValue().isJsonPrimitive() && !(key.contains("text") || key.contains("desc") || key.contains("title"))) continue;
                collect(f.getValue(), texts);
            }
        }
    }

    private static String chat(String param, String value) {
        return "ospark://chat?" + param + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static JsonObject item(String title, String subtitle, String link) {
        JsonObject o = new JsonObject();
        o.addProperty("icon", "");
        o.addProperty("title", title);
        o.addProperty("subtitle", subtitle);
        JsonObject action = new JsonObject();
        action.addProperty("type", "open.url");
        JsonObject payload = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(link);
        payload.add("urls", urls);
        action.add("payload", payload);
        o.add("action", action);
        return o;
    }

    private static JsonObject result(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("suggestions", items);
        o.addProperty("total", items.size());
        return o;
    }
}
