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

public final class ItemChatMsgToolsTodoListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView contentTvTodoListItem;

    @NonNull
    public static ItemChatMsgToolsTodoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false returns a detached root without layout params taken from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgToolsTodoListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater, and attaching is done afterwards
        // by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_tools_todo_list_item, parent, false);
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

    private ItemChatMsgToolsTodoListItemBinding(@NonNull LinearLayout rootView,
                                                @NonNull AppCompatTextView contentTvTodoListItem) {
        this.rootView = rootView;
        this.contentTvTodoListItem = contentTvTodoListItem;
    }

    @NonNull
    public static ItemChatMsgToolsTodoListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that, if the view is missing, the code after the
            // labeled block can report this exact id by name.
            id = ResourceIds.content_tv_todo_list_item;
            AppCompatTextView contentTvTodoListItem = ViewBindings.findChildViewById(rootView, id);
            if (contentTvTodoListItem == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new ItemChatMsgToolsTodoListItemBinding((LinearLayout) rootView, contentTvTodoListItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
