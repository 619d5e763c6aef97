package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Req;

/** Stand-in for the app's backend: the home feed (AgentCardsData), built from the user's mail, calendar and chats. */
final class Home {
    private static final String[] CREATIVE = {"image_agent", "video_agent", "podcast_agent", "music_agent", "translate_agent"};
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private Home() {
    }

    static JsonObject cards(Store st, Req r) {
        Store.Account a = r.user;
        ZoneId zone = Api.zone(r);
        JsonArray items = new JsonArray();
        if (a != null) {
            items.add(mailCard(st, a, zone));
            items.add(calendarCard(st, a, zone));
        }
        // creative agents: the ones used most recently first
        List<String> order = new ArrayList<>();
        if (a != null) {
            for (Store.ChatThread t : Streams.threadsOf(st, a)) {
                if (t.agent != null && !order.contains(t.agent)) order.add(t.agent);
            }
        }
        List<String> creative = new ArrayList<>();
        for (String k : order) if (List.of(CREATIVE).contains(k)) creative.add(k);
        for (String k : CREATIVE) if (!creative.contains(k)) creative.add(k);
        for (String key : creative) {
            String[] agent = Catalog.agent(key);
            JsonObject data = new JsonObject();
            data.addProperty("header_text", agent[1]);
            data.addProperty("title", agent[1]);
            data.addProperty("description", agent[2]);
            data.addProperty("action_text", "Try it");
            items.add(card(key, "half", "ospark://chat?agent_key=" + key, data));
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", Api.greeting(r) + (a == null ? "" : ", " + a.name));
        o.add("items", items);
        return o;
    }

    private static JsonObject card(String agent, String width, String action, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("agent", agent);
        o.addProperty("width", width);
        o.addProperty("action", action);
        o.add("data", data);
        return o;
    }

    private static boolean connected(Store st, Store.Account a, String capability) {
        for (JsonObject c : st.connectors.getOrDefault(a.id, List.of())) {
            if (c.get("capability").getAsString().equals(capability)) return true;
        }
        return false;
    }

    private static JsonObject mailCard(Store st, Store.Account a, ZoneId zone) {
        LocalDate today = LocalDate.now(zone);
        int unread = 0;
        int important = 0;
        int todayTotal = 0;
        JsonArray list = new JsonArray();
        List<JsonObject> box = new ArrayList<>(st.mailbox(a.email));
        box.sort((x, y) -> Long.compare(y.get("timestamp").getAsLong(), x.get("timestamp").getAsLong()));
        for (JsonObject m : box) {
            if (m.get("is_spam").getAsBoolean()) continue;
            Instant when = Instant.ofEpochSecond(m.get("timestamp").getAsLong());
            if (when.atZone(zone).toLocalDate().equals(today)) todayTotal++;
            if (m.get("is_read").getAsBoolean()) continue;
            unread++;
            if (m.get("is_important").getAsBoolean()) important++;
            if (list.size() < 3) {
                JsonObject item = new JsonObject();
                item.addProperty("id", m.get("id").getAsInt());
                item.addProperty("title", m.get("subject").getAsString());
                item.addProperty("subtitle", m.get("snippet").getAsString());
                item.addProperty("sender_name", m.get("from_addr").getAsString());
                item.addProperty("time_text", HM.format(when.atZone(zone)));
                item.addProperty("timestamp", when.getEpochSecond());
                item.addProperty("action", "ospark://mail?id=" + m.get("id").getAsInt());
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("header_text", "Email");
        data.addProperty("title", unread == 0 ? "No unread mail" : unread + " unread");
        data.addProperty("important_count", important);
        data.addProperty("today_total", todayTotal);
        data.addProperty("has_bound_email_account", connected(st, a, "mail"));
        data.add("items", list);
        return card("email_agent", "full", "ospark://mailbox", data);
    }

    private static JsonObject calendarCard(Store st, Store.Account a, ZoneId zone) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> upcoming = new ArrayList<>();
        for (JsonObject e : st.events.getOrDefault(a.id, List.of())) {
            if (e.get("end").getAsLong() >= now) upcoming.add(e);
        }
        upcoming.sort((x, y) -> Long.compare(x.get("start").getAsLong(), y.get("start").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(3, upcoming.size()); i++) {
            JsonObject e = upcoming.get(i);
            long start = e.get("start").getAsLong();
            long end = e.get("end").getAsLong();
            boolean conflict = false;
            for (JsonObject other : upcoming) {
                conflict |= other != e && other.get("start").getAsLong() < end && other.get("end").getAsLong() > start;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", e.get("id").getAsLong());
            item.addProperty("title", e.get("title").getAsString());
            item.addProperty("start", start);
            item.addProperty("end", end);
            item.addProperty("all_day", e.get("all_day").getAsBoolean());
            item.addProperty("start_time_text", HM.format(Instant.ofEpochSecond(start).atZone(zone)));
            item.addProperty("end_time_text", HM.format(Instant.ofEpochSecond(end).atZone(zone)));
            item.addProperty("location", Api.str(e, "location"));
            item.addProperty("is_conflict", conflict);
            item.addProperty("action", "ospark://event?id=" + e.get("id").getAsLong());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("header_text", "Calendar");
        data.addProperty("title", upcoming.isEmpty() ? "Nothing planned" : upcoming.size() + " upcoming");
        data.addProperty("has_bound_calendar_account", connected(st, a, "calendar"));
        data.add("items", list);
        return card("calendar_agent", "full", "ospark://calendar", data);
    }
}
