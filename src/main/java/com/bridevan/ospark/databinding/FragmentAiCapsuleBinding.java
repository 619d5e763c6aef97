/*
 * Holds typed references to the views of the AI capsule fragment layout: an AskInputView input, a
 * suggestion list and two title labels. inflate creates the layout, can attach it to a parent, and
 * then binds. bind looks up each child by id in a fixed order and throws on the first absent one.
 * An instance therefore only exists with all four views present.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiCapsuleBinding implements ViewBinding {
  /**
   * Top view of the layout, cast in bind to ConstraintLayout; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own AskInputView, so the view declared under this id must be that class or
   * the typed lookup fails.
   */
  @NonNull
  public final AskInputView askInputViewAiCapsule;

  @NonNull
  public final RecyclerView suggestRlvAiCapsule;

  @NonNull
  public final AppCompatTextView titleTvAiCapsuleHeader;

  @NonNull
  public final AppCompatTextView titleTvAiCapsuleSuggestions;

  private FragmentAiCapsuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AskInputView askInputViewAiCapsule, @NonNull RecyclerView suggestRlvAiCapsule,
      @NonNull AppCompatTextView titleTvAiCapsuleHeader,
      @NonNull AppCompatTextView titleTvAiCapsuleSuggestions) {
    this.rootView = rootView;
    this.askInputViewAiCapsule = askInputViewAiCapsule;
    this.suggestRlvAiCapsule = suggestRlvAiCapsule;
    this.titleTvAiCapsuleHeader = titleTvAiCapsuleHeader;
    this.titleTvAiCapsuleSuggestions = titleTvAiCapsuleSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the view detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters; attaching is done
    // separately. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_ai_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCapsuleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each missing view jumps out of this block to the throw, so the constructor only runs after
    // every lookup succeeds.
    missingId: {
      id = ResourceIds.ask_input_view_ai_capsule;
      AskInputView askInputViewAiCapsule = ViewBindings.findChildViewById(rootView, id);
      if (askInputViewAiCapsule == null) {
        break missingId;
      }

      id = ResourceIds.suggest_rlv_ai_capsule;
      RecyclerView suggestRlvAiCapsule = ViewBindings.findChildViewById(rootView, id);
      if (suggestRlvAiCapsule == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_ai_capsule_header;
      AppCompatTextView titleTvAiCapsuleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleTvAiCapsuleHeader == null) {
        break missingId;
      }

      // Last lookup. For example, with only this title missing, the three earlier views are found
      // and discarded, and the message names title_tv_ai_capsule_suggestions.
      id = ResourceIds.title_tv_ai_capsule_suggestions;
      AppCompatTextView titleTvAiCapsuleSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (titleTvAiCapsuleSuggestions == null) {
        break missingId;
      }

      return new FragmentAiCapsuleBinding((ConstraintLayout) rootView, askInputViewAiCapsule,
          suggestRlvAiCapsule, titleTvAiCapsuleHeader, titleTvAiCapsuleSuggestions);
    }
    // Builds the exception message from the resource name of the id that failed, not from its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
