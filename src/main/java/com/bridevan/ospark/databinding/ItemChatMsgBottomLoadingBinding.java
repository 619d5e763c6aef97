/*
 * Binds the single image view of the bottom-loading chat item layout, whose root is a
 * RelativeLayout rather than the ConstraintLayout used by the attachment items. The inflate
 * overloads inflate the layout and call bind. bind finds the image by id, throws through bindError
 * if it is absent, and otherwise wraps it with the root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * 底部加载指示器项目布局
 * 对应布局文件: item_chat_msg_bottom_loading.xml
 */
public final class ItemChatMsgBottomLoadingBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final AppCompatImageView loadingImageView;

    public static ItemChatMsgBottomLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgBottomLoadingBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(LayoutIds.item_chat_msg_bottom_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgBottomLoadingBinding(RelativeLayout rootView, AppCompatImageView loadingImage) {
        this.rootView = rootView;
        this.loadingImageView = loadingImage;
    }

    public static ItemChatMsgBottomLoadingBinding bind(View view) {
        int id;
        id = ResourceIds.loading_image_view; // loadingImageView
        AppCompatImageView loadingImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (loadingImage == null) {
            return bindError(view, id);
        }

        // The root passed to bind must be a RelativeLayout or this cast throws ClassCastException.
        return new ItemChatMsgBottomLoadingBinding((RelativeLayout) view, loadingImage);
    }

    /**
     * Throws with the id's resource name; it never returns.
     */
    private static ItemChatMsgBottomLoadingBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
