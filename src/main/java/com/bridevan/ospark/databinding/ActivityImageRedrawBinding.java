/*
 * Holds typed references to the views of the image redraw screen so callers can reach them without
 * repeated lookups. Instances come from inflate, which inflates the layout and hands its root to
 * bind, or from calling bind directly on an already inflated root. bind looks up each required
 * child by resource ID in a fixed order. It builds the immutable holder only when all fourteen
 * lookups succeed; otherwise it throws with the name of the first ID that was not found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.chat.AskInputView;
import com.bridevan.ospark.widget.PaintOverlayView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageRedrawBinding implements ViewBinding {
  /**
   * The same object as main, since bind casts the root once for each field, so both refer to the
   * inflated top-level ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ActionBarView actionBarImageRedrawAct;

  public final AskInputView askInputViewImageRedrawAct;

  public final AppCompatImageView bigPaintIconImageRedrawAct;

  public final ConstraintLayout bottomClImageRedrawAct;

  public final AppCompatSeekBar brushSizeSeekbarImageRedrawAct;

  public final ConstraintLayout controlPanelImageRedrawAct;

  public final ConstraintLayout imageContainerImageRedrawAct;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is always identical to the
   * value returned by getRoot.
   */
  public final ConstraintLayout main;

  public final PaintOverlayView paintOverlayImageRedrawAct;

  public final AppCompatImageButton redoBtnImageRedrawAct;

  public final AppCompatButton removingBtnImageRedrawAct;

  public final AppCompatImageView smallPaintIconImageRedrawAct;

  public final YSNetImageView sourceImgImageRedrawAct;

  public final AppCompatTextView toastTvImageRedrawAct;

  public final AppCompatImageButton undoBtnImageRedrawAct;

  /**
   * Private, so instances come only from bind, which passes non-null views; the constructor itself
   * stores the references without checking them.
   */
  private ActivityImageRedrawBinding(ConstraintLayout rootView,
      ActionBarView actionBarImageRedrawAct, AskInputView askInputViewImageRedrawAct,
      AppCompatImageView bigPaintIconImageRedrawAct, ConstraintLayout bottomClImageRedrawAct,
      AppCompatSeekBar brushSizeSeekbarImageRedrawAct,
      ConstraintLayout controlPanelImageRedrawAct, ConstraintLayout imageContainerImageRedrawAct,
      ConstraintLayout main, PaintOverlayView paintOverlayImageRedrawAct,
      AppCompatImageButton redoBtnImageRedrawAct, AppCompatButton removingBtnImageRedrawAct,
      AppCompatImageView smallPaintIconImageRedrawAct, YSNetImageView sourceImgImageRedrawAct,
      AppCompatTextView toastTvImageRedrawAct, AppCompatImageButton undoBtnImageRedrawAct) {
    this.rootView = rootView;
    this.actionBarImageRedrawAct = actionBarImageRedrawAct;
    this.askInputViewImageRedrawAct = askInputViewImageRedrawAct;
    this.bigPaintIconImageRedrawAct = bigPaintIconImageRedrawAct;
    this.bottomClImageRedrawAct = bottomClImageRedrawAct;
    this.brushSizeSeekbarImageRedrawAct = brushSizeSeekbarImageRedrawAct;
    this.controlPanelImageRedrawAct = controlPanelImageRedrawAct;
    this.imageContainerImageRedrawAct = imageContainerImageRedrawAct;
    this.main = main;
    this.paintOverlayImageRedrawAct = paintOverlayImageRedrawAct;
    this.redoBtnImageRedrawAct = redoBtnImageRedrawAct;
    this.removingBtnImageRedrawAct = removingBtnImageRedrawAct;
    this.smallPaintIconImageRedrawAct = smallPaintIconImageRedrawAct;
    this.sourceImgImageRedrawAct = sourceImgImageRedrawAct;
    this.toastTvImageRedrawAct = toastTvImageRedrawAct;
    this.undoBtnImageRedrawAct = undoBtnImageRedrawAct;
  }

  /**
   * Returns the same view bind received, cast to ConstraintLayout; every other field is either
   * this view or a view found beneath it.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root is neither attached to anything nor given layout params
   * derived from a container.
   */
  public static ActivityImageRedrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageRedrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is always passed to the inflater, even when attaching, so the call returns the
    // inflated root rather than the parent, while parent still supplies layout params. Attachment
    // happens below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.activityImageRedraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  public static ActivityImageRedrawBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labelled block: each break leaves id holding the ID whose lookup just failed. The only
    // normal exit is the return inside the block, so reaching the code after it always means a
    // required view was absent.
    missingId: {
      // id is assigned before each lookup for this reason; assigning it after the lookup would
      // make a failure report the previous view's ID.
      id = ResourceIds.actionBarImageRedrawAct;
      ActionBarView actionBarImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (actionBarImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.askInputViewImageRedrawAct;
      AskInputView askInputViewImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (askInputViewImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.bigPaintIconImageRedrawAct;
      AppCompatImageView bigPaintIconImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (bigPaintIconImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.bottomClImageRedrawAct;
      ConstraintLayout bottomClImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (bottomClImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.brushSizeSeekbarImageRedrawAct;
      AppCompatSeekBar brushSizeSeekbarImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeSeekbarImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.controlPanelImageRedrawAct;
      ConstraintLayout controlPanelImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.imageContainerImageRedrawAct;
      ConstraintLayout imageContainerImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerImageRedrawAct == null) {
        break missingId;
      }

      // The root is not searched by ID, because findChildViewById only examines views beneath the
      // root, so it is cast directly instead; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.paintOverlayImageRedrawAct;
      PaintOverlayView paintOverlayImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (paintOverlayImageRedrawAct == null) {
        break missingId;
      }

      // Checks run in field order, so if both the redo and undo buttons are absent, the error
      // names the redo button's ID because its check comes first.
      id = ResourceIds.redoBtnImageRedrawAct;
      AppCompatImageButton redoBtnImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (redoBtnImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.removingBtnImageRedrawAct;
      AppCompatButton removingBtnImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (removingBtnImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.smallPaintIconImageRedrawAct;
      AppCompatImageView smallPaintIconImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (smallPaintIconImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.sourceImgImageRedrawAct;
      YSNetImageView sourceImgImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (sourceImgImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.toastTvImageRedrawAct;
      AppCompatTextView toastTvImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (toastTvImageRedrawAct == null) {
        break missingId;
      }

      id = ResourceIds.undoBtnImageRedrawAct;
      AppCompatImageButton undoBtnImageRedrawAct = ViewBindings.findChildViewById(rootView, id);
      if (undoBtnImageRedrawAct == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is cast again for
      // rootView, giving the same object as main.
      return new ActivityImageRedrawBinding((ConstraintLayout) rootView, actionBarImageRedrawAct,
          askInputViewImageRedrawAct, bigPaintIconImageRedrawAct, bottomClImageRedrawAct,
          brushSizeSeekbarImageRedrawAct, controlPanelImageRedrawAct, imageContainerImageRedrawAct,
          main, paintOverlayImageRedrawAct, redoBtnImageRedrawAct, removingBtnImageRedrawAct,
          smallPaintIconImageRedrawAct, sourceImgImageRedrawAct, toastTvImageRedrawAct,
          undoBtnImageRedrawAct);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException instead if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle it, and inflate
    // passes it on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
