// Stand-in for FluidMarkdown's com.fluid.afm.markdown.html.SpanTextClickableSpan (FluidMarkdown is served by no
// registry).
package com.fluid.afm.markdown.html;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fluid.afm.markdown.ElementClickEventCallback;

import java.util.HashMap;
import java.util.Map;

/** A tappable link or image in rendered markdown; a tap goes to the view's ElementClickEventCallback. */
public class SpanTextClickableSpan extends ClickableSpan {
    /** Where the tapped span lies in the view's text. */
    public static final class ClickInfo {
        public final int start;
        public final int end;

        public ClickInfo(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private final String url;
    private final boolean image;
    private final ElementClickEventCallback callback;

    public SpanTextClickableSpan(String url, boolean image, ElementClickEventCallback callback) {
        this.url = url;
        this.image = image;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        Spanned shown = (Spanned) ((TextView) widget).getText();
        int start = shown.getSpanStart(this), end = shown.getSpanEnd(this);
        String text = shown.subSequence(start, end).toString();
        if (callback == null || callback.onSpanClick(widget, url, text, new ClickInfo(start, end))) return;
        if (image) {
            callback.onLinkClick(url, text);
        } else {
            Map<String, String> attributes = new HashMap<>();
            attributes.put("link", url);
            attributes.put("text", text);
            callback.onAttributeClick(attributes);
        }
    }
}
