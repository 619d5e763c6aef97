/*
 * Wraps an inflated image-generation chat row and exposes its divider, its icon, loading-animation
 * and more images, a placeholder layout and a nested tool-title binding. The inflate overloads end
 * in bind, which looks up six children in a fixed order. It builds the holder only when all six
 * are present, and otherwise throws naming the first missing id. The ids use both an
 * image_generation and a generate_image stem, so any layout change must keep each exact name used
 * here.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgImageGenerationBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View grayLineToolsImageGenerationItem;

  @NonNull
  public final YSNetImageView iconImgToolsGenerateImageItem;

  @NonNull
  public final AppCompatImageView loadingAnimationImgToolsGenerateImageItem;

  @NonNull
  public final AppCompatImageView moreImgToolsGenerateImageItem;

  @NonNull
  public final RelativeLayout placeholderClToolsGenerateImageItem;

  /**
   * Binding over the included title view, built in bind.
   */
  @NonNull
  public final ItemChatMsgToolsBinding toolsTitleToolsImageGenerationItem;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ItemChatMsgImageGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View grayLineToolsImageGenerationItem,
      @NonNull YSNetImageView iconImgToolsGenerateImageItem,
      @NonNull AppCompatImageView loadingAnimationImgToolsGenerateImageItem,
      @NonNull AppCompatImageView moreImgToolsGenerateImageItem,
      @NonNull RelativeLayout placeholderClToolsGenerateImageItem,
      @NonNull ItemChatMsgToolsBinding toolsTitleToolsImageGenerationItem) {
    this.rootView = rootView;
    this.grayLineToolsImageGenerationItem = grayLineToolsImageGenerationItem;
    this.iconImgToolsGenerateImageItem = iconImgToolsGenerateImageItem;
    this.loadingAnimationImgToolsGenerateImageItem = loadingAnimationImgToolsGenerateImageItem;
    this.moreImgToolsGenerateImageItem = moreImgToolsGenerateImageItem;
    this.placeholderClToolsGenerateImageItem = placeholderClToolsGenerateImageItem;
    this.toolsTitleToolsImageGenerationItem = toolsTitleToolsImageGenerationItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgImageGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgImageGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing attachToParent as true with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.item_chat_msg_image_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgImageGenerationBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks to the throw with id still naming the view that was not
    // found. For example, if only the placeholder is missing, the first four lookups pass and the
    // message names placeholder_cl_tools_generate_image_item.
    missingId: {
      id = ResourceIds.gray_line_tools_image_generation_item;
      View grayLineToolsImageGenerationItem = ViewBindings.findChildViewById(rootView, id);
      if (grayLineToolsImageGenerationItem == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_tools_generate_image_item;
      YSNetImageView iconImgToolsGenerateImageItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgToolsGenerateImageItem == null) {
        break missingId;
      }

      id = ResourceIds.loading_animation_img_tools_generate_image_item;
      AppCompatImageView loadingAnimationImgToolsGenerateImageItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationImgToolsGenerateImageItem == null) {
        break missingId;
      }

      id = ResourceIds.more_img_tools_generate_image_item;
      AppCompatImageView moreImgToolsGenerateImageItem = ViewBindings.findChildViewById(rootView, id);
      if (moreImgToolsGenerateImageItem == null) {
        break missingId;
      }

      id = ResourceIds.placeholder_cl_tools_generate_image_item;
      RelativeLayout placeholderClToolsGenerateImageItem = ViewBindings.findChildViewById(rootView, id);
      if (placeholderClToolsGenerateImageItem == null) {
        break missingId;
      }

      id = ResourceIds.tools_title_tools_image_generation_item;
      View toolsTitleToolsImageGenerationItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitleToolsImageGenerationItem == null) {
        break missingId;
      }
      // The title is found as a plain View and turned into its own binding before construction.
      ItemChatMsgToolsBinding binding_toolsTitleToolsImageGenerationItem = ItemChatMsgToolsBinding.bind(toolsTitleToolsImageGenerationItem);

      return new ItemChatMsgImageGenerationBinding((ConstraintLayout) rootView,
          grayLineToolsImageGenerationItem, iconImgToolsGenerateImageItem,
          loadingAnimationImgToolsGenerateImageItem, moreImgToolsGenerateImageItem,
          placeholderClToolsGenerateImageItem, binding_toolsTitleToolsImageGenerationItem);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
