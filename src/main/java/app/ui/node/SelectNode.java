/*
 * Describes a drop-down field: name, placeholder and starting value, an optional variant, two
 * display flags, a list of choices and an optional change action. The constructor passes the tag
 * "Select" and style to WidgetNode, then null-checks name, placeholder, defaultValue, options and
 * style; variant and onChangeAction may be null. Its fields match InputNode's plus options, and
 * equals and hashCode follow the same field order.
 */
package app.ui.node;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SelectNode extends WidgetNode {
    public final String name;
    public final String placeholder;
    public final String defaultValue;
    public final String variant;
    public final boolean pill;
    public final boolean block;
    public final List<SelectOption> options;
    public final YogaWidgetAction onChangeAction;
    public final NodeStyle style;

    /**
     * pill and block sit next to each other as plain booleans, so a swapped call still compiles;
     * options comes after them and before onChangeAction.
     */
    public SelectNode(String name, String placeholder, String defaultValue, String variant, boolean pill, boolean block, List<SelectOption> options, YogaWidgetAction onChangeAction, NodeStyle style) {
        super("Select", style, null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(style, "style");
        this.name = name;
        this.placeholder = placeholder;
        this.defaultValue = defaultValue;
        this.variant = variant;
        this.pill = pill;
        this.block = block;
        // Stored by reference and hashed on every call, so the caller must leave the list
        // unchanged after building the node if equals and hashCode are to stay stable, for example
        // while the node sits in a HashSet.
        this.options = options;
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

    @Override
    public NodeStyle getStyle() {
        return style;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof SelectNode)) return false;
      if (!Intrinsics.areEqual(this.name, ((SelectNode) other).name)) return false;
      if (!Intrinsics.areEqual(this.placeholder, ((SelectNode) other).placeholder)) return false;
      if (!Intrinsics.areEqual(this.defaultValue, ((SelectNode) other).defaultValue)) return false;
      if (!Intrinsics.areEqual(this.variant, ((SelectNode) other).variant)) return false;
      if (this.pill != ((SelectNode) other).pill) return false;
      if (this.block != ((SelectNode) other).block) return false;
      // Options compare pairwise in order through SelectOption.equals, so the same choices in
      // another order make two nodes unequal.
      if (!Intrinsics.areEqual(this.options, ((SelectNode) other).options)) return false;
      if (!Intrinsics.areEqual(this.onChangeAction, ((SelectNode) other).onChangeAction)) return false;
      if (!Intrinsics.areEqual(this.style, ((SelectNode) other).style)) return false;
      return true;
   }
   public final YogaWidgetAction getOnChangeAction() {
      return this.onChangeAction;
   }
   public final List<SelectOption> getOptions() {
      return this.options;
   }
   public final boolean isPill() {
      return this.pill;
   }
   @Override
   public int hashCode() {
      // After name and placeholder the running value is name.hashCode() * 31 +
      // placeholder.hashCode(); each later field multiplies it by 31 again before adding its own
      // hash.
      int result = this.name.hashCode();
      result = result * 31 + this.placeholder.hashCode();
      result = result * 31 + this.defaultValue.hashCode();
      result = result * 31 + (this.variant == null ? 0 : this.variant.hashCode());
      result = result * 31 + java.lang.Boolean.hashCode(this.pill);
      result = result * 31 + java.lang.Boolean.hashCode(this.block);
      result = result * 31 + this.options.hashCode();
      result = result * 31 + (this.onChangeAction == null ? 0 : this.onChangeAction.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   public final String getPlaceholder() {
      return this.placeholder;
   }
   public final String getVariant() {
      return this.variant;
   }
   @Override
   public String toString() {
      return "SelectNode(name=" + this.name + ", placeholder=" + this.placeholder + ", defaultValue=" + this.defaultValue + ", variant=" + this.variant + ", pill=" + this.pill + ", block=" + this.block + ", options=" + this.options + ", onChangeAction=" + this.onChangeAction + ", style=" + this.style + ")";
   }
}
