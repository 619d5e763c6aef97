/*
 * Binds the view_folllowing_load_more layout: a FrameLayout root with six descendants, namely
 * three FrameLayouts, a LinearLayout, a ProgressBar and a TextView. inflate expands the layout,
 * optionally adds it to a parent and calls bind. bind resolves the six ids in declaration order
 * and returns a binding only when all are found; otherwise it throws with the first missing id's
 * name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ViewFolllowingLoadMoreBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout loadMoreLoadCompleteView;

   @NonNull
   public final FrameLayout loadMoreLoadEndView;

   @NonNull
   public final FrameLayout loadMoreLoadFailView;

   /**
    * Uses the same id constants as ViewAuthorLoadMoreBinding's loading view and progress bar;
    * lookups stay within this root, so the two layouts resolve them independently.
    */
   @NonNull
   public final LinearLayout loadMoreLoadingView;

   @NonNull
   public final ProgressBar loadingProgress;

   @NonNull
   public final TextView tvPrompt;

   /**
    * The first three view parameters are all FrameLayout, so their order must match the order bind
    * passes them; a swap compiles but mixes up the complete, end and fail views.
    */
   private ViewFolllowingLoadMoreBinding(@NonNull FrameLayout rootView,
       @NonNull FrameLayout loadMoreLoadCompleteView, @NonNull FrameLayout loadMoreLoadEndView,
       @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
       @NonNull ProgressBar loadingProgress, @NonNull TextView tvPrompt) {
     this.rootView = rootView;
     this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
     this.loadMoreLoadEndView = loadMoreLoadEndView;
     this.loadMoreLoadFailView = loadMoreLoadFailView;
     this.loadMoreLoadingView = loadMoreLoadingView;
     this.loadingProgress = loadingProgress;
     this.tvPrompt = tvPrompt;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ViewFolllowingLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent and no attach, so the returned root is detached and has no container layout
     // params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewFolllowingLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The root is returned rather than the parent because attachToRoot is false; when
     // attachToParent is true, parent must be non-null for addView.
     View root = inflater.inflate(LayoutIds.view_folllowing_load_more, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ViewFolllowingLoadMoreBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     // Searching stops at the first miss, so later ids are not looked up; a wrong class at an id
     // throws ClassCastException at assignment instead of the missing-id error.
     missingId: {
       id = ResourceIds.load_more_load_complete_view;
       FrameLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
       if (loadMoreLoadCompleteView == null) {
         break missingId;
       }

       id = ResourceIds.load_more_load_end_view;
       FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
       if (loadMoreLoadEndView == null) {
         break missingId;
       }

       id = ResourceIds.load_more_load_fail_view;
       FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
       if (loadMoreLoadFailView == null) {
         break missingId;
       }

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

       id = ResourceIds.tv_prompt;
       TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
       if (tvPrompt == null) {
         break missingId;
       }

       return new ViewFolllowingLoadMoreBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
           loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loadingProgress,
           tvPrompt);
     }
     // Example: with the three FrameLayouts found and load_more_loading_view absent, id holds that
     // constant and the message names it.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
