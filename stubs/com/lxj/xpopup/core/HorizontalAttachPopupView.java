// Stand-in for XPopup's com.lxj.xpopup.core.HorizontalAttachPopupView (XPopup is served by no registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup beside its anchor, vertically centred on it: to the right, or to the left when popupPosition is Left
 * or when it is unset and there is no room on the right.
 */
public abstract class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int[] positionContent(int width, int height, int contentWidth, int contentHeight) {
        Rect anchor = anchorRect();
        boolean left = popupInfo.popupPosition == PopupPosition.Left
                || (popupInfo.popupPosition != PopupPosition.Right && anchor.right + contentWidth > width);
        int x = left ? anchor.left - contentWidth : anchor.right;
        return new int[] {clamp(x, width - contentWidth), clamp(anchor.centerY() - contentHeight / 2, height - contentHeight)};
    }
}
