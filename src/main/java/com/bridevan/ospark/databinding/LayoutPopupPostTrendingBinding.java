/*
 * Binds the post trending popup layout: a ConstraintLayout root, a title text view, a
 * SwitchCompat, and six LinearLayout rows found by id. Both inflate overloads inflate the layout
 * resource and pass the root to bind, which checks the eight children in a fixed order. A binding
 * exists only if every child was found and the root is a ConstraintLayout; otherwise an exception
 * names the first failing id. The fields are final references into one view tree, so any click
 * listeners or switch state are attached by the caller through them.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class LayoutPopupPostTrendingBinding implements ViewBinding {
  /**
   * Not public; callers reach the root through getRoot, which keeps the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout copyLlPostTrendingPop;

  @NonNull
  public final LinearLayout facebookLlPostTrendingPop;

  @NonNull
  public final LinearLayout moreLlPostTrendingPop;

  @NonNull
  public final LinearLayout smsLlPostTrendingPop;

  /**
   * The one non-row control in this layout; its element must be a SwitchCompat or a subclass of it
   * for the lookup to return it.
   */
  @NonNull
  public final SwitchCompat switchPostTrendingPop;

  @NonNull
  public final LinearLayout telegramLlPostTrendingPop;

  @NonNull
  public final AppCompatTextView titleTvPostTrendingPop;

  @NonNull
  public final LinearLayout xLlPostTrendingPop;

  /**
   * Called only from bind once all eight children are confirmed non-null.
   */
  private LayoutPopupPostTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout copyLlPostTrendingPop,
      @NonNull LinearLayout facebookLlPostTrendingPop,
      @NonNull LinearLayout moreLlPostTrendingPop, @NonNull LinearLayout smsLlPostTrendingPop,
      @NonNull SwitchCompat switchPostTrendingPop,
      @NonNull LinearLayout telegramLlPostTrendingPop,
      @NonNull AppCompatTextView titleTvPostTrendingPop, @NonNull LinearLayout xLlPostTrendingPop) {
    this.rootView = rootView;
    this.copyLlPostTrendingPop = copyLlPostTrendingPop;
    this.facebookLlPostTrendingPop = facebookLlPostTrendingPop;
    this.moreLlPostTrendingPop = moreLlPostTrendingPop;
    this.smsLlPostTrendingPop = smsLlPostTrendingPop;
    this.switchPostTrendingPop = switchPostTrendingPop;
    this.telegramLlPostTrendingPop = telegramLlPostTrendingPop;
    this.titleTvPostTrendingPop = titleTvPostTrendingPop;
    this.xLlPostTrendingPop = xLlPostTrendingPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupPostTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupPostTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and never lets inflate attach, so the returned view is
    // always the layout root. Attaching to a null parent throws when addView is called.
    View root = inflater.inflate(LayoutIds.layout_popup_post_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupPostTrendingBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up so the exception can report it after an early exit.
    int id;
    // The checks follow the fields' order, copy through x. If both the sms row and the switch were
    // missing, only the sms id would be reported, because its lookup breaks out of the block
    // first.
    missingId: {
      id = ResourceIds.copy_ll_post_trending_pop;
      LinearLayout copyLlPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (copyLlPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.facebook_ll_post_trending_pop;
      LinearLayout facebookLlPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (facebookLlPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.more_ll_post_trending_pop;
      LinearLayout moreLlPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (moreLlPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.sms_ll_post_trending_pop;
      LinearLayout smsLlPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (smsLlPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.switch_post_trending_pop;
      SwitchCompat switchPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (switchPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.telegram_ll_post_trending_pop;
      LinearLayout telegramLlPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (telegramLlPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_post_trending_pop;
      AppCompatTextView titleTvPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (titleTvPostTrendingPop == null) {
        break missingId;
      }

      id = ResourceIds.x_ll_post_trending_pop;
      LinearLayout xLlPostTrendingPop = ViewBindings.findChildViewById(rootView, id);
      if (xLlPostTrendingPop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast expects the layout root to be a
      // ConstraintLayout.
      return new LayoutPopupPostTrendingBinding((ConstraintLayout) rootView,
          copyLlPostTrendingPop, facebookLlPostTrendingPop, moreLlPostTrendingPop,
          smsLlPostTrendingPop, switchPostTrendingPop, telegramLlPostTrendingPop,
          titleTvPostTrendingPop, xLlPostTrendingPop);
    }
    // Builds a readable package:type/entry name from the failing numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
