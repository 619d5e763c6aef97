/*
 * Lays out child views and decides, for each touch gesture, whether a horizontal swipe belongs to
 * this view or to its children. onInterceptTouchEvent records the down position and, once movement
 * passes the touch slop, sets touchState. While touchState is 1, both touch callbacks return true,
 * and onTouchEvent turns leftward movement into onSwipeProgress fractions and the release into an
 * onFling velocity. Both callbacks feed one shared VelocityTracker, which is recycled when a
 * gesture ends. onFling and onSwipeProgress are empty hooks that subclasses override.
 */
package com.android.mag.selronia;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import config.AppConfig;

import model.BlurProvider;

public class SelroNiaBaseView extends RelativeLayout implements BlurProvider {

    /**
     * Screen coordinates of the last down event, compared with later raw positions so that swipe
     * distance is unaffected by where this view is translated.
     */
    public float downRawX;
    public float downRawY;
    /**
     * View-local down position, used as the hit point when asking children whether they can
     * scroll.
     */
    public float downX;
    public float downY;
    // 0: undecided, 1: horizontal swipe handled by this view, 2: left to the children
    public int touchState;
    public float touchSlop;
    /**
     * Created lazily by trackVelocity and released by recycleVelocityTracker when a gesture ends
     * or is cancelled.
     */
    public VelocityTracker velocityTracker = null;

    public SelroNiaBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    @Override
    public void setInsets(Rect insets) {
    }

    public SelroNiaBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    private void initTouchSlop() {
        // Two pixels below the system slop, so the gesture direction is decided slightly earlier
        // than standard scrolling would decide it.
        touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop() - 2;
    }

    public void onFling(int velocityX) {
    }

    public void onSwipeProgress(float progress) {
    }

    /**
     * Returns the tracker to the pool and nulls the field, so the next trackVelocity call obtains
     * a fresh one; with no tracker it does nothing.
     */
    private void recycleVelocityTracker() {
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.clear();
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Hit-tests (x, y), given in viewGroup's coordinates, against visible children from last to
     * first, and returns true if any child under the point, at any depth, can scroll toward
     * positive x. Example: x 100 over a child at left 40 with width 50 gives a local 60, which is
     * outside, so that child is skipped.
     */
    public final boolean canScrollAt(ViewGroup viewGroup, float x, float y) {
        for (int count = viewGroup.getChildCount() - 1; count >= 0; count--) {
            View childAt = viewGroup.getChildAt(count);
            if (childAt.getVisibility() == VISIBLE) {
                float left = x - ((float) childAt.getLeft());
                float top = y - ((float) childAt.getTop());
                if (!(left < 0.0f || left >= ((float) childAt.getWidth()) || top < 0.0f || top >= ((float) childAt.getHeight()))) {
                    if (childAt.canScrollHorizontally(1)) {
                        return true;
                    }
                    // Recursing adds the child's scroll offset, so the point is expressed in that
                    // child's content coordinates.
                    if ((childAt instanceof ViewGroup) && canScrollAt((ViewGroup) childAt, left + ((float) childAt.getScrollX()), top + ((float) childAt.getScrollY()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void trackVelocity(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        // Track the movement in screen coordinates
        MotionEvent obtain = MotionEvent.obtain(event);
        // Shifting by raw minus local makes the tracker see screen positions, so translating this
        // view mid-swipe does not distort the velocity; the copy is recycled once addMovement has
        // read it.
        obtain.offsetLocation(event.getRawX() - event.getX(), event.getRawY() - event.getY());
        this.velocityTracker.addMovement(obtain);
        obtain.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackVelocity(event);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int action = event.getAction();
        // Actions are compared as raw ints: 0 is down, 1 is up, 2 is move and 3 is cancel.
        if (action != 0) {
            if (action == 1) {
                touchState = 0;
            } else if (action == 2) {
                if (touchState == 0) {
                    // Vertical movement is checked first, so when both axes pass the slop in one
                    // event, the gesture goes to the children.
                    if (Math.abs(rawY - downRawY) > touchSlop) {
                        touchState = 2;
                    } else if (Math.abs(rawX - downRawX) > touchSlop) {
                        // A leftward swipe is taken only when no child under the down point can
                        // scroll horizontally; a rightward swipe always goes to the children.
                        if (rawX < downRawX) {
                            boolean canScrollAt = canScrollAt(this, downX, downY);
                            touchState = canScrollAt ? 2 : 1;
                        } else {
                            touchState = 2;
                        }
                    }
                }
            } else if (action == 3) {
                touchState = 0;
            }
        } else {
            downRawX = rawX;
            downRawY = rawY;
            downX = event.getX();
            downY = event.getY();
            touchState = 0;
        }
        // Once touchState is 1, the rest of the gesture is taken from the children and delivered
        // to onTouchEvent.
        if (touchState == 1) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        int action = event.getAction();
        if (action != 1) {
            if (action == 2) {
                float rawX = event.getRawX();
                // Only leftward displacement is reported, as an unclamped fraction of
                // AppConfig.transitionDistance: moving left by half that distance gives 0.5.
                if (rawX <= downRawX) {
                    onSwipeProgress((downRawX - rawX) / AppConfig.transitionDistance);
                }
            } else if (action == 3) {
                // A cancelled gesture discards the tracker without calling onFling.
                recycleVelocityTracker();
                touchState = 0;
            }
        } else {
            VelocityTracker velocityTracker = this.velocityTracker;
            int xVelocity;
            if (velocityTracker != null) {
                // Units of 1000 give pixels per second; a leftward release is negative.
                velocityTracker.computeCurrentVelocity(1000);
                xVelocity = (int) this.velocityTracker.getXVelocity();
            } else {
                xVelocity = 0;
            }
            onFling(xVelocity);
            recycleVelocityTracker();
            touchState = 0;
        }
        if (touchState == 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
