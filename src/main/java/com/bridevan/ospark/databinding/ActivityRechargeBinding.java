/*
 * Binds the activity_recharge layout to final fields: its ConstraintLayout root plus 26 children
 * found by id, so callers reach each view without repeated lookups. The two inflate overloads both
 * end in bind, and bind can also wrap a tree inflated elsewhere. bind resolves the ids one after
 * another. It either returns an instance with every field filled or throws naming the first id it
 * could not find, so no field of a constructed instance is null. Apart from these references the
 * class keeps no state, and getRoot returns the root the tree was bound to.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * Implements ViewBinding, whose one method is getRoot; the constructor is private, so bind is the
 * only way to obtain an instance.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's ActionBarView, so bind needs a descendant of that class, or a subclass,
   * under this id.
   */
  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ConstraintLayout annualClRechargeAct;

  @NonNull
  public final AppCompatTextView annualOffTvRechargeAct;

  @NonNull
  public final AppCompatTextView annualPriceTvRechargeAct;

  @NonNull
  public final AppCompatTextView annualPriceUnitTvRechargeAct;

  @NonNull
  public final AppCompatTextView annualTitleTvRechargeAct;

  @NonNull
  public final AppCompatTextView annualYearPriceTvRechargeAct;

  @NonNull
  public final AppCompatTextView annualYearTitleTvRechargeAct;

  /**
   * A ConstraintLayout Group is itself a View with an id, so bind finds it the same way as the
   * visible children.
   */
  @NonNull
  public final Group contentGroupRechargeAct;

  @NonNull
  public final AppCompatImageView headImgRechargeAct;

  @NonNull
  public final AppCompatTextView linkTvRechargeAct;

  /**
   * The binding only holds the ProgressBar; nothing in this class shows, hides or updates it.
   */
  @NonNull
  public final ProgressBar loadingRechargeAct;

  @NonNull
  public final ConstraintLayout mainClRechargeAct;

  @NonNull
  public final ConstraintLayout monthlyClRechargeAct;

  @NonNull
  public final AppCompatTextView monthlyPriceTvRechargeAct;

  @NonNull
  public final AppCompatTextView monthlyPriceUnitTvRechargeAct;

  @NonNull
  public final AppCompatTextView monthlyTitleTvRechargeAct;

  @NonNull
  public final ConstraintLayout privilegesClRechargeAct;

  @NonNull
  public final ConstraintLayout privilegesLlRechargeAct;

  /**
   * Only the reference is stored; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView privilegesRlvRechargeAct;

  @NonNull
  public final LinearLayout privilegesTableTitleRechargeAct;

  @NonNull
  public final AppCompatTextView privilegesTitleTvRechargeAct;

  @NonNull
  public final ConstraintLayout proHeadClRechargeAct;

  @NonNull
  public final AppCompatTextView proHeadTvRechargeAct;

  @NonNull
  public final AppCompatImageView proIconImgRechargeAct;

  @NonNull
  public final LinearLayout subscribeLlRechargeAct;

  /**
   * Stores each reference in parameter order. Many parameters share a type, so the argument list
   * in bind must keep this exact order: swapping two AppCompatTextView arguments would still
   * compile but put the wrong view in each field.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull ConstraintLayout annualClRechargeAct,
      @NonNull AppCompatTextView annualOffTvRechargeAct,
      @NonNull AppCompatTextView annualPriceTvRechargeAct,
      @NonNull AppCompatTextView annualPriceUnitTvRechargeAct,
      @NonNull AppCompatTextView annualTitleTvRechargeAct,
      @NonNull AppCompatTextView annualYearPriceTvRechargeAct,
      @NonNull AppCompatTextView annualYearTitleTvRechargeAct,
      @NonNull Group contentGroupRechargeAct, @NonNull AppCompatImageView headImgRechargeAct,
      @NonNull AppCompatTextView linkTvRechargeAct, @NonNull ProgressBar loadingRechargeAct,
      @NonNull ConstraintLayout mainClRechargeAct, @NonNull ConstraintLayout monthlyClRechargeAct,
      @NonNull AppCompatTextView monthlyPriceTvRechargeAct,
      @NonNull AppCompatTextView monthlyPriceUnitTvRechargeAct,
      @NonNull AppCompatTextView monthlyTitleTvRechargeAct,
      @NonNull ConstraintLayout privilegesClRechargeAct,
      @NonNull ConstraintLayout privilegesLlRechargeAct,
      @NonNull RecyclerView privilegesRlvRechargeAct,
      @NonNull LinearLayout privilegesTableTitleRechargeAct,
      @NonNull AppCompatTextView privilegesTitleTvRechargeAct,
      @NonNull ConstraintLayout proHeadClRechargeAct,
      @NonNull AppCompatTextView proHeadTvRechargeAct,
      @NonNull AppCompatImageView proIconImgRechargeAct,
      @NonNull LinearLayout subscribeLlRechargeAct) {
    // Assignments mirror the parameter list one for one, and every field is final, so the
    // references cannot change after construction.
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.annualClRechargeAct = annualClRechargeAct;
    this.annualOffTvRechargeAct = annualOffTvRechargeAct;
    this.annualPriceTvRechargeAct = annualPriceTvRechargeAct;
    this.annualPriceUnitTvRechargeAct = annualPriceUnitTvRechargeAct;
    this.annualTitleTvRechargeAct = annualTitleTvRechargeAct;
    this.annualYearPriceTvRechargeAct = annualYearPriceTvRechargeAct;
    this.annualYearTitleTvRechargeAct = annualYearTitleTvRechargeAct;
    this.contentGroupRechargeAct = contentGroupRechargeAct;
    this.headImgRechargeAct = headImgRechargeAct;
    this.linkTvRechargeAct = linkTvRechargeAct;
    this.loadingRechargeAct = loadingRechargeAct;
    this.mainClRechargeAct = mainClRechargeAct;
    this.monthlyClRechargeAct = monthlyClRechargeAct;
    this.monthlyPriceTvRechargeAct = monthlyPriceTvRechargeAct;
    this.monthlyPriceUnitTvRechargeAct = monthlyPriceUnitTvRechargeAct;
    this.monthlyTitleTvRechargeAct = monthlyTitleTvRechargeAct;
    this.privilegesClRechargeAct = privilegesClRechargeAct;
    this.privilegesLlRechargeAct = privilegesLlRechargeAct;
    this.privilegesRlvRechargeAct = privilegesRlvRechargeAct;
    this.privilegesTableTitleRechargeAct = privilegesTableTitleRechargeAct;
    this.privilegesTitleTvRechargeAct = privilegesTitleTvRechargeAct;
    this.proHeadClRechargeAct = proHeadClRechargeAct;
    this.proHeadTvRechargeAct = proHeadTvRechargeAct;
    this.proIconImgRechargeAct = proIconImgRechargeAct;
    this.subscribeLlRechargeAct = subscribeLlRechargeAct;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must place getRoot into a window or a
   * view tree itself.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_recharge and binds it; the returned binding's root is the inflated layout,
   * never parent.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams that suit
    // parent and still return the layout's own root, which is what bind expects; with true it
    // would return parent instead.
    View root = inflater.inflate(LayoutIds.activity_recharge, parent, false);
    // Attaching is done here rather than by the inflater for that reason, and it requires a
    // non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks one of the ids throws from here.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all 26 ids, whether inflated by
   * this class or elsewhere.
   */
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed, and later ids are never searched.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id; its generic result is cast to the declared type on assignment.
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.annual_cl_recharge_act;
      ConstraintLayout annualClRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualClRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.annual_off_tv_recharge_act;
      AppCompatTextView annualOffTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualOffTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.annual_price_tv_recharge_act;
      AppCompatTextView annualPriceTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualPriceTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.annual_price_unit_tv_recharge_act;
      AppCompatTextView annualPriceUnitTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualPriceUnitTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.annual_title_tv_recharge_act;
      AppCompatTextView annualTitleTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualTitleTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.annual_year_price_tv_recharge_act;
      AppCompatTextView annualYearPriceTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualYearPriceTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.annual_year_title_tv_recharge_act;
      AppCompatTextView annualYearTitleTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (annualYearTitleTvRechargeAct == null) {
        break missingId;
      }

      // If this lookup fails, id is left equal to content_group_recharge_act, so the message names
      // that group and not an earlier or later view.
      id = ResourceIds.content_group_recharge_act;
      Group contentGroupRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (contentGroupRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.head_img_recharge_act;
      AppCompatImageView headImgRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (headImgRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.link_tv_recharge_act;
      AppCompatTextView linkTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (linkTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.loading_recharge_act;
      ProgressBar loadingRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (loadingRechargeAct == null) {
        break missingId;
      }

      // Found by id like the rest, so it is a descendant distinct from the root held in rootView.
      id = ResourceIds.main_cl_recharge_act;
      ConstraintLayout mainClRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (mainClRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.monthly_cl_recharge_act;
      ConstraintLayout monthlyClRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (monthlyClRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.monthly_price_tv_recharge_act;
      AppCompatTextView monthlyPriceTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.monthly_price_unit_tv_recharge_act;
      AppCompatTextView monthlyPriceUnitTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceUnitTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.monthly_title_tv_recharge_act;
      AppCompatTextView monthlyTitleTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTitleTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.privileges_cl_recharge_act;
      ConstraintLayout privilegesClRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (privilegesClRechargeAct == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout to match the field type; a view of another class under
      // this id throws ClassCastException on this line rather than breaking out of the block.
      id = ResourceIds.privileges_ll_recharge_act;
      ConstraintLayout privilegesLlRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (privilegesLlRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.privileges_rlv_recharge_act;
      RecyclerView privilegesRlvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (privilegesRlvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.privileges_table_title_recharge_act;
      LinearLayout privilegesTableTitleRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (privilegesTableTitleRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.privileges_title_tv_recharge_act;
      AppCompatTextView privilegesTitleTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (privilegesTitleTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.pro_head_cl_recharge_act;
      ConstraintLayout proHeadClRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (proHeadClRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.pro_head_tv_recharge_act;
      AppCompatTextView proHeadTvRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (proHeadTvRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.pro_icon_img_recharge_act;
      AppCompatImageView proIconImgRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (proIconImgRechargeAct == null) {
        break missingId;
      }

      id = ResourceIds.subscribe_ll_recharge_act;
      LinearLayout subscribeLlRechargeAct = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLlRechargeAct == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, actionBarView,
          annualClRechargeAct, annualOffTvRechargeAct, annualPriceTvRechargeAct,
          annualPriceUnitTvRechargeAct, annualTitleTvRechargeAct, annualYearPriceTvRechargeAct,
          annualYearTitleTvRechargeAct, contentGroupRechargeAct, headImgRechargeAct,
          linkTvRechargeAct, loadingRechargeAct, mainClRechargeAct, monthlyClRechargeAct,
          monthlyPriceTvRechargeAct, monthlyPriceUnitTvRechargeAct, monthlyTitleTvRechargeAct,
          privilegesClRechargeAct, privilegesLlRechargeAct, privilegesRlvRechargeAct,
          privilegesTableTitleRechargeAct, privilegesTitleTvRechargeAct, proHeadClRechargeAct,
          proHeadTvRechargeAct, proIconImgRechargeAct, subscribeLlRechargeAct);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, of the form
    // package:id/entry, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null because the result is declared @NonNull; the message is the
    // fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
