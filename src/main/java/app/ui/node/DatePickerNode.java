/*
 * Immutable date-picker element of a widget tree: a field name, a default value and placeholder,
 * an optional variant, block and pill flags, an optional change action and a style. All eight
 * fields take part in equals, hashCode and toString in the same order, so any single difference
 * makes two pickers unequal.
 */
package app.ui.node;

import java.util.Objects;

public final class DatePickerNode extends WidgetNode {
    public final String name;
    public final String defaultValue;
    public final String placeholder;
    public final String variant;
    public final boolean block;
    public final boolean pill;
    public final YogaWidgetAction onChangeAction;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public DatePickerNode(String name, String defaultValue, String placeholder, String variant, boolean block, boolean pill, YogaWidgetAction onChangeAction, NodeStyle style) {
        // The tag "DatePicker" and the style go to the WidgetNode constructor with a null third
        // argument; the style is also kept locally for getStyle.
        super("DatePicker", style, null);
        this.name = name;
        this.defaultValue = defaultValue;
        this.placeholder = placeholder;
        this.variant = variant;
        this.block = block;
        this.pill = pill;
        this.onChangeAction = onChangeAction;
        this.style = style;
    }

    public final boolean getBlock() {
        return this.block;
    }

    public final String getDefaultValue() {
        return this.defaultValue;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DatePickerNode)) {
            return false;
        } else {
            DatePickerNode that = (DatePickerNode)other;
            // Fields are checked in declaration order and the first mismatch returns false.
            // Strings and the action use Objects.equals, so nulls match each other here even where
            // hashCode would reject them.
            if (!Objects.equals(this.name, that.name)) {
                return false;
            } else if (!Objects.equals(this.defaultValue, that.defaultValue)) {
                return false;
            } else if (!Objects.equals(this.placeholder, that.placeholder)) {
                return false;
            } else if (!Objects.equals(this.variant, that.variant)) {
                return false;
            } else if (this.block != that.block) {
                return false;
            } else if (this.pill != that.pill) {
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

    public final boolean getPill() {
        return this.pill;
    }

    public int hashCode() {
        // name, defaultValue and placeholder feed the hash without null checks, as does style at
        // the end, so all four must be non-null to hash; variant and onChangeAction add 0 when
        // null.
        int result = (this.name.hashCode() * 31 + this.defaultValue.hashCode()) * 31 + this.placeholder.hashCode();
        String text = this.variant;
        // block and pill follow variant, each after another multiply by 31, with Boolean.hashCode
        // giving 1231 for true and 1237 for false.
        result = ((result * 31 + (text == null ? 0 : text.hashCode())) * 31 + Boolean.hashCode(this.block)) * 31 + Boolean.hashCode(this.pill);
        YogaWidgetAction action = this.onChangeAction;
        result = result * 31 + (action == null ? 0 : action.hashCode());
        return result * 31 + this.style.hashCode();
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }

    public final String getVariant() {
        return this.variant;
    }

    public String toString() {
        return "DatePickerNode(name=" + this.name + ", defaultValue=" + this.defaultValue + ", placeholder=" + this.placeholder + ", variant=" + this.variant + ", block=" + this.block + ", pill=" + this.pill + ", onChangeAction=" + this.onChangeAction + ", style=" + this.style + ")";
    }
}
