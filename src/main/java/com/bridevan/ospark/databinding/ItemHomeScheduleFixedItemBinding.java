/*
 * Wraps one inflated schedule item layout, whose root is a ConstraintLayout, and exposes its six
 * child widgets as typed fields so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which resolves each child by resource id and builds the instance through
 * the private constructor. bind is therefore the only way an instance is made. The fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so getRoot can return the root typed as ConstraintLayout rather than as a
 * plain View.
 */
public final class ItemHomeScheduleFixedItemBinding implements ViewBinding {
    /**
     * Kept private, so the root is reached only through getRoot, which returns this same object on
     * every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public widget field is non-null once built, because bind throws rather than passing a
     * missing child to the constructor.
     */
    @NonNull
    public final AppCompatTextView actionTvScheduleFixedItem;

    @NonNull
    public final AppCompatImageView clockIconScheduleFixedItem;

    @NonNull
    public final AppCompatImageView locationIconScheduleFixedItem;

    @NonNull
    public final AppCompatTextView locationTvScheduleFixedItem;

    @NonNull
    public final AppCompatTextView timeTvScheduleFixedItem;

    @NonNull
    public final AppCompatTextView titleTvScheduleFixedItem;

    @NonNull
    public static ItemHomeScheduleFixedItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root gets no layout params from a parent and is not attached
        // anywhere; the caller must add it to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemHomeScheduleFixedItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted, so the call returns the
        // item's own root rather than the parent, while the parent still supplies layout params.
        // The addView below then attaches it. attachToParent true needs a non-null viewGroup,
        // since addView is called on it directly.
        View root = layoutInflater.inflate(LayoutIds.item_home_schedule_fixed_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeScheduleFixedItemBinding bind(@NonNull View view) {
        // Children are checked in a fixed order, each only after the previous one was found, and
        // id always holds the id of the latest lookup so the exception can name the child that
        // failed. For example, if the layout had no time_tv_schedule_fixed_item, the first four
        // lookups succeed and id is left at the time id. The title lookup is then never made.
        int id = ResourceIds.action_tv_schedule_fixed_item;
        // findChildViewById searches only below the given view, so the root's own id never
        // matches, and a non-ViewGroup root makes every lookup null. A child of another type fails
        // the cast with ClassCastException instead of returning null.
        AppCompatTextView actionTvScheduleFixedItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (actionTvScheduleFixedItem != null) {
            id = ResourceIds.clock_icon_schedule_fixed_item;
            AppCompatImageView clockIconScheduleFixedItem = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (clockIconScheduleFixedItem != null) {
                id = ResourceIds.location_icon_schedule_fixed_item;
                AppCompatImageView locationIconScheduleFixedItem = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (locationIconScheduleFixedItem != null) {
                    id = ResourceIds.location_tv_schedule_fixed_item;
                    AppCompatTextView locationTvScheduleFixedItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (locationTvScheduleFixedItem != null) {
                        id = ResourceIds.time_tv_schedule_fixed_item;
                        AppCompatTextView timeTvScheduleFixedItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (timeTvScheduleFixedItem != null) {
                            id = ResourceIds.title_tv_schedule_fixed_item;
                            AppCompatTextView titleTvScheduleFixedItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                            if (titleTvScheduleFixedItem != null) {
                                // The root itself must be a ConstraintLayout, or this cast throws
                                // ClassCastException after all six children were found.
                                return new ItemHomeScheduleFixedItemBinding((ConstraintLayout)view, actionTvScheduleFixedItem, clockIconScheduleFixedItem, locationIconScheduleFixedItem, locationTvScheduleFixedItem, timeTvScheduleFixedItem, titleTvScheduleFixedItem);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemHomeScheduleFixedItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionTvScheduleFixedItem, @NonNull AppCompatImageView clockIconScheduleFixedItem, @NonNull AppCompatImageView locationIconScheduleFixedItem, @NonNull AppCompatTextView locationTvScheduleFixedItem, @NonNull AppCompatTextView timeTvScheduleFixedItem, @NonNull AppCompatTextView titleTvScheduleFixedItem) {
        this.rootView = rootView;
        this.actionTvScheduleFixedItem = actionTvScheduleFixedItem;
        this.clockIconScheduleFixedItem = clockIconScheduleFixedItem;
        this.locationIconScheduleFixedItem = locationIconScheduleFixedItem;
        this.locationTvScheduleFixedItem = locationTvScheduleFixedItem;
        this.timeTvScheduleFixedItem = timeTvScheduleFixedItem;
        this.titleTvScheduleFixedItem = titleTvScheduleFixedItem;
    }
}
