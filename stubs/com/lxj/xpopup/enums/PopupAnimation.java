// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (XPopup is served by no registry).
package com.lxj.xpopup.enums;

/** Entry animations: slide in (from above or below) while fading in. */
public enum PopupAnimation { TranslateAlphaFromTop, TranslateAlphaFromBottom }
