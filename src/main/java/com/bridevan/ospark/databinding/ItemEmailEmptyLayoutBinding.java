/*
 * Wraps the email empty layout, exposing two text views, one named for a description and one for
 * tips. inflate builds the views and passes the root to bind, which requires both text views and
 * otherwise throws with the missing ID's resource name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemEmailEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView descTvEmailEmptyLayout;

    @NonNull
    public final AppCompatTextView tipsTvEmailEmptyLayout;

    @NonNull
    public static ItemEmailEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmailEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the root is attached to it solely in the
        // branch below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_email_empty_layout, parent, false);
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

    private ItemEmailEmptyLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView descTvEmailEmptyLayout,
            @NonNull AppCompatTextView tipsTvEmailEmptyLayout) {
        this.rootView = rootView;
        this.descTvEmailEmptyLayout = descTvEmailEmptyLayout;
        this.tipsTvEmailEmptyLayout = tipsTvEmailEmptyLayout;
    }

    @NonNull
    public static ItemEmailEmptyLayoutBinding bind(@NonNull View rootView) {
        // The description is checked before tips, and id is updated between the two, so the
        // exception always names the view that was actually missing.
        int id = ResourceIds.desc_tv_email_empty_layout;
        AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
        if (desc != null) {
            id = ResourceIds.tips_tv_email_empty_layout;
            AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips != null) {
                // The root cast requires a LinearLayout root; any other root type throws
                // ClassCastException.
                return new ItemEmailEmptyLayoutBinding((LinearLayout) rootView, desc, tips);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
