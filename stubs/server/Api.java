/*
 * Registers every backend route on the server and keeps all of their state in the one shared
 * Store, in memory only. Unlike a real backend, nothing here reaches an outside service: mail goes
 * to the Store's own mailboxes and purchases are always refused.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okio.Buffer;
import server.BackendServer.ApiError;
import server.BackendServer.Raw;
import server.BackendServer.Req;

/**
 * Stand-in for the app's backend: accounts and tokens, user info and membership, agents, home cards,
 * config, feedback, uploads, shares and the discover feed, connectors, suggestions, usage, static
 * pages and the analytics upload.
 */
final class Api {
    private Api() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- accounts ----
        s.route("POST", "api/user/register", 0, r -> {
            JsonObject b = r.json();
            String email = str(b, "email").trim();
            String password = str(b, "password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(1001, "Enter a valid email address");
            if (password.isEmpty()) throw new ApiError(1001, "Enter a password");
            if (st.accountByEmail(email) != null) throw new ApiError(1004, "An account with this email already exists");
            Store.Account a = st.createAccount(email, password);
            st.deliver("welcome@backend.local", List.of(a.email), "Welcome, " + a.name,
                    "Hello " + a.name + ",\n\nyour account " + a.email + " is ready. Ask anything in the chat.", null, zone(r));
            return st.issueTokens(a);
        });
        s.route("POST", "api/user/login", 0, r -> {
            JsonObject b = r.json();
            Store.Account a = st.accountByEmail(str(b, "email"));
            if (a == null) throw new ApiError(1003, "No account with this email");
            if (a.password == null || !a.password.equals(str(b, "password"))) throw new ApiError(1002, "Wrong password");
            return st.issueTokens(a);
        });
        s.route("POST", "api/google_login", 0, r -> {
            JsonObject claims = googleClaims(str(r.json(), "idToken"));
            Store.Account a = st.accountByEmail(str(claims, "email"));
            if (a == null) {
                a = st.createAccount(str(claims, "email"), null);
                if (!str(claims, "name").isEmpty()) a.name = str(claims, "name");
            }
            return st.issueTokens(a);
        });
        s.route("POST", "api/user/refresh_token", 0, r -> {
            Store.Account a = st.useRefreshToken(r.bearer());
            if (a == null) throw new ApiError(BackendServer.AUTH_EXPIRED, "The refresh token is invalid or has expired");
            return st.issueTokens(a);
        });
        s.route("POST", "api/user/send_email_for_reset_password", 0, r -> {
            Store.Account a = st.accountByEmail(r.q("email"));
            if (a == null) throw new ApiError(1003, "No account with this email");
            String code = st.randomHex(3).toUpperCase(Locale.ROOT);
            JsonObject req = new JsonObject();
            req.addProperty("email", a.email);
            req.addProperty("code", code);
            req.addProperty("time", System.currentTimeMillis());
            st.passwordResets.add(req);
            st.deliver("security@backend.local", List.of(a.email), "Reset your password",
                    "Your password reset code is " + code + ". It was asked for " + a.email + ".", null, zone(r));
            return new JsonObject();
        });
        s.route("DELETE", "api/user", 2, r -> {
            st.deleteAccount(r.user());
            return new JsonObject();
        });
        s.route("GET", "api/user/info", 2, r -> userInfo(st, r.user()));
        s.route("POST", "api/user/info", 2, r -> {
            JsonObject b = r.json();
            Store.Account a = r.user();
            if (b.has("userName") && !b.get("userName").isJsonNull()) a.name = b.get("userName").getAsString();
            if (b.has("userIcon") && !b.get("userIcon").isJsonNull()) a.icon = b.get("userIcon").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.id);
            o.addProperty("userName", a.name);
            o.addProperty("userIcon", a.icon);
            return o;
        });
        s.route("POST", "api/user/fcm_token", 2, r -> {
            JsonObject b = r.json();
            String token = "";
            for (String k : new String[]{"push_token", "pushToken", "fcm_token", "token"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) token = b.get(k).getAsString();
            }
            if (token.isEmpty()) throw new ApiError(1001, "No push token sent");
            r.user().pushToken = token;
            return new JsonObject();
        });
        s.route("GET", "api/user/membership/product_list", 1, r -> Catalog.products());
        // Purchases are verified with the store, which can't be reached from here: always refused.
        s.route("POST", "api/user/membership/purchase", 2, r -> {
            r.user();
            throw new ApiError(2001, "The purchase could not be verified");
        });

