// Stand-in for XPopup's com.lxj.xpopup.enums.PopupStatus (XPopup is served by no registry).
package com.lxj.xpopup.enums;

/** Where a popup is in its show/dismiss cycle. */
public enum PopupStatus { Show, Showing, Dismiss, Dismissing }
