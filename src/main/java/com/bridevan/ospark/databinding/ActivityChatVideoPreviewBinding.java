/*
 * Binds the activity_chat_video_preview layout, a ConstraintLayout root with an action bar, a
 * Media3 PlayerView and DefaultTimeBar, text actions, a start image and a progress bar, to final
 * fields. Callers go through an inflate overload or call bind on an existing view. bind looks up
 * seven descendants in order, casts the root, and builds the holder; the first absent ID triggers
 * a NullPointerException that names it. The private root and the public rootView hold the same
 * view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("javadoc")
public final class ActivityChatVideoPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same ConstraintLayout in rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final AppCompatTextView downloadTvChatVideoPreviewAct;

  @NonNull
  public final ProgressBar loadingChatVideoPreviewAct;

  /**
   * Only the view is held here; the binding does not create or attach a player to it.
   */
  @NonNull
  public final PlayerView playerChatVideoPreviewAct;

  /**
   * Same object as the private root, exposed publicly for callers that need the container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView shareTvChatVideoPreviewAct;

  @NonNull
  public final AppCompatImageView startVideoImgChatVideoPreviewAct;

  @NonNull
  public final DefaultTimeBar timeBarChatVideoPreviewAct;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private ActivityChatVideoPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull ActionBarView actionBarView, @NonNull AppCompatTextView downloadTvChatVideoPreviewAct,
      @NonNull ProgressBar loadingChatVideoPreviewAct, @NonNull PlayerView playerChatVideoPreviewAct,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView shareTvChatVideoPreviewAct,
      @NonNull AppCompatImageView startVideoImgChatVideoPreviewAct,
      @NonNull DefaultTimeBar timeBarChatVideoPreviewAct) {
    this.root = root;
    this.actionBarView = actionBarView;
    this.downloadTvChatVideoPreviewAct = downloadTvChatVideoPreviewAct;
    this.loadingChatVideoPreviewAct = loadingChatVideoPreviewAct;
    this.playerChatVideoPreviewAct = playerChatVideoPreviewAct;
    this.rootView = rootView;
    this.shareTvChatVideoPreviewAct = shareTvChatVideoPreviewAct;
    this.startVideoImgChatVideoPreviewAct = startVideoImgChatVideoPreviewAct;
    this.timeBarChatVideoPreviewAct = timeBarChatVideoPreviewAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater but done with addView, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_chat_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatVideoPreviewBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // For example, if playerChatVideoPreviewAct is missing, the first three lookups succeed, id
    // stays at ResourceIds.playerChatVideoPreviewAct, and the break skips the root cast and the
    // remaining lookups.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.downloadTvChatVideoPreviewAct;
      AppCompatTextView downloadTvChatVideoPreviewAct = ViewBindings.findChildViewById(rootView, id);
      if (downloadTvChatVideoPreviewAct == null) {
        break missingId;
      }

      id = ResourceIds.loadingChatVideoPreviewAct;
      ProgressBar loadingChatVideoPreviewAct = ViewBindings.findChildViewById(rootView, id);
      if (loadingChatVideoPreviewAct == null) {
        break missingId;
      }

      id = ResourceIds.playerChatVideoPreviewAct;
      PlayerView playerChatVideoPreviewAct = ViewBindings.findChildViewById(rootView, id);
      if (playerChatVideoPreviewAct == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here instead of the missing-ID error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = ResourceIds.shareTvChatVideoPreviewAct;
      AppCompatTextView shareTvChatVideoPreviewAct = ViewBindings.findChildViewById(rootView, id);
      if (shareTvChatVideoPreviewAct == null) {
        break missingId;
      }

      id = ResourceIds.startVideoImgChatVideoPreviewAct;
      // A view with this ID but a type other than AppCompatImageView fails the assignment with
      // ClassCastException, not with the missing-ID path.
      AppCompatImageView startVideoImgChatVideoPreviewAct = ViewBindings.findChildViewById(rootView, id);
      if (startVideoImgChatVideoPreviewAct == null) {
        break missingId;
      }

      id = ResourceIds.timeBarChatVideoPreviewAct;
      DefaultTimeBar timeBarChatVideoPreviewAct = ViewBindings.findChildViewById(rootView, id);
      if (timeBarChatVideoPreviewAct == null) {
        break missingId;
      }

      // The root is passed both as root and as rootView2, so both fields point to it.
      return new ActivityChatVideoPreviewBinding((ConstraintLayout) rootView, actionBarView,
          downloadTvChatVideoPreviewAct, loadingChatVideoPreviewAct, playerChatVideoPreviewAct,
          rootView2, shareTvChatVideoPreviewAct, startVideoImgChatVideoPreviewAct,
          timeBarChatVideoPreviewAct);
    }
    // Reached only by a break; getResourceName expands the numeric ID kept in id into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
