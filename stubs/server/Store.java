package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend: the server's whole state, in memory. Callers hold the Store's lock
 * (BackendServer runs every REST handler under it; streams and the speech socket take it themselves).
 */
final class Store {
    static final long ACCESS_TTL_MS = 2 * 3600_000L;
    static final long REFRESH_TTL_MS = 30 * 24 * 3600_000L;

    static final class Account {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        String email;
        String password;
        String name;
        String icon = "";
        String pushToken = "";
        /** Only a verified purchase could make this "active"; none can be verified here. */
        String membershipLevel = "";
        String membershipStatus = "inactive";
        long lastCardsClick;

        Account(int id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
            int at = email.indexOf('@');
            this.name = at > 0 ? email.substring(0, at) : email;
        }
    }

    private static final class Token {
        final int userId;
        final long expiresAt;

        Token(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class ChatThread {
        final String id;
        final int userId;
        String title = "";
        String agent;
        long updatedAt = System.currentTimeMillis();
        final List<JsonObject> items = new ArrayList<>();
        volatile boolean cancelled;

        ChatThread(String id, int userId, String agent) {
            this.id = id;
            this.userId = userId;
            this.agent = agent;
        }
    }

    static final class Upload {
        final String id;
        final int userId;
        final String name;
        final String mime;
        final byte[] bytes;
        int width;
        int height;

        Upload(String id, int userId, String name, String mime, byte[] bytes) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.mime = mime;
            this.bytes = bytes;
        }
    }

    static final class Share {
        final String id;
        final int userId;
        final String title;
        final String text;
        final long createdAt = System.currentTimeMillis();
        boolean community;
        int recommendations;

        Share(String id, int userId, String title, String text) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.text = text;
        }
    }

    /** Speech used by one user: today's seconds (for the limit) and TypeFree totals (for the stats). */
    static final class SpeechUsage {
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        double secondsToday;
        double typeFreeSeconds;
        int typeFreeWords;
    }

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;
    private int nextId = 1;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, ChatThread> threads = new LinkedHashMap<>();
    /** Mail boxes by lower-case address: an account's box and one per outside address mailed. */
    final Map<String, List<JsonObject>> mailboxes = new HashMap<>();
    final Map<Integer, List<JsonObject>> events = new HashMap<>();
    final Map<Integer, List<JsonObject>> connectors = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> passwordResets = new ArrayList<>();
    final Map<Integer, SpeechUsage> speech = new HashMap<>();
    final AtomicInteger analyticsUploads = new AtomicInteger();
    volatile int speechLimitSeconds = 1800;
    /** Chat messages a user may send per day before the usage-limit card. */
    volatile int chatLimit = 100;

    int nextId() {
        return nextId++;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- accounts and tokens ----

    Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    Account createAccount(String email, String password) {
        Account a = new Account(nextUserId++, email.trim(), password);
        accounts.put(a.id, a);
        mailbox(a.email);
        return a;
    }

    /** LoginResultData: auth_token {access_token, refresh_token, token_type}, email, user_id. */
    JsonObject issueTokens(Account a) {
        String access = randomHex(24);
        String refresh = randomHex(24);
        long now = System.currentTimeMillis();
        accessTokens.put(access, new Token(a.id, now + ACCESS_TTL_MS));
        refreshTokens.put(refresh, new Token(a.id, now + REFRESH_TTL_MS));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "Bearer");
        JsonObject data = new JsonObject();
        data.add("auth_token", token);
        data.addProperty("email", a.email);
        data.addProperty("user_id", a.id);
        return data;
    }

    Account userForAccessToken(String token) {
        return live(accessTokens, token);
    }

    /** Spends a refresh token: it works once. */
    Account useRefreshToken(String token) {
        Account a = live(refreshTokens, token);
        refreshTokens.remove(token);
        return a;
    }

    private Account live(Map<String, Token> tokens, String token) {
        Token t = tokens.get(token);
        if (t == null) return null;
        if (t.expiresAt < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return accounts.get(t.userId);
    }

    void deleteAccount(Account a) {
        accounts.remove(a.id);
        accessTokens.values().removeIf(t -> t.userId == a.id);
        refreshTokens.values().removeIf(t -> t.userId == a.id);
        threads.values().removeIf(t -> t.userId == a.id);
        mailboxes.remove(a.email.toLowerCase(Locale.ROOT));
        events.remove(a.id);
        connectors.remove(a.id);
        uploads.values().removeIf(u -> u.userId == a.id);
        shares.values().removeIf(s -> s.userId == a.id);
        speech.remove(a.id);
    }

    // ---- mail ----

    List<JsonObject> mailbox(String address) {
        return mailboxes.computeIfAbsent(address.trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    /**
     * Puts a mail into the box of each address. Importance and spam are judged from its words, the
     * quick-reply suggestion and a dated event from its text. Returns the ids given, one per box.
     */
    JsonArray deliver(String from, List<String> to, String subject, String body, String threadId, ZoneId zone) {
        JsonArray ids = new JsonArray();
        String text = (subject + " " + body).toLowerCase(Locale.ROOT);
        boolean spam = Text.containsAny(text, "lottery", "winner", "prize", "free money", "crypto giveaway", "click here");
        boolean important = !spam && Text.containsAny(text, "urgent", "important", "asap", "deadline", "invoice",
                "meeting", "password", "today");
        long now = System.currentTimeMillis() / 1000;
        String date = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.ofEpochSecond(now).atOffset(ZoneOffset.UTC));
        for (String address : to) {
            if (address == null || address.trim().isEmpty()) continue;
            int id = nextId();
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("message_id", "<" + id + "." + randomHex(6) + "@backend.local>");
            m.addProperty("thread_id", threadId == null || threadId.isEmpty() ? "mt" + id : threadId);
            m.addProperty("subject", subject);
            m.addProperty("from_addr", from);
            m.addProperty("from_avatar", "");
            m.addProperty("to_addrs", String.join(", ", to));
            m.addProperty("date", date);
            m.addProperty("timestamp", now);
            m.addProperty("snippet", Text.clip(body.replaceAll("\\s+", " ").trim(), 140));
            m.addProperty("snippet_html", "<p>" + Text.html(body).replace("\n", "<br>") + "</p>");
            m.addProperty("body", body);
            m.addProperty("is_read", false);
            m.addProperty("is_important", important);
            m.addProperty("is_spam", spam);
            JsonArray labels = new JsonArray();
            labels.add(spam ? "SPAM" : "INBOX");
            if (important) labels.add("IMPORTANT");
            m.add("labels", labels);
            m.addProperty("provider", "backend");
            JsonObject ai = Text.mailInsight(subject, body, from, zone);
            m.addProperty("suggest", ai.get("suggest").getAsString());
            m.add("ai_result", ai);
            mailbox(address).add(m);
            ids.add(id);
        }
        return ids;
    }

    JsonObject mail(Account a, int id) throws BackendServer.ApiError {
        for (JsonObject m : mailbox(a.email)) {
            if (m.get("id").getAsInt() == id) return m;
        }
        throw new BackendServer.ApiError(404, "No mail " + id + " in this mail box");
    }

    // ---- speech ----

    SpeechUsage speechUsage(int userId) {
        SpeechUsage u = speech.computeIfAbsent(userId, k -> new SpeechUsage());
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (!today.equals(u.day)) {
            u.day = today;
            u.secondsToday = 0;
        }
        return u;
    }

    static String isoTime(long millis, ZoneId zone) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.ofEpochMilli(millis).atZone(zone).toOffsetDateTime());
    }
}
