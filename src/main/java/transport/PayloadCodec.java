package transport;

import java.util.Base64;

/** Second step of packing an analytics batch: the bytes as Base64 text, the body of the upload. */
public final class PayloadCodec {
    private PayloadCodec() {
    }

    public static String pack(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
