/*
 * Holds the theme's lookup tables and resolvers that turn size keys, icon names and icon sources
 * into pixel sizes, text sizes, glyph codepoints, fallback text and image URLs. The key-based
 * getters trim and lower-case with Locale.ROOT, treat null or blank as no key, and return null on
 * a miss so callers can fall back. resolveIconSize chains these lookups with IconNode data.
 * resolveIconUrl passes absolute http(s) URLs through and builds CDN URLs from bare names. Every
 * table is filled once in the static initializer.
 */
package app.ui.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.node.IconNode;

public final class IconTheme {

    /**
     * Returned by getRevision; it starts at zero.
     */
    public static volatile int REVISION;

    /**
     * Maps a size key to an icon size, read by getIconSize and through it by resolveIconSize.
     */
    public static final Map ICON_SIZES;

    /**
     * Body, title and caption tables are chosen by getTextSize according to textType.
     */
    public static final Map BODY_SIZES;

    public static final Map TITLE_SIZES;

    public static final Map CAPTION_SIZES;

    /**
     * Margin, padding and width tables back getMarginPx, getPaddingPx and getWidthPx.
     */
    public static final Map MARGIN_PX;

    public static final Map PADDING_PX;

    public static final Map WIDTH_PX;

    /**
     * Maps icon names to codepoints. Lookups use lower-cased names, so only lower-case catalog
     * keys can be found.
     */
    public static final Map GLYPHS;

    /**
     * Short text used by getFallbackGlyph for known names.
     */
    public static final Map FALLBACK_GLYPHS;
    public static volatile float DEFAULT_BASE_TEXT_SIZE;
    public static volatile int DEFAULT_ICON_SIZE;

    public static final IconTheme INSTANCE = new IconTheme();

    public final int getRevision() {
        return REVISION;
    }

    public final float getBaseTextSize() {
        return DEFAULT_BASE_TEXT_SIZE;
    }

    /**
     * Uri.encode escapes the trimmed name so that spaces or slashes stay inside one path segment,
     * so "my icon" becomes "my%20icon". An empty name still yields a path with nothing before
     * ".png".
     */
    public final String buildIconUrl(String iconName) {
        Intrinsics.checkNotNullParameter(iconName, "iconName");
        String trimmed = StringsKt.trim(iconName).toString();
        if (((CharSequence)trimmed).length() == 0) {
            return "https://cdn.example/render_icons/.png";
        } else {
            String encoded = Uri.encode(trimmed);
            return "https://cdn.example/render_icons/" + encoded + ".png";
        }
    }

    /**
     * Example: " LG " becomes "lg" and returns 28, while an unknown key returns null.
     */
    public final Integer getIconSize(String sizeKey) {
        if (sizeKey != null) {
            String it = StringsKt.trim(sizeKey).toString();
            if (it != null) {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                String k = StringsKt.isBlank(it) ? null : it;
                if (k != null) {
                    return (Integer)ICON_SIZES.get(k);
                }
            }
        }

        return null;
    }

    /**
     * Example: "MD" returns 32.
     */
    public final Integer getWidthPx(String widthKey) {
        if (widthKey != null) {
            String it = StringsKt.trim(widthKey).toString();
            if (it != null) {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                String k = StringsKt.isBlank(it) ? null : it;
                if (k != null) {
                    return (Integer)WIDTH_PX.get(k);
                }
            }
        }

        return null;
    }

    /**
     * Example: "sm" returns 14, while getMarginPx returns 16 for the same key.
     */
    public final Integer getPaddingPx(String key) {
        if (key != null) {
            String it = StringsKt.trim(key).toString();
            if (it != null) {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                String k = StringsKt.isBlank(it) ? null : it;
                if (k != null) {
                    return (Integer)PADDING_PX.get(k);
                }
            }
        }

        return null;
    }

    public final Integer getMarginPx(String key) {
        if (key != null) {
            String it = StringsKt.trim(key).toString();
            if (it != null) {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                String k = StringsKt.isBlank(it) ? null : it;
                if (k != null) {
                    return (Integer)MARGIN_PX.get(k);
                }
            }
        }

        return null;
    }

    /**
     * The lookup key is lower-cased, but a miss returns the trimmed original with its case kept. A
     * blank or null name gives "?". Examples: "Calendar" gives "D" and "Star " gives "Star".
     */
    public final String getFallbackGlyph(String iconName) {
        String key;
        if (iconName == null) {
            key = null;
        } else {
            String it = StringsKt.trim(iconName).toString();
            if (it == null) {
                key = null;
            } else {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                key = it;
            }
        }

        if (key == null) {
            // "" matches no fallback entry, so null input always reaches the miss branch.
            key = "";
        }

        String glyph = (String)FALLBACK_GLYPHS.get(key);
        if (glyph != null) {
            return glyph;
        } else {
            String text = iconName;
            if (iconName != null) {
                text = StringsKt.trim(iconName).toString();
            }

            if (text == null) {
                text = "";
            }

            if (StringsKt.isBlank((CharSequence)text)) {
                text = "?";
            }

            return text;
        }
    }

    public final Integer getGlyph(String iconName) {
        if (iconName != null) {
            String it = StringsKt.trim(iconName).toString();
            if (it != null) {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                String k = StringsKt.isBlank(it) ? null : it;
                if (k != null) {
                    return (Integer)GLYPHS.get(k);
                }
            }
        }

        return null;
    }

    // Explicit size first, then the size key, then the style width, then the default.
    public final int resolveIconSize(IconNode icon) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Integer sizeDp = icon.getSizeDp();
        if (sizeDp != null) {
            // A zero or negative explicit size counts as absent, so sizeDp 0 with size key "xl"
            // resolves to 32.
            if (sizeDp <= 0) {
                sizeDp = null;
            }

            if (sizeDp != null) {
                return sizeDp;
            }
        }

