/*
 * Makes mail HTML fit a phone screen. prepareHtml trims the input and routes it: text that starts
 * with a doctype or html tag goes through injectViewport, and any other text is a fragment that
 * wrapInDocument places in a fresh document. injectViewport adds a viewport meta tag when the word
 * "viewport" is absent, then calls injectStyle to add STYLE_TAG. The append functions build the
 * replacement text for each regex match. The id in STYLE_TAG is the marker injectStyle looks for,
 * so running the pipeline again on its own output does not add the style twice.
 */
package app.common;

import java.util.Locale;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;



/**
 * HTML viewport注入工具类
 * 用于在邮件HTML内容中注入viewport meta标签和响应式CSS
 */
public final class HtmlViewportInjector {

    public static final HtmlViewportInjector INSTANCE = new HtmlViewportInjector();

    /**
     * Every rule uses !important so it beats the widths, margins and nowrap settings that mail
     * templates put in inline style attributes.
     */
    public static final String STYLE_TAG =
            "<style id=\"ospark-mobile-responsive\">\n"
            + "/* 强行锁死视口与外壳，绝对不允许横向滚动 */\n"
            + "html, body { \n"
            + "    margin: 0 !important; \n"
            + "    padding: 0 !important; \n"
            + "    overflow-x: hidden !important; \n"
            + "    width: 100% !important; \n"
            + "    max-width: 100% !important;\n"
            + "    box-sizing: border-box !important;\n"
            + "}\n\n"
            + "/* 强制所有块级、文本、媒体元素最大宽度为 100%，自适应断字折行 */\n"
            + "*, *:before, *:after { box-sizing: border-box !important; }\n"
            + "body { \n"
            + "    word-wrap: break-word !important; \n"
            + "    overflow-wrap: break-word !important; \n"
            + "    white-space: normal !important;\n"
            + "    -webkit-text-size-adjust: 100% !important; /* 防止缩放时系统字体意外变大撑破布局 */\n"
            + "}\n"
            + "img, video, iframe, canvas, svg { max-width: 100% !important; height: auto !important; }\n\n"
            + "/* 解除所有因固定宽度撑开的 div、table、td */\n"
            + "div, table, td, th { \n"
            + "    max-width: 100% !important; \n"
            + "    min-width: 0 !important; /* 很多模板写了 min-width: 600px 必须干掉 */\n"
            + "}\n"
            + "table { width: 100% !important; }\n\n"
            + "/* 修复谷歌等邮件大面积左侧空出的核心：强行重置所有居中对齐表格为左对齐贴边，靠右侧间距自适应 */\n"
            + "table[align=\"center\"], td[align=\"center\"], div[style*=\"margin:0 auto\"], div[style*=\"margin: 0 auto\"] { \n"
            + "    margin-left: 0 !important; \n"
            + "    margin-right: auto !important; \n"
            + "}\n\n"
            + "/* 文本安全拆行，防止一长串不带空格的 URL 或特殊字符把布局顶翻 */\n"
            + "p, span, a, b, strong, i { \n"
            + "    overflow-wrap: anywhere !important; \n"
            + "    word-break: break-word !important; \n"
            + "    white-space: normal !important;\n"
            + "}\n"
            + "span[style*=\"white-space:nowrap\"], span[style*=\"white-space: nowrap\"] { white-space: normal !important; }\n"
            + ".m24, .m25, .m26, .m27 { white-space: normal !important; }\n\n"
            + "/* 匹配各种常见的固定宽度容器，一律拉回 100% */\n"
            + "table[width=\"840\"], table[width=\"736\"], table[width=\"660\"], table[width=\"600\"], table[width=\"590\"] {\n"
            + "    width: 100% !important;\n"
            + "    max-width: 100% !important;\n"
            + "}\n"
            + "#email_table, #email_content {\n"
            + "    margin: 0 !important;\n"
            + "    width: 100% !important;\n"
            + "    max-width: 100% !important;\n"
            + "}\n\n"
            + "/* Google Play 回执特定修复 */\n"
            + "#gamma > div[style*=\"width: 590px\"],\n"
            + "#gamma > div[style*=\"width:590px\"] {\n"
            + "    width: 100% !important;\n"
            + "    max-width: 100% !important;\n"
            + "}\n"
            + "#gamma [style*=\"padding-left: 50px\"], #gamma [style*=\"padding-left:50px\"] { padding-left: 12px !important; }\n"
            + "#gamma [style*=\"padding-right: 50px\"], #gamma [style*=\"padding-right:50px\"] { padding-right: 12px !important; }\n"
            + "</style>";

