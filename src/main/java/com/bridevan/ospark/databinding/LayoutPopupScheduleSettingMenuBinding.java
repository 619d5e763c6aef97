/*
 * Binds the schedule setting menu layout, a CardView root holding one required LinearLayout, into
 * a typed object. inflate inflates the layout, optionally adds it to a parent, and passes the root
 * to bind. bind looks up that single child and throws if it is absent.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupScheduleSettingMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout delLlDelMenuLayout;

    private LayoutPopupScheduleSettingMenuBinding(
            @NonNull CardView rootView,
            @NonNull LinearLayout delLlDelMenuLayout) {
        this.rootView = rootView;
        this.delLlDelMenuLayout = delLlDelMenuLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupScheduleSettingMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupScheduleSettingMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the CardView root even when a
        // parent is given; attachToParent true needs a non-null parent.
        View view = inflater.inflate(LayoutIds.layout_popup_schedule_setting_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutPopupScheduleSettingMenuBinding bind(View view) {
        int id = ResourceIds.del_ll_del_menu_layout;
        LinearLayout delLlDelMenuLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (delLlDelMenuLayout != null) {
            // The root is cast in place; a root that is not a CardView throws ClassCastException
            // here instead of the missing-view exception.
            return new LayoutPopupScheduleSettingMenuBinding((CardView) view, delLlDelMenuLayout);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
