/*
 * Wraps the chat welcome templates block layout, exposing an arrow image, a title text and a
 * RecyclerView of templates as typed fields. inflate builds the view tree and passes the root to
 * bind, which checks each required child in turn and builds the binding only when all three exist.
 * The object then keeps the ConstraintLayout root and the three views for as long as it is held.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatWelcomeTemplatesBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImgChatWelcomeTemplates;

    @NonNull
    public final RecyclerView templatesInnerRlvChatWelcome;

    @NonNull
    public final AppCompatTextView titleTvChatWelcomeTemplates;

    @NonNull
    public static ItemChatWelcomeTemplatesBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatWelcomeTemplatesBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; adding the root to it is left to the attachToParent
        // branch, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_welcome_templates_block, parent, false);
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

    private ItemChatWelcomeTemplatesBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrowImgChatWelcomeTemplates,
            @NonNull RecyclerView templatesInnerRlvChatWelcome,
            @NonNull AppCompatTextView titleTvChatWelcomeTemplates) {
        this.rootView = rootView;
        this.arrowImgChatWelcomeTemplates = arrowImgChatWelcomeTemplates;
        this.templatesInnerRlvChatWelcome = templatesInnerRlvChatWelcome;
        this.titleTvChatWelcomeTemplates = titleTvChatWelcomeTemplates;
    }

    @NonNull
    public static ItemChatWelcomeTemplatesBlockBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the ID that
        // was missing; for example, if the arrow is found but the list is not, the message names
        // templates_inner_rlv_chat_welcome.
        int id = ResourceIds.arrow_img_chat_welcome_templates;
        AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = ResourceIds.templates_inner_rlv_chat_welcome;
            RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
            if (rlv != null) {
                id = ResourceIds.title_tv_chat_welcome_templates;
                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new ItemChatWelcomeTemplatesBlockBinding((ConstraintLayout) rootView, arrow, rlv, title);
                }
            }
        }
        // Every failed nested check falls through to here, making this the single failure path for
        // all three views.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
