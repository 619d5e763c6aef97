/*
 * Base of every node class: it holds the type tag and style that subclasses set through the
 * constructor and may shadow with fields of their own.
 */
package app.ui.node;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WidgetNode {
   public final String type;
   public final NodeStyle style;

   public WidgetNode(String type, NodeStyle style, DefaultConstructorMarker marker) {
      this(type, style);
   }

   public WidgetNode(String type, NodeStyle style) {
      this.type = type;
      this.style = style;
   }

   public NodeStyle getStyle() {
      return this.style;
   }
   public String getType() {
      return this.type;
   }

}
