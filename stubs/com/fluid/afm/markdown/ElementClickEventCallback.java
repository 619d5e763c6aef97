// Stand-in for FluidMarkdown's com.fluid.afm.markdown.ElementClickEventCallback (FluidMarkdown is served by no
// registry): what PrinterMarkDownTextView tells about taps and printing. Every call has a default.
package com.fluid.afm.markdown;

import android.view.View;

import com.fluid.afm.markdown.html.SpanTextClickableSpan;

import java.util.List;
import java.util.Map;

public interface ElementClickEventCallback {
    /** Any tapped link or image, first; true when handled, so the calls below are skipped. */
    default boolean onSpanClick(View widget, String url, String text, SpanTextClickableSpan.ClickInfo info) {
        return false;
    }

    /** A tapped image: its address and alt text. */
    default void onLinkClick(String url, String text) {}

    /** Printing has caught up with all the text given so far; the text is passed. */
    default void onTextCallback(String text) {}

    /** Not called by this stand-in. */
    default void onListCallback(List<String> list) {}

    /** A tapped link, as attributes "link" (its address) and "text"; true when handled. */
    default boolean onAttributeClick(Map<String, String> attributes) {
        return false;
    }
}
