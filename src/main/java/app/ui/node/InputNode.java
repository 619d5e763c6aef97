/*
 * Describes a single-line input field as an immutable value that a renderer reads through getters.
 * The constructor passes the tag "Input" and the style to WidgetNode, then checks name,
 * placeholder, defaultValue and style for null before storing its fields. variant and
 * onChangeAction may be null, meaning no variant and no change action. equals and hashCode cover
 * all eight fields, so two nodes built from the same arguments compare equal and hash alike.
 */
package app.ui.node;

import kotlin.jvm.internal.Intrinsics;

public final class InputNode extends WidgetNode {
    public final String name;
    public final String placeholder;
    public final String defaultValue;
    public final String variant;
    public final boolean pill;
    public final boolean block;
    public final YogaWidgetAction onChangeAction;
    public final NodeStyle style;

    /**
     * pill and block are adjacent booleans, so a call that swaps them still compiles but builds a
     * different node.
     */
    public InputNode(String name, String placeholder, String defaultValue, String variant, boolean pill, boolean block, YogaWidgetAction onChangeAction, NodeStyle style) {
        super("Input", style, null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(style, "style");
        this.name = name;
        this.placeholder = placeholder;
        this.defaultValue = defaultValue;
        this.variant = variant;
        this.pill = pill;
        this.block = block;
        this.onChangeAction = onChangeAction;
        this.style = style;
    }

    public final boolean isBlock() {
        return block;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns this class's own style field, which holds the same reference that was handed to the
     * superclass.
     */
    @Override
    public NodeStyle getStyle() {
        return style;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InputNode)) return false;
      if (!Intrinsics.areEqual(this.name, ((InputNode) other).name)) return false;
      if (!Intrinsics.areEqual(this.placeholder, ((InputNode) other).placeholder)) return false;
      if (!Intrinsics.areEqual(this.defaultValue, ((InputNode) other).defaultValue)) return false;
      if (!Intrinsics.areEqual(this.variant, ((InputNode) other).variant)) return false;
      // Booleans compare with != directly, while the reference fields go through
      // Intrinsics.areEqual, which treats two nulls as equal.
      if (this.pill != ((InputNode) other).pill) return false;
      if (this.block != ((InputNode) other).block) return false;
      if (!Intrinsics.areEqual(this.onChangeAction, ((InputNode) other).onChangeAction)) return false;
      if (!Intrinsics.areEqual(this.style, ((InputNode) other).style)) return false;
      return true;
   }
   public final YogaWidgetAction getOnChangeAction() {
      return this.onChangeAction;
   }
   public final boolean isPill() {
      return this.pill;
   }
   public final String getPlaceholder() {
      return this.placeholder;
   }
   @Override
   public int hashCode() {
      int result = this.name.hashCode();
      result = result * 31 + this.placeholder.hashCode();
      result = result * 31 + this.defaultValue.hashCode();
      result = result * 31 + (this.variant == null ? 0 : this.variant.hashCode());
      // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping pill shifts the final
      // hash by 6 times 31 cubed, modulo int overflow, because block, onChangeAction and style
      // each multiply by 31 afterwards.
      result = result * 31 + java.lang.Boolean.hashCode(this.pill);
      result = result * 31 + java.lang.Boolean.hashCode(this.block);
      result = result * 31 + (this.onChangeAction == null ? 0 : this.onChangeAction.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   public final String getVariant() {
      return this.variant;
   }
   @Override
   public String toString() {
      return "InputNode(name=" + this.name + ", placeholder=" + this.placeholder + ", defaultValue=" + this.defaultValue + ", variant=" + this.variant + ", pill=" + this.pill + ", block=" + this.block + ", onChangeAction=" + this.onChangeAction + ", style=" + this.style + ")";
   }
}
