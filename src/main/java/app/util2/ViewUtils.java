/*
 * Converts dp to pixels using display density and sets view visibility and height. It also
 * attaches click listeners that ignore clicks arriving within an interval of the last accepted
 * one, storing that time in a tag on the view.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public abstract class ViewUtils {
    public static final int dpToPx(Context context, float  px) {
        // Adding 0.5 before truncating rounds non-negative results to nearest. For example, 10 dp
        // at density 2.625 gives 26.25 + 0.5, which truncates to 26.
        return (int) (px * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static final float dpToPxFloat(Context context, float px) {
        return px * context.getResources().getDisplayMetrics().density;
    }

    public static final void gone(View v) {
        v.setVisibility(View.GONE);
    }

    public static final void invisible(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    public static final void show(View v) {
        v.setVisibility(View.VISIBLE);
    }



    public static final View setHeight(View v, int h) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so a view without params gets full
            // width along with the requested height.
            params = new ViewGroup.LayoutParams(-1, -2);
        }
        params.height = h;
        v.setLayoutParams(params);
        return v;
    }

    public static final void setThrottledClickListener(View v, long intervalMs, Function1 action) {
        v.setOnClickListener(it -> onThrottledClick(intervalMs, action, it));
    }

    public static void setThrottledClickListener(View v, Function1 action) {
        setThrottledClickListener(v, 500L, action);
    }

    // 未指定间隔时默认 500 毫秒
    public static void setThrottledClickListener(View v, long intervalMs, Function1 action, int mask, Object obj) {
        // Bit 1 of mask replaces intervalMs with 500; obj is unused.
        setThrottledClickListener(v, (mask & 1) != 0 ? 500L : intervalMs, action);
    }

    // 距上次点击超过间隔时才执行动作，上次点击时间存于视图标签中
    public static final void onThrottledClick(long intervalMs, Function1 action, View view) {
        final var TAG_LAST_CLICK = -10086;
        final Object tag = view.getTag(TAG_LAST_CLICK);
        // A missing or non-Long tag counts as time 0, so the first click on a view runs the
        // action.
        final long lastClickTime = tag instanceof Long ? (Long) tag : 0L;
        final var currentTime = System.currentTimeMillis();

        // The comparison is strict, and ignored clicks don't update the stored time. With 500 ms,
        // a click 500 ms after the last accepted one is dropped, while one 501 ms after runs.
        if ((currentTime - lastClickTime) > intervalMs){
            view.setTag(TAG_LAST_CLICK, currentTime);
            action.invoke(view);
        }
    }
}
