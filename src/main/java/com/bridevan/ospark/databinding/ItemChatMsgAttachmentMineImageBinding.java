/*
 * Binds the divider, YSNetImageView and progress bar of the user's own image-attachment chat item
 * layout. Unlike the other image item, it looks up the image and progress bar under ids specific
 * to this layout. The inflate overloads inflate the layout and hand the root to bind. bind checks
 * the three ids in order and throws via bindError on the first missing one; otherwise it wraps
 * them with the ConstraintLayout root.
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
 * 用户发送的图片消息项 (item_chat_msg_attachment_mine_image.xml)
 * 包含: DividerViewItem, IconImgAttachmentMineImageMsgItem, LoadingAttachmentMineImageMsgItem
 */
public final class ItemChatMsgAttachmentMineImageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View dividerViewItem;

    public final YSNetImageView iconImgAttachmentMineImageMsgItem;

    public final ProgressBar loadingAttachmentMineImageMsgItem;

    public static ItemChatMsgAttachmentMineImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgAttachmentMineImageBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params; attachToParent true requires parent to be
        // non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.item_chat_msg_attachment_mine_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgAttachmentMineImageBinding(ConstraintLayout rootView,
                                               View divider,
                                               YSNetImageView iconImg,
                                               ProgressBar loading) {
        this.rootView = rootView;
        this.dividerViewItem = divider;
        this.iconImgAttachmentMineImageMsgItem = iconImg;
        this.loadingAttachmentMineImageMsgItem = loading;
    }

    public static ItemChatMsgAttachmentMineImageBinding bind(View view) {
        int id;
        id = ResourceIds.divider_view_item; // dividerViewItem
        // The divider is only checked for presence, not cast, so its view type is free.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            return bindError(view, id);
        }
        id = ResourceIds.icon_img_attachment_mine_image_msg_item; // iconImgAttachmentMineImageMsgItem
        YSNetImageView iconImg = (YSNetImageView) ViewBindings.findChildViewById(view, id);
        if (iconImg == null) {
            return bindError(view, id);
        }

        id = ResourceIds.loading_attachment_mine_image_msg_item; // loadingAttachmentMineImageMsgItem
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (loading == null) {
            return bindError(view, id);
        }



        // The cast throws ClassCastException if view is not a ConstraintLayout.
        return new ItemChatMsgAttachmentMineImageBinding((ConstraintLayout) view, divider, iconImg, loading);
    }

    /**
     * Always throws; the binding return type is only there so bind can return its call.
     */
    private static ItemChatMsgAttachmentMineImageBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
