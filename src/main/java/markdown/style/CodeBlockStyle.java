/*
 * Holds code block layout options: wrapping, line height, a text style and left, right and general
 * padding. create() returns a preset with wrapping on and both side paddings taken from
 * UnitParser.parse("12px"). The plain constructor leaves every padding at 0.
 */
package markdown.style;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.fluid.afm.utils.UnitParser;

/**
 * Styling for the construction and appearance of areas of code blocks.
 */
public class CodeBlockStyle {

  public float lineHeight;
  public TextAttrStyle textStyle;

  public int padding;
  public boolean wrap;
  public int paddingLeft;
  public int paddingRight;

  /**
   * Wrapping is on even without create(). lineHeight, the paddings and textStyle keep Java
   * defaults of 0 and null.
   */
  public CodeBlockStyle() {
    wrap = true;
  }

  @NonNull
  public static CodeBlockStyle create() {
    return new CodeBlockStyle()
      .setPaddingLeft(UnitParser.parse("12px"))
      .setWrap(true)
      .setPaddingRight(UnitParser.parse("12px"));
  }

  /**
   * @see #isWrap()
   */
  @NonNull
  public CodeBlockStyle setWrap(boolean wrap) {
    this.wrap = wrap;
    return this;
  }

  public boolean isWrap() {
    return wrap;
  }

  /**
   * No setter exists here, so this stays null unless the public field is assigned directly.
   */
  public TextAttrStyle getTextStyle() {
    return textStyle;
  }

  @Px
  public float getLineHeight() {
    return lineHeight;
  }

  @Px
  public int getPaddingLeft() {
    return paddingLeft;
  }

  /**
   * @see #getPaddingLeft()
   */
  @NonNull
  public CodeBlockStyle setPaddingLeft(@Px int paddingLeft) {
    this.paddingLeft = Math.max(0, paddingLeft);
    return this;
  }

  @Px
  public int getPaddingRight() {
    return paddingRight;
  }

  @NonNull
  public CodeBlockStyle setPaddingRight(@Px int paddingRight) {
    this.paddingRight = Math.max(0, paddingRight);
    return this;
  }

  @Px
  public int getPadding() {
    return padding;
  }

  /**
   * Unlike the side-padding setters, this one stores negative values without clamping.
   */
  public CodeBlockStyle setPadding(@Px int padding) {
    this.padding = padding;
    return this;
  }
}
