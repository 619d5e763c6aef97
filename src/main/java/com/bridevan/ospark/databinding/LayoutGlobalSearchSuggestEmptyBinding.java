/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes no child views, so the binding
 * only hands back that root. Both inflate methods end in bind, which checks for null and casts,
 * with no id lookups.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class LayoutGlobalSearchSuggestEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static LayoutGlobalSearchSuggestEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied until it is added
        // elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGlobalSearchSuggestEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; with attachToParent true and a null
        // parent, addView throws.
        View root = inflater.inflate(LayoutIds.layout_global_search_suggest_empty, parent, false);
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

    private LayoutGlobalSearchSuggestEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutGlobalSearchSuggestEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new LayoutGlobalSearchSuggestEmptyBinding((LinearLayout) rootView);
    }
}
