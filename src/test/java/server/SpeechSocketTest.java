package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class SpeechSocketTest extends ServerTestBase {

    /** 16 kHz mono PCM: a 440 Hz tone of toneMs, then silenceMs of silence. */
    private static byte[] pcm(int toneMs, int silenceMs) {
        int n = (toneMs + silenceMs) * 16;
        byte[] b = new byte[n * 2];
        for (int i = 0; i < toneMs * 16; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    private BlockingQueue<JsonObject> open(String token) {
        BlockingQueue<JsonObject> messages = new LinkedBlockingQueue<>();
        socket = http.newWebSocket(new Request.Builder().url(base.replace("http", "ws")
                + "api/speech2/ws?source=TypeFree&token=Bearer " + token + "&language_code=en").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                messages.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        return messages;
    }

    private WebSocket socket;

    @Test
    public void socketTranscribesTheAudioAndFinishes() throws Exception {
        String token = register("ann@test.io");
        BlockingQueue<JsonObject> messages = open(token);
        for (int i = 0; i < 3; i++) socket.send(ByteString.of(pcm(300, 200)));
        socket.send(ByteString.of(pcm(0, 800)));
        socket.send(ByteString.of(pcm(400, 0)));
        socket.send("{\"type\":\"end\"}");
        List<String> finals = new ArrayList<>();
        for (JsonObject m; !(m = messages.poll(10, TimeUnit.SECONDS)).get("type").getAsString().equals("done"); ) {
            assertEquals("transcript", m.get("type").getAsString());
            if (m.get("is_final").getAsBoolean()) finals.add(m.get("transcript").getAsString());
        }
        assertEquals(2, finals.size());
        assertEquals(3, finals.get(0).trim().split(" ").length);
        assertEquals(1, finals.get(1).trim().split(" ").length);
        socket.close(1000, null);
        assertEquals(4, call("GET", "api/speech2/stats/typefree", token, null).getAsJsonObject("data").get("total_word_count").getAsInt());

        server.setSpeechLimitSeconds(1);
        messages = open(token);
        JsonObject m = messages.poll(10, TimeUnit.SECONDS);
        assertNotNull(m);
        assertEquals("usage_limit_exceeded", m.get("type").getAsString());
        socket.close(1000, null);
    }
}
