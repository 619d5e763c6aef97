/*
 * Draws a horizontal rule as a filled rectangle from the margin to the canvas edge and takes no
 * margin itself. For styles with a margin, an elevation or a stroke wider than 3, chooseHeight
 * resizes the line where the span starts and stores the view's line-spacing multiplier;
 * drawLeadingMargin later divides the elevation offset by it. The style is read from the
 * controller once, at construction.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.widget.TextView;

import render.SpanController;
import markdown.style.BackgroundStyle;

public class RuleSpan implements LeadingMarginSpan, LineHeightSpan {

    public final Rect rect = PaintFactory.createRect();
    public final Paint paint = PaintFactory.create();

    public BackgroundStyle style;
    public final SpanController holder;
    public float lineSpacingMultiplier = 1f;

    public RuleSpan(SpanController holder) {
        this.holder = holder;
        this.style = holder.getRuleStyle();
    }

    /**
     * Lets chooseHeight resize only the line where this span begins; the cast means the text must
     * be Spanned.
     */
    public static boolean isSpanStartAt(int start, CharSequence text, Object span) {
        return ((Spanned) text).getSpanStart(span) == start;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // set line height
        if (style != null && (style.getMargin().getValue() > 0 || style.getElevation() > 0 || style.getStrokeWidth() > 3)
                && isSpanStartAt(start, text, this)) {
            int originHeight = fm.descent - fm.ascent;
            // Target height is margin + elevation + stroke, divided by the view's line-spacing
            // multiplier. E.g. 10 + 0 + 2 = 12, which becomes 8 at multiplier 1.5; with an
            // original height of 40 and descent 10 the ratio is 0.2, so descent becomes 2 and
            // ascent 2 - 8 = -6.
            int margin = style.getMargin().getValue() + style.getElevation() + style.getStrokeWidth();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                TextView view = TextViewSpan.findView(spanned);
                if (view != null) {
                    float spacingMultiplier = view.getLineSpacingMultiplier();
                    if (spacingMultiplier > 0) {
                        margin = (int) (margin / spacingMultiplier);
                        this.lineSpacingMultiplier = spacingMultiplier;
                    }
                }
            }
            float ratio = 1.0f * margin / originHeight;

            fm.descent = Math.round(fm.descent * ratio);
            fm.ascent = fm.descent - margin;
        }
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout) {
        int originTop, originBottom;

        // An elevation puts the rule that far below the line top; a margin alone puts it that far
        // above the bottom; with neither, it is centred, raised by half the stroke width.
        if (style.getMargin().getValue() > 0 || style.getElevation() > 0) {
            if (style.getElevation() > 0) {
                originTop = (int) (top + style.getElevation() / lineSpacingMultiplier);
                originBottom = originTop;
            } else {
                originBottom = bottom - style.getMargin().getValue();
                originTop = originBottom;
            }
        } else {
            originTop = top + (bottom - top) / 2 - style.getStrokeWidth() / 2;
            originBottom = originTop;
        }

        paint.set(p);

        // The style's own paint settings apply only when it has a color and a non-negative stroke
        // width; otherwise the controller styles the paint.
        if (style.getColor() != 0 && style.getStrokeWidth() >= 0) {
            style.applyTo(paint);
        } else {
            holder.applyRuleStyle(paint);
        }

        int thickness = (int) (paint.getStrokeWidth() + 0.5f);
        int left, right;
        // For right-to-left text the rectangle runs from x minus the canvas width up to x.
        if (dir > 0) {
            left = x;
            right = c.getWidth();
        } else {
            left = x - c.getWidth();
            right = x;
        }

        // Top and bottom start equal, so the rectangle is as tall as the paint's rounded stroke
        // width.
        originBottom += thickness;
        rect.set(left, originTop, right, originBottom);
        c.drawRect(rect, paint);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 0;
    }
}
