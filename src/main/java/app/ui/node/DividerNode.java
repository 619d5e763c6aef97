/*
 * Immutable divider element of a widget tree: an integer size, a color string and a style,
 * compared and hashed by all three fields.
 */
package app.ui.node;

import java.util.Objects;

public final class DividerNode extends WidgetNode {
    public final int size;
    public final String color;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public DividerNode(int size, String color, NodeStyle style) {
        // The tag "Divider" and the style go to the WidgetNode constructor with a null third
        // argument, and the style is stored again for getStyle.
        super("Divider", style, null);
        this.size = size;
        this.color = color;
        this.style = style;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getSize() {
        return this.size;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DividerNode)) {
            return false;
        } else {
            DividerNode that = (DividerNode)other;
            if (this.size != that.size) {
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
        int result = Integer.hashCode(this.size) * 31;
        String text = this.color;
        // Worked example: size 1 with a null color gives (1 * 31 + 0) * 31 = 961, plus the style's
        // hash; style must be non-null here, color need not be.
        return (result + (text == null ? 0 : text.hashCode())) * 31 + this.style.hashCode();
    }

    public String toString() {
        return "DividerNode(size=" + this.size + ", color=" + this.color + ", style=" + this.style + ")";
    }
}
