/*
 * Keeps every floating window in one static map keyed by tag, and normalizeTag turns a null tag
 * into "default" on each access. addFloat creates a window only when its tag is unused, and the
 * window joins the map only after FloatAddListener sees a successful result. Lookups, visibility
 * changes and removal then go through getFloatView or the map. setVisible fills in default
 * arguments before handing off to setFloatVisible.
 */
package floatwindow2;

import android.content.Context;

import com.lzf.easyfloat.data.FloatConfig;

import floatwindow.callback.FloatCallbackSet;
import floatwindow.ui.EasyFloatLogger;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * 悬浮窗管理器
 */
public final class FloatManager {
    public static final FloatManager instance = new FloatManager();

    // 所有悬浮窗的管理集合
    public static final ConcurrentHashMap<String, FloatWindow> floatViews = new ConcurrentHashMap<>();

    public final boolean containsFloat(FloatConfig config) {
        // Writes the normalized tag back into the config, so a null tag becomes "default" here and
        // FloatAddListener later stores the window under that same key.
        config.setFloatTag(normalizeTag(config.getFloatTag()));
        return floatViews.containsKey(config.getFloatTag());
    }

    public final void addFloat(Context context, FloatConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        if (!containsFloat(config)) {
            FloatWindow floatWindow = new FloatWindow(context, config);
            floatWindow.createWindow(new FloatAddListener(config, floatWindow));
        } else {
            config.getCallbacks();
            // A duplicate tag is reported to the caller's create-result callback as a failure with
            // a message and no view; any null link in the callback chain just skips the call.
            FloatCallbackSet floatCallbacks = config.getFloatCallbacks();
            if (floatCallbacks != null) {
                FloatCallbackSet.Listeners listeners = floatCallbacks.getListeners();
                if (listeners != null) {
                    Function3 createResult = listeners.getCreateResult();
                    if (createResult != null) {
                        createResult.invoke(Boolean.FALSE, "Tag exception. You need to set different EasyFloat tag.", null);
                    }
                }
            }
            // The warning is logged whether or not a callback was set.
            EasyFloatLogger.INSTANCE.warn("Tag exception. You need to set different EasyFloat tag.");
        }
    }

    public final Unit updateFloatShow(String tag, boolean show) {
        FloatWindow it = getFloatView(tag);
        if (it == null) {
            return null;
        }
        if (show) {
            it.remove(show);
        } else {
            it.exit();
        }
        return Unit.INSTANCE;
    }

    public final FloatWindow getFloatView(String tag) {
        return floatViews.get(normalizeTag(tag));
    }

    public final String normalizeTag(String tag) {
        return tag == null ? "default" : tag;
    }

    public final ConcurrentHashMap getFloatViews() {
        return floatViews;
    }

    public final FloatWindow removeFloat(String tag) {
        return floatViews.remove(normalizeTag(tag));
    }

    public final Unit setFloatVisible(boolean visible, String tag, boolean needShow) {
        FloatWindow it = getFloatView(tag);
        if (it == null) {
            return null;
        }
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        it.setVisible(visible ? 0 : 8, needShow);
        return Unit.INSTANCE;
    }

    // Fills in default values for the arguments flagged in mask
    public static Unit setVisible(FloatManager floatManager, boolean visible, String tag, boolean needShow, int mask, Object marker) {
        // Bit 2 marks tag as defaulted, so it becomes null and then "default"; bit 4 marks
        // needShow as defaulted and looks it up under that tag. Mask 6 with no window under
        // "default" gives needShow true.
        if ((mask & 2) != 0) {
            tag = null;
        }
        if ((mask & 4) != 0) {
            FloatWindow floatView = floatManager.getFloatView(tag);
            if (floatView != null) {
                FloatConfig config = floatView.getConfig();
                if (config != null) {
                    // needShow comes from the window's own config when there is one, and is true
                    // when the window or its config is missing.
                    needShow = config.getNeedShow$easyfloat_release();
                } else {
                    needShow = true;
                }
            } else {
                needShow = true;
            }
        }
        return floatManager.setFloatVisible(visible, tag, needShow);
    }
}
