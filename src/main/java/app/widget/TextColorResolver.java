/*
 * Turns a colour token string into a colour int for widget text. resolveTextColor tries named text
 * colours first (only for the Caption, Text and Title text types), then an IconTheme glyph lookup,
 * then a hex parse. If all three fail, it falls back to the primary text colour and logs the
 * unknown token. The three getters pass catalog tokens through the same path with the Text type.
 */
package app.widget;

import android.content.Context;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.ui.util.HexColor;
import app.ui.util.IconGlyphCatalog;
import app.ui.util.IconTheme;

import app.common.AppLogger;

public final class TextColorResolver {
  public static final TextColorResolver INSTANCE = new TextColorResolver();

  public final int getDefaultTextColor() {
    return IconGlyphCatalog.TEXT_PRIMARY.getColor();
  }

  public final int getPrimaryTextColor(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return resolveTextColor(context, IconGlyphCatalog.TEXT_PRIMARY.getToken(), "Text");
  }

  public final int getThirdTextColor(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return resolveTextColor(context, IconGlyphCatalog.TEXT_THIRD.getToken(), "Text");
  }

  public final int getWhiteTextColor(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return resolveTextColor(context, IconGlyphCatalog.TEXT_WHITE.getToken(), "Text");
  }

  public final int resolveTextColor(Context context, String str, String str2) {
    String strValueOf;
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(str2, "textType");
    // Null and whitespace-only tokens both become an empty string and get the default colour
    // without any log entry.
    if (str != null) {
      strValueOf = StringsKt.trim(str).toString();
    } else {
      strValueOf = null;
    }
    if (strValueOf == null) {
      strValueOf = "";
    }
    if (strValueOf.length() == 0) {
      return getDefaultTextColor();
    }
    // Named colours are skipped for other text types. For example, "primary" with type "Body" goes
    // on to the glyph and hex lookups.
    if (isTextType(str2)) {
      Number numberParseNamedColor = parseNamedColor(strValueOf);
      if (numberParseNamedColor != null) {
        return numberParseNamedColor.intValue();
      }
    }
    // The glyph lookup runs before hex parsing, so a token it knows wins even if that token also
    // reads as a hex colour.
    Number glyph = IconTheme.INSTANCE.getGlyph(strValueOf);
    if (glyph != null) {
      return glyph.intValue();
    }
    Number hexColor = HexColor.INSTANCE.parseHexColor(strValueOf);
    if (hexColor != null) {
      return hexColor.intValue();
    }
    AppLogger.instance.logVerboseTagged("DynamicWidgetTextColors", "Unknown text color token: " + strValueOf + ", textType=" + str2);
    return getDefaultTextColor();
  }

  public final Integer parseNamedColor(String str) {
    // Lower-casing with Locale.ROOT makes the match case-insensitive and independent of the device
    // locale, so "Primary" and "PRIMARY" both give the primary colour.
    String lowerCase = str.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
    if (Intrinsics.areEqual(lowerCase, "primary")) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_PRIMARY.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, "secondary")) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_SECONDARY.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, "third")) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_THIRD.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, "fourth")) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_FOURTH.getColor());
    }
    // After the fixed words, the catalog's own tokens are accepted too, including the white token,
    // which has no plain word.
    if (Intrinsics.areEqual(lowerCase, IconGlyphCatalog.TEXT_PRIMARY.getToken())) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_PRIMARY.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, IconGlyphCatalog.TEXT_SECONDARY.getToken())) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_SECONDARY.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, IconGlyphCatalog.TEXT_THIRD.getToken())) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_THIRD.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, IconGlyphCatalog.TEXT_FOURTH.getToken())) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_FOURTH.getColor());
    }
    if (Intrinsics.areEqual(lowerCase, IconGlyphCatalog.TEXT_WHITE.getToken())) {
      return Integer.valueOf(IconGlyphCatalog.TEXT_WHITE.getColor());
    }
    return null;
  }

  public final boolean isTextType(String str) {
    // Compares hash codes first and then calls equals, so matching stays exact and case-sensitive:
    // "text" is not a text type.
    int iHashCode = str.hashCode();
    if (iHashCode == -2077740602) {
      if (str.equals("Caption")) {
        return true;
      }
    } else if (iHashCode == 2603341) {
      if (str.equals("Text")) {
        return true;
      }
    } else if (iHashCode == 80818744 && str.equals("Title")) {
      return true;
    }
    return false;
  }
}
