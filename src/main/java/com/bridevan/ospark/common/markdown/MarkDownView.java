/*
 * A RelativeLayout holding one PrinterMarkDownTextView that shows markdown, either set in one step
 * or fed to its printing calls. initView creates that view and initialises the AFM library. It
 * applies default styles with a black paragraph box and routes link, attribute and long clicks to
 * the ImageLoadListener in clickListener. The callbacks read that field when they fire, so the
 * listener can be set before or after content is shown. buildStyles assembles a full style set
 * from one colour, and applyStyles installs it using white.
 */
package com.bridevan.ospark.common.markdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.fluid.afm.AFMInitializer;
import com.fluid.afm.handler.ResourceImageLoader;
import com.fluid.afm.markdown.ElementClickEventCallback;
import com.fluid.afm.markdown.html.SpanTextClickableSpan;
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView;
import com.fluid.afm.styles.CodeStyle;
import com.fluid.afm.styles.TableStyle;

import markdown.style.BackgroundStyle;
import markdown.style.BoxSpacingStyle;
import markdown.style.BoxStyle;
import markdown.style.CodeBlockStyle;
import markdown.style.DividerStyle;
import markdown.style.HeadingStyle;
import markdown.style.ImageStyle;
import markdown.style.LinkStyle;
import markdown.style.MarkdownStyle;
import markdown.style.ShadowStyle;
import markdown.style.TextAttrStyle;

import com.fluid.afm.utils.DimenUtils;
import com.fluid.afm.utils.UnitParser;

import java.util.List;
import java.util.Map;

import ui.image.loader.ImageLoadListener;


public class MarkDownView extends RelativeLayout {


    /**
     * Created in initView, so it is non-null once either constructor returns. The text methods
     * below use it without a null check.
     */
    public PrinterMarkDownTextView printerView;
    /**
     * Null until setMarkDownClickListener is called. While it is null, link and attribute clicks
     * use the library's default handling and long clicks are not consumed.
     */
    public ImageLoadListener clickListener;

