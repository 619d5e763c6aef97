/*
 * Holds a divider's visibility, colours, corner radius, offsets and elevation, with chained
 * setters. create() returns a hidden divider with preset colours and a radius of 20, and
 * of(border, background) replaces both colours. Radius and offsetX clamp negative values to 0.
 * offsetY and elevation have no setters and stay 0 unless the public fields are written.
 */
package markdown.style;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public class DividerStyle {

  public boolean visible;
  public float offsetY;
  public int elevation;
  public float offsetX;
  public float radius = 20F;
  public int backgroundColor = 0x1e1677ff;
  public int borderColor = 0xff0e489a;

  /**
   * Hidden by default. MarkdownStyle.createDefault turns the divider on with setVisible(true).
   */
  public DividerStyle() {
    visible = false;
  }

  public static DividerStyle create() {
    return new DividerStyle();
  }

  public static DividerStyle of(@ColorInt int borderColor, @ColorInt int backgroundColor) {
    return new DividerStyle().setBorderColor(borderColor).setBackgroundColor(backgroundColor);
  }

  @ColorInt
  public int getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * Any int is stored, with no clamping.
   */
  public DividerStyle setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    return this;
  }

  @ColorInt
  public int getBorderColor() {
    return borderColor;
  }

  public DividerStyle setBorderColor(@ColorInt int borderColor) {
    this.borderColor = borderColor;
    return this;
  }

  public float getRadius() {
    return radius;
  }

  /**
   * @see #getRadius
   */
  @MainThread
  public DividerStyle setRadius(float radius) {
    this.radius = Math.max(0, radius);
    return this;
  }

  public DividerStyle setVisible(boolean visible) {
    this.visible = visible;
    return this;
  }

  public boolean isVisible() {
    return visible;
  }

  public float getOffsetY() {
    return offsetY;
  }

  public float getOffsetX() {
    return offsetX;
  }

  /**
   * Negative offsets are stored as 0, so -3.5 becomes 0 and 4.0 stays 4.0.
   */
  @NonNull
  public DividerStyle setOffsetX(float offsetX) {
    this.offsetX = Math.max(0, offsetX);
    return this;
  }

  public int getElevation() {
    return elevation;
  }
}
