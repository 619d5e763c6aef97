/*
 * Turns the layout resource LayoutIds.layout_dialog_schedule_time_picker into a view tree and
 * keeps typed, final references to nineteen of its descendants and to its ConstraintLayout root.
 * Either inflate overload creates the tree and passes it to bind. bind resolves every required
 * child by ID and, only if none is absent, builds the binding through the private constructor. The
 * binding holds no other state; each inflate call produces a new tree and a new instance. bind can
 * also be applied to an existing tree whose root is a ConstraintLayout.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class LayoutDialogScheduleTimePickerBinding implements ViewBinding {
    /**
     * All twenty public fields are set once from bind's results, so none is null on a constructed
     * instance. The start and end sides each have date, time and weekday text views, and the three
     * NumberPicker fields (date, hour, minute) use the com.shawnlin.numberpicker type.
     */
    public final SwitchCompat allDaySwitchScheduleTimePicker;
    public final LinearLayout alldayRowLlScheduleTimePicker;
    public final AppCompatImageView closeIvScheduleTimePicker;
    public final NumberPicker dateNpScheduleTimePicker;
    public final LinearLayout endColumnLlScheduleTimePicker;
    public final AppCompatTextView endDateTvScheduleTimePicker;
    public final AppCompatTextView endTimeTvScheduleTimePicker;
    public final AppCompatTextView endWeekdayTvScheduleTimePicker;
    public final LinearLayout headerLlScheduleTimePicker;
    public final AppCompatTextView headerTitleTvScheduleTimePicker;
    public final NumberPicker hourNpScheduleTimePicker;
    public final NumberPicker minuteNpScheduleTimePicker;
    public final LinearLayout pickerContainerScheduleTimePicker;
    /**
     * Backing field for getRoot; bind passes the same cast root for this field and for
     * rootScheduleTimePicker, so the two always refer to one view.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootScheduleTimePicker;
    public final AppCompatTextView saveTvScheduleTimePicker;
    public final LinearLayout startColumnLlScheduleTimePicker;
    public final AppCompatTextView startDateTvScheduleTimePicker;
    public final LinearLayout startEndRowLlScheduleTimePicker;
    public final AppCompatTextView startTimeTvScheduleTimePicker;
    public final AppCompatTextView startWeekdayTvScheduleTimePicker;

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() itself,
     * and the root receives no layout params derived from a parent.
     */
    public static LayoutDialogScheduleTimePickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true viewGroup must be non-null, since addView is called on it directly.
     */
    public static LayoutDialogScheduleTimePickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the returned view is this layout's own root, which bind
        // needs to cast to ConstraintLayout; a non-null viewGroup still supplies the root's layout
        // params.
        View inflate = layoutInflater.inflate(LayoutIds.layout_dialog_schedule_time_picker, viewGroup, false);
        // Attaching by hand after inflation appends the new root as viewGroup's last child.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the outermost ConstraintLayout, narrowing the View return type declared by
     * ViewBinding.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, after checking every argument for null. Arguments are positional and
     * types repeat (eight AppCompatTextView, six LinearLayout, three NumberPicker, two
     * ConstraintLayout), so reordering them in bind's call would compile but assign views to the
     * wrong fields.
     */
    private LayoutDialogScheduleTimePickerBinding(ConstraintLayout constraintLayout, SwitchCompat switchCompat, LinearLayout linearLayout, AppCompatImageView appCompatImageView, NumberPicker numberPicker, LinearLayout linearLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, LinearLayout linearLayout3, AppCompatTextView appCompatTextView4, NumberPicker numberPicker2, NumberPicker numberPicker3, LinearLayout linearLayout4, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView5, LinearLayout linearLayout5, AppCompatTextView appCompatTextView6, LinearLayout linearLayout6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8) {
        this.rootView = constraintLayout;
        this.allDaySwitchScheduleTimePicker = switchCompat;
        this.alldayRowLlScheduleTimePicker = linearLayout;
        this.closeIvScheduleTimePicker = appCompatImageView;
        this.dateNpScheduleTimePicker = numberPicker;
        this.endColumnLlScheduleTimePicker = linearLayout2;
        this.endDateTvScheduleTimePicker = appCompatTextView;
        this.endTimeTvScheduleTimePicker = appCompatTextView2;
        this.endWeekdayTvScheduleTimePicker = appCompatTextView3;
        this.headerLlScheduleTimePicker = linearLayout3;
        this.headerTitleTvScheduleTimePicker = appCompatTextView4;
        this.hourNpScheduleTimePicker = numberPicker2;
        this.minuteNpScheduleTimePicker = numberPicker3;
        this.pickerContainerScheduleTimePicker = linearLayout4;
        this.rootScheduleTimePicker = constraintLayout2;
        this.saveTvScheduleTimePicker = appCompatTextView5;
        this.startColumnLlScheduleTimePicker = linearLayout5;
        this.startDateTvScheduleTimePicker = appCompatTextView6;
        this.startEndRowLlScheduleTimePicker = linearLayout6;
        this.startTimeTvScheduleTimePicker = appCompatTextView7;
        this.startWeekdayTvScheduleTimePicker = appCompatTextView8;
    }

    /**
     * Looks up each required descendant in a fixed order, keeping the current ID in i, and stops
     * at the first null so the exception names that ID. Example: if hour_np_schedule_time_picker
     * were absent, the lookups from the switch through the header title succeed, i becomes the
     * hour picker's ID, the lookup returns null, and the message reports that resource's name; the
     * minute picker and later views are never searched.
     */
    public static LayoutDialogScheduleTimePickerBinding bind(View view) {
        int i = ResourceIds.all_day_switch_schedule_time_picker;
        // A view with a matching ID but a different class fails this cast with ClassCastException
        // instead of the missing-view error; if an ID occurs more than once below view, the first
        // match found is used.
        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
        if (switchCompat != null) {
            i = ResourceIds.allday_row_ll_schedule_time_picker;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ResourceIds.close_iv_schedule_time_picker;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = ResourceIds.date_np_schedule_time_picker;
                    NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, i);
                    if (numberPicker != null) {
                        i = ResourceIds.end_column_ll_schedule_time_picker;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = ResourceIds.end_date_tv_schedule_time_picker;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = ResourceIds.end_time_tv_schedule_time_picker;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    i = ResourceIds.end_weekday_tv_schedule_time_picker;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        i = ResourceIds.header_ll_schedule_time_picker;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout3 != null) {
                                            i = ResourceIds.header_title_tv_schedule_time_picker;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView4 != null) {
                                                i = ResourceIds.hour_np_schedule_time_picker;
                                                NumberPicker numberPicker2 = (NumberPicker) ViewBindings.findChildViewById(view, i);
                                                if (numberPicker2 != null) {
                                                    i = ResourceIds.minute_np_schedule_time_picker;
                                                    NumberPicker numberPicker3 = (NumberPicker) ViewBindings.findChildViewById(view, i);
                                                    if (numberPicker3 != null) {
                                                        i = ResourceIds.picker_container_schedule_time_picker;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (linearLayout4 != null) {
                                                            // The root is cast rather than searched for, because
                                                            // findChildViewById looks only below view; a root
                                                            // that is not a ConstraintLayout throws
                                                            // ClassCastException here, between the picker
                                                            // container lookup and the save lookup.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                            i = ResourceIds.save_tv_schedule_time_picker;
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatTextView5 != null) {
                                                                i = ResourceIds.start_column_ll_schedule_time_picker;
                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout5 != null) {
                                                                    i = ResourceIds.start_date_tv_schedule_time_picker;
                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (appCompatTextView6 != null) {
                                                                        i = ResourceIds.start_end_row_ll_schedule_time_picker;
                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout6 != null) {
                                                                            i = ResourceIds.start_time_tv_schedule_time_picker;
                                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (appCompatTextView7 != null) {
                                                                                i = ResourceIds.start_weekday_tv_schedule_time_picker;
                                                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (appCompatTextView8 != null) {
                                                                                    // The cast root fills both ConstraintLayout
                                                                                    // parameters, the first and the fifteenth, so
                                                                                    // rootView and rootScheduleTimePicker are the same
                                                                                    // object.
                                                                                    return new LayoutDialogScheduleTimePickerBinding(constraintLayout, switchCompat, linearLayout, appCompatImageView, numberPicker, linearLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, linearLayout3, appCompatTextView4, numberPicker2, numberPicker3, linearLayout4, constraintLayout, appCompatTextView5, linearLayout5, appCompatTextView6, linearLayout6, appCompatTextView7, appCompatTextView8);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName renders the ID left in i as its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
