// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (XPopup is served by no registry).
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

/** A popup across the bottom of the window, as wide as the app unless a width is set. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupWidth() {
        return popupInfo.popupWidth > 0 ? popupInfo.popupWidth : XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int[] positionContent(int width, int height, int contentWidth, int contentHeight) {
        return new int[] {(width - contentWidth) / 2, height - contentHeight};
    }
}
