/*
 * Helpers that hash strings to lowercase MD5 hex and convert dp to pixels, using a screen density
 * cached on first use.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;

public abstract class AppUtils {


    public static byte[] md5(byte[] input) {
        MessageDigest messageDigest = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            messageDigest = instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (messageDigest != null) {
            messageDigest.update(input);
            return messageDigest.digest();
        }
        // Reached only if the MD5 algorithm is unavailable; toHex then passes the null through.
        return null;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        int i = 0;
        int length = bytes.length;
        while (i < length) {
            // Masking after the shift removes sign extension: byte 0xFF (-1) shifts to -1, and &
            // 15 gives 15, so both digits are 'f'.
            sb.append("0123456789abcdef".charAt((bytes[i] >> 4) & 15));
            sb.append("0123456789abcdef".charAt(bytes[i] & 15));
            i++;
        }
        String hex = sb.toString();
        return hex;
    }

    public static float density = -1;

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        if (density == -1) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    public static String md5Hex(String in) {
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        return toHex(md5(in.getBytes()));
    }

}
