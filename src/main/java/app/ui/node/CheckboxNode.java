/*
 * Immutable checkbox element of a widget tree: a field name, a label, an initial checked flag, an
 * optional change action and a style. Equality and hashing cover all five fields.
 */
package app.ui.node;

import java.util.Objects;

public final class CheckboxNode extends WidgetNode {
    public final String name;
    public final String label;
    public final boolean defaultChecked;
    public final YogaWidgetAction onChangeAction;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public CheckboxNode(String name, String label, boolean defaultChecked, YogaWidgetAction onChangeAction, NodeStyle style) {
        // The tag "Checkbox" and the style go to the WidgetNode constructor with a null third
        // argument; the style is also stored here for getStyle.
        super("Checkbox", style, null);
        this.name = name;
        this.label = label;
        this.defaultChecked = defaultChecked;
        this.onChangeAction = onChangeAction;
        this.style = style;
    }

    public final boolean getDefaultChecked() {
        return this.defaultChecked;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CheckboxNode)) {
            return false;
        } else {
            CheckboxNode that = (CheckboxNode)other;
            if (!Objects.equals(this.name, that.name)) {
                return false;
            } else if (!Objects.equals(this.label, that.label)) {
                return false;
            } else if (this.defaultChecked != that.defaultChecked) {
                return false;
            } else if (!Objects.equals(this.onChangeAction, that.onChangeAction)) {
                return false;
            } else if (!Objects.equals(this.style, that.style)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final YogaWidgetAction getOnChangeAction() {
        return this.onChangeAction;
    }

    public int hashCode() {
        // name, label and style are dereferenced directly and must be non-null to hash, unlike the
        // action. The order is name * 31 + label, times 31 plus Boolean.hashCode(defaultChecked)
        // (1231 when true, 1237 when false), then times 31 plus the action's hash or 0, then times
        // 31 plus the style's hash.
        int result = (this.name.hashCode() * 31 + this.label.hashCode()) * 31 + Boolean.hashCode(this.defaultChecked);
        YogaWidgetAction action = this.onChangeAction;
        result = (result * 31 + (action == null ? 0 : action.hashCode())) * 31;
        return result + this.style.hashCode();
    }

    public String toString() {
        return "CheckboxNode(name=" + this.name + ", label=" + this.label + ", defaultChecked=" + this.defaultChecked + ", onChangeAction=" + this.onChangeAction + ", style=" + this.style + ")";
    }
}
