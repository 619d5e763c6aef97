// Stand-in for Yoga's com.facebook.yoga.YogaNode: Yoga's published artifacts carry only Android native libraries,
// which no desktop JVM (nor Robolectric) can load. This is a small single-line flexbox for the dynamic widgets:
// direction row/column, justify start/center/end, align start/center/end/stretch, padding/margin/border per edge,
// gap, fixed or content sizes within min/max, flexGrow/flexShrink/flexBasis, alignSelf, aspectRatio, and measure
// functions for leaf views. No wrapping, absolute positions, percentages or baselines (the widget parser uses none of them).
package com.facebook.yoga;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A layout node; after calculateLayout each node holds its size and its position inside its parent. */
public class YogaNode {
    private static final float NAN = Float.NaN;

    private final List<YogaNode> children = new ArrayList<>();
    private YogaNode parent;
    private YogaMeasureFunction measureFunction;
    private YogaFlexDirection flexDirection = YogaFlexDirection.COLUMN;
    private YogaJustify justifyContent = YogaJustify.FLEX_START;
    private YogaAlign alignItems = YogaAlign.STRETCH, alignSelf = YogaAlign.AUTO;
    private final float[] padding = edges(), margin = edges(), border = edges();
    private float columnGap, rowGap;
    private float width = NAN, height = NAN, minWidth = NAN, minHeight = NAN, maxWidth = NAN, maxHeight = NAN;
    private float flexGrow, flexShrink, flexBasis = NAN, aspectRatio = NAN;
    private boolean dirty = true;
    private float layoutX, layoutY, layoutWidth, layoutHeight;

    YogaNode() {}

    public void setFlexDirection(YogaFlexDirection flexDirection) { this.flexDirection = flexDirection; dirty(); }
    public void setJustifyContent(YogaJustify justifyContent) { this.justifyContent = justifyContent; dirty(); }
    public void setAlignItems(YogaAlign alignItems) { this.alignItems = alignItems; dirty(); }
    public void setAlignSelf(YogaAlign alignSelf) { this.alignSelf = alignSelf; dirty(); }
    public void setPadding(YogaEdge edge, float value) { padding[edge.ordinal()] = value; dirty(); }
    public void setMargin(YogaEdge edge, float value) { margin[edge.ordinal()] = value; dirty(); }
    public void setBorder(YogaEdge edge, float value) { border[edge.ordinal()] = value; dirty(); }
    public void setWidth(float width) { this.width = width; dirty(); }
    public void setHeight(float height) { this.height = height; dirty(); }
    public void setMinWidth(float minWidth) { this.minWidth = minWidth; dirty(); }
    public void setMinHeight(float minHeight) { this.minHeight = minHeight; dirty(); }
    public void setMaxWidth(float maxWidth) { this.maxWidth = maxWidth; dirty(); }
    public void setMaxHeight(float maxHeight) { this.maxHeight = maxHeight; dirty(); }
    public void setFlexGrow(float flexGrow) { this.flexGrow = flexGrow; dirty(); }
    public void setFlexShrink(float flexShrink) { this.flexShrink = flexShrink; dirty(); }
    /** The main size a child starts from before growing or shrinking; NaN = its own size (auto). */
    public void setFlexBasis(float flexBasis) { this.flexBasis = flexBasis; dirty(); }
    public void setAspectRatio(float aspectRatio) { this.aspectRatio = aspectRatio; dirty(); }
    public void setMeasureFunction(YogaMeasureFunction measureFunction) { this.measureFunction = measureFunction; dirty(); }

    public void setGap(YogaGutter gutter, float gap) {
        if (gutter != YogaGutter.ROW) columnGap = gap;
        if (gutter != YogaGutter.COLUMN) rowGap = gap;
        dirty();
    }

    public void addChildAt(YogaNode child, int index) {
        child.parent = this;
        children.add(index, child);
        dirty();
    }

    public YogaNode getChildAt(int index) { return children.get(index); }
    public int getChildCount() { return children.size(); }

    /** Marks this node and its ancestors for a new layout (e.g. after a leaf view's content changed). */
    public void dirty() {
        for (YogaNode node = this; node != null; node = node.parent) node.dirty = true;
    }

    public boolean isDirty() { return dirty; }

    public float getLayoutX() { return layoutX; }
    public float getLayoutY() { return layoutY; }
    public float getLayoutWidth() { return layoutWidth; }
    public float getLayoutHeight() { return layoutHeight; }

