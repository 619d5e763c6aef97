/*
 * Binds the YSNetImageView and progress bar of the image-attachment chat item layout to typed
 * fields. The inflate overloads inflate the layout and defer to bind. bind finds both children by
 * id in order and throws through bindError at the first missing one. Otherwise it wraps the
 * ConstraintLayout root and the two views in a new instance.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * 图片消息项 (item_chat_msg_attachment_image.xml)
 * 包含: IconImgAttachmentImageMsgItem, LoadingAttachmentImageMsgItem
 */
public final class ItemChatMsgAttachmentImageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final YSNetImageView iconImgAttachmentImageMsgItem;

    public final ProgressBar loadingAttachmentImageMsgItem;

    public static ItemChatMsgAttachmentImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgAttachmentImageBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_chat_msg_attachment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgAttachmentImageBinding(ConstraintLayout rootView,
                                              YSNetImageView iconImg,
                                              ProgressBar loading) {
        this.rootView = rootView;
        this.iconImgAttachmentImageMsgItem = iconImg;
        this.loadingAttachmentImageMsgItem = loading;
    }

    /**
     * The loading id is the same resource the file-attachment binding requires, so each layout
     * bound here or there must declare it; the root must be a ConstraintLayout or the final cast
     * throws ClassCastException.
     */
    public static ItemChatMsgAttachmentImageBinding bind(View view) {
        int id;
        id = ResourceIds.icon_img_attachment_image_msg_item; // iconImgAttachmentImageMsgItem
        YSNetImageView iconImg = (YSNetImageView) ViewBindings.findChildViewById(view, id);
        if (iconImg == null) {
            return bindError(view, id);
        }

        id = ResourceIds.loading_attachment_image_msg_item; // loadingAttachmentImageMsgItem
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (loading == null) {
            return bindError(view, id);
        }

        return new ItemChatMsgAttachmentImageBinding((ConstraintLayout) view, iconImg, loading);
    }

    /**
     * Never returns normally; its return type only lets bind use it in a return statement.
     */
    private static ItemChatMsgAttachmentImageBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
