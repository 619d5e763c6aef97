package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgToolsTodoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View grayLineToolsTodoItem;

    @NonNull
    public final AppCompatTextView listTitleTvToolsTodoItem;

    @NonNull
    public final RecyclerView rlvToolsTodoItem;

    @NonNull
    public final ItemChatMsgToolsBinding toolsTitleToolsTodoItem;

    @NonNull
    public static ItemChatMsgToolsTodoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root gets no layout params from a parent
        // and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgToolsTodoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always left false here and done explicitly below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_tools_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgToolsTodoBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull View grayLineToolsTodoItem,
                                        @NonNull AppCompatTextView listTitleTvToolsTodoItem,
                                        @NonNull RecyclerView rlvToolsTodoItem,
                                        @NonNull ItemChatMsgToolsBinding toolsTitleToolsTodoItem) {
        this.rootView = rootView;
        this.grayLineToolsTodoItem = grayLineToolsTodoItem;
        this.listTitleTvToolsTodoItem = listTitleTvToolsTodoItem;
        this.rlvToolsTodoItem = rlvToolsTodoItem;
        this.toolsTitleToolsTodoItem = toolsTitleToolsTodoItem;
    }

    @NonNull
    public static ItemChatMsgToolsTodoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its resource id in id before searching, so a break leaves id naming the
        // first missing view. For example, if the divider is found but the title is not, id still
        // holds list_title_tv_tools_todo_item when control leaves the block.
        missingId: {
            id = ResourceIds.gray_line_tools_todo_item;
            View grayLineToolsTodoItem = ViewBindings.findChildViewById(rootView, id);
            if (grayLineToolsTodoItem == null) {
                break missingId;
            }

            id = ResourceIds.list_title_tv_tools_todo_item;
            AppCompatTextView listTitleTvToolsTodoItem = ViewBindings.findChildViewById(rootView, id);
            if (listTitleTvToolsTodoItem == null) {
                break missingId;
            }

            id = ResourceIds.rlv_tools_todo_item;
            RecyclerView rlvToolsTodoItem = ViewBindings.findChildViewById(rootView, id);
            if (rlvToolsTodoItem == null) {
                break missingId;
            }

            id = ResourceIds.tools_title_tools_todo_item;
            View toolsTitleToolsTodoItem = ViewBindings.findChildViewById(rootView, id);
            if (toolsTitleToolsTodoItem == null) {
                break missingId;
            }
            // The nested binding is built only after all four lookups succeed, and any exception
            // it throws passes out of this method unchanged.
            ItemChatMsgToolsBinding binding = ItemChatMsgToolsBinding.bind(toolsTitleToolsTodoItem);

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new ItemChatMsgToolsTodoBinding((ConstraintLayout) rootView, grayLineToolsTodoItem,
                    listTitleTvToolsTodoItem, rlvToolsTodoItem, binding);
        }
        // getResourceName gives a name of the form package:id/entry, which is appended to the
        // NullPointerException message for the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
