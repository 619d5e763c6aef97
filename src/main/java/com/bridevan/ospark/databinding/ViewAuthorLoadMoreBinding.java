/*
 * Binds the view_author_load_more layout: a FrameLayout root with a LinearLayout and a ProgressBar
 * under it. inflate delegates to bind, which finds both by id and throws with the first missing
 * id's name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ViewAuthorLoadMoreBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   /**
    * load_more_loading_view and loading_progress are the same id constants that
    * ViewFolllowingLoadMoreBinding looks up; each binding searches only under its own root, so the
    * shared ids do not clash.
    */
   @NonNull
   public final LinearLayout loadMoreLoadingView;

   @NonNull
   public final ProgressBar loadingProgress;

   private ViewAuthorLoadMoreBinding(@NonNull FrameLayout rootView,
       @NonNull LinearLayout loadMoreLoadingView, @NonNull ProgressBar loadingProgress) {
     this.rootView = rootView;
     this.loadMoreLoadingView = loadMoreLoadingView;
     this.loadingProgress = loadingProgress;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ViewAuthorLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
     // Null parent and no attach: the caller receives a detached root with no container layout
     // params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewAuthorLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // addView runs only when asked, and then parent must be non-null; the inflate call itself
     // never attaches.
     View root = inflater.inflate(LayoutIds.view_author_load_more, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ViewAuthorLoadMoreBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     missingId: {
       id = ResourceIds.load_more_loading_view;
       LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
       if (loadMoreLoadingView == null) {
         break missingId;
       }

       id = ResourceIds.loading_progress;
       ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
       if (loadingProgress == null) {
         break missingId;
       }

       return new ViewAuthorLoadMoreBinding((FrameLayout) rootView, loadMoreLoadingView,
           loadingProgress);
     }
     // Example: if the loading view is found but loading_progress is absent, id stays at
     // loading_progress, which the message then names.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
