/*
 * Routes every HTTP request through one dispatcher. Each registered route turns its path template
 * into a regex, with each {name} matching one path segment, and routes are tried in the order they
 * were registered. A path that matches only under another method gets 405, and any other unmatched
 * path gets 404. Token checks and the handler run while holding the shared Store's lock, so route
 * handlers run one at a time. Results come back in the JSON envelope with HTTP status 200, even
 * for errors, while Raw results pass through unchanged. WebSocket upgrades are handed to Speech
 * together with the same store.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Stand-in for the app's backend (which can't be had here): one port serves the REST API under the
 * {code,status,message,data} envelope, the SSE streams, the speech WebSocket, uploaded files, share
 * pages, the static pages and the analytics upload. State lives in memory ({@link Store}).
 * Start: {@code BackendServer.start(0)} in-process, or {@code main} with a port (default 8765).
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final int AUTH_EXPIRED = 401;

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private Http http;

    public BackendServer() {
        Api.register(this);
        Workspace.register(this);
        Streams.register(this);
    }

    /** Starts on the given port (0 = a free one) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        http = new Http(port);
        http.start(60_000, true);
        return "http://localhost:" + http.getListeningPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) http.stop();
        http = null;
    }

    /** Payloads accepted by {@code POST analytics/upload}. */
    public int analyticsUploads() {
        return store.analyticsUploads.get();
    }

    /** Seconds of speech a user may send per day before {@code usage_limit_exceeded}. */
    public void setSpeechLimitSeconds(int seconds) {
        store.speechLimitSeconds = seconds;
    }

    /** Chat messages a user may send per day before the chat answers with the usage-limit card. */
    public void setChatLimit(int messages) {
        store.chatLimit = messages;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer server = new BackendServer();
        System.out.println(server.start(port));
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** auth: 0 none, 1 optional (anonymous allowed, a bad token is refused), 2 required. */
    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int auth;
        final Handler handler;

        Route(String method, String path, int auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    void route(String method, String path, int auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    /** An error answered as the envelope with a non-zero code. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's answer that is not the JSON envelope (SSE, files, pages). */
    static final class Raw {
        final NanoHTTPD.Response response;

        Raw(NanoHTTPD.Response response) {
            this.response = response;
        }

        static Raw of(String mime, byte[] bytes) {
            return new Raw(NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime,
                    new ByteArrayInputStream(bytes), bytes.length));
        }

        static Raw html(String html) {
            return of("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Raw stream(InputStream events) {
            NanoHTTPD.Response r = NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, "text/event-stream", events);
            r.addHeader("Cache-Control", "no-cache");
            return new Raw(r);
        }
    }

    /** One request: path variables, query, headers (lower case), body, the signed-in user. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers;
        final byte[] body;
        final String baseUrl;
        Store.Account user;

        Req(String method, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.baseUrl = "http://" + headers.getOrDefault("host", "localhost") + "/";
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int intQ(String name, int def) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return headers.getOrDefault(name.toLowerCase(Locale.ROOT), "");
        }

        JsonObject json() throws ApiError {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new ApiError(400, "The request body is not a JSON object");
        }

        Store.Account user() throws ApiError {
            if (user == null) throw new ApiError(AUTH_EXPIRED, "Please sign in");
            return user;
        }

        /** The bearer token sent, "" when none. */
        String bearer() {
            String auth = header("authorization").trim();
            if (auth.regionMatches(true, 0, "Bearer", 0, 6)) auth = auth.substring(6).trim();
            return auth;
        }
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code == 0 ? "success" : "error");
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private NanoHTTPD.Response dispatch(NanoHTTPD.IHTTPSession session) {
        String method = session.getMethod().name();
        String path = session.getUri().replaceAll("/{2,}", "/");
        if (path.startsWith("/")) path = path.substring(1);
        JsonObject answer;
        try {
            Req req = new Req(method, path, session.getHeaders(), readBody(session));
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) req.query.put(e.getKey(), e.getValue().get(0));
            }
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(method)) continue;
                found = r;
                for (int i = 0; i < r.names.size(); i++) req.vars.put(r.names.get(i), m.group(i + 1));
                break;
            }
            if (found == null) {
                throw new ApiError(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "No such endpoint: ") + path);
            }
            Object result;
            synchronized (store) {
                if (found.auth > 0) {
                    String token = req.bearer();
                    if (!token.isEmpty()) {
                        req.user = store.userForAccessToken(token);
                        if (req.user == null) throw new ApiError(AUTH_EXPIRED, "The access token is invalid or has expired");
                    } else if (found.auth == 2) {
                        throw new ApiError(AUTH_EXPIRED, "Please sign in");
                    }
                }
                result = found.handler.handle(req);
            }
            if (result instanceof Raw) return ((Raw) result).response;
            answer = envelope(0, "ok", result == null ? new JsonObject() : GSON.toJsonTree(result));
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (Exception e) {
            answer = envelope(500, "Server error: " + e, JsonNull.INSTANCE);
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=utf-8",
                GSON.toJson(answer));
    }

    /** Reads the whole body (by Content-Length, or chunked), so a kept-alive connection stays in step. */
    private static byte[] readBody(NanoHTTPD.IHTTPSession session) throws IOException {
        if ("chunked".equalsIgnoreCase(session.getHeaders().get("transfer-encoding"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = session.getInputStream();
            while (true) {
                int size = Integer.parseInt(line(in).split(";")[0].trim(), 16);
                if (size == 0) break;
                out.write(in.readNBytes(size));
                line(in);
            }
            while (!line(in).isEmpty()) {
                // trailers
            }
            return out.toByteArray();
        }
        String length = session.getHeaders().get("content-length");
        int size = 0;
        try {
            if (length != null) size = Integer.parseInt(length.trim());
        } catch (NumberFormatException ignored) {
            // no body
        }
        byte[] body = new byte[Math.max(size, 0)];
        InputStream in = session.getInputStream();
        int off = 0;
        while (off < body.length) {
            int n = in.read(body, off, body.length - off);
            if (n < 0) break;
            off += n;
        }
        return body;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private final class Http extends NanoWSD {
        Http(int port) {
            super(null, port);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            return dispatch(session);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return new Speech(handshake, store);
        }
    }
}
