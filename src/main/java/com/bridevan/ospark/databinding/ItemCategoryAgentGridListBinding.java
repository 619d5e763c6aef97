/*
 * Binds one grid cell in a category list: a network image icon above or beside a name label inside
 * a LinearLayout root. The inflate overloads create the cell and delegate to bind. bind resolves
 * the two children by id and either returns a complete binding or throws naming the absent view,
 * so callers never see a null field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryAgentGridListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final YSNetImageView iconImgItemCategoryAgentGridListItem;

  public final AppCompatTextView nameTvCategoryAgentGridListItem;

  public static ItemCategoryAgentGridListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryAgentGridListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, because attaching is left to the flag check below.
    // Calling with true and a null parent would fail at addView.
    View root = inflater.inflate(LayoutIds.item_category_agent_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemCategoryAgentGridListBinding(LinearLayout rootView,
      YSNetImageView iconImgItemCategoryAgentGridListItem,
      AppCompatTextView nameTvCategoryAgentGridListItem) {
    this.rootView = rootView;
    this.iconImgItemCategoryAgentGridListItem = iconImgItemCategoryAgentGridListItem;
    this.nameTvCategoryAgentGridListItem = nameTvCategoryAgentGridListItem;
  }

  public static ItemCategoryAgentGridListBinding bind(View rootView) {
    int id;
    // The icon is looked up before the name label. If the icon is missing, id keeps
    // icon_img_item_category_agent_grid_list_item when the break jumps to the error path, and the
    // name lookup never runs.
    missingId: {
      id = ResourceIds.icon_img_item_category_agent_grid_list_item;
      YSNetImageView iconImgItemCategoryAgentGridListItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgItemCategoryAgentGridListItem == null) {
        break missingId;
      }

      id = ResourceIds.name_tv_category_agent_grid_list_item;
      AppCompatTextView nameTvCategoryAgentGridListItem = ViewBindings.findChildViewById(rootView, id);
      if (nameTvCategoryAgentGridListItem == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed. The cast needs a LinearLayout root.
      return new ItemCategoryAgentGridListBinding((LinearLayout) rootView,
          iconImgItemCategoryAgentGridListItem, nameTvCategoryAgentGridListItem);
    }
    // Resolves the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
