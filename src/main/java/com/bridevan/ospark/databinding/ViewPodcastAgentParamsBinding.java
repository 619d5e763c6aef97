/*
 * Binds the podcast agent parameter layout: two ConstraintLayout rows and four AppCompatTextViews,
 * found beneath a LinearLayout root. inflate produces the root and bind walks six ids in
 * declaration order. bind returns a binding only when none is missing; otherwise it throws a
 * NullPointerException that names the first missing id. The resulting fields are final, so a
 * binding keeps the views found at bind time.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * Binding for the podcast agent's parameter panel: the host and language rows, each with a title
 * and a value text.
 */
public final class ViewPodcastAgentParamsBinding implements ViewBinding {
    /**
     * Whatever view bind received, after a cast to LinearLayout that throws ClassCastException for
     * any other root type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a container separate from the two host texts below; bind does not check that those
     * texts sit inside it.
     */
    @NonNull
    public final ConstraintLayout hostLlPodcastAgentParamsView;

    @NonNull
    public final AppCompatTextView hostTitleTvPodcastAgentParamsView;

    @NonNull
    public final AppCompatTextView hostTvPodcastAgentParamsView;

    /**
     * Looked up fourth, after the three host views, so a missing host view is reported before any
     * language view is searched.
     */
    @NonNull
    public final ConstraintLayout languageLlPodcastAgentParamsView;

    @NonNull
    public final AppCompatTextView languageTitleTvPodcastAgentParamsView;

    @NonNull
    public final AppCompatTextView languageTvPodcastAgentParamsView;

    /**
     * Only bind reaches this constructor, after each of the six views has passed its null check.
     */
    private ViewPodcastAgentParamsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout hostLlPodcastAgentParamsView,
            @NonNull AppCompatTextView hostTitleTvPodcastAgentParamsView,
            @NonNull AppCompatTextView hostTvPodcastAgentParamsView,
            @NonNull ConstraintLayout languageLlPodcastAgentParamsView,
            @NonNull AppCompatTextView languageTitleTvPodcastAgentParamsView,
            @NonNull AppCompatTextView languageTvPodcastAgentParamsView) {
        this.rootView = rootView;
        this.hostLlPodcastAgentParamsView = hostLlPodcastAgentParamsView;
        this.hostTitleTvPodcastAgentParamsView = hostTitleTvPodcastAgentParamsView;
        this.hostTvPodcastAgentParamsView = hostTvPodcastAgentParamsView;
        this.languageLlPodcastAgentParamsView = languageLlPodcastAgentParamsView;
        this.languageTitleTvPodcastAgentParamsView = languageTitleTvPodcastAgentParamsView;
        this.languageTvPodcastAgentParamsView = languageTvPodcastAgentParamsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is created standalone.
     */
    @NonNull
    public static ViewPodcastAgentParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails with NullPointerException at addView, after
     * inflation has already happened.
     */
    @NonNull
    public static ViewPodcastAgentParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends its layout parameters; attaching is a separate step.
        View root = inflater.inflate(LayoutIds.view_podcast_agent_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view inflated by other means; all six ids must exist beneath it.
     */
    @NonNull
    public static ViewPodcastAgentParamsBinding bind(@NonNull View rootView) {
        // After a break, id holds the view that was missing.
        int id;
        // Walk-through: host_ll_podcast_agent_params_view and
        // host_title_tv_podcast_agent_params_view are found but host_tv_podcast_agent_params_view
        // is missing. The break leaves id on host_tv_podcast_agent_params_view, and the three
        // language lookups are skipped.
        missingId: {
            id = ResourceIds.host_ll_podcast_agent_params_view;
            ConstraintLayout hostLlPodcastAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (hostLlPodcastAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.host_title_tv_podcast_agent_params_view;
            AppCompatTextView hostTitleTvPodcastAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (hostTitleTvPodcastAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.host_tv_podcast_agent_params_view;
            AppCompatTextView hostTvPodcastAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (hostTvPodcastAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.language_ll_podcast_agent_params_view;
            ConstraintLayout languageLlPodcastAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (languageLlPodcastAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.language_title_tv_podcast_agent_params_view;
            AppCompatTextView languageTitleTvPodcastAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (languageTitleTvPodcastAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.language_tv_podcast_agent_params_view;
            AppCompatTextView languageTvPodcastAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (languageTvPodcastAgentParamsView == null) {
                break missingId;
            }
            // Reached only when all six lookups returned views, which makes every @NonNull field
            // hold by construction.
            return new ViewPodcastAgentParamsBinding((LinearLayout) rootView, hostLlPodcastAgentParamsView, hostTitleTvPodcastAgentParamsView, hostTvPodcastAgentParamsView, languageLlPodcastAgentParamsView, languageTitleTvPodcastAgentParamsView, languageTvPodcastAgentParamsView);
        }
        // The message joins the fixed prefix with the resource name of id, which has the package,
        // type and entry name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
