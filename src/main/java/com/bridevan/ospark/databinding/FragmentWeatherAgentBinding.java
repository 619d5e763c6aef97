/*
 * Wraps the inflated weather layout so callers get typed references to its views instead of
 * looking them up by id. The inflate overloads build the view tree and hand it to bind. bind
 * resolves each required child by id, wraps four sections in LayoutWeatherStateBinding objects,
 * and builds the instance through the private constructor. All references are final and fixed at
 * bind time, so one instance mirrors one view tree for its lifetime. A missing child ends bind
 * with a NullPointerException naming that id, so a partly filled instance is never returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.common.markdown.MarkDownView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

/**
 * Holds one reference per bound view, each filled once in the constructor and never reassigned
 * afterwards.
 */
public final class FragmentWeatherAgentBinding implements ViewBinding {
  /**
   * The top of the tree, and the very same object as rootLlWeatherAgentAct, because bind passes
   * the cast root for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final View conditionLineWeatherAgentAct;

  @NonNull
  public final AppCompatTextView conditionTvWeatherAgentAct;

  @NonNull
  public final RecyclerView dailyTempRlvWeatherAgentAct;

  /**
   * The humidity, pressure, UV index and wind fields hold nested bindings rather than raw views,
   * so callers reach the inner views of each section through LayoutWeatherStateBinding's own
   * fields.
   */
  @NonNull
  public final LayoutWeatherStateBinding humidityLayoutWeatherAgentAct;

  @NonNull
  public final NestedScrollView nslvWeatherAgentAct;

  @NonNull
  public final LayoutWeatherStateBinding pressureLayoutWeatherAgentAct;

  @NonNull
  public final LinearLayout recommendLlWeatherAgentAct;

  /**
   * Not found as a child: bind casts the root view itself into this field, so it is
   * interchangeable with getRoot().
   */
  @NonNull
  public final LinearLayout rootLlWeatherAgentAct;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutWeatherAgentAct;

  @NonNull
  public final AppCompatTextView temperatureRangTvWeatherAgentAct;

  @NonNull
  public final AppCompatTextView temperatureTvWeatherAgentAct;

  @NonNull
  public final AppCompatButton tipsBtnTvWeatherAgentAct;

  @NonNull
  public final MarkDownView tipsContentTvWeatherAgentAct;

  @NonNull
  public final AppCompatImageView tipsIconImgWeatherAgentAct;

  @NonNull
  public final ConstraintLayout tipsLlWeatherAgentAct;

  @NonNull
  public final AppCompatTextView tipsTitleTvWeatherAgentAct;

  @NonNull
  public final LayoutWeatherStateBinding uvIndexLayoutWeatherAgentAct;

  @NonNull
  public final AppCompatImageView weatherIconImgWeatherAgentAct;

