/*
 * Wraps the layout_welcome layout in typed references: both inflate overloads expand the layout
 * and pass its root to bind. bind looks up five child views by id and either returns a binding
 * holding them or throws, naming the first id it could not find. The fields are final and set once
 * in the private constructor, so a binding never exists with a null view.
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

public final class LayoutWelcomeBinding implements ViewBinding {
   /**
    * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose root is another
    * class fails there with ClassCastException.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatTextView desTvWelcome;

   @NonNull
   public final LinearLayout exploreLlWelcome;

   @NonNull
   public final AppCompatTextView exploreTvWelcome;

   @NonNull
   public final AppCompatTextView tipsTvWelcome;

   @NonNull
   public final AppCompatTextView titleTvWelcome;

   /**
    * Private so that instances come only from bind, after every lookup has returned a view.
    */
   private LayoutWelcomeBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatTextView desTvWelcome, @NonNull LinearLayout exploreLlWelcome,
       @NonNull AppCompatTextView exploreTvWelcome, @NonNull AppCompatTextView tipsTvWelcome,
       @NonNull AppCompatTextView titleTvWelcome) {
     this.rootView = rootView;
     this.desTvWelcome = desTvWelcome;
     this.exploreLlWelcome = exploreLlWelcome;
     this.exploreTvWelcome = exploreTvWelcome;
     this.tipsTvWelcome = tipsTvWelcome;
     this.titleTvWelcome = titleTvWelcome;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
     // Passes a null parent and false, so the root gets no layout params from a container and is
     // left detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false, so this call returns the inflated root and not the parent. A given
     // parent only supplies layout params, and attaching happens in the next step, which needs a
     // non-null parent when attachToParent is true.
     View root = inflater.inflate(LayoutIds.layout_welcome, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutWelcomeBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     // Lookups run in field order and stop at the first miss, so id holds the failing id: if
     // des_tv_welcome is found but explore_ll_welcome is not, the message names explore_ll_welcome
     // and the later three are never searched.
     missingId: {
       id = ResourceIds.des_tv_welcome;
       AppCompatTextView desTvWelcome = ViewBindings.findChildViewById(rootView, id);
       if (desTvWelcome == null) {
         break missingId;
       }

       id = ResourceIds.explore_ll_welcome;
       LinearLayout exploreLlWelcome = ViewBindings.findChildViewById(rootView, id);
       if (exploreLlWelcome == null) {
         break missingId;
       }

       id = ResourceIds.explore_tv_welcome;
       AppCompatTextView exploreTvWelcome = ViewBindings.findChildViewById(rootView, id);
       if (exploreTvWelcome == null) {
         break missingId;
       }

       id = ResourceIds.tips_tv_welcome;
       AppCompatTextView tipsTvWelcome = ViewBindings.findChildViewById(rootView, id);
       if (tipsTvWelcome == null) {
         break missingId;
       }

       id = ResourceIds.title_tv_welcome;
       AppCompatTextView titleTvWelcome = ViewBindings.findChildViewById(rootView, id);
       if (titleTvWelcome == null) {
         break missingId;
       }

       return new LayoutWelcomeBinding((LinearLayout) rootView, desTvWelcome, exploreLlWelcome,
           exploreTvWelcome, tipsTvWelcome, titleTvWelcome);
     }
     // Only reached through a break; getResourceName turns the numeric id into its resource name
     // for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
