/*
 * Wraps an inflated web search result row: a LinearLayout root holding a required description text
 * view and a required YSNetImageView icon. Both inflate overloads delegate to bind. bind checks
 * the description first, then the icon, and builds the binding only when both are found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgToolsWebSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView desTvWebSearchItem;

    @NonNull
    public final YSNetImageView iconImgWebSearchItem;

    @NonNull
    public static ItemChatMsgToolsWebSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach return a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgToolsWebSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attachToParent true relies on a non-null
        // parent for the addView call below.
        View root = inflater.inflate(LayoutIds.item_chat_msg_tools_web_search, parent, false);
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

    private ItemChatMsgToolsWebSearchBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatTextView desTvWebSearchItem,
                                             @NonNull YSNetImageView iconImgWebSearchItem) {
        this.rootView = rootView;
        this.desTvWebSearchItem = desTvWebSearchItem;
        this.iconImgWebSearchItem = iconImgWebSearchItem;
    }

    @NonNull
    public static ItemChatMsgToolsWebSearchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so if both views are missing the error names
        // des_tv_web_search_item, because that check runs first.
        missingId: {
            id = ResourceIds.des_tv_web_search_item;
            AppCompatTextView desTvWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (desTvWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.icon_img_web_search_item;
            // The found view must be a YSNetImageView, otherwise the generic return fails with
            // ClassCastException at this assignment.
            YSNetImageView iconImgWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (iconImgWebSearchItem == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemChatMsgToolsWebSearchBinding((LinearLayout) rootView, desTvWebSearchItem,
                    iconImgWebSearchItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
