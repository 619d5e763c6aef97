package markdown.style;

import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * Styling for backgrounds.
 */
public class BackgroundStyle {

  public int color;
  public int strokeWidth;

  /**
   * Created per instance; of() writes the margin color into its stroke color, which setStrokeColor
   * clamps to at least 0.
   */
  public final BoxStyle margin;

  public int elevation;

  public BackgroundStyle() {
    margin = BoxStyle.create();
    color = 0x0;
  }

  @MainThread
  @NonNull
  public static BackgroundStyle create() {
    return new BackgroundStyle();
  }

  /**
   * Creates a background style from its values.
   *
   * @param strokeWidth stroke width applied to the paint, ignored if negative
   * @param color       fill color, 0 selects the default color
   * @param marginColor value stored in the stroke color of the margin box
   * @param elevation   elevation of the background
   */
  public static BackgroundStyle of(
    @Px int strokeWidth,
    @ColorInt int color,
    @ColorInt int marginColor,
    @Px int elevation
  ) {
    BackgroundStyle the = new BackgroundStyle();
    // Stored unclamped; applyTo skips negative widths.
    the.strokeWidth = strokeWidth;
    the.color = color;
    the.margin.setStrokeColor(marginColor);
    the.elevation = elevation;
    return the;
  }

  @MainThread
  public void applyTo(@NonNull Paint paint) {
    // A color of 0 selects the fallback, so fully transparent black cannot be applied through this
    // field.
    if (0 != color) {
      paint.setColor(color);
    } else {
      paint.setColor(0xffeeeeee);
    }
    paint.setStyle(Paint.Style.FILL);
    // For a negative width the paint keeps whatever stroke width it already had.
    if (strokeWidth >= 0) {
      paint.setStrokeWidth(strokeWidth);
    }
  }

  @ColorInt
  public int getColor() {
    return color;
  }

  @Px
  public int getStrokeWidth() {
    return strokeWidth;
  }

  @NonNull
  public BoxStyle getMargin() {
    return margin;
  }

  public int getElevation() {
    return elevation;
  }
}
