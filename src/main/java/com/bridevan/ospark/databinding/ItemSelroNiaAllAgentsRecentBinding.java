/*
 * Wraps a LinearLayout row holding an ImageFilterView icon and an AppCompatTextView name in typed,
 * final fields. Both inflate overloads end in bind, which looks up each child by resource id in a
 * fixed order. bind either builds the binding or throws an exception naming the first child it
 * could not find. After construction the object holds nothing but these view references.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSelroNiaAllAgentsRecentBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView iconImgSelroNiaAllAgentsRecent;

  @NonNull
  public final AppCompatTextView nameTvSelroNiaAllAgentsRecent;

  private ItemSelroNiaAllAgentsRecentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView iconImgSelroNiaAllAgentsRecent,
      @NonNull AppCompatTextView nameTvSelroNiaAllAgentsRecent) {
    this.rootView = rootView;
    this.iconImgSelroNiaAllAgentsRecent = iconImgSelroNiaAllAgentsRecent;
    this.nameTvSelroNiaAllAgentsRecent = nameTvSelroNiaAllAgentsRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelroNiaAllAgentsRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelroNiaAllAgentsRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply, and attaching is done by hand
    // below. attachToParent set to true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.M1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelroNiaAllAgentsRecentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first child that is absent.
    // For example, if the icon is found but the name is not, id stays G9.
    missingId: {
      id = ResourceIds.s6;
      ImageFilterView iconImgSelroNiaAllAgentsRecent = ViewBindings.findChildViewById(rootView, id);
      if (iconImgSelroNiaAllAgentsRecent == null) {
        break missingId;
      }

      id = ResourceIds.G9;
      AppCompatTextView nameTvSelroNiaAllAgentsRecent = ViewBindings.findChildViewById(rootView, id);
      if (nameTvSelroNiaAllAgentsRecent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSelroNiaAllAgentsRecentBinding((LinearLayout) rootView,
          iconImgSelroNiaAllAgentsRecent, nameTvSelroNiaAllAgentsRecent);
    }
    // Converts the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
