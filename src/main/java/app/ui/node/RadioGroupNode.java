/*
 * Describes a group of radio choices: a field name, an optional layout direction, the starting
 * value, the list of options and an optional change action. The constructor hands the tag
 * "RadioGroup" and style to WidgetNode, then null-checks name, defaultValue, options and style.
 * defaultValue is stored as given, without being compared to the options' values.
 */
package app.ui.node;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupNode extends WidgetNode {
    public final String name;
    public final String direction;
    public final String defaultValue;
    public final List<SelectOption> options;
    public final YogaWidgetAction onChangeAction;
    public final NodeStyle style;

    public RadioGroupNode(String name, String direction, String defaultValue, List<SelectOption> options, YogaWidgetAction onChangeAction, NodeStyle style) {
        super("RadioGroup", style, null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(style, "style");
        this.name = name;
        this.direction = direction;
        this.defaultValue = defaultValue;
        // The list is stored by reference, so later changes the caller makes to it show up in
        // getOptions, equals and hashCode.
        this.options = options;
        this.onChangeAction = onChangeAction;
        this.style = style;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final String getDirection() {
        return direction;
    }

    public final String getName() {
        return name;
    }

    @Override
    public NodeStyle getStyle() {
        return style;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof RadioGroupNode)) return false;
      if (!Intrinsics.areEqual(this.name, ((RadioGroupNode) other).name)) return false;
      if (!Intrinsics.areEqual(this.direction, ((RadioGroupNode) other).direction)) return false;
      if (!Intrinsics.areEqual(this.defaultValue, ((RadioGroupNode) other).defaultValue)) return false;
      // List equality compares options pairwise in order, so the same options in a different order
      // make two nodes unequal.
      if (!Intrinsics.areEqual(this.options, ((RadioGroupNode) other).options)) return false;
      if (!Intrinsics.areEqual(this.onChangeAction, ((RadioGroupNode) other).onChangeAction)) return false;
      if (!Intrinsics.areEqual(this.style, ((RadioGroupNode) other).style)) return false;
      return true;
   }
   public final YogaWidgetAction getOnChangeAction() {
      return this.onChangeAction;
   }
   public final List<SelectOption> getOptions() {
      return this.options;
   }
   @Override
   public int hashCode() {
      int result = this.name.hashCode();
      // A null direction adds 0 before the next multiply by 31.
      result = result * 31 + (this.direction == null ? 0 : this.direction.hashCode());
      result = result * 31 + this.defaultValue.hashCode();
      // The list's hash follows its elements in order, each SelectOption hashing its label and
      // then its value.
      result = result * 31 + this.options.hashCode();
      result = result * 31 + (this.onChangeAction == null ? 0 : this.onChangeAction.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   @Override
   public String toString() {
      return "RadioGroupNode(name=" + this.name + ", direction=" + this.direction + ", defaultValue=" + this.defaultValue + ", options=" + this.options + ", onChangeAction=" + this.onChangeAction + ", style=" + this.style + ")";
   }
}
