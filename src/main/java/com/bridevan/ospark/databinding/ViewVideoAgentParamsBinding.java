/*
 * Wraps a layout of two labelled rows, each with a title, a value text and an arrow image inside a
 * ConstraintLayout, plus a titled RecyclerView, in a single holder. Callers get an instance either
 * from inflate, which creates the layout and optionally adds it to a parent, or from bind on a
 * tree already present. Bind resolves ten children by id in a fixed order and casts the root to
 * LinearLayout. The first child it cannot find ends binding with an exception that names that id,
 * so a returned instance carries all ten references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

public final class ViewVideoAgentParamsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type, and getRoot returns it
     * without a further cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView durationArrowImgVideoAgentParamsView;

    @NonNull
    public final ConstraintLayout durationLlVideoAgentParamsView;

    @NonNull
    public final AppCompatTextView durationTitleTvVideoAgentParamsView;

    @NonNull
    public final AppCompatTextView durationTvVideoAgentParamsView;

    @NonNull
    public final AppCompatImageView ratioArrowImgVideoAgentParamsView;

    @NonNull
    public final ConstraintLayout ratioLlVideoAgentParamsView;

    @NonNull
    public final AppCompatTextView ratioTitleTvVideoAgentParamsView;

    @NonNull
    public final AppCompatTextView ratioTvVideoAgentParamsView;

    /**
     * The only list among the bound views; its adapter and layout manager are not set by this
     * binding and are left to the caller.
     */
    @NonNull
    public final RecyclerView videoEffectRlvVideoAgentParamsView;

    @NonNull
    public final AppCompatTextView videoEffectTitleTvVideoAgentParamsView;

    /**
     * Private, so callers cannot supply their own views; bind reaches this only after each of the
     * ten lookups has returned non-null.
     */
    private ViewVideoAgentParamsBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView durationArrowImgVideoAgentParamsView,
                                        @NonNull ConstraintLayout durationLlVideoAgentParamsView,
                                        @NonNull AppCompatTextView durationTitleTvVideoAgentParamsView,
                                        @NonNull AppCompatTextView durationTvVideoAgentParamsView,
                                        @NonNull AppCompatImageView ratioArrowImgVideoAgentParamsView,
                                        @NonNull ConstraintLayout ratioLlVideoAgentParamsView,
                                        @NonNull AppCompatTextView ratioTitleTvVideoAgentParamsView,
                                        @NonNull AppCompatTextView ratioTvVideoAgentParamsView,
                                        @NonNull RecyclerView videoEffectRlvVideoAgentParamsView,
                                        @NonNull AppCompatTextView videoEffectTitleTvVideoAgentParamsView) {
        this.rootView = rootView;
        this.durationArrowImgVideoAgentParamsView = durationArrowImgVideoAgentParamsView;
        this.durationLlVideoAgentParamsView = durationLlVideoAgentParamsView;
        this.durationTitleTvVideoAgentParamsView = durationTitleTvVideoAgentParamsView;
        this.durationTvVideoAgentParamsView = durationTvVideoAgentParamsView;
        this.ratioArrowImgVideoAgentParamsView = ratioArrowImgVideoAgentParamsView;
        this.ratioLlVideoAgentParamsView = ratioLlVideoAgentParamsView;
        this.ratioTitleTvVideoAgentParamsView = ratioTitleTvVideoAgentParamsView;
        this.ratioTvVideoAgentParamsView = ratioTvVideoAgentParamsView;
        this.videoEffectRlvVideoAgentParamsView = videoEffectRlvVideoAgentParamsView;
        this.videoEffectTitleTvVideoAgentParamsView = videoEffectTitleTvVideoAgentParamsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoAgentParamsBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attaching; the returned root stands alone with no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoAgentParamsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false even when a parent is given; the parent only shapes layout params,
        // and bind always receives the layout's own root.
        View root = inflater.inflate(LayoutIds.view_video_agent_params, parent, false);
        // Attaching is an explicit addView, so a true flag with a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoAgentParamsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it still names the lookup that failed,
        // which the throw below reads.
        int id;
        // Lookups run in field order, duration row, then ratio row, then effect list and its
        // title, and stop at the first null.
        missingId: {
            id = ResourceIds.duration_arrow_img_video_agent_params_view;
            AppCompatImageView durationArrowImgVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (durationArrowImgVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.duration_ll_video_agent_params_view;
            ConstraintLayout durationLlVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (durationLlVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.duration_title_tv_video_agent_params_view;
            AppCompatTextView durationTitleTvVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (durationTitleTvVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.duration_tv_video_agent_params_view;
            AppCompatTextView durationTvVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (durationTvVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_arrow_img_video_agent_params_view;
            AppCompatImageView ratioArrowImgVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioArrowImgVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_ll_video_agent_params_view;
            ConstraintLayout ratioLlVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioLlVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_title_tv_video_agent_params_view;
            AppCompatTextView ratioTitleTvVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioTitleTvVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_tv_video_agent_params_view;
            AppCompatTextView ratioTvVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioTvVideoAgentParamsView == null) {
                break missingId;
            }
            // Looked up like the other children; a missing list here fails binding the same way as
            // a missing text view.
            id = ResourceIds.video_effect_rlv_video_agent_params_view;
            RecyclerView videoEffectRlvVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (videoEffectRlvVideoAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.video_effect_title_tv_video_agent_params_view;
            AppCompatTextView videoEffectTitleTvVideoAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (videoEffectTitleTvVideoAgentParamsView == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; a different root passes all ten
            // lookups and then throws ClassCastException here.
            return new ViewVideoAgentParamsBinding((LinearLayout)rootView,
                    durationArrowImgVideoAgentParamsView, durationLlVideoAgentParamsView,
                    durationTitleTvVideoAgentParamsView, durationTvVideoAgentParamsView,
                    ratioArrowImgVideoAgentParamsView, ratioLlVideoAgentParamsView,
                    ratioTitleTvVideoAgentParamsView, ratioTvVideoAgentParamsView,
                    videoEffectRlvVideoAgentParamsView, videoEffectTitleTvVideoAgentParamsView);
        }
        // Only reachable through a break. Example: if the ratio value text view is missing, the
        // seven lookups before it succeed, id is left at that text view's id, and the message
        // gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
