// Stand-in for XPopup's com.lxj.xpopup.interfaces.SimpleCallback (XPopup is served by no registry).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** An XPopupCallback that does nothing, for overriding only the calls one needs. */
public class SimpleCallback implements XPopupCallback {
    @Override
    public void onDismiss(BasePopupView popupView) {}
}