        // ---- agents, tools, templates, config ----
        s.route("GET", "api/agents", 1, r -> {
            JsonArray out = new JsonArray();
            for (String[] a : Catalog.AGENTS) out.add(Catalog.agentJson(a));
            return out;
        });
        s.route("GET", "api/agents/categorized", 1, r -> {
            JsonArray out = new JsonArray();
            for (String[] c : Catalog.CATEGORIES) {
                JsonObject o = new JsonObject();
                o.addProperty("key", c[0]);
                o.addProperty("display_name", c[1]);
                JsonArray agents = new JsonArray();
                for (String[] a : Catalog.AGENTS) {
                    if (a[3].equals(c[0])) agents.add(Catalog.agentJson(a));
                }
                o.add("agents", agents);
                out.add(o);
            }
            return out;
        });
        s.route("GET", "api/agents/recent", 1, r -> {
            JsonArray out = new JsonArray();
            if (r.user == null) return out;
            List<Store.ChatThread> mine = Streams.threadsOf(st, r.user);
            Set<String> seen = new LinkedHashSet<>();
            for (Store.ChatThread t : mine) {
                if (t.agent != null && !t.agent.isEmpty() && seen.add(t.agent)) out.add(Catalog.agentJson(Catalog.agent(t.agent)));
            }
            return out;
        });
        s.route("GET", "api/agent_params_config/{agent}", 1, r -> Catalog.agentParams(r.vars.get("agent")));
        s.route("GET", "api/server_tools", 1, r -> Catalog.tools());
        s.route("GET", "api/photo_template/list", 1, r -> Catalog.templates(false, r.intQ("page", 1)));
        s.route("GET", "api/podcast_template/list", 1, r -> Catalog.templates(true, r.intQ("page", 1)));
        s.route("GET", "api/config", 0, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("privacy_url", r.baseUrl + "static/PrivacyPolicy.html");
            o.addProperty("terms_of_use_url", r.baseUrl + "static/TermsofUse.html");
            o.addProperty("welcome_message", greeting(r) + "! What can I do for you?");
            o.addProperty("enable_watch_task_round", false);
            o.addProperty("image_play_seconds", 5);
            return o;
        });
        s.route("GET", "static/TermsofUse.html", 0, r -> Raw.html(page("Terms of Use",
                "This service is provided as is. You keep the rights to what you send; do not send what you may not share.")));
        s.route("GET", "static/PrivacyPolicy.html", 0, r -> Raw.html(page("Privacy Policy",
                "What you send is kept in this server's memory only, and is gone when it stops.")));

        // ---- home ----
        s.route("GET", "api/home/agent_cards", 1, r -> Home.cards(st, r));
        s.route("GET", "api/home/agent_cards/red_dot", 1, r -> {
            JsonObject o = new JsonObject();
            boolean dot = false;
            if (r.user != null) {
                for (JsonObject m : st.mailbox(r.user.email)) {
                    if (!m.get("is_read").getAsBoolean() && !m.get("is_spam").getAsBoolean()
                            && m.get("timestamp").getAsLong() * 1000 > r.user.lastCardsClick) dot = true;
                }
            }
            o.addProperty("show_red_dot", dot);
            return o;
        });
        s.route("POST", "api/home/agent_cards/click", 2, r -> {
            if (str(r.json(), "agent").isEmpty()) throw new ApiError(1001, "No agent sent");
            r.user().lastCardsClick = System.currentTimeMillis();
            return new JsonObject();
        });
        s.route("GET", "api/weather/data", 1, r -> Weather.forRequest(r).toolsArguments());

        // ---- feedback ----
        s.route("GET", "api/content_feedback/types", 1, r -> Catalog.reportTypes());
        s.route("POST", "api/content_feedback/report", 2, r -> {
            JsonObject b = r.json();
            String type = str(b, "feedback_type");
            boolean known = false;
            for (String[] t : Catalog.REPORT_TYPES) known |= t[0].equals(type);
            if (!known) throw new ApiError(1001, "Unknown feedback type: " + type);
            if (str(b, "content_id").isEmpty()) throw new ApiError(1001, "No content id sent");
            b.addProperty("user_id", r.user().id);
            b.addProperty("id", st.nextId());
            st.feedback.add(b);
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsInt());
            return o;
        });

        // ---- uploads ----
        s.route("POST", "api/upload", 2, r -> attachment(st, r.baseUrl, storeUpload(st, r)));
        s.route("POST", "api/vision/translate-image-text", 2, r -> {
            Store.Upload u = storeUpload(st, r);
            if (!u.mime.startsWith("image/")) throw new ApiError(1001, "Send a picture");
            JsonObject o = new JsonObject();
            o.addProperty("direction", "ltr");
            o.addProperty("target_language", r.q("target_language"));
            o.add("text_blocks", Vision.textBlocks(u.bytes, r.q("target_language")));
            o.addProperty("attachment_id", u.id);
            o.addProperty("image_url", r.baseUrl + "files/" + u.id);
            return o;
        });
        s.route("POST", "api/save_as_attachment", 2, r -> {
            String url = str(r.json(), "url");
            int at = url.indexOf("/files/");
            Store.Upload src = at < 0 ? null : st.uploads.get(url.substring(at + 7).split("[/?#]")[0]);
            if (src == null) throw new ApiError(404, "Only files served here can be saved: " + url);
            Store.Upload copy = new Store.Upload("att" + st.nextId(), r.user().id, src.name, src.mime, src.bytes);
            copy.width = src.width;
            copy.height = src.height;
            st.uploads.put(copy.id, copy);
            return attachment(st, r.baseUrl, copy);
        });
        for (String path : new String[] {"files/{id}", "files/{id}/{name}"}) {
            s.route("GET", path, 0, r -> {
                Store.Upload u = st.uploads.get(r.vars.get("id"));
                if (u == null) throw new ApiError(404, "No such file");
                return Raw.of(u.mime, u.bytes);
            });
        }

        // ---- shares and the discover feed ----
        s.route("POST", "api/share/{id}", 2, r -> {
            Store.Share sh = share(st, r.user(), r.vars.get("id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", sh.id);
            o.addProperty("title", sh.title);
            o.addProperty("frontendUrl", r.baseUrl + "share/" + sh.id);
            return o;
        });
        s.route("POST", "api/content/{id}/share", 2, r -> {
            Store.Share sh = share(st, r.user(), r.vars.get("id"));
            sh.recommendations++;
            JsonObject o = new JsonObject();
            o.addProperty("id", sh.id);
            o.addProperty("recommendations", sh.recommendations);
            o.addProperty("recommId", str(r.json(), "recommId"));
            return o;
        });
        s.route("POST", "api/content/{id}/share-to-community", 2, r -> {
            Store.Share sh = share(st, r.user(), r.vars.get("id"));
            sh.community = !"false".equals(str(r.json(), "shareToCommunity"));
            JsonObject o = new JsonObject();
            o.addProperty("id", sh.id);
            o.addProperty("community", sh.community);
            return o;
        });
        s.route("GET", "share/{id}", 0, r -> {
            Store.Share sh = st.shares.get(r.vars.get("id"));
            if (sh == null) throw new ApiError(404, "No such share");
            return Raw.html(page(sh.title, sh.text));
        });
        s.route("GET", "api/content/discover_list", 1, r -> {
            int page = Math.max(1, r.intQ("page", 1));
            List<Store.Share> community = new ArrayList<>();
            for (Store.Share sh : st.shares.values()) if (sh.community) community.add(0, sh);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(community.size(), page * 10); i++) {
                Store.Share sh = community.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", sh.id);
                o.addProperty("contentType", "ARTICLE");
                o.addProperty("title", sh.title);
                o.addProperty("summary", Text.clip(sh.text, 120));
                o.addProperty("coverUrl", "");
                o.addProperty("coverWidth", 0);
                o.addProperty("coverHeight", 0);
                Store.Account author = st.accounts.get(sh.userId);
                o.addProperty("author", author == null ? "" : author.name);
                o.addProperty("recommendations", sh.recommendations);
                o.addProperty("frontendUrl", r.baseUrl + "share/" + sh.id);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("recommId", r.q("recommId").isEmpty() ? st.randomHex(6) : r.q("recommId"));
            o.addProperty("title", "Discover");
            o.add("list", list);
            o.addProperty("has_more", community.size() > page * 10);
            return o;
        });

        // ---- connectors ----
        s.route("GET", "api/integrations/email-accounts", 2, r ->
                st.connectors.getOrDefault(r.user().id, new ArrayList<>()));
        s.route("POST", "api/integrations/oauth/exchange-code", 2, r -> {
            JsonObject b = r.json();
            String provider = str(b, "provider");
            if (provider.isEmpty() || str(b, "code").isEmpty()) throw new ApiError(1001, "Provider and code are needed");
            Store.Account a = r.user();
            List<JsonObject> mine = st.connectors.computeIfAbsent(a.id, k -> new ArrayList<>());
            int id = st.nextId();
            for (String capability : capabilities(b.getAsJsonArray("scopes"))) {
                mine.removeIf(c -> c.get("provider").getAsString().equals(provider)
                        && c.get("capability").getAsString().equals(capability));
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("provider", provider);
                c.addProperty("capability", capability);
                c.addProperty("email", codeEmail(str(b, "code"), a.email));
                mine.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("account_id", id);
            o.addProperty("provider", provider);
            return o;
        });
        s.route("POST", "api/integrations/accounts/disconnect", 2, r -> {
            JsonObject b = r.json();
            String provider = str(b, "provider");
            int accountId = b.has("accountId") ? b.get("accountId").getAsInt() : -1;
            Set<String> caps = capabilities(b.getAsJsonArray("targets"));
            List<JsonObject> mine = st.connectors.getOrDefault(r.user().id, new ArrayList<>());
            int before = mine.size();
            mine.removeIf(c -> c.get("provider").getAsString().equals(provider)
                    && (c.get("id").getAsInt() == accountId || caps.contains(c.get("capability").getAsString())));
            if (mine.size() == before) throw new ApiError(404, "No such connected account");
            JsonObject o = new JsonObject();
            o.addProperty("disconnected", before - mine.size());
            return o;
        });

        // ---- suggestions and usage ----
        s.route("POST", "api/launcher/suggestions/search", 1, r -> Suggest.search(st, r.user, str(r.json(), "keyword").trim()));
        s.route("POST", "api/launcher/suggestions/app", 1, r -> Suggest.screen(r.json()));
        s.route("GET", "api/speech2/stats/typefree", 2, r -> {
            Store.SpeechUsage u = st.speechUsage(r.user().id);
            double minutes = u.typeFreeSeconds / 60.0;
            JsonObject o = new JsonObject();
            o.addProperty("avg_speed_per_min", minutes > 0 ? (int) Math.round(u.typeFreeWords / minutes) : 0);
            // typing runs at about 40 words a minute
            o.addProperty("saved_time_min", (int) Math.max(0, Math.round(u.typeFreeWords / 40.0 - minutes)));
            o.addProperty("total_duration_min", (int) Math.round(minutes));
            o.addProperty("total_word_count", u.typeFreeWords);
            return o;
        });

        // ---- analytics (transport.ConfigClient) ----
        s.route("GET", "analytics/config", 0, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("limit_num", 20);
            o.addProperty("limit_time_seconds", 60);
            return o;
        });
        s.route("POST", "analytics/upload", 0, r -> {
            if (r.body.length == 0) throw new ApiError(1001, "Empty payload");
            st.analyticsUploads.incrementAndGet();
            return new JsonObject();
        });
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** UserInfoBean (email under "email"); membership is never "active": no purchase is verified here. */
    static JsonObject userInfo(Store st, Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(a.id));
        o.addProperty("userUuid", a.uuid);
        o.addProperty("userName", a.name);
        o.addProperty("userIcon", a.icon);
        o.addProperty("email", a.email);
        int shared = 0;
        int recommended = 0;
        for (Store.Share sh : st.shares.values()) {
            if (sh.userId == a.id && sh.community) shared++;
            if (sh.userId == a.id) recommended += sh.recommendations;
        }
        o.addProperty("followingCount", 0);
        o.addProperty("followerCount", 0);
        o.addProperty("contentCount", shared);
        o.addProperty("likeCount", 0);
        o.addProperty("favoriteCount", 0);
        o.addProperty("receivedLikeCount", recommended);
        o.addProperty("receivedFavoriteCount", 0);
        JsonObject m = new JsonObject();
        m.addProperty("level", a.membershipLevel);
        m.addProperty("expiryTime", "");
        m.addProperty("status", a.membershipStatus);
        o.add("membership", m);
        return o;
    }

    /**
     * The claims of a Google ID token (a JWT, as the sign-in stand-in in stubs/signin makes them). Its
     * signature can't be checked against Google from here, so a well-formed token with an email claim
     * is taken as it is.
     */
    private static JsonObject googleClaims(String idToken) throws ApiError {
        String[] parts = idToken.split("\\.");
        try {
            // Unlike Google's own ID token checks, which also test the issuer, the audience and
            // the expiry, this reads only the payload, so an expired token or one made for another
            // app is accepted too.
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (str(claims, "email").contains("@")) return claims;
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new ApiError(1005, "The Google ID token is not valid");
    }

    /** The Google account a server auth code of the sign-in stand-in names; other codes bind the user's own address. */
    private static String codeEmail(String code, String userEmail) {
        try {
            String email = str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(code),
                    StandardCharsets.UTF_8)).getAsJsonObject(), "email");
            if (email.contains("@")) return email;
        } catch (RuntimeException ignored) {
            // not a stand-in code
        }
        return userEmail;
    }

    /** mail and/or calendar, from OAuth scopes or disconnect targets. */
    private static Set<String> capabilities(JsonArray scopes) {
        Set<String> caps = new LinkedHashSet<>();
        if (scopes != null) {
            for (JsonElement e : scopes) {
                String sc = e.getAsString().toLowerCase(Locale.ROOT);
                if (sc.contains("calendar")) caps.add("calendar");
                if (sc.contains("mail")) caps.add("mail");
            }
        }
        if (caps.isEmpty()) caps.add("mail");
        return caps;
    }

    private static Store.Upload storeUpload(Store st, Req r) throws Exception {
        String type = r.header("content-type");
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(1001, "Send the file as multipart/form-data");
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(r.body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition == null || !disposition.matches("(?s).*\\bname=\"?file\"?.*")) continue;
                String name = disposition.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                if (name.equals(disposition)) name = "file";
                String mime = part.headers().get("Content-Type");
                byte[] bytes = part.body().readByteArray();
                Store.Upload u = new Store.Upload("att" + st.nextId(), r.user().id, name,
                        mime == null ? "application/octet-stream" : mime, bytes);
                if (u.mime.startsWith("image/")) {
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
                    if (img != null) {
                        u.width = img.getWidth();
                        u.height = img.getHeight();
                    }
                }
                st.uploads.put(u.id, u);
                return u;
            }
        }
        throw new ApiError(1001, "No part named \"file\" in the upload");
    }

    /**
     * An uploaded file, under both naming forms the app's attachment beans use: the field names
     * (id, attachmentId, name, actualFileName, mimeType, size, url, previewUrl, width, height, success)
     * and the snake_case keys of SaveAttachmentResultData (attachment_id, file_name, mime_type, preview_url, type).
     */
    static JsonObject attachment(Store st, String base, Store.Upload u) {
        JsonObject o = new JsonObject();
        // A file's address ends in its name, as a storage host's does.
        String url = base + "files/" + u.id + "/" + java.net.URLEncoder.encode(u.name, StandardCharsets.UTF_8).replace("+", "%20");
        String kind = u.mime.startsWith("image/") ? "image" : u.mime.startsWith("video/") ? "video"
                : u.mime.startsWith("audio/") ? "audio" : "file";
        o.addProperty("id", u.id);
        o.addProperty("attachmentId", u.id);
        o.addProperty("attachment_id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("actualFileName", u.name);
        o.addProperty("file_name", u.name);
        o.addProperty("mimeType", u.mime);
        o.addProperty("mime_type", u.mime);
        o.addProperty("size", u.bytes.length);
        o.addProperty("type", kind);
        o.addProperty("url", url);
        o.addProperty("previewUrl", url);
        o.addProperty("preview_url", url);
        o.addProperty("width", u.width);
        o.addProperty("height", u.height);
        o.addProperty("success", true);
        return o;
    }

    /** The share of a thread or a thread item (one share per thing shared), or a share by its own id. */
    private static Store.Share share(Store st, Store.Account a, String id) throws ApiError {
        Store.Share existing = st.shares.get(id);
        if (existing != null) return existing;
        existing = st.shares.get("s-" + id);
        if (existing != null) return existing;
        for (Store.ChatThread t : st.threads.values()) {
            if (t.userId != a.id) continue;
            StringBuilder text = new StringBuilder();
            String title = null;
            for (JsonObject item : t.items) {
                String itemText = Streams.itemText(item);
                if (t.id.equals(id)) {
                    if (!itemText.isEmpty()) text.append(itemText).append("\n\n");
                    title = t.title;
                } else if (item.get("id").getAsString().equals(id)) {
                    text.append(itemText);
                    title = t.title;
                }
            }
            if (title != null) {
                Store.Share sh = new Store.Share("s-" + id, a.id, title.isEmpty() ? "Shared chat" : title, text.toString().trim());
                st.shares.put(sh.id, sh);
                return sh;
            }
        }
        throw new ApiError(404, "Nothing to share under " + id);
    }

    /** Good morning / afternoon / evening in the caller's time zone (header bridevan-timezone). */
    static String greeting(Req r) {
        int hour = ZonedDateTime.now(zone(r)).getHour();
        return hour < 5 ? "Good night" : hour < 12 ? "Good morning" : hour < 18 ? "Good afternoon" : "Good evening";
    }

    static ZoneId zone(Req r) {
        try {
            return ZoneId.of(r.header("bridevan-timezone"));
        } catch (RuntimeException e) {
            return ZoneId.of("UTC");
        }
    }

    static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + Text.html(title) + "</title></head><body><h1>" + Text.html(title) + "</h1><p>"
                + Text.html(text).replace("\n", "<br>") + "</p></body></html>";
    }
}
