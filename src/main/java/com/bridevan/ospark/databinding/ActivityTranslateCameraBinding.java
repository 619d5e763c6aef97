/*
 * Binds the camera translation screen's layout to typed references. inflate builds the tree from
 * LayoutIds.activityTranslateCamera and passes its root to bind, which looks up eighteen children
 * by id and keeps the root itself as main. The children include image and text views, a CameraX
 * PreviewView, a photo view, a scan line view and two ConstraintLayout Group helpers. Binding is
 * all or nothing: the first id not found ends it with a NullPointerException naming that resource,
 * so a returned instance never holds a null field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.framework.common.imageloader.YSPhotoView;

import com.bridevan.ospark.ui.widget.ScanLineView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTranslateCameraBinding implements ViewBinding {
  /**
   * Root view, the same object as main; getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImgTranslateCameraAct;

  @NonNull
  public final AppCompatImageView askMoreImgTranslateCameraAct;

  @NonNull
  public final AppCompatImageView backImgTranslateCameraAct;

  @NonNull
  public final ConstraintLayout bottomClTranslateCameraAct;

  /**
   * CameraX preview surface; the binding only locates it and starts no camera.
   */
  @NonNull
  public final PreviewView cameraTranslateCameraAct;

  @NonNull
  public final AppCompatImageView captureImgTranslateCameraAct;

  @NonNull
  public final AppCompatTextView checkTranslationTranslateCameraAct;

  @NonNull
  public final AppCompatImageView copyImgTranslateCameraAct;

  @NonNull
  public final AppCompatImageView galleryImgTranslateCameraAct;

  /**
   * Not found by id: bind fills it with the root cast to ConstraintLayout, so it and getRoot refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout previewFlTranslateCameraAct;

  @NonNull
  public final YSPhotoView previewImgTranslateCameraAct;

  @NonNull
  public final AppCompatImageView retakeImgTranslateCameraAct;

  @NonNull
  public final ScanLineView scanLineTranslateCameraAct;

  @NonNull
  public final AppCompatTextView sourceLanguageTvTranslateCameraAct;

  @NonNull
  public final AppCompatTextView targetLanguageTvTranslateCameraAct;

  @NonNull
  public final FrameLayout topFlTranslateCameraAct;

  /**
   * This and the field below are ConstraintLayout Group helpers, which reference other views by
   * id. They are still looked up and null-checked like any other child.
   */
  @NonNull
  public final Group translateAfterGroupTranslateCameraAct;

  @NonNull
  public final Group translateBeforeGroupTranslateCameraAct;

  /**
   * Private, so only bind constructs it. The parameter order must match the argument order in
   * bind: many parameters share a type, such as the nine AppCompatImageView ones, so a swap would
   * still compile.
   */
  private ActivityTranslateCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImgTranslateCameraAct,
      @NonNull AppCompatImageView askMoreImgTranslateCameraAct,
      @NonNull AppCompatImageView backImgTranslateCameraAct,
      @NonNull ConstraintLayout bottomClTranslateCameraAct,
      @NonNull PreviewView cameraTranslateCameraAct,
      @NonNull AppCompatImageView captureImgTranslateCameraAct,
      @NonNull AppCompatTextView checkTranslationTranslateCameraAct,
      @NonNull AppCompatImageView copyImgTranslateCameraAct,
      @NonNull AppCompatImageView galleryImgTranslateCameraAct, @NonNull ConstraintLayout main,
      @NonNull FrameLayout previewFlTranslateCameraAct,
      @NonNull YSPhotoView previewImgTranslateCameraAct,
      @NonNull AppCompatImageView retakeImgTranslateCameraAct,
      @NonNull ScanLineView scanLineTranslateCameraAct,
      @NonNull AppCompatTextView sourceLanguageTvTranslateCameraAct,
      @NonNull AppCompatTextView targetLanguageTvTranslateCameraAct,
      @NonNull FrameLayout topFlTranslateCameraAct,
      @NonNull Group translateAfterGroupTranslateCameraAct,
      @NonNull Group translateBeforeGroupTranslateCameraAct) {
    this.rootView = rootView;
    this.arrowImgTranslateCameraAct = arrowImgTranslateCameraAct;
    this.askMoreImgTranslateCameraAct = askMoreImgTranslateCameraAct;
    this.backImgTranslateCameraAct = backImgTranslateCameraAct;
    this.bottomClTranslateCameraAct = bottomClTranslateCameraAct;
    this.cameraTranslateCameraAct = cameraTranslateCameraAct;
    this.captureImgTranslateCameraAct = captureImgTranslateCameraAct;
    this.checkTranslationTranslateCameraAct = checkTranslationTranslateCameraAct;
    this.copyImgTranslateCameraAct = copyImgTranslateCameraAct;
    this.galleryImgTranslateCameraAct = galleryImgTranslateCameraAct;
    this.main = main;
    this.previewFlTranslateCameraAct = previewFlTranslateCameraAct;
    this.previewImgTranslateCameraAct = previewImgTranslateCameraAct;
    this.retakeImgTranslateCameraAct = retakeImgTranslateCameraAct;
    this.scanLineTranslateCameraAct = scanLineTranslateCameraAct;
    this.sourceLanguageTvTranslateCameraAct = sourceLanguageTvTranslateCameraAct;
    this.targetLanguageTvTranslateCameraAct = targetLanguageTvTranslateCameraAct;
    this.topFlTranslateCameraAct = topFlTranslateCameraAct;
    this.translateAfterGroupTranslateCameraAct = translateAfterGroupTranslateCameraAct;
    this.translateBeforeGroupTranslateCameraAct = translateBeforeGroupTranslateCameraAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies the ViewBinding contract with a return type narrowed from View, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater never attaches the root. parent only shapes layout
    // parameters, and the explicit addView below does the attaching when asked.
    View root = inflater.inflate(LayoutIds.activityTranslateCamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been placed
    // into parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only one from inflate; every lookup is made
   * relative to rootView.
   */
  @NonNull
  public static ActivityTranslateCameraBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block with id set to the lookup that failed, skipping the
    // constructor. Example: if the layout lacks scanLineTranslateCameraAct, the twelve lookups
    // before it succeed and id becomes ResourceIds.scanLineTranslateCameraAct. The error then
    // names that resource, and later views are never searched.
    missingId: {
      id = ResourceIds.arrowImgTranslateCameraAct;
      AppCompatImageView arrowImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (arrowImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.askMoreImgTranslateCameraAct;
      AppCompatImageView askMoreImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (askMoreImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.backImgTranslateCameraAct;
      AppCompatImageView backImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (backImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.bottomClTranslateCameraAct;
      ConstraintLayout bottomClTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (bottomClTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.cameraTranslateCameraAct;
      PreviewView cameraTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (cameraTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.captureImgTranslateCameraAct;
      AppCompatImageView captureImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (captureImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.checkTranslationTranslateCameraAct;
      AppCompatTextView checkTranslationTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (checkTranslationTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.copyImgTranslateCameraAct;
      AppCompatImageView copyImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (copyImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.galleryImgTranslateCameraAct;
      AppCompatImageView galleryImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (galleryImgTranslateCameraAct == null) {
        break missingId;
      }

      // main comes from the root, not a lookup, so it sits outside the null checks and does not
      // change id. The cast fails with ClassCastException if the root is another layout type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.previewFlTranslateCameraAct;
      FrameLayout previewFlTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (previewFlTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.previewImgTranslateCameraAct;
      YSPhotoView previewImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (previewImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.retakeImgTranslateCameraAct;
      AppCompatImageView retakeImgTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (retakeImgTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.scanLineTranslateCameraAct;
      ScanLineView scanLineTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (scanLineTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.sourceLanguageTvTranslateCameraAct;
      AppCompatTextView sourceLanguageTvTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (sourceLanguageTvTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.targetLanguageTvTranslateCameraAct;
      AppCompatTextView targetLanguageTvTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (targetLanguageTvTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.topFlTranslateCameraAct;
      FrameLayout topFlTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (topFlTranslateCameraAct == null) {
        break missingId;
      }

      // The two Group lookups come last, so a layout missing both reports only
      // translateAfterGroupTranslateCameraAct.
      id = ResourceIds.translateAfterGroupTranslateCameraAct;
      Group translateAfterGroupTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (translateAfterGroupTranslateCameraAct == null) {
        break missingId;
      }

      id = ResourceIds.translateBeforeGroupTranslateCameraAct;
      Group translateBeforeGroupTranslateCameraAct = ViewBindings.findChildViewById(rootView, id);
      if (translateBeforeGroupTranslateCameraAct == null) {
        break missingId;
      }

      // The same root is cast twice, here and for main, so both constructor arguments point to one
      // object.
      return new ActivityTranslateCameraBinding((ConstraintLayout) rootView,
          arrowImgTranslateCameraAct, askMoreImgTranslateCameraAct, backImgTranslateCameraAct,
          bottomClTranslateCameraAct, cameraTranslateCameraAct, captureImgTranslateCameraAct,
          checkTranslationTranslateCameraAct, copyImgTranslateCameraAct,
          galleryImgTranslateCameraAct, main, previewFlTranslateCameraAct,
          previewImgTranslateCameraAct, retakeImgTranslateCameraAct, scanLineTranslateCameraAct,
          sourceLanguageTvTranslateCameraAct, targetLanguageTvTranslateCameraAct,
          topFlTranslateCameraAct, translateAfterGroupTranslateCameraAct,
          translateBeforeGroupTranslateCameraAct);
    }
    // Only reached by a break; the resource name of the failed id forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
