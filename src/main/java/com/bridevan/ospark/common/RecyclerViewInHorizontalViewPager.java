/*
 * Lets a RecyclerView inside a horizontal pager share touch gestures. It claims each gesture at
 * touch-down, then hands mostly horizontal drags back to the parent.
 */
package com.bridevan.ospark.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewInHorizontalViewPager extends RecyclerView {

    // 手指按下时的坐标
    public int downX;

    public int downY;

    public RecyclerViewInHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewInHorizontalViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的坐标
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // 先通知父控件不要拦截我的事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // 判断左右或者上下滑动
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // On release or cancel, the parent may intercept again, ready for the next gesture.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Every event still reaches RecyclerView's normal dispatch; only the parent's interception
        // is changed.
        return super.dispatchTouchEvent(ev);
    }
}
