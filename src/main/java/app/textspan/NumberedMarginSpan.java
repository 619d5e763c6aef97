/*
 * Draws a list number, or a styled badge or icon, in the leading margin of a paragraph's first
 * line. The margin width comes from computeMargin: with a code-block style, from its paddings plus
 * the digit, badge or icon size; with no style, from measuredWidth plus MIN_WIDTH.
 * getLeadingMargin caches that width for drawLeadingMargin. measureSpans presets measuredWidth
 * from a TextView's paint, and drawing widens it when an unstyled label overflows, so later margin
 * queries grow. The span's own paint is reused and copied from the line's paint on each draw.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import base.BaseMarginSpan;
import render.SpanController;
import markdown.style.CodeBlockStyle;
import textutil.SpanPositions;
import util.DimenUtils;

public class NumberedMarginSpan extends BaseMarginSpan implements LeadingMarginSpan {

    /**
     * Pixel sizes are converted from dp once, when the class loads.
     */
    public static final int STROKE_WIDTH = DimenUtils.dpToPx(1f);
    public static final int GAP_WIDTH = DimenUtils.dpToPx(5f);
    public static final int MIN_WIDTH = DimenUtils.dpToPx(24f);
    public static final int PADDING = DimenUtils.dpToPx(9f);
    public static final int PADDING_END = DimenUtils.dpToPx(5f);

    public final String label;
    /**
     * Stays null until getLeadingMargin first runs; drawLeadingMargin then treats the margin as 0.
     */
    public Integer cachedMargin = null;
    public float measuredWidth;
    public final Paint paint = PaintFactory.create();
    public int digitCount;
    public CodeBlockStyle style;
    public final SpanController holder;
    public final int position;

    public NumberedMarginSpan(SpanController holder, int number, int position) {
        super(holder.getMarginTheme());

        CodeBlockStyle style = holder.getCodeBlockStyle(position);
        this.style = style;
        this.holder = holder;
        this.position = position;
        if (style != null && style.getTextStyle() != null) {
            // With a text style the label is the bare number; otherwise a dot and a no-break space
            // follow it, so 3 becomes "3." joined to a space that cannot wrap.
            this.label = String.valueOf(number);
        } else {
            this.label = number + ".\u00A0";
        }
        // Counts the digits of the number alone, e.g. 12 gives 2; computeMargin multiplies this by
        // a digit width.
        this.digitCount = String.valueOf(number).length();
    }

    public static void measureSpans(TextView view, CharSequence text) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            NumberedMarginSpan[] spans = spanned.getSpans(0, text.length(), NumberedMarginSpan.class);

            if (spans != null) {
                Paint paint = view.getPaint();

                for (NumberedMarginSpan span : spans) {
                    // Rounds to the nearest pixel, e.g. a width of 17.6 becomes 18.
                    span.measuredWidth = (int) (paint.measureText(span.label) + 0.5f);
                }
            }
        }
    }

    /**
     * Copies size and color into the span's own paint, preferring the style's non-zero values over
     * the line's paint.
     */
    @Override
    public void updatePaint(TextPaint tp) {
        // for possible paint changes
        if (style != null && style.getLineHeight() != 0) {
            paint.setTextSize(style.getLineHeight());
        } else {
            paint.setTextSize(tp.getTextSize());
        }
        if (style != null && style.getPadding() != 0) {
            paint.setColor(style.getPadding());
        } else {
            paint.setColor(tp.getColor());
        }
    }

    @Override
    public String getDescription() {
        // Only type-2 text styles give a description, their text; every other case gives an empty
        // string.
        if (style != null && style.getTextStyle() != null && style.getTextStyle().getType() == 2) {
            return style.getTextStyle().getText();
        }
        return "";
    }

    @Override
    public int getLeadingMargin(boolean first) {
        int computedMargin = computeMargin();
        // Cached so drawLeadingMargin can compare the label width with the margin the layout
        // reserved.
        cachedMargin = computedMargin;
        return computedMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
            int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

        // Draws only on a first line where this span starts, so other first lines the span covers
        // draw nothing.
        if (first && SpanPositions.isSpanStart(start, text, this)) {
            // Copies the line's paint so changes here leave the layout's paint alone; size and
            // fake-bold are saved here and put back after drawing.
            paint.set(p);
            float tsize = paint.getTextSize();
            boolean bold = paint.isFakeBoldText();
            boolean hasIcon = (icon != null && icon.getDrawable() != null);
            float padding = 0f;
            String label = this.label;

            // 1. Set paint according to style.
            // 2. If label width is larger than requested margin, substitute it by "..."
            if ((hasIcon || style != null && style.getTextStyle() != null)) {
                // Icon and badge labels shrink to the style's line height, or to 62% of the text
                // size, e.g. 20 px text gives 12.4 px.
                float ts = style != null && style.getLineHeight() > 0 ? style.getLineHeight() : tsize * 0.62f;
                paint.setTextSize(ts);

                if (style != null && style.isWrap()) {
                    paint.setFakeBoldText(true);
                }

                // Lifts the smaller label off the baseline: with 20 px and 12.4 px this is 3.8 ×
                // 0.8888889 ≈ 3.38 px.
                padding = (tsize - ts) / 2 * 0.8888889f;
            }

            applyDigitMetrics(paint);

            float lblw = paint.measureText(label);
            float margin = cachedMargin != null ? cachedMargin : 0;

            if (style != null && style.getTextStyle() != null) {
                // With a text style the badge size, not the cached margin, is the width the label
                // must fit.
                margin = style.getTextStyle().getSize();
            }

            boolean tooLongText = lblw > margin;
            // An overflowing badge label becomes "..."; a label without a text style keeps its
            // number and stores its width in measuredWidth, which with no style makes the next
            // computeMargin return that width plus MIN_WIDTH.
            if (lblw > margin) {
                if (style != null && style.getTextStyle() != null) {
                    lblw = (int) (paint.measureText("...") + 0.5f);
                    label = "...";
                } else {
                    // Exceeds the margin while maintaining the effective number width
                    margin = lblw;
                    measuredWidth = lblw;
                }
            } else {
                // Reset when the label fits, so with no style the margin falls back to MIN_WIDTH.
                measuredWidth = 0;
            }

            float lblx;
            if (style != null) {
                lblx = x;
            } else {
                // With no style the position is the margin's far edge: x + margin for
                // left-to-right, and for dir -1 x - margin + margin = x.
                lblx = dir > 0
                        ? x * 1.0f + margin * dir
                        : x * 1.0f + dir * margin + margin;
            }

            if (hasIcon) {
                // The icon is placed its size plus GAP_WIDTH before the label position, then the
                // label is centred across the icon's width.
                lblx = lblx - (getIconSize() + GAP_WIDTH);
                c.save();
                c.translate(lblx, baseline - iconOffset);
                icon.getDrawable().draw(c);
                c.restore();
                lblx = lblx + (getIconSize() - lblw) / 2;
            } else if (style != null && style.getTextStyle() != null && style.getTextStyle().getType() == 1) {
                // Type 1 draws a rounded square of the text style's size, centred vertically in
                // the icon area, and centres the label inside it; fill style and color are swapped
                // in and restored.
                float boxt = baseline - iconOffset + (getIconSize() - style.getTextStyle().getSize()) / 2f;

                int bkColor = paint.getColor();
                Paint.Style pstyle = paint.getStyle();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(style.getTextStyle().getColor());
                float boxl = lblx + style.getPaddingLeft();
                c.drawRoundRect(boxl, boxt, boxl + style.getTextStyle().getSize(), boxt + style.getTextStyle().getSize(),
                        style.getTextStyle().getCornerRadius(), style.getTextStyle().getCornerRadius(), paint);
                paint.setStyle(pstyle);
                paint.setColor(bkColor);

                lblx = boxl + (style.getTextStyle().getSize() - lblw) / 2f;
                if (!tooLongText) {
                    lblx -= 1;
                }
            } else if (style == null) {
                // Right-aligns the label at the margin edge, e.g. x 0, margin 40 and a 15 px label
                // draw at 25.
                lblx = lblx - lblw;
            } else if (style.isWrap()) {
                lblx += style.getPaddingLeft();
                paint.setFakeBoldText(true);
            }

            int clr = paint.getColor();
            if (style != null && style.getPadding() != 0) {
                paint.setColor(style.getPadding());
            }
            c.drawText(label, lblx, baseline - padding, paint);
            paint.setColor(clr);

            paint.setTextSize(tsize); // restore
            paint.setFakeBoldText(bold);
        }
    }

    /**
     * Sets a fixed stroke width and zero letter spacing before the label is measured, so
     * measureText and drawText use the same settings.
     */
    public final void applyDigitMetrics(Paint p) {
        p.setStrokeWidth(STROKE_WIDTH);
        p.setLetterSpacing(0);
        if (style != null && style.getLineHeight() > 0) {
            p.setTextSize(style.getLineHeight());
        }
    }

    public int getMargin() {
        return computeMargin();
    }

    /**
     * With a style but no text style: paddings plus digitCount digit widths, e.g. 8 + 2 × 10 + 8 =
     * 36. Type 2 uses the icon size and type 1 the badge size, each plus both paddings; other
     * types and a null style fall through to measuredWidth + MIN_WIDTH.
     */
    public int computeMargin() {
        if (style != null) {
            if (style.getTextStyle() == null) {
                if (style.getLineHeight() > 0) {
                    paint.setTextSize(style.getLineHeight());
                }
                // Every digit is counted at the width of "4".
                float w = paint.measureText("4");
                return (int) (style.getPaddingLeft() + digitCount * w + style.getPaddingRight());
            }
            if (style.getTextStyle().getType() == 2) {
                return (int) (getIconSize() + style.getPaddingLeft() + style.getPaddingRight());
            } else if (style.getTextStyle().getType() == 1) {
                return style.getTextStyle().getSize() + style.getPaddingLeft() + style.getPaddingRight();
            }
        }
        return (int) measuredWidth + MIN_WIDTH;
    }
}
