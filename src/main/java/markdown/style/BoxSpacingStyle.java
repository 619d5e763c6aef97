/*
 * Holds spacing and box settings for a block, with chained setters that return the same instance,
 * as MarkdownStyle.createDefault uses for its list style. The setters for max width and top and
 * bottom padding turn negative values into 0, while border width is stored as given. Box colour
 * goes through an owned BoxStyle.
 */
package markdown.style;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.fluid.afm.utils.DimenUtils;

/**
 * Styling for models which allow for configurable appearance with decorative boxes and spacing.
 */
public class BoxSpacingStyle {

  /**
   * These pixel values are computed once, when the class is initialized, by DimenUtils.dpToPx, and
   * then shared as constants.
   */
  public static final int DEFAULT_MEDIUM_PADDING = DimenUtils.dpToPx(8F);
  public static final int DEFAULT_LARGE_PADDING = DimenUtils.dpToPx(24F);
  public static final int DEFAULT_SMALL_PADDING = DimenUtils.dpToPx(4F);

  public final BoxStyle box;

  public int inset;
  public int maxWidth;
  public int paddingBottom;
  public int paddingRight;
  public int paddingTop;
  public int borderWidth;

  /**
   * Inset and border width keep the Java default of 0. A maxWidth of -1 is a value setMaxWidth can
   * never store, because it clamps to 0 or more, so it tells the constructor default apart from
   * any width set later.
   */
  public BoxSpacingStyle() {
    box = new BoxStyle();
    paddingTop = DEFAULT_SMALL_PADDING;
    maxWidth = -1;
    paddingBottom = DEFAULT_LARGE_PADDING;
    paddingRight = DEFAULT_MEDIUM_PADDING;
  }

  @MainThread
  @NonNull
  public static BoxSpacingStyle create() {
    return new BoxSpacingStyle();
  }

  @Px
  public int getInset() {
    return inset;
  }

  @Px
  public int getMaxWidth() {
    return maxWidth;
  }

  /**
   * Negative values are stored as 0.
   */
  @NonNull
  @MainThread
  public BoxSpacingStyle setMaxWidth(@Px int maxWidth) {
    this.maxWidth = Math.max(0, maxWidth);
    return this;
  }

  @Px
  public int getPaddingBottom() {
    return paddingBottom;
  }

  /**
   * Negative values are stored as 0.
   */
  @NonNull
  @MainThread
  public BoxSpacingStyle setPaddingBottom(@Px int paddingBottom) {
    this.paddingBottom = Math.max(0, paddingBottom);
    return this;
  }

  @Px
  public int getPaddingRight() {
    return paddingRight;
  }

  @Px
  public int getPaddingTop() {
    return paddingTop;
  }

  /**
   * Negative values are stored as 0.
   */
  @NonNull
  @MainThread
  public BoxSpacingStyle setPaddingTop(@Px int paddingTop) {
    this.paddingTop = Math.max(0, paddingTop);
    return this;
  }

  @ColorInt
  public int getBoxColor() {
    return box.getFillColor();
  }

  /**
   * The color specified for the box.
   *
   * @param boxColor the color to apply
   */
  @NonNull
  @MainThread
  public BoxSpacingStyle setBoxColor(@ColorInt int boxColor) {
    box.setFillColor(boxColor);
    return this;
  }

  /**
   * Returns the box's strokeColor field. BoxStyle's constructor sets it to -1, and nothing in this
   * class calls setStrokeColor, so it stays -1 unless the box is changed directly.
   */
  @Px
  public int getBoxStrokeWidth() {
    return box.getStrokeColor();
  }

  @Px
  public int getBorderWidth() {
    return borderWidth;
  }

  /**
   * Unlike the padding and max-width setters, this one does not clamp, so negative values are
   * stored as they are.
   */
  @NonNull
  @MainThread
  public BoxSpacingStyle setBorderWidth(@Px int borderWidth) {
    this.borderWidth = borderWidth;
    return this;
  }
}
