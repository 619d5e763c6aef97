/*
 * Builds an action bar in code. It has a left button (an icon with a small badge dot) at the
 * start, an optional middle button beside it, a right button at the end, and a single-line title
 * between them. initViews reads the XML attributes into the public fields first, then creates and
 * adds each child from those fields. The visibility flags and updateTitleLayout keep the title
 * anchored between whichever buttons are showing. Each setter changes a field and then the live
 * view, converting dp input to pixels where sizes are involved.
 */
package com.bridevan.ospark.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ids.ColorRes;
import app.ids.DrawableIds;
import res.IconIds;
import res.StyleableIds;

import app.imageload.AppUtils;

public class ActionBarView extends RelativeLayout {

    /**
     * Horizontal padding of the whole bar in pixels; setPaddingStart and setPaddingEnd take dp and
     * store the converted value.
     */
    public int paddingStart;
    public int paddingEnd;
    /**
     * Width and height in pixels shared by all three buttons: 38 dp when built without attributes,
     * and 34 dp when attributes are given but iconSize is not.
     */
    public int iconSize;
    public int middleButtonSpacing;
    public String title;
    public int titleColor;
    /**
     * Kept in sp, the unit setTextSize(float) expects; applyAttributes converts the XML dimension
     * into this unit.
     */
    public float titleTextSize;
    public boolean titleTextBold;

    /**
     * titleTextView 的水平内边距，单位为 dp
     */
    public int titlePaddingHorizontal;

    /**
     * A FrameLayout rather than a bare ImageView, so leftBadge can sit on top of leftButtonIcon.
     */
    public FrameLayout leftButton;
    public ImageView leftButtonIcon;
    public View leftBadge;
    public ImageView middleButton;
    public ImageView rightButton;
    public TextView titleView;

    /**
     * Tracks whether each button is shown and is kept in step by the show and hide methods;
     * updateTitleLayout checks middleButtonVisible together with the view's real visibility.
     */
    public boolean middleButtonVisible = false;
    public boolean rightButtonVisible = false;

    /**
     * Read from XML only; initViews turns them into the starting visibility and never reads them
     * again.
     */
    public boolean middleButtonVisibleInitially = false;
    public boolean rightButtonVisibleInitially = false;

    public Context context;

    // 用于存储自定义图标资源
    public int leftButtonIconRes = 0;

    /**
     * Zero means the built-in default icon is used at construction.
     */
    public int middleButtonIconRes = 0;

    public int rightButtonIconRes = 0;

