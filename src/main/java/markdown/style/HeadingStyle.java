package markdown.style;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

/**
 * Styling for headings.
 */
public class HeadingStyle {

  public int level;
  public String anchor;
  public Typeface typeface;
  public int weight;
  public final BoxStyle fontSpec;

  /**
   * This single instance fills three slots of HEADING_SCALES, so changing its fontSpec changes all
   * of them.
   */
  public static final HeadingStyle DEFAULT_SCALE =
    new HeadingStyle(1F);

  /**
   * Must stay declared after DEFAULT_SCALE. Static fields initialize in text order, so otherwise
   * the last three entries would be null.
   */
  public static final HeadingStyle[] HEADING_SCALES = {
    ofScale(1.3F),
    ofScale(1.2F),
    ofScale(1.1F),
    DEFAULT_SCALE,
    DEFAULT_SCALE,
    DEFAULT_SCALE,
  };

  /**
   * @see #ofScale(float)
   */
  public HeadingStyle(@FloatRange(from = 0) float scale) {
    // The scale is stored as the fontSpec radius; setRadius turns a negative scale into 0.
    fontSpec = BoxStyle.create();
    fontSpec.setRadius(scale);
    // There is no setter for level, so applyTo uses the factor branch unless the public field is
    // written.
    level = 0;
  }

  public static HeadingStyle ofScale(@FloatRange(from = 0) float scale) {
    return new HeadingStyle(scale);
  }

  /**
   * Applies color, size and typeface to the paint.
   * <p>
   * With level 0 the size is a factor of the current text size; otherwise it is the size itself.
   * Without a typeface the text is drawn fake bold.
   */
  @MainThread
  public void applyTo(@NonNull TextPaint paint) {
    // A fill color of 0 leaves the paint's current color unchanged.
    if (0 != fontSpec.getFillColor()) {
      paint.setColor(fontSpec.getFillColor());
    }
    float fontSize = fontSpec.getRadius();
    // A scale of 0 leaves the text size unchanged.
    if (fontSize > 0) {
      if (0 == level) {
        // For example, a scale of 1.3 on a 16px paint gives 20.8px.
        paint.setTextSize(paint.getTextSize() * fontSize);
      } else {
        paint.setTextSize(fontSize);
      }
    }
    if (null != typeface) {
      paint.setTypeface(typeface);
    } else {
      // Set only in this branch; when a typeface is given, a paint that is already fake bold stays
      // fake bold.
      paint.setFakeBoldText(true);
    }
  }

  @Nullable
  public String getAnchor() {
    return anchor;
  }

  /**
   * @see MarkdownStyle#setHeading(int, HeadingStyle)
   * @see #applyTo(TextPaint)
   */
  @NonNull
  public BoxStyle getFontSpec() {
    return fontSpec;
  }

  /**
   * Negative values are stored as 0.
   *
   * @see #getWeight
   */
  @NonNull
  @MainThread
  public HeadingStyle setWeight(int weight) {
    this.weight = Math.max(0, weight);
    return this;
  }

  public int getWeight() {
    return weight;
  }

  @NonNull
  @MainThread
  public HeadingStyle setSpacing(@Px int spacing) {
    // Stored in the stroke color field, so negative spacing becomes 0.
    fontSpec.setStrokeColor(spacing);
    return this;
  }
}
