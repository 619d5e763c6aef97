/*
 * Converts color strings into packed ARGB ints and builds #RRGGBBAA strings from them.
 * parseHexColor strips an optional case-insensitive "css:" prefix and the "#", rejects any non-hex
 * character, then dispatches on digit count. Three and six digits go through Android's
 * Color.parseColor, while four and eight go through parseArgb, which reads alpha last. Bad input
 * yields null instead of an exception. toHexWithAlpha reuses parseHexColor for the RGB part and
 * appends its own alpha byte.
 */
package app.ui.util;

import android.graphics.Color;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class HexColor {

    public static final HexColor INSTANCE = new HexColor();

    public final Integer parseHexColor(String hex) {
        String value = hex != null ? StringsKt.trim(hex).toString() : null;
        if (value == null) {
            value = "";
        }
        if (value.length() == 0) {
            return null;
        }
        if (StringsKt.startsWith(value, "css:", true)) {
            String substring = value.substring(4);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            value = StringsKt.trim(substring).toString();
        }
        // The "#" is added and then removed so that digits holds only the hex body, while value
        // keeps the "#" form that the six-digit case passes to Color.parseColor.
        if (!StringsKt.startsWith(value, "#", false)) {
            value = "#" + value;
        }
        String digits = StringsKt.trim(StringsKt.removePrefix(value, "#")).toString();
        int index = 0;
        for (int len = digits.length(); index < len; index++) {
            char it = digits.charAt(index);
            // ':' follows '9' and 'g' follows 'f', so only 0-9, a-f and A-F pass. An empty body
            // passes the loop and then falls to the default case.
            if (!('0' <= it && it < ':') && !('a' <= it && it < 'g') && !('A' <= it && it < 'G')) {
                return null;
            }
        }

        try {
            switch (digits.length()) {
                case 3:
                    // Example: "abc" becomes "#aabbcc", which Color.parseColor returns as opaque
                    // 0xFFAABBCC.
                    return Color.parseColor("#" + expandShortHex(digits));
                case 4:
                    // Four digits are read as RGBA, matching the RRGGBBAA order used for eight.
                    return parseArgb(expandShortHex(digits));
                case 6:
                    return Color.parseColor(value);
                case 5:
                case 7:
                default:
                    return null;
                case 8:
                    return parseArgb(digits);
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // Doubles each digit, so "abc" becomes "aabbcc".
    private static String expandShortHex(String digits) {
        StringBuilder sb = new StringBuilder(digits.length() * 2);
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            sb.append(c).append(c);
        }
        return sb.toString();
    }

    // Reads RRGGBBAA and returns the color packed as ARGB.
    public final int parseArgb(String hex8) {
        String substring = hex8.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        int red = Integer.parseInt(substring, CharsKt.checkRadix(16));
        String substring2 = hex8.substring(2, 4);
        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
        int green = Integer.parseInt(substring2, CharsKt.checkRadix(16));
        String substring3 = hex8.substring(4, 6);
        Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
        int blue = Integer.parseInt(substring3, CharsKt.checkRadix(16));
        String substring4 = hex8.substring(6, 8);
        Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
        int alpha = Integer.parseInt(substring4, CharsKt.checkRadix(16));
        // Example: "11223344" gives red 0x11, green 0x22, blue 0x33 and alpha 0x44, packed as
        // 0x44112233. An alpha of 0x80 or more makes the int negative, which is how Android stores
        // such colors.
        return red << 16 | (alpha << 24) | (green << 8) | blue;
    }

    public final String toHexWithAlpha(String solidHex, int alpha) {
        Intrinsics.checkNotNullParameter(solidHex, "solidHex");
        Integer parsed = this.parseHexColor(solidHex);
        // The 0xFFFFFF mask drops any alpha from the parsed color. If parseHexColor returns null,
        // Color.parseColor is tried directly and its IllegalArgumentException reaches the caller.
        int rgb = (parsed != null ? (int)parsed : Color.parseColor(StringsKt.startsWith(StringsKt.trim(solidHex).toString(), "#", false) ? StringsKt.trim(solidHex).toString() : "#" + StringsKt.trim(solidHex).toString())) & 16777215;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String pattern = "#%06X%02X";
        // Masking keeps only the low byte of alpha. Example: toHexWithAlpha("abc", 128) formats
        // 0xAABBCC and 0x80 as "#AABBCC80".
        Object[] args = new Object[]{rgb, alpha & 255};
        String formatted = String.format(pattern, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }
}
