package markdown.style;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * Styling for models which allow for configurable appearances with decorative boxes and spacing.
 */
public class BoxStyle {

  /**
   * HeadingStyle stores its scale or font size in this field.
   */
  public float radius;
  public int fillColor;
  public int padding;
  public int strokeColor;

  public BoxStyle() {
    strokeColor = -1;
  }

  @MainThread
  @NonNull
  public static BoxStyle create() {
    return new BoxStyle();
  }

  /**
   * the color of the box
   */
  @ColorInt
  public int getFillColor() {
    return fillColor;
  }

  @NonNull
  @MainThread
  public BoxStyle setFillColor(@ColorInt int fillColor) {
    // Stored as given, so any ARGB value is kept.
    this.fillColor = fillColor;
    return this;
  }

  /** The colour a heading's font spec is drawn in: the fill colour. */
  public BoxStyle setColor(@ColorInt int color) {
    return setFillColor(color);
  }

  public float getRadius() {
    return radius;
  }

  /**
   * Negative values are stored as 0.
   *
   * @see #getRadius()
   */
  @NonNull
  @MainThread
  public BoxStyle setRadius(float radius) {
    this.radius = Math.max(0, radius);
    return this;
  }

  @Px
  public int getPadding() {
    return padding;
  }

  /**
   * Negative values are stored as 0.
   *
   * @see #getPadding
   */
  @NonNull
  @MainThread
  public BoxStyle setPadding(@Px int padding) {
    this.padding = Math.max(0, padding);
    return this;
  }

  /**
   * -1 until set.
   */
  @ColorInt
  public int getStrokeColor() {
    return strokeColor;
  }

  /**
   * Negative values are stored as 0.
   *
   * @see #getStrokeColor
   */
  @NonNull
  @MainThread
  public BoxStyle setStrokeColor(@ColorInt int size) {
    // Any ARGB value with alpha 0x80 or above is a negative int and is stored as 0; for example,
    // 0xff999999 becomes 0.
    strokeColor = Math.max(0, size);
    return this;
  }
}
