/*
 * Binds the agent item layout, a LinearLayout root holding an icon view and a name text view, to
 * typed fields. inflate builds the tree and bind finds both children by id, throwing a
 * NullPointerException with the resource name of the first one missing. The private constructor
 * only stores what bind found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

public final class ItemAgentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSNetImageView iconImgItemAgentFrag;

  @NonNull
  public final AppCompatTextView nameTvAgentFrag;

  /**
   * Only bind calls this, so both children are known to be present when it runs.
   */
  private ItemAgentFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull YSNetImageView iconImgItemAgentFrag, @NonNull AppCompatTextView nameTvAgentFrag) {
    this.rootView = rootView;
    this.iconImgItemAgentFrag = iconImgItemAgentFrag;
    this.nameTvAgentFrag = nameTvAgentFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent then needs a non-null parent
    // for addView below.
    View root = inflater.inflate(LayoutIds.item_agent_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentFragmentLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // id holds the id being looked up so the error can name it; the icon is checked before the
    // name, so it is the one reported if both are missing.
    missingId: {
      id = ResourceIds.icon_img_item_agent_frag;
      YSNetImageView iconImgItemAgentFrag = ViewBindings.findChildViewById(rootView, id);
      if (iconImgItemAgentFrag == null) {
        break missingId;
      }

      id = ResourceIds.name_tv_agent_frag;
      AppCompatTextView nameTvAgentFrag = ViewBindings.findChildViewById(rootView, id);
      if (nameTvAgentFrag == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ItemAgentFragmentLayoutBinding((LinearLayout) rootView, iconImgItemAgentFrag,
          nameTvAgentFrag);
    }
    // Reached only after a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
