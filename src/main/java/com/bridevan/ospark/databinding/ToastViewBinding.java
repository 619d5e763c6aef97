/*
 * Binds the toast_view layout, a RelativeLayout root holding one TextView. inflate expands it and
 * optionally adds it to a parent, then bind looks up text_view_title and either returns the
 * binding or throws with that id's name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ToastViewBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TextView textViewTitle;

   private ToastViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewTitle) {
     this.rootView = rootView;
     this.textViewTitle = textViewTitle;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated detached so that the root, not the parent, comes back; addView then attaches it
     // only on request and needs parent to be non-null.
     View root = inflater.inflate(LayoutIds.toast_view, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ToastViewBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     missingId: {
       id = ResourceIds.text_view_title;
       TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
       if (textViewTitle == null) {
         break missingId;
       }

       // The root cast runs only after the text view was found, so a missing view is reported
       // before a wrong root class would be.
       return new ToastViewBinding((RelativeLayout) rootView, textViewTitle);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