        // The size key goes through ICON_SIZES.
        Integer keyedSize = this.getIconSize(icon.getSize());
        if (keyedSize != null) {
            return keyedSize;
        } else {
            Integer width = icon.getStyle().getWidth();
            // A non-positive style width is ignored as well, leaving the default of 16.
            if (width != null && width > 0) {
                return width;
            }

            return DEFAULT_ICON_SIZE;
        }
    }

    /**
     * textType is lower-cased but not trimmed. "title" and "caption" select their own tables, and
     * any other type uses the body table. Examples: ("lg", "Title") gives 18.0, ("lg", "caption")
     * gives 11.0, and ("2xl", "body") gives null because the body table has no 2xl.
     */
    public final Float getTextSize(String fontSize, String textType) {
        Intrinsics.checkNotNullParameter(textType, "textType");
        if (fontSize != null) {
            String it = StringsKt.trim(fontSize).toString();
            if (it != null) {
                it = it.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                String key = StringsKt.isBlank(it) ? null : it;
                if (key != null) {
                    it = textType.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(it, "toLowerCase(...)");
                    String type = it;
                    if (Intrinsics.areEqual(type, "title")) {
                        return (Float)TITLE_SIZES.get(key);
                    } else {
                        return Intrinsics.areEqual(type, "caption") ? (Float)CAPTION_SIZES.get(key) : (Float)BODY_SIZES.get(key);
                    }
                }
            }
        }

        return null;
    }

    public final String resolveIconUrl(String srcOrName) {
        Intrinsics.checkNotNullParameter(srcOrName, "srcOrName");
        String value = StringsKt.trim(srcOrName).toString();
        // A blank source returns the empty string instead of a CDN URL.
        if (((CharSequence)value).length() == 0) {
            return value;
        } else if (StringsKt.startsWith(value, "http://", true) || StringsKt.startsWith(value, "https://", true)) {
            return value;
        } else {
            // Each suffix is removed at most once and matched by case, so ".Png" stays in the
            // name. Example: "globe.png" leads to buildIconUrl("globe").
            value = StringsKt.removeSuffix(value, ".png");
            value = StringsKt.removeSuffix(value, ".PNG");
            return this.buildIconUrl(value);
        }
    }

    static {
        ICON_SIZES = MapsKt.mapOf(TuplesKt.to("2xs", 8), TuplesKt.to("xs", 12), TuplesKt.to("sm", 16), TuplesKt.to("md", 20), TuplesKt.to("lg", 28), TuplesKt.to("xl", 32), TuplesKt.to("2xl", 36), TuplesKt.to("3xl", 40), TuplesKt.to("4xl", 44), TuplesKt.to("textarea", 10), TuplesKt.to("button_flat", 8));
        BODY_SIZES = MapsKt.mapOf(TuplesKt.to("xs", 12.0F), TuplesKt.to("sm", 13.0F), TuplesKt.to("md", 14.0F), TuplesKt.to("lg", 15.0F), TuplesKt.to("xl", 16.0F));
        TITLE_SIZES = MapsKt.mapOf(TuplesKt.to("sm", 15.0F), TuplesKt.to("md", 16.0F), TuplesKt.to("lg", 18.0F), TuplesKt.to("xl", 20.0F), TuplesKt.to("2xl", 24.0F), TuplesKt.to("3xl", 26.0F), TuplesKt.to("4xl", 28.0F), TuplesKt.to("5xl", 32.0F));
        CAPTION_SIZES = MapsKt.mapOf(TuplesKt.to("sm", 8.0F), TuplesKt.to("md", 10.0F), TuplesKt.to("lg", 11.0F));
        MARGIN_PX = MapsKt.mapOf(TuplesKt.to("sm", 16), TuplesKt.to("md", 18), TuplesKt.to("lg", 20), TuplesKt.to("xl", 22), TuplesKt.to("2xl", 24), TuplesKt.to("3xl", 26));
        PADDING_PX = MapsKt.mapOf(TuplesKt.to("sm", 14), TuplesKt.to("md", 16), TuplesKt.to("lg", 18), TuplesKt.to("xl", 20), TuplesKt.to("2xl", 24), TuplesKt.to("3xl", 32));
        WIDTH_PX = MapsKt.mapOf(TuplesKt.to("3xs", 22), TuplesKt.to("2xs", 24), TuplesKt.to("xs", 26), TuplesKt.to("sm", 28), TuplesKt.to("md", 32), TuplesKt.to("lg", 36), TuplesKt.to("xl", 40), TuplesKt.to("2xl", 44), TuplesKt.to("3xl", 48));
        // Codepoints are copied into a new LinkedHashMap, so later edits to GLYPHS do not touch
        // the catalog's map.
        Map glyphs = (Map)(new LinkedHashMap());
        glyphs.putAll(IconGlyphCatalog.Companion.getCodepoints());
        GLYPHS = glyphs;
        FALLBACK_GLYPHS = MapsKt.mapOf(TuplesKt.to("chevron-down", "\u25be"), TuplesKt.to("chevron-right", ">"), TuplesKt.to("external-link", "[]"), TuplesKt.to("globe", "*"), TuplesKt.to("maps", "M"), TuplesKt.to("reload", "R"), TuplesKt.to("suitcase", "S"), TuplesKt.to("check-circle", "OK"), TuplesKt.to("empty-circle", "O"), TuplesKt.to("confetti", "*"), TuplesKt.to("calendar", "D"));
        DEFAULT_BASE_TEXT_SIZE = 14.0F;
        DEFAULT_ICON_SIZE = 16;
    }
}
