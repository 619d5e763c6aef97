// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (XPopup is served by no registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup attached below its anchor (Builder.atView or atPoint), offsetY away, left edges aligned; above the
 * anchor when popupPosition is Top, or when it is unset and only above is there room.
 */
public abstract class AttachPopupView extends BasePopupView {
    private boolean showUpToTarget;

    public AttachPopupView(Context context) {
        super(context);
    }

    /** Whether the popup is placed above its anchor (known once it is laid out). */
    public boolean isShowUpToTarget() {
        return showUpToTarget;
    }

    @Override
    protected int[] positionContent(int width, int height, int contentWidth, int contentHeight) {
        Rect anchor = anchorRect();
        int gap = popupInfo.offsetY;
        showUpToTarget = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && anchor.bottom + gap + contentHeight > height
                        && anchor.top - gap - contentHeight >= 0);
        int y = showUpToTarget ? anchor.top - gap - contentHeight : anchor.bottom + gap;
        return new int[] {clamp(anchor.left, width - contentWidth), clamp(y, height - contentHeight)};
    }

    /** The anchor view's bounds, or the anchor point, in this overlay's coordinates. */
    protected Rect anchorRect() {
        int[] overlay = new int[2];
        getLocationOnScreen(overlay);
        if (popupInfo.atView != null) {
            int[] anchor = new int[2];
            popupInfo.atView.getLocationOnScreen(anchor);
            int left = anchor[0] - overlay[0], top = anchor[1] - overlay[1];
            return new Rect(left, top, left + popupInfo.atView.getWidth(), top + popupInfo.atView.getHeight());
        }
        int x = popupInfo.touchPoint == null ? 0 : (int) popupInfo.touchPoint.x - overlay[0];
        int y = popupInfo.touchPoint == null ? 0 : (int) popupInfo.touchPoint.y - overlay[1];
        return new Rect(x, y, x, y);
    }
}
