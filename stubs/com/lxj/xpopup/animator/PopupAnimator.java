// Stand-in for XPopup's com.lxj.xpopup.animator.PopupAnimator (XPopup is served by no registry).
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Animates a popup's content in when it is shown (a popup returns one from getPopupAnimator()). */
public abstract class PopupAnimator {
    public final View targetView;
    public final int animationDuration;
    public final PopupAnimation popupAnimation;

    protected PopupAnimator(View targetView, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = targetView;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    /** Puts the target in its start state and animates it to its shown state. */
    public abstract void animateShow();
}
