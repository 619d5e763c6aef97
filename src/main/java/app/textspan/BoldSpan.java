/*
 * Makes text bold by turning on fake-bold in the paint for both drawing and measuring, so measured
 * widths match the drawn glyphs.
 */
package app.textspan;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public  class BoldSpan extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }
}