    public MarkDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MarkDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this. printerView must exist before it is added, before it is
     * initialised with styles and before it receives the click callback and long-click listener.
     */
    public final void initView() {
        printerView = new PrinterMarkDownTextView(getContext());
        // Runs for every constructed MarkDownView, passing a ResourceImageLoader and null for the
        // other two arguments.
        AFMInitializer.init(getContext(), null, new ResourceImageLoader(), null);
        // Fills the layout's width and wraps the content height.
        addView(printerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Use default styles
        MarkdownStyle defaultStyles = MarkdownStyle.createDefault();
        // The label points at a local mipmap resource, the same one buildStyles uses for links.
        defaultStyles.getLink().setLabel("local://mipmap/link");
        // Replaces the default paragraph box with one that has 16 dp corners, a black fill and 24
        // dp padding.
        defaultStyles.setParagraph(
                BoxStyle.create()
                        .setRadius(DimenUtils.dpToPx(this.getContext(), 16))
                        .setFillColor(Color.BLACK)
                        .setPadding(DimenUtils.dpToPx(this.getContext(), 24))
                        .setStrokeColor(DimenUtils.dpToPx(this.getContext(), 12))
        );
        // Each override forwards to the interface default, except the link and attribute callbacks
        // when a listener is set.
        printerView.init(defaultStyles, new ElementClickEventCallback() {

            @Override
            public boolean onSpanClick(View arg0, String arg1, String arg2, SpanTextClickableSpan.ClickInfo arg3) {
                return ElementClickEventCallback.super.onSpanClick(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onLinkClick(String arg1, String arg2) {
                // With a listener set and a non-null first argument, the link goes to onLoadFailed
                // and the default link handling is skipped. Otherwise the default runs.
                if (clickListener != null && arg1 != null) {
                    clickListener.onLoadFailed(arg1);
                    return;
                }
                ElementClickEventCallback.super.onLinkClick(arg1, arg2);
            }

            @Override
            public void onTextCallback(String arg1) {
                ElementClickEventCallback.super.onTextCallback(arg1);
            }

            @Override
            public void onListCallback(List arg1) {
                ElementClickEventCallback.super.onListCallback(arg1);
            }

            @Override
            public boolean onAttributeClick(Map arg1) {
                // Consumes the click only when the map holds a String under "link". A map whose
                // link value is, say, an Integer falls through to the default handling.
                if (clickListener != null && arg1 != null && arg1.get("link") instanceof String) {
                    String url = (String) arg1.get("link");
                    clickListener.onLoadStarted(url);
                    return true;
                }
                return ElementClickEventCallback.super.onAttributeClick(arg1);
            }
        });
        
        // Long click is forwarded to the click listener
        printerView.setOnLongClickListener(v -> {
            // Consumes the long press only when a listener exists. Without one it returns false,
            // so the event is not consumed.
            if (clickListener != null) {
                clickListener.onLoadCleared();
                return true;
            }
            return false;
        });
    }

    /**
     * Hands t to appendPrinting, while appendMarkDown calls startPrinting instead.
     */
    public void printText(String t){
        printerView.appendPrinting(t);
    }

    /**
     * 构建Markdown样式配置
     */
    public final MarkdownStyle buildStyles(int titleColor){
        // Starts from a new empty MarkdownStyle rather than createDefault, so elements not set
        // below keep whatever that constructor gives them.
        MarkdownStyle styles = new MarkdownStyle();
        // The same box as initView's paragraph style, but filled with titleColor instead of black.
        styles.setParagraph(
                BoxStyle.create()
                        .setRadius(DimenUtils.dpToPx(this.getContext(), 16))
                        .setFillColor(titleColor)
                        .setPadding(DimenUtils.dpToPx(this.getContext(), 24))
                        .setStrokeColor(DimenUtils.dpToPx(this.getContext(), 12))
        );

        // Background
        BackgroundStyle backgroundStyle = BackgroundStyle.of(
                UnitParser.parse("0.5px"),
                titleColor,
                UnitParser.parse("16px"),
                UnitParser.parse("6px")
        );
        // Sizes here and below are written as unit strings and turned into values by UnitParser.
        styles.setBackground(backgroundStyle);

        // Link
        LinkStyle linkStyle = LinkStyle.create()
                .setEnabled(false)
                .setFontSize(titleColor)
                .setLabel("local://mipmap/link");
        styles.setLink(linkStyle);

        // CodeBlock

        CodeBlockStyle codeBlockStyle = CodeBlockStyle.create()
                .setPaddingLeft(UnitParser.parse("1px"))
                .setWrap(true)
                .setPaddingRight(UnitParser.parse("5px"))
                .setPadding(titleColor);
        styles.setCodeBlock(codeBlockStyle);

        // Image
        ImageStyle imageStyle = ImageStyle.create()
                .setHeight(UnitParser.parse("1px"))
                .setWidth(UnitParser.parse("8px"))
                .setTextStyle(new TextAttrStyle()
                        .setColor(titleColor)
                        .setMaxLines(0)
                        .setMaxWidth(UnitParser.parse("5px")));
        styles.setImage(imageStyle);

        // Divider
        DividerStyle dividerStyle = DividerStyle.of(titleColor, 0x141F3B63)
                .setVisible(true)
                .setOffsetX(UnitParser.parse("32rpx"))
                .setRadius(UnitParser.parse("20rpx"));
        // The divider takes titleColor and a fixed ARGB constant as its two colours, with rounded
        // ends and a horizontal offset.
        styles.setDivider(dividerStyle);

        // List
        BoxSpacingStyle listStyle = BoxSpacingStyle.create()
                .setBorderWidth(titleColor)
                .setBoxColor(titleColor)
                .setPaddingTop(UnitParser.parse("4px"))
                .setMaxWidth(UnitParser.parse("2px"))
                .setPaddingBottom(UnitParser.parse("40rpx"));
        styles.setList(listStyle);

        // Table
        TableStyle tableStyle = TableStyle.create()
                .headerPadding(UnitParser.parse("24rpx"))
                .fontColor(titleColor)
                .titleColor(titleColor)
                .rowDividerColor(0xFFEDEFF3)
                .titleFontSize(UnitParser.parse("30rpx"))
                .headerBackgroundColor(0xFFF6F7F9)
                .headerFontSize(UnitParser.parse("26rpx"))
                .rowPadding(UnitParser.parse("24rpx"))
                .bodyBackgroundColor(-1)
                .cornerRadius(UnitParser.parse("6px"))
                .bodyFontSize(UnitParser.parse("26rpx"))
                .equalColumnWidth(true)
                .borderColor(titleColor)
                .borderWidth(UnitParser.parse("1rpx"));
        
        // Text, title and border colours come from titleColor, while the header background and row
        // dividers use fixed colours. All columns get equal widths.
        styles.setTable(tableStyle);

        // CodeStyle
        CodeStyle codeStyle = CodeStyle.create()
                .inlineFontColor(titleColor)
                .inlineFontSize(UnitParser.parse("30rpx"))
                .inlineBackgroundColor(0x1E1F3B63)
                .inlineCornerRadius(UnitParser.parse("8rpx"))
                .inlinePaddingHorizontal(UnitParser.parse("4rpx"))
                .inlinePaddingVertical(UnitParser.parse("3rpx"))
                .codeFontColor(titleColor)
                .codeFontSize(UnitParser.parse("26rpx"))
                .titleFontColor(titleColor)
                .titleFontSize(UnitParser.parse("26rpx"))
                .borderColor(titleColor)
                .borderWidth(UnitParser.parse("1rpx"))
                .showTitle(true)
                .drawBorder(true)
                .codeTypeface(Typeface.MONOSPACE);
        
        // Code blocks show a title and a border and use the monospace typeface. Inline code has
        // its own fixed background colour, rounded corners and padding.
        styles.setCode(codeStyle);

        // Shadow
        ShadowStyle shadowStyle = ShadowStyle.of(
                UnitParser.parse("12rpx"),
                titleColor
        );
        styles.setShadow(shadowStyle);

        // Heading
        HeadingStyle head0Style = HeadingStyle.ofScale(1.3f)
                .setSpacing(UnitParser.parse("10px"))
                .setWeight(UnitParser.parse("4px"));
        head0Style.getFontSpec().setColor(titleColor);
        // Heading levels 0 to 5 differ only by scale: 1.3, 1.2 and 1.1 for the first three and 1
        // for the rest. All share the same spacing, weight and titleColor.
        styles.setHeading(0, head0Style);

        HeadingStyle head1Style = HeadingStyle.ofScale(1.2f)
                .setSpacing(UnitParser.parse("10px"))
                .setWeight(UnitParser.parse("4px"));
        head1Style.getFontSpec().setColor(titleColor);
        styles.setHeading(1, head1Style);

        HeadingStyle head2Style = HeadingStyle.ofScale(1.1f)
                .setSpacing(UnitParser.parse("10px"))
                .setWeight(UnitParser.parse("4px"));
        head2Style.getFontSpec().setColor(titleColor);
        styles.setHeading(2, head2Style);

        HeadingStyle head3Style = HeadingStyle.ofScale(1f)
                .setSpacing(UnitParser.parse("10px"))
                .setWeight(UnitParser.parse("4px"));
        head3Style.getFontSpec().setColor(titleColor);
        styles.setHeading(3, head3Style);

        HeadingStyle head4Style = HeadingStyle.ofScale(1f)
                .setSpacing(UnitParser.parse("10px"))
                .setWeight(UnitParser.parse("4px"));
        head4Style.getFontSpec().setColor(titleColor);
        styles.setHeading(4, head4Style);

        HeadingStyle head5Style = HeadingStyle.ofScale(1f)
                .setSpacing(UnitParser.parse("10px"))
                .setWeight(UnitParser.parse("4px"));
        head5Style.getFontSpec().setColor(titleColor);
        styles.setHeading(5, head5Style);

        return styles;
    }

    /**
     * 应用样式到Markdown视图
     */
    public void applyStyles() {
        // Builds the full style set with white as titleColor and replaces the styles installed in
        // initView.
        if (printerView != null) {
            MarkdownStyle styles = buildStyles(Color.WHITE);
            printerView.setMarkdownStyles(styles);
        }
    }


    public void appendMarkDown(String content) {
        // Hands the whole content to startPrinting; printText is the variant that calls
        // appendPrinting.
        printerView.startPrinting(content);

    }

    public void clearText(){
        printerView.setMarkdownText("");
    }

    public void setMarkDownClickListener(ImageLoadListener clickListener) {
        // Takes effect on the next click, since the callbacks read the field when they fire.
        // Passing null restores the default handling.
        this.clickListener=clickListener;
    }

    public void setMarkDownString(String markdownString) {
        // Replaces the shown text in one step through setMarkdownText, the same call clearText
        // makes with an empty string.
        printerView.setMarkdownText(markdownString);
    }
}
