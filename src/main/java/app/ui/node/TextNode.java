/*
 * Describes a run of text: a required kind tag and text value, plus an optional id, size,
 * alignment, line limit and weight. The constructor passes the tag "Text" to WidgetNode, then
 * null-checks textType, value and style. The five optional fields are stored as given, and each
 * null adds 0 to the hash. Equality requires all eight fields to match.
 */
package app.ui.node;

import kotlin.jvm.internal.Intrinsics;

public final class TextNode extends WidgetNode {
    public final String textType;
    public final String value;
    public final String componentId;
    public final String size;
    public final String textAlign;
    /**
     * Boxed so it can be null; a present value is stored as given without a range check.
     */
    public final Integer maxLines;
    public final String weight;
    public final NodeStyle style;

    /**
     * textType comes before value and both are strings, so swapping them compiles and changes the
     * node.
     */
    public TextNode(String textType, String value, String componentId, String size, String textAlign, Integer maxLines, String weight, NodeStyle style) {
        super("Text", style, null);
        Intrinsics.checkNotNullParameter(textType, "textType");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(style, "style");
        this.textType = textType;
        this.value = value;
        this.componentId = componentId;
        this.size = size;
        this.textAlign = textAlign;
        this.maxLines = maxLines;
        this.weight = weight;
        this.style = style;
    }

    public final String getComponentId() {
        return componentId;
    }

    public final Integer getMaxLines() {
        return maxLines;
    }

    public final String getSize() {
        return size;
    }

    public final String getTextAlign() {
        return textAlign;
    }

    public final String getTextType() {
        return textType;
    }

    public final String getWeight() {
        return weight;
    }

    @Override
    public NodeStyle getStyle() {
        // Returns this class's own style field, the same reference handed to the superclass.
        return style;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof TextNode)) return false;
      if (!Intrinsics.areEqual(this.textType, ((TextNode) other).textType)) return false;
      if (!Intrinsics.areEqual(this.value, ((TextNode) other).value)) return false;
      if (!Intrinsics.areEqual(this.componentId, ((TextNode) other).componentId)) return false;
      if (!Intrinsics.areEqual(this.size, ((TextNode) other).size)) return false;
      if (!Intrinsics.areEqual(this.textAlign, ((TextNode) other).textAlign)) return false;
      // Integers compare with equals rather than ==, so two distinct boxes holding 3 still match.
      if (!Intrinsics.areEqual(this.maxLines, ((TextNode) other).maxLines)) return false;
      if (!Intrinsics.areEqual(this.weight, ((TextNode) other).weight)) return false;
      if (!Intrinsics.areEqual(this.style, ((TextNode) other).style)) return false;
      return true;
   }
   public final String getValue() {
      return this.value;
   }
   @Override
   public int hashCode() {
      int result = this.textType.hashCode();
      result = result * 31 + this.value.hashCode();
      result = result * 31 + (this.componentId == null ? 0 : this.componentId.hashCode());
      result = result * 31 + (this.size == null ? 0 : this.size.hashCode());
      result = result * 31 + (this.textAlign == null ? 0 : this.textAlign.hashCode());
      // Integer.hashCode is the value itself, so maxLines 3 adds 3 and null adds 0; null and 0
      // therefore mix the same, while equals still separates them.
      result = result * 31 + (this.maxLines == null ? 0 : this.maxLines.hashCode());
      result = result * 31 + (this.weight == null ? 0 : this.weight.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   @Override
   public String toString() {
      return "TextNode(textType=" + this.textType + ", value=" + this.value + ", componentId=" + this.componentId + ", size=" + this.size + ", textAlign=" + this.textAlign + ", maxLines=" + this.maxLines + ", weight=" + this.weight + ", style=" + this.style + ")";
   }
}
