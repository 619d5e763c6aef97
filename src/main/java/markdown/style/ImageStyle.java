/*
 * Holds the size of an image region and an optional caption text style, with chained setters.
 * Width starts at -1, a value the clamping setWidth can never store, while height starts at 0.
 * Both setters turn negative values into 0.
 */
package markdown.style;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * Styling for the construction of image regions.
 */
public class ImageStyle {

  public int height;
  public int width;
  public TextAttrStyle textStyle;

  public ImageStyle() {
    width = -1;
  }

  @MainThread
  @NonNull
  public static ImageStyle create() {
    return new ImageStyle();
  }

  @Px
  public int getHeight() {
    return height;
  }

  /**
   * Negative values are stored as 0.
   */
  @NonNull
  @MainThread
  public ImageStyle setHeight(@Px int height) {
    this.height = Math.max(0, height);
    return this;
  }

  @Px
  public int getWidth() {
    return width;
  }

  /**
   * Negative values are stored as 0.
   */
  @NonNull
  @MainThread
  public ImageStyle setWidth(@Px int width) {
    this.width = Math.max(0, width);
    return this;
  }

  /**
   * Stores the reference itself, so later changes to that TextAttrStyle show up here. Null is
   * accepted.
   */
  public ImageStyle setTextStyle(TextAttrStyle textStyle) {
    this.textStyle = textStyle;
    return this;
  }

  public TextAttrStyle getTextStyle() {
    return textStyle;
  }
}
