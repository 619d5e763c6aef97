/*
 * Immutable button element of a widget tree: a label, appearance strings (variant, styleToken,
 * size, icon names and icon size), four boolean flags, an optional click action and a style. All
 * thirteen fields take part in equals, hashCode and toString in declaration order. Two buttons are
 * therefore equal only when every field matches.
 */
package app.ui.node;

import java.util.Objects;

public final class ButtonNode extends WidgetNode {
    public final String label;
    public final String variant;
    public final String styleToken;
    public final String size;
    public final boolean block;
    public final boolean pill;
    /**
     * uniform has no getter, unlike block, pill and submit, so it is read only through the public
     * field.
     */
    public final boolean uniform;
    public final boolean submit;
    public final String iconStart;
    public final String iconSize;
    public final String iconEnd;
    public final YogaWidgetAction onClickAction;
    public final NodeStyle style;

    @Override
    public NodeStyle getStyle() {
        return this.style;
    }

    public ButtonNode(String label, String variant, String styleToken, String size, boolean block, boolean pill, boolean uniform, boolean submit, String iconStart, String iconSize, String iconEnd, YogaWidgetAction onClickAction, NodeStyle style) {
        // The tag "Button" and the style go to the WidgetNode constructor with a null third
        // argument; the style is also kept locally and returned by getStyle.
        super("Button", style, null);
        this.label = label;
        this.variant = variant;
        this.styleToken = styleToken;
        this.size = size;
        this.block = block;
        this.pill = pill;
        this.uniform = uniform;
        this.submit = submit;
        this.iconStart = iconStart;
        this.iconSize = iconSize;
        this.iconEnd = iconEnd;
        this.onClickAction = onClickAction;
        this.style = style;
    }

    public final boolean getBlock() {
        return this.block;
    }

    public final String getIconEnd() {
        return this.iconEnd;
    }

    public final String getIconSize() {
        return this.iconSize;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ButtonNode)) {
            return false;
        } else {
            ButtonNode that = (ButtonNode)other;
            // Fields are checked in declaration order and the first mismatch returns false.
            // Booleans are compared with !=, while strings and the action go through
            // Objects.equals, so two nulls count as a match.
            if (!Objects.equals(this.label, that.label)) {
                return false;
            } else if (!Objects.equals(this.variant, that.variant)) {
                return false;
            } else if (!Objects.equals(this.styleToken, that.styleToken)) {
                return false;
            } else if (!Objects.equals(this.size, that.size)) {
                return false;
            } else if (this.block != that.block) {
                return false;
            } else if (this.pill != that.pill) {
                return false;
            } else if (this.uniform != that.uniform) {
                return false;
            } else if (this.submit != that.submit) {
                return false;
            } else if (!Objects.equals(this.iconStart, that.iconStart)) {
                return false;
            } else if (!Objects.equals(this.iconSize, that.iconSize)) {
                return false;
            } else if (!Objects.equals(this.iconEnd, that.iconEnd)) {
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

    public final String getIconStart() {
        return this.iconStart;
    }

    public final String getLabel() {
        return this.label;
    }

    public final YogaWidgetAction getOnClickAction() {
        return this.onClickAction;
    }

    public int hashCode() {
        // label and style are hashed without a null check and must be non-null; every other
        // reference field adds 0 when null.
        int result = this.label.hashCode() * 31;
        String text = this.variant;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.styleToken;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.size;
        // The flags enter in the order block, pill, uniform, submit, each after another multiply
        // by 31, so swapping two different flag values changes their weights and usually the hash.
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (((((result + (text == null ? 0 : text.hashCode())) * 31 + Boolean.hashCode(this.block)) * 31 + Boolean.hashCode(this.pill)) * 31 + Boolean.hashCode(this.uniform)) * 31 + Boolean.hashCode(this.submit)) * 31;
        text = this.iconStart;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.iconSize;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.iconEnd;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        YogaWidgetAction action = this.onClickAction;
        return (result + (action == null ? 0 : action.hashCode())) * 31 + this.style.hashCode();
    }

    public final boolean getPill() {
        return this.pill;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getStyleToken() {
        return this.styleToken;
    }

    public final boolean getSubmit() {
        return this.submit;
    }

    public final String getVariant() {
        return this.variant;
    }

    public String toString() {
        return "ButtonNode(label=" + this.label + ", variant=" + this.variant + ", styleToken=" + this.styleToken + ", size=" + this.size + ", block=" + this.block + ", pill=" + this.pill + ", uniform=" + this.uniform + ", submit=" + this.submit + ", iconStart=" + this.iconStart + ", iconSize=" + this.iconSize + ", iconEnd=" + this.iconEnd + ", onClickAction=" + this.onClickAction + ", style=" + this.style + ")";
    }
}
