/*
 * Wraps an inflated web search tool row: a ConstraintLayout root holding an arrow image, an expand
 * container, a divider view, a list title, a count text, a result RecyclerView and an included
 * title section exposed as a nested ItemChatMsgToolsBinding. Both inflate overloads end in bind.
 * bind resolves the seven children in the order of the fields and throws a NullPointerException
 * naming the first missing id. The nested binding is built last, only after every other child is
 * found. Instances are created only through bind and hold final references that are never
 * reassigned.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgWebSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The arrow image and the expand container below are exposed as plain views. This class sets
     * no click handling or expanded state on them.
     */
    @NonNull
    public final AppCompatImageView arrowUpImgToolsWebSearchItem;

    @NonNull
    public final ConstraintLayout expandClToolsWebSearchItem;

    @NonNull
    public final View grayLineToolsWebSearchItem;

    @NonNull
    public final AppCompatTextView listTitleTvToolsWebSearchItem;

    @NonNull
    public final AppCompatTextView numTvToolsWebSearchItem;

    /**
     * Only the list reference is stored; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView rlvToolsWebSearchItem;

    /**
     * This nested binding is built from the included view found under
     * tools_title_tools_web_search_item.
     */
    @NonNull
    public final ItemChatMsgToolsBinding toolsTitleToolsWebSearchItem;

    @NonNull
    public static ItemChatMsgWebSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root comes back detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgWebSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done afterwards by addView.
        // Because of this, attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_web_search, parent, false);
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

    private ItemChatMsgWebSearchBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView arrowUpImgToolsWebSearchItem,
                                        @NonNull ConstraintLayout expandClToolsWebSearchItem,
                                        @NonNull View grayLineToolsWebSearchItem,
                                        @NonNull AppCompatTextView listTitleTvToolsWebSearchItem,
                                        @NonNull AppCompatTextView numTvToolsWebSearchItem,
                                        @NonNull RecyclerView rlvToolsWebSearchItem,
                                        @NonNull ItemChatMsgToolsBinding toolsTitleToolsWebSearchItem) {
        this.rootView = rootView;
        this.arrowUpImgToolsWebSearchItem = arrowUpImgToolsWebSearchItem;
        this.expandClToolsWebSearchItem = expandClToolsWebSearchItem;
        this.grayLineToolsWebSearchItem = grayLineToolsWebSearchItem;
        this.listTitleTvToolsWebSearchItem = listTitleTvToolsWebSearchItem;
        this.numTvToolsWebSearchItem = numTvToolsWebSearchItem;
        this.rlvToolsWebSearchItem = rlvToolsWebSearchItem;
        this.toolsTitleToolsWebSearchItem = toolsTitleToolsWebSearchItem;
    }

    @NonNull
    public static ItemChatMsgWebSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so after a break id names exactly the view that
        // was not found.
        missingId: {
            id = ResourceIds.arrow_up_img_tools_web_search_item;
            // findChildViewById is generic. A view with this id of another type throws
            // ClassCastException here instead of reaching the null check.
            AppCompatImageView arrowUpImgToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (arrowUpImgToolsWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.expand_cl_tools_web_search_item;
            ConstraintLayout expandClToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (expandClToolsWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.gray_line_tools_web_search_item;
            View grayLineToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (grayLineToolsWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.list_title_tv_tools_web_search_item;
            AppCompatTextView listTitleTvToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (listTitleTvToolsWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.num_tv_tools_web_search_item;
            AppCompatTextView numTvToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (numTvToolsWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.rlv_tools_web_search_item;
            RecyclerView rlvToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (rlvToolsWebSearchItem == null) {
                break missingId;
            }

            id = ResourceIds.tools_title_tools_web_search_item;
            // This is the last lookup. Its view is kept as a plain View because it only feeds the
            // nested bind.
            View toolsTitleToolsWebSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (toolsTitleToolsWebSearchItem == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind passes out of this method unchanged.
            ItemChatMsgToolsBinding binding = ItemChatMsgToolsBinding.bind(toolsTitleToolsWebSearchItem);

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemChatMsgWebSearchBinding((ConstraintLayout) rootView, arrowUpImgToolsWebSearchItem,
                    expandClToolsWebSearchItem, grayLineToolsWebSearchItem, listTitleTvToolsWebSearchItem,
                    numTvToolsWebSearchItem, rlvToolsWebSearchItem, binding);
        }
        // For example, if the RecyclerView is missing, id is rlv_tools_web_search_item when
        // control arrives here, the message ends with that entry name, and the nested bind never
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
