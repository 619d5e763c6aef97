/*
 * Offers two pure string helpers and a set of toast methods. sanitizeText strips markup tails,
 * quotes and blanks. parseRatio turns "w:h" into w/h, falling back to 1.0. The showToast and
 * showToastInContext overloads post to GlobalContext's main handler, which then runs
 * showToastWithAppContext or showToastNow. Both of those cancel the toast kept in the shared
 * static field before creating and storing the new one, so each new toast replaces the one shown
 * before it. The overloads taking an int flag use LENGTH_LONG when their bit is set, and the given
 * length otherwise.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.List;

import kotlin.text.StringsKt;


import app.common.GlobalContext;

/**
 * Toast 及文本相关工具函数
 */
public abstract class ToastUtils {

    /**
     * Most recent toast from showToastNow or showToastWithAppContext; it stays set after showing
     * so the next call can cancel it.
     */
    public static Toast toast;

    /**
     * 清理文本内容
     * 处理null值、截取"<"之前的部分、去除首尾空白和双引号
     *
     * @param text 待处理文本
     * @return 清理后的文本
     */
    public static final String sanitizeText(String text) {
        // Null becomes "", which is blank, so null input yields "".
        if (text == null) {
            text = "";
        }

        if (StringsKt.isBlank(text)) {
            return text;
        }

        // Example: text `  "Hi" <b>x</b>` keeps `  "Hi" ` before the first "<". Trimming gives
        // `"Hi"`, removing quotes gives `Hi`, and the last trim leaves Hi. Text with no "<" is
        // used whole.
        String sanitized = StringsKt.trim(
                // 去除双引号
                StringsKt.replace(
                        StringsKt.trim(StringsKt.substringBefore(text, "<", text)).toString(),
                        "\"",
                        "",
                        false
                )
        ).toString();

        // 若仍为空则返回原始内容
        if (sanitized.length() == 0) {
            // Falls back to the input when stripping empties it. For example, "<b>" or a
            // quotes-only string is returned unchanged.
            return text;
        } else {
            return sanitized;
        }
    }

    /**
     * 将比率字符串转换为浮点数值
     * 格式说明：格式应为"宽:高"，无法解析时返回1.0
     *
     * @param str 比率字符串
     * @return 转换后的浮点数值
     */
    public static final float parseRatio(final String str) {
        // Any parse failure in this block, such as "a:b", is caught and gives 1.0.
        try {
            List<String> parts = StringsKt.split(
                    StringsKt.trim(str).toString(),
                    new String[]{":"},
                    false,
                    0
            );

            // "16:9:1" splits into three parts and "169" into one, so both return 1.0.
            if (parts.size() != 2){
                return 1.0f;
            }

            // Signs are kept: "-16:9" gives about -1.78, while "16:9" gives about 1.78.
            final var width = Float.parseFloat(StringsKt.trim(parts.get(0)).toString());
            final var height = Float.parseFloat(StringsKt.trim(parts.get(1)).toString());

            // 设置默认值
            if (width == 0f || height == 0f){
                // A zero on either side returns 1.0 instead of dividing by zero or yielding 0.
                return 1.0f;
            }

            return width / height;
        } catch (Exception e){
            return 1.0f;
        }
    }

    public static final void showToast(final String str, final int length){
        // Creation and display happen in the posted runnable, so callers may be on any thread that
        // can reach the handler.
        final Handler mainHandler = GlobalContext.instance.getMainHandler();

        mainHandler.post(() -> ToastUtils.showToastWithAppContext(str, length));
    }

    /** Without a length the toast is long, as in the overload below. */
    public static void showToast(String str) {
        showToast(str, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast消息，未指定时长时使用长时长
     */
    public static void showToast(String str, int length, int i, Object obj) {
        // Bit 1 of i forces LENGTH_LONG and ignores length; obj is unused.
        if ((i & 1) != 0) {
            showToast(str, Toast.LENGTH_LONG);
        } else {
            showToast(str, length);
        }
    }

    /**
     * 在指定上下文显示Toast消息
     */
    public static final void showToastInContext(final String str, final Context context, final int length){
        final Handler mainHandler = GlobalContext.instance.getMainHandler();
        mainHandler.post(() -> showToastNow(context, str, length));
    }

    /** Without a length the toast is long, as in the overload below. */
    public static void showToastInContext(final String str, final Context context) {
        showToastInContext(str, context, Toast.LENGTH_LONG);
    }

    public static void showToastInContext(final String str, final Context context, final int length, final int i, final Object obj){
        // Here bit 2 of i forces LENGTH_LONG; obj is unused.
        if ((i & 2) != 0){
            showToastInContext(str, context, Toast.LENGTH_LONG);
        } else {
            showToastInContext(str, context ,length);
        }
    }

    /**
     * 立即显示Toast实现
     */
    public static final void showToastNow(Context context, String text, int duration) {
        var t = toast;
        if (t != null){
            // Cancels the previous toast so a new message replaces it at once rather than queuing
            // behind it.
            t.cancel();
        }

        // The new toast is stored before show() so a later call can cancel it.
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * 使用应用上下文显示Toast
     */
    public static final void showToastWithAppContext(String text, int duration) {
        var t = toast;
        if (t != null){
            t.cancel();
        }

        // Uses the application context from GlobalContext, so no caller context is held by the
        // toast.
        toast = Toast.makeText(GlobalContext.instance.getAppContext(), text, duration);
        toast.show();
    }
}
