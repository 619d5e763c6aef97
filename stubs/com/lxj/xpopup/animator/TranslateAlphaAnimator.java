// Stand-in for XPopup's com.lxj.xpopup.animator.TranslateAlphaAnimator (XPopup is served by no registry).
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Slides the content in from a little above (or below) its place while fading it in. */
public class TranslateAlphaAnimator extends PopupAnimator {
    public TranslateAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void animateShow() {
        float distance = targetView.getHeight() / 2f;
        targetView.setAlpha(0f);
        targetView.setTranslationY(popupAnimation == PopupAnimation.TranslateAlphaFromTop ? -distance : distance);
        targetView.animate().alpha(1f).translationY(0f).setDuration(animationDuration).start();
    }
}
