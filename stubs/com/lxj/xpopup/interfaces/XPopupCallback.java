// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (XPopup is served by no registry).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Told when a popup has been dismissed (set by XPopup.Builder.setPopupCallback). */
public interface XPopupCallback {
    void onDismiss(BasePopupView popupView);
}
