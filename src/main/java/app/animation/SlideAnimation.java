/*
 * Slides a view along one axis between its resting translation and a spot just outside its
 * parent's measured bounds. The axis and side come from the direction inherited from
 * ViewAnimation. captureState has to run first. It records the resting translation in originalX
 * and originalY, moves the view offscreen and stores that spot in offsetX and offsetY. slideIn
 * then animates the view out to the offscreen spot, and slideBack animates it back to the recorded
 * resting translation.
 */
package app.animation;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.effect.AnimationType;
import app.interpolator.AnimationInterpolator;

public class SlideAnimation extends ViewAnimation {
    /**
     * The translation the view had when captureState ran; slideBack animates back to these values.
     */
    public float originalX;
    public float originalY;
    /**
     * The offscreen translation; captureState sets it and slideIn overwrites it.
     */
    public float offsetX;
    public float offsetY;

    public SlideAnimation(View view, int duration, AnimationType animationType) {
        super(view, duration, animationType);
    }

    /**
     * Places the view just past the parent edge named by the direction and keeps any translation
     * it already had. Example: with top 100, bottom 300 and parent height 800, TranslateFromTop
     * adds -300 so the bottom edge sits at 0, and TranslateFromBottom adds 700 so the top edge
     * sits at 800. Any other direction leaves the view where it is.
     */
    private void moveOffscreen() {
        switch (this.direction) {
            case TranslateFromTop:
                view.setTranslationY(-view.getBottom() + view.getTranslationY());
                return;
            case TranslateFromBottom:
                view.setTranslationY(((View) view.getParent()).getMeasuredHeight() - view.getTop() + view.getTranslationY());
                return;
            case TranslateFromLeft:
                view.setTranslationX(-view.getRight() + view.getTranslationX());
                return;
            case TranslateFromRight:
                view.setTranslationX(((View) view.getParent()).getMeasuredWidth() - view.getLeft() + view.getTranslationX());
                return;
        }
    }

    @Override
    public void slideIn() {
        ViewPropertyAnimator animator = null;
        if (cancelled) {
            return;
        }
        // These targets ignore the current translation, so each is measured from the layout slot
        // alone. A direction outside these four leaves animator null, and nothing runs.
        switch (this.direction) {
            case TranslateFromTop:
                offsetY = -view.getBottom();
                animator = view.animate().translationY(offsetY);
                break;
            case TranslateFromBottom:
                offsetY = ((View) view.getParent()).getMeasuredHeight() - view.getTop();
                animator = view.animate().translationY(offsetY);
                break;
            case TranslateFromLeft:
                offsetX = -view.getRight();
                animator = view.animate().translationX(offsetX);
                break;
            case TranslateFromRight:
                offsetX = ((View) view.getParent()).getMeasuredWidth() - view.getLeft();
                animator = view.animate().translationX(offsetX);
                break;
        }
        if (animator != null) {
            // This direction runs at 80% of the configured duration
            configure(animator.setInterpolator(new AnimationInterpolator()).setDuration((long) (duration * 0.8d)).withLayer()).start();
        }
    }

    @Override
    public  void slideBack() {
        ViewPropertyAnimator animator;
        switch (this.direction) {
            case TranslateFromLeft:
            case TranslateFromRight:
                animator = view.animate().translationX(originalX);
                break;
            case TranslateFromTop:
            case TranslateFromBottom:
                animator = view.animate().translationY(originalY);
                break;
            default:
                animator = null;
                break;
        }
        if (animator != null) {
            animator.setInterpolator(new AnimationInterpolator()).setDuration(duration).withLayer().start();
        }
        Log.e("part", "start: " + view.getTranslationY() + "  endy: " + originalY);
    }

    /**
     * Returns early once stateCaptured is set, so a later call cannot replace the recorded resting
     * translation with an offscreen one.
     */
    @Override
    public void captureState() {
        if (stateCaptured) {
            return;
        }
        originalX = view.getTranslationX();
        originalY = view.getTranslationY();
        moveOffscreen();
        offsetX = view.getTranslationX();
        offsetY = view.getTranslationY();
    }
}
