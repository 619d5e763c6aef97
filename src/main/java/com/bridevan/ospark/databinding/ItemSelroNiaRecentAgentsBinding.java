/*
 * Binds a LinearLayout section that holds an arrow ImageView, a BlurEffectView container, two
 * AppCompatTextView labels and a RecyclerView. Callers reach the inflated children through public
 * final fields. Both inflate overloads route to bind, which fetches the five children in a fixed
 * sequence. If any child is missing, bind stops at the first gap and throws an exception whose
 * text is the resource name of that id. No state exists beyond the root and these references, all
 * set once in the constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSelroNiaRecentAgentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allArrowImageView;

  /**
   * A BlurEffectView found as a descendant by id, unlike rootView, which is the LinearLayout.
   */
  @NonNull
  public final BlurEffectView allBlurContainerSelroNiaRecentAgents;

  @NonNull
  public final AppCompatTextView allTvSelroNiaRecentAgents;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recentAgentsRlvSelroNiaRecentAgents;

  @NonNull
  public final AppCompatTextView titleTvSelroNiaRecentAgents;

  private ItemSelroNiaRecentAgentsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allArrowImageView,
      @NonNull BlurEffectView allBlurContainerSelroNiaRecentAgents,
      @NonNull AppCompatTextView allTvSelroNiaRecentAgents,
      @NonNull RecyclerView recentAgentsRlvSelroNiaRecentAgents,
      @NonNull AppCompatTextView titleTvSelroNiaRecentAgents) {
    this.rootView = rootView;
    this.allArrowImageView = allArrowImageView;
    this.allBlurContainerSelroNiaRecentAgents = allBlurContainerSelroNiaRecentAgents;
    this.allTvSelroNiaRecentAgents = allTvSelroNiaRecentAgents;
    this.recentAgentsRlvSelroNiaRecentAgents = recentAgentsRlvSelroNiaRecentAgents;
    this.titleTvSelroNiaRecentAgents = titleTvSelroNiaRecentAgents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelroNiaRecentAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelroNiaRecentAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflate call; attachToParent is honoured by the manual
    // addView. That path requires a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.O1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelroNiaRecentAgentsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    // The lookup order is A, B, G, Cb, then ri, and each id is written just before its search. If
    // the arrow and the blur container are found but the text view under G is not, the break
    // leaves id equal to G, and that name appears in the exception.
    missingId: {
      id = ResourceIds.A;
      ImageView allArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (allArrowImageView == null) {
        break missingId;
      }

      id = ResourceIds.B;
      BlurEffectView allBlurContainerSelroNiaRecentAgents = ViewBindings.findChildViewById(rootView, id);
      if (allBlurContainerSelroNiaRecentAgents == null) {
        break missingId;
      }

      id = ResourceIds.G;
      AppCompatTextView allTvSelroNiaRecentAgents = ViewBindings.findChildViewById(rootView, id);
      if (allTvSelroNiaRecentAgents == null) {
        break missingId;
      }

      // A mismatch between the declared type and the view found here would surface as a
      // ClassCastException at this assignment, not as the missing-view exception.
      id = ResourceIds.Cb;
      RecyclerView recentAgentsRlvSelroNiaRecentAgents = ViewBindings.findChildViewById(rootView, id);
      if (recentAgentsRlvSelroNiaRecentAgents == null) {
        break missingId;
      }

      id = ResourceIds.ri;
      AppCompatTextView titleTvSelroNiaRecentAgents = ViewBindings.findChildViewById(rootView, id);
      if (titleTvSelroNiaRecentAgents == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new ItemSelroNiaRecentAgentsBinding((LinearLayout) rootView, allArrowImageView,
          allBlurContainerSelroNiaRecentAgents, allTvSelroNiaRecentAgents,
          recentAgentsRlvSelroNiaRecentAgents, titleTvSelroNiaRecentAgents);
    }
    // Turns id into its resource name so the exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
