/*
 * Immutable form element of a widget tree: ordered children, a direction string, an optional
 * submit action and a style. Equality and hashing include the whole children list, so they recurse
 * into every nested node.
 */
package app.ui.node;

import java.util.List;
import java.util.Objects;

public final class FormNode extends WidgetNode {
    public final List<WidgetNode> children;
    public final String direction;
    public final YogaWidgetAction onSubmitAction;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public FormNode(List<WidgetNode> children, String direction, YogaWidgetAction onSubmitAction, NodeStyle style) {
        // The tag "Form" and the style go to the WidgetNode constructor with a null third
        // argument; the style is also kept locally for getStyle.
        super("Form", style, null);
        this.children = children;
        this.direction = direction;
        this.onSubmitAction = onSubmitAction;
        this.style = style;
    }

    public final List<WidgetNode> getChildren() {
        return this.children;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final YogaWidgetAction getOnSubmitAction() {
        return this.onSubmitAction;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FormNode)) {
            return false;
        } else {
            FormNode that = (FormNode)other;
            // Children must match element by element and in order, and the exact-type check keeps
            // a CardNode or ColNode with the same fields from being equal.
            if (!Objects.equals(this.children, that.children)) {
                return false;
            } else if (!Objects.equals(this.direction, that.direction)) {
                return false;
            } else if (!Objects.equals(this.onSubmitAction, that.onSubmitAction)) {
                return false;
            } else if (!Objects.equals(this.style, that.style)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // children and style must be non-null to hash; a null direction or onSubmitAction adds 0
        // at its position.
        int result = this.children.hashCode() * 31;
        String text = this.direction;
        int withDirection = (result + (text == null ? 0 : text.hashCode())) * 31;
        YogaWidgetAction action = this.onSubmitAction;
        return (withDirection + (action == null ? 0 : action.hashCode())) * 31 + this.style.hashCode();
    }

    public String toString() {
        return "FormNode(children=" + this.children + ", direction=" + this.direction + ", onSubmitAction=" + this.onSubmitAction + ", style=" + this.style + ")";
    }
}
