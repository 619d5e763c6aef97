/*
 * Encrypts and decrypts strings with a pair of Triple DES ("DESede") ciphers built once from a
 * single string key and kept in public fields for every later call. encrypt turns UTF-8 text into
 * lowercase hex ciphertext via toHex, and decrypt reverses this via hexToBytes. Both return their
 * input unchanged when any step throws.
 */
package app.common;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCipher {
    public Cipher encryptC = null;
    public Cipher decryptC = null;

    /**
     * The key material is the UTF-8 bytes of secretKey; DESedeKeySpec uses the first 24 bytes and
     * throws on fewer. Any failure here leaves both cipher fields null, so later encrypt and
     * decrypt calls throw inside their try blocks and return the input unchanged.
     */
    public TripleDesCipher(final String secretKey) {
        try {
            final SecureRandom sr = new SecureRandom();
            final DESedeKeySpec dks = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));

            final SecretKey key = SecretKeyFactory.getInstance("DESede").generateSecret(dks);
            encryptC = Cipher.getInstance("DESede");
            encryptC.init(Cipher.ENCRYPT_MODE, key, sr);
            decryptC = Cipher.getInstance("DESede");
            decryptC.init(Cipher.DECRYPT_MODE, key, sr);
        } catch (final Exception e) {

        }
    }

    /**
     * Masking with 0xFF maps negative bytes to 0..255, and single digits are zero-padded so each
     * byte takes exactly two characters. Example: byte -1 gives "ff", and byte 10 gives "a",
     * padded to "0a".
     */
    public final String toHex(final byte[] buf) {
        final StringBuffer sb = new StringBuffer();

        for (int i = 0; i < buf.length; i++) {
            final String tmp = Integer.toHexString(buf[i] & 0xFF);

            if (tmp.length() == 1) {
                sb.append("0" + tmp);
            } else {
                sb.append(tmp);
            }
        }

        return sb.toString();
    }

    /**
     * Bad hex makes hexToBytes return null, and the resulting exception is caught, as is a key or
     * padding mismatch. Either way the caller gets the original text back and cannot tell failure
     * from success by type.
     */
    public String decrypt(final String text) {
        try {
            final byte[] b = hexToBytes(text);
            final byte[] res = decryptC.doFinal(b);
            return new String(res, "utf-8");
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * On failure the plaintext itself is returned, not hex.
     */
    public String encrypt(final String text) {
        try {
            final byte[] b = text.getBytes(StandardCharsets.UTF_8);
            final byte[] res = encryptC.doFinal(b);

            return toHex(res);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * Trims first, then rejects null, empty or odd-length input with null. Each character pair is
     * parsed as a hex number, and any non-hex pair also yields null. Example: "0aFF" parses to 10
     * and 255, stored as bytes 10 and -1.
     */
    public final byte[] hexToBytes(final String str) {
        if (str == null) {
            return null;
        }
        final String trimmed = str.trim();
        if (trimmed.length() == 0 || (trimmed.length() % 2 == 1)) {
            return null;
        } else {
            final byte[] bytes = new byte[trimmed.length() / 2];

            try {
                for (int i = 0; i < trimmed.length(); i += 2) {
                    final String subStr = trimmed.substring(i, i + 2);
                    bytes[i / 2] = (byte) Integer.decode("0X" + subStr).intValue();
                }

                return bytes;
            } catch (final Exception e) {
                return null;
            }
        }
    }
}
