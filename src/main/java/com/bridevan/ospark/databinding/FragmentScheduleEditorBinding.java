/*
 * Finds the three children of the schedule editor layout and holds them as typed fields, so
 * callers reach them without their own lookups. inflate builds the layout and hands its root to
 * bind. bind checks each id in turn and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bridevan.ospark.ui.calendar.ScheduleEditorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * Binding for the schedule editor sheet: the toolbar title, the save button and the editor view.
 */
public final class FragmentScheduleEditorBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout; a root of any other type
     * fails that cast with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView saveButton;

    @NonNull
    public final ScheduleEditorView scheduleEditor;

    @NonNull
    public final AppCompatTextView toolbarText;

    /**
     * Private, so bind is the one place that builds an instance, and each field is known to be
     * non-null when it is set.
     */
    private FragmentScheduleEditorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView saveButton,
            @NonNull ScheduleEditorView scheduleEditor,
            @NonNull AppCompatTextView toolbarText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.scheduleEditor = scheduleEditor;
        this.toolbarText = toolbarText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is then called on it.
     */
    @NonNull
    public static FragmentScheduleEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends its layout parameters; attaching is a separate step.
        View root = inflater.inflate(LayoutIds.fragment_schedule_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleEditorBinding bind(@NonNull View rootView) {
        // After a break, id holds the view that was missing.
        int id;
        // Lookups run in field order and stop at the first miss: if save_button is found but
        // schedule_editor is not, the exception names schedule_editor and toolbar_text is never
        // searched.
        missingId: {
            id = ResourceIds.save_button;
            AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = ResourceIds.schedule_editor;
            ScheduleEditorView scheduleEditor = ViewBindings.findChildViewById(rootView, id);
            if (scheduleEditor == null) {
                break missingId;
            }
            id = ResourceIds.toolbar_text;
            AppCompatTextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }
            return new FragmentScheduleEditorBinding((ConstraintLayout) rootView, saveButton, scheduleEditor, toolbarText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
