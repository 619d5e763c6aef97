// Stand-in for FluidMarkdown's com.fluid.afm.markdown.widget.PrinterMarkDownTextView (FluidMarkdown is served by
// no registry): a TextView that renders markdown through Markwon (core + strikethrough), either at once or
// "printed" a few characters at a time as text streams in. Links and images (shown as their alt text) are
// tappable and reported to the ElementClickEventCallback.
package com.fluid.afm.markdown.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.fluid.afm.markdown.ElementClickEventCallback;
import com.fluid.afm.markdown.html.SpanTextClickableSpan;
import com.fluid.afm.styles.CodeStyle;
import com.fluid.afm.styles.MarkdownStyles;

import org.commonmark.node.Image;
import org.commonmark.node.Link;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

public class PrinterMarkDownTextView extends AppCompatTextView {
    private static final int PRINT_STEP_CHARS = 4;
    private static final long PRINT_INTERVAL_MS = 30;

    private ElementClickEventCallback callback;
    private Markwon markwon;
    private String source = "";
    /** How many characters of source are shown. */
    private int printed;
    private final Runnable printStep = this::printNext;

    public PrinterMarkDownTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
        markwon = buildMarkwon(null);
    }

    /** Binds the styles and the callback; call before showing text. */
    public void init(MarkdownStyles styles, ElementClickEventCallback callback) {
        this.callback = callback;
        setMarkdownStyles(styles);
    }

    public void setMarkdownStyles(MarkdownStyles styles) {
        if (styles.getTextColor() != 0) setTextColor(styles.getTextColor());
        if (styles.getTextSize() > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, styles.getTextSize());
        if (styles.getLinkColor() != 0) setLinkTextColor(styles.getLinkColor());
        markwon = buildMarkwon(styles);
        render();
    }

    /** Shows the whole text at once, ending any printing. */
    public void setMarkdownText(String markdown) {
        removeCallbacks(printStep);
        source = markdown == null ? "" : markdown;
        printed = source.length();
        render();
    }

    /** Starts printing the text from its beginning. */
    public void startPrinting(String markdown) {
        setMarkdownText("");
        appendPrinting(markdown);
    }

    /** Adds text to print after what is already there; printing resumes if it had caught up. */
    public void appendPrinting(String markdown) {
        boolean caughtUp = printed >= source.length();
        source += markdown == null ? "" : markdown;
        if (caughtUp && printed < source.length()) postDelayed(printStep, PRINT_INTERVAL_MS);
    }

    private void printNext() {
        printed = Math.min(source.length(), printed + PRINT_STEP_CHARS);
        render();
        if (printed < source.length()) {
            postDelayed(printStep, PRINT_INTERVAL_MS);
        } else if (callback != null) {
            callback.onTextCallback(source);
        }
    }

    private void render() {
        markwon.setMarkdown(this, source.substring(0, printed));
    }

    private Markwon buildMarkwon(MarkdownStyles styles) {
        return Markwon.builder(getContext())
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(MarkwonTheme.Builder theme) {
                        if (styles == null) return;
                        float[] headingScales = new float[6];
                        for (int level = 0; level < headingScales.length; level++) {
                            headingScales[level] = styles.getHeadingScale(level);
                        }
                        CodeStyle code = styles.getCode();
                        theme.headingTextSizeMultipliers(headingScales)
                                .codeTextColor(code.inlineFontColor())
                                .codeBackgroundColor(code.inlineBackgroundColor())
                                .codeBlockTextColor(code.codeFontColor())
                                .codeTypeface(code.codeTypeface());
                    }

                    @Override
                    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
                        builder.setFactory(Link.class, (configuration, props) ->
                                new SpanTextClickableSpan(CoreProps.LINK_DESTINATION.require(props), false, callback));
                    }

                    @Override
                    public void configureVisitor(MarkwonVisitor.Builder builder) {
                        builder.on(Image.class, (visitor, image) -> {
                            int start = visitor.length();
                            visitor.visitChildren(image);
                            if (visitor.length() == start) visitor.builder().append(image.getDestination());
                            visitor.setSpans(start, new SpanTextClickableSpan(image.getDestination(), true, callback));
                        });
                    }
                })
                .build();
    }
}
