/*
 * Leading-margin span for heading paragraphs that draws an icon beside the first line and reserves
 * margin only when the heading style has a non-empty anchor. The style comes from the shared
 * controller and is fetched again on each paint update, so getDescription and getLeadingMargin
 * then see the current one.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import base.BaseMarginSpan;
import render.SpanController;
import markdown.style.HeadingStyle;

public class IconMarginSpan extends BaseMarginSpan {

    public final SpanController holder;
    public final int index;
    public HeadingStyle entry;

    public IconMarginSpan(SpanController holder, int index) {
        super(holder.getMarginTheme());

        this.holder = holder;
        this.index = index;
        // The index is one-based: index 1 reads controller entry 0.
        this.entry = holder.getHeadingStyle(index - 1);
    }

    @Override
    public void updatePaint(TextPaint tp) {
        entry = holder.getHeadingStyle(index - 1); // potentially changed
        if (entry != null) {
            entry.applyTo(tp);
        }
    }

    @Override
    public String getDescription() {
        return entry != null ? entry.getAnchor() : "";
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Wrapped lines, missing styles and empty anchors all get 0, so only an anchored heading's
        // first line is indented by marginWidth.
        return entry != null && first && !TextUtils.isEmpty(entry.getAnchor()) ? marginWidth : 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
            int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (first && icon != null && icon.getDrawable() != null) {
            c.save();
            c.translate(x, baseline - iconOffset);
            icon.getDrawable().draw(c);
            c.restore();
        }
    }
}
