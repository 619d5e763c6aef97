/*
 * Immutable badge element of a widget tree: a label, optional variant and color strings, and a
 * style. equals and hashCode work on those values, so two badges built from the same data compare
 * equal and hash alike.
 */
package app.ui.node;

import java.util.Objects;

public final class BadgeNode extends WidgetNode {
    public final String label;
    public final String variant;
    public final String color;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public BadgeNode(String label, String variant, String color, NodeStyle style) {
        // The fixed tag "Badge" and the style go to the WidgetNode constructor with a null third
        // argument. The style is also kept in this class's own field, which getStyle returns.
        super("Badge", style, null);
        this.label = label;
        this.variant = variant;
        this.color = color;
        this.style = style;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getLabel() {
        return this.label;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BadgeNode)) {
            return false;
        } else {
            BadgeNode that = (BadgeNode)other;
            if (!Objects.equals(this.label, that.label)) {
                return false;
            } else if (!Objects.equals(this.variant, that.variant)) {
                return false;
            } else if (!Objects.equals(this.color, that.color)) {
                return false;
            } else if (!Objects.equals(this.style, that.style)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // label and style are dereferenced directly, so both must be non-null when hashed, while a
        // null variant or color adds 0. Each step multiplies by 31 in field order, over the same
        // four fields that equals compares.
        int result = this.label.hashCode() * 31;
        String text = this.variant;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.color;
        return (result + (text == null ? 0 : text.hashCode())) * 31 + this.style.hashCode();
    }

    public String toString() {
        return "BadgeNode(label=" + this.label + ", variant=" + this.variant + ", color=" + this.color + ", style=" + this.style + ")";
    }
}
