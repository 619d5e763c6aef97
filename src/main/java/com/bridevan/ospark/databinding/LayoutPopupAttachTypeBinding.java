/*
 * Gives typed access to a popup layout with a LinearLayout root holding two LinearLayout items,
 * one for albums and one for files. The inflate methods build the tree and call bind, which finds
 * both items by id in order and builds the binding only when both are present. Fields are final
 * and set once in the private constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupAttachTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemAlbums;

    @NonNull
    public final LinearLayout itemFiles;

    @NonNull
    public static LayoutPopupAttachTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupAttachTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutIds.layout_popup_attach_type, parent, false);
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

    private LayoutPopupAttachTypeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemAlbums, @NonNull LinearLayout itemFiles) {
        this.rootView = rootView;
        this.itemAlbums = itemAlbums;
        this.itemFiles = itemFiles;
    }

    @NonNull
    public static LayoutPopupAttachTypeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, set before each check so that a failure leaves
        // it naming the absent item.
        int id;
        missingId: {
            // Albums is checked before files: if both are absent, the message names item_albums
            // only.
            id = ResourceIds.item_albums;
            LinearLayout itemAlbums = ViewBindings.findChildViewById(rootView, id);
            if (itemAlbums != null) {
                id = ResourceIds.item_files;
                LinearLayout itemFiles = ViewBindings.findChildViewById(rootView, id);
                if (itemFiles != null) {

                    // The cast assumes the root is a LinearLayout; any other root type throws
                    // ClassCastException.
                    return new LayoutPopupAttachTypeBinding((LinearLayout) rootView, itemAlbums,
                        itemFiles);
                }
            }
            break missingId;
        }
        // Reached only after a null lookup; the message gives the id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
