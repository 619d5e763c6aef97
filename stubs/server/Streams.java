/*
 * Registers routes on a BackendServer that list, page and delete a user's chat threads, and routes
 * that stream replies for chat, a welcome message, prompt polishing and a weather report. Streamed
 * routes return an EventStream, an InputStream fed through a blocking queue by a producer running
 * on a daemon thread pool. Each event is written as a "data:" line of JSON, and the empty END
 * array, queued in a finally block, makes read return -1. Producers call pace between deltas and
 * stop once close has set closed. Chat checks the request and builds the user item before
 * streaming. It then appends tool, assistant and follow-up items to the thread under the Store
 * lock while sending added, updated and done events, and ends by updating the thread's title and
 * time.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import server.BackendServer.ApiError;
import server.BackendServer.Raw;
import server.BackendServer.Req;

/**
 * Stand-in for the app's backend: chat threads and the SSE streams (chat, welcome message, prompt
 * polish, weather agent). Every "data:" line is a JSON object with a "type". Replies are computed
 * from what is sent and streamed in several deltas; threads and their items are stored.
 */
final class Streams {
    static final int THREAD_PAGE = 20;
    static final int ITEM_PAGE = 20;
    private static final long PACE_MS = 20;
    /** A network server's welcome comes after the screen has started (the app listens only from then on, keeping nothing). */
    private static final long WELCOME_WAIT_MS = 1000;
    private static final ExecutorService PRODUCERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sse-producer");
        t.setDaemon(true);
        return t;
    });
    private static long lastItemTime;

    private Streams() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("GET", "api/threads/list", 2, r -> {
            List<Store.ChatThread> mine = threadsOf(st, r.user());
            int page = Math.max(1, r.intQ("page", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * THREAD_PAGE; i < Math.min(mine.size(), page * THREAD_PAGE); i++) {
                Store.ChatThread t = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("title", t.title);
                o.addProperty("agent", t.agent == null ? "" : t.agent);
                o.addProperty("agent_icon", "");
                o.addProperty("updated_at", Store.isoTime(t.updatedAt, ZoneOffset.UTC));
                o.addProperty("updated_at_timestamp", t.updatedAt / 1000);
                out.add(o);
            }
            return out;
        });
        s.route("DELETE", "api/thread/{id}", 2, r -> {
            st.threads.remove(thread(st, r, r.vars.get("id")).id);
            return new JsonObject();
        });
        // Newest first; "after" is an item id: the page holds the items older than it.
        s.route("GET", "api/thread_items/{id}", 2, r -> {
            List<JsonObject> items = thread(st, r, r.vars.get("id")).items;
            int end = items.size();
            String after = r.q("after");
            if (!after.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).get("id").getAsString().equals(after)) end = i;
                }
            }
            JsonArray data = new JsonArray();
            for (int i = end - 1; i >= Math.max(0, end - ITEM_PAGE); i--) data.add(items.get(i));
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("has_more", end - ITEM_PAGE > 0);
            return o;
        });
        s.route("POST", "api/chat/cancel/{id}", 2, r -> {
            thread(st, r, r.vars.get("id")).cancelled = true;
            return new JsonObject();
        });
        s.route("POST", "api/chat/create", 2, r -> chat(st, r));
        s.route("GET", "api/chat/welcome_message", 1, r -> stream(out -> welcome(st, r, out)));
        s.route("POST", "api/prompt/polish", 1, r -> {
            String content = Api.str(r.json(), "content").trim();
            return stream(out -> polish(content, out));
        });
        s.route("GET", "api/weather/agent", 1, r -> stream(out -> weatherAgent(Weather.forRequest(r), out)));
        // an agent's page, as searches find it
        s.route("GET", "agent/{key}", 0, r -> {
            String[] a = Catalog.agent(r.vars.get("key"));
            return Raw.html(Api.page(a[1] + " agent", a[2]));
        });
    }

    static List<Store.ChatThread> threadsOf(Store st, Store.Account a) {
        List<Store.ChatThread> mine = new ArrayList<>();
        for (Store.ChatThread t : st.threads.values()) if (t.userId == a.id) mine.add(t);
        mine.sort((x, y) -> Long.compare(y.updatedAt, x.updatedAt));
        return mine;
    }

    private static Store.ChatThread thread(Store st, Req r, String id) throws ApiError {
        Store.ChatThread t = st.threads.get(id);
        if (t == null || t.userId != r.user().id) throw new ApiError(404, "No thread " + id);
        return t;
    }

    /** The text of an item: its content parts, or its questions. */
    static String itemText(JsonObject item) {
        StringBuilder sb = new StringBuilder();
        JsonElement content = item.get("content");
        if (content != null && content.isJsonArray()) {
            for (JsonElement c : content.getAsJsonArray()) sb.append(Api.str(c.getAsJsonObject(), "text"));
        }
        return sb.toString();
    }

    // ---- SSE plumbing ----

    interface Producer {
        void run(EventStream out) throws Exception;
    }

    /** The response body of a stream: events queued by a producer thread, read by the HTTP server. */
    static final class EventStream extends InputStream {
        private static final byte[] END = new byte[0];
        private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        private byte[] current;
        private int pos;
        volatile boolean closed;

        void send(JsonObject event) {
            queue.add(("data: " + BackendServer.GSON.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
        }

        void send(String type, String key, JsonElement value) {
            JsonObject e = new JsonObject();
            e.addProperty("type", type);
            e.add(key, value);
            send(e);
        }

        void end() {
            queue.add(END);
        }

        /** Waits between deltas; false once the client has gone. */
        boolean pace() throws InterruptedException {
            Thread.sleep(PACE_MS);
            return !closed;
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            try {
                if (current == END) return -1;
                if (current == null || pos >= current.length) {
                    current = queue.take();
                    pos = 0;
                    if (current == END) return -1;
                }
            } catch (InterruptedException e) {
                return -1;
            }
            int n = Math.min(len, current.length - pos);
            System.arraycopy(current, pos, b, off, n);
            pos += n;
            return n;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private static Raw stream(Producer producer) {
        EventStream out = new EventStream();
        PRODUCERS.execute(() -> {
            try {
                producer.run(out);
            } catch (Exception e) {
                JsonObject err = new JsonObject();
                err.addProperty("type", "error");
                err.addProperty("code", e instanceof ApiError ? String.valueOf(((ApiError) e).code) : "500");
                err.addProperty("message", String.valueOf(e.getMessage()));
                out.send(err);
            } finally {
                out.end();
            }
        });
        return Raw.stream(out);
    }

    /** Splits text into deltas of a few words each (spaces kept, so the deltas join to the text). */
    static List<String> deltas(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        int words = 0;
        for (String token : text.split("(?<=\\s)")) {
            cur.append(token);
            if (++words == 3) {
                out.add(cur.toString());
                cur.setLength(0);
                words = 0;
            }
        }
        if (cur.length() > 0) out.add(cur.toString());
        return out;
    }

    // ---- chat ----

    private static synchronized long itemTime() {
        lastItemTime = Math.max(System.currentTimeMillis(), lastItemTime + 1);
        return lastItemTime;
    }

    private static JsonObject item(Store st, Store.ChatThread t, String type, String status) {
        long time = itemTime();
        JsonObject o = new JsonObject();
        o.addProperty("id", "msg" + st.nextId());
        o.addProperty("thread_id", t.id);
        o.addProperty("created_at", Store.isoTime(time, ZoneOffset.UTC));
        o.addProperty("created_at_timestamp", time);
        o.addProperty("type", type);
        o.addProperty("status", status);
        o.add("content", new JsonArray());
        return o;
    }

    private static JsonArray text(String type, String text) {
        JsonObject part = new JsonObject();
        part.addProperty("type", type);
        part.addProperty("text", text);
        part.add("annotations", new JsonArray());
        JsonArray content = new JsonArray();
        content.add(part);
        return content;
    }

    private static void itemEvent(EventStream out, String type, JsonObject item) {
        out.send(type, "item", item.deepCopy());
    }

    private static void update(EventStream out, String itemId, JsonObject update) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "thread.item.updated");
        e.addProperty("item_id", itemId);
        e.add("update", update);
        out.send(e);
    }

    /**
     * POST {input:{content:[{text,type}],attachments:[{attachment_id}]}, thread_id, agent, agent_params}
     * or a widget action {item_id, thread_id, agent, action:{type,payload}}.
     */
    private static Raw chat(Store st, Req r) throws ApiError {
        JsonObject b = r.json();
        Store.Account user = r.user();
        String threadId = Api.str(b, "thread_id");
        String agent = Api.str(b, "agent");
        Store.ChatThread found = threadId.isEmpty() ? null : st.threads.get(threadId);
        if (found != null && found.userId != user.id) throw new ApiError(404, "No thread " + threadId);
        boolean isNew = found == null;
        Store.ChatThread t = isNew ? new Store.ChatThread("thr" + st.nextId(), user.id, agent.isEmpty() ? "super_agent" : agent) : found;
        if (!agent.isEmpty()) t.agent = agent;
        t.cancelled = false;
        // what the user sent
        StringBuilder said = new StringBuilder();
        String sentType = "input_text";
        JsonArray attachments = new JsonArray();
        List<Store.Upload> files = new ArrayList<>();
        JsonObject action = b.has("action") && b.get("action").isJsonObject() ? b.getAsJsonObject("action") : null;
        if (action != null) {
            said.append("Action ").append(Api.str(action, "type"));
            if (action.has("payload") && action.get("payload").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : action.getAsJsonObject("payload").entrySet()) {
                    said.append(", ").append(e.getKey()).append(": ").append(e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            JsonObject input = b.has("input") && b.get("input").isJsonObject() ? b.getAsJsonObject("input") : new JsonObject();
            if (input.has("content") && input.get("content").isJsonArray()) {
                for (JsonElement c : input.getAsJsonArray("content")) {
                    said.append(Api.str(c.getAsJsonObject(), "text"));
                    if (!Api.str(c.getAsJsonObject(), "type").isEmpty()) sentType = Api.str(c.getAsJsonObject(), "type");
                }
            }
            if (input.has("attachments") && input.get("attachments").isJsonArray()) {
                for (JsonElement a : input.getAsJsonArray("attachments")) {
                    Store.Upload u = st.uploads.get(Api.str(a.getAsJsonObject(), "attachment_id"));
                    if (u == null) throw new ApiError(404, "No attachment " + Api.str(a.getAsJsonObject(), "attachment_id"));
                    files.add(u);
                    attachments.add(Api.attachment(st, r.baseUrl, u));
                }
            }
        }
        String message = said.toString().trim();
        String partType = sentType;
        if (message.isEmpty() && files.isEmpty()) throw new ApiError(1001, "The message is empty");
        if (isNew) st.threads.put(t.id, t);
        Weather weather = Weather.forRequest(r);
        JsonObject params = b.has("agent_params") && b.get("agent_params").isJsonObject() ? b.getAsJsonObject("agent_params") : new JsonObject();
        boolean overLimit = action == null && Tools.chatsToday(st, user) >= st.chatLimit;
        java.time.ZoneId zone = Api.zone(r);
        return stream(out -> {
            if (isNew) {
                JsonObject thread = new JsonObject();
                thread.addProperty("id", t.id);
                thread.addProperty("title", "");
                out.send("thread.created", "thread", thread);
            }
            JsonObject userItem;
            synchronized (st) {
                userItem = item(st, t, "user_message", "completed");
                userItem.add("content", text(partType, message));
                userItem.add("attachments", attachments);
                t.items.add(userItem);
            }
            if (action == null) {
                itemEvent(out, "thread.item.added", userItem);
                itemEvent(out, "thread.item.done", userItem);
            }
            String lower = message.toLowerCase(Locale.ROOT);
            String toolNote = "";
            Tools.Ask ask = new Tools.Ask(st, user, t, message, files, params, r.baseUrl, zone, out);
            if (overLimit) {
                Tools.limitReached(ask);
                return;
            }
            if (Tools.writesMail(ask)) {
                toolNote = Tools.run(ask);
            } else if ("weather_agent".equals(t.agent) || lower.contains("weather")) {
                JsonObject w = weather.toolsArguments();
                toolNote = "Right now: " + w.get("weather_simple_text").getAsString() + ".";
                JsonObject args = new JsonObject();
                args.addProperty("location", weather.place);
                toolCall(st, t, out, "get_weather", args, w);
            } else if ("email_agent".equals(t.agent) || lower.contains("mail")) {
                JsonArray items = new JsonArray();
                List<String> subjects = new ArrayList<>();
                List<String> keys = Text.keywords(message.replaceAll("(?i)e?-?mails?", ""), 3);
                synchronized (st) {
                    for (JsonObject m : st.mailbox(user.email)) {
                        String hay = (m.get("subject").getAsString() + " " + Api.str(m, "body")).toLowerCase(Locale.ROOT);
                        boolean hit = keys.isEmpty();
                        for (String k : keys) hit |= hay.contains(k);
                        if (hit && !m.get("is_spam").getAsBoolean()) {
                            JsonObject x = m.deepCopy();
                            x.remove("body");
                            x.remove("ai_result");
                            items.add(x);
                            subjects.add("“" + m.get("subject").getAsString() + "”");
                        }
                    }
                }
                toolNote = items.size() == 0 ? "I found no mail about " + Text.join(keys) + "."
                        : "I found " + items.size() + " mail" + (items.size() == 1 ? "" : "s") + ": " + Text.join(subjects) + ".";
                JsonObject args = new JsonObject();
                args.addProperty("query", String.join(" ", keys));
                JsonObject output = new JsonObject();
                output.add("items", items);
                toolCall(st, t, out, "search_email", args, output);
            } else {
                toolNote = Tools.run(ask);
            }
            String reply = Reply.compose(message, files, Catalog.agent(t.agent), toolNote);
            JsonObject assistant;
            synchronized (st) {
                assistant = item(st, t, "assistant_message", "pending");
                t.items.add(assistant);
            }
            String id = assistant.get("id").getAsString();
            itemEvent(out, "thread.item.added", assistant);
            JsonObject added = new JsonObject();
            added.addProperty("type", "assistant_message.content_part.added");
            added.addProperty("content_index", 0);
            update(out, id, added);
            StringBuilder sent = new StringBuilder();
            for (String delta : deltas(reply)) {
                if (!out.pace() || t.cancelled) break;
                sent.append(delta);
                JsonObject d = new JsonObject();
                d.addProperty("type", "assistant_message.content_part.text_delta");
                d.addProperty("content_index", 0);
                d.addProperty("delta", delta);
                update(out, id, d);
            }
            JsonObject partDone = new JsonObject();
            partDone.addProperty("type", "assistant_message.content_part.done");
            partDone.addProperty("content_index", 0);
            update(out, id, partDone);
            synchronized (st) {
                assistant.add("content", text("output_text", sent.toString()));
                assistant.addProperty("status", "completed");
                assistant.addProperty("copy_text", sent.toString());
            }
            itemEvent(out, "thread.item.done", assistant);
            if (!t.cancelled && !out.closed) {
                JsonObject questions;
                synchronized (st) {
                    questions = item(st, t, "suggested_questions", "completed");
                    questions.add("questions", Reply.followUps(message, files));
                    t.items.add(questions);
                }
                itemEvent(out, "thread.item.added", questions);
                itemEvent(out, "thread.item.done", questions);
            }
            synchronized (st) {
                if (t.title.isEmpty()) t.title = Text.title(message.isEmpty() ? files.get(0).name : message);
                t.updatedAt = System.currentTimeMillis();
            }
            JsonObject thread = new JsonObject();
            thread.addProperty("id", t.id);
            thread.addProperty("title", t.title);
            out.send("thread.updated", "thread", thread);
        });
    }

    /** A server_tool_call item: added while pending with its arguments, done with its output. */
    static void toolCall(Store st, Store.ChatThread t, EventStream out, String name, JsonObject args, JsonElement output)
            throws InterruptedException {
        JsonObject call;
        synchronized (st) {
            call = item(st, t, "server_tool_call", "pending");
            call.addProperty("call_id", "call" + st.nextId());
            call.addProperty("name", name);
            call.add("arguments", args);
            t.items.add(call);
        }
        itemEvent(out, "thread.item.added", call);
        out.pace();
        synchronized (st) {
            call.add("output", output);
            call.addProperty("status", "completed");
        }
        itemEvent(out, "thread.item.done", call);
    }

    // ---- welcome message ----

    private static void welcome(Store st, Req r, EventStream out) throws InterruptedException {
        String[] agent = Catalog.agent(r.q("agent_name"));
        List<String> topics = new ArrayList<>();
        String last = "";
        synchronized (st) {
            if (r.user != null) {
                StringBuilder history = new StringBuilder();
                for (Store.ChatThread t : threadsOf(st, r.user)) {
                    if (!agent[0].equals(t.agent)) continue;
                    if (last.isEmpty()) last = t.title;
                    history.append(t.title).append(' ');
                }
                topics.addAll(Text.keywords(history.toString(), 3));
            }
        }
        Thread.sleep(WELCOME_WAIT_MS);
        if (out.closed) return;
        out.send("agent_message", "data", new JsonPrimitive(agent[1]));
        String text = Api.greeting(r) + (r.user == null ? "" : ", " + r.user.name) + "! I'm your " + agent[1].toLowerCase(Locale.ROOT)
                + " assistant: " + agent[2].toLowerCase(Locale.ROOT) + "." + (last.isEmpty() ? "" : " Last time we talked about “" + last + "”.");
        out.send("welcome_message", "data", new JsonPrimitive(text));
        JsonArray questions = new JsonArray();
        List<String> asks = new ArrayList<>();
        String[] stems = {"Tell me more about %s", "What is new in %s?", "Help me get started with %s"};
        for (int i = 0; i < topics.size(); i++) asks.add(String.format(stems[i], topics.get(i)));
        if (asks.isEmpty()) {
            asks.add("What can the " + agent[1].toLowerCase(Locale.ROOT) + " agent do?");
            asks.add("Show me how to " + agent[2].toLowerCase(Locale.ROOT));
        }
        for (String q : asks) {
            JsonObject o = new JsonObject();
            o.addProperty("title", q);
            o.addProperty("action", "ospark://chat?agent_key=" + agent[0] + "&msg=" + URLEncoder.encode(q, StandardCharsets.UTF_8));
            o.addProperty("icon", "");
            questions.add(o);
        }
        out.send("recommended_questions", "data", questions);
        if (agent[0].equals("image_agent") || agent[0].equals("podcast_agent")) {
            JsonObject templates = Catalog.templates(agent[0].equals("podcast_agent"), 1);
            JsonArray four = new JsonArray();
            for (int i = 0; i < Math.min(4, templates.getAsJsonArray("list").size()); i++) four.add(templates.getAsJsonArray("list").get(i));
            JsonObject data = new JsonObject();
            data.addProperty("title", "Start from a template");
            data.add("list", four);
            out.send("recommended_templates", "data", data);
        }
    }

    // ---- prompt polish ----

    /**
     * Tidies the prompt (spacing, capitals, "i" → "I", end mark) and, for a short one, asks for
     * details on its key words; chunk events then completed {content}.
     */
    static String polished(String content) {
        String s = content.replaceAll("\\s+", " ").trim().replaceAll("(?<=^|\\s)i(?=\\s|'|$)", "I");
        StringBuilder sb = new StringBuilder();
        for (String sentence : s.split("(?<=[.!?])\\s+")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Text.capitalise(sentence));
        }
        String out = sb.toString();
        if (!out.matches(".*[.!?]$")) out += out.matches("(?i)^(how|what|why|when|where|who|which|can|could|is|are|do|does)\\b.*") ? "?" : ".";
        List<String> k = Text.keywords(content, 2);
        if (Text.words(content).size() < 25 && !k.isEmpty()) {
            out += " Please be specific about " + Text.join(k) + ", and answer in clear steps.";
        }
        return out;
    }

    private static void polish(String content, EventStream out) throws InterruptedException {
        if (content.isEmpty()) {
            JsonObject e = new JsonObject();
            e.addProperty("type", "error");
            e.addProperty("message", "Nothing to polish");
            out.send(e);
            return;
        }
        String result = polished(content);
        for (String delta : deltas(result)) {
            if (!out.pace()) return;
            JsonObject e = new JsonObject();
            e.addProperty("type", "chunk");
            e.addProperty("content", delta);
            out.send(e);
        }
        JsonObject done = new JsonObject();
        done.addProperty("type", "completed");
        done.addProperty("content", result);
        out.send(done);
    }

    // ---- weather agent ----

    private static void weatherAgent(Weather w, EventStream out) throws InterruptedException {
        JsonObject args = w.toolsArguments();
        out.send("weather_data", "data", new JsonPrimitive(BackendServer.GSON.toJson(args)));
        JsonObject title = new JsonObject();
        title.addProperty("title", args.getAsJsonObject("weather_data").get("condition").getAsString() + " in " + w.place);
        out.send("weather_tips_title", "data", title);
        StringBuilder tips = new StringBuilder();
        for (String tip : w.tips()) tips.append("- ").append(tip).append('\n');
        for (String delta : deltas(tips.toString())) {
            if (!out.pace()) return;
            out.send("weather_tips", "delta", new JsonPrimitive(delta));
        }
        out.send("weather_tips", "data", new JsonPrimitive(tips.toString().trim()));
        JsonObject button = new JsonObject();
        button.addProperty("label", "Plan my day");
        button.addProperty("prompt", "Plan my day in " + w.place + ": " + args.get("weather_simple_text").getAsString());
        out.send("weather_tips_button", "data", button);
        JsonArray questions = new JsonArray();
        w.questions().forEach(questions::add);
        out.send("recommend_questions", "data", questions);
    }
}
