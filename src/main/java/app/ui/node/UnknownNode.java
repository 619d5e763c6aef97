/*
 * Keeps the caller's type string instead of a fixed tag, passes it to WidgetNode and also stores
 * it locally.
 */
package app.ui.node;

import kotlin.jvm.internal.Intrinsics;

// Catch-all for any widget type without its own node class; keeps the type and style.
public final class UnknownNode extends WidgetNode {
    public final String type;
    public final NodeStyle style;

    public UnknownNode(String type, NodeStyle style) {
        super(type, style, null);
        // The check runs after the super call, so a null type reaches WidgetNode before the
        // exception is thrown; either way no node is returned.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(style, "style");
        this.type = type;
        this.style = style;
    }

    @Override
    public NodeStyle getStyle() {
        return style;
    }

    @Override
    public String getType() {
        return type;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof UnknownNode)) return false;
      if (!Intrinsics.areEqual(this.type, ((UnknownNode) other).type)) return false;
      if (!Intrinsics.areEqual(this.style, ((UnknownNode) other).style)) return false;
      return true;
   }
   @Override
   public int hashCode() {
      // Example: types "A" and "B" with the same style differ in hash by exactly 31, since "A"
      // hashes to 65 and "B" to 66.
      return this.type.hashCode() * 31 + this.style.hashCode();
   }
   @Override
   public String toString() {
      return "UnknownNode(type=" + this.type + ", style=" + this.style + ")";
   }
}
