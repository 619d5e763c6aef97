/*
 * Describes an empty gap widget with an optional minimum size, given either as a token string or
 * as an integer in dp; both may be null. It takes no style argument: the constructor builds its
 * own NodeStyle and passes it with the tag "Spacer" to WidgetNode. Only the two size fields take
 * part in equals and hashCode.
 */
package app.ui.node;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpacerNode extends WidgetNode {
   public final String minSizeToken;
   public final Integer minSizeDp;

   // Default-argument bridge: each set bit in mask replaces that argument with null.
   public SpacerNode(String minSizeToken, Integer minSizeDp, int mask, DefaultConstructorMarker marker) {
      // Example: mask 2 keeps minSizeToken and sets minSizeDp to null; mask 3 yields a spacer with
      // both sizes null.
      this((mask & 1) != 0 ? null : minSizeToken, (mask & 2) != 0 ? null : minSizeDp);
   }

   public SpacerNode(String minSizeToken, Integer minSizeDp) {
      super("Spacer", new NodeStyle(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194303, null), null);
      this.minSizeToken = minSizeToken;
      this.minSizeDp = minSizeDp;
   }

   public final Integer getMinSizeDp() {
      return this.minSizeDp;
   }
   public final String getMinSizeToken() {
      return this.minSizeToken;
   }
   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof SpacerNode)) return false;
      if (!Intrinsics.areEqual(this.minSizeToken, ((SpacerNode) other).minSizeToken)) return false;
      if (!Intrinsics.areEqual(this.minSizeDp, ((SpacerNode) other).minSizeDp)) return false;
      return true;
   }
   @Override
   public int hashCode() {
      int result = this.minSizeToken == null ? 0 : this.minSizeToken.hashCode();
      result = result * 31 + (this.minSizeDp == null ? 0 : this.minSizeDp.hashCode());
      return result;
   }
   @Override
   public String toString() {
      return "SpacerNode(minSizeToken=" + this.minSizeToken + ", minSizeDp=" + this.minSizeDp + ")";
   }
}
