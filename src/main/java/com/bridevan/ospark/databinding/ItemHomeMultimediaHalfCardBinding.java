/*
 * Binds the multimedia half-card layout, rooted in a ConstraintLayout, to seven typed child
 * references: four ImageFilterView, two AppCompatTextView and one FrameLayout. inflate builds the
 * view tree and hands its root to bind, and bind can also be called directly on a view inflated
 * elsewhere. Each id is resolved in a fixed order, and the first one not found aborts with a
 * NullPointerException naming that id, so a constructed binding never holds a null child. Each
 * bind call searches the tree again and returns a new object.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeMultimediaHalfCardBinding implements ViewBinding {
  /**
   * getRoot returns this as ConstraintLayout; it is the same view bind received, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView agentIconImgMultimediaHomeHeaderItem;

  @NonNull
  public final AppCompatTextView agentNameTvMultimediaHomeHeaderItem;

  @NonNull
  public final ImageFilterView blurCoverImgMultimediaHomeHeaderItem;

  @NonNull
  public final ImageFilterView blurImgMultimediaHomeHeaderItem;

  @NonNull
  public final ImageFilterView recordCoverImgMultimediaHomeHeaderItem;

  @NonNull
  public final FrameLayout recordFlMultimediaHomeHeaderItem;

  @NonNull
  public final AppCompatTextView titleTvMultimediaHomeHeaderItem;

  private ItemHomeMultimediaHalfCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView agentIconImgMultimediaHomeHeaderItem,
      @NonNull AppCompatTextView agentNameTvMultimediaHomeHeaderItem,
      @NonNull ImageFilterView blurCoverImgMultimediaHomeHeaderItem,
      @NonNull ImageFilterView blurImgMultimediaHomeHeaderItem,
      @NonNull ImageFilterView recordCoverImgMultimediaHomeHeaderItem,
      @NonNull FrameLayout recordFlMultimediaHomeHeaderItem,
      @NonNull AppCompatTextView titleTvMultimediaHomeHeaderItem) {
    this.rootView = rootView;
    this.agentIconImgMultimediaHomeHeaderItem = agentIconImgMultimediaHomeHeaderItem;
    this.agentNameTvMultimediaHomeHeaderItem = agentNameTvMultimediaHomeHeaderItem;
    this.blurCoverImgMultimediaHomeHeaderItem = blurCoverImgMultimediaHomeHeaderItem;
    this.blurImgMultimediaHomeHeaderItem = blurImgMultimediaHomeHeaderItem;
    this.recordCoverImgMultimediaHomeHeaderItem = recordCoverImgMultimediaHomeHeaderItem;
    this.recordFlMultimediaHomeHeaderItem = recordFlMultimediaHomeHeaderItem;
    this.titleTvMultimediaHomeHeaderItem = titleTvMultimediaHomeHeaderItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static ItemHomeMultimediaHalfCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMultimediaHalfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the card's own root rather than
    // parent; attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(LayoutIds.itemHomeMultimediaHalfCardLayout, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so callers that attach
    // must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMultimediaHalfCardBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; id holds the one reported when a view is missing.
    int id;
    // A labeled block replaces repeated throws: every failed lookup breaks out to the single throw
    // after it, carrying the id set just before.
    missingId: {
      id = ResourceIds.agentIconImgMultimediaHomeHeaderItem;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing matches. Its generic result is cast on assignment, so a view with this id but of
      // an unrelated class throws ClassCastException rather than breaking out.
      ImageFilterView agentIconImgMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (agentIconImgMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.agentNameTvMultimediaHomeHeaderItem;
      AppCompatTextView agentNameTvMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (agentNameTvMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.blurCoverImgMultimediaHomeHeaderItem;
      ImageFilterView blurCoverImgMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (blurCoverImgMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.blurImgMultimediaHomeHeaderItem;
      ImageFilterView blurImgMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (blurImgMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.recordCoverImgMultimediaHomeHeaderItem;
      ImageFilterView recordCoverImgMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (recordCoverImgMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.recordFlMultimediaHomeHeaderItem;
      FrameLayout recordFlMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (recordFlMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.titleTvMultimediaHomeHeaderItem;
      AppCompatTextView titleTvMultimediaHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvMultimediaHomeHeaderItem == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new ItemHomeMultimediaHalfCardBinding((ConstraintLayout) rootView,
          agentIconImgMultimediaHomeHeaderItem, agentNameTvMultimediaHomeHeaderItem,
          blurCoverImgMultimediaHomeHeaderItem, blurImgMultimediaHomeHeaderItem,
          recordCoverImgMultimediaHomeHeaderItem, recordFlMultimediaHomeHeaderItem,
          titleTvMultimediaHomeHeaderItem);
    }
    // Only a break reaches here. For example, if the first four lookups succeed and
    // recordCoverImgMultimediaHomeHeaderItem is absent, id holds
    // ResourceIds.recordCoverImgMultimediaHomeHeaderItem and the message ends with its resource
    // name, while recordFlMultimediaHomeHeaderItem and titleTvMultimediaHomeHeaderItem are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
