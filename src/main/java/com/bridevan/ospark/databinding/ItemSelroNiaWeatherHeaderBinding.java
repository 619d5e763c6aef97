/*
 * Binds a LinearLayout header holding date and time text views, a weather icon, and a nested
 * LinearLayout with a weather text view. Callers get each of them as a typed public field. The
 * inflate overloads call bind, which resolves the five children in a set order. bind returns a
 * binding only when all five exist; otherwise it throws naming the first absent id. The instance
 * keeps just the root and these final references.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSelroNiaWeatherHeaderBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is a different object from weatherInfoLlSelroNiaWeather, which is
   * a nested LinearLayout found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dateTvSelroNiaWeather;

  @NonNull
  public final AppCompatTextView timeTvSelroNiaWeather;

  @NonNull
  public final AppCompatImageView weatherIconImgSelroNiaWeather;

  /**
   * A LinearLayout child located by id inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout weatherInfoLlSelroNiaWeather;

  @NonNull
  public final AppCompatTextView weatherInfoTvSelroNiaWeather;

  private ItemSelroNiaWeatherHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dateTvSelroNiaWeather,
      @NonNull AppCompatTextView timeTvSelroNiaWeather,
      @NonNull AppCompatImageView weatherIconImgSelroNiaWeather,
      @NonNull LinearLayout weatherInfoLlSelroNiaWeather,
      @NonNull AppCompatTextView weatherInfoTvSelroNiaWeather) {
    this.rootView = rootView;
    this.dateTvSelroNiaWeather = dateTvSelroNiaWeather;
    this.timeTvSelroNiaWeather = timeTvSelroNiaWeather;
    this.weatherIconImgSelroNiaWeather = weatherIconImgSelroNiaWeather;
    this.weatherInfoLlSelroNiaWeather = weatherInfoLlSelroNiaWeather;
    this.weatherInfoTvSelroNiaWeather = weatherInfoTvSelroNiaWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelroNiaWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent and therefore no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelroNiaWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added manually when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelroNiaWeatherHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    // The search runs V2, lh, Kk, Lk, then Nk. Because id is assigned before each search, a break
    // leaves the first failing id. For example, with the date, time and icon present but the info
    // layout missing, id ends at Lk.
    missingId: {
      id = ResourceIds.V2;
      AppCompatTextView dateTvSelroNiaWeather = ViewBindings.findChildViewById(rootView, id);
      if (dateTvSelroNiaWeather == null) {
        break missingId;
      }

      id = ResourceIds.lh;
      AppCompatTextView timeTvSelroNiaWeather = ViewBindings.findChildViewById(rootView, id);
      if (timeTvSelroNiaWeather == null) {
        break missingId;
      }

      id = ResourceIds.Kk;
      AppCompatImageView weatherIconImgSelroNiaWeather = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconImgSelroNiaWeather == null) {
        break missingId;
      }

      // Found with the same helper as the text views; the generic return type is inferred from
      // this declaration.
      id = ResourceIds.Lk;
      LinearLayout weatherInfoLlSelroNiaWeather = ViewBindings.findChildViewById(rootView, id);
      if (weatherInfoLlSelroNiaWeather == null) {
        break missingId;
      }

      id = ResourceIds.Nk;
      AppCompatTextView weatherInfoTvSelroNiaWeather = ViewBindings.findChildViewById(rootView, id);
      if (weatherInfoTvSelroNiaWeather == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown instead of a binding.
      return new ItemSelroNiaWeatherHeaderBinding((LinearLayout) rootView,
          dateTvSelroNiaWeather, timeTvSelroNiaWeather, weatherIconImgSelroNiaWeather,
          weatherInfoLlSelroNiaWeather, weatherInfoTvSelroNiaWeather);
    }
    // Gives the exception the resource name of the missing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
