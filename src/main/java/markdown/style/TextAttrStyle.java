/*
 * Holds text attributes: colour, font size, weight, font family, max width and max lines. Only
 * colour, max width and max lines have chained setters. The other fields keep their defaults
 * unless the public fields are written.
 */
package markdown.style;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

/**
 * Styling for properties that affect the appearance of text.
 */
public class TextAttrStyle {

  public int maxWidth = 15;
  public int maxLines = -1;
  public int color;

  public int fontSize;
  public int weight=2;
  public String fontFamily;

  /**
   * @return Text color
   */
  public int getColor() {
    return color;
  }

  @Nullable
  public String getFontFamily() {
    return fontFamily;
  }

  public int getWeight() {
    return weight;
  }

  public int getFontSize() {
    return fontSize;
  }

  public TextAttrStyle setColor(int color) {
    this.color = color;
    return this;
  }

  @Px
  public int getMaxWidth() {
    return maxWidth;
  }

  public int getMaxLines() {
    return maxLines;
  }

  /**
   * Negative values are ignored.
   */
  public TextAttrStyle setMaxWidth(@Px int px) {
    // For example, setMaxWidth(-1) leaves the previous value in place (15 by default), while
    // setMaxWidth(0) stores 0.
    if(px>=0)maxWidth=px;
    return this;
  }

  /**
   * Stored without checks. The default of -1 differs from 0, which createDefault sets for image
   * captions.
   */
  public TextAttrStyle setMaxLines(int max) {
    maxLines=max;
    return this;
  }
}
