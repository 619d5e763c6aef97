/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes no child views, so the binding
 * only hands back that root. Both inflate methods end in bind, which checks for null and casts,
 * with no id lookups.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class LayoutGlobalSearchSuggestLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static LayoutGlobalSearchSuggestLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied until it is added
        // elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGlobalSearchSuggestLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; with attachToParent true and a null
        // parent, addView throws.
        View root = inflater.inflate(LayoutIds.layout_global_search_suggest_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private LayoutGlobalSearchSuggestLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutGlobalSearchSuggestLoadingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new LayoutGlobalSearchSuggestLoadingBinding((FrameLayout) rootView);
    }
}
