/*
 * Wraps the initial connector layout with an icon, a title and a connect control typed as a text
 * view rather than a button. inflate builds the view tree and passes the root to bind; bind checks
 * the connect control, icon and title in that order and returns the binding only when all exist.
 * The icon and title IDs are the same ones the expanded connector binding uses, but each binding
 * resolves them only inside its own root.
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

public final class ItemConnectorInitialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnConnect;

    @NonNull
    public final AppCompatImageView iconConnector;

    @NonNull
    public final AppCompatTextView titleConnector;

    @NonNull
    public static ItemConnectorInitialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConnectorInitialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout params without adding the
        // root; that add happens below only on request and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_connector_initial, parent, false);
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

    private ItemConnectorInitialBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnConnect,
            @NonNull AppCompatImageView iconConnector,
            @NonNull AppCompatTextView titleConnector) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.iconConnector = iconConnector;
        this.titleConnector = titleConnector;
    }

    @NonNull
    public static ItemConnectorInitialBinding bind(@NonNull View rootView) {
        // id follows each lookup so the exception names the first absent child; a layout missing
        // only the title reports title_connector.
        int id = ResourceIds.btn_connect;
        AppCompatTextView btn = ViewBindings.findChildViewById(rootView, id);
        if (btn != null) {
            id = ResourceIds.icon_connector;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ResourceIds.title_connector;
                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new ItemConnectorInitialBinding((ConstraintLayout) rootView, btn, icon, title);
                }
            }
        }
        // All failed checks end here.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