    /**
     * Both constructors build the full child hierarchy at once, so every view field is set when
     * construction returns.
     */
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Fills the size, color, title and icon fields that initViews uses; it reads this.context, so
     * that must already be set.
     */
    public final void applyAttributes(AttributeSet attrs) {
        // Without attributes, only sizes, color and title style get defaults; title stays null,
        // and the icon and visibility fields keep their zero and false values.
        if (attrs == null) {
            if (context != null) {
                paddingStart = AppUtils.dpToPx(context, 12);
                paddingEnd = AppUtils.dpToPx(context, 12);
                iconSize = AppUtils.dpToPx(context, 38);
                middleButtonSpacing = AppUtils.dpToPx(context, 4);
                titleColor = ContextCompat.getColor(context, ColorRes.textPrimary);
                titleTextSize = 17;
                titleTextBold = false;
                titlePaddingHorizontal = 0;
            }
            return;
        }

        // Attributes missing from XML fall back to the default passed to each getter.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.actionBarView);
        title = a.getString(StyleableIds.title);

        int defaultPaddingPx = AppUtils.dpToPx(context, 12);
        int defaultIconSizePx = AppUtils.dpToPx(context, 34);
        int defaultSpacingPx = AppUtils.dpToPx(context, 4);

        paddingStart = a.getDimensionPixelSize(StyleableIds.paddingStart, defaultPaddingPx);
        paddingEnd = a.getDimensionPixelSize(StyleableIds.paddingEnd, defaultPaddingPx);
        iconSize = a.getDimensionPixelSize(StyleableIds.iconSize, defaultIconSizePx);
        middleButtonSpacing = a.getDimensionPixelSize(StyleableIds.middleButtonSpacing, defaultSpacingPx);

        // 获取自定义图标
        leftButtonIconRes = a.getResourceId(StyleableIds.leftButtonIcon, 0);
        middleButtonIconRes = a.getResourceId(StyleableIds.middleButtonIcon, 0);
        rightButtonIconRes = a.getResourceId(StyleableIds.rightButtonIcon, 0);

        // 记录初始visibility状态（默认false）
        middleButtonVisibleInitially = a.getBoolean(StyleableIds.middleButtonVisible, false);
        rightButtonVisibleInitially = a.getBoolean(StyleableIds.rightButtonVisible, false);

        // 初始化title相关属性
        titleColor = a.getColor(StyleableIds.titleColor, ContextCompat.getColor(context, ColorRes.textPrimary));
        // getDimension returns pixels, so the value is divided by density to get the number passed
        // to setTextSize: at density 2.0 the 17 dp default is 34 px, giving 17.
        float newTitleSizePx = a.getDimension(StyleableIds.titleTextSize, AppUtils.dpToPx(context, 17));
        titleTextSize = newTitleSizePx / context.getResources().getDisplayMetrics().density; // 像素转为sp
        titleTextBold = a.getBoolean(StyleableIds.titleTextBold, false);
        // Stored in dp because initViews converts it back to pixels; the int cast truncates, so 10
        // px at density 3.0 becomes 3 dp.
        titlePaddingHorizontal =
                (int) (a.getDimensionPixelSize(StyleableIds.titlePaddingHorizontal, AppUtils.dpToPx(context, 0))
                        / context.getResources().getDisplayMetrics().density);

        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    /**
     * GONE frees the middle button's space, and updateTitleLayout then anchors the title to the
     * left button instead.
     */
    public void hideMiddleButton() {
        if (middleButton != null) {
            middleButton.setVisibility(GONE);
            middleButtonVisible = false;
            updateTitleLayout();
        }
    }

    /**
     * 隐藏右按钮
     */
    public void hideRightButton() {
        // INVISIBLE, unlike GONE, keeps the right button's space, so the title's LEFT_OF rule
        // still leaves the same width on its right.
        if (rightButton != null) {
            rightButton.setVisibility(INVISIBLE);
            rightButtonVisible = false;
            updateTitleLayout();
        }
    }

    public final void initViews(Context context, AttributeSet attrs) {
        this.context = context;

        applyAttributes(attrs);

        // Only the left and right padding are replaced; top and bottom padding from XML stay.
        setPadding(paddingStart, getPaddingTop(), paddingEnd, getPaddingBottom());

        // 左按钮
        leftButton = new FrameLayout(this.context);
        leftButton.setId(View.generateViewId());
        // Lets the frame's children draw outside its bounds.
        leftButton.setClipChildren(false);

        LayoutParams leftParams = new LayoutParams(iconSize, iconSize);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.setMargins(0, 0, 0, 0);

        leftButtonIcon = new ImageView(this.context);
        FrameLayout.LayoutParams leftIconParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftButtonIcon.setBackgroundResource(DrawableIds.rippleBackground);

        // A zero id (no icon attribute) selects the default back icon; the middle and right
        // buttons follow the same rule with their own defaults.
        if (leftButtonIconRes != 0) {
            leftButtonIcon.setImageResource(leftButtonIconRes);
        } else {
            leftButtonIcon.setImageResource(IconIds.backIcon);
        }

        leftButtonIcon.setVisibility(View.VISIBLE);
        leftButton.addView(leftButtonIcon, leftIconParams);

        // An 8 dp dot in the top-end corner, inset 2 dp, hidden until
        // setLeftButtonBadgeVisible(true).
        leftBadge = new View(this.context);
        leftBadge.setBackgroundResource(DrawableIds.badgeBackground);
        int badgeSize = AppUtils.dpToPx(this.context, 8);
        FrameLayout.LayoutParams leftBadgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize);
        leftBadgeParams.gravity = Gravity.END | Gravity.TOP;
        int badgeMargin = AppUtils.dpToPx(this.context, 2);
        leftBadgeParams.setMargins(0, badgeMargin, badgeMargin, 0);
        leftBadge.setVisibility(View.GONE);
        leftButton.addView(leftBadge, leftBadgeParams);

        addView(leftButton, leftParams);

        // 中间按钮
        middleButton = new ImageView(this.context);
        middleButton.setId(View.generateViewId());

        LayoutParams middleParams = new LayoutParams(iconSize, iconSize);
        // RIGHT_OF needs the left button's generated id; the left margin sets the gap between the
        // two buttons.
        middleParams.addRule(RIGHT_OF, leftButton.getId());
        middleParams.addRule(CENTER_VERTICAL);
        middleParams.setMargins(middleButtonSpacing, 0, 0, 0);
        middleButton.setBackgroundResource(DrawableIds.rippleBackground);

        if (middleButtonIconRes != 0) {
            middleButton.setImageResource(middleButtonIconRes);
        } else {
            middleButton.setImageResource(IconIds.middleIcon);
        }

        // 初始可见性
        if (middleButtonVisibleInitially) {
            middleButton.setVisibility(VISIBLE);
            middleButtonVisible = true;
        } else {
            middleButton.setVisibility(GONE);
            middleButtonVisible = false;
        }
        addView(middleButton, middleParams);

        // 右按钮
        rightButton = new ImageView(this.context);
        rightButton.setId(View.generateViewId());

        LayoutParams rightParams = new LayoutParams(iconSize, iconSize);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.setMargins(0, 0, 0, 0);
        rightButton.setBackgroundResource(DrawableIds.rippleBackground);

        if (rightButtonIconRes != 0) {
            rightButton.setImageResource(rightButtonIconRes);
        } else {
            rightButton.setImageResource(IconIds.closeIcon);
        }

        // 初始可见性
        if (rightButtonVisibleInitially) {
            rightButton.setVisibility(VISIBLE);
            rightButtonVisible = true;
        } else {
            // The right button starts INVISIBLE rather than GONE, so its space is reserved from
            // the start.
            rightButton.setVisibility(INVISIBLE);
            rightButtonVisible = false;
        }
        addView(rightButton, rightParams);

        // 初始化标题
        titleView = new TextView(this.context);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleView.setTextColor(titleColor);
        titleView.setTextSize(titleTextSize);
        // 设置粗体
        titleView.setTypeface(null, titleTextBold ? Typeface.BOLD : Typeface.NORMAL);

        // 应用自定义内边距
        int paddingPx = AppUtils.dpToPx(this.context, titlePaddingHorizontal);
        titleView.setPadding(paddingPx, 0, paddingPx, 0);
        titleView.setSingleLine();
        // Long titles stay on one line and lose characters from the middle.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // updateTitleLayout attaches layout params to titleView, and addView then uses those
        // params; the parent check keeps the view from being added twice.
        updateTitleLayout();
        if (titleView.getParent() == null) {
            addView(titleView);
        }
    }