  @NonNull
  public final LayoutWeatherStateBinding windLayoutWeatherAgentAct;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument exists;
   * the arguments are stored as given without further checks.
   */
  private FragmentWeatherAgentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull View conditionLineWeatherAgentAct,
      @NonNull AppCompatTextView conditionTvWeatherAgentAct,
      @NonNull RecyclerView dailyTempRlvWeatherAgentAct,
      @NonNull LayoutWeatherStateBinding humidityLayoutWeatherAgentAct,
      @NonNull NestedScrollView nslvWeatherAgentAct,
      @NonNull LayoutWeatherStateBinding pressureLayoutWeatherAgentAct,
      @NonNull LinearLayout recommendLlWeatherAgentAct, @NonNull LinearLayout rootLlWeatherAgentAct,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutWeatherAgentAct,
      @NonNull AppCompatTextView temperatureRangTvWeatherAgentAct,
      @NonNull AppCompatTextView temperatureTvWeatherAgentAct,
      @NonNull AppCompatButton tipsBtnTvWeatherAgentAct,
      @NonNull MarkDownView tipsContentTvWeatherAgentAct,
      @NonNull AppCompatImageView tipsIconImgWeatherAgentAct,
      @NonNull ConstraintLayout tipsLlWeatherAgentAct, @NonNull AppCompatTextView tipsTitleTvWeatherAgentAct,
      @NonNull LayoutWeatherStateBinding uvIndexLayoutWeatherAgentAct,
      @NonNull AppCompatImageView weatherIconImgWeatherAgentAct,
      @NonNull LayoutWeatherStateBinding windLayoutWeatherAgentAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.conditionLineWeatherAgentAct = conditionLineWeatherAgentAct;
    this.conditionTvWeatherAgentAct = conditionTvWeatherAgentAct;
    this.dailyTempRlvWeatherAgentAct = dailyTempRlvWeatherAgentAct;
    this.humidityLayoutWeatherAgentAct = humidityLayoutWeatherAgentAct;
    this.nslvWeatherAgentAct = nslvWeatherAgentAct;
    this.pressureLayoutWeatherAgentAct = pressureLayoutWeatherAgentAct;
    this.recommendLlWeatherAgentAct = recommendLlWeatherAgentAct;
    this.rootLlWeatherAgentAct = rootLlWeatherAgentAct;
    this.swipeRefreshLayoutWeatherAgentAct = swipeRefreshLayoutWeatherAgentAct;
    this.temperatureRangTvWeatherAgentAct = temperatureRangTvWeatherAgentAct;
    this.temperatureTvWeatherAgentAct = temperatureTvWeatherAgentAct;
    this.tipsBtnTvWeatherAgentAct = tipsBtnTvWeatherAgentAct;
    this.tipsContentTvWeatherAgentAct = tipsContentTvWeatherAgentAct;
    this.tipsIconImgWeatherAgentAct = tipsIconImgWeatherAgentAct;
    this.tipsLlWeatherAgentAct = tipsLlWeatherAgentAct;
    this.tipsTitleTvWeatherAgentAct = tipsTitleTvWeatherAgentAct;
    this.uvIndexLayoutWeatherAgentAct = uvIndexLayoutWeatherAgentAct;
    this.weatherIconImgWeatherAgentAct = weatherIconImgWeatherAgentAct;
    this.windLayoutWeatherAgentAct = windLayoutWeatherAgentAct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that inflate or bind received; this is the view a caller attaches or hands
    // to its host, not any child.
    return rootView;
  }

  @NonNull
  public static FragmentWeatherAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent-derived layout params and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent without adding the view yet.
    View root = inflater.inflate(LayoutIds.fragment_weather_agent, parent, false);
    // Adding here instead of through the inflater leaves one path into bind; when attachToParent
    // is true, parent must be non-null or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a LinearLayout, since it is cast to
   * one, and must contain every id looked up below.
   */
  @NonNull
  public static FragmentWeatherAgentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed and
    // the message below can name it. Lookups stop at the first null, so only the first missing
    // view in this order is reported: with both action_bar_view and wind_layout_weather_agent_act
    // absent, the message names action_bar_view.
    missingId: {
      id = ResourceIds.action_bar_view;
      // The result is typed to the variable it is assigned to, so a view with this id but a
      // different class fails with a ClassCastException here, not with the missing-view error.
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.condition_line_weather_agent_act;
      View conditionLineWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (conditionLineWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.condition_tv_weather_agent_act;
      AppCompatTextView conditionTvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (conditionTvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.daily_temp_rlv_weather_agent_act;
      RecyclerView dailyTempRlvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (dailyTempRlvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.humidity_layout_weather_agent_act;
      View humidityLayoutWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (humidityLayoutWeatherAgentAct == null) {
        break missingId;
      }
      // Wraps the found section at once, so the constructor receives a LayoutWeatherStateBinding
      // for it rather than the raw view; the same is done for pressure, UV index and wind.
      LayoutWeatherStateBinding binding_humidityLayoutWeatherAgentAct = LayoutWeatherStateBinding.bind(humidityLayoutWeatherAgentAct);

      id = ResourceIds.nslv_weather_agent_act;
      NestedScrollView nslvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (nslvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.pressure_layout_weather_agent_act;
      View pressureLayoutWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (pressureLayoutWeatherAgentAct == null) {
        break missingId;
      }
      LayoutWeatherStateBinding binding_pressureLayoutWeatherAgentAct = LayoutWeatherStateBinding.bind(pressureLayoutWeatherAgentAct);

      id = ResourceIds.recommend_ll_weather_agent_act;
      LinearLayout recommendLlWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (recommendLlWeatherAgentAct == null) {
        break missingId;
      }

      // No lookup or null check: the root itself fills this field, and the cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout rootLlWeatherAgentAct = (LinearLayout) rootView;

      id = ResourceIds.swipe_refresh_layout_weather_agent_act;
      SwipeRefreshLayout swipeRefreshLayoutWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.temperature_rang_tv_weather_agent_act;
      AppCompatTextView temperatureRangTvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRangTvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.temperature_tv_weather_agent_act;
      AppCompatTextView temperatureTvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.tips_btn_tv_weather_agent_act;
      AppCompatButton tipsBtnTvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (tipsBtnTvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.tips_content_tv_weather_agent_act;
      MarkDownView tipsContentTvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (tipsContentTvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.tips_icon_img_weather_agent_act;
      AppCompatImageView tipsIconImgWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (tipsIconImgWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.tips_ll_weather_agent_act;
      ConstraintLayout tipsLlWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (tipsLlWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.tips_title_tv_weather_agent_act;
      AppCompatTextView tipsTitleTvWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitleTvWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.uv_index_layout_weather_agent_act;
      View uvIndexLayoutWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexLayoutWeatherAgentAct == null) {
        break missingId;
      }
      LayoutWeatherStateBinding binding_uvIndexLayoutWeatherAgentAct = LayoutWeatherStateBinding.bind(uvIndexLayoutWeatherAgentAct);

      id = ResourceIds.weather_icon_img_weather_agent_act;
      AppCompatImageView weatherIconImgWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconImgWeatherAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.wind_layout_weather_agent_act;
      View windLayoutWeatherAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (windLayoutWeatherAgentAct == null) {
        break missingId;
      }
      LayoutWeatherStateBinding binding_windLayoutWeatherAgentAct = LayoutWeatherStateBinding.bind(windLayoutWeatherAgentAct);

      // Reached only when every lookup succeeded; rootLlWeatherAgentAct is passed twice, once as
      // rootView and once as its own field.
      return new FragmentWeatherAgentBinding(rootLlWeatherAgentAct, actionBarView,
          conditionLineWeatherAgentAct, conditionTvWeatherAgentAct, dailyTempRlvWeatherAgentAct,
          binding_humidityLayoutWeatherAgentAct, nslvWeatherAgentAct,
          binding_pressureLayoutWeatherAgentAct, recommendLlWeatherAgentAct, rootLlWeatherAgentAct,
          swipeRefreshLayoutWeatherAgentAct, temperatureRangTvWeatherAgentAct,
          temperatureTvWeatherAgentAct, tipsBtnTvWeatherAgentAct, tipsContentTvWeatherAgentAct,
          tipsIconImgWeatherAgentAct, tipsLlWeatherAgentAct, tipsTitleTvWeatherAgentAct,
          binding_uvIndexLayoutWeatherAgentAct, weatherIconImgWeatherAgentAct,
          binding_windLayoutWeatherAgentAct);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // "package:type/entry" name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure with the resource name of the first missing view, so the layout entry to
    // restore is named directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
