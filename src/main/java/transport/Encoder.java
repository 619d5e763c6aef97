package transport;

import java.nio.charset.StandardCharsets;

/** First step of packing an analytics batch: its JSON text as UTF-8 bytes. */
public final class Encoder {
    public byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
