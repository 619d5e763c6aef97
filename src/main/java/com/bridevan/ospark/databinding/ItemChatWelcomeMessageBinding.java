/*
 * Wraps the chat welcome message layout and exposes its message text view as a typed field.
 * inflate creates the view tree from the layout resource and hands the root to bind; bind, which
 * can also be called on a root inflated elsewhere, finds the message view once and stores it with
 * the root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatWelcomeMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView messageTvChatWelcomeMessageItem;

    @NonNull
    public static ItemChatWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent's layout params apply; adding to the
        // parent happens only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_welcome_message, parent, false);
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

    private ItemChatWelcomeMessageBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView messageTvChatWelcomeMessageItem) {
        this.rootView = rootView;
        this.messageTvChatWelcomeMessageItem = messageTvChatWelcomeMessageItem;
    }

    @NonNull
    public static ItemChatWelcomeMessageBinding bind(@NonNull View rootView) {
        int id = ResourceIds.message_tv_chat_welcome_message_item;
        AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
        if (tv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type raises
        // ClassCastException here.
        return new ItemChatWelcomeMessageBinding((LinearLayout) rootView, tv);
    }
}
