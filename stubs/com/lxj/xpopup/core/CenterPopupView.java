// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (XPopup is served by no registry).
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

/** A popup centred in the window, at most 80% of the app width unless a max width is set. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth > 0 ? popupInfo.maxWidth : (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
