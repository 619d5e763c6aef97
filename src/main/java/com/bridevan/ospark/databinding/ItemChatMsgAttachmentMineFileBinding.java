/*
 * Binds the four required children of the user's own file-attachment chat item layout: a divider
 * plus the same file row, progress bar and name text ids the other file item uses. The inflate
 * overloads inflate the layout and call bind. bind looks the children up in a fixed order and
 * throws through bindError at the first one missing. Otherwise it passes them, with the cast
 * ConstraintLayout root, to the private constructor, so every field of a built instance is
 * non-null.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * 用户发送的文件消息项 (item_chat_msg_attachment_mine_file.xml)
 * 包含: DividerViewItem, FileLlAttachmentImageMsgItem, LoadingAttachmentImageMsgItem, NameTvAttachmentImageMsgItem
 */
public final class ItemChatMsgAttachmentMineFileBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, so bind looks it up without a cast and any view type carrying that id
     * is accepted.
     */
    public final View dividerViewItem;

    public final LinearLayout fileLlAttachmentImageMsgItem;

    public final ProgressBar loadingAttachmentImageMsgItem;

    public final AppCompatTextView nameTvAttachmentImageMsgItem;

    public static ItemChatMsgAttachmentMineFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgAttachmentMineFileBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-derived layout params;
        // attaching happens only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_attachment_mine_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgAttachmentMineFileBinding(ConstraintLayout rootView,
                                                  View divider,
                                                  LinearLayout fileLl,
                                                  ProgressBar loading,
                                                  AppCompatTextView nameTv) {
        this.rootView = rootView;
        this.dividerViewItem = divider;
        this.fileLlAttachmentImageMsgItem = fileLl;
        this.loadingAttachmentImageMsgItem = loading;
        this.nameTvAttachmentImageMsgItem = nameTv;
    }

    /**
     * The order of lookups decides which missing id is reported: a layout lacking both the divider
     * and the name text fails on the divider.
     */
    public static ItemChatMsgAttachmentMineFileBinding bind(View view) {
        int id;
        id = ResourceIds.divider_view_item; // dividerViewItem
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            return bindError(view, id);
        }

        id = ResourceIds.file_ll_attachment_image_msg_item; // fileLl
        LinearLayout fileLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (fileLl == null) {
            return bindError(view, id);
        }

        id = ResourceIds.loading_attachment_image_msg_item; // loadingAttachmentImageMsgItem
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (loading == null) {
            return bindError(view, id);
        }

        id = ResourceIds.name_tv_attachment_image_msg_item; // nameTvAttachmentImageMsgItem
        AppCompatTextView nameTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (nameTv == null) {
            return bindError(view, id);
        }

        // Casting view to ConstraintLayout throws ClassCastException for any other root type.
        return new ItemChatMsgAttachmentMineFileBinding((ConstraintLayout) view, divider, fileLl, loading, nameTv);
    }

    /**
     * Always throws, naming the missing id by its resource name.
     */
    private static ItemChatMsgAttachmentMineFileBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
