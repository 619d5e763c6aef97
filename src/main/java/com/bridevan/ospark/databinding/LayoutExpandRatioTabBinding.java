/*
 * Wraps an inflated tab layout whose root is a LinearLayout holding one text view, and gives typed
 * access to both. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an existing view tree straight to bind. bind resolves the text view by
 * id once and stores it in a final field, so later access needs no further lookups.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutExpandRatioTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView nameExpandRationTab;

    @NonNull
    public static LayoutExpandRatioTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container later adds the view with its own parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExpandRatioTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout parameters without adding the
        // view; the add happens below only when asked. With attachToParent true and a null parent,
        // addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.layout_expand_ratio_tab, parent, false);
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

    private LayoutExpandRatioTabBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView nameExpandRationTab) {
        this.rootView = rootView;
        this.nameExpandRationTab = nameExpandRationTab;
    }

    @NonNull
    public static LayoutExpandRatioTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that, if the view is absent, the throw after the
            // block reports this id.
            id = ResourceIds.name_expand_ration_tab;
            AppCompatTextView nameExpandRationTab = ViewBindings.findChildViewById(rootView, id);
            if (nameExpandRationTab != null) {

                // The cast assumes the root is a LinearLayout; any other root type throws
                // ClassCastException instead of the missing-view error.
                return new LayoutExpandRatioTabBinding((LinearLayout) rootView,
                    nameExpandRationTab);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
