/*
 * Wraps an inflated podcast-audio chat row and exposes its audio card, divider, icon, and its
 * time, title and waiting-message texts, plus a nested tool-title binding. The inflate overloads
 * lead to bind, which finds seven children in a fixed order. It wraps the title view in its own
 * binding as soon as that view is found, and builds the holder only when every lookup succeeds. A
 * missing child stops the sequence at once and is reported by its resource name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgGeneratePodcastAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView audioClToolsGeneratePodcastAudioItem;

  /**
   * Typed as a plain View, so only View members are available on it.
   */
  @NonNull
  public final View grayLineToolsGeneratePodcastAudioItem;

  @NonNull
  public final YSNetImageView iconImgToolsGeneratePodcastAudioItem;

  @NonNull
  public final AppCompatTextView timeTvToolsGeneratePodcastAudioItem;

  @NonNull
  public final AppCompatTextView titleTvToolsGeneratePodcastAudioItem;

  /**
   * Binding for the included title rather than its raw view.
   */
  @NonNull
  public final ItemChatMsgToolsBinding toolsTitleToolsGeneratePodcastAudioItem;

  @NonNull
  public final AppCompatTextView waiteMsgTvToolsGeneratePodcastAudioItem;

  /**
   * Reached only from bind, after all seven references are known to be non-null.
   */
  private ItemChatMsgGeneratePodcastAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView audioClToolsGeneratePodcastAudioItem,
      @NonNull View grayLineToolsGeneratePodcastAudioItem,
      @NonNull YSNetImageView iconImgToolsGeneratePodcastAudioItem,
      @NonNull AppCompatTextView timeTvToolsGeneratePodcastAudioItem,
      @NonNull AppCompatTextView titleTvToolsGeneratePodcastAudioItem,
      @NonNull ItemChatMsgToolsBinding toolsTitleToolsGeneratePodcastAudioItem,
      @NonNull AppCompatTextView waiteMsgTvToolsGeneratePodcastAudioItem) {
    this.rootView = rootView;
    this.audioClToolsGeneratePodcastAudioItem = audioClToolsGeneratePodcastAudioItem;
    this.grayLineToolsGeneratePodcastAudioItem = grayLineToolsGeneratePodcastAudioItem;
    this.iconImgToolsGeneratePodcastAudioItem = iconImgToolsGeneratePodcastAudioItem;
    this.timeTvToolsGeneratePodcastAudioItem = timeTvToolsGeneratePodcastAudioItem;
    this.titleTvToolsGeneratePodcastAudioItem = titleTvToolsGeneratePodcastAudioItem;
    this.toolsTitleToolsGeneratePodcastAudioItem = toolsTitleToolsGeneratePodcastAudioItem;
    this.waiteMsgTvToolsGeneratePodcastAudioItem = waiteMsgTvToolsGeneratePodcastAudioItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgGeneratePodcastAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgGeneratePodcastAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.item_chat_msg_generate_podcast_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgGeneratePodcastAudioBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can report which id failed.
    int id;
    // Breaking out of this block skips the return and reaches the throw, while a clean pass
    // returns the new holder.
    missingId: {
      id = ResourceIds.audio_cl_tools_generate_podcast_audio_item;
      CardView audioClToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioClToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }

      id = ResourceIds.gray_line_tools_generate_podcast_audio_item;
      View grayLineToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (grayLineToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_tools_generate_podcast_audio_item;
      YSNetImageView iconImgToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }

      id = ResourceIds.time_tv_tools_generate_podcast_audio_item;
      AppCompatTextView timeTvToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (timeTvToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_tools_generate_podcast_audio_item;
      AppCompatTextView titleTvToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }

      id = ResourceIds.tools_title_tools_generate_podcast_audio_item;
      View toolsTitleToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitleToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }
      // This runs before the waiteMsg lookup, so the nested binding is created even when that last
      // view then turns out to be missing and the call throws.
      ItemChatMsgToolsBinding binding_toolsTitleToolsGeneratePodcastAudioItem = ItemChatMsgToolsBinding.bind(toolsTitleToolsGeneratePodcastAudioItem);

      // This is the last lookup. If it fails, id holds this id, so a row lacking only this text
      // reports this resource in the message.
      id = ResourceIds.waite_msg_tv_tools_generate_podcast_audio_item;
      AppCompatTextView waiteMsgTvToolsGeneratePodcastAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (waiteMsgTvToolsGeneratePodcastAudioItem == null) {
        break missingId;
      }

      return new ItemChatMsgGeneratePodcastAudioBinding((ConstraintLayout) rootView,
          audioClToolsGeneratePodcastAudioItem, grayLineToolsGeneratePodcastAudioItem,
          iconImgToolsGeneratePodcastAudioItem, timeTvToolsGeneratePodcastAudioItem,
          titleTvToolsGeneratePodcastAudioItem, binding_toolsTitleToolsGeneratePodcastAudioItem,
          waiteMsgTvToolsGeneratePodcastAudioItem);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
