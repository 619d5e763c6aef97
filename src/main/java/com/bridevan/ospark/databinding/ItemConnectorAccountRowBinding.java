/*
 * Wraps the connector account row layout, exposing the account's email text view and an image view
 * named switchAccount. inflate creates the views and passes the root to bind; bind, also usable on
 * an existing root, finds both children and returns the binding only when each exists, otherwise
 * it throws.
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

public final class ItemConnectorAccountRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView switchAccount;

    @NonNull
    public final AppCompatTextView tvAccountEmail;

    @NonNull
    public static ItemConnectorAccountRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConnectorAccountRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used just for layout params during inflation; the root joins the parent
        // only through the addView branch, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_connector_account_row, parent, false);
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

    private ItemConnectorAccountRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView switchAccount,
            @NonNull AppCompatTextView tvAccountEmail) {
        this.rootView = rootView;
        this.switchAccount = switchAccount;
        this.tvAccountEmail = tvAccountEmail;
    }

    @NonNull
    public static ItemConnectorAccountRowBinding bind(@NonNull View rootView) {
        // Lookups run in order, switch_account first; because id is updated before each one, a row
        // missing only its email view reports tv_account_email.
        int id = ResourceIds.switch_account;
        AppCompatImageView switchIv = ViewBindings.findChildViewById(rootView, id);
        if (switchIv != null) {
            id = ResourceIds.tv_account_email;
            AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
            if (email != null) {
                return new ItemConnectorAccountRowBinding((ConstraintLayout) rootView, switchIv, email);
            }
        }
        // Any failed check falls through to this line.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
