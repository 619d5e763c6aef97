/*
 * Both strings are null-checked in the constructor, so equals and hashCode never meet a null
 * field.
 */
package app.ui.node;

import kotlin.jvm.internal.Intrinsics;

// One option in a Select / RadioGroup: a label and its value.
public final class SelectOption {
    public final String label;
    public final String value;

    public SelectOption(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof SelectOption)) return false;
      if (!Intrinsics.areEqual(this.label, ((SelectOption) other).label)) return false;
      if (!Intrinsics.areEqual(this.value, ((SelectOption) other).value)) return false;
      return true;
   }
   @Override
   public int hashCode() {
      // Example: label "a" with value "b" hashes to 97 * 31 + 98 = 3105, while label "b" with
      // value "a" gives 98 * 31 + 97 = 3135, so swapping the two changes the hash.
      int result = this.label.hashCode();
      result = result * 31 + this.value.hashCode();
      return result;
   }
   @Override
   public String toString() {
      return "SelectOption(label=" + this.label + ", value=" + this.value + ")";
   }
}
