/*
 * Wraps the expanded connector layout: an icon, a title, a button named btnConnectMore, and a
 * LinearLayout named accountsContainer. inflate builds the views and forwards the root to bind,
 * which looks up the four children in a fixed order and builds the binding only when every one
 * exists. Because accountsContainer is itself a LinearLayout, callers can add child views into it
 * at run time.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemConnectorExpandedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout accountsContainer;

    @NonNull
    public final AppCompatButton btnConnectMore;

    @NonNull
    public final AppCompatImageView iconConnector;

    @NonNull
    public final AppCompatTextView titleConnector;

    @NonNull
    public static ItemConnectorExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConnectorExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; the root is added to it solely in the
        // attachToParent branch, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_connector_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemConnectorExpandedBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout accountsContainer,
            @NonNull AppCompatButton btnConnectMore,
            @NonNull AppCompatImageView iconConnector,
            @NonNull AppCompatTextView titleConnector) {
        this.rootView = rootView;
        this.accountsContainer = accountsContainer;
        this.btnConnectMore = btnConnectMore;
        this.iconConnector = iconConnector;
        this.titleConnector = titleConnector;
    }

    @NonNull
    public static ItemConnectorExpandedBinding bind(@NonNull View rootView) {
        // The checks nest in the order accounts container, connect button, icon, title; id is
        // reset before each, so the thrown message names the first one absent, e.g. icon_connector
        // when the container and button exist but the icon does not.
        int id = ResourceIds.accounts_container;
        LinearLayout accounts = ViewBindings.findChildViewById(rootView, id);
        if (accounts != null) {
            id = ResourceIds.btn_connect_more;
            AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
            if (btn != null) {
                id = ResourceIds.icon_connector;
                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ResourceIds.title_connector;
                    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new ItemConnectorExpandedBinding((LinearLayout) rootView, accounts, btn,
                                icon, title);
                    }
                }
            }
        }
        // This is the single failure exit for all four nested checks.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
