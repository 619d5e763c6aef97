/*
 * Gives typed access to every view in the schedule reminder picker dialog layout, so callers reach
 * the close icon, the header, the save text, the scroll container and nine reminder options
 * without looking them up again. Each option has three views: a row LinearLayout, a label text
 * view and a check image view. A caller uses one of the inflate methods, or bind on a view it
 * inflated itself. bind looks up each required child by id and passes them all to the private
 * constructor, and getRoot hands back the dialog's ConstraintLayout. If any required view is
 * absent, bind throws a NullPointerException naming the first missing id, so no half-filled
 * binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.R;

/**
 * Instances can only come from bind, because the constructor is private. All fields are final, so
 * each reference stays fixed for the life of the binding and points into one inflated view tree.
 */
public final class LayoutDialogScheduleReminderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout headerLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView headerTitleTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt10minCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt10minLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt10minTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt15minCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt15minLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt15minTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt1dayCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt1dayLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt1dayTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt1hourCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt1hourLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt1hourTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt2daysCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt2daysLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt2daysTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt2hoursCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt2hoursLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt2hoursTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt30minCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt30minLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt30minTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOpt5minCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOpt5minLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOpt5minTvScheduleReminderPicker;

  @NonNull
  public final AppCompatImageView reminderOptAtTimeCheckIvScheduleReminderPicker;

  @NonNull
  public final LinearLayout reminderOptAtTimeLlScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView reminderOptAtTimeTvScheduleReminderPicker;

  @NonNull
  public final ConstraintLayout rootScheduleReminderPicker;

  @NonNull
  public final AppCompatTextView saveTvScheduleReminderPicker;

  @NonNull
  public final NestedScrollView scrollScheduleReminderPicker;

  /**
   * The constructor only stores references and does no checks, because bind has already confirmed
   * every argument is non-null. Many parameters share a type; for example, nine AppCompatImageView
   * check icons come right after one another. The argument order in bind must therefore match this
   * list exactly, because swapping two same-typed arguments still compiles but wires the wrong
   * view to a field.
   */
  private LayoutDialogScheduleReminderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIvScheduleReminderPicker,
      @NonNull LinearLayout headerLlScheduleReminderPicker,
      @NonNull AppCompatTextView headerTitleTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt10minCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt10minLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt10minTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt15minCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt15minLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt15minTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt1dayCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt1dayLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt1dayTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt1hourCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt1hourLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt1hourTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt2daysCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt2daysLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt2daysTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt2hoursCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt2hoursLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt2hoursTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt30minCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt30minLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt30minTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOpt5minCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOpt5minLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOpt5minTvScheduleReminderPicker,
      @NonNull AppCompatImageView reminderOptAtTimeCheckIvScheduleReminderPicker,
      @NonNull LinearLayout reminderOptAtTimeLlScheduleReminderPicker,
      @NonNull AppCompatTextView reminderOptAtTimeTvScheduleReminderPicker,
      @NonNull ConstraintLayout rootScheduleReminderPicker,
      @NonNull AppCompatTextView saveTvScheduleReminderPicker,
      @NonNull NestedScrollView scrollScheduleReminderPicker) {
    this.rootView = rootView;
    this.closeIvScheduleReminderPicker = closeIvScheduleReminderPicker;
    this.headerLlScheduleReminderPicker = headerLlScheduleReminderPicker;
    this.headerTitleTvScheduleReminderPicker = headerTitleTvScheduleReminderPicker;
    this.reminderOpt10minCheckIvScheduleReminderPicker = reminderOpt10minCheckIvScheduleReminderPicker;
    this.reminderOpt10minLlScheduleReminderPicker = reminderOpt10minLlScheduleReminderPicker;
    this.reminderOpt10minTvScheduleReminderPicker = reminderOpt10minTvScheduleReminderPicker;
    this.reminderOpt15minCheckIvScheduleReminderPicker = reminderOpt15minCheckIvScheduleReminderPicker;
    this.reminderOpt15minLlScheduleReminderPicker = reminderOpt15minLlScheduleReminderPicker;
    this.reminderOpt15minTvScheduleReminderPicker = reminderOpt15minTvScheduleReminderPicker;
    this.reminderOpt1dayCheckIvScheduleReminderPicker = reminderOpt1dayCheckIvScheduleReminderPicker;
    this.reminderOpt1dayLlScheduleReminderPicker = reminderOpt1dayLlScheduleReminderPicker;
    this.reminderOpt1dayTvScheduleReminderPicker = reminderOpt1dayTvScheduleReminderPicker;
    this.reminderOpt1hourCheckIvScheduleReminderPicker = reminderOpt1hourCheckIvScheduleReminderPicker;
    this.reminderOpt1hourLlScheduleReminderPicker = reminderOpt1hourLlScheduleReminderPicker;
    this.reminderOpt1hourTvScheduleReminderPicker = reminderOpt1hourTvScheduleReminderPicker;
    this.reminderOpt2daysCheckIvScheduleReminderPicker = reminderOpt2daysCheckIvScheduleReminderPicker;
    this.reminderOpt2daysLlScheduleReminderPicker = reminderOpt2daysLlScheduleReminderPicker;
    this.reminderOpt2daysTvScheduleReminderPicker = reminderOpt2daysTvScheduleReminderPicker;
    this.reminderOpt2hoursCheckIvScheduleReminderPicker = reminderOpt2hoursCheckIvScheduleReminderPicker;
    this.reminderOpt2hoursLlScheduleReminderPicker = reminderOpt2hoursLlScheduleReminderPicker;
    this.reminderOpt2hoursTvScheduleReminderPicker = reminderOpt2hoursTvScheduleReminderPicker;
    this.reminderOpt30minCheckIvScheduleReminderPicker = reminderOpt30minCheckIvScheduleReminderPicker;
    this.reminderOpt30minLlScheduleReminderPicker = reminderOpt30minLlScheduleReminderPicker;
    this.reminderOpt30minTvScheduleReminderPicker = reminderOpt30minTvScheduleReminderPicker;
    this.reminderOpt5minCheckIvScheduleReminderPicker = reminderOpt5minCheckIvScheduleReminderPicker;
    this.reminderOpt5minLlScheduleReminderPicker = reminderOpt5minLlScheduleReminderPicker;
    this.reminderOpt5minTvScheduleReminderPicker = reminderOpt5minTvScheduleReminderPicker;
    this.reminderOptAtTimeCheckIvScheduleReminderPicker = reminderOptAtTimeCheckIvScheduleReminderPicker;
    this.reminderOptAtTimeLlScheduleReminderPicker = reminderOptAtTimeLlScheduleReminderPicker;
    this.reminderOptAtTimeTvScheduleReminderPicker = reminderOptAtTimeTvScheduleReminderPicker;
    this.rootScheduleReminderPicker = rootScheduleReminderPicker;
    this.saveTvScheduleReminderPicker = saveTvScheduleReminderPicker;
    this.scrollScheduleReminderPicker = scrollScheduleReminderPicker;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and no attach. LayoutInflater then has no parent to build layout
   * parameters for the XML root, so the caller must set them, or let a dialog window supply them,
   * when adding the view.
   */
  @NonNull
  public static LayoutDialogScheduleReminderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be null only when attachToParent is false. When attachToParent is true, the
   * parent is used directly for addView, so a null parent would throw.
   */
  @NonNull
  public static LayoutDialogScheduleReminderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when the caller asked to
    // attach. LayoutInflater returns the parent rather than the new root when it attaches, and
    // bind needs the root. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.layout_dialog_schedule_reminder_picker, parent, false);
    if (attachToParent) {
      // Adding the view after inflating still gives the parent the new tree. Because the parent
      // was also passed to inflate, the root's XML layout attributes have already been turned into
      // layout parameters suited to it.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-view failure in bind comes after the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * This works on any view whose tree holds the required ids and whose own type is
   * ConstraintLayout. Callers can use it on a view inflated elsewhere, not just on one from
   * inflate above.
   */
  @NonNull
  public static LayoutDialogScheduleReminderPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // This labeled block gives a single exit for failure. The success path returns from inside the
    // block, so the statements after it run only when a break fires because a lookup came back
    // null.
    missingId: {
      // The id variable is set before each lookup, so after a break it still holds the id that
      // failed. For example, if the close icon and header row are found but the header title is
      // not, id equals the header title id and the exception names that resource.
      id = R.id.close_iv_schedule_reminder_picker;
      // ViewBindings.findChildViewById searches the root's descendants and returns the match cast
      // to the declared type. If a view with this id exists but is of another class, a
      // ClassCastException occurs here instead of the missing-view NullPointerException.
      AppCompatImageView closeIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (closeIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.header_ll_schedule_reminder_picker;
      LinearLayout headerLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (headerLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.header_title_tv_schedule_reminder_picker;
      AppCompatTextView headerTitleTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTvScheduleReminderPicker == null) {
        break missingId;
      }

      // From here on, each option's three views are looked up in a fixed order: check image, row,
      // then label. When a layout lacks several views, the one reported is the first missing in
      // this order, not necessarily the first in the XML.
      id = R.id.reminder_opt_10min_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt10minCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt10minCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_10min_ll_schedule_reminder_picker;
      LinearLayout reminderOpt10minLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt10minLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_10min_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt10minTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt10minTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_15min_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt15minCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt15minCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_15min_ll_schedule_reminder_picker;
      LinearLayout reminderOpt15minLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt15minLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_15min_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt15minTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt15minTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_1day_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt1dayCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt1dayCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_1day_ll_schedule_reminder_picker;
      LinearLayout reminderOpt1dayLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt1dayLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_1day_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt1dayTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt1dayTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_1hour_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt1hourCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt1hourCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_1hour_ll_schedule_reminder_picker;
      LinearLayout reminderOpt1hourLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt1hourLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_1hour_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt1hourTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt1hourTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_2days_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt2daysCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt2daysCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_2days_ll_schedule_reminder_picker;
      LinearLayout reminderOpt2daysLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt2daysLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_2days_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt2daysTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt2daysTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_2hours_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt2hoursCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt2hoursCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_2hours_ll_schedule_reminder_picker;
      LinearLayout reminderOpt2hoursLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt2hoursLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_2hours_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt2hoursTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt2hoursTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_30min_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt30minCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt30minCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_30min_ll_schedule_reminder_picker;
      LinearLayout reminderOpt30minLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt30minLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_30min_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt30minTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt30minTvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_5min_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOpt5minCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt5minCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_5min_ll_schedule_reminder_picker;
      LinearLayout reminderOpt5minLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt5minLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_5min_tv_schedule_reminder_picker;
      AppCompatTextView reminderOpt5minTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOpt5minTvScheduleReminderPicker == null) {
        break missingId;
      }

      // The at-time option is found the same way as the timed options, with its own check image,
      // row and label. So it must also exist in the layout, or binding fails here.
      id = R.id.reminder_opt_at_time_check_iv_schedule_reminder_picker;
      AppCompatImageView reminderOptAtTimeCheckIvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOptAtTimeCheckIvScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_at_time_ll_schedule_reminder_picker;
      LinearLayout reminderOptAtTimeLlScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOptAtTimeLlScheduleReminderPicker == null) {
        break missingId;
      }

      id = R.id.reminder_opt_at_time_tv_schedule_reminder_picker;
      AppCompatTextView reminderOptAtTimeTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderOptAtTimeTvScheduleReminderPicker == null) {
        break missingId;
      }

      // The root is not looked up and no id is recorded for it. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException, and id keeps the value from the
      // lookup before it, which has nothing to do with this failure.
      ConstraintLayout rootScheduleReminderPicker = (ConstraintLayout) rootView;

      // The save text and the scroll container are checked last. So a layout missing only these
      // still runs every option lookup first, and then reports the save or scroll id.
      id = R.id.save_tv_schedule_reminder_picker;
      AppCompatTextView saveTvScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (saveTvScheduleReminderPicker == null) {
        break missingId;
      }

      // This is the final required lookup. Once it succeeds, every parameter the constructor needs
      // is non-null and the binding can be built.
      id = R.id.scroll_schedule_reminder_picker;
      NestedScrollView scrollScheduleReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (scrollScheduleReminderPicker == null) {
        break missingId;
      }

      // The root view is cast and passed twice, as the private rootView and as
      // rootScheduleReminderPicker. The order of the remaining arguments must match the
      // constructor's parameter list one for one.
      return new LayoutDialogScheduleReminderPickerBinding((ConstraintLayout) rootView,
          closeIvScheduleReminderPicker, headerLlScheduleReminderPicker,
          headerTitleTvScheduleReminderPicker, reminderOpt10minCheckIvScheduleReminderPicker,
          reminderOpt10minLlScheduleReminderPicker, reminderOpt10minTvScheduleReminderPicker,
          reminderOpt15minCheckIvScheduleReminderPicker, reminderOpt15minLlScheduleReminderPicker,
          reminderOpt15minTvScheduleReminderPicker, reminderOpt1dayCheckIvScheduleReminderPicker,
          reminderOpt1dayLlScheduleReminderPicker, reminderOpt1dayTvScheduleReminderPicker,
          reminderOpt1hourCheckIvScheduleReminderPicker, reminderOpt1hourLlScheduleReminderPicker,
          reminderOpt1hourTvScheduleReminderPicker, reminderOpt2daysCheckIvScheduleReminderPicker,
          reminderOpt2daysLlScheduleReminderPicker, reminderOpt2daysTvScheduleReminderPicker,
          reminderOpt2hoursCheckIvScheduleReminderPicker,
          reminderOpt2hoursLlScheduleReminderPicker, reminderOpt2hoursTvScheduleReminderPicker,
          reminderOpt30minCheckIvScheduleReminderPicker,
          reminderOpt30minLlScheduleReminderPicker, reminderOpt30minTvScheduleReminderPicker,
          reminderOpt5minCheckIvScheduleReminderPicker, reminderOpt5minLlScheduleReminderPicker,
          reminderOpt5minTvScheduleReminderPicker, reminderOptAtTimeCheckIvScheduleReminderPicker,
          reminderOptAtTimeLlScheduleReminderPicker, reminderOptAtTimeTvScheduleReminderPicker,
          rootScheduleReminderPicker, saveTvScheduleReminderPicker, scrollScheduleReminderPicker);
    }
    // getResourceName turns the numeric id into its full resource name, made of package, type and
    // entry, so the message is readable. It runs only on the failure path, after a break out of
    // the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException tells the caller that the inflated tree does not match what this
    // binding expects. No binding is returned, so nothing downstream sees a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
