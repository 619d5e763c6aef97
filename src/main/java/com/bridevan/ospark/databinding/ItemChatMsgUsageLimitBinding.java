/*
 * Wraps an inflated usage-limit chat row: a LinearLayout root containing a nested LinearLayout
 * label container, a label text view and a message text view, all required. inflate creates the
 * view and passes it to bind. bind resolves the three children in turn and throws a
 * NullPointerException naming the first missing id. Each lookup searches beneath the root, so bind
 * does not check whether the label text actually sits inside the label container.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgUsageLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a nested container distinct from the root. bind verifies only that it exists and is
     * a LinearLayout.
     */
    @NonNull
    public final LinearLayout labelLlToolsUsageLimitItem;

    @NonNull
    public final AppCompatTextView labelTvToolsUsageLimitItem;

    @NonNull
    public final AppCompatTextView messageTvToolsUsageLimitItem;

    @NonNull
    public static ItemChatMsgUsageLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root is returned detached with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgUsageLimitBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done by addView
        // afterwards, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_usage_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgUsageLimitBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout labelLlToolsUsageLimitItem,
                                         @NonNull AppCompatTextView labelTvToolsUsageLimitItem,
                                         @NonNull AppCompatTextView messageTvToolsUsageLimitItem) {
        this.rootView = rootView;
        this.labelLlToolsUsageLimitItem = labelLlToolsUsageLimitItem;
        this.labelTvToolsUsageLimitItem = labelTvToolsUsageLimitItem;
        this.messageTvToolsUsageLimitItem = messageTvToolsUsageLimitItem;
    }

    @NonNull
    public static ItemChatMsgUsageLimitBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block leaves id holding the last id tried, which is the missing one whenever
        // a break occurs.
        missingId: {
            // The order is label container, label text, message. With several views absent, only
            // the first in this order is reported.
            id = ResourceIds.label_ll_tools_usage_limit_item;
            LinearLayout labelLlToolsUsageLimitItem = ViewBindings.findChildViewById(rootView, id);
            if (labelLlToolsUsageLimitItem == null) {
                break missingId;
            }

            id = ResourceIds.label_tv_tools_usage_limit_item;
            AppCompatTextView labelTvToolsUsageLimitItem = ViewBindings.findChildViewById(rootView, id);
            if (labelTvToolsUsageLimitItem == null) {
                break missingId;
            }

            id = ResourceIds.message_tv_tools_usage_limit_item;
            AppCompatTextView messageTvToolsUsageLimitItem = ViewBindings.findChildViewById(rootView, id);
            if (messageTvToolsUsageLimitItem == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            return new ItemChatMsgUsageLimitBinding((LinearLayout) rootView, labelLlToolsUsageLimitItem,
                    labelTvToolsUsageLimitItem, messageTvToolsUsageLimitItem);
        }
        // For example, if only the message text view is absent, id is
        // message_tv_tools_usage_limit_item and the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
