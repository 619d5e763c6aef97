/*
 * Gives typed access to a menu layout with a ConstraintLayout root holding a single RecyclerView.
 * The inflate methods build the tree and call bind, which finds the list by id and builds the
 * binding only when it is present; bind can also wrap an existing tree.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupAgentParamsMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name follows the generic recycler_view id, so other layouts may use the same id;
     * lookup is always scoped to this root.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static LayoutPopupAgentParamsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupAgentParamsMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutIds.layout_popup_agent_params_menu, parent, false);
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

    private LayoutPopupAgentParamsMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutPopupAgentParamsMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that the throw after the block can name it.
            id = ResourceIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {

                // The cast assumes the root is a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new LayoutPopupAgentParamsMenuBinding((ConstraintLayout) rootView,
                    recyclerView);
            }
            break missingId;
        }
        // Reached only when the list was not found; the message gives the id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
