/*
 * Binds the views of the LayoutIds.activity_ime_guide layout to typed final fields, so callers
 * reach each child without their own findViewById calls. A caller can inflate the layout through
 * either inflate method, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up every required child under the root in a fixed order and builds the object
 * only when all of them are found. The first absent child aborts with a NullPointerException
 * naming its resource. Once built, the object holds no changeable state: every field is final and
 * set once by the private constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import com.bridevan.ospark.common.ActionBarView;

/**
 * Instances come only from bind, because the constructor is private. The view returned by getRoot
 * is the same object as the public field main.
 */
public final class ActivityImeGuideBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is private and reached through getRoot;
   * the public field main points at the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ActionBarView is a project class from com.bridevan.ospark.common. bind checks only that a
   * child with this id exists under the root and can be cast to that class.
   */
  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final AppCompatButton guideActionBtnIMEGuideAct;

  @NonNull
  public final ConstraintLayout guideContainerClIMEGuideAct;

  @NonNull
  public final AppCompatTextView helpsTvIMEGuideAct;

  @NonNull
  public final ConstraintLayout infoClIMEGuideAct;

  /**
   * Not looked up: bind assigns the root view itself here. Code that uses main and code that uses
   * getRoot therefore act on the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout proClIMEGuideAct;

  @NonNull
  public final AppCompatTextView proDesTvIMEGuideAct;

  @NonNull
  public final AppCompatImageView proStatusImgIMEGuideAct;

  @NonNull
  public final AppCompatTextView proTitleTvIMEGuideAct;

  @NonNull
  public final ConstraintLayout statisticsClIMEGuideAct;

  @NonNull
  public final AppCompatTextView step1DesTvIMEGuideAct;

  /**
   * A ConstraintLayout Group is a helper rather than a container: visibility set on it is applied
   * to every view it references by id. The same holds for the step 2 and step 3 groups.
   */
  @NonNull
  public final Group step1GroupIMEGuideAct;

  @NonNull
  public final AppCompatImageView step1ImgIMEGuideAct;

  @NonNull
  public final AppCompatImageView step1IvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step1LabelTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step1TitleTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step2DesTvIMEGuideAct;

  @NonNull
  public final Group step2GroupIMEGuideAct;

  @NonNull
  public final AppCompatImageView step2ImgIMEGuideAct;

  @NonNull
  public final AppCompatImageView step2IvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step2LabelTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step2TitleTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step3DesTvIMEGuideAct;

  @NonNull
  public final Group step3GroupIMEGuideAct;

  @NonNull
  public final AppCompatImageView step3ImgIMEGuideAct;

  @NonNull
  public final AppCompatImageView step3IvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step3LabelTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView step3TitleTvIMEGuideAct;

  /**
   * The only LinearLayout in this binding. Changing its class in the layout means changing this
   * type, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final LinearLayout stepIndicatorLlIMEGuideAct;

  @NonNull
  public final ConstraintLayout stepTipsLlIMEGuideAct;

  @NonNull
  public final ConstraintLayout timeClIMEGuideAct;

  @NonNull
  public final AppCompatTextView timeCountTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView timeTitleTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView timeUnitTvIMEGuideAct;

  @NonNull
  public final ConstraintLayout totalClIMEGuideAct;

  @NonNull
  public final AppCompatTextView totalCountTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView totalTitleTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView totalUnitTvIMEGuideAct;

  @NonNull
  public final ConstraintLayout tutorialClIMEGuideAct;

  @NonNull
  public final ConstraintLayout wordsClIMEGuideAct;

  @NonNull
  public final AppCompatTextView wordsCountTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView wordsTitleTvIMEGuideAct;

  @NonNull
  public final AppCompatTextView wordsUnitTvIMEGuideAct;

  /**
   * Only bind calls this constructor, and each argument goes to the field of the same name. The
   * parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, such as the long runs of AppCompatTextView and ConstraintLayout, so a swap would
   * still compile and quietly bind the wrong view to a field.
   */
  private ActivityImeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull AppCompatButton guideActionBtnIMEGuideAct,
      @NonNull ConstraintLayout guideContainerClIMEGuideAct,
      @NonNull AppCompatTextView helpsTvIMEGuideAct, @NonNull ConstraintLayout infoClIMEGuideAct,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout proClIMEGuideAct,
      @NonNull AppCompatTextView proDesTvIMEGuideAct,
      @NonNull AppCompatImageView proStatusImgIMEGuideAct,
      @NonNull AppCompatTextView proTitleTvIMEGuideAct,
      @NonNull ConstraintLayout statisticsClIMEGuideAct,
      @NonNull AppCompatTextView step1DesTvIMEGuideAct, @NonNull Group step1GroupIMEGuideAct,
      @NonNull AppCompatImageView step1ImgIMEGuideAct, @NonNull AppCompatImageView step1IvIMEGuideAct,
      @NonNull AppCompatTextView step1LabelTvIMEGuideAct,
      @NonNull AppCompatTextView step1TitleTvIMEGuideAct,
      @NonNull AppCompatTextView step2DesTvIMEGuideAct, @NonNull Group step2GroupIMEGuideAct,
      @NonNull AppCompatImageView step2ImgIMEGuideAct, @NonNull AppCompatImageView step2IvIMEGuideAct,
      @NonNull AppCompatTextView step2LabelTvIMEGuideAct,
      @NonNull AppCompatTextView step2TitleTvIMEGuideAct,
      @NonNull AppCompatTextView step3DesTvIMEGuideAct, @NonNull Group step3GroupIMEGuideAct,
      @NonNull AppCompatImageView step3ImgIMEGuideAct, @NonNull AppCompatImageView step3IvIMEGuideAct,
      @NonNull AppCompatTextView step3LabelTvIMEGuideAct,
      @NonNull AppCompatTextView step3TitleTvIMEGuideAct,
      @NonNull LinearLayout stepIndicatorLlIMEGuideAct,
      @NonNull ConstraintLayout stepTipsLlIMEGuideAct, @NonNull ConstraintLayout timeClIMEGuideAct,
      @NonNull AppCompatTextView timeCountTvIMEGuideAct,
      @NonNull AppCompatTextView timeTitleTvIMEGuideAct,
      @NonNull AppCompatTextView timeUnitTvIMEGuideAct,
      @NonNull ConstraintLayout totalClIMEGuideAct,
      @NonNull AppCompatTextView totalCountTvIMEGuideAct,
      @NonNull AppCompatTextView totalTitleTvIMEGuideAct,
      @NonNull AppCompatTextView totalUnitTvIMEGuideAct,
      @NonNull ConstraintLayout tutorialClIMEGuideAct,
      @NonNull ConstraintLayout wordsClIMEGuideAct,
      @NonNull AppCompatTextView wordsCountTvIMEGuideAct,
      @NonNull AppCompatTextView wordsTitleTvIMEGuideAct,
      @NonNull AppCompatTextView wordsUnitTvIMEGuideAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.guideActionBtnIMEGuideAct = guideActionBtnIMEGuideAct;
    this.guideContainerClIMEGuideAct = guideContainerClIMEGuideAct;
    this.helpsTvIMEGuideAct = helpsTvIMEGuideAct;
    this.infoClIMEGuideAct = infoClIMEGuideAct;
    this.main = main;
    this.proClIMEGuideAct = proClIMEGuideAct;
    this.proDesTvIMEGuideAct = proDesTvIMEGuideAct;
    this.proStatusImgIMEGuideAct = proStatusImgIMEGuideAct;
    this.proTitleTvIMEGuideAct = proTitleTvIMEGuideAct;
    this.statisticsClIMEGuideAct = statisticsClIMEGuideAct;
    this.step1DesTvIMEGuideAct = step1DesTvIMEGuideAct;
    this.step1GroupIMEGuideAct = step1GroupIMEGuideAct;
    this.step1ImgIMEGuideAct = step1ImgIMEGuideAct;
    this.step1IvIMEGuideAct = step1IvIMEGuideAct;
    this.step1LabelTvIMEGuideAct = step1LabelTvIMEGuideAct;
    this.step1TitleTvIMEGuideAct = step1TitleTvIMEGuideAct;
    this.step2DesTvIMEGuideAct = step2DesTvIMEGuideAct;
    this.step2GroupIMEGuideAct = step2GroupIMEGuideAct;
    this.step2ImgIMEGuideAct = step2ImgIMEGuideAct;
    this.step2IvIMEGuideAct = step2IvIMEGuideAct;
    this.step2LabelTvIMEGuideAct = step2LabelTvIMEGuideAct;
    this.step2TitleTvIMEGuideAct = step2TitleTvIMEGuideAct;
    this.step3DesTvIMEGuideAct = step3DesTvIMEGuideAct;
    this.step3GroupIMEGuideAct = step3GroupIMEGuideAct;
    this.step3ImgIMEGuideAct = step3ImgIMEGuideAct;
    this.step3IvIMEGuideAct = step3IvIMEGuideAct;
    this.step3LabelTvIMEGuideAct = step3LabelTvIMEGuideAct;
    this.step3TitleTvIMEGuideAct = step3TitleTvIMEGuideAct;
    this.stepIndicatorLlIMEGuideAct = stepIndicatorLlIMEGuideAct;
    this.stepTipsLlIMEGuideAct = stepTipsLlIMEGuideAct;
    this.timeClIMEGuideAct = timeClIMEGuideAct;
    this.timeCountTvIMEGuideAct = timeCountTvIMEGuideAct;
    this.timeTitleTvIMEGuideAct = timeTitleTvIMEGuideAct;
    this.timeUnitTvIMEGuideAct = timeUnitTvIMEGuideAct;
    this.totalClIMEGuideAct = totalClIMEGuideAct;
    this.totalCountTvIMEGuideAct = totalCountTvIMEGuideAct;
    this.totalTitleTvIMEGuideAct = totalTitleTvIMEGuideAct;
    this.totalUnitTvIMEGuideAct = totalUnitTvIMEGuideAct;
    this.tutorialClIMEGuideAct = tutorialClIMEGuideAct;
    this.wordsClIMEGuideAct = wordsClIMEGuideAct;
    this.wordsCountTvIMEGuideAct = wordsCountTvIMEGuideAct;
    this.wordsTitleTvIMEGuideAct = wordsTitleTvIMEGuideAct;
    this.wordsUnitTvIMEGuideAct = wordsUnitTvIMEGuideAct;
  }

  /**
   * Required by ViewBinding. It returns the exact view given to bind, so it is identical to main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams for the root. The
   * root's layout attributes therefore take effect only once the caller adds the view to a
   * container.
   */
  @NonNull
  public static ActivityImeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to build fitting LayoutParams for the root;
   * attaching happens separately below. A true attachToParent needs a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityImeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. bind needs that root to search for the children.
    View root = inflater.inflate(LayoutIds.activity_ime_guide, parent, false);
    // Adding the view after inflation attaches it as parent's last child, as attachToRoot=true
    // would, while keeping root as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root, not only on one from inflate. rootView must be a
   * ConstraintLayout; otherwise the cast for main throws ClassCastException, which happens only
   * after the first five lookups succeed. Each lookup result is cast to its declared local type,
   * so a child with the right id but another view class also throws ClassCastException rather than
   * the NullPointerException below.
   */
  @NonNull
  public static ActivityImeGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets each failed check skip the return by breaking out. id keeps the last
    // id tried, which is the one that was not found, and the code after the block turns it into
    // the error message.
    missingId: {
      id = ResourceIds.action_bar_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when no such view has the id.
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.guide_action_btn_IMEGuideAct;
      AppCompatButton guideActionBtnIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (guideActionBtnIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.guide_container_cl_IMEGuideAct;
      ConstraintLayout guideContainerClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (guideContainerClIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.helps_tv_IMEGuideAct;
      AppCompatTextView helpsTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (helpsTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.info_cl_IMEGuideAct;
      ConstraintLayout infoClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (infoClIMEGuideAct == null) {
        break missingId;
      }

      // main is the root view itself, so it needs no lookup and cannot be missing.
      // findChildViewById would not find the root in any case, because it searches only below it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume in the constructor's parameter order, so when several children are absent,
      // the one named in the error is the earliest in that order.
      id = ResourceIds.pro_cl_IMEGuideAct;
      ConstraintLayout proClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (proClIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.pro_des_tv_IMEGuideAct;
      AppCompatTextView proDesTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (proDesTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.pro_status_img_IMEGuideAct;
      AppCompatImageView proStatusImgIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (proStatusImgIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.pro_title_tv_IMEGuideAct;
      AppCompatTextView proTitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (proTitleTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.statistics_cl_IMEGuideAct;
      ConstraintLayout statisticsClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (statisticsClIMEGuideAct == null) {
        break missingId;
      }

      // Steps 1, 2 and 3 each repeat the same six lookups with the same id pattern and types: one
      // Group, two AppCompatImageView and three AppCompatTextView. A change to one step's views
      // usually has to be repeated in the other two.
      id = ResourceIds.step_1_des_tv_IMEGuideAct;
      AppCompatTextView step1DesTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step1DesTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_1_group_IMEGuideAct;
      // The Group helper still needs its id present under the root like any drawn child, or bind
      // fails here.
      Group step1GroupIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step1GroupIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_1_img_IMEGuideAct;
      AppCompatImageView step1ImgIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step1ImgIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_1_iv_IMEGuideAct;
      AppCompatImageView step1IvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step1IvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_1_label_tv_IMEGuideAct;
      AppCompatTextView step1LabelTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step1LabelTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_1_title_tv_IMEGuideAct;
      AppCompatTextView step1TitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step1TitleTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_2_des_tv_IMEGuideAct;
      AppCompatTextView step2DesTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step2DesTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_2_group_IMEGuideAct;
      Group step2GroupIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step2GroupIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_2_img_IMEGuideAct;
      AppCompatImageView step2ImgIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step2ImgIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_2_iv_IMEGuideAct;
      AppCompatImageView step2IvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step2IvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_2_label_tv_IMEGuideAct;
      AppCompatTextView step2LabelTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step2LabelTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_2_title_tv_IMEGuideAct;
      AppCompatTextView step2TitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step2TitleTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_3_des_tv_IMEGuideAct;
      AppCompatTextView step3DesTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step3DesTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_3_group_IMEGuideAct;
      Group step3GroupIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step3GroupIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_3_img_IMEGuideAct;
      AppCompatImageView step3ImgIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step3ImgIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_3_iv_IMEGuideAct;
      AppCompatImageView step3IvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step3IvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_3_label_tv_IMEGuideAct;
      AppCompatTextView step3LabelTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step3LabelTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_3_title_tv_IMEGuideAct;
      AppCompatTextView step3TitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (step3TitleTvIMEGuideAct == null) {
        break missingId;
      }

      // The only view looked up as LinearLayout; a different class under this id ends in
      // ClassCastException.
      id = ResourceIds.step_indicator_ll_IMEGuideAct;
      LinearLayout stepIndicatorLlIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorLlIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.step_tips_ll_IMEGuideAct;
      ConstraintLayout stepTipsLlIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (stepTipsLlIMEGuideAct == null) {
        break missingId;
      }

      // The time, total and words blocks each repeat four lookups in the same order: one
      // ConstraintLayout followed by three AppCompatTextView.
      id = ResourceIds.time_cl_IMEGuideAct;
      ConstraintLayout timeClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (timeClIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.time_count_tv_IMEGuideAct;
      AppCompatTextView timeCountTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (timeCountTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.time_title_tv_IMEGuideAct;
      AppCompatTextView timeTitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.time_unit_tv_IMEGuideAct;
      AppCompatTextView timeUnitTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (timeUnitTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.total_cl_IMEGuideAct;
      ConstraintLayout totalClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (totalClIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.total_count_tv_IMEGuideAct;
      AppCompatTextView totalCountTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.total_title_tv_IMEGuideAct;
      AppCompatTextView totalTitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.total_unit_tv_IMEGuideAct;
      AppCompatTextView totalUnitTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.tutorial_cl_IMEGuideAct;
      ConstraintLayout tutorialClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (tutorialClIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.words_cl_IMEGuideAct;
      ConstraintLayout wordsClIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (wordsClIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.words_count_tv_IMEGuideAct;
      AppCompatTextView wordsCountTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (wordsCountTvIMEGuideAct == null) {
        break missingId;
      }

      id = ResourceIds.words_title_tv_IMEGuideAct;
      AppCompatTextView wordsTitleTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (wordsTitleTvIMEGuideAct == null) {
        break missingId;
      }

      // Getting past this check means all 43 lookups succeeded. Together with main, that gives the
      // 44 public fields.
      id = ResourceIds.words_unit_tv_IMEGuideAct;
      AppCompatTextView wordsUnitTvIMEGuideAct = ViewBindings.findChildViewById(rootView, id);
      if (wordsUnitTvIMEGuideAct == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through main, so both fields refer to
      // the same object. The argument order mirrors the constructor's parameter list.
      return new ActivityImeGuideBinding((ConstraintLayout) rootView, actionBarView,
          guideActionBtnIMEGuideAct, guideContainerClIMEGuideAct, helpsTvIMEGuideAct, infoClIMEGuideAct,
          main, proClIMEGuideAct, proDesTvIMEGuideAct, proStatusImgIMEGuideAct, proTitleTvIMEGuideAct,
          statisticsClIMEGuideAct, step1DesTvIMEGuideAct, step1GroupIMEGuideAct, step1ImgIMEGuideAct,
          step1IvIMEGuideAct, step1LabelTvIMEGuideAct, step1TitleTvIMEGuideAct, step2DesTvIMEGuideAct,
          step2GroupIMEGuideAct, step2ImgIMEGuideAct, step2IvIMEGuideAct, step2LabelTvIMEGuideAct,
          step2TitleTvIMEGuideAct, step3DesTvIMEGuideAct, step3GroupIMEGuideAct, step3ImgIMEGuideAct,
          step3IvIMEGuideAct, step3LabelTvIMEGuideAct, step3TitleTvIMEGuideAct,
          stepIndicatorLlIMEGuideAct, stepTipsLlIMEGuideAct, timeClIMEGuideAct, timeCountTvIMEGuideAct,
          timeTitleTvIMEGuideAct, timeUnitTvIMEGuideAct, totalClIMEGuideAct, totalCountTvIMEGuideAct,
          totalTitleTvIMEGuideAct, totalUnitTvIMEGuideAct, tutorialClIMEGuideAct, wordsClIMEGuideAct,
          wordsCountTvIMEGuideAct, wordsTitleTvIMEGuideAct, wordsUnitTvIMEGuideAct);
    }
    // Reached only through a break. getResourceName turns the failed id into package:type/entry
    // form. For example, if the first four lookups succeed and helps_tv_IMEGuideAct is absent, the
    // name ends in id/helps_tv_IMEGuideAct. The local missingId does not clash with the label of
    // the same name, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need not catch it. It signals that
    // the inflated layout does not match the views this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
