// Stand-in for FluidMarkdown's com.fluid.afm.styles.TableStyle (FluidMarkdown is served by no registry).
package com.fluid.afm.styles;

/**
 * Table styling (sizes in pixels). Tables show as plain text in this stand-in (the Markwon core it renders with
 * has no tables), so the values are kept but not drawn.
 */
public class TableStyle {
    private int bodyBackgroundColor, bodyFontSize, borderColor, borderWidth, cornerRadius;
    private boolean equalColumnWidth;
    private int fontColor, headerBackgroundColor, headerFontSize, headerPadding;
    private int rowDividerColor, rowPadding, titleColor, titleFontSize;

    public static TableStyle create() {
        return new TableStyle();
    }

    public TableStyle bodyBackgroundColor(int color) { bodyBackgroundColor = color; return this; }
    public TableStyle bodyFontSize(int pixels) { bodyFontSize = pixels; return this; }
    public TableStyle borderColor(int color) { borderColor = color; return this; }
    public TableStyle borderWidth(int pixels) { borderWidth = pixels; return this; }
    public TableStyle cornerRadius(int pixels) { cornerRadius = pixels; return this; }
    public TableStyle equalColumnWidth(boolean equal) { equalColumnWidth = equal; return this; }
    public TableStyle fontColor(int color) { fontColor = color; return this; }
    public TableStyle headerBackgroundColor(int color) { headerBackgroundColor = color; return this; }
    public TableStyle headerFontSize(int pixels) { headerFontSize = pixels; return this; }
    public TableStyle headerPadding(int pixels) { headerPadding = pixels; return this; }
    public TableStyle rowDividerColor(int color) { rowDividerColor = color; return this; }
    public TableStyle rowPadding(int pixels) { rowPadding = pixels; return this; }
    public TableStyle titleColor(int color) { titleColor = color; return this; }
    public TableStyle titleFontSize(int pixels) { titleFontSize = pixels; return this; }
}
