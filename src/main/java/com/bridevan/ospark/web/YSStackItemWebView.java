/*
 * Hosts a web view with a progress bar above it, tracks the current url, title and favicon, and
 * forwards page events to an optional listener. Page-start and load-complete callbacks post
 * messages to a main-looper handler, which drives one shared progress animator: first from 5 to
 * 98, then from the bar's current value to 100. Reaching 100 starts a fade-out of the bar. Each
 * constructor calls initView, which assigns the views and the animator that every later method
 * uses.
 */
package com.bridevan.ospark.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import app.common.LinkOpener;

import webview.StackItemListener;

public class YSStackItemWebView extends RelativeLayout {
    private YSWebView webView;
    private ProgressBar progressBar;
    private ValueAnimator progressAnimator;
    private ValueAnimator fadeAnimator;
    /**
     * Highest load percentage seen for the current load; onProgressChanged only raises it, and new
     * loads reset it to 5 (intercepted links) or 0 (loadUrl2).
     */
    private int progress;
    /**
     * Message codes for the handler; they are compile-time constants so they can serve as switch
     * case labels.
     */
    private final int pageStartWhat = 1;
    private final int fadeOutWhat = 2;
    private final int completeWhat = 3;
    private String title = "", url = "";
    private Bitmap icon = null;
    private StackItemListener listener;
    /**
     * Height recorded by onLayout; zero means nothing is recorded yet.
     */
    private float lastHeight;

    public YSStackItemWebView(Context context) {
        super(context);
        initView(context);
    }

    public YSStackItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YSStackItemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // With attachToRoot true, rootView is this layout itself, and the child lookups below
        // search the inflated content.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.stack_item_web_view, this, true);
        webView = rootView.findViewById(ResourceIds.web_view);
        progressBar = rootView.findViewById(ResourceIds.progress_bar);
        // 配置
        WebViewClient webClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning false lets the web view handle these URLs itself instead of this
                // method.
                if (url.startsWith("javascript") || url.startsWith("file")) {
                    // 交给WebView按页面来源规则自行处理
                    return false;
                }
                // Covers http, https and ftp: the page loads in this same view, with the url
                // standing in as the title until onReceivedTitle arrives. Because progress is set
                // to 5, later reports of 5 or less are ignored.
                if (url.startsWith("http") || url.startsWith("ftp")) {
                    //加载的时候使用当前的webview加载，不调用系统浏览器
                    YSStackItemWebView.this.url = url;
                    title = url;
                    icon = null;
                    webView.loadUrl(YSStackItemWebView.this.url);
                    progress = 5;
                    progressBar.setProgress(progress);
                    progressBar.setAlpha(1.0f);
                } else if (url.startsWith("ospark://")) {
                    LinkOpener.openLink(context, url);
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The animation is not started here; the handler runs it on the main looper.
                handler.sendEmptyMessage(pageStartWhat);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageLoaded();
                }
            }
        };
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        // 下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                handleDownload(url, userAgent, mimetype, contentLength);
            }
        });
        // 配置进度动画
        progressAnimator = ValueAnimator.ofFloat(5, 98);
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(progressUpdater);
    }

    //进度条
    private final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (listener != null) {
                listener.onHideCustomView();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress only moves upward. For example, with progress at 5, a report of 3 is
            // ignored. Once 100 is stored, no later value can exceed it, so completeWhat is posted
            // once per load.
            if (newProgress > progress) {
                progress = newProgress;
                if (progress == 100) {
                    handler.sendEmptyMessage(completeWhat);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            // Navigations in this class reset the icon to null until a new one arrives.
            YSStackItemWebView.this.icon = icon;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            YSStackItemWebView.this.title = title;
            if (listener != null) {
                listener.onTitleChanged(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (listener != null) {
                listener.onShowCustomView(view, callback);
            }
        }
    };

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case pageStartWhat:
                    // The animator is cancelled before it is reconfigured so that a running 200 ms
                    // completion run cannot keep updating the bar. The bar is also made fully
                    // opaque again, which undoes an earlier fade.
                    progressAnimator.cancel();
                    progressAnimator.setFloatValues(5, 98);
                    progressAnimator.setDuration(1000);
                    progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    progressBar.setProgress(progress);
                    progressBar.setAlpha(1);
                    progressAnimator.start();
                    break;
                case fadeOutWhat:
                    // 淡出
                    if (fadeAnimator == null) {
                        // The fade animator is built once, so its start alpha is the bar's alpha
                        // at the time of the first fade-out.
                        fadeAnimator = ValueAnimator.ofFloat(progressBar.getAlpha(), 0);
                        fadeAnimator.setDuration(200);
                        fadeAnimator.addUpdateListener(alphaUpdater);
                        fadeAnimator.setInterpolator(new AccelerateInterpolator());
                    }
                    fadeAnimator.start();
                    break;
                case completeWhat:
                    // For example, with the bar at 60, it animates from 60 to 100 in 200 ms, and
                    // progressUpdater posts fadeOutWhat when it reaches 100.
                    if (progressBar.getProgress() != 100) {
                        progressAnimator.cancel();
                        progressAnimator.setFloatValues(progressBar.getProgress(), 100);
                        progressAnimator.setDuration(200);
                        progressAnimator.setInterpolator(new AccelerateInterpolator());
                        progressAnimator.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 进度变化监听器
     */

    private final ValueAnimator.AnimatorUpdateListener progressUpdater = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is truncated to an int, so 97.9 shows as 97. The 5-to-98 run never yields
            // 100, so only the completion run triggers the fade.
            float valueFloat = (Float) animation.getAnimatedValue() * 1.0f;
            int value = (int) valueFloat;
            progressBar.setProgress(value);
            if (value == 100) {
                handler.sendEmptyMessage(fadeOutWhat);
            }
        }
    };

    /**
     * 淡出动画监听器
     */
    private final ValueAnimator.AnimatorUpdateListener alphaUpdater = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float valueFloat = (Float) animation.getAnimatedValue() * 1.0f;
            progressBar.setAlpha(valueFloat);
        }
    };


    /**
     * 返回上一页，如果没有则返回false
     *
     * @return boolean
     */
    public boolean goBack() {
        // When there is no history, the method returns false and changes no state.
        if (webView.canGoBack()) {
            icon = null;
            webView.goBack();
            url = webView.getBackUrl();
            return true;
        }
        return false;
    }

    /**
     * Unlike an intercepted link, this leaves the bar untouched and resets progress to 0. The
     * pageStart message then sets the bar to 0 before the animation starts at 5.
     */
    public void loadUrl2(String url) {
        this.url = url;
        title = url;
        icon = null;
        webView.loadUrl(url);
        progress = 0;
    }

    public final void handleDownload(String url, String userAgent, String mimetype, long contentLength) {
        // Downloads are currently ignored.
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the height makes the next layout record the new height.
        lastHeight = 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Remember the height on the first layout or when it grows by more than 100px
        float currentHeight = getHeight();
        // The height is recorded on the first layout or after growth of more than 100 px. For
        // example, from 1000, a height of 1200 is recorded, while 1050 or any shrink is not.
        boolean isKeyboard = lastHeight == 0 || (currentHeight - lastHeight > 100);
        if (isKeyboard) {
            lastHeight = currentHeight;
        }
    }

    public void setYsStackItemWebViewListener(StackItemListener listener) {
        // Every callback checks for null, so the listener can be set at any time or cleared by
        // passing null.
        this.listener = listener;
    }
}
