// Stand-in for FluidMarkdown's com.fluid.afm.styles.CodeStyle (FluidMarkdown is served by no registry).
package com.fluid.afm.styles;

import android.graphics.Typeface;

/**
 * Code styling: inline code (`code`) and code blocks. Sizes are pixels. The view renders text colours, the
 * inline background and the typeface; borders, title, padding and sizes are kept but not drawn here.
 */
public class CodeStyle {
    private int borderColor, borderWidth, codeFontColor, codeFontSize;
    private Typeface codeTypeface = Typeface.MONOSPACE;
    private boolean drawBorder, showTitle;
    private int inlineBackgroundColor, inlineCornerRadius, inlineFontColor, inlineFontSize;
    private int inlinePaddingHorizontal, inlinePaddingVertical, titleFontColor, titleFontSize;

    public static CodeStyle create() {
        return new CodeStyle();
    }

    public CodeStyle borderColor(int color) { borderColor = color; return this; }
    public CodeStyle borderWidth(int pixels) { borderWidth = pixels; return this; }
    public CodeStyle codeFontColor(int color) { codeFontColor = color; return this; }
    public CodeStyle codeFontSize(int pixels) { codeFontSize = pixels; return this; }
    public CodeStyle codeTypeface(Typeface typeface) { codeTypeface = typeface; return this; }
    public CodeStyle drawBorder(boolean draw) { drawBorder = draw; return this; }
    public CodeStyle inlineBackgroundColor(int color) { inlineBackgroundColor = color; return this; }
    public CodeStyle inlineCornerRadius(int pixels) { inlineCornerRadius = pixels; return this; }
    public CodeStyle inlineFontColor(int color) { inlineFontColor = color; return this; }
    public CodeStyle inlineFontSize(int pixels) { inlineFontSize = pixels; return this; }
    public CodeStyle inlinePaddingHorizontal(int pixels) { inlinePaddingHorizontal = pixels; return this; }
    public CodeStyle inlinePaddingVertical(int pixels) { inlinePaddingVertical = pixels; return this; }
    public CodeStyle showTitle(boolean show) { showTitle = show; return this; }
    public CodeStyle titleFontColor(int color) { titleFontColor = color; return this; }
    public CodeStyle titleFontSize(int pixels) { titleFontSize = pixels; return this; }

    public int codeFontColor() { return codeFontColor; }
    public Typeface codeTypeface() { return codeTypeface; }
    public int inlineBackgroundColor() { return inlineBackgroundColor; }
    public int inlineFontColor() { return inlineFontColor; }
}
