/*
 * Wraps the schedule half-card layout, whose root is a BlurEffectView, and exposes its icon and
 * four text views as typed final fields. inflate builds the view tree and hands it to bind. bind
 * finds each child by id, fails fast on the first one that is absent, and passes them all to the
 * private constructor. getRoot then yields the same BlurEffectView for the caller to place.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeScheduleHalfCardBinding implements ViewBinding {
    /**
     * Typed as BlurEffectView, so getRoot gives callers that class's own API without a cast.
     */
    @NonNull
    private final BlurEffectView rootView;

    /**
     * All five child fields are final and guaranteed non-null, since bind refuses to construct
     * when any lookup fails.
     */
    @NonNull
    public final AppCompatImageView iconImgScheduleHalfCardItem;

    @NonNull
    public final AppCompatTextView nameTvScheduleHalfCardItem;

    @NonNull
    public final AppCompatTextView planTvScheduleHalfCardItem;

    @NonNull
    public final AppCompatTextView syncTvScheduleHalfCardItem;

    @NonNull
    public final AppCompatTextView titleTvScheduleHalfCardItem;

    @NonNull
    public static ItemHomeScheduleHalfCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attaching, so the returned root
        // has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemHomeScheduleHalfCardBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false here so the inflater returns the card root; a true
        // attachToParent then adds it explicitly, which requires viewGroup to be non-null.
        View root = layoutInflater.inflate(LayoutIds.item_home_schedule_half_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public BlurEffectView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeScheduleHalfCardBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so after a null result it still names the missing
        // child. For example, a layout without sync_tv_schedule_half_card_item passes three
        // checks, stops at the fourth, and never looks up the title.
        int id = ResourceIds.icon_img_schedule_half_card_item;
        AppCompatImageView iconImgScheduleHalfCardItem = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (iconImgScheduleHalfCardItem != null) {
            id = ResourceIds.name_tv_schedule_half_card_item;
            AppCompatTextView nameTvScheduleHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (nameTvScheduleHalfCardItem != null) {
                id = ResourceIds.plan_tv_schedule_half_card_item;
                AppCompatTextView planTvScheduleHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (planTvScheduleHalfCardItem != null) {
                    id = ResourceIds.sync_tv_schedule_half_card_item;
                    AppCompatTextView syncTvScheduleHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (syncTvScheduleHalfCardItem != null) {
                        id = ResourceIds.title_tv_schedule_half_card_item;
                        AppCompatTextView titleTvScheduleHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (titleTvScheduleHalfCardItem != null) {
                            // The cast requires the passed view itself to be a BlurEffectView; any
                            // other root type throws ClassCastException here.
                            return new ItemHomeScheduleHalfCardBinding((BlurEffectView)view, iconImgScheduleHalfCardItem, nameTvScheduleHalfCardItem, planTvScheduleHalfCardItem, syncTvScheduleHalfCardItem, titleTvScheduleHalfCardItem);
                        }
                    }
                }
            }
        }
        // Only reached on a missing child; the message carries the resource name resolved from the
        // last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private ItemHomeScheduleHalfCardBinding(@NonNull BlurEffectView rootView, @NonNull AppCompatImageView iconImgScheduleHalfCardItem, @NonNull AppCompatTextView nameTvScheduleHalfCardItem, @NonNull AppCompatTextView planTvScheduleHalfCardItem, @NonNull AppCompatTextView syncTvScheduleHalfCardItem, @NonNull AppCompatTextView titleTvScheduleHalfCardItem) {
        this.rootView = rootView;
        this.iconImgScheduleHalfCardItem = iconImgScheduleHalfCardItem;
        this.nameTvScheduleHalfCardItem = nameTvScheduleHalfCardItem;
        this.planTvScheduleHalfCardItem = planTvScheduleHalfCardItem;
        this.syncTvScheduleHalfCardItem = syncTvScheduleHalfCardItem;
        this.titleTvScheduleHalfCardItem = titleTvScheduleHalfCardItem;
    }
}
