/*
 * Builds ACTION_SEND chooser intents for an image file or a link, and starts them. The create
 * methods only build the intent, returning a chooser titled from share_chooser_title. shareImage
 * and shareLink start it, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which
 * Android needs in order to start an activity from such a context.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ids.AppStrings;

import kotlin.text.StringsKt;

/**
 * 分享功能辅助类
 * 提供通用的文件和文本分享功能
 */
public final class ShareHelper {

    public static final ShareHelper INSTANCE = new ShareHelper();

    /**
     * Defaulting form: bit 4 of mask replaces text with an empty string, so the image is shared
     * without EXTRA_TEXT.
     */
    public static void shareImage$default(ShareHelper helper, Context context, String imagePath, String text, int mask, Object marker) {
        helper.shareImage(context, imagePath, (mask & 4) != 0 ? "" : text);
    }

    /**
     * 创建图片分享 Intent
     *
     * @param context   上下文
     * @param imagePath 图片文件路径
     * @param text      分享文本内容（可选）
     * @return 分享 Intent，如果无法创建则返回 null
     */
    public static Intent createImageShareIntent(
            Context context,
            String imagePath,
            String text
    ) {
        File imageFile = new File(imagePath);
        // A missing file gives null, which makes shareImage return without starting anything.
        if (!imageFile.exists()) {
            return null;
        }

        // Exposes the file as a content URI under the package name plus .fileprovider rather than
        // as a raw path.
        String authority = context.getPackageName() + ".fileprovider";
        Uri uri = FileProvider.getUriForFile(context, authority, imageFile);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type is always image/jpeg, whatever the file's actual format.
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // text must be non-null; an empty string adds no EXTRA_TEXT.
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        // Lets the chosen app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return Intent.createChooser(intent, context.getString(AppStrings.share_chooser_title));
    }

    public static Intent createTextShareIntent(
            Context context,
            String link,
            String subject
    ) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        if (subject.length() > 0) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        Intent chooserIntent = Intent.createChooser(intent, context.getString(AppStrings.share_chooser_title));
        return chooserIntent;
    }

    /**
     * 分享图片
     *
     * @param context   上下文
     * @param imagePath 图片文件路径
     * @param text      分享文本内容（可选）
     */
    public static void shareImage(
            Context context,
            String imagePath,
            String text
    ) {
        Intent intent = createImageShareIntent(context, imagePath, text);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static void shareLink(
            Context context,
            String link,
            String subject
    ) {
        // A link that is empty or only whitespace starts nothing.
        if (StringsKt.isBlank(link)) {
            return;
        }

        Intent intent = createTextShareIntent(context, link, subject);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

}
