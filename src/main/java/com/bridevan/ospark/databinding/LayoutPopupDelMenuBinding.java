/*
 * Gives typed access to a delete menu layout whose root is a CardView holding one text view. The
 * inflate methods build the tree and call bind, which takes the root itself as the card field and
 * finds the text view by id. The card field and the root are the same object, so either reference
 * can be used to style the card.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupDelMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, not a separate child; bind fills it by casting the root rather than
     * by an id lookup.
     */
    @NonNull
    public final CardView clDelMenuLayout;

    @NonNull
    public final AppCompatTextView delTvDelMenuLayout;

    @NonNull
    public static LayoutPopupDelMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupDelMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutIds.layout_popup_del_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private LayoutPopupDelMenuBinding(@NonNull CardView rootView, @NonNull CardView clDelMenuLayout,
            @NonNull AppCompatTextView delTvDelMenuLayout) {
        this.rootView = rootView;
        this.clDelMenuLayout = clDelMenuLayout;
        this.delTvDelMenuLayout = delTvDelMenuLayout;
    }

    @NonNull
    public static LayoutPopupDelMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a CardView throws
            // ClassCastException even when the text view exists.
            CardView clDelMenuLayout = (CardView) rootView;

            // id is set before the lookup so the throw after the block can name it if the text
            // view is absent.
            id = ResourceIds.del_tv_del_menu_layout;
            AppCompatTextView delTvDelMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (delTvDelMenuLayout != null) {
                return new LayoutPopupDelMenuBinding((CardView) rootView, clDelMenuLayout,
                        delTvDelMenuLayout);
            }
            break missingId;
        }
        // Reached only when the text view was not found; the message gives the id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
