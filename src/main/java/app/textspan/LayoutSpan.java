/*
 * Attaches a weakly held Layout to a Spannable as a span covering the whole text, so span code
 * given only the text can find the layout again without keeping it alive.
 */
package app.textspan;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;

import java.lang.ref.WeakReference;

public class LayoutSpan {

    public final WeakReference layoutRef;

    public LayoutSpan(Layout layout) {
        this.layoutRef = new WeakReference(layout);
    }

    /**
     * Older LayoutSpans are removed first, so findLayout's first-match lookup returns this layout.
     */
    public static void attachLayout(Spannable text, Layout layout) {
        LayoutSpan[] spans = text.getSpans(0, text.length(), LayoutSpan.class);
        if (spans != null) {
            for (LayoutSpan span : spans) {
                text.removeSpan(span);
            }
        }
        text.setSpan(new LayoutSpan(layout), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public static Layout findLayout(Spanned text) {
        LayoutSpan[] spans = text.getSpans(0, text.length(), LayoutSpan.class);
        if (spans != null && spans.length > 0) {
            return spans[0].getLayout();
        }
        return null;
    }

    public Layout getLayout() {
        // Gives null once the layout has been garbage-collected, so callers must handle null.
        return (Layout) layoutRef.get();
    }
}
