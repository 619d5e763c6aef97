/*
 * Hands text styling to a shared controller: measuring applies only its metrics, while drawing
 * applies the metrics and then its draw state.
 */
package app.textspan;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import render.SpanController;

public class DelegatingMetricSpan extends MetricAffectingSpan {

    public final SpanController holder;

    public DelegatingMetricSpan(SpanController holder) {
        this.holder = holder;
    }

    public final void applyStyle(TextPaint tp) {
        holder.applyMetrics(tp);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyStyle(tp);
        // Runs after applyStyle, so any paint attribute that both calls set ends with the
        // draw-state value.
        holder.applyDrawState(tp);
    }


    @Override
    public void updateMeasureState(TextPaint tp) {
        applyStyle(tp);
    }
}