    /** Lays out the tree from this root. An owner size (NaN = none) fills a dimension the root leaves open. */
    public void calculateLayout(float ownerWidth, float ownerHeight) {
        float availW = ownerWidth - margins(true), availH = ownerHeight - margins(false);
        resolve(Float.isNaN(width) && Float.isNaN(maxWidth) ? availW : NAN,
                Float.isNaN(height) && Float.isNaN(maxHeight) ? availH : NAN, availW, availH);
        layoutX = start(margin, true);
        layoutY = start(margin, false);
        clean();
    }

    /**
     * Sizes this node's border box: a forced size (stretch or flex) wins, then the style size, then the aspect
     * ratio; what is still open comes from the content, kept within the available space and the max size.
     */
    private void resolve(float forcedW, float forcedH, float availW, float availH) {
        float w = Float.isNaN(forcedW) ? width : forcedW;
        float h = Float.isNaN(forcedH) ? height : forcedH;
        if (aspectRatio > 0) {
            if (!Float.isNaN(w) && Float.isNaN(h)) h = w / aspectRatio;
            else if (Float.isNaN(w) && !Float.isNaN(h)) w = h * aspectRatio;
        }
        if (!Float.isNaN(w)) w = clamp(w, minWidth, maxWidth);
        if (!Float.isNaN(h)) h = clamp(h, minHeight, maxHeight);
        float limitW = minOf(maxWidth, availW), limitH = minOf(maxHeight, availH);
        if (measureFunction != null) {
            measureLeaf(w, h, limitW, limitH);
        } else {
            layoutChildren(w, h, limitW, limitH);
        }
    }

    private void measureLeaf(float w, float h, float limitW, float limitH) {
        float insetW = insets(true), insetH = insets(false);
        long size = measureFunction.measure(this,
                Math.max(0, (Float.isNaN(w) ? limitW : w) - insetW), mode(w, limitW),
                Math.max(0, (Float.isNaN(h) ? limitH : h) - insetH), mode(h, limitH));
        layoutWidth = Float.isNaN(w) ? clamp(YogaMeasureOutput.getWidth(size) + insetW, minWidth, limitW) : w;
        layoutHeight = Float.isNaN(h) ? clamp(YogaMeasureOutput.getHeight(size) + insetH, minHeight, limitH) : h;
    }

    private static YogaMeasureMode mode(float size, float limit) {
        if (!Float.isNaN(size)) return YogaMeasureMode.EXACTLY;
        return Float.isNaN(limit) ? YogaMeasureMode.UNDEFINED : YogaMeasureMode.AT_MOST;
    }

    private void layoutChildren(float w, float h, float limitW, float limitH) {
        boolean row = flexDirection == YogaFlexDirection.ROW;
        float mainInsets = insets(row), crossInsets = insets(!row);
        float mainSize = row ? w : h, crossSize = row ? h : w;
        float mainLimit = row ? limitW : limitH, crossLimit = row ? limitH : limitW;
        float innerMainLimit = (Float.isNaN(mainSize) ? mainLimit : mainSize) - mainInsets;
        float innerCrossLimit = (Float.isNaN(crossSize) ? crossLimit : crossSize) - crossInsets;
        float innerCross = crossSize - crossInsets; // NaN until the children give the cross size
        float gap = row ? columnGap : rowGap;
        int count = children.size();

        // 1. Each child's own size along the main axis (stretched across it where the cross size is known); a flex
        // basis replaces it only when this node's main size is known.
        float used = gap * Math.max(0, count - 1), grow = 0, shrink = 0;
        for (YogaNode child : children) {
            float basis = Float.isNaN(mainSize) ? NAN : child.flexBasis;
            child.layoutIn(row, basis, stretched(child, innerCross, row), innerMainLimit, innerCrossLimit);
            used += child.size(row) + child.margins(row);
            grow += child.flexGrow;
            shrink += child.flexShrink * child.size(row);
        }
        if (Float.isNaN(mainSize)) mainSize = clamp(used + mainInsets, row ? minWidth : minHeight, mainLimit);

        // 2. Free space goes to the growing children, missing space comes from the shrinking ones.
        float free = mainSize - mainInsets - used;
        if ((free > 0 && grow > 0) || (free < 0 && shrink > 0)) {
            used = gap * Math.max(0, count - 1);
            for (YogaNode child : children) {
                float share = free > 0 ? free * child.flexGrow / grow : free * child.flexShrink * child.size(row) / shrink;
                if (share != 0) {
                    child.layoutIn(row, Math.max(0, child.size(row) + share), stretched(child, innerCross, row),
                            innerMainLimit, innerCrossLimit);
                }
                used += child.size(row) + child.margins(row);
            }
            free = mainSize - mainInsets - used;
        }

        // 3. A cross size left open comes from the largest child; then the stretched children fill it.
        if (Float.isNaN(crossSize)) {
            float largest = 0;
            for (YogaNode child : children) largest = Math.max(largest, child.size(!row) + child.margins(!row));
            crossSize = clamp(largest + crossInsets, row ? minHeight : minWidth, crossLimit);
            innerCross = crossSize - crossInsets;
            for (YogaNode child : children) {
                float stretch = stretched(child, innerCross, row);
                if (!Float.isNaN(stretch)) child.layoutIn(row, child.size(row), stretch, innerMainLimit, innerCross);
            }
        }

        // 4. Positions, relative to this node's border box.
        float position = startInset(row)
                + (justifyContent == YogaJustify.CENTER ? free / 2 : justifyContent == YogaJustify.FLEX_END ? free : 0);
        for (YogaNode child : children) {
            position += start(child.margin, row);
            float crossFree = innerCross - child.size(!row) - child.margins(!row);
            YogaAlign align = child.alignIn(this);
            float cross = startInset(!row) + start(child.margin, !row)
                    + (align == YogaAlign.CENTER ? crossFree / 2 : align == YogaAlign.FLEX_END ? crossFree : 0);
            child.layoutX = row ? position : cross;
            child.layoutY = row ? cross : position;
            position += child.size(row) + end(child.margin, row) + gap;
        }
        layoutWidth = row ? mainSize : crossSize;
        layoutHeight = row ? crossSize : mainSize;
    }

