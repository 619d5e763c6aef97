/*
 * Wraps the chat welcome header layout so callers reach its title text view through a typed field.
 * inflate builds the view tree and passes its root to bind, while code that already holds an
 * inflated root calls bind directly; either way the title is looked up once and kept with the
 * root.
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

public final class ItemChatWelcomeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView titleTvChatWelcomeHeaderItem;

    @NonNull
    public static ItemChatWelcomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatWelcomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but attach is false here, so the root is added below
        // only on request; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_chat_welcome_header, parent, false);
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

    private ItemChatWelcomeHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleTvChatWelcomeHeaderItem) {
        this.rootView = rootView;
        this.titleTvChatWelcomeHeaderItem = titleTvChatWelcomeHeaderItem;
    }

    @NonNull
    public static ItemChatWelcomeHeaderBinding bind(@NonNull View rootView) {
        int id = ResourceIds.title_tv_chat_welcome_header_item;
        AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
        // A layout without this ID fails at once with its resource name rather than yielding a
        // binding with a null field.
        if (tv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemChatWelcomeHeaderBinding((LinearLayout) rootView, tv);
    }
}
