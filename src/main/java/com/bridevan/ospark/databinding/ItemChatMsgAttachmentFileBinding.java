/*
 * Binds the three required child views of the file-attachment chat item layout to typed public
 * fields. Either inflate overload inflates the layout and passes the root to bind, which looks
 * each child up by resource id in a fixed order and builds the instance through the private
 * constructor. A missing child sends bind to bindError, which throws, so every field of a returned
 * instance is non-null.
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
 * 文件消息项 (item_chat_msg_attachment_file.xml)
 * 包含: FileLl, LoadingAttachmentImageMsgItem, NameTvAttachmentImageMsgItem
 */
public final class ItemChatMsgAttachmentFileBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout; any other root type makes bind throw
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout fileLlAttachmentImageMsgItem;

    public final ProgressBar loadingAttachmentImageMsgItem;

    public final AppCompatTextView nameTvAttachmentImageMsgItem;

    public static ItemChatMsgAttachmentFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgAttachmentFileBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from it
        // while attachment is left to the check below; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_attachment_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgAttachmentFileBinding(ConstraintLayout rootView,
                                              LinearLayout fileLl,
                                              ProgressBar loading,
                                              AppCompatTextView nameTv) {
        this.rootView = rootView;
        this.fileLlAttachmentImageMsgItem = fileLl;
        this.loadingAttachmentImageMsgItem = loading;
        this.nameTvAttachmentImageMsgItem = nameTv;
    }

    /**
     * Lookups search the children of view, not view itself, and stop at the first missing id.
     */
    public static ItemChatMsgAttachmentFileBinding bind(View view) {
        int id;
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

        return new ItemChatMsgAttachmentFileBinding((ConstraintLayout) view, fileLl, loading, nameTv);
    }

    /**
     * Always throws, but is typed to return the binding so bind can write return bindError(...);
     * getResourceName gives the id's package:type/name for the message.
     */
    private static ItemChatMsgAttachmentFileBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
