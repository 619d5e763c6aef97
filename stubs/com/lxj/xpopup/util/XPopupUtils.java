// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils (XPopup is served by no registry).
package com.lxj.xpopup.util;

import android.content.Context;

/** Screen helpers for popups. */
public final class XPopupUtils {
    private XPopupUtils() {}

    /** The app window's width in pixels. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
