/*
 * Turns the layout resource LayoutIds.layout_dialog_schedule_repeat_picker into a view tree and
 * keeps typed, final references to twenty-seven of its descendants and to its ConstraintLayout
 * root. Control flows one way: either inflate overload creates the tree and hands it to bind. bind
 * looks up every required child by resource ID and, only when all are found, calls the private
 * constructor to store them. Instances are not changed after construction and share no state; each
 * inflate call yields a new tree and a new binding. A caller can also skip inflation and call bind
 * on a tree it already has, as long as that tree's root is a ConstraintLayout containing every
 * looked-up ID.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class LayoutDialogScheduleRepeatPickerBinding implements ViewBinding {
    /**
     * Every public field is assigned once in the constructor from a lookup result in bind, so none
     * is null on a constructed instance. The repeat-option fields come in triples of check icon,
     * row LinearLayout and label, one triple each for custom, daily, does-not, monthly, weekly and
     * yearly.
     */
    public final AppCompatImageView closeIvScheduleRepeatPicker;
    public final LinearLayout customPickerLlScheduleRepeatPicker;
    /**
     * The three NumberPicker fields (every, interval and unit) use the com.shawnlin.numberpicker
     * library type rather than the platform widget, so their API is that library's.
     */
    public final NumberPicker everyNpScheduleRepeatPicker;
    public final LinearLayout headerLlScheduleRepeatPicker;
    public final AppCompatTextView headerTitleTvScheduleRepeatPicker;
    public final NumberPicker intervalNpScheduleRepeatPicker;
    /**
     * Backing field for getRoot; it is the same object as rootScheduleRepeatPicker, because bind
     * passes the cast root view for both constructor arguments.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView repeatOptCustomCheckIvScheduleRepeatPicker;
    public final LinearLayout repeatOptCustomLlScheduleRepeatPicker;
    public final AppCompatTextView repeatOptCustomTvScheduleRepeatPicker;
    public final AppCompatImageView repeatOptDailyCheckIvScheduleRepeatPicker;
    public final LinearLayout repeatOptDailyLlScheduleRepeatPicker;
    public final AppCompatTextView repeatOptDailyTvScheduleRepeatPicker;
    public final AppCompatImageView repeatOptDoesNotCheckIvScheduleRepeatPicker;
    public final LinearLayout repeatOptDoesNotLlScheduleRepeatPicker;
    public final AppCompatTextView repeatOptDoesNotTvScheduleRepeatPicker;
    public final AppCompatImageView repeatOptMonthlyCheckIvScheduleRepeatPicker;
    public final LinearLayout repeatOptMonthlyLlScheduleRepeatPicker;
    public final AppCompatTextView repeatOptMonthlyTvScheduleRepeatPicker;
    public final AppCompatImageView repeatOptWeeklyCheckIvScheduleRepeatPicker;
    public final LinearLayout repeatOptWeeklyLlScheduleRepeatPicker;
    public final AppCompatTextView repeatOptWeeklyTvScheduleRepeatPicker;
    public final AppCompatImageView repeatOptYearlyCheckIvScheduleRepeatPicker;
    public final LinearLayout repeatOptYearlyLlScheduleRepeatPicker;
    public final AppCompatTextView repeatOptYearlyTvScheduleRepeatPicker;
    /**
     * Same instance as rootView, exposed publicly under a second name; it is not looked up by ID
     * because findChildViewById searches only below the view it is given.
     */
    public final ConstraintLayout rootScheduleRepeatPicker;
    public final AppCompatTextView saveTvScheduleRepeatPicker;
    public final NestedScrollView scrollScheduleRepeatPicker;
    public final NumberPicker unitNpScheduleRepeatPicker;

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params built from
     * a parent; the caller must place getRoot() into a window or container itself.
     */
    public static LayoutDialogScheduleRepeatPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and binds it, with z choosing whether the new root is appended to
     * viewGroup; when z is true viewGroup must be non-null, since addView is called on it
     * directly.
     */
    public static LayoutDialogScheduleRepeatPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // viewGroup; a non-null viewGroup is still used to build the root's layout params from the
        // XML's layout_ attributes.
        View inflate = layoutInflater.inflate(LayoutIds.layout_dialog_schedule_repeat_picker, viewGroup, false);
        // Attaching by hand after inflation keeps the returned view as the layout root, which bind
        // needs to cast to ConstraintLayout; addView appends it as the last child.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind throws if any child is absent, so a normal return means all twenty-eight public
        // fields are populated.
        return bind(inflate);
    }

    /**
     * Returns the outermost view, narrowed to ConstraintLayout from the View type declared by
     * ViewBinding; this is the view to attach or show.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Parameters are positional and many share a type (seven AppCompatImageView, eight
     * LinearLayout, eight AppCompatTextView, three NumberPicker, two ConstraintLayout), so
     * reordering them in bind's call would still compile but wire views to the wrong fields.
     */
    private LayoutDialogScheduleRepeatPickerBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, NumberPicker numberPicker, LinearLayout linearLayout2, AppCompatTextView appCompatTextView, NumberPicker numberPicker2, AppCompatImageView appCompatImageView2, LinearLayout linearLayout3, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout4, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView4, LinearLayout linearLayout5, AppCompatTextView appCompatTextView4, AppCompatImageView appCompatImageView5, LinearLayout linearLayout6, AppCompatTextView appCompatTextView5, AppCompatImageView appCompatImageView6, LinearLayout linearLayout7, AppCompatTextView appCompatTextView6, AppCompatImageView appCompatImageView7, LinearLayout linearLayout8, AppCompatTextView appCompatTextView7, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView8, NestedScrollView nestedScrollView, NumberPicker numberPicker3) {
        this.rootView = constraintLayout;
        this.closeIvScheduleRepeatPicker = appCompatImageView;
        this.customPickerLlScheduleRepeatPicker = linearLayout;
        this.everyNpScheduleRepeatPicker = numberPicker;
        this.headerLlScheduleRepeatPicker = linearLayout2;
        this.headerTitleTvScheduleRepeatPicker = appCompatTextView;
        this.intervalNpScheduleRepeatPicker = numberPicker2;
        this.repeatOptCustomCheckIvScheduleRepeatPicker = appCompatImageView2;
        this.repeatOptCustomLlScheduleRepeatPicker = linearLayout3;
        this.repeatOptCustomTvScheduleRepeatPicker = appCompatTextView2;
        this.repeatOptDailyCheckIvScheduleRepeatPicker = appCompatImageView3;
        this.repeatOptDailyLlScheduleRepeatPicker = linearLayout4;
        this.repeatOptDailyTvScheduleRepeatPicker = appCompatTextView3;
        this.repeatOptDoesNotCheckIvScheduleRepeatPicker = appCompatImageView4;
        this.repeatOptDoesNotLlScheduleRepeatPicker = linearLayout5;
        this.repeatOptDoesNotTvScheduleRepeatPicker = appCompatTextView4;
        this.repeatOptMonthlyCheckIvScheduleRepeatPicker = appCompatImageView5;
        this.repeatOptMonthlyLlScheduleRepeatPicker = linearLayout6;
        this.repeatOptMonthlyTvScheduleRepeatPicker = appCompatTextView5;
        this.repeatOptWeeklyCheckIvScheduleRepeatPicker = appCompatImageView6;
        this.repeatOptWeeklyLlScheduleRepeatPicker = linearLayout7;
        this.repeatOptWeeklyTvScheduleRepeatPicker = appCompatTextView6;
        this.repeatOptYearlyCheckIvScheduleRepeatPicker = appCompatImageView7;
        this.repeatOptYearlyLlScheduleRepeatPicker = linearLayout8;
        this.repeatOptYearlyTvScheduleRepeatPicker = appCompatTextView7;
        this.rootScheduleRepeatPicker = constraintLayout2;
        this.saveTvScheduleRepeatPicker = appCompatTextView8;
        this.scrollScheduleRepeatPicker = nestedScrollView;
        this.unitNpScheduleRepeatPicker = numberPicker3;
    }

    /**
     * Resolves each required child of view in a fixed order and stops at the first one that is
     * absent. The local i holds the ID of the lookup in progress, so when a lookup returns null
     * the nested ifs fall through and the exception names that ID. Example: if
     * repeat_opt_daily_ll_schedule_repeat_picker were absent, lookups succeed through the daily
     * check icon, i is set to the daily row's ID, the lookup returns null, and the message ends
     * with that resource's name.
     */
    public static LayoutDialogScheduleRepeatPickerBinding bind(View view) {
        // A view with the right ID but a different class fails the cast with ClassCastException
        // instead of the missing-view error. If an ID occurs more than once below view, the first
        // match found by the search is used; the lookup order only decides which absent ID gets
        // reported first.
        int i = ResourceIds.close_iv_schedule_repeat_picker;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ResourceIds.custom_picker_ll_schedule_repeat_picker;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ResourceIds.every_np_schedule_repeat_picker;
                NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, i);
                if (numberPicker != null) {
                    i = ResourceIds.header_ll_schedule_repeat_picker;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = ResourceIds.header_title_tv_schedule_repeat_picker;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = ResourceIds.interval_np_schedule_repeat_picker;
                            NumberPicker numberPicker2 = (NumberPicker) ViewBindings.findChildViewById(view, i);
                            if (numberPicker2 != null) {
                                // Each repeat option is resolved as check icon, then row, then
                                // label, in the order custom, daily, does-not, monthly, weekly,
                                // yearly, so the first absent member of a triple is the one
                                // reported.
                                i = ResourceIds.repeat_opt_custom_check_iv_schedule_repeat_picker;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView2 != null) {
                                    i = ResourceIds.repeat_opt_custom_ll_schedule_repeat_picker;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout3 != null) {
                                        i = ResourceIds.repeat_opt_custom_tv_schedule_repeat_picker;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView2 != null) {
                                            i = ResourceIds.repeat_opt_daily_check_iv_schedule_repeat_picker;
                                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatImageView3 != null) {
                                                i = ResourceIds.repeat_opt_daily_ll_schedule_repeat_picker;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout4 != null) {
                                                    i = ResourceIds.repeat_opt_daily_tv_schedule_repeat_picker;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView3 != null) {
                                                        i = ResourceIds.repeat_opt_does_not_check_iv_schedule_repeat_picker;
                                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                        if (appCompatImageView4 != null) {
                                                            i = ResourceIds.repeat_opt_does_not_ll_schedule_repeat_picker;
                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linearLayout5 != null) {
                                                                i = ResourceIds.repeat_opt_does_not_tv_schedule_repeat_picker;
                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                if (appCompatTextView4 != null) {
                                                                    i = ResourceIds.repeat_opt_monthly_check_iv_schedule_repeat_picker;
                                                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (appCompatImageView5 != null) {
                                                                        i = ResourceIds.repeat_opt_monthly_ll_schedule_repeat_picker;
                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout6 != null) {
                                                                            i = ResourceIds.repeat_opt_monthly_tv_schedule_repeat_picker;
                                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (appCompatTextView5 != null) {
                                                                                i = ResourceIds.repeat_opt_weekly_check_iv_schedule_repeat_picker;
                                                                                AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                if (appCompatImageView6 != null) {
                                                                                    i = ResourceIds.repeat_opt_weekly_ll_schedule_repeat_picker;
                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (linearLayout7 != null) {
                                                                                        i = ResourceIds.repeat_opt_weekly_tv_schedule_repeat_picker;
                                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (appCompatTextView6 != null) {
                                                                                            i = ResourceIds.repeat_opt_yearly_check_iv_schedule_repeat_picker;
                                                                                            AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                            if (appCompatImageView7 != null) {
                                                                                                i = ResourceIds.repeat_opt_yearly_ll_schedule_repeat_picker;
                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (linearLayout8 != null) {
                                                                                                    i = ResourceIds.repeat_opt_yearly_tv_schedule_repeat_picker;
                                                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (appCompatTextView7 != null) {
                                                                                                        // The root is cast rather than looked up, because
                                                                                                        // the search covers only its descendants. A root
                                                                                                        // that is not a ConstraintLayout throws
                                                                                                        // ClassCastException here, after the option views
                                                                                                        // are found but before save, scroll and unit are
                                                                                                        // checked.
                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                        i = ResourceIds.save_tv_schedule_repeat_picker;
                                                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (appCompatTextView8 != null) {
                                                                                                            i = ResourceIds.scroll_schedule_repeat_picker;
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (nestedScrollView != null) {
                                                                                                                // The unit picker is the last lookup; getting past
                                                                                                                // this check means all twenty-seven lookups
                                                                                                                // succeeded.
                                                                                                                i = ResourceIds.unit_np_schedule_repeat_picker;
                                                                                                                NumberPicker numberPicker3 = (NumberPicker) ViewBindings.findChildViewById(view, i);
                                                                                                                if (numberPicker3 != null) {
                                                                                                                    // The cast root is passed twice, filling both
                                                                                                                    // rootView and rootScheduleRepeatPicker, which is
                                                                                                                    // why the constructor takes two ConstraintLayout
                                                                                                                    // arguments.
                                                                                                                    return new LayoutDialogScheduleRepeatPickerBinding(constraintLayout, appCompatImageView, linearLayout, numberPicker, linearLayout2, appCompatTextView, numberPicker2, appCompatImageView2, linearLayout3, appCompatTextView2, appCompatImageView3, linearLayout4, appCompatTextView3, appCompatImageView4, linearLayout5, appCompatTextView4, appCompatImageView5, linearLayout6, appCompatTextView5, appCompatImageView6, linearLayout7, appCompatTextView6, appCompatImageView7, linearLayout8, appCompatTextView7, constraintLayout, appCompatTextView8, nestedScrollView, numberPicker3);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID left
        // in i into its package:type/entry name so the message is readable; callers see a
        // NullPointerException when a layout does not match this binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
