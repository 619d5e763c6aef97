/*
 * Inflates a layout holding a progress bar and a web view, or binds an existing tree of that
 * layout, and keeps the root plus both children in one holder. The one-argument inflate delegates
 * to the three-argument form, which always inflates detached and then attaches by hand if asked,
 * before handing the root to bind. Bind requires both children and a RelativeLayout root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.web.YSWebView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

public final class ViewStackItemWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final YSWebView webview;

    private ViewStackItemWebviewBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ProgressBar progressBar,
                                        @NonNull YSWebView webview) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStackItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the new root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStackItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false means parent only supplies layout params here; attaching is done
        // separately below so that bind always receives the inflated root.
        View root = inflater.inflate(LayoutIds.view_stack_item_webview, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStackItemWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ResourceIds.webview;
            YSWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            // The cast requires rootView to be a RelativeLayout; any other root type fails here
            // with a ClassCastException.
            return new ViewStackItemWebviewBinding((RelativeLayout)rootView, progressBar, webview);
        }
        // Reached only via a break, with id holding whichever of the two lookups returned null
        // first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
