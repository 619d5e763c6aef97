/*
 * Gathers one style object per markdown element and exposes them to renderers through
 * MarkdownStyles. The constructor builds bare defaults, and createDefault chains the fluent
 * setters to replace each one with a preset. Headings start as the shared
 * HeadingStyle.HEADING_SCALES array, and setHeading copies it before its first write so other
 * instances are not affected. The interface getters read existing fields of other styles: text
 * colour is the paragraph fill, text size is the paragraph radius, and link colour is the link's
 * fontSize.
 */
package markdown.style;

import android.graphics.Typeface;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.fluid.afm.styles.CodeStyle;
import com.fluid.afm.styles.MarkdownStyles;
import com.fluid.afm.styles.TableStyle;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.fluid.afm.utils.UnitParser;

/**
 * Holds the styles used to render markdown.
 * <p>
 * 将样式封装到样式类中
 */
public class MarkdownStyle implements MarkdownStyles {

  public BoxStyle paragraph;
  public BackgroundStyle background;
  public LinkStyle link;
  public TableStyle table;

  public HeadingStyle[] headings;
  public Map images;
  public CodeBlockStyle codeBlock;
  public Map codeSpans;
  public ImageStyle image;
  public DividerStyle divider;
  public BoxSpacingStyle list;
  public CodeStyle code;
  public ShadowStyle shadow;

  /**
   * The image and code-span maps are ConcurrentHashMaps. They reject null keys and values, and
   * other threads can read them while entries are being added.
   */
  public MarkdownStyle() {
    paragraph = BoxStyle.create();
    background = BackgroundStyle.create();
    link = LinkStyle.create();
    table = TableStyle.create();
    // This shares the static array rather than copying it. setHeading relies on that identity to
    // decide when to copy.
    headings = HeadingStyle.HEADING_SCALES;
    images = new ConcurrentHashMap<>();
    codeBlock = CodeBlockStyle.create();
    codeSpans = new ConcurrentHashMap<>();
    image = ImageStyle.create();
    divider = DividerStyle.create();
    list = BoxSpacingStyle.create();
    code = CodeStyle.create();
    shadow = ShadowStyle.of(
      UnitParser.parse("6rpx"),
      0x7a1677ff
    );
  }

