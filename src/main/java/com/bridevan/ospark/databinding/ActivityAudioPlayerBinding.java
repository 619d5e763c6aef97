/*
 * Binds the activity_audio_player layout to final fields; the layout has a ConstraintLayout root
 * holding playback controls, a Media3 DefaultTimeBar and other views. Callers go through an
 * inflate overload or call bind directly. bind runs twelve ID lookups in a fixed order and then
 * constructs the holder. The first lookup that returns null stops the sequence and throws
 * NullPointerException with that view's resource name, so no partly filled binding is produced.
 * The root ConstraintLayout is reachable both from getRoot and from the public main field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.DefaultTimeBar;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.widget.RecordRotateView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("javadoc")
public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * Private backing for getRoot; bind stores the same ConstraintLayout in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarAudioPlayerAct;

  @NonNull
  public final AppCompatTextView endTimeTvAudioPlayerAct;

  @NonNull
  public final AppCompatImageView exoFfwdAudioPlayerAct;

  @NonNull
  public final AppCompatImageView exoRewAudioPlayerAct;

  @NonNull
  public final LinearLayout loadingLlAudioPlayerAct;

  /**
   * Not a separate child: it is the root view itself, so changes made through it affect the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nSLVAudioPlayerAct;

  @NonNull
  public final AppCompatImageView pauseLlAudioPlayerAct;

  @NonNull
  public final AppCompatImageView playLlAudioPlayerAct;

  @NonNull
  public final RecordRotateView recordRotateViewAudioPlayerAct;

  @NonNull
  public final AppCompatTextView startTimeTvAudioPlayerAct;

  @NonNull
  public final DefaultTimeBar timeBarAudioPlayerAct;

  @NonNull
  public final AppCompatTextView titleTvAudioPlayerAct;

  /**
   * Parameters arrive in field order and are stored unchanged; only bind calls this, after every
   * view has been found.
   */
  private ActivityAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarAudioPlayerAct,
      @NonNull AppCompatTextView endTimeTvAudioPlayerAct,
      @NonNull AppCompatImageView exoFfwdAudioPlayerAct,
      @NonNull AppCompatImageView exoRewAudioPlayerAct,
      @NonNull LinearLayout loadingLlAudioPlayerAct, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nSLVAudioPlayerAct, @NonNull AppCompatImageView pauseLlAudioPlayerAct,
      @NonNull AppCompatImageView playLlAudioPlayerAct,
      @NonNull RecordRotateView recordRotateViewAudioPlayerAct,
      @NonNull AppCompatTextView startTimeTvAudioPlayerAct,
      @NonNull DefaultTimeBar timeBarAudioPlayerAct, @NonNull AppCompatTextView titleTvAudioPlayerAct) {
    this.rootView = rootView;
    this.actionBarAudioPlayerAct = actionBarAudioPlayerAct;
    this.endTimeTvAudioPlayerAct = endTimeTvAudioPlayerAct;
    this.exoFfwdAudioPlayerAct = exoFfwdAudioPlayerAct;
    this.exoRewAudioPlayerAct = exoRewAudioPlayerAct;
    this.loadingLlAudioPlayerAct = loadingLlAudioPlayerAct;
    this.main = main;
    this.nSLVAudioPlayerAct = nSLVAudioPlayerAct;
    this.pauseLlAudioPlayerAct = pauseLlAudioPlayerAct;
    this.playLlAudioPlayerAct = playLlAudioPlayerAct;
    this.recordRotateViewAudioPlayerAct = recordRotateViewAudioPlayerAct;
    this.startTimeTvAudioPlayerAct = startTimeTvAudioPlayerAct;
    this.timeBarAudioPlayerAct = timeBarAudioPlayerAct;
    this.titleTvAudioPlayerAct = titleTvAudioPlayerAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout parameters
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout parameters; attachment is a separate
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // If the layout lacks pauseLlAudioPlayerAct, the first six lookups succeed, id is left at
    // ResourceIds.pauseLlAudioPlayerAct, and the break skips the later lookups and the
    // constructor.
    missingId: {
      id = ResourceIds.actionBarAudioPlayerAct;
      ActionBarView actionBarAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (actionBarAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.endTimeTvAudioPlayerAct;
      AppCompatTextView endTimeTvAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTvAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.exoFfwdAudioPlayerAct;
      AppCompatImageView exoFfwdAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwdAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.exoRewAudioPlayerAct;
      AppCompatImageView exoRewAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (exoRewAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.loadingLlAudioPlayerAct;
      LinearLayout loadingLlAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (loadingLlAudioPlayerAct == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it becomes main; a root of another type
      // throws ClassCastException here, after the first five lookups have run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = ResourceIds.nSLVAudioPlayerAct;
      NestedScrollView nSLVAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (nSLVAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.pauseLlAudioPlayerAct;
      AppCompatImageView pauseLlAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (pauseLlAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.playLlAudioPlayerAct;
      AppCompatImageView playLlAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (playLlAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.recordRotateViewAudioPlayerAct;
      RecordRotateView recordRotateViewAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (recordRotateViewAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.startTimeTvAudioPlayerAct;
      AppCompatTextView startTimeTvAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTvAudioPlayerAct == null) {
        break missingId;
      }

      // If the view with this ID exists but is not a DefaultTimeBar, the assignment throws
      // ClassCastException rather than taking the missing-ID path; finding it does not connect it
      // to any player.
      id = ResourceIds.timeBarAudioPlayerAct;
      DefaultTimeBar timeBarAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (timeBarAudioPlayerAct == null) {
        break missingId;
      }

      id = ResourceIds.titleTvAudioPlayerAct;
      AppCompatTextView titleTvAudioPlayerAct = ViewBindings.findChildViewById(rootView, id);
      if (titleTvAudioPlayerAct == null) {
        break missingId;
      }

      // The root appears twice in this call: cast as the private root and again as rootView2 for
      // main.
      return new ActivityAudioPlayerBinding((ConstraintLayout) rootView, actionBarAudioPlayerAct,
          endTimeTvAudioPlayerAct, exoFfwdAudioPlayerAct, exoRewAudioPlayerAct,
          loadingLlAudioPlayerAct, rootView2, nSLVAudioPlayerAct, pauseLlAudioPlayerAct,
          playLlAudioPlayerAct, recordRotateViewAudioPlayerAct, startTimeTvAudioPlayerAct,
          timeBarAudioPlayerAct, titleTvAudioPlayerAct);
    }
    // Runs only after a break, with id holding the ID that was not found; getResourceName turns
    // that integer into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
