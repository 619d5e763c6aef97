/*
 * Parses loosely formatted date strings into LocalDate and renders them again, either as US
 * month/day/year text or as ISO yyyy-MM-dd. Both formatters go through parseDate, so any input it
 * rejects gives null from them too. The US pattern is built once in the static initializer and
 * shared.
 */
package app.ui.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DateFormats {

    public static final DateFormats INSTANCE = new DateFormats();

    public static final DateTimeFormatter usFormatter;

    public static String formatUsDate(String iso) {
        LocalDate date = parseDate(iso);
        return date != null ? date.format(usFormatter) : null;
    }

    public static String toIsoDate(String iso) {
        LocalDate date = parseDate(iso);
        return date != null ? date.toString() : null;
    }

    /**
     * Null, blank or unparsable input returns null, because every parse exception is swallowed.
     * Surrounding whitespace is trimmed first.
     */
    public static LocalDate parseDate(String iso) {
        LocalDate date = null;
        String value = iso != null ? StringsKt.trim(iso).toString() : null;
        if (value == null) {
            value = "";
        }
        if (value.length() == 0) {
            return null;
        }
        try {
            // A value starting with yyyy-MM-dd is parsed from its date part only.
            if (value.length() >= 10 && value.charAt(4) == '-' && value.charAt(7) == '-') {
                // Anything after the tenth character, such as a time suffix, is dropped; an
                // invalid date part still throws and ends as null.
                String datePart = value.substring(0, 10);
                Intrinsics.checkNotNullExpressionValue(datePart, "substring(...)");
                return LocalDate.parse(datePart);
            }
            // Without the yyyy-MM-dd prefix the whole string must be a plain ISO local date,
            // otherwise date stays null.
            date = LocalDate.parse(value);
        } catch (Exception e) {
        }
        return date;
    }

    static {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
        Intrinsics.checkNotNullExpressionValue(formatter, "ofPattern(...)");
        usFormatter = formatter;
    }
}
