/*
 * Exposes the views of the schedule-editor popup layout as typed final fields: edit texts, text
 * views, a switch, linear-layout rows and columns, a progress bar and a scroll view under a
 * ConstraintLayout root. The inflate overloads inflate that layout, optionally attach it to a
 * parent and hand the root to bind; bind can also be called on a root inflated elsewhere. bind
 * finds each child by resource ID in a fixed order and casts it. It builds the object only when
 * every lookup succeeded; otherwise it throws, naming the first missing ID. The fields are set
 * once by the private constructor and never reassigned.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose getRoot lets shared code treat this binding like any other;
 * nothing can be reassigned after construction, so one instance always refers to the single view
 * tree it was built from.
 */
public final class LayoutPopupScheduleEditorBinding implements ViewBinding {
    /**
     * Same reference as rootScheduleEditor, because bind passes the cast root for both parameters;
     * this private copy is what getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The one SwitchCompat here; bind's cast requires the view under this ID to be SwitchCompat or
     * a subclass, otherwise binding stops with ClassCastException.
     */
    @NonNull
    public final SwitchCompat allDaySwitchScheduleEditor;

    @NonNull
    public final AppCompatImageView closeIvScheduleEditor;

    @NonNull
    public final AppCompatEditText descriptionEtScheduleEditor;

    /**
     * The start and end columns and their date, time and weekday texts are separate required
     * lookups, so the layout must include all eight of these views or bind fails.
     */
    @NonNull
    public final LinearLayout endColumnLlScheduleEditor;

    @NonNull
    public final AppCompatTextView endDateTvScheduleEditor;

    @NonNull
    public final AppCompatTextView endTimeTvScheduleEditor;

    @NonNull
    public final AppCompatTextView endWeekdayTvScheduleEditor;

    @NonNull
    public final AppCompatEditText eventTitleEtScheduleEditor;

    @NonNull
    public final LinearLayout headerLlScheduleEditor;

    @NonNull
    public final AppCompatTextView headerTitleTvScheduleEditor;

    @NonNull
    public final ProgressBar loadingScheduleEditor;

    @NonNull
    public final AppCompatEditText locationEtScheduleEditor;

    /**
     * Each row container and the text view inside it are looked up separately, so the row and its
     * text are two distinct references.
     */
    @NonNull
    public final LinearLayout reminderRowLlScheduleEditor;

    @NonNull
    public final AppCompatTextView reminderTvScheduleEditor;

    @NonNull
    public final LinearLayout repeatRowLlScheduleEditor;

    @NonNull
    public final AppCompatTextView repeatTvScheduleEditor;

    /**
     * Not a child: this is the layout root itself, obtained by casting the view given to bind, and
     * identical to getRoot's result.
     */
    @NonNull
    public final ConstraintLayout rootScheduleEditor;

    @NonNull
    public final AppCompatTextView saveTvScheduleEditor;

    @NonNull
    public final NestedScrollView scrollScheduleEditor;

    @NonNull
    public final LinearLayout startColumnLlScheduleEditor;

    @NonNull
    public final AppCompatTextView startDateTvScheduleEditor;

    @NonNull
    public final AppCompatTextView startTimeTvScheduleEditor;

    @NonNull
    public final AppCompatTextView startWeekdayTvScheduleEditor;

    private LayoutPopupScheduleEditorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat allDaySwitchScheduleEditor,
            @NonNull AppCompatImageView closeIvScheduleEditor,
            @NonNull AppCompatEditText descriptionEtScheduleEditor,
            @NonNull LinearLayout endColumnLlScheduleEditor,
            @NonNull AppCompatTextView endDateTvScheduleEditor,
            @NonNull AppCompatTextView endTimeTvScheduleEditor,
            @NonNull AppCompatTextView endWeekdayTvScheduleEditor,
            @NonNull AppCompatEditText eventTitleEtScheduleEditor,
            @NonNull LinearLayout headerLlScheduleEditor,
            @NonNull AppCompatTextView headerTitleTvScheduleEditor,
            @NonNull ProgressBar loadingScheduleEditor,
            @NonNull AppCompatEditText locationEtScheduleEditor,
            @NonNull LinearLayout reminderRowLlScheduleEditor,
            @NonNull AppCompatTextView reminderTvScheduleEditor,
            @NonNull LinearLayout repeatRowLlScheduleEditor,
            @NonNull AppCompatTextView repeatTvScheduleEditor,
            @NonNull ConstraintLayout rootScheduleEditor,
            @NonNull AppCompatTextView saveTvScheduleEditor,
            @NonNull NestedScrollView scrollScheduleEditor,
            @NonNull LinearLayout startColumnLlScheduleEditor,
            @NonNull AppCompatTextView startDateTvScheduleEditor,
            @NonNull AppCompatTextView startTimeTvScheduleEditor,
            @NonNull AppCompatTextView startWeekdayTvScheduleEditor) {
        // Reference assignments only, so each field points at the live view in the hierarchy and
        // any change made through it appears in the layout.
        this.rootView = rootView;
        this.allDaySwitchScheduleEditor = allDaySwitchScheduleEditor;
        this.closeIvScheduleEditor = closeIvScheduleEditor;
        this.descriptionEtScheduleEditor = descriptionEtScheduleEditor;
        this.endColumnLlScheduleEditor = endColumnLlScheduleEditor;
        this.endDateTvScheduleEditor = endDateTvScheduleEditor;
        this.endTimeTvScheduleEditor = endTimeTvScheduleEditor;
        this.endWeekdayTvScheduleEditor = endWeekdayTvScheduleEditor;
        this.eventTitleEtScheduleEditor = eventTitleEtScheduleEditor;
        this.headerLlScheduleEditor = headerLlScheduleEditor;
        this.headerTitleTvScheduleEditor = headerTitleTvScheduleEditor;
        this.loadingScheduleEditor = loadingScheduleEditor;
        this.locationEtScheduleEditor = locationEtScheduleEditor;
        this.reminderRowLlScheduleEditor = reminderRowLlScheduleEditor;
        this.reminderTvScheduleEditor = reminderTvScheduleEditor;
        this.repeatRowLlScheduleEditor = repeatRowLlScheduleEditor;
        this.repeatTvScheduleEditor = repeatTvScheduleEditor;
        this.rootScheduleEditor = rootScheduleEditor;
        this.saveTvScheduleEditor = saveTvScheduleEditor;
        this.scrollScheduleEditor = scrollScheduleEditor;
        this.startColumnLlScheduleEditor = startColumnLlScheduleEditor;
        this.startDateTvScheduleEditor = startDateTvScheduleEditor;
        this.startTimeTvScheduleEditor = startTimeTvScheduleEditor;
        this.startWeekdayTvScheduleEditor = startWeekdayTvScheduleEditor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The top-level ConstraintLayout of the inflated layout, to be placed in a window, popup
        // or parent.
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root receives no layout params from
     * a parent and the caller places the view itself.
     */
    @NonNull
    public static LayoutPopupScheduleEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView
     * is then called on it directly; a null parent with true fails with NullPointerException after
     * inflation has already happened.
     */
    @NonNull
    public static LayoutPopupScheduleEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never delegated to the inflater; had it attached, inflate would return
        // parent rather than the layout root, and bind below would look up and cast the wrong
        // view. A non-null parent still supplies layout params.
        View view = inflater.inflate(LayoutIds.layout_popup_schedule_editor, parent, false);
        if (attachToParent) {
            // Appended as the last child of parent, before any view is looked up.
            parent.addView(view);
        }
        // If bind throws, the view has already been added to parent and stays there.
        return bind(view);
    }

    /**
     * Requires view to be the root of this layout, a ConstraintLayout with every listed ID
     * somewhere beneath it. Each child comes from ViewBindings.findChildViewById, which yields
     * null for an ID that is absent. The nested null checks let control reach the constructor only
     * when all lookups succeeded, and any null drops through to the throw at the end.
     */
    @NonNull
    public static LayoutPopupScheduleEditorBinding bind(View view) {
        // id is updated right before every lookup and used again only in the exception message, so
        // on failure it holds the ID whose lookup returned null.
        int id = ResourceIds.all_day_switch_schedule_editor;
        // A view of a different class under this ID throws ClassCastException at the cast, which
        // bypasses the missing-view message; the same holds for every cast in the chain.
        SwitchCompat allDaySwitchScheduleEditor = (SwitchCompat) ViewBindings.findChildViewById(view, id);
        if (allDaySwitchScheduleEditor != null) {
            // Lookups follow the constructor's parameter order. Worked case: if both
            // location_et_schedule_editor and start_date_tv_schedule_editor are absent, the chain
            // stops at the location lookup, so only that ID is named in the exception.
            id = ResourceIds.close_iv_schedule_editor;
            AppCompatImageView closeIvScheduleEditor = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (closeIvScheduleEditor != null) {
                id = ResourceIds.description_et_schedule_editor;
                AppCompatEditText descriptionEtScheduleEditor = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                if (descriptionEtScheduleEditor != null) {
                    id = ResourceIds.end_column_ll_schedule_editor;
                    LinearLayout endColumnLlScheduleEditor = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (endColumnLlScheduleEditor != null) {
                        id = ResourceIds.end_date_tv_schedule_editor;
                        AppCompatTextView endDateTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (endDateTvScheduleEditor != null) {
                            id = ResourceIds.end_time_tv_schedule_editor;
                            AppCompatTextView endTimeTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (endTimeTvScheduleEditor != null) {
                                id = ResourceIds.end_weekday_tv_schedule_editor;
                                AppCompatTextView endWeekdayTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (endWeekdayTvScheduleEditor != null) {
                                    id = ResourceIds.event_title_et_schedule_editor;
                                    AppCompatEditText eventTitleEtScheduleEditor = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                    if (eventTitleEtScheduleEditor != null) {
                                        id = ResourceIds.header_ll_schedule_editor;
                                        LinearLayout headerLlScheduleEditor = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (headerLlScheduleEditor != null) {
                                            id = ResourceIds.header_title_tv_schedule_editor;
                                            AppCompatTextView headerTitleTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (headerTitleTvScheduleEditor != null) {
                                                id = ResourceIds.loading_schedule_editor;
                                                ProgressBar loadingScheduleEditor = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                // Found views live only in locals until the
                                                // constructor runs; when a later lookup fails they
                                                // are simply dropped and the view hierarchy is left
                                                // as it was.
                                                if (loadingScheduleEditor != null) {
                                                    id = ResourceIds.location_et_schedule_editor;
                                                    AppCompatEditText locationEtScheduleEditor = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                                    if (locationEtScheduleEditor != null) {
                                                        id = ResourceIds.reminder_row_ll_schedule_editor;
                                                        LinearLayout reminderRowLlScheduleEditor = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (reminderRowLlScheduleEditor != null) {
                                                            id = ResourceIds.reminder_tv_schedule_editor;
                                                            AppCompatTextView reminderTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (reminderTvScheduleEditor != null) {
                                                                id = ResourceIds.repeat_row_ll_schedule_editor;
                                                                LinearLayout repeatRowLlScheduleEditor = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (repeatRowLlScheduleEditor != null) {
                                                                    id = ResourceIds.repeat_tv_schedule_editor;
                                                                    AppCompatTextView repeatTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (repeatTvScheduleEditor != null) {
                                                                        // The root is taken by casting view, not by an ID
                                                                        // lookup, and sits between the repeat and save
                                                                        // lookups in the order; a root that is not a
                                                                        // ConstraintLayout fails here with
                                                                        // ClassCastException although every earlier child
                                                                        // was found.
                                                                        ConstraintLayout rootScheduleEditor = (ConstraintLayout) view;
                                                                        id = ResourceIds.save_tv_schedule_editor;
                                                                        AppCompatTextView saveTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (saveTvScheduleEditor != null) {
                                                                            id = ResourceIds.scroll_schedule_editor;
                                                                            NestedScrollView scrollScheduleEditor = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                                            if (scrollScheduleEditor != null) {
                                                                                id = ResourceIds.start_column_ll_schedule_editor;
                                                                                LinearLayout startColumnLlScheduleEditor = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (startColumnLlScheduleEditor != null) {
                                                                                    id = ResourceIds.start_date_tv_schedule_editor;
                                                                                    AppCompatTextView startDateTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (startDateTvScheduleEditor != null) {
                                                                                        id = ResourceIds.start_time_tv_schedule_editor;
                                                                                        AppCompatTextView startTimeTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (startTimeTvScheduleEditor != null) {
                                                                                            id = ResourceIds.start_weekday_tv_schedule_editor;
                                                                                            // Final lookup; only when it also returns non-null
                                                                                            // does control reach the constructor, with the 22
                                                                                            // found children plus the root.
                                                                                            AppCompatTextView startWeekdayTvScheduleEditor = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (startWeekdayTvScheduleEditor != null) {
                                                                                                // The cast root appears twice in the argument list,
                                                                                                // first as rootView and again as rootScheduleEditor.
                                                                                                return new LayoutPopupScheduleEditorBinding(rootScheduleEditor,
                                                                                                        allDaySwitchScheduleEditor, closeIvScheduleEditor,
                                                                                                        descriptionEtScheduleEditor, endColumnLlScheduleEditor,
                                                                                                        endDateTvScheduleEditor, endTimeTvScheduleEditor,
                                                                                                        endWeekdayTvScheduleEditor, eventTitleEtScheduleEditor,
                                                                                                        headerLlScheduleEditor, headerTitleTvScheduleEditor,
                                                                                                        loadingScheduleEditor, locationEtScheduleEditor,
                                                                                                        reminderRowLlScheduleEditor, reminderTvScheduleEditor,
                                                                                                        repeatRowLlScheduleEditor, repeatTvScheduleEditor,
                                                                                                        rootScheduleEditor, saveTvScheduleEditor, scrollScheduleEditor,
                                                                                                        startColumnLlScheduleEditor, startDateTvScheduleEditor,
                                                                                                        startTimeTvScheduleEditor, startWeekdayTvScheduleEditor);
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

        // Only reached after a null lookup. Example: if all views up to repeat_tv_schedule_editor
        // resolve and save_tv_schedule_editor is absent, id holds save_tv_schedule_editor and the
        // message is the prefix plus that ID's full package:type/entry resource name. If the ID
        // has no name in view's resources, getResourceName throws Resources.NotFoundException and
        // that exception replaces this one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
