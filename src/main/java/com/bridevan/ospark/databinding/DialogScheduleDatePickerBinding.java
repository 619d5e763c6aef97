/*
 * Holds typed references to the views of the schedule date picker dialog: cancel and confirm
 * labels plus three NumberPicker widgets for day, month and year. inflate builds the layout from
 * its resource and can add it to a parent, then always ends in bind. bind looks up the five views
 * in a fixed order and throws on the first absent one. No picker range or value is set here;
 * callers configure the pickers after binding.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shawnlin.numberpicker.NumberPicker;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogScheduleDatePickerBinding implements ViewBinding {
  /**
   * Root view, cast from the bound view to LinearLayout in bind, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTvSchedulePicker;

  @NonNull
  public final TextView confirmTvSchedulePicker;

  @NonNull
  public final NumberPicker dayPickerSchedule;

  @NonNull
  public final NumberPicker monthPickerSchedule;

  @NonNull
  public final NumberPicker yearPickerSchedule;

  private DialogScheduleDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTvSchedulePicker, @NonNull TextView confirmTvSchedulePicker,
      @NonNull NumberPicker dayPickerSchedule, @NonNull NumberPicker monthPickerSchedule,
      @NonNull NumberPicker yearPickerSchedule) {
    this.rootView = rootView;
    this.cancelTvSchedulePicker = cancelTvSchedulePicker;
    this.confirmTvSchedulePicker = confirmTvSchedulePicker;
    this.dayPickerSchedule = dayPickerSchedule;
    this.monthPickerSchedule = monthPickerSchedule;
    this.yearPickerSchedule = yearPickerSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root keeps no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here because attachToRoot is false. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_schedule_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A labelled block lets each failed lookup jump straight to the shared error path, skipping
    // the constructor call.
    missingId: {
      id = ResourceIds.cancel_tv_schedule_picker;
      TextView cancelTvSchedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (cancelTvSchedulePicker == null) {
        break missingId;
      }

      id = ResourceIds.confirm_tv_schedule_picker;
      TextView confirmTvSchedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (confirmTvSchedulePicker == null) {
        break missingId;
      }

      // Lookup order decides which view is reported. If both the day and year pickers are missing,
      // the walk stops here and names only day_picker_schedule.
      id = ResourceIds.day_picker_schedule;
      NumberPicker dayPickerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.month_picker_schedule;
      NumberPicker monthPickerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (monthPickerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.year_picker_schedule;
      NumberPicker yearPickerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (yearPickerSchedule == null) {
        break missingId;
      }

      return new DialogScheduleDatePickerBinding((LinearLayout) rootView, cancelTvSchedulePicker,
          confirmTvSchedulePicker, dayPickerSchedule, monthPickerSchedule, yearPickerSchedule);
    }
    // Turns the failing id into its resource name for the exception message, so the report names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
