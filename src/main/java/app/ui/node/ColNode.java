/*
 * Immutable column element of a widget tree: ordered children, a direction string, an optional
 * click action and a style. Equality and hashing take in every child, so two columns match only
 * when their subtrees match element by element and in order.
 */
package app.ui.node;

import java.util.List;
import java.util.Objects;

public final class ColNode extends WidgetNode {
    public final List<WidgetNode> children;
    public final String direction;
    public final YogaWidgetAction onClickAction;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public ColNode(List<WidgetNode> children, String direction, YogaWidgetAction onClickAction, NodeStyle style) {
        // The tag "Col" and the style go to the WidgetNode constructor with a null third argument,
        // and the style is kept again for getStyle.
        super("Col", style, null);
        this.children = children;
        this.direction = direction;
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
            // The exact-type check means a CardNode with the same children, direction, action and
            // style is still not equal to this column.
            return true;
        } else if (!(other instanceof ColNode)) {
            return false;
        } else {
            ColNode that = (ColNode)other;
            if (!Objects.equals(this.children, that.children)) {
                return false;
            } else if (!Objects.equals(this.direction, that.direction)) {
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
        // children and style are hashed directly and must be non-null; direction and onClickAction
        // add 0 when null. Because the list hash calls each child's hashCode, hashing a large
        // column touches every node below it.
        int result = this.children.hashCode() * 31;
        String text = this.direction;
        int withDirection = (result + (text == null ? 0 : text.hashCode())) * 31;
        YogaWidgetAction action = this.onClickAction;
        return (withDirection + (action == null ? 0 : action.hashCode())) * 31 + this.style.hashCode();
    }

    public String toString() {
        return "ColNode(children=" + this.children + ", direction=" + this.direction + ", onClickAction=" + this.onClickAction + ", style=" + this.style + ")";
    }
}
