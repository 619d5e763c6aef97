/*
 * Holds the inflated schedule-detail layout together with its four views found by id. inflate
 * builds the view tree and hands it to bind. bind looks the views up in a fixed order and throws
 * on the first one absent, naming its resource. The root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * Binding for the schedule detail screen: a back button, the toolbar title, the host of the
 * right-hand menu and the container whose first child shows the event.
 */
public final class FragmentScheduleDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final FrameLayout detailContent;

    @NonNull
    public final FrameLayout menuHost;

    @NonNull
    public final AppCompatTextView toolbarText;

    private FragmentScheduleDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton,
            @NonNull FrameLayout detailContent,
            @NonNull FrameLayout menuHost,
            @NonNull AppCompatTextView toolbarText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.detailContent = detailContent;
        this.menuHost = menuHost;
        this.toolbarText = toolbarText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from the layout's own attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends its layout parameters; attaching is a separate step.
        View root = inflater.inflate(LayoutIds.fragment_schedule_detail, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleDetailBinding bind(@NonNull View rootView) {
        // After a break, id holds the view that was missing.
        int id;
        // Each lookup sets id before it is tried, so a break leaves the first missing view's id
        // for the message below.
        missingId: {
            id = ResourceIds.back_button;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = ResourceIds.detail_content;
            FrameLayout detailContent = ViewBindings.findChildViewById(rootView, id);
            if (detailContent == null) {
                break missingId;
            }
            id = ResourceIds.menu_host;
            FrameLayout menuHost = ViewBindings.findChildViewById(rootView, id);
            if (menuHost == null) {
                break missingId;
            }
            id = ResourceIds.toolbar_text;
            AppCompatTextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast throws if the layout's root is
            // not a ConstraintLayout.
            return new FragmentScheduleDetailBinding((ConstraintLayout) rootView, backButton, detailContent, menuHost, toolbarText);
        }
        // getResourceName gives the full package:type/entry name of the missing id, which makes
        // the layout mismatch easy to find.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
