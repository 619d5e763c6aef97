/*
 * Binds the activity_schedule_calendar layout to its ConstraintLayout root and nine children found
 * by id. Among them are a CalendarView from the kizitonwose calendar library, an AskInputView from
 * the chat package and a plain View. Both inflate overloads end in bind, which resolves the ids in
 * order and either builds a complete instance or throws naming the first missing id. The binding
 * only holds references; nothing here configures the calendar, the list or the input.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;
import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ActivityScheduleCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ConstraintLayout askInputClScheduleCalendarAct;

  /**
   * Typed as the project's AskInputView, so the layout must place that class, or a subclass, under
   * this id.
   */
  @NonNull
  public final AskInputView askInputScheduleCalendarAct;

  /**
   * Typed as plain View, so any view class under this id satisfies bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View askInputViewScheduleCalendarAct;

  /**
   * This is the library's view-based CalendarView, not android.widget.CalendarView, so the layout
   * must declare the library class under calendarViewSchedule.
   */
  @NonNull
  public final CalendarView calendarViewSchedule;

  @NonNull
  public final RecyclerView eventsRvSchedule;

  @NonNull
  public final AppCompatTextView monthTitleTvSchedule;

  @NonNull
  public final AppCompatImageView settingsIvSchedule;

  @NonNull
  public final AppCompatTextView topDateBadgeTvSchedule;

  /**
   * Parameter order must match the argument order in bind; several parameters share a type, so a
   * swap would compile yet bind the wrong views.
   */
  private ActivityScheduleCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView,
      @NonNull ConstraintLayout askInputClScheduleCalendarAct,
      @NonNull AskInputView askInputScheduleCalendarAct,
      @NonNull View askInputViewScheduleCalendarAct, @NonNull CalendarView calendarViewSchedule,
      @NonNull RecyclerView eventsRvSchedule, @NonNull AppCompatTextView monthTitleTvSchedule,
      @NonNull AppCompatImageView settingsIvSchedule,
      @NonNull AppCompatTextView topDateBadgeTvSchedule) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.askInputClScheduleCalendarAct = askInputClScheduleCalendarAct;
    this.askInputScheduleCalendarAct = askInputScheduleCalendarAct;
    this.askInputViewScheduleCalendarAct = askInputViewScheduleCalendarAct;
    this.calendarViewSchedule = calendarViewSchedule;
    this.eventsRvSchedule = eventsRvSchedule;
    this.monthTitleTvSchedule = monthTitleTvSchedule;
    this.settingsIvSchedule = settingsIvSchedule;
    this.topDateBadgeTvSchedule = topDateBadgeTvSchedule;
  }

  /**
   * Returns the root as a ConstraintLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives LayoutParams suited to parent while returning
    // the layout's own root for bind.
    View root = inflater.inflate(LayoutIds.activity_schedule_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    // Because id is reassigned before each lookup, a failure at, say, eventsRvSchedule leaves id
    // equal to that id, and the later lookups are skipped.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.ask_input_cl_schedule_calendar_act;
      ConstraintLayout askInputClScheduleCalendarAct = ViewBindings.findChildViewById(rootView, id);
      if (askInputClScheduleCalendarAct == null) {
        break missingId;
      }

      id = ResourceIds.ask_input_schedule_calendar_act;
      AskInputView askInputScheduleCalendarAct = ViewBindings.findChildViewById(rootView, id);
      if (askInputScheduleCalendarAct == null) {
        break missingId;
      }

      // As the target type is View, this lookup can fail only when the id is absent, never on
      // class.
      id = ResourceIds.ask_input_view_schedule_calendar_act;
      View askInputViewScheduleCalendarAct = ViewBindings.findChildViewById(rootView, id);
      if (askInputViewScheduleCalendarAct == null) {
        break missingId;
      }

      id = ResourceIds.calendarViewSchedule;
      CalendarView calendarViewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewSchedule == null) {
        break missingId;
      }

      id = ResourceIds.eventsRvSchedule;
      RecyclerView eventsRvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (eventsRvSchedule == null) {
        break missingId;
      }

      id = ResourceIds.monthTitleTvSchedule;
      AppCompatTextView monthTitleTvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTvSchedule == null) {
        break missingId;
      }

      id = ResourceIds.settingsIvSchedule;
      AppCompatImageView settingsIvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (settingsIvSchedule == null) {
        break missingId;
      }

      id = ResourceIds.topDateBadgeTvSchedule;
      AppCompatTextView topDateBadgeTvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (topDateBadgeTvSchedule == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new ActivityScheduleCalendarBinding((ConstraintLayout) rootView, actionBarView,
          askInputClScheduleCalendarAct, askInputScheduleCalendarAct,
          askInputViewScheduleCalendarAct, calendarViewSchedule, eventsRvSchedule,
          monthTitleTvSchedule, settingsIvSchedule, topDateBadgeTvSchedule);
    }
    // Converts the failed id to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
