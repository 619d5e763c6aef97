package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

/**
 * Stand-in for the app's backend speech service, at ws://host:port/api/speech2/ws?source=&token=Bearer
 * …&language_code=. Binary frames are 16 kHz mono 16-bit PCM. There is no speech model here: the
 * transcript is derived from the audio itself. A run of loud 20 ms frames is a word, its syllables
 * from its length, its sounds from its loudness and zero-crossing rate; a long pause ends a phrase
 * (is_final). {"type":"end"} flushes and answers {"type":"done"}. Speech time counts against the
 * user's daily limit ({"type":"usage_limit_exceeded"}) and, for source TypeFree, the typefree stats.
 */
final class Speech extends NanoWSD.WebSocket {
    private static final int RATE = 16000;
    private static final int FRAME = RATE / 50;
    private static final double VOICED_RMS = 500;
    private static final String[] SOFT = {"m", "n", "l", "r", "b", "d", "g", "w"};
    private static final String[] SHARP = {"s", "t", "k", "f", "sh", "ch", "z", "p"};
    private static final String[] VOWELS = {"a", "e", "i", "o", "u"};

    private final Store st;
    private Store.Account user;
    private boolean typeFree;
    private boolean limited;
    private int odd = -1;
    private int prev;
    private double sumSq;
    private int crossings;
    private int samples;
    private int wordFrames;
    private int silentFrames;
    private double wordRms;
    private double wordZcr;
    private final List<String> phrase = new ArrayList<>();

    Speech(NanoHTTPD.IHTTPSession handshake, Store st) {
        super(handshake);
        this.st = st;
    }

    @Override
    protected void onOpen() {
        NanoHTTPD.IHTTPSession h = getHandshakeRequest();
        Map<String, List<String>> params = h.getParameters();
        String token = first(params, "token").replaceFirst("(?i)^Bearer\\s*", "").trim();
        typeFree = "TypeFree".equalsIgnoreCase(first(params, "source"));
        boolean exceeded;
        synchronized (st) {
            user = token.isEmpty() ? null : st.userForAccessToken(token);
            exceeded = user != null && st.speechUsage(user.id).secondsToday >= st.speechLimitSeconds;
        }
        try {
            if (!h.getUri().replaceAll("/{2,}", "/").endsWith("api/speech2/ws")) {
                close(WebSocketFrame.CloseCode.PolicyViolation, "No such socket", false);
            } else if (user == null) {
                send(message("error", "The access token is invalid or has expired"));
                close(WebSocketFrame.CloseCode.PolicyViolation, "Unauthorized", false);
            } else if (exceeded) {
                limitReached();
            }
        } catch (IOException ignored) {
            // the client has gone
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    /** {"type": type} with "message" when one is given. */
    private static String message(String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        if (text != null) o.addProperty("message", text);
        return o.toString();
    }

    private void transcript(String text, boolean isFinal) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("type", "transcript");
        o.addProperty("transcript", text);
        o.addProperty("is_final", isFinal);
        send(o.toString());
    }

    private void limitReached() throws IOException {
        limited = true;
        send(message("usage_limit_exceeded", "Today's speech limit of " + st.speechLimitSeconds / 60 + " minutes is used up"));
    }

    @Override
    protected void onMessage(WebSocketFrame frame) {
        try {
            if (frame.getOpCode() == WebSocketFrame.OpCode.Binary) {
                if (!limited && user != null) audio(frame.getBinaryPayload());
            } else if (frame.getOpCode() == WebSocketFrame.OpCode.Text) {
                String type = JsonParser.parseString(frame.getTextPayload()).getAsJsonObject().get("type").getAsString();
                if (type.equals("end")) {
                    endWord();
                    endPhrase();
                    send(message("done", null));
                }
            }
        } catch (IOException | RuntimeException e) {
            // a malformed frame or a gone client ends nothing else
        }
    }

    private void audio(byte[] bytes) throws IOException {
        int i = 0;
        if (odd >= 0 && bytes.length > 0) {
            sample((short) ((bytes[0] << 8) | odd));
            odd = -1;
            i = 1;
        }
        for (; i + 1 < bytes.length; i += 2) sample((short) ((bytes[i + 1] << 8) | (bytes[i] & 0xff)));
        if (i < bytes.length) odd = bytes[i] & 0xff;
        synchronized (st) {
            Store.SpeechUsage u = st.speechUsage(user.id);
            double seconds = bytes.length / 2.0 / RATE;
            u.secondsToday += seconds;
            if (typeFree) u.typeFreeSeconds += seconds;
            if (u.secondsToday < st.speechLimitSeconds) return;
        }
        endWord();
        endPhrase();
        limitReached();
    }

    private void sample(short s) throws IOException {
        sumSq += (double) s * s;
        if ((s >= 0) != (prev >= 0)) crossings++;
        prev = s;
        if (++samples < FRAME) return;
        double rms = Math.sqrt(sumSq / samples);
        double zcr = crossings / (double) samples;
        sumSq = 0;
        crossings = 0;
        samples = 0;
        if (rms >= VOICED_RMS) {
            wordFrames++;
            wordRms += rms;
            wordZcr += zcr;
            silentFrames = 0;
        } else {
            silentFrames++;
            if (silentFrames == 5) endWord();
            if (silentFrames == 30) endPhrase();
        }
    }

    /** A word from a voiced run of at least 60 ms: one syllable per 180 ms. */
    private void endWord() throws IOException {
        if (wordFrames >= 3) {
            double rms = wordRms / wordFrames;
            double zcr = wordZcr / wordFrames;
            int syllables = Math.max(1, Math.round(wordFrames * 20 / 180f));
            String[] consonants = zcr > 0.2 ? SHARP : SOFT;
            int loud = (int) (Math.log(rms) / Math.log(2));
            StringBuilder w = new StringBuilder();
            for (int i = 0; i < syllables; i++) {
                w.append(consonants[((int) (zcr * 97) + i * 3 + wordFrames) % consonants.length]);
                w.append(VOWELS[(loud + i) % VOWELS.length]);
            }
            phrase.add(w.toString());
            transcript(Text.capitalise(String.join(" ", phrase)), false);
        }
        wordFrames = 0;
        wordRms = 0;
        wordZcr = 0;
    }

    /** The phrase so far, as a final transcript ending in ". ", so that finals join up. */
    private void endPhrase() throws IOException {
        if (phrase.isEmpty()) return;
        String text = Text.capitalise(String.join(" ", phrase)) + ". ";
        if (typeFree) {
            synchronized (st) {
                st.speechUsage(user.id).typeFreeWords += phrase.size();
            }
        }
        phrase.clear();
        transcript(text, true);
    }

    @Override
    protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
        // nothing is held per socket
    }

    @Override
    protected void onPong(WebSocketFrame pong) {
        // no pings are sent
    }

    @Override
    protected void onException(IOException exception) {
        // the connection ended
    }
}
