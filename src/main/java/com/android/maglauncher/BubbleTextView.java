package com.android.maglauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.launcher.AppConstants;
import app.launcher.BadgeCounter;
import app.launcher.DisplayUtils;
import model.ItemInfo;

/**
 * An app icon with its label under it, tagged with its item. A positive badge count (from
 * BadgeCounter) is drawn as a red dot with the number at the icon's top right.
 */
public class BubbleTextView extends TextView {
    public int badgeCount;
    private final int iconSize;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconSize = DisplayUtils.dpToPx(context, 48f);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setCompoundDrawablePadding(DisplayUtils.dpToPx(context, 4f));
        badgePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(DisplayUtils.dpToPx(context, 11f));
    }

    /** Shows the item's icon and title, tags this view with it and reads its badge. */
    public void applyFromAppInfo(ItemInfo info) {
        setText(info.title);
        Bitmap bitmap = info.iconBitmap != null ? info.iconBitmap : AppConstants.defaultIcon;
        Drawable icon = bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
        if (icon != null) {
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        setCompoundDrawables(null, icon, null, null);
        setTag(info);
        applyBadge();
    }

    /** Re-reads the badge count of the tagged item's package. */
    public void applyBadge() {
        String packageName = getTag() instanceof ItemInfo ? ((ItemInfo) getTag()).getPackageName() : null;
        badgeCount = packageName == null ? 0 : BadgeCounter.getCount(packageName);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount > 0) {
            float radius = badgeTextPaint.getTextSize();
            float cx = (getWidth() + iconSize) / 2f - radius / 2f;
            float cy = getPaddingTop() + radius;
            canvas.drawCircle(cx, cy, radius, badgePaint);
            canvas.drawText(String.valueOf(badgeCount), cx, cy - (badgeTextPaint.ascent() + badgeTextPaint.descent()) / 2f,
                    badgeTextPaint);
        }
    }
}
