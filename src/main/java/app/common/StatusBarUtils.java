/*
 * Makes the status bar transparent and lets content lay out behind it. It then paints the bar by
 * adding a plain View of status-bar height, tagged "TAG_STATUS_BAR", to either the content
 * container or the decor view. Later calls find that view by its tag and recolor it instead of
 * adding another, so the returned view can be kept for updates. The class also switches between
 * dark and light status bar icons and colors the navigation bar; each Activity overload only
 * forwards to its Window variant.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class StatusBarUtils {
    /**
     * 应用统一的 StatusBar 处理：设置透明，并添加颜色覆盖层
     *
     * @param activity   目标 Activity
     * @param statusBarColor 状态栏要应用的颜色
     * @return 创建的状态栏 View（可用于后续更新颜色）
     */
    public static View applyStatusBarColorOverlay(Activity activity, int statusBarColor) {
        // Passing false makes the content container (android.R.id.content) the parent of the
        // overlay.
        return applyStatusBarColorOverlayWithFlag(activity, statusBarColor, false);
    }

    public static View applyStatusBarColorOverlayWithFlag(Activity activity, int statusBarColor, boolean isFullScreen) {
        makeStatusBarTransparent(activity);
        // Transparency is applied first, so the overlay View, not the window's own status bar
        // color, decides what shows behind the icons.
        return applyStatusBarView(activity, statusBarColor, isFullScreen);
    }

    /**
     * 使 StatusBar 透明
     *
     * @param activity 目标 Activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        makeWindowStatusBarTransparent(activity.getWindow());
    }

    public static void makeWindowStatusBarTransparent(Window window) {
        // The window honors setStatusBarColor only when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置系统UI可见性标志，让状态栏完全透明和内容延伸到状态栏
        View decorView = window.getDecorView();
        // The existing flags are read and OR-ed with the new ones, so other visibility settings
        // survive.
        int uiOptions = decorView.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LAYOUT_STABLE: 保持布局稳定
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN: 允许内容延伸到状态栏下方
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        // 设置状态栏颜色为透明
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * 设置状态栏图标为深色或浅色
     *
     * @param activity 目标 Activity
     * @param lightStatusBar true 为深色图标（用于浅色背景），false 为浅色图标（用于深色背景）
     */
    public static void setLightStatusBarIcons(Activity activity, boolean lightStatusBar) {
        setWindowLightStatusBarIcons(activity.getWindow(), lightStatusBar);
    }

    public static void setWindowLightStatusBarIcons(Window window, boolean lightStatusBar) {
        // 使用标准方式：SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 用于深色图标
        View decorView = window.getDecorView();
        // Only the LIGHT_STATUS_BAR bit changes. For example, flags 0x400 (LAYOUT_FULLSCREEN) with
        // true become 0x2400, and with false they stay 0x400.
        int flags = decorView.getSystemUiVisibility();
        if (lightStatusBar) {
            // 深色图标（用于浅色背景）：添加 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 标志
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // 浅色图标（用于深色背景）：移除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 标志
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 在 Window 中添加状态栏 View 并设置背景颜色
     *
     * @param activity             目标 Activity
     * @param statusBarColor       状态栏背景颜色
     * @param isContentViewWindow  false:内容区渲染,true:windowDecorView渲染
     * @return 创建或找到的状态栏 View，如果失败则返回 null
     */
    public static View applyStatusBarView(Activity activity, int statusBarColor, boolean isContentViewWindow) {
        return applyStatusBarViewToWindow(activity.getWindow(), statusBarColor, isContentViewWindow);
    }

    public static View applyStatusBarViewToWindow(Window window, int statusBarColor, boolean isContentViewWindow) {
        ViewGroup contentView;
        if (isContentViewWindow){
            contentView = (ViewGroup) window.getDecorView();
        }else {
            contentView = window.findViewById(android.R.id.content);
        }

        // findViewWithTag searches the parent's whole subtree, so a second call on the same parent
        // reuses the first overlay instead of stacking another one.
        View statusBar = contentView.findViewWithTag("TAG_STATUS_BAR");
        if (statusBar != null) {
            // 如果已存在，显示它
            if (statusBar.getVisibility() == View.GONE) {
                statusBar.setVisibility(View.VISIBLE);
            }
            // 更新颜色
            statusBar.setBackgroundColor(statusBarColor);
            return statusBar;
        }

        Context context = window.getContext();
        // If the window has no context the parent's context is used; if both are null, nothing is
        // added and null is returned.
        if (context == null) {
            context = contentView.getContext();
        }
        if (context == null) {
            return null;
        }

        // 创建新的状态栏 View
        View newStatusBar = createStatusBarView(context, statusBarColor);
        // Both possible parents are FrameLayouts, so the appended view sits at the top edge and
        // draws above the children added before it.
        contentView.addView(newStatusBar);
        return newStatusBar;
    }

    /**
     * 创建状态栏 View
     *
     * @param context    上下文
     * @param statusBarColor 状态栏颜色
     * @return 创建的 View
     */
    public static View createStatusBarView(Context context, int statusBarColor) {
        View statusBar = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context)
        );
        statusBar.setLayoutParams(layoutParams);
        statusBar.setBackgroundColor(statusBarColor);
        statusBar.setTag("TAG_STATUS_BAR");
        return statusBar;
    }

    /**
     * 获取状态栏高度（像素）
     *
     * @param context 上下文
     * @return 状态栏高度（px），获取失败返回 0
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            Resources resources = context.getResources();
            // Looks up the framework dimension by name. A resourceId of 0 means the dimension does
            // not exist, and any exception during lookup also gives 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId != 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
    /**
     * 设置虚拟导航栏颜色
     *
     * @param activity target activity
     * @param navigationBarColor 虚拟导航栏的背景颜色
     */
    public static void setNavigationBarColor(Activity activity, int navigationBarColor) {
        setWindowNavigationBarColor(activity.getWindow(), navigationBarColor);
    }

    /**
     * 设置虚拟导航栏颜色
     *
     * @param window target window
     * @param navigationBarColor 虚拟导航栏的背景颜色
     */
    public static void setWindowNavigationBarColor(Window window, int navigationBarColor) {
        // Without this flag, setNavigationBarColor has no effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(navigationBarColor);
    }
}