    /**
     * 处理HTML内容，注入viewport meta标签和响应式CSS
     */
    public static String prepareHtml(String html) {
        // Null, empty and whitespace-only input all yield an empty string, never null.
        if (html == null || StringsKt.isBlank(html)) {
            return "";
        }

        String trimmed = StringsKt.trim(html).toString();
        // Checked on the trimmed text, so whitespace before "<!DOCTYPE" still counts as a
        // document.
        boolean isHtml = isHtmlDocument(trimmed);

        String result;
        if (isHtml) {
            result = injectViewport(trimmed);
        } else {
            result = wrapInDocument(trimmed);
        }

        return result;
    }

    /**
     * 注入viewport meta标签和响应式CSS到HTML文档
     */
    public static String injectViewport(String html) {
        String result = html;

        // 如果缺少 viewport，注入
        if (!StringsKt.contains(html, "viewport", true)) {
            // The \b keeps "<header>" from matching, while "<head lang=en>" does match; replace
            // acts on every match.
            Regex headRegex = new Regex("<head\\b[^>]*>", RegexOption.IGNORE_CASE);
            if (headRegex.containsMatchIn(html)) {
                result = headRegex.replace(html, match -> appendViewport(match));
            } else {
                // With no head element, a new head holding charset and viewport is opened right
                // after the html tag. If there is no html tag either, replace finds no match and
                // the text stays as it was.
                Regex htmlRegex = new Regex("<html[^>]*>", RegexOption.IGNORE_CASE);
                result = htmlRegex.replace(result, match -> appendViewportHead(match));
            }
        }

        // 注入响应式CSS
        result = injectStyle(result);
        return result;
    }

    /**
     * 注入响应式CSS样式
     */
    public static String injectStyle(String html) {
        // Case-insensitive search for the id in STYLE_TAG; finding it means the style was added
        // before, so the text is returned unchanged.
        if (StringsKt.contains(html, "ospark-mobile-responsive", true)) {
            return html;
        }

        Regex headEndRegex = new Regex("</head>", RegexOption.IGNORE_CASE);
        if (headEndRegex.containsMatchIn(html)) {
            // The replacement writes the closing tag back itself, so "</HEAD>" comes out in lower
            // case, and the style lands just before each closing head tag.
            return headEndRegex.replace(html, match -> appendStyleBeforeHeadClose(match));
        }

        Regex htmlRegex = new Regex("<html[^>]*>", RegexOption.IGNORE_CASE);
        // Only reached without a closing head tag: a new head with the style follows the html tag,
        // and text with neither tag is returned unchanged.
        return htmlRegex.replace(html, match -> appendStyleAfterHead(match));
    }

    public static final CharSequence appendViewport(MatchResult it) {
        return it.getValue() + "\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">";
    }

    public static final CharSequence appendViewportHead(MatchResult it) {
        return it.getValue() + "\n<head>\n"
                + "    <meta charset=\"utf-8\">\n"
                + "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n"
                + "</head>";
    }

    public static final CharSequence appendStyleBeforeHeadClose(MatchResult it) {
        // The matched text is not reused; the closing tag is written literally after the style.
        return "\n    " + STYLE_TAG + "\n</head>";
    }

    public static final CharSequence appendStyleAfterHead(MatchResult it) {
        return it.getValue() + "\n<head>\n"
                + "    " + STYLE_TAG + "\n"
                + "</head>";
    }

    /**
     * 判断是否为完整的HTML文档
     */
    public static boolean isHtmlDocument(String html) {
        String lower = html.toLowerCase(Locale.ROOT);
        // Both tests run on the lower-cased text, so "<!DOCTYPE" and "<HTML" match, while text
        // starting with "<body>" or "<div>" is treated as a fragment.
        return StringsKt.startsWith(lower, "<!doctype", false)
                || StringsKt.startsWith(lower, "<html", false);
    }

    /**
     * 将简单HTML片段包装为完整文档
     */
    public static String wrapInDocument(String content) {
        // Every template line starts at column zero, so trimIndent removes no indentation from the
        // content. It only drops the blank first line and the whitespace-only last line, so the
        // result begins with "<!DOCTYPE html>" and ends with "</html>".
        return StringsKt.trimIndent(
                "\n<!DOCTYPE html>\n"
                + "<html>\n"
                + "<head>\n"
                + "    <meta charset=\"utf-8\">\n"
                + "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n"
                + "    " + STYLE_TAG + "\n"
                + "</head>\n"
                + "<body>\n"
                + content + "\n"
                + "</body>\n"
                + "</html>\n        "
        );
    }
}
