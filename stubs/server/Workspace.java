package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.BackendServer.ApiError;
import server.BackendServer.Req;

/**
 * Stand-in for the app's backend: mail boxes (send, reply, lists, detail, marks, spam) and the
 * calendar (create, update, delete, detail, list by time range, local sync). Times are epoch seconds.
 */
final class Workspace {
    static final int MAIL_PAGE = 20;
    static final int EVENT_PAGE = 50;

    private Workspace() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- mail ----
        s.route("GET", "api/integrations/emails", 2, r -> {
            String type = r.q("list_type");
            int page = Math.max(1, r.intQ("page", 1));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.mailbox(r.user().email)) {
                boolean spam = m.get("is_spam").getAsBoolean();
                boolean important = m.get("is_important").getAsBoolean();
                boolean in = type.equals("spam") ? spam : type.equals("important") ? !spam && important : !spam && !important;
                if (in) list.add(m);
            }
            list.sort((x, y) -> Long.compare(y.get("timestamp").getAsLong() * 1000 + y.get("id").getAsInt(),
                    x.get("timestamp").getAsLong() * 1000 + x.get("id").getAsInt()));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * MAIL_PAGE; i < Math.min(list.size(), page * MAIL_PAGE); i++) items.add(listItem(list.get(i)));
            JsonObject o = new JsonObject();
            o.add("items", items);
            o.addProperty("total", list.size());
            o.addProperty("page", page);
            o.addProperty("list_type", type);
            return o;
        });
        s.route("GET", "api/integrations/emails/detail", 2, r -> {
            JsonObject m = st.mail(r.user(), r.intQ("id", -1)).deepCopy();
            m.remove("body");
            return m;
        });
        s.route("POST", "api/integrations/emails/send", 2, r -> send(st, r, null));
        s.route("POST", "api/integrations/emails/reply", 2, r -> {
            JsonObject b = r.json();
            if (!b.has("emailId") || b.get("emailId").isJsonNull()) throw new ApiError(1001, "A reply needs emailId");
            return send(st, r, st.mail(r.user(), b.get("emailId").getAsInt()));
        });
        mark(s, st, "mark-read", "is_read", true);
        mark(s, st, "mark-important", "is_important", true);
        mark(s, st, "mark-not-important", "is_important", false);
        s.route("POST", "api/integrations/emails/spam/clear", 2, r -> {
            List<JsonObject> box = st.mailbox(r.user().email);
            int before = box.size();
            box.removeIf(m -> m.get("is_spam").getAsBoolean());
            JsonObject o = new JsonObject();
            o.addProperty("cleared", before - box.size());
            return o;
        });

        // ---- calendar ----
        s.route("POST", "api/integrations/calendar/create", 2, r -> upsert(addEvent(st, r.user(), r.json()), "created"));
        s.route("POST", "api/integrations/calendar/update", 2, r -> {
            JsonObject b = r.json();
            JsonObject e = event(st, r, b.has("id") && !b.get("id").isJsonNull() ? b.get("id").getAsLong() : -1);
            apply(e, b);
            return upsert(e, "updated");
        });
        s.route("DELETE", "api/integrations/calendar/events/{id}", 2, r -> {
            JsonObject e = event(st, r, parseLong(r.vars.get("id")));
            String master = Api.str(e, "master_event_id");
            boolean series = "true".equalsIgnoreCase(r.q("deleteSeries"));
            List<JsonObject> mine = st.events.get(r.user().id);
            int before = mine.size();
            mine.removeIf(x -> x == e || series && !master.isEmpty() && master.equals(Api.str(x, "master_event_id")));
            JsonObject o = new JsonObject();
            o.addProperty("deleted", before - mine.size());
            return o;
        });
        s.route("GET", "api/integrations/calendar/detail", 2, r -> {
            JsonObject e = event(st, r, parseLong(r.q("id")));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "event_id", "title", "description", "start", "end", "all_day", "location",
                    "rrule", "reminder_minutes", "calendar_display_name", "account_name"}) {
                if (e.has(k)) o.add(k, e.get(k));
            }
            return o;
        });
        s.route("GET", "api/integrations/calendar/events", 2, r -> {
            long from = parseLong(r.q("from_time"));
            long to = r.q("to_time").isEmpty() ? Long.MAX_VALUE : parseLong(r.q("to_time"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : st.events.getOrDefault(r.user().id, List.of())) {
                if (e.get("start").getAsLong() <= to && e.get("end").getAsLong() >= from) found.add(e);
            }
            return eventPage(st, r, found, Math.max(1, r.intQ("page", 1)));
        });
        s.route("GET", "api/integrations/calendar/events/by-trip", 2, r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : st.events.getOrDefault(r.user().id, List.of())) {
                if (!r.q("tripId").isEmpty() && r.q("tripId").equals(Api.str(e, "trip_id"))) found.add(e);
            }
            JsonObject page = eventPage(st, r, found, 1);
            if (!r.q("tripId").isEmpty()) page.addProperty("trip_id", r.intQ("tripId", 0));
            return page;
        });
        s.route("POST", "api/integrations/calendar/local/sync", 2, r -> {
            JsonObject b = r.json();
            JsonObject cal = b.has("calendar") && b.get("calendar").isJsonObject() ? b.getAsJsonObject("calendar") : new JsonObject();
            String calendarId = Api.str(cal, "calendarId");
            if (calendarId.isEmpty()) throw new ApiError(1001, "calendar.calendarId is needed");
            JsonArray events = b.has("events") && b.get("events").isJsonArray() ? b.getAsJsonArray("events") : new JsonArray();
            List<JsonObject> mine = st.events.computeIfAbsent(r.user().id, k -> new ArrayList<>());
            int saved = 0;
            int rules = 0;
            for (JsonElement x : events) {
                JsonObject in = x.getAsJsonObject();
                String eventId = Api.str(in, "eventId");
                if (eventId.isEmpty() || !in.has("beginTime")) continue;
                JsonObject e = null;
                for (JsonObject old : mine) {
                    if (calendarId.equals(Api.str(old, "calendar_id")) && eventId.equals(Api.str(old, "event_id"))) e = old;
                }
                if (e == null) {
                    e = new JsonObject();
                    e.addProperty("id", st.nextId());
                    mine.add(e);
                }
                e.addProperty("event_id", eventId);
                e.addProperty("master_event_id", Api.str(in, "masterEventId"));
                e.addProperty("calendar_id", calendarId);
                e.addProperty("account_name", Api.str(cal, "accountName"));
                e.addProperty("account_type", Api.str(cal, "accountType"));
                e.addProperty("calendar_display_name", Api.str(cal, "calendarDisplayName"));
                e.addProperty("owner_account", Api.str(cal, "ownerAccount"));
                e.addProperty("visible", !cal.has("visible") || cal.get("visible").getAsBoolean());
                e.addProperty("provider", "local");
                apply(e, in);
                saved++;
                if (!Api.str(in, "rrule").isEmpty()) rules++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("calendar_id", calendarId);
            o.addProperty("received", events.size());
            o.addProperty("saved_events", saved);
            o.addProperty("saved_recurrence_rules", rules);
            return o;
        });
    }

    /** A new event in the user's calendar, from a CalendarEventUpdateRequest. */
    static JsonObject addEvent(Store st, Store.Account user, JsonObject b) throws ApiError {
        if (Api.str(b, "title").trim().isEmpty()) throw new ApiError(1001, "An event needs a title");
        if (!b.has("beginTime") || b.get("beginTime").isJsonNull()) throw new ApiError(1001, "An event needs beginTime");
        JsonObject e = new JsonObject();
        long id = st.nextId();
        e.addProperty("id", id);
        e.addProperty("event_id", "evt" + id);
        e.addProperty("master_event_id", "");
        e.addProperty("calendar_id", "primary");
        e.addProperty("account_name", user.email);
        e.addProperty("account_type", "backend");
        e.addProperty("calendar_display_name", "My calendar");
        e.addProperty("owner_account", user.email);
        e.addProperty("visible", true);
        e.addProperty("provider", "backend");
        apply(e, b);
        st.events.computeIfAbsent(user.id, k -> new ArrayList<>()).add(e);
        return e;
    }

    /** EmailListItemData: the mail without its body, html and insight. */
    private static JsonObject listItem(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("body");
        o.remove("snippet_html");
        o.remove("ai_result");
        o.remove("labels");
        o.remove("thread_id");
        return o;
    }

    /**
     * Delivers to every address of to, cc and bcc (a reply with no to goes to the sender of the
     * original); from is the signed-in account, or the connected account named by accountId.
     */
    private static JsonObject send(Store st, Req r, JsonObject original) throws ApiError {
        JsonObject b = r.json();
        Store.Account a = r.user();
        String from = a.email;
        int accountId = b.has("accountId") && !b.get("accountId").isJsonNull() ? b.get("accountId").getAsInt() : 0;
        for (JsonObject c : st.connectors.getOrDefault(a.id, List.of())) {
            if (c.get("id").getAsInt() == accountId) from = c.get("email").getAsString();
        }
        List<String> to = new ArrayList<>();
        for (String k : new String[]{"to", "cc", "bcc"}) {
            if (b.has(k) && b.get(k).isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray(k)) to.add(e.getAsString().trim());
            }
        }
        String subject = Api.str(b, "subject");
        String threadId = null;
        if (original != null) {
            if (to.isEmpty()) to.add(original.get("from_addr").getAsString());
            if (subject.isEmpty()) subject = original.get("subject").getAsString();
            if (!subject.toLowerCase(Locale.ROOT).startsWith("re:")) subject = "Re: " + subject;
            threadId = original.get("thread_id").getAsString();
        }
        to.removeIf(String::isEmpty);
        if (to.isEmpty()) throw new ApiError(1001, "No recipient");
        for (String address : to) {
            if (!address.matches("[^@\\s]+@[^@\\s]+")) throw new ApiError(1001, "Not an email address: " + address);
        }
        String body = Api.str(b, "bodyText");
        if (body.isEmpty()) body = Api.str(b, "bodyHtml").replaceAll("<[^>]+>", " ").trim();
        JsonObject o = new JsonObject();
        o.add("ids", st.deliver(from, to, subject, body, threadId, Api.zone(r)));
        JsonArray delivered = new JsonArray();
        to.forEach(delivered::add);
        o.add("delivered_to", delivered);
        return o;
    }

    private static void mark(BackendServer s, Store st, String path, String flag, boolean value) {
        s.route("POST", "api/integrations/emails/" + path, 2, r -> {
            JsonObject b = r.json();
            if (!b.has("email_id")) throw new ApiError(1001, "email_id is needed");
            JsonObject m = st.mail(r.user(), b.get("email_id").getAsInt());
            m.addProperty(flag, value);
            JsonObject o = new JsonObject();
            o.addProperty("email_id", m.get("id").getAsInt());
            o.addProperty("is_important", m.get("is_important").getAsBoolean());
            return o;
        });
    }

    private static long parseLong(String s) throws ApiError {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "Not a number: " + s);
        }
    }

    /** Epoch seconds; a value in milliseconds is taken as such. */
    private static long seconds(JsonElement e) {
        long v = e.getAsLong();
        return v > 100_000_000_000L ? v / 1000 : v;
    }

    /** Copies the fields of a CalendarEventUpdateRequest / CalendarSyncEvent that are sent. */
    private static void apply(JsonObject e, JsonObject b) throws ApiError {
        for (String k : new String[]{"title", "description", "location", "rrule", "duration"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) e.addProperty(k, b.get(k).getAsString());
        }
        if (!e.has("title")) e.addProperty("title", "");
        if (b.has("beginTime") && !b.get("beginTime").isJsonNull()) e.addProperty("start", seconds(b.get("beginTime")));
        if (b.has("endTime") && !b.get("endTime").isJsonNull()) e.addProperty("end", seconds(b.get("endTime")));
        if (!e.has("end") || e.get("end").getAsLong() < e.get("start").getAsLong()) {
            if (b.has("endTime") && !b.get("endTime").isJsonNull()) throw new ApiError(1001, "endTime is before beginTime");
            e.addProperty("end", e.get("start").getAsLong() + 3600);
        }
        if (b.has("isAllDay") && !b.get("isAllDay").isJsonNull()) e.addProperty("all_day", b.get("isAllDay").getAsBoolean());
        if (!e.has("all_day")) e.addProperty("all_day", false);
        if (b.has("reminderMinutes") && b.get("reminderMinutes").isJsonArray()) e.add("reminder_minutes", b.get("reminderMinutes"));
        if (!e.has("reminder_minutes")) e.add("reminder_minutes", new JsonArray());
        boolean alarm = b.has("hasAlarm") && !b.get("hasAlarm").isJsonNull() ? b.get("hasAlarm").getAsBoolean()
                : e.get("reminder_minutes").getAsJsonArray().size() > 0;
        e.addProperty("has_alarm", alarm);
    }

    private static JsonObject event(Store st, Req r, long id) throws ApiError {
        for (JsonObject e : st.events.getOrDefault(r.user().id, List.of())) {
            if (e.get("id").getAsLong() == id) return e;
        }
        throw new ApiError(404, "No event " + id);
    }

    private static JsonObject upsert(JsonObject e, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("calendar_id", Api.str(e, "calendar_id"));
        o.addProperty("action", action);
        o.addProperty("saved", true);
        o.addProperty("id", e.get("id").getAsLong());
        o.addProperty("event_id", Api.str(e, "event_id"));
        o.addProperty("master_event_id", Api.str(e, "master_event_id"));
        o.addProperty("saved_recurrence_rules", Api.str(e, "rrule").isEmpty() ? 0 : 1);
        o.addProperty("deactivated_recurrence_rules", 0);
        return o;
    }

    /** CalendarEventsPageData, sorted by start. */
    private static JsonObject eventPage(Store st, Req r, List<JsonObject> found, int page) throws ApiError {
        found.sort((x, y) -> Long.compare(x.get("start").getAsLong(), y.get("start").getAsLong()));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * EVENT_PAGE; i < Math.min(found.size(), page * EVENT_PAGE); i++) items.add(found.get(i));
        boolean mail = false;
        boolean calendar = false;
        for (JsonObject c : st.connectors.getOrDefault(r.user().id, List.of())) {
            mail |= c.get("capability").getAsString().equals("mail");
            calendar |= c.get("capability").getAsString().equals("calendar");
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total", found.size());
        o.addProperty("page", page);
        o.addProperty("size", EVENT_PAGE);
        o.addProperty("has_bound_email_account", mail);
        o.addProperty("has_bound_calendar_account", calendar);
        return o;
    }
}
