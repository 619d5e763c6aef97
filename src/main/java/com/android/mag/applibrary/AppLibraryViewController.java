/*
 * Drives a vertical sheet between closed (progress 0) and open (progress 1), both from touch
 * gestures and from settle animations. shouldIntercept watches down and move events and claims a
 * gesture only for an upward drag while the sheet is not fully open, or for a downward drag while
 * it is fully open and the library is at its top. onTouchEvent then maps the drag distance onto
 * progress and, on release, picks open or close from fling speed or position. animateOpen and
 * animateClose animate the progress property, and setProgress applies each value to the library
 * view, the workspace and the blur view. touchState, downY, velocityTracker, yVelocity and
 * progress are shared by these paths, and attach must run before any progress is applied.
 */
package com.android.mag.applibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Keep;

import com.android.mag.common.BackGroundBlurView;
import com.android.maglauncher.Launcher;
import com.android.maglauncher.Workspace;

import config.AppConfig;

import core.AnimatorSetProvider;

import gesture.TouchHandler;

public class AppLibraryViewController implements TouchHandler {

    // Values of touchState
    private static final class TouchState {
        static final int IDLE = 0;
        /**
         * Rejected gesture: shouldIntercept classifies moves only from IDLE, so this state ignores
         * the rest of the touch sequence until up, cancel or the next down.
         */
        static final int LIBRARY_NO_SELECTION = 1;
        /**
         * Downward drag claimed while the sheet is fully open and its content is at the top.
         */
        static final int LIBRARY = 2;
        /**
         * Upward drag claimed while the sheet is not fully open.
         */
        static final int HOME = 3;
    }

    /**
     * Fling speed in pixels per second, matching computeCurrentVelocity(1000). A release faster
     * than this in either direction decides open or close regardless of position.
     */
    private static final float MAX_VELOCITY_THRESHOLD = 1400f;

    public AppLibraryView appLibraryView;
    public Workspace workspace;
    public BackGroundBlurView blurView;

    // Animation stuff
    public final Interpolator accelerateInterpolator;
    public final EaseOutQuintInterpolator animationInterpolator;

    // Screen metrics
    public final float halfScreenHeight;
    public final float touchSlop;

    // Touch tracking
    public float downX;
    /**
     * Raw screen coordinates from ACTION_DOWN. downY is moved to the claim point for LIBRARY drags
     * but not for HOME drags.
     */
    public float downY;
    public int touchState;
    public VelocityTracker velocityTracker;
    /**
     * Vertical speed in pixels per second read at ACTION_UP, negative meaning upward. getDuration
     * reads it, and each finished settle animation sets it back to 0.
     */
    public float yVelocity;

    // Progress tracking
    public float progress = 0.0f; // 0 = closed, 1 = open
    /**
     * True from an animator set's start until its end. While it is true, both animate methods
     * return without doing anything.
     */
    public boolean animating;
    /**
     * May be null, in which case ACTION_DOWN skips the folder, lock and overlay checks.
     */
    public Launcher launcher;