    public void showMiddleButton() {
        if (middleButton != null) {
            middleButton.setVisibility(VISIBLE);
            middleButtonVisible = true;
            updateTitleLayout();
        }
    }

    /**
     * 显示右按钮
     */
    public void showRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(VISIBLE);
            rightButtonVisible = true;
            updateTitleLayout();
        }
    }

    /**
     * Recomputes the title's RelativeLayout rules. The title sits right of the middle button when
     * that is showing, otherwise right of the left button, and always left of the right button,
     * centred vertically with centred text. Old centering and anchor rules are removed first, so
     * only the rules added here apply.
     */
    public final void updateTitleLayout() {
        if (titleView == null) return;

        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        params.removeRule(CENTER_IN_PARENT);
        params.removeRule(RIGHT_OF);
        params.removeRule(LEFT_OF);
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(CENTER_VERTICAL);

        // Both the flag and the real visibility must say visible; otherwise the title is anchored
        // to the left button.
        if (middleButtonVisible && middleButton != null && middleButton.getVisibility() == VISIBLE) {
            params.addRule(RIGHT_OF, middleButton.getId());
            params.addRule(LEFT_OF, rightButton.getId());
        } else {
            params.addRule(RIGHT_OF, leftButton.getId());
            params.addRule(LEFT_OF, rightButton.getId());
        }

        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(params);
        // 请求重新布局
        requestLayout();
    }

    /**
     * Converts dp to pixels and resizes each button that already has layout params.
     */
    public void setIconSize(int sizeDp) {
        iconSize = AppUtils.dpToPx(context, sizeDp);

        if (leftButton != null) {
            LayoutParams leftParams = (LayoutParams) leftButton.getLayoutParams();
            if (leftParams != null) {
                leftParams.width = iconSize;
                leftParams.height = iconSize;
                leftButton.setLayoutParams(leftParams);
            }
        }
        if (middleButton != null) {
            LayoutParams middleParams = (LayoutParams) middleButton.getLayoutParams();
            if (middleParams != null) {
                middleParams.width = iconSize;
                middleParams.height = iconSize;
                middleButton.setLayoutParams(middleParams);
            }
        }
        if (rightButton != null) {
            LayoutParams rightParams = (LayoutParams) rightButton.getLayoutParams();
            if (rightParams != null) {
                rightParams.width = iconSize;
                rightParams.height = iconSize;
                rightButton.setLayoutParams(rightParams);
            }
        }
    }

    /**
     * 设置左按钮badge的可见性
     *
     * @param visible true为显示，false为隐藏
     */
    public void setLeftButtonBadgeVisible(boolean visible) {
        if (leftBadge != null) {
            leftBadge.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
    }

    /**
     * 动态设置左按钮图标
     *
     * @param iconResId 图标资源ID
     */
    public void setLeftButtonIcon(int iconResId) {
        // The id is stored even when it is zero, but a zero id leaves the shown icon unchanged;
        // the middle and right versions behave the same way.
        this.leftButtonIconRes = iconResId;
        if (leftButtonIcon != null && iconResId != 0) {
            leftButtonIcon.setImageResource(iconResId);
        }
    }

    /**
     * Sets the image directly without updating leftButtonIconRes, unlike setLeftButtonIcon.
     */
    public void setLeftButtonImageResource(int rect) {
        leftButtonIcon.setImageResource(rect);
    }

    /**
     * 动态修改中间按钮背景
     *
     * @param drawableResId 背景资源ID
     */
    public void setMiddleButtonBackgroundResource(int drawableResId) {
        if (middleButton != null) {
            middleButton.setBackgroundResource(drawableResId);
        }
    }

    public void setMiddleButtonClickListener(OnClickListener listener) {
        if (middleButton != null) {
            middleButton.setOnClickListener(listener);
        }
    }

    /**
     * 动态设置中间按钮图标
     *
     * @param iconResId 图标资源ID
     */
    public void setMiddleButtonIcon(int iconResId) {
        this.middleButtonIconRes = iconResId;
        if (middleButton != null && iconResId != 0) {
            middleButton.setImageResource(iconResId);
        }
    }

    public void setMiddleButtonImageResource(int rect) {
        if (middleButton != null) {
            middleButton.setImageResource(rect);
        }
    }

    /**
     * Converts dp to pixels and applies it as the middle button's left margin, the gap after the
     * left button.
     */
    public void setMiddleButtonSpacing(int spacingDp) {
        middleButtonSpacing = AppUtils.dpToPx(context, spacingDp);

        if (middleButton != null) {
            LayoutParams params = (LayoutParams) middleButton.getLayoutParams();
            if (params != null) {
                params.setMargins(middleButtonSpacing, 0, 0, 0);
                middleButton.setLayoutParams(params);
            }
        }
    }

    /**
     * Routes through show or hide, so the title layout is recomputed.
     */
    public void setMiddleButtonVisible(boolean visible) {
        if (visible) {
            showMiddleButton();
        } else {
            hideMiddleButton();
        }
    }

    /**
     * Takes dp, stores pixels and reapplies both horizontal paddings, keeping top and bottom.
     */
    public void setPaddingEnd(int paddingDp) {
        paddingEnd = AppUtils.dpToPx(context, paddingDp);
        setPadding(paddingStart, getPaddingTop(), paddingEnd, getPaddingBottom());
    }

    public void setPaddingStart(int paddingDp) {
        paddingStart = AppUtils.dpToPx(context, paddingDp);
        setPadding(paddingStart, getPaddingTop(), paddingEnd, getPaddingBottom());
    }

    /**
     * 动态修改右按钮背景
     *
     * @param drawableResId 背景资源ID
     */
    public void setRightButtonBackgroundResource(int drawableResId) {
        if (rightButton != null) {
            rightButton.setBackgroundResource(drawableResId);
        }
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
    }

    /**
     * 动态设置右按钮图标
     *
     * @param iconResId 图标资源ID
     */
    public void setRightButtonIcon(int iconResId) {
        this.rightButtonIconRes = iconResId;
        if (rightButton != null && iconResId != 0) {
            rightButton.setImageResource(iconResId);
        }
    }

    public void setRightButtonImageResource(int rect) {
        if (rightButton != null) {
            rightButton.setImageResource(rect);
        }
    }

    /**
     * 设置右按钮可见性
     *
     * @param visible true为显示，false为隐藏
     */
    public void setRightButtonVisible(boolean visible) {
        if (visible) {
            showRightButton();
        } else {
            hideRightButton();
        }
    }

    // ==================== 标题相关方法 ====================

    /**
     * 设置标题内容
     *
     * @param newTitle 新标题
     */
    public void setTitle(String newTitle) {
        // Null is stored as an empty string, so the comparison below never sees null.
        if (newTitle == null) {
            this.title = "";
        } else {
            this.title = newTitle;
        }

        // setText runs only when the text actually changes.
        if (!titleView.getText().toString().equals(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param colorId 颜色ID
     */
    public void setTitleColor(int colorId) {
        // Applies the color to the view only; unlike setTitleTextColor, it leaves the titleColor
        // field unchanged.
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    /**
     * 设置标题水平内边距
     *
     * @param paddingDp 内边距，单位为 dp
     */
    public void setTitlePaddingHorizontal(int paddingDp) {
        // Keeps the dp value in the field, as applyAttributes does, and converts only for the
        // view.
        titlePaddingHorizontal = paddingDp;
        if (titleView != null) {
            int paddingPx = AppUtils.dpToPx(context, paddingDp);
            titleView.setPadding(paddingPx, titleView.getPaddingTop(), paddingPx, titleView.getPaddingBottom());
        }
    }

    /**
     * 设置标题文字是否加粗
     *
     * @param bold true为粗体，false为正常字体
     */
    public void setTitleTextBold(boolean bold) {
        titleTextBold = bold;
        if (titleView != null) {
            titleView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * 设置标题文字颜色（ID）
     *
     * @param colorId 颜色ID
     */
    public void setTitleTextColor(int colorId) {
        titleColor = ContextCompat.getColor(context, colorId);
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    /**
     * 设置标题文字大小
     *
     * @param size 字体大小(sp)
     */
    public void setTitleTextSize(float size) {
        // The value is in sp, as setTextSize(float) expects.
        titleTextSize = size;
        if (titleView != null) {
            titleView.setTextSize(titleTextSize);
        }
    }
}
