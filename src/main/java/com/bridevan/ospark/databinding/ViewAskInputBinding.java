/*
 * Binds the view_ask_input layout: a ConstraintLayout root with fifteen named descendants,
 * including image views, nested layouts, a Barrier, an edit text, a RecyclerView and several
 * status views. Both inflate overloads end in bind, which resolves every id in declaration order
 * and stops at the first view not found, throwing with that id's resource name. Only a full set of
 * fifteen reaches the private constructor. Callers then use the public final fields directly
 * instead of calling findViewById, and getRoot returns the root the layout was inflated into.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ViewAskInputBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView attachImgAskFrag;

   @NonNull
   public final ConstraintLayout inputClAskFrag;

   /**
    * A Barrier is a ConstraintHelper, which is itself a View, so it can be found by id and held
    * like the other children.
    */
   @NonNull
   public final Barrier leftBarrierAskFrag;

   @NonNull
   public final LinearLayout openCameraLlAskFrag;

   @NonNull
   public final LinearLayout openFileLlAskFrag;

   @NonNull
   public final LinearLayout openGalleryLlAskFrag;

   @NonNull
   public final AppCompatEditText questionEdtAskFrag;

   @NonNull
   public final ConstraintLayout uploadClAskFrag;

   @NonNull
   public final RecyclerView uploadRlvAskFrag;

   @NonNull
   public final ImageFilterView voiceDefaultStatusImgAskFrag;

   @NonNull
   public final ImageFilterView voiceInputIconAskFrag;

   /**
    * Plain View type, so bind accepts any widget class at voice_input_round_bg_ask_frag without a
    * cast failure.
    */
   @NonNull
   public final View voiceInputRoundBgAskFrag;

   @NonNull
   public final FrameLayout voiceInputStatusImgAskFrag;

   @NonNull
   public final FrameLayout voiceLoadingStatusImgAskFrag;

   @NonNull
   public final AppCompatImageView voicePolishingImgAskFrag;

   /**
    * Arguments are positional, and several neighbours share a type: three LinearLayouts, two
    * ConstraintLayouts, two ImageFilterViews, two FrameLayouts and two AppCompatImageViews. A swap
    * in the call from bind would therefore compile and bind the wrong views; keep that call in
    * this parameter order.
    */
   private ViewAskInputBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView attachImgAskFrag, @NonNull ConstraintLayout inputClAskFrag,
       @NonNull Barrier leftBarrierAskFrag, @NonNull LinearLayout openCameraLlAskFrag,
       @NonNull LinearLayout openFileLlAskFrag, @NonNull LinearLayout openGalleryLlAskFrag,
       @NonNull AppCompatEditText questionEdtAskFrag, @NonNull ConstraintLayout uploadClAskFrag,
       @NonNull RecyclerView uploadRlvAskFrag,
       @NonNull ImageFilterView voiceDefaultStatusImgAskFrag,
       @NonNull ImageFilterView voiceInputIconAskFrag,
       @NonNull View voiceInputRoundBgAskFrag,
       @NonNull FrameLayout voiceInputStatusImgAskFrag,
       @NonNull FrameLayout voiceLoadingStatusImgAskFrag,
       @NonNull AppCompatImageView voicePolishingImgAskFrag) {
     // Each field is final, so the views a binding refers to cannot change after construction.
     this.rootView = rootView;
     this.attachImgAskFrag = attachImgAskFrag;
     this.inputClAskFrag = inputClAskFrag;
     this.leftBarrierAskFrag = leftBarrierAskFrag;
     this.openCameraLlAskFrag = openCameraLlAskFrag;
     this.openFileLlAskFrag = openFileLlAskFrag;
     this.openGalleryLlAskFrag = openGalleryLlAskFrag;
     this.questionEdtAskFrag = questionEdtAskFrag;
     this.uploadClAskFrag = uploadClAskFrag;
     this.uploadRlvAskFrag = uploadRlvAskFrag;
     this.voiceDefaultStatusImgAskFrag = voiceDefaultStatusImgAskFrag;
     this.voiceInputIconAskFrag = voiceInputIconAskFrag;
     this.voiceInputRoundBgAskFrag = voiceInputRoundBgAskFrag;
     this.voiceInputStatusImgAskFrag = voiceInputStatusImgAskFrag;
     this.voiceLoadingStatusImgAskFrag = voiceLoadingStatusImgAskFrag;
     this.voicePolishingImgAskFrag = voicePolishingImgAskFrag;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     // Returns the root already cast in bind, so callers get the ConstraintLayout type without
     // casting.
     return rootView;
   }

   @NonNull
   public static ViewAskInputBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent, the inflater creates no container layout params for the root, and
     // nothing is attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewAskInputBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false, so the returned view is the layout root. The parent, if any, only
     // shapes its layout params, and addView below needs it non-null when attachToParent is true.
     View root = inflater.inflate(LayoutIds.view_ask_input, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ViewAskInputBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     // findChildViewById searches the whole tree under the root, so views nested inside other
     // children are found as well as direct children.
     missingId: {
       id = ResourceIds.attach_img_ask_frag;
       AppCompatImageView attachImgAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (attachImgAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.input_cl_ask_frag;
       // The generic return type casts at assignment, so a view of another class at an id throws
       // ClassCastException instead of being reported as missing.
       ConstraintLayout inputClAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (inputClAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.left_barrier_ask_frag;
       Barrier leftBarrierAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (leftBarrierAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.open_camera_ll_ask_frag;
       LinearLayout openCameraLlAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (openCameraLlAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.open_file_ll_ask_frag;
       LinearLayout openFileLlAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (openFileLlAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.open_gallery_ll_ask_frag;
       LinearLayout openGalleryLlAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (openGalleryLlAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.question_edt_ask_frag;
       AppCompatEditText questionEdtAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (questionEdtAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.upload_cl_ask_frag;
       ConstraintLayout uploadClAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (uploadClAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.upload_rlv_ask_frag;
       RecyclerView uploadRlvAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (uploadRlvAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.voice_default_status_img_ask_frag;
       ImageFilterView voiceDefaultStatusImgAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (voiceDefaultStatusImgAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.voice_input_icon_ask_frag;
       ImageFilterView voiceInputIconAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (voiceInputIconAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.voice_input_round_bg_ask_frag;
       View voiceInputRoundBgAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (voiceInputRoundBgAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.voice_input_status_img_ask_frag;
       FrameLayout voiceInputStatusImgAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (voiceInputStatusImgAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.voice_loading_status_img_ask_frag;
       FrameLayout voiceLoadingStatusImgAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (voiceLoadingStatusImgAskFrag == null) {
         break missingId;
       }

       id = ResourceIds.voice_polishing_img_ask_frag;
       AppCompatImageView voicePolishingImgAskFrag = ViewBindings.findChildViewById(rootView, id);
       if (voicePolishingImgAskFrag == null) {
         break missingId;
       }

       // All fifteen lookups have succeeded by this point; only now is the root cast to
       // ConstraintLayout.
       return new ViewAskInputBinding((ConstraintLayout) rootView, attachImgAskFrag,
           inputClAskFrag, leftBarrierAskFrag, openCameraLlAskFrag, openFileLlAskFrag,
           openGalleryLlAskFrag, questionEdtAskFrag, uploadClAskFrag, uploadRlvAskFrag,
           voiceDefaultStatusImgAskFrag, voiceInputIconAskFrag, voiceInputRoundBgAskFrag,
           voiceInputStatusImgAskFrag, voiceLoadingStatusImgAskFrag, voicePolishingImgAskFrag);
     }
     // Example: if the first eight ids resolve and upload_rlv_ask_frag does not, id holds
     // upload_rlv_ask_frag, the six later ids are never searched, and the message names that one
     // view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