    public AppLibraryViewController(Context context) {
        this.accelerateInterpolator = new AccelerateInterpolator(2f);
        this.animationInterpolator = new EaseOutQuintInterpolator();
        // Captured once at construction. It is both the drag distance for a full open and the
        // sheet's offset when closed.
        this.halfScreenHeight = (float)AppConfig.screenHeight  / 2f;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Handles touch events while AppLibraryView is active
     * Manages dragging and animation completion
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is added to the tracker, handled or not, so the velocity at release covers
        // the whole drag.
        trackVelocity(event);

        // Computed before the switch because ACTION_UP and ACTION_CANCEL reset touchState to IDLE,
        // yet the event that ends a claimed gesture must still report as handled.
        boolean shouldHandle = (touchState == TouchState.LIBRARY || touchState == TouchState.HOME);
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final float currentY = event.getRawY();
                final float yDiff = currentY - downY;

                // Only movement in each state's own direction changes progress. With
                // halfScreenHeight 1000, a HOME drag 300 px up from the down point gives 0.3. A
                // LIBRARY drag 250 px down gives 1 - 0.25 = 0.75.
                if (touchState == TouchState.HOME && yDiff < 0) {
                    final float progress = Math.min(1f, -yDiff / halfScreenHeight);
                    setProgress(progress);
                } else if (touchState == TouchState.LIBRARY && yDiff > 0) {
                    // Pulling down when library is sheet is open
                    final float progress = Math.max(0f, 1f - (yDiff / halfScreenHeight));
                    setProgress(progress);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    // Units of 1000 give pixels per second. If no tracker is held, yVelocity keeps
                    // its previous value.
                    velocityTracker.computeCurrentVelocity(1000);
                    yVelocity = velocityTracker.getYVelocity();
                }

                if (touchState == TouchState.HOME) {
                    final boolean flingUp = (yVelocity < -MAX_VELOCITY_THRESHOLD);
                    final boolean flingDown = (yVelocity > MAX_VELOCITY_THRESHOLD);

                    // A fling outranks position. Otherwise a drag that opened more than 22%
                    // finishes opening: release at 0.3 with yVelocity -500 opens, and release at
                    // 0.2 closes.
                    if (flingUp) {
                        animateOpen();
                    } else if (flingDown) {
                        animateClose();
                    } else if (progress > 0.22f) {
                        animateOpen();
                    } else {
                        animateClose();
                    }
                } else if (touchState == TouchState.LIBRARY) {
                    // Check if should close
                    final boolean flingDown = (yVelocity > MAX_VELOCITY_THRESHOLD);
                    final boolean flingUp = (yVelocity < -MAX_VELOCITY_THRESHOLD);

                    // Mirror of the HOME case with a higher bar. Without a fling the sheet stays
                    // open only if progress is still at least 0.72, so 0.75 reopens and 0.7
                    // closes.
                    if (flingDown) {
                        animateClose();
                    } else if (flingUp) {
                        animateOpen();
                    } else if (progress < 0.72f) {
                        animateClose();
                    } else {
                        animateOpen();
                    }
                }

                // Drops the tracker so the next gesture starts with a fresh one from
                // trackVelocity.
                resetVelocityTracker();
                touchState = TouchState.IDLE;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Go back to the state the gesture started from
                if (touchState == TouchState.HOME) {
                    animateClose();
                } else if (touchState == TouchState.LIBRARY) {
                    animateOpen();
                }

                resetVelocityTracker();
                touchState = TouchState.IDLE;
                break;
            }
        }

        return shouldHandle;
    }

    /**
     * Animates drawer to closed position
     */
    public void animateClose() {
        // A call during a running settle is dropped, not queued, so the running animation decides
        // the final state.
        if (animating) return;
        float normalizedVelocity = 0.2f;
        // The distance left is progress, floored at 0.2, doubled and capped at 1. Progress 0.3
        // gives a ratio of 0.6, and progress 0.5 or more gives 1.
        long duration = getDuration(Math.min(Math.max(normalizedVelocity, progress) * 2f, 1f));
        AnimatorSet animatorSet = AnimatorSetProvider.createAnimatorSet();
        // Animates through setProgress by property name, starting from the current progress so a
        // half-finished drag continues without a jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress, 0f);
        animator.setDuration(duration);
        animator.setInterpolator(animationInterpolator);
        animatorSet.play(animator);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                yVelocity = 0f;
                animating = false;
                // Only the close path resets and hides the library view; setProgress made it
                // visible on the first frame.
                appLibraryView.resetToHome();
                appLibraryView.setVisibility(View.INVISIBLE);
            }
        });

        animatorSet.start();
    }

    /**
     * Animates drawer to open position
     */
    public void animateOpen() {
        if (animating) return;

        float normalizedVelocity = 0.2f;
        // Same ratio rule as animateClose, but taken from the distance still to open, 1 -
        // progress. From 0.75 the ratio is 0.5.
        long duration = getDuration(Math.min(Math.max(normalizedVelocity, (1.f - progress)) * 2f, 1f));

        AnimatorSet animatorSet = AnimatorSetProvider.createAnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(animationInterpolator);
        animatorSet.play(animator);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                yVelocity = 0f;
                animating = false;
                // The library view reloads its content only once the open settle has finished.
                appLibraryView.reload();
            }
        });

        animatorSet.start();
    }

    // Faster flings give shorter durations, clamped to 220..520 ms
    public final long getDuration(float ratio) {
        // Speed beyond which the duration stops shrinking; faster flings are treated as this
        // value.
        float maxVelocity = 4200f;
        long maxDuration = 520L;
        long minDuration = 220L;
        float durationFactor = 0.39999998f;

        float clampedVelocity = Math.min(Math.abs(yVelocity), maxVelocity);
        float velocityRatio = clampedVelocity / maxVelocity;

        // Falls linearly from 1.15 at rest to 0.75 at maxVelocity or above, since durationFactor
        // is 0.4 to within float precision.
        float easeFactor = 1.15f - (velocityRatio * durationFactor);

        // At rest with ratio 1: 1.15 * 420 = 483 ms. At 4200 px/s: 315 ms. At rest with ratio 0.4:
        // 193 ms, which is raised to 220.
        return Math.min( maxDuration,  Math.max(minDuration, (long) (easeFactor * 420f * ratio)));
    }

    /**
     * Checks if drawer is currently open
     */
    public boolean isOpen() {
        // Exact float comparison: true only when progress was clamped or animated to 1, not for a
        // value such as 0.999.
        return progress == 1.0f;
    }

    /**
     * Tracks touch movement and determines if we should handle drag
     */
    public boolean shouldIntercept(MotionEvent event) {
        // Feeds the same tracker that onTouchEvent reads, so moves seen here count toward the
        // release velocity.
        trackVelocity(event);

        final float x = event.getRawX();
        final float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                touchState = TouchState.IDLE;

                // While not fully open, an open folder, locked interaction or a showing overlay
                // rejects the whole gesture at its start.
                if (!isOpen()&& launcher!=null) {
                    if (launcher.getWorkspace().getOpenFolder() != null || launcher.isInteractionLocked() || launcher.isOverlayShowing()) {
                        touchState = TouchState.LIBRARY_NO_SELECTION;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Classification happens once; later moves leave the decided state alone.
                if (touchState == TouchState.IDLE) {
                    final float xDiff = Math.abs(x - downX);
                    final float yDiff = y - downY;

                    // Horizontal movement is checked first, so a diagonal move past the slop on
                    // both axes is rejected.
                    if (xDiff > touchSlop) {
                        touchState = TouchState.LIBRARY_NO_SELECTION;
                    } else if (Math.abs(yDiff) > touchSlop) {
                        if (!isOpen()) {
                            // Not fully open: an upward move claims the gesture and a downward one
                            // rejects it.
                            touchState = (yDiff < 0) ? TouchState.HOME : TouchState.LIBRARY_NO_SELECTION;
                        } else {
                            // Fully open: only a downward move with the library at its top claims
                            // the gesture. An upward move, or a scrolled list, is left to the
                            // library content.
                            if (yDiff > 0 && appLibraryView.isAtTop()) {
                                touchState = TouchState.LIBRARY;
                                // Resetting here makes progress start at exactly 1 instead of
                                // already subtracting the slop travelled.
                                downY = y; // drag starts from here
                            } else {
                                touchState = TouchState.LIBRARY_NO_SELECTION;
                            }
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                resetVelocityTracker();
                touchState = TouchState.IDLE;
                break;
            }
        }

        // True only for a claimed drag, HOME or LIBRARY.
        return (touchState == TouchState.LIBRARY || touchState == TouchState.HOME);
    }

    /**
     * Does nothing when no tracker is held. Otherwise the tracker is recycled and dropped, so
     * trackVelocity obtains a new one.
     */
    public final void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Must run before any drag or animation, because setProgress dereferences workspace and
     * blurView without a null check.
     */
    public void attach(Launcher launcher, AppLibraryView appLibraryView, Workspace workspace, BackGroundBlurView blurView) {
      this.launcher = launcher;
      this.appLibraryView = appLibraryView;
      this.workspace = workspace;
      this.blurView = blurView;
      // Hidden to match the initial progress of 0.
      this.appLibraryView.setVisibility(View.INVISIBLE);
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        MotionEvent vtev = MotionEvent.obtain(event);
        // Offsets a copy by the raw-minus-local difference so velocity is measured in screen
        // coordinates, matching the getRawY values used for progress.
        final float dx = event.getRawX() - event.getX();
        final float dy = event.getRawY() - event.getY();
        vtev.offsetLocation(dx, dy);
        velocityTracker.addMovement(vtev);
        // The copy belongs to this method and is recycled once added; the caller's event is not
        // changed.
        vtev.recycle();
    }

    /**
     * Kept by name because ObjectAnimator finds this setter reflectively from the property string
     * "progress".
     */
    @Keep
    public void setProgress(float progress) {
        // Clamped to 0..1, so neither drag math nor animator overshoot can push the sheet past
        // either end.
        progress = Math.max(0f, Math.min(1f, progress));

        // Refreshes the blur only when leaving the fully closed state, not on every frame.
        if (this.progress==0f && progress!=0f){
            blurView.refresh();
        }

        this.progress = progress;

        // Progress 0 puts the view halfScreenHeight below its place, 1 puts it in place, and 0.5
        // puts it halfway.
        float translationY = halfScreenHeight * (1f - progress); // Slide from bottom to top

        if (appLibraryView != null) {
            appLibraryView.setVisibility(View.VISIBLE);
            appLibraryView.setTranslationY(translationY);
            appLibraryView.setAlpha(this.progress);
        }

        // Animate workspace along with the library
        float workspaceScale = 1f - (progress * 0.65f);
        // The value goes from 1 at progress 0 down to 0.35 at progress 1 before the accelerate
        // curve. That curve keeps 1 at 1 and pulls smaller values further down.
        float scaleDown = accelerateInterpolator.getInterpolation(workspaceScale);
        workspace.applyTransition(0f, scaleDown);
        workspace.applyPropertyTransition(Workspace.WorkspaceAnimProperty.X, 0f, scaleDown);

        blurView.setViewPercent(this.progress);


    }

    /**
     * Custom easing function for smooth, natural animations
     */
    public static class EaseOutQuintInterpolator implements Interpolator {
        /**
         * Computes 1 + (t - 1)^5: 0 at t = 0, 1 at t = 1, about 0.97 at t = 0.5. Most of the
         * motion happens early and the end settles slowly.
         */
        @Override
        public float getInterpolation(float t) {
            return 1f + (t - 1f) * (t - 1f) * (t - 1f) * (t - 1f) * (t - 1f);
        }
    }
}
