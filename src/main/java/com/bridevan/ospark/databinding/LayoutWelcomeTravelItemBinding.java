/*
 * Wraps the layout_welcome_travel_item layout, whose root is a ConstraintLayout, in six typed
 * child references. inflate expands the layout, optionally adds it to a parent, and delegates to
 * bind. bind finds each child by id in declaration order and builds the binding only once all six
 * are present; otherwise it throws with the name of the first missing id. The fields then give
 * direct access without further lookups.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class LayoutWelcomeTravelItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Typed as plain View, like the schedule line and marker fields, so any widget class at its id
    * satisfies bind.
    */
   @NonNull
   public final View dividerViewTravelItem;

   @NonNull
   public final ConstraintLayout infoClTravelItem;

   @NonNull
   public final View scheduleInfoLineTravelItem;

   @NonNull
   public final View scheduleInfoOvalMarkerTravelItem;

   @NonNull
   public final AppCompatTextView scheduleInfoTimeTvTravelItem;

   @NonNull
   public final AppCompatTextView scheduleInfoTitleTvTravelItem;

   /**
    * Stores references only; every null check and type cast has already happened in bind.
    */
   private LayoutWelcomeTravelItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull View dividerViewTravelItem, @NonNull ConstraintLayout infoClTravelItem,
       @NonNull View scheduleInfoLineTravelItem,
       @NonNull View scheduleInfoOvalMarkerTravelItem,
       @NonNull AppCompatTextView scheduleInfoTimeTvTravelItem,
       @NonNull AppCompatTextView scheduleInfoTitleTvTravelItem) {
     this.rootView = rootView;
     this.dividerViewTravelItem = dividerViewTravelItem;
     this.infoClTravelItem = infoClTravelItem;
     this.scheduleInfoLineTravelItem = scheduleInfoLineTravelItem;
     this.scheduleInfoOvalMarkerTravelItem = scheduleInfoOvalMarkerTravelItem;
     this.scheduleInfoTimeTvTravelItem = scheduleInfoTimeTvTravelItem;
     this.scheduleInfoTitleTvTravelItem = scheduleInfoTitleTvTravelItem;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutWelcomeTravelItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutWelcomeTravelItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating without attaching returns the item root itself. When attachToParent is true the
     // root is then added with addView, so parent must be non-null in that case.
     View root = inflater.inflate(LayoutIds.layout_welcome_travel_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutWelcomeTravelItemBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     // findChildViewById returns a generic type, so each assignment below casts: a view of the
     // wrong class at info_cl_travel_item throws ClassCastException rather than taking the
     // missing-id path, while the View-typed lookups accept any class.
     missingId: {
       id = ResourceIds.divider_view_travel_item;
       View dividerViewTravelItem = ViewBindings.findChildViewById(rootView, id);
       if (dividerViewTravelItem == null) {
         break missingId;
       }

       id = ResourceIds.info_cl_travel_item;
       ConstraintLayout infoClTravelItem = ViewBindings.findChildViewById(rootView, id);
       if (infoClTravelItem == null) {
         break missingId;
       }

       id = ResourceIds.schedule_info_line_travel_item;
       View scheduleInfoLineTravelItem = ViewBindings.findChildViewById(rootView, id);
       if (scheduleInfoLineTravelItem == null) {
         break missingId;
       }

       id = ResourceIds.schedule_info_oval_marker_travel_item;
       View scheduleInfoOvalMarkerTravelItem = ViewBindings.findChildViewById(rootView, id);
       if (scheduleInfoOvalMarkerTravelItem == null) {
         break missingId;
       }

       id = ResourceIds.schedule_info_time_tv_travel_item;
       AppCompatTextView scheduleInfoTimeTvTravelItem = ViewBindings.findChildViewById(rootView, id);
       if (scheduleInfoTimeTvTravelItem == null) {
         break missingId;
       }

       id = ResourceIds.schedule_info_title_tv_travel_item;
       AppCompatTextView scheduleInfoTitleTvTravelItem = ViewBindings.findChildViewById(rootView, id);
       if (scheduleInfoTitleTvTravelItem == null) {
         break missingId;
       }

       // The root is cast to ConstraintLayout only here, after all six children were found.
       return new LayoutWelcomeTravelItemBinding((ConstraintLayout) rootView, dividerViewTravelItem,
           infoClTravelItem, scheduleInfoLineTravelItem, scheduleInfoOvalMarkerTravelItem,
           scheduleInfoTimeTvTravelItem, scheduleInfoTitleTvTravelItem);
     }
     // Example: with the first four found but schedule_info_time_tv_travel_item absent, id still
     // holds that constant, so the message names it and the title lookup never ran.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
