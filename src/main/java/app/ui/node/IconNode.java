/*
 * Immutable icon element of a widget tree: an icon name, a size string, an optional numeric dp
 * size, a color string and a style. All five fields take part in equals, hashCode and toString in
 * declaration order.
 */
package app.ui.node;

import java.util.Objects;

public final class IconNode extends WidgetNode {
    public final String name;
    public final String size;
    /**
     * sizeDp is boxed and may be null. Because equals uses Objects.equals, two separate Integer
     * objects holding the same value still match.
     */
    public final Integer sizeDp;
    public final String color;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public IconNode(String name, String size, Integer sizeDp, String color, NodeStyle style) {
        // The tag "Icon" and the style go to the WidgetNode constructor with a null third
        // argument, and the style is stored again for getStyle.
        super("Icon", style, null);
        this.name = name;
        this.size = size;
        this.sizeDp = sizeDp;
        this.color = color;
        this.style = style;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSize() {
        return this.size;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IconNode)) {
            return false;
        } else {
            IconNode that = (IconNode)other;
            if (!Objects.equals(this.name, that.name)) {
                return false;
            } else if (!Objects.equals(this.size, that.size)) {
                return false;
            } else if (!Objects.equals(this.sizeDp, that.sizeDp)) {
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

    public final Integer getSizeDp() {
        return this.sizeDp;
    }

    public int hashCode() {
        // name and style must be non-null to hash; size, sizeDp and color add 0 when null. An
        // Integer's hash is its own value, so a sizeDp of 24 adds 24 at its position before the
        // next multiply by 31.
        int result = this.name.hashCode() * 31;
        String text = this.size;
        int withSize = (result + (text == null ? 0 : text.hashCode())) * 31;
        Integer dp = this.sizeDp;
        result = (withSize + (dp == null ? 0 : dp.hashCode())) * 31;
        text = this.color;
        return (result + (text == null ? 0 : text.hashCode())) * 31 + this.style.hashCode();
    }

    public String toString() {
        return "IconNode(name=" + this.name + ", size=" + this.size + ", sizeDp=" + this.sizeDp + ", color=" + this.color + ", style=" + this.style + ")";
    }
}
