/*
 * Stores a text area's settings as an immutable value. The constructor passes the tag "TextArea"
 * and style to WidgetNode, then null-checks name, placeholder, defaultValue and style, while
 * variant and onChangeAction may be null. rows is a plain int stored as given, with no range
 * check, so zero or negative values pass through. equals and hashCode cover all nine fields.
 */
package app.ui.node;

import kotlin.jvm.internal.Intrinsics;

// Multi-line text field. Same contract as InputNode plus rows.
public final class TextAreaNode extends WidgetNode {
    public final String name;
    public final String placeholder;
    public final String defaultValue;
    public final String variant;
    public final boolean pill;
    public final boolean block;
    public final int rows;
    public final YogaWidgetAction onChangeAction;
    public final NodeStyle style;

    /**
     * rows sits between the boolean flags and onChangeAction; as an int it cannot be null, so it
     * has no check.
     */
    public TextAreaNode(String name, String placeholder, String defaultValue, String variant, boolean pill, boolean block, int rows, YogaWidgetAction onChangeAction, NodeStyle style) {
        super("TextArea", style, null);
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
        // Taken as given; any limit on the row count is left to whatever reads getRows.
        this.rows = rows;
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
      if (!(other instanceof TextAreaNode)) return false;
      if (!Intrinsics.areEqual(this.name, ((TextAreaNode) other).name)) return false;
      if (!Intrinsics.areEqual(this.placeholder, ((TextAreaNode) other).placeholder)) return false;
      if (!Intrinsics.areEqual(this.defaultValue, ((TextAreaNode) other).defaultValue)) return false;
      if (!Intrinsics.areEqual(this.variant, ((TextAreaNode) other).variant)) return false;
      if (this.pill != ((TextAreaNode) other).pill) return false;
      if (this.block != ((TextAreaNode) other).block) return false;
      // A primitive int, so it compares with != like pill and block; rows 3 against rows 4 returns
      // false here.
      if (this.rows != ((TextAreaNode) other).rows) return false;
      if (!Intrinsics.areEqual(this.onChangeAction, ((TextAreaNode) other).onChangeAction)) return false;
      if (!Intrinsics.areEqual(this.style, ((TextAreaNode) other).style)) return false;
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
   public final int getRows() {
      return this.rows;
   }
   @Override
   public int hashCode() {
      int result = this.name.hashCode();
      result = result * 31 + this.placeholder.hashCode();
      result = result * 31 + this.defaultValue.hashCode();
      // A null variant adds 0 here.
      result = result * 31 + (this.variant == null ? 0 : this.variant.hashCode());
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      result = result * 31 + java.lang.Boolean.hashCode(this.pill);
      result = result * 31 + java.lang.Boolean.hashCode(this.block);
      // Integer.hashCode returns the int itself, so rows 3 turns the running value r into r * 31 +
      // 3.
      result = result * 31 + Integer.hashCode(this.rows);
      result = result * 31 + (this.onChangeAction == null ? 0 : this.onChangeAction.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   public final String getVariant() {
      return this.variant;
   }
   @Override
   public String toString() {
      return "TextAreaNode(name=" + this.name + ", placeholder=" + this.placeholder + ", defaultValue=" + this.defaultValue + ", variant=" + this.variant + ", pill=" + this.pill + ", block=" + this.block + ", rows=" + this.rows + ", onChangeAction=" + this.onChangeAction + ", style=" + this.style + ")";
   }
}
