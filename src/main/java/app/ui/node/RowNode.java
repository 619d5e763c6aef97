/*
 * Describes a container that lays out a list of child widgets, with an optional direction and an
 * optional click action. Children may themselves be RowNodes, so equals, hashCode and toString
 * walk the whole subtree through each child's own methods. The constructor passes the tag "Row" to
 * WidgetNode, then null-checks children and style.
 */
package app.ui.node;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RowNode extends WidgetNode {
    public final List<WidgetNode> children;
    public final String direction;
    public final YogaWidgetAction onClickAction;
    public final NodeStyle style;

    public RowNode(List<WidgetNode> children, String direction, YogaWidgetAction onClickAction, NodeStyle style) {
        super("Row", style, null);
        Intrinsics.checkNotNullParameter(children, "children");
        Intrinsics.checkNotNullParameter(style, "style");
        // Kept by reference; an empty list is allowed and gives a row with no children.
        this.children = children;
        this.direction = direction;
        this.onClickAction = onClickAction;
        this.style = style;
    }

    public final List<WidgetNode> getChildren() {
        return children;
    }

    public final String getDirection() {
        return direction;
    }

    public final YogaWidgetAction getOnClickAction() {
        return onClickAction;
    }

    @Override
    public NodeStyle getStyle() {
        return style;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof RowNode)) return false;
      // Deep comparison: List.equals calls each child's equals in order, so comparing large trees
      // costs a full traversal.
      if (!Intrinsics.areEqual(this.children, ((RowNode) other).children)) return false;
      if (!Intrinsics.areEqual(this.direction, ((RowNode) other).direction)) return false;
      if (!Intrinsics.areEqual(this.onClickAction, ((RowNode) other).onClickAction)) return false;
      if (!Intrinsics.areEqual(this.style, ((RowNode) other).style)) return false;
      return true;
   }
   @Override
   public int hashCode() {
      int result = this.children.hashCode();
      result = result * 31 + (this.direction == null ? 0 : this.direction.hashCode());
      // A null click action adds 0 here.
      result = result * 31 + (this.onClickAction == null ? 0 : this.onClickAction.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   @Override
   public String toString() {
      return "RowNode(children=" + this.children + ", direction=" + this.direction + ", onClickAction=" + this.onClickAction + ", style=" + this.style + ")";
   }
}
