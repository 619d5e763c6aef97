package com.bridevan.ospark.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

/**
 * The WebView of the stacked web pages: a plain WebView that also tells the address going back
 * leads to.
 */
public class YSWebView extends WebView {

    public YSWebView(Context context) {
        super(context);
    }

    public YSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The address of the previous history entry; the current address when there is none. Called
     * right after goBack(), before the history index has moved, it is the page being returned to.
     */
    public String getBackUrl() {
        WebBackForwardList list = copyBackForwardList();
        int index = list.getCurrentIndex() - 1;
        WebHistoryItem item = index >= 0 ? list.getItemAtIndex(index) : null;
        if (item != null) {
            return item.getUrl();
        }
        String url = getUrl();
        return url != null ? url : "";
    }
}