  /**
   * Creates the default style.
   *
   * @return the default style
   */
  @MainThread
  @NonNull
  public static MarkdownStyle createDefault() {
    // Each setter replaces a whole field, so the defaults built by the constructor are discarded.
    // In the paragraph BoxStyle, the radius is what getTextSize returns and the fill is what
    // getTextColor returns. The value passed to the link's setFontSize is what getLinkColor
    // returns. The six setHeading calls copy HEADING_SCALES on the first call and then overwrite
    // every slot. After that, this instance no longer refers to the shared DEFAULT_SCALE, and each
    // ofScale factor becomes the radius that getHeadingScale reads.
    return new MarkdownStyle()
      .setParagraph(
        BoxStyle
          .create()
          .setRadius(UnitParser.parse("30rpx"))
          .setFillColor(0xff333333)
          .setPadding(UnitParser.parse("48rpx"))
          .setStrokeColor(UnitParser.parse("10px"))
      )
      .setBackground(BackgroundStyle.of(
        UnitParser.parse("0.5px"),
        0xffe2e5f3,
        UnitParser.parse("16px"),
        UnitParser.parse("6px")
      ))
      .setLink(LinkStyle
        .create()
        .setEnabled(false)
        .setFontSize(0xff1296db))
      .setCodeBlock(CodeBlockStyle
        .create()
        .setPaddingLeft(UnitParser.parse("1px"))
        .setWrap(true)
        .setPaddingRight(UnitParser.parse("5px"))
      )
      .setImage(ImageStyle
        .create()
        .setHeight(UnitParser.parse("1px"))
        .setWidth(UnitParser.parse("8px"))
        .setTextStyle(new TextAttrStyle()
          .setColor(0xff13113e)
          .setMaxLines(0)
          .setMaxWidth(UnitParser.parse("5px"))
        ))
      .setDivider(DividerStyle
        .of(0xff999999, 0x141f3b63)
        .setVisible(true)
        .setOffsetX(UnitParser.parse("32rpx"))
        .setRadius(UnitParser.parse("20rpx"))
      )
      .setList(BoxSpacingStyle
        .create()
        .setBorderWidth(0xffeeeeee)
        .setBoxColor(0xff999999)
        .setPaddingTop(UnitParser.parse("4px"))
        .setMaxWidth(UnitParser.parse("2px"))
        .setPaddingBottom(UnitParser.parse("40rpx"))
      )
      .setTable(TableStyle
        .create()
        .headerPadding(UnitParser.parse("24rpx"))
        .fontColor(0xff333333)
        .titleColor(0xff999999)
        .rowDividerColor(0xffedeff3)
        .titleFontSize(UnitParser.parse("30rpx"))
        .headerBackgroundColor(0xfff6f7f9)
        .headerFontSize(UnitParser.parse("26rpx"))
        .rowPadding(UnitParser.parse("24rpx"))
        .bodyBackgroundColor(0xffffffff)
        .cornerRadius(UnitParser.parse("6px"))
        .bodyFontSize(UnitParser.parse("26rpx"))
        .equalColumnWidth(true)
        .borderColor(0xffdedede)
        .borderWidth(UnitParser.parse("1rpx"))
      )
      .setCode(CodeStyle
        .create()
        .inlineFontColor(0xff2980b9)
        .inlineFontSize(UnitParser.parse("30rpx"))
        .inlineBackgroundColor(0x1e1f3b63)
        .inlineCornerRadius(UnitParser.parse("8rpx"))
        .inlinePaddingHorizontal(UnitParser.parse("4rpx"))
        .inlinePaddingVertical(UnitParser.parse("3rpx"))
        .codeFontColor(0xff333333)
        .codeFontSize(UnitParser.parse("26rpx"))
        .titleFontColor(0xff999999)
        .titleFontSize(UnitParser.parse("26rpx"))
        .borderColor(0xffdedede)
        .borderWidth(UnitParser.parse("1rpx"))
        .showTitle(true)
        .drawBorder(true)
        .codeTypeface(Typeface.MONOSPACE))
      .setShadow(ShadowStyle.of(
        UnitParser.parse("12rpx"),
        0x7a1677ff
      ))
      .setHeading(0, HeadingStyle
        .ofScale(1.3F)
        .setSpacing(UnitParser.parse("10px"))
        .setWeight(UnitParser.parse("4px"))
      )
      .setHeading(1, HeadingStyle
        .ofScale(1.2F)
        .setSpacing(UnitParser.parse("10px"))
        .setWeight(UnitParser.parse("4px"))
      )
      .setHeading(2, HeadingStyle
        .ofScale(1.1F)
        .setSpacing(UnitParser.parse("10px"))
        .setWeight(UnitParser.parse("4px"))
      )
      .setHeading(3, HeadingStyle
        .ofScale(1F)
        .setSpacing(UnitParser.parse("10px"))
        .setWeight(UnitParser.parse("4px"))
      )
      .setHeading(4, HeadingStyle
        .ofScale(1F)
        .setSpacing(UnitParser.parse("10px"))
        .setWeight(UnitParser.parse("4px"))
      )
      .setHeading(5, HeadingStyle
        .ofScale(1F)
        .setSpacing(UnitParser.parse("10px"))
        .setWeight(UnitParser.parse("4px"))
      );
  }

  @MainThread
  @NonNull
  public MarkdownStyle setImage(ImageStyle _image) {
    image = _image;
    return this;
  }

  @NonNull
  public BoxSpacingStyle getList() {
    return list;
  }

  @NonNull
  public MarkdownStyle setList(BoxSpacingStyle _list) {
    list = _list;
    return this;
  }

  @NonNull
  public CodeStyle getCode() {
    return code;
  }

  @NonNull
  public MarkdownStyle setCode(CodeStyle _code) {
    code = _code;
    return this;
  }

  @MainThread
  @NonNull
  public MarkdownStyle setDivider(DividerStyle _divider) {
    divider = _divider;
    return this;
  }

