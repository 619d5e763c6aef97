/*
 * Opens a URL. When the host is event, the id query value is parsed as a long and opens the in-app
 * event screen, and nothing happens if the id is empty or absent. Any other URL starts an
 * ACTION_VIEW intent.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 链接打开工具类
 */
public abstract class LinkOpener {


    public static void openLink(Context context, String url) {
        Uri uri = Uri.parse(url);
        if ("event".equals(uri.getHost())) {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                AppNavigator.openEvent(context, Long.parseLong(id));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
