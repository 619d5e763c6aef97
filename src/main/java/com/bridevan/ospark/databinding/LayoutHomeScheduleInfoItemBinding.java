/*
 * Gives typed access to a schedule item layout: a LinearLayout root holding four text views, a
 * nested LinearLayout and two plain views. The inflate methods build the view tree and pass it to
 * bind, which looks up all seven children by id in a fixed order and builds the binding only when
 * each one is found; bind can also wrap a tree inflated elsewhere. Every field is final and set
 * once in the private constructor, so a binding keeps the same view references for its whole life.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeScheduleInfoItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as the layout's LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView scheduleInfoBtnTvHomeHeaderItem;

    /**
     * A child container, distinct from the root; bind finds it by its own id, not by casting the
     * root.
     */
    @NonNull
    public final LinearLayout scheduleInfoDividingLlHomeHeaderItem;

    /**
     * Typed as a plain View, so any view class carrying this id satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View scheduleInfoLineHomeHeaderItem;

    @NonNull
    public final AppCompatTextView scheduleInfoLocationTvHomeHeaderItem;

    /**
     * Also typed as a plain View, so the lookup can fail only if the id is absent, never on the
     * view's class.
     */
    @NonNull
    public final View scheduleInfoOvalMarkerHomeHeaderItem;

    @NonNull
    public final AppCompatTextView scheduleInfoTimeTvHomeHeaderItem;

    @NonNull
    public final AppCompatTextView scheduleInfoTitleTvHomeHeaderItem;

    @NonNull
    public static LayoutHomeScheduleInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeScheduleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the view is added below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(LayoutIds.layout_home_schedule_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, after all seven lookups have returned non-null
     * views.
     */
    private LayoutHomeScheduleInfoItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView scheduleInfoBtnTvHomeHeaderItem,
            @NonNull LinearLayout scheduleInfoDividingLlHomeHeaderItem,
            @NonNull View scheduleInfoLineHomeHeaderItem,
            @NonNull AppCompatTextView scheduleInfoLocationTvHomeHeaderItem,
            @NonNull View scheduleInfoOvalMarkerHomeHeaderItem,
            @NonNull AppCompatTextView scheduleInfoTimeTvHomeHeaderItem,
            @NonNull AppCompatTextView scheduleInfoTitleTvHomeHeaderItem) {
        this.rootView = rootView;
        this.scheduleInfoBtnTvHomeHeaderItem = scheduleInfoBtnTvHomeHeaderItem;
        this.scheduleInfoDividingLlHomeHeaderItem = scheduleInfoDividingLlHomeHeaderItem;
        this.scheduleInfoLineHomeHeaderItem = scheduleInfoLineHomeHeaderItem;
        this.scheduleInfoLocationTvHomeHeaderItem = scheduleInfoLocationTvHomeHeaderItem;
        this.scheduleInfoOvalMarkerHomeHeaderItem = scheduleInfoOvalMarkerHomeHeaderItem;
        this.scheduleInfoTimeTvHomeHeaderItem = scheduleInfoTimeTvHomeHeaderItem;
        this.scheduleInfoTitleTvHomeHeaderItem = scheduleInfoTitleTvHomeHeaderItem;
    }

    @NonNull
    public static LayoutHomeScheduleInfoItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each nested check sets it first, so when a check
        // fails, control leaves the block with id naming the absent view.
        int id;
        missingId: {
            // Lookups run in this order: button, divider container, line, location, marker, time,
            // title. If the line and the title are both absent, the search stops at the line, and
            // the message names only the line's resource.
            id = ResourceIds.schedule_info_btn_tv_home_header_item;
            AppCompatTextView scheduleInfoBtnTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoBtnTvHomeHeaderItem != null) {
                id = ResourceIds.schedule_info_dividing_ll_home_header_item;
                // The result is cast to LinearLayout, so a view with this id of another class
                // throws ClassCastException rather than the missing-view error.
                LinearLayout scheduleInfoDividingLlHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                if (scheduleInfoDividingLlHomeHeaderItem != null) {
                    id = ResourceIds.schedule_info_line_home_header_item;
                    View scheduleInfoLineHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                    if (scheduleInfoLineHomeHeaderItem != null) {
                        id = ResourceIds.schedule_info_location_tv_home_header_item;
                        AppCompatTextView scheduleInfoLocationTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                        if (scheduleInfoLocationTvHomeHeaderItem != null) {
                            id = ResourceIds.schedule_info_oval_marker_home_header_item;
                            View scheduleInfoOvalMarkerHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                            if (scheduleInfoOvalMarkerHomeHeaderItem != null) {
                                id = ResourceIds.schedule_info_time_tv_home_header_item;
                                AppCompatTextView scheduleInfoTimeTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                                if (scheduleInfoTimeTvHomeHeaderItem != null) {
                                    id = ResourceIds.schedule_info_title_tv_home_header_item;
                                    AppCompatTextView scheduleInfoTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                                    if (scheduleInfoTitleTvHomeHeaderItem != null) {

                                        // The cast assumes the root is a LinearLayout; any other
                                        // root type throws ClassCastException.
                                        return new LayoutHomeScheduleInfoItemBinding((LinearLayout) rootView,
                                            scheduleInfoBtnTvHomeHeaderItem,
                                            scheduleInfoDividingLlHomeHeaderItem,
                                            scheduleInfoLineHomeHeaderItem,
                                            scheduleInfoLocationTvHomeHeaderItem,
                                            scheduleInfoOvalMarkerHomeHeaderItem,
                                            scheduleInfoTimeTvHomeHeaderItem,
                                            scheduleInfoTitleTvHomeHeaderItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