  @MainThread
  @NonNull
  public ImageStyle getImage() {
    return image;
  }

  @MainThread
  @NonNull
  public CodeBlockStyle getCodeBlock() {
    return codeBlock;
  }

  /**
   * Returns the map itself, so callers can add entries to it directly.
   */
  @MainThread
  @NonNull
  public Map getCodeSpans() {
    return codeSpans;
  }

  @MainThread
  @NonNull
  public DividerStyle getDivider() {
    return divider;
  }

  /**
   * Returns the live map, not a copy.
   */
  @MainThread
  @NonNull
  public Map getImages() {
    return images;
  }

  @NonNull
  public BackgroundStyle getBackground() {
    return background;
  }

  /**
   * @see #getBackground()
   */
  @NonNull
  @MainThread
  public MarkdownStyle setBackground(BackgroundStyle _background) {
    background = _background;
    return this;
  }

  @NonNull
  public LinkStyle getLink() {
    return link;
  }

  @NonNull
  public MarkdownStyle setLink(LinkStyle _link) {
    link = _link;
    return this;
  }

  @MainThread
  @NonNull
  public MarkdownStyle setParagraph(@NonNull BoxStyle _paragraph) {
    paragraph = _paragraph;
    return this;
  }

  @NonNull
  public BoxStyle getParagraph() {
    return paragraph;
  }

  @MainThread
  @NonNull
  public MarkdownStyle setCodeBlock(@NonNull CodeBlockStyle _codeBlock) {
    codeBlock = _codeBlock;
    return this;
  }

  /**
   * Sets the style of one heading level; indexes outside the array are ignored.
   * The shared default array is copied before the first change.
   */
  @NonNull
  @MainThread
  public MarkdownStyle setHeading(int index, @NonNull HeadingStyle style) {
    // Indexes outside the array are ignored before any copy is made. With six entries,
    // setHeading(6, s) and setHeading(-1, s) both return with nothing changed.
    if (index >= 0 && index < headings.length) {
      // This identity check is true only while this instance still refers to the static array, so
      // the copy happens at most once.
      if (headings == HeadingStyle.HEADING_SCALES) {
        // Arrays.copyOf makes a shallow copy. The HeadingStyle objects, including the shared
        // DEFAULT_SCALE, stay shared until their slots are replaced.
        headings = Arrays.copyOf(HeadingStyle.HEADING_SCALES, HeadingStyle.HEADING_SCALES.length);
      }
      headings[index] = style;
    }
    return this;
  }

  /**
   * Any table style.
   */
  @NonNull
  public TableStyle getTable() {
    return table;
  }

  @NonNull
  public MarkdownStyle setTable(TableStyle _table) {
    table = _table;
    return this;
  }

  /**
   * Returns the live array. If setHeading was never called, this is the static shared array, and
   * writing into it changes every instance that still refers to it.
   */
  @MainThread
  @NonNull
  public HeadingStyle[] getHeadings() {
    return headings;
  }

  @NonNull
  public MarkdownStyle setShadow(ShadowStyle _shadow) {
    shadow = _shadow;
    return this;
  }

  public ShadowStyle getShadow() {
    return shadow;
  }

  @Override
  public int getTextColor() {
    // Reads the paragraph BoxStyle's fill colour, which createDefault sets through setFillColor.
    return paragraph.getFillColor();
  }

  @Override
  public float getTextSize() {
    // Reads the paragraph BoxStyle's radius field, which setRadius keeps at 0 or above.
    return paragraph.getRadius();
  }

  @Override
  public int getLinkColor() {
    // Returns the link style's fontSize field. createDefault stores its link value there through
    // setFontSize.
    return link.getFontSize();
  }

  @Override
  public float getHeadingScale(int level) {
    // There is no bounds check, so level must be from 0 to headings.length - 1 (0 to 5 by default)
    // or an ArrayIndexOutOfBoundsException is thrown. The result is the factor given to ofScale,
    // so level 0 in the defaults gives 1.3.
    return headings[level].getFontSpec().getRadius();
  }
}
