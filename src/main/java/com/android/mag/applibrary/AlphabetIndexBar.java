/*
 * Draws the 27 LETTERS in equal vertical slots and turns touch positions into slot indices,
 * reporting a letter to the listener only when the touched slot changes. selectedIndex links touch
 * handling to drawing: a touch sets it and invalidates, onDraw draws that slot with the bold
 * paint, and release resets it so nothing is highlighted.
 */
package com.android.mag.applibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.launcher.DisplayUtils;

/**
 * Alphabet indexer for the All Apps list.
 *
 * Emits letter-change callbacks on touch so callers can scroll the list.
 * Letters range from A to Z plus a '#' bucket for everything else.
 */
public class AlphabetIndexBar extends View {

    public static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
        void onTouchReleased();
    }

    public Paint labelPaint;
    public Paint highlightPaint;
    public OnLetterChangeListener listener;
    /**
     * -1 means no slot is being touched.
     */
    public int selectedIndex = -1;

    public AlphabetIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public AlphabetIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(0xFFFFFFFF);
        // 153 of 255 makes idle labels about 60% opaque, while the highlight paint stays fully
        // opaque, bold and 1 dp larger.
        labelPaint.setAlpha(153);
        labelPaint.setTextSize(DisplayUtils.dpToPx(context, 11f));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(0xFFFFFFFF);
        highlightPaint.setFakeBoldText(true);
        highlightPaint.setTextSize(DisplayUtils.dpToPx(context, 12f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        // Integer division: a 540 px bar gives 20 px slots, and any remainder is left unused at
        // the bottom.
        final int slotHeight = getHeight() / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            Paint p = (i == selectedIndex) ? highlightPaint : labelPaint;
            float x = width / 2f;
            // Subtracting half of descent plus ascent (ascent is negative) shifts the baseline so
            // the glyphs sit centred in slot i; for slot 0 of a 20 px slot the centre is at 10.
            float y = slotHeight * i + slotHeight / 2f - (p.descent() + p.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int totalHeight = getHeight();
                if (totalHeight <= 0) break;
                float rawY = event.getY();
                // Scales the touch Y to a slot: on a 540 px bar, y = 100 gives 100 / 540 × 27 = 5,
                // which is 'F'. Drags above or below the bar are clamped to 'A' or '#'.
                int idx = (int) ((rawY / totalHeight) * LETTERS.length);
                if (idx < 0) idx = 0;
                if (idx > LETTERS.length - 1) idx = LETTERS.length - 1;
                // Moving within one slot changes nothing, so the listener hears each letter once
                // per entry into its slot.
                if (idx != selectedIndex) {
                    selectedIndex = idx;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[idx]);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onTouchReleased();
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Returning true for down keeps the following move and up events coming to this view, even
        // when the height check skipped the work.
        return true;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener l) {
        this.listener = l;
    }
}
