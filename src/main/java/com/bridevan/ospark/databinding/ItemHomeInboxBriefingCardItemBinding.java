/*
 * Binds the home inbox briefing card, whose root is a BlurEffectView, to six typed child views: an
 * icon, a count, an info row, a title and two texts for the no-data case. Both inflate methods end
 * in bind, which looks up each child by id in field order and throws a NullPointerException naming
 * the first missing one. Both the data and no-data views must exist in the layout for bind to
 * succeed, whichever state the card later shows.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSImageView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeInboxBriefingCardItemBinding implements ViewBinding {
  /**
   * Typed as BlurEffectView, so the layout's root element must be that class for the cast in bind
   * to succeed.
   */
  @NonNull
  private final BlurEffectView rootView;

  /**
   * YSImageView here, where the email cards use YSNetImageView; the lookup type must match the
   * view declared in the layout.
   */
  @NonNull
  public final YSImageView inboxIconImgHomeHeaderItem;

  @NonNull
  public final AppCompatTextView inboxImportantCountImgHomeHeaderItem;

  @NonNull
  public final LinearLayout inboxInfoLlHomeHeaderItem;

  @NonNull
  public final AppCompatTextView inboxTitleTvHomeHeaderItem;

  /**
   * The no-data views are required like the others, so the binding fails if either is left out of
   * the layout.
   */
  @NonNull
  public final AppCompatTextView noDataDesTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView noDataTitleTvHomeHeaderItem;

  /**
   * Stores all seven references once; the constructor is private, so only bind can supply them.
   */
  private ItemHomeInboxBriefingCardItemBinding(@NonNull BlurEffectView rootView,
      @NonNull YSImageView inboxIconImgHomeHeaderItem,
      @NonNull AppCompatTextView inboxImportantCountImgHomeHeaderItem,
      @NonNull LinearLayout inboxInfoLlHomeHeaderItem,
      @NonNull AppCompatTextView inboxTitleTvHomeHeaderItem,
      @NonNull AppCompatTextView noDataDesTvHomeHeaderItem,
      @NonNull AppCompatTextView noDataTitleTvHomeHeaderItem) {
    this.rootView = rootView;
    this.inboxIconImgHomeHeaderItem = inboxIconImgHomeHeaderItem;
    this.inboxImportantCountImgHomeHeaderItem = inboxImportantCountImgHomeHeaderItem;
    this.inboxInfoLlHomeHeaderItem = inboxInfoLlHomeHeaderItem;
    this.inboxTitleTvHomeHeaderItem = inboxTitleTvHomeHeaderItem;
    this.noDataDesTvHomeHeaderItem = noDataDesTvHomeHeaderItem;
    this.noDataTitleTvHomeHeaderItem = noDataTitleTvHomeHeaderItem;
  }

  /**
   * Returns the BlurEffectView root, so callers get that type without a cast.
   */
  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInboxBriefingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the root's LayoutParams; attachToParent adds the root to it after inflation
   * and before the binding is built.
   */
  @NonNull
  public static ItemHomeInboxBriefingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_inbox_briefing_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in field order; a missing inbox_info_ll_home_header_item, for example, stops
   * after two successful lookups and is the id named in the error.
   */
  @NonNull
  public static ItemHomeInboxBriefingCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ResourceIds.inbox_icon_img_home_header_item;
      YSImageView inboxIconImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (inboxIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.inbox_important_count_img_home_header_item;
      AppCompatTextView inboxImportantCountImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (inboxImportantCountImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.inbox_info_ll_home_header_item;
      LinearLayout inboxInfoLlHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (inboxInfoLlHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.inbox_title_tv_home_header_item;
      AppCompatTextView inboxTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (inboxTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.no_data_des_tv_home_header_item;
      AppCompatTextView noDataDesTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (noDataDesTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.no_data_title_tv_home_header_item;
      AppCompatTextView noDataTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass; a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new ItemHomeInboxBriefingCardItemBinding((BlurEffectView) rootView,
          inboxIconImgHomeHeaderItem, inboxImportantCountImgHomeHeaderItem, inboxInfoLlHomeHeaderItem,
          inboxTitleTvHomeHeaderItem, noDataDesTvHomeHeaderItem, noDataTitleTvHomeHeaderItem);
    }
    // Needs the root's resources to turn the int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
