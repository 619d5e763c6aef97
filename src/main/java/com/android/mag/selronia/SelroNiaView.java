/*
 * Acts as the touch-driven scene view: the swipe progress and fling velocity produced by the base
 * class are forwarded to a HorizontalScrollListener, which the transition controller installs in
 * bind. It keeps weak references to registered BlurEffectView instances and invalidates them
 * before every draw while attached, so they redraw along with this view. After inflation it finds
 * the home view and routes its header collapse events to the controller's blur percent and to
 * floor. It binds the home view to the hosting context when that context is both a LifecycleOwner
 * and a ViewModelStoreOwner. The controller calls onSceneShown and onSceneHidden when its
 * animations finish.
 */
package com.android.mag.selronia;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bridevan.launcher.R;
import com.bridevan.ospark.ui.home.selronia.BlurEffectView;
import com.bridevan.ospark.ui.home.selronia.SelroNiaCollapseInfo;
import com.bridevan.ospark.ui.home.selronia.SelroNiaHomeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.selronia.BlurEffectObserver;
import app.selronia.BlurEffectTarget;
import app.selronia.ContentScrollListener;

public class SelroNiaView extends SelroNiaBaseView implements BlurEffectTarget {

    /**
     * addListener updates both the blur percent and floor, while removeListener updates only the
     * blur percent; the blur change takes effect only once setViews has supplied a controller.
     */
    public final BlurEffectObserver headerCollapseListener = new BlurEffectObserver() {
        @Override
        public void addListener(SelroNiaCollapseInfo selroNiaCollapseInfo) {
            applyScrollPercent(selroNiaCollapseInfo);
            setFloor(selroNiaCollapseInfo.getFloor());
        }

        @Override
        public void removeListener(SelroNiaCollapseInfo selroNiaCollapseInfo) {
            applyScrollPercent(selroNiaCollapseInfo);
        }
    };

    /**
     * Holds WeakReference entries, so a registered view released elsewhere is not kept alive by
     * this list.
     */
    public final ArrayList blurViews = new ArrayList<>();

    public SelroNiaHomeView homeView;

    /**
     * Returning true lets the pending draw go ahead.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        invalidateBlurViews();
        return true;
    };

    /**
     * Holds only 1 or 2, because setFloor ignores any other value.
     */
    public int floor = 2;

    public SelroNiaTransitionController.HorizontalScrollListener scrollListener;

    public SelroNiaTransitionController transitionController;

    public SelroNiaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setup();
    }

    public SelroNiaView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setup();
    }

    private void setup() {
    }

    private void invalidateBlurViews() {
        // Cleared references are pruned first, so the list does not fill with dead entries.
        blurViews.removeIf(ref -> ((WeakReference) ref).get() == null);
        for (Object viewRef : blurViews) {
            BlurEffectView view = (BlurEffectView) ((WeakReference) viewRef).get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    @Override
    public void attachBlurEffect(BlurEffectView blurView) {
        // Registration is by identity, so attaching the same view twice keeps one entry.
        for (Object viewRef : blurViews) {
            if (((WeakReference) viewRef).get() == blurView) {
                return;
            }
        }
        blurViews.add(new WeakReference(blurView));
    }

    @Override
    public void detachBlurEffect(BlurEffectView blurView) {
        // Also prunes cleared references; detaching a view that was never attached removes nothing
        // else.
        blurViews.removeIf(ref ->
                ((WeakReference) ref).get() == null || ((WeakReference) ref).get() == blurView);
    }

    @Override
    public void onFling(int velocityX) {
        super.onFling(velocityX);
        if (scrollListener != null) {
            // Velocity in pixels per second, negative for a leftward release, which the controller
            // compares with its 1400 thresholds.
            scrollListener.onScrollReleased(velocityX);
        }
    }

    @Override
    public void onSwipeProgress(float progress) {
        super.onSwipeProgress(progress);
        if (scrollListener != null) {
            // The fraction of transitionDistance dragged leftward; the controller's listener turns
            // it into progress 1 minus that fraction.
            scrollListener.onHorizontalScroll(progress);
        }
    }

    @Override
    public Bitmap getBlurredBitmap() {
        // Requires setViews and the controller's bind to have run first, because neither reference
        // is null-checked.
        return transitionController.blurView.getTheBlurredBitmap();
    }

    public int getFloor() {
        return floor;
    }

    @Override
    public View getProviderRootView() {
        return this;
    }

    /**
     * Does nothing when no controller is set, when the scene is already fully shown, or while an
     * animation runs.
     */
    public void showScene() {
        if (transitionController != null) {
            transitionController.animateToEnd();
        }
    }

    public final void applyScrollPercent(SelroNiaCollapseInfo selroNiaCollapseInfo) {
        if (transitionController != null) {
            transitionController.setBlurPercent(selroNiaCollapseInfo.getCollapseProgress());
        }
    }

    public final void clearHeaderListener() {
        if (homeView != null) {
            homeView.setOnContentScrollListener(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so blur views are invalidated only while
        // this view is in a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        homeView = findViewById(R.id.smart_scene_home_view);
        if (homeView != null) {
            // The collapse listener is set before the content scroll listener is cleared; without
            // a home view in the layout, neither step happens.
            homeView.setOnHeaderCollapseListener(headerCollapseListener);
            clearHeaderListener();
        }
        Context context = getContext();
        // Binding needs a context that is both a LifecycleOwner and a ViewModelStoreOwner; any
        // other context skips it.
        if (homeView != null && (context instanceof LifecycleOwner)
                && (context instanceof ViewModelStoreOwner)) {
            homeView.bind(
                    (LifecycleOwner) context,
                    (ViewModelStoreOwner) context
            );
        }
    }

    public boolean isFullyShown() {
        return transitionController != null && transitionController.isFullyShown();
    }

    /**
     * Called by the controller after the hide animation finishes, just before this view becomes
     * INVISIBLE.
     */
    public void onSceneHidden() {
        if (homeView != null) {
            homeView.resetHeader();
        }
    }

    public void setFloor(int floor) {
        // Values other than 1 and 2 are ignored, so floor keeps its last accepted value.
        if ((floor == 1 || floor == 2) && this.floor != floor) {
            this.floor = floor;
        }
    }

    public void setHorizontalScrollListener(SelroNiaTransitionController.HorizontalScrollListener horizontalScrollListener) {
        this.scrollListener = horizontalScrollListener;
    }

    public void setOnContentScrollListener(ContentScrollListener contentScrollListener) {
        clearHeaderListener();
    }

    public void setViews(SelroNiaTransitionController selroNiaTransitionController) {
        this.transitionController = selroNiaTransitionController;
    }

    /**
     * Called by the controller at the end of the show animation.
     */
    public void onSceneShown() {
        if (homeView != null) {
            homeView.onHomeShown();
        }
    }

    public boolean isHeaderExpanded() {
        // Without a home view, the header is reported as not expanded.
        if (homeView == null) {
            return false;
        }
        return homeView.isHeaderCollapsible();
    }
}
