/*
 * Immutable container element of a widget tree: ordered child nodes, direction and justify
 * strings, an optional click action and a style. equals and hashCode include the children list, so
 * comparing or hashing two boxes walks the whole subtree through each child's own equals and
 * hashCode.
 */
package app.ui.node;

import java.util.List;
import java.util.Objects;

public final class BoxNode extends WidgetNode {
    public final List<WidgetNode> children;
    public final String direction;
    public final String justify;
    public final YogaWidgetAction onClickAction;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public BoxNode(List<WidgetNode> children, String direction, String justify, YogaWidgetAction onClickAction, NodeStyle style) {
        // The tag "Box" and the style go to the WidgetNode constructor with a null third argument,
        // and the style is stored again locally for getStyle.
        super("Box", style, null);
        this.children = children;
        this.direction = direction;
        this.justify = justify;
        this.onClickAction = onClickAction;
        this.style = style;
    }

    public final List<WidgetNode> getChildren() {
        return this.children;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final YogaWidgetAction getOnClickAction() {
        return this.onClickAction;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoxNode)) {
            return false;
        } else {
            BoxNode that = (BoxNode)other;
            // List equality goes element by element in order, so two boxes holding the same
            // children in a different order are unequal.
            if (!Objects.equals(this.children, that.children)) {
                return false;
            } else if (!Objects.equals(this.direction, that.direction)) {
                return false;
            } else if (!Objects.equals(this.justify, that.justify)) {
                return false;
            } else if (!Objects.equals(this.onClickAction, that.onClickAction)) {
                return false;
            } else if (!Objects.equals(this.style, that.style)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // children and style are dereferenced directly and must be non-null to hash; a null
        // direction, justify or onClickAction adds 0 at its position.
        int result = this.children.hashCode() * 31;
        String text = this.direction;
        int withDirection = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.justify;
        result = (withDirection + (text == null ? 0 : text.hashCode())) * 31;
        YogaWidgetAction action = this.onClickAction;
        return (result + (action == null ? 0 : action.hashCode())) * 31 + this.style.hashCode();
    }

    public String toString() {
        return "BoxNode(children=" + this.children + ", direction=" + this.direction + ", justify=" + this.justify + ", onClickAction=" + this.onClickAction + ", style=" + this.style + ")";
    }
}
