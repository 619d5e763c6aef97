// Stand-in for FluidMarkdown's style model com.fluid.afm.styles.MarkdownStyles (FluidMarkdown is served by no
// registry), reduced to what PrinterMarkDownTextView renders with. The app holds the full model as
// markdown.style.MarkdownStyle, which implements this.
package com.fluid.afm.styles;

public interface MarkdownStyles {
    /** Paragraph text colour; 0 keeps the view's colour. */
    int getTextColor();

    /** Paragraph text size in pixels; 0 keeps the view's size. */
    float getTextSize();

    /** Colour of links; 0 keeps the view's link colour. */
    int getLinkColor();

    /** Heading size as a factor of the text size; level 0 to 5 is h1 to h6. */
    float getHeadingScale(int level);

    CodeStyle getCode();
}