    /** Lays out this child of a row (or column) container in main/cross terms; sizes exclude its margins. */
    private void layoutIn(boolean row, float forcedMain, float forcedCross, float availMain, float availCross) {
        availMain = Math.max(0, availMain - margins(row));
        availCross = Math.max(0, availCross - margins(!row));
        if (row) {
            resolve(forcedMain, forcedCross, availMain, availCross);
        } else {
            resolve(forcedCross, forcedMain, availCross, availMain);
        }
    }

    /** The cross size a stretching container gives this child, or NaN when it keeps its own. */
    private float stretched(YogaNode child, float innerCross, boolean row) {
        boolean ownCross = !Float.isNaN(row ? child.height : child.width);
        return child.alignIn(this) == YogaAlign.STRETCH && !ownCross ? Math.max(0, innerCross - child.margins(!row)) : NAN;
    }

    /** This child's own alignment, or its parent's alignItems when AUTO. */
    private YogaAlign alignIn(YogaNode parent) {
        return alignSelf == YogaAlign.AUTO ? parent.alignItems : alignSelf;
    }

    private float size(boolean horizontal) { return horizontal ? layoutWidth : layoutHeight; }
    private float margins(boolean horizontal) { return start(margin, horizontal) + end(margin, horizontal); }
    private float startInset(boolean horizontal) { return start(padding, horizontal) + start(border, horizontal); }

    private float insets(boolean horizontal) {
        return startInset(horizontal) + end(padding, horizontal) + end(border, horizontal);
    }

    private void clean() {
        dirty = false;
        for (YogaNode child : children) child.clean();
    }

    private static float[] edges() {
        float[] values = new float[YogaEdge.values().length];
        Arrays.fill(values, NAN);
        return values;
    }

    private static float start(float[] values, boolean horizontal) {
        return horizontal ? edge(values, YogaEdge.LEFT, YogaEdge.HORIZONTAL) : edge(values, YogaEdge.TOP, YogaEdge.VERTICAL);
    }

    private static float end(float[] values, boolean horizontal) {
        return horizontal ? edge(values, YogaEdge.RIGHT, YogaEdge.HORIZONTAL) : edge(values, YogaEdge.BOTTOM, YogaEdge.VERTICAL);
    }

    /** A single edge wins over its axis, which wins over ALL; unset is 0. */
    private static float edge(float[] values, YogaEdge side, YogaEdge axis) {
        float value = values[side.ordinal()];
        if (Float.isNaN(value)) value = values[axis.ordinal()];
        if (Float.isNaN(value)) value = values[YogaEdge.ALL.ordinal()];
        return Float.isNaN(value) ? 0 : value;
    }

    private static float clamp(float value, float min, float max) {
        if (!Float.isNaN(max) && value > max) value = max;
        if (!Float.isNaN(min) && value < min) value = min;
        return value;
    }

    private static float minOf(float a, float b) {
        return Float.isNaN(a) ? b : Float.isNaN(b) ? a : Math.min(a, b);
    }
}
