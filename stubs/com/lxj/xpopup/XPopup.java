// Stand-in for XPopup's com.lxj.xpopup.XPopup (XPopup is served by no registry): the Builder that sets a popup's
// options and hands them to the popup given to asCustom.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public final class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        /**
         * The context is ignored in this stub, unlike XPopup, whose Builder keeps the context it
         * is given.
         */
        public Builder(Context context) {}

        public Builder animationDuration(int millis) { popupInfo.animationDuration = millis; return this; }
        public Builder atPoint(PointF screenPoint) { popupInfo.touchPoint = screenPoint; return this; }
        public Builder atView(View anchor) { popupInfo.atView = anchor; return this; }
        public Builder autoDismiss(Boolean autoDismiss) { popupInfo.autoDismiss = autoDismiss; return this; }
        public Builder dismissOnBackPressed(Boolean dismiss) { popupInfo.dismissOnBackPressed = dismiss; return this; }
        public Builder dismissOnTouchOutside(Boolean dismiss) { popupInfo.dismissOnTouchOutside = dismiss; return this; }
        public Builder enableDrag(boolean enableDrag) { popupInfo.enableDrag = enableDrag; return this; }
        public Builder hasShadowBg(Boolean hasShadowBg) { popupInfo.hasShadowBg = hasShadowBg; return this; }
        public Builder isDestroyOnDismiss(boolean destroy) { popupInfo.isDestroyOnDismiss = destroy; return this; }
        public Builder isLightStatusBar(boolean light) { popupInfo.isLightStatusBar = light; return this; }
        public Builder isRequestFocus(boolean requestFocus) { popupInfo.isRequestFocus = requestFocus; return this; }
        public Builder maxHeight(int pixels) { popupInfo.maxHeight = pixels; return this; }
        public Builder maxWidth(int pixels) { popupInfo.maxWidth = pixels; return this; }
        public Builder navigationBarColor(int color) { popupInfo.navigationBarColor = color; return this; }
        public Builder offsetY(int pixels) { popupInfo.offsetY = pixels; return this; }
        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }
        public Builder popupWidth(int pixels) { popupInfo.popupWidth = pixels; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** Gives the options to the popup; show() then shows it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
