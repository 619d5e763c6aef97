/*
 * Holds an image widget's settings as an immutable value. The constructor rejects a null src or
 * style, passes the tag "Image" and the style up to WidgetNode, and keeps its own reference to the
 * style. Two nodes are equal only when src, fit and style all match, and fit may be null.
 */
package app.ui.node;

import kotlin.jvm.internal.Intrinsics;

// Leaf image node: a source and an optional fit mode.
public final class ImageNode extends WidgetNode {
    public final String src;
    public final String fit;
    public final NodeStyle style;

    public ImageNode(String src, String fit, NodeStyle style) {
        super("Image", style, null);
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(style, "style");
        this.src = src;
        this.fit = fit;
        this.style = style;
    }

    public final String getFit() {
        return fit;
    }

    public final String getSrc() {
        return src;
    }

    @Override
    public NodeStyle getStyle() {
        return style;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ImageNode)) return false;
      if (!Intrinsics.areEqual(this.src, ((ImageNode) other).src)) return false;
      if (!Intrinsics.areEqual(this.fit, ((ImageNode) other).fit)) return false;
      if (!Intrinsics.areEqual(this.style, ((ImageNode) other).style)) return false;
      return true;
   }
   @Override
   public int hashCode() {
      int result = this.src.hashCode();
      // A null fit adds 0 here, so it mixes the same as a fit whose hash is 0, but equals still
      // tells the two apart.
      result = result * 31 + (this.fit == null ? 0 : this.fit.hashCode());
      result = result * 31 + this.style.hashCode();
      return result;
   }
   @Override
   public String toString() {
      return "ImageNode(src=" + this.src + ", fit=" + this.fit + ", style=" + this.style + ")";
   }
}
