/*
 * Drives the show/hide transition between a scene view and the workspace through one progress
 * value, where 1 means the scene is fully shown and 0 means it is hidden. bind stores three views
 * and installs scroll listeners on both the scene view and the workspace. Each listener maps drag
 * distance to setProgress and, on release, picks animateToStart or animateToEnd from the fling
 * velocity or the current progress. setProgress slides the scene and the workspace by
 * complementary offsets and, while the overlay is visible, sets the blur to the same percent.
 * Animations drive the progress property through setProgress and refuse to start while another is
 * running.
 */
package com.android.mag.selronia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.Keep;

import com.android.mag.common.BackGroundBlurView;
import com.android.maglauncher.Workspace;

import config.AppConfig;

import core.AnimatorSetProvider;

public class SelroNiaTransitionController {

    public BackGroundBlurView blurView;

    public final DecelerateQuintInterpolator interpolator = new DecelerateQuintInterpolator();

    public Workspace workspace;

    /**
     * Last release velocity in pixels per second, read by computeDuration and reset to 0 when an
     * animation ends.
     */
    public float velocity;

    /**
     * Set once an animation starts; while it is true, both animate methods return without doing
     * anything.
     */
    public boolean animating;

    public SelroNiaView sceneView;

    public float progress = 1.0f;

    /**
     * Read once at construction: the pixel distance the scene and the workspace travel across a
     * full transition.
     */
    public final float translationScale = AppConfig.transitionDistance;

    /**
     * Quintic ease-out: (t-1)^5 + 1 maps 0 to 0, 1 to 1 and 0.5 to 0.96875, so most of the motion
     * happens early.
     */
    public static class DecelerateQuintInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            float shifted = input - 1.0f;
            return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
        }
    }

    public void animateToStart() {
        float current = this.progress;
        if (current != 0.0f) {
            if (!this.animating) {
                // The distance still to travel sets the duration scale, floored at 0.2, doubled
                // and capped at 1: from progress 0.3 the scale is 0.6, and anything at or above
                // 0.5 gets 1.
                float scale = Math.min(Math.max(0.2f, current) * 2.0f, 1.0f);
                long duration = computeDuration(scale);
                AnimatorSet set = AnimatorSetProvider.createAnimatorSet();
                // Animating the property named "progress" calls setProgress on every frame.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this,
                        "progress", progress, 0.0f);
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                set.play(animator);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        velocity = 0.0f;
                        animating = false;
                        sceneView.onSceneHidden();
                        // 4 is View.INVISIBLE. The scene hides only after the slide finishes, and
                        // the next setProgress call makes it visible again.
                        sceneView.setVisibility(4);
                    }
                });
                set.start();
            }
        }
    }

    public void animateToEnd() {
        float current = this.progress;
        if (current != 1.0f) {
            if (!this.animating) {
                // Mirrors animateToStart, using the distance left to 1: from progress 0.7 the
                // scale is 0.6.
                float scale = Math.min(Math.max(0.2f, 1.0f - current) * 2.0f, 1.0f);
                long duration = computeDuration(scale);
                AnimatorSet set = AnimatorSetProvider.createAnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(this,
                        "progress", progress, 1.0f);
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                set.play(animator);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        velocity = 0.0f;
                        animating = false;
                        sceneView.onSceneShown();
                    }
                });
                set.start();
            }
        }
    }

    // Faster release velocity shortens the animation, clamped to 220..520 ms
    public final long computeDuration(float progress) {
        // The argument is the scale chosen by the caller. At scale 0.6 with zero velocity, 1.15 *
        // 420 * 0.6 truncates to 289 ms; at 4200 px/s or faster, the factor drops to 0.75, giving
        // 189, which is raised to 220.
        long duration = (long) ((1.15f - Math.min(Math.abs(velocity), 4200.0f) / 4200.0f * 0.39999998f) * 420.0f * progress);
        return Math.min(520, Math.max(220, duration));
    }

    public boolean isFullyShown() {
        return progress == 1.0f;
    }

    public void setBlurPercent(float percent) {
        blurView.setViewPercent(percent);
    }

    public void bind(
            SelroNiaView selroNiaView,
            Workspace workspace,
            BackGroundBlurView backGroundBlurView
    ) {
        sceneView = selroNiaView;
        this.workspace = workspace;
        blurView = backGroundBlurView;
        selroNiaView.setVisibility(View.VISIBLE);
        // The scene view reports the fraction of a leftward drag, so dragging left lowers
        // progress: a fraction of 0.25 gives 0.75.
        sceneView.setHorizontalScrollListener(new HorizontalScrollListener() {
            @Override
            public void onHorizontalScroll(float deltaX) {
                setProgress(1.0f - deltaX);
            }

            @Override
            public void onScrollReleased(float deltaX) {
                // A release faster than 1400 px/s decides by direction, with leftward hiding the
                // scene. A slower release settles by position, hiding below 0.72: a slow release
                // at 0.8 shows the scene fully.
                velocity = deltaX;
                boolean isLeft = deltaX < -1400;
                boolean isRight = deltaX > 1400;
                if (isLeft) {
                    animateToStart();
                } else if (isRight) {
                    animateToEnd();
                } else if (progress < 0.72f) {
                    animateToStart();
                } else {
                    animateToEnd();
                }
            }
        });
        // Here the reported value becomes the progress directly, clamped by setProgress.
        workspace.setSelroNiaHorizontalScrollListener(new HorizontalScrollListener() {
            @Override
            public void onHorizontalScroll(float deltaX) {
                setProgress(deltaX);
            }

            @Override
            public void onScrollReleased(float deltaX) {
                velocity = deltaX;
                // Same thresholds as the scene listener: a positive fling past 1400 shows the
                // scene, and a negative one hides it.
                boolean forward = deltaX > 1400;
                boolean backward = deltaX < -1400;
                if (backward) {
                    animateToStart();
                } else if (forward) {
                    animateToEnd();
                } else if (progress < 0.72f) {
                    animateToStart();
                } else {
                    animateToEnd();
                }
            }
        });
    }

    @Keep
    public void setProgress(float progress) {
        // Clamps to 0..1. At 0.25 the scene sits at -0.75 times translationScale and the workspace
        // at +0.25 times it, so the two slide together. bind must have run, because workspace is
        // used without a null check.
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        float offsetPercent = 1.0f - this.progress;
        float translationX = -(this.translationScale * offsetPercent);
        if (sceneView != null) {
            // Every update makes the scene visible, undoing the INVISIBLE state set at the end of
            // animateToStart.
            sceneView.setVisibility(View.VISIBLE);
            sceneView.setTranslationX(translationX);
        }
        float workspaceTranslationX = this.translationScale * this.progress;
        workspace.setContentTranslationAndAlpha(workspaceTranslationX, 1.0f);
        workspace.setDirectionTranslationAndAlpha(Workspace.WorkspaceAnimProperty.X, workspaceTranslationX, 1.0f);
        if (blurView != null && blurView.isOverlayVisible()) {
            setBlurPercent(this.progress);
        }
    }

    /**
     * Callbacks for a drag's current value and for the velocity at its release.
     */
    public interface HorizontalScrollListener {
        void onHorizontalScroll(float deltaX);

        void onScrollReleased(float deltaX);
    }
}
