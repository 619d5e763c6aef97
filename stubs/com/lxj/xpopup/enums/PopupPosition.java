// Stand-in for XPopup's com.lxj.xpopup.enums.PopupPosition (XPopup is served by no registry).
package com.lxj.xpopup.enums;

/** Which side of its anchor an attached popup goes to; null lets the popup pick the side with room. */
public enum PopupPosition { Left, Right, Top, Bottom }
