/*
 * Chooses the active style and its widget JSON by combining the built-in list from BuiltinStyles
 * with values kept in the "dynamic_style_json_overrides" SharedPreferences file. resolveStyleId
 * prefers the last saved id if it still names a built-in style, and resolveStyleJson prefers a
 * saved override JSON over the built-in one. Blank stored strings count as absent, and both
 * resolvers return "" rather than null when nothing matches.
 */
package style.dynamic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.core.BuiltinStyles;

import kotlin.collections.CollectionsKt;

public final class DynamicStyleManager {

    public static final DynamicStyleManager INSTANCE = new DynamicStyleManager();

    public static String resolveStyleId(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String last = getLastStyleId(ctx);
        if (last != null && !StringsKt.isBlank(last)) {
            List styles = BuiltinStyles.INSTANCE.getStyles();
            // An empty list skips the scan and falls through to the first-style default below.
            if (styles == null || !styles.isEmpty()) {
                Iterator iterator = styles.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(((BuiltinStyles.DynamicStyleOption) iterator.next()).getStyleId(), last)) {
                        return last;
                    }
                }
            }
        }
        // Example: a saved "b" with styles [a, b] was returned above; a saved "z" lands here and
        // yields "a"; with no styles the result is "".
        BuiltinStyles.DynamicStyleOption first = (BuiltinStyles.DynamicStyleOption) CollectionsKt.firstOrNull(BuiltinStyles.INSTANCE.getStyles());
        String styleId = first != null ? first.getStyleId() : null;
        return styleId == null ? "" : styleId;
    }

    public static String resolveStyleJson(Context ctx, String styleId) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(styleId, "styleId");
        // An override wins even for an id that is not in the built-in list.
        String override = getOverrideJson(ctx, styleId);
        if (override != null && !StringsKt.isBlank(override)) {
            return override;
        }
        // The first style with a matching id is used; a missing id or a null JSON gives "".
        Iterator iterator = BuiltinStyles.INSTANCE.getStyles().iterator();
        Object obj = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Intrinsics.areEqual(((BuiltinStyles.DynamicStyleOption) next).getStyleId(), styleId)) {
                obj = next;
                break;
            }
        }
        BuiltinStyles.DynamicStyleOption styleOption = (BuiltinStyles.DynamicStyleOption) obj;
        String styleWidgetJson = styleOption != null ? styleOption.getStyleWidgetJson() : null;
        return styleWidgetJson == null ? "" : styleWidgetJson;
    }

    public static String getLastStyleId(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = prefs(ctx).getString("last_style_id", null);
        if (string == null || StringsKt.isBlank(string)) {
            return null;
        }
        return string;
    }

    public static void saveLastStyleId(Context ctx, String styleId) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(styleId, "styleId");
        if (StringsKt.isBlank(styleId)) {
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs(ctx).edit().putString("last_style_id", styleId).apply();
    }

    public static String getOverrideJson(Context ctx, String styleId) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(styleId, "styleId");
        String string = prefs(ctx).getString(overrideKey(styleId), null);
        if (string == null || StringsKt.isBlank(string)) {
            return null;
        }
        return string;
    }

    /**
     * A blank json is still stored, but getOverrideJson reads it back as null, so saving one makes
     * resolveStyleJson fall back to the built-in JSON.
     */
    public static void saveOverrideJson(Context ctx, String styleId, String json) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(styleId, "styleId");
        Intrinsics.checkNotNullParameter(json, "json");
        if (StringsKt.isBlank(styleId)) {
            return;
        }
        prefs(ctx).edit().putString(overrideKey(styleId), json).apply();
    }

    public static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("dynamic_style_json_overrides", 0);
    }

    /**
     * Example: "dark" maps to "override_dark", which keeps override keys apart from
     * "last_style_id" in the same file.
     */
    public static String overrideKey(String styleId) {
        return "override_" + styleId;
    }
}
