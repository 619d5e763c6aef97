// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is served by no registry).
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup's options, set through XPopup.Builder. enableDrag, isLightStatusBar, isRequestFocus and
 * navigationBarColor are kept but change nothing in this stand-in (no drag, no system-bar styling).
 */
public class PopupInfo {
    public boolean autoDismiss = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    public View atView;
    public PointF touchPoint;
    /** null: an attached popup goes below its anchor, or above it when only there is room. */
    public PopupPosition popupPosition;
    public int offsetY;
    /** Milliseconds; 0 or less means the default. */
    public int animationDuration;
    /** Pixels; 0 means unset. */
    public int popupWidth, maxWidth, maxHeight;
    public int navigationBarColor;
    public boolean enableDrag = true, isLightStatusBar, isRequestFocus = true;
    public XPopupCallback xPopupCallback;
}
