/*
 * Attaches a weakly held TextView to a Spannable as a span covering the whole text, letting span
 * code such as RuleSpan.chooseHeight reach the view's line spacing from the text alone.
 */
package app.textspan;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewSpan {

    public final WeakReference viewRef;

    public TextViewSpan(TextView view) {
        this.viewRef = new WeakReference(view);
    }

    /**
     * Older TextViewSpans are removed first, so findView's first-match lookup returns this view;
     * inclusive flags let the span grow as text is added at either end.
     */
    public static void attachView(Spannable text, TextView view) {
        TextViewSpan[] spans = text.getSpans(0, text.length(), TextViewSpan.class);
        if (spans != null) {
            for (TextViewSpan span : spans) {
                text.removeSpan(span);
            }
        }
        text.setSpan(new TextViewSpan(view), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public static TextView findView(Spanned text) {
        TextViewSpan[] spans = text.getSpans(0, text.length(), TextViewSpan.class);
        if (spans != null && spans.length > 0) {
            return spans[0].getView();
        }
        return null;
    }

    public TextView getView() {
        // Gives null once the view has been garbage-collected.
        return (TextView) viewRef.get();
    }
}
