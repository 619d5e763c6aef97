/*
 * Wraps the connector group layout, a LinearLayout holding two FrameLayout slots, slotConnector1
 * and slotConnector2, into which other views can be placed. inflate builds the views and hands the
 * root to bind, which requires both slots before returning a binding.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemConnectorGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout slotConnector1;

    @NonNull
    public final FrameLayout slotConnector2;

    @NonNull
    public static ItemConnectorGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConnectorGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only shapes the root's layout params; the addView below
        // runs only on request and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_connector_group, parent, false);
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

    private ItemConnectorGroupBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout slotConnector1,
            @NonNull FrameLayout slotConnector2) {
        this.rootView = rootView;
        this.slotConnector1 = slotConnector1;
        this.slotConnector2 = slotConnector2;
    }

    @NonNull
    public static ItemConnectorGroupBinding bind(@NonNull View rootView) {
        // slot_connector1 is checked first, so if both slots are missing the message names
        // slot_connector1; if only the second is missing, id has already moved on and the message
        // names slot_connector2.
        int id = ResourceIds.slot_connector1;
        FrameLayout s1 = ViewBindings.findChildViewById(rootView, id);
        if (s1 != null) {
            id = ResourceIds.slot_connector2;
            FrameLayout s2 = ViewBindings.findChildViewById(rootView, id);
            if (s2 != null) {
                return new ItemConnectorGroupBinding((LinearLayout) rootView, s1, s2);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
