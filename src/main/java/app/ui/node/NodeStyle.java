/*
 * Holds a widget node's style as one array of 22 values in constructor argument order, so each
 * getter reads a fixed slot, and equality, hashing and printing work on the whole array. Two
 * mask-driven entry points build styles. One clears chosen arguments to null. The other copies an
 * existing style and takes the arguments only for slots whose bit is clear. After construction the
 * array is not changed.
 */
package app.ui.node;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Style of a widget node as the parser reads it: spacing (padding, margin, gap in grid units), sizes
 * in dp (-1 = not given), colours and radius tokens, flex, align/justify tokens and the text colour.
 * Every field may be null (not given).
 */
public final class NodeStyle {
    /**
     * Slot i holds argument i: 0 gap, 7 width, 9 size, 14 aspectRatio, 16 border, 21 color. The
     * getters below cast each slot back to its argument's type.
     */
    private final Object[] values;

    public NodeStyle(Integer gap, Integer padding, Integer paddingHorizontal, Integer paddingVertical, Integer margin,
            Integer marginHorizontal, Integer marginVertical, Integer width, Integer height, Integer size, Integer minWidth,
            Integer minHeight, Integer maxWidth, Integer maxHeight, Float aspectRatio, String backgroundColor,
            BorderStyle border, String radius, Float flex, String align, String justify, String color) {
        this.values = new Object[]{gap, padding, paddingHorizontal, paddingVertical, margin, marginHorizontal,
                marginVertical, width, height, size, minWidth, minHeight, maxWidth, maxHeight, aspectRatio,
                backgroundColor, border, radius, flex, align, justify, color};
    }

    /** Default-argument form: each set bit of mask leaves that argument at its default, null. */
    public NodeStyle(Integer gap, Integer padding, Integer paddingHorizontal, Integer paddingVertical, Integer margin,
            Integer marginHorizontal, Integer marginVertical, Integer width, Integer height, Integer size, Integer minWidth,
            Integer minHeight, Integer maxWidth, Integer maxHeight, Float aspectRatio, String backgroundColor,
            BorderStyle border, String radius, Float flex, String align, String justify, String color, int mask,
            DefaultConstructorMarker marker) {
        // Builds from all arguments first, then clears by bit. Bit i maps to slot i, so only bits
        // 0 to 21 have any effect. For mask 129 (bits 0 and 7), gap and width end up null whatever
        // was passed.
        this(gap, padding, paddingHorizontal, paddingVertical, margin, marginHorizontal, marginVertical, width, height,
                size, minWidth, minHeight, maxWidth, maxHeight, aspectRatio, backgroundColor, border, radius, flex, align,
                justify, color);
        for (int i = 0; i < values.length; i++) {
            if ((mask & (1 << i)) != 0) values[i] = null;
        }
    }

    /**
     * Takes the array without copying it; copy$default passes a freshly built one, so no two
     * styles share slots.
     */
    private NodeStyle(Object[] values) {
        this.values = values;
    }

    /** Copy form: each set bit of mask keeps this style's own value, each clear bit takes the argument. */
    public static NodeStyle copy$default(NodeStyle style, Integer gap, Integer padding, Integer paddingHorizontal,
            Integer paddingVertical, Integer margin, Integer marginHorizontal, Integer marginVertical, Integer width,
            Integer height, Integer size, Integer minWidth, Integer minHeight, Integer maxWidth, Integer maxHeight,
            Float aspectRatio, String backgroundColor, BorderStyle border, String radius, Float flex, String align,
            String justify, String color, int mask, Object marker) {
        // Starts from the arguments and overwrites the masked slots with the source style's
        // values. With mask 129 the result has the source's gap and width and the given values
        // everywhere else; with bits 0 to 21 all set, it equals the source.
        Object[] given = {gap, padding, paddingHorizontal, paddingVertical, margin, marginHorizontal, marginVertical,
                width, height, size, minWidth, minHeight, maxWidth, maxHeight, aspectRatio, backgroundColor, border,
                radius, flex, align, justify, color};
        for (int i = 0; i < given.length; i++) {
            if ((mask & (1 << i)) != 0) given[i] = style.values[i];
        }
        return new NodeStyle(given);
    }

    /**
     * Each getter reads a fixed slot, so the slot order here must match the argument order in the
     * constructors.
     */
    public Integer getGap() { return (Integer) values[0]; }
    public Integer getPadding() { return (Integer) values[1]; }
    public Integer getPaddingHorizontal() { return (Integer) values[2]; }
    public Integer getPaddingVertical() { return (Integer) values[3]; }
    public Integer getMargin() { return (Integer) values[4]; }
    public Integer getMarginHorizontal() { return (Integer) values[5]; }
    public Integer getMarginVertical() { return (Integer) values[6]; }
    public Integer getWidth() { return (Integer) values[7]; }
    public Integer getHeight() { return (Integer) values[8]; }
    /** A leaf's "size": both sides of a square (icons). */
    public Integer getSquareSize() { return (Integer) values[9]; }
    public Integer getMinWidth() { return (Integer) values[10]; }
    public Integer getMinHeight() { return (Integer) values[11]; }
    public Integer getMaxWidth() { return (Integer) values[12]; }
    public Integer getMaxHeight() { return (Integer) values[13]; }
    public Float getAspectRatio() { return (Float) values[14]; }
    public String getBackgroundColor() { return (String) values[15]; }
    public BorderStyle getBorder() { return (BorderStyle) values[16]; }
    public String getRadius() { return (String) values[17]; }
    public Float getFlex() { return (Float) values[18]; }
    public String getAlign() { return (String) values[19]; }
    public String getJustify() { return (String) values[20]; }
    public String getTextColor() { return (String) values[21]; }

    @Override
    public boolean equals(Object other) {
        // Compares slot by slot with equals, so two styles holding the same values are equal
        // whichever entry point built them.
        return this == other || (other instanceof NodeStyle && Arrays.equals(values, ((NodeStyle) other).values));
    }

    @Override
    public int hashCode() {
        // Hashes the same slots equals compares, so equal styles hash alike.
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        // Prints the values in slot order without names, such as NodeStyle[8, null, ...].
        return "NodeStyle" + Arrays.toString(values);
    }
}
