// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup is served by no registry): a full-window overlay
// shown in its own Dialog, holding the content inflated from getImplLayoutId() where the popup type places it.
// It is dismissed by dismiss(), a touch outside the content or back, and calls the hooks its subclasses override:
// onCreate() once after the content is inflated, beforeShow() on each show, onDismiss() after each dismiss and
// onDestroy() after it when isDestroyOnDismiss is set.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final int DEFAULT_ANIMATION_DURATION = 300;

    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private FrameLayout contentView;
    private View implView;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    protected void onCreate() {}

    protected void beforeShow() {}

    protected void onDismiss() {}

    public void onDestroy() {}

    /** The animator run when the popup shows; null for none. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** The container that holds the inflated content and is placed on the overlay. */
    public View getPopupContentView() {
        return contentView;
    }

    /** The view inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        return implView;
    }

    public int getAnimationDuration() {
        return popupInfo.animationDuration > 0 ? popupInfo.animationDuration : DEFAULT_ANIMATION_DURATION;
    }

    /** Content width in pixels; 0 wraps the content. */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /** Largest content width in pixels; 0 allows the whole window. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (contentView == null) {
            contentView = new FrameLayout(getContext());
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, false);
            contentView.addView(implView);
            addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            onCreate();
        }
        if (popupStatus == PopupStatus.Showing) beforeShow();
        // A hook may already have dismissed the popup.
        if (popupStatus != PopupStatus.Showing) return this;

        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (popupInfo.dismissOnBackPressed) BasePopupView.this.dismiss();
            }
        };
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        // Runs after the first layout, so the animator sees the placed content.
        post(() -> {
            if (popupStatus != PopupStatus.Showing) return;
            PopupAnimator animator = getPopupAnimator();
            if (animator != null) animator.animateShow();
            popupStatus = PopupStatus.Show;
        });
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        if (dialog != null) dialog.dismiss();
        dialog = null;
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    /** Dismisses, then runs the action once the popup is gone. */
    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    /** Where the content goes in a window of the given size; centred here. */
    protected int[] positionContent(int width, int height, int contentWidth, int contentHeight) {
        return new int[] {(width - contentWidth) / 2, (height - contentHeight) / 2};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (contentView == null) return;
        int maxWidth = getMaxWidth() > 0 ? Math.min(getMaxWidth(), width) : width;
        int maxHeight = getMaxHeight() > 0 ? Math.min(getMaxHeight(), height) : height;
        // A content root declared match_parent fills the allowed width; otherwise the content wraps.
        boolean fill = implView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.measure(getPopupWidth() > 0
                        ? MeasureSpec.makeMeasureSpec(Math.min(getPopupWidth(), maxWidth), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(maxWidth, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) return;
        int contentWidth = contentView.getMeasuredWidth(), contentHeight = contentView.getMeasuredHeight();
        int[] position = positionContent(right - left, bottom - top, contentWidth, contentHeight);
        contentView.layout(position[0], position[1], position[0] + contentWidth, position[1] + contentHeight);
    }

    /** The overlay takes every touch the content leaves; a tap outside the content dismisses when allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = contentView == null || event.getX() < contentView.getLeft()
                || event.getX() > contentView.getRight() || event.getY() < contentView.getTop()
                || event.getY() > contentView.getBottom();
        if (event.getAction() == MotionEvent.ACTION_UP && outside && popupInfo.dismissOnTouchOutside) dismiss();
        return true;
    }

    static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
