/*
 * Binds the view_ai_capsule layout: a LinearLayout root that is also exposed as llCapsuleRoot,
 * plus one image view and two text views. inflate delegates to bind, which looks the three
 * children up by id in order and throws with the first missing one's name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ViewAiCapsuleBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView ivAiIcon;

   /**
    * Refers to the same object as rootView; it is never looked up by id.
    */
   @NonNull
   public final LinearLayout llCapsuleRoot;

   @NonNull
   public final TextView tvAskAiLeft;

   @NonNull
   public final TextView tvAskAiRight;

   private ViewAiCapsuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiIcon,
       @NonNull LinearLayout llCapsuleRoot, @NonNull TextView tvAskAiLeft,
       @NonNull TextView tvAskAiRight) {
     this.rootView = rootView;
     this.ivAiIcon = ivAiIcon;
     this.llCapsuleRoot = llCapsuleRoot;
     this.tvAskAiLeft = tvAskAiLeft;
     this.tvAskAiRight = tvAskAiRight;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ViewAiCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewAiCapsuleBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Detached inflation returns the capsule root itself; it is added with addView only when
     // attachToParent is true, and parent must then be non-null.
     View root = inflater.inflate(LayoutIds.view_ai_capsule, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ViewAiCapsuleBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     missingId: {
       id = ResourceIds.iv_ai_icon;
       ImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
       if (ivAiIcon == null) {
         break missingId;
       }

       // Assigned between lookups without changing id, so a later miss still reports
       // tv_ask_ai_left or tv_ask_ai_right; findChildViewById searches below the root and could
       // not return the root itself.
       LinearLayout llCapsuleRoot = (LinearLayout) rootView;

       id = ResourceIds.tv_ask_ai_left;
       TextView tvAskAiLeft = ViewBindings.findChildViewById(rootView, id);
       if (tvAskAiLeft == null) {
         break missingId;
       }

       id = ResourceIds.tv_ask_ai_right;
       TextView tvAskAiRight = ViewBindings.findChildViewById(rootView, id);
       if (tvAskAiRight == null) {
         break missingId;
       }

       return new ViewAiCapsuleBinding((LinearLayout) rootView, ivAiIcon, llCapsuleRoot,
           tvAskAiLeft, tvAskAiRight);
     }
     // Example: icon and left text found but right text absent, so id still holds tv_ask_ai_right
     // and the message names it.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
