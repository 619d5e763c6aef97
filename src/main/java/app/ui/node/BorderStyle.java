/*
 * Value pair of a border width and a color string, compared and hashed by both fields.
 */
package app.ui.node;

import java.util.Objects;

public final class BorderStyle {
    public final int size;
    public final String color;

    public BorderStyle(int size, String color) {
        this.size = size;
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getSize() {
        return this.size;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BorderStyle)) {
            return false;
        } else {
            BorderStyle that = (BorderStyle)other;
            if (this.size != that.size) {
                return false;
            } else if (!Objects.equals(this.color, that.color)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Worked example: size 2 with a null color hashes to 2 * 31 + 0 = 62. A null color is
        // allowed here because it adds 0 and equals compares it with Objects.equals.
        int result = Integer.hashCode(this.size) * 31;
        String text = this.color;
        return result + (text == null ? 0 : text.hashCode());
    }

    public String toString() {
        return "BorderStyle(size=" + this.size + ", color=" + this.color + ")";
    }
}
