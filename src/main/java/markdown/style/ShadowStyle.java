/*
 * Holds a shadow's colour and offset. of() sets the colour and then the offset through the chained
 * setters, so a negative offset ends up as 0. The no-argument constructor keeps the field's colour
 * and takes its offset from DimenUtils.dpToPx(6F).
 */
package markdown.style;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.fluid.afm.utils.DimenUtils;

/**
 * Styling for shadows.
 */
public class ShadowStyle {

  public int color = 0x7a1677ff;
  public int offset;

  public ShadowStyle() {
    offset = DimenUtils.dpToPx(6F);
  }

  @MainThread
  public static ShadowStyle of(@Px int offset, @ColorInt int colorInt) {
    return new ShadowStyle().setColor(colorInt).setOffset(offset);
  }

  @ColorInt
  public int getColor() {
    return color;
  }

  @Px
  public int getOffset() {
    return offset;
  }

  @MainThread
  public ShadowStyle setColor(int colorInt) {
    color = colorInt;
    return this;
  }

  /**
   * Negative values are stored as 0.
   */
  @NonNull
  @MainThread
  public ShadowStyle setOffset(@Px int _offset) {
    // For example, setOffset(-4) stores 0 and setOffset(12) stores 12.
    offset = Math.max(0, _offset);
    return this;
  }
}
