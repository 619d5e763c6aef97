/*
 * Wraps the email recipient chip layout: a text view for the address, an image view named
 * delIvChipRecipient, and the root ConstraintLayout. inflate builds the views and passes the root
 * to bind, which requires the image and text children and then builds the binding. The root is
 * exposed twice, through getRoot and the rootLlChipRecipient field, and both point at the same
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChipEmailRecipientBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView delIvChipRecipient;

    @NonNull
    public final AppCompatTextView emailTvChipRecipient;

    @NonNull
    public final ConstraintLayout rootLlChipRecipient;

    @NonNull
    public static ItemChipEmailRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChipEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater only borrows the parent's layout params; the root
        // is added afterwards only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chip_email_recipient, parent, false);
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

    private ItemChipEmailRecipientBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView delIvChipRecipient,
            @NonNull AppCompatTextView emailTvChipRecipient,
            @NonNull ConstraintLayout rootLlChipRecipient) {
        this.rootView = rootView;
        this.delIvChipRecipient = delIvChipRecipient;
        this.emailTvChipRecipient = emailTvChipRecipient;
        this.rootLlChipRecipient = rootLlChipRecipient;
    }

    @NonNull
    public static ItemChipEmailRecipientBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception below names whichever required child was
        // missing first.
        int id = ResourceIds.del_iv_chip_recipient;
        AppCompatImageView del = ViewBindings.findChildViewById(rootView, id);
        if (del != null) {
            id = ResourceIds.email_tv_chip_recipient;
            AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
            if (email != null) {
                // rootLlChipRecipient is not searched for among the children; it is the root
                // itself cast again, so it can never trigger the missing-view exception.
                ConstraintLayout root = (ConstraintLayout) rootView;
                return new ItemChipEmailRecipientBinding((ConstraintLayout) rootView, del, email, root);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
