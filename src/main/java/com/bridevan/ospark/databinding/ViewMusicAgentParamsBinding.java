/*
 * Collects the eight views of the music agent parameter layout into typed fields: one
 * RecyclerView, two ConstraintLayout rows and five AppCompatTextViews, all under a LinearLayout
 * root. inflate creates the layout detached, attaches it only on request, and hands the root to
 * bind. bind searches for each id in the order the fields are declared and constructs the binding
 * only when all eight are found. Otherwise it throws a NullPointerException naming the first id
 * that was absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * Binding for the music agent's parameter panel: a music-style list and the scene and vocals rows,
 * each with its own title text.
 */
public final class ViewMusicAgentParamsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView musicStyleRlvMusicAgentParamsView;

    @NonNull
    public final AppCompatTextView musicStyleTitleTvMusicAgentParamsView;

    /**
     * Held separately from sceneTitleTvMusicAgentParamsView and sceneTvMusicAgentParamsView; bind
     * finds all three under the root rather than under this container, so the lookup does not
     * require them to be its children.
     */
    @NonNull
    public final ConstraintLayout sceneLlMusicAgentParamsView;

    @NonNull
    public final AppCompatTextView sceneTitleTvMusicAgentParamsView;

    @NonNull
    public final AppCompatTextView sceneTvMusicAgentParamsView;

    /**
     * Same shape as the scene trio: the vocals container and its two texts are looked up one after
     * another in bind.
     */
    @NonNull
    public final ConstraintLayout vocalsLlMusicAgentParamsView;

    @NonNull
    public final AppCompatTextView vocalsTitleTvMusicAgentParamsView;

    @NonNull
    public final AppCompatTextView vocalsTvMusicAgentParamsView;

    /**
     * Argument order matches the constructor call at the end of bind; swapping two
     * AppCompatTextView parameters would still compile yet attach the wrong views to fields.
     */
    private ViewMusicAgentParamsBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView musicStyleRlvMusicAgentParamsView,
            @NonNull AppCompatTextView musicStyleTitleTvMusicAgentParamsView,
            @NonNull ConstraintLayout sceneLlMusicAgentParamsView,
            @NonNull AppCompatTextView sceneTitleTvMusicAgentParamsView,
            @NonNull AppCompatTextView sceneTvMusicAgentParamsView,
            @NonNull ConstraintLayout vocalsLlMusicAgentParamsView,
            @NonNull AppCompatTextView vocalsTitleTvMusicAgentParamsView,
            @NonNull AppCompatTextView vocalsTvMusicAgentParamsView) {
        this.rootView = rootView;
        this.musicStyleRlvMusicAgentParamsView = musicStyleRlvMusicAgentParamsView;
        this.musicStyleTitleTvMusicAgentParamsView = musicStyleTitleTvMusicAgentParamsView;
        this.sceneLlMusicAgentParamsView = sceneLlMusicAgentParamsView;
        this.sceneTitleTvMusicAgentParamsView = sceneTitleTvMusicAgentParamsView;
        this.sceneTvMusicAgentParamsView = sceneTvMusicAgentParamsView;
        this.vocalsLlMusicAgentParamsView = vocalsLlMusicAgentParamsView;
        this.vocalsTitleTvMusicAgentParamsView = vocalsTitleTvMusicAgentParamsView;
        this.vocalsTvMusicAgentParamsView = vocalsTvMusicAgentParamsView;
    }

    /**
     * Overrides ViewBinding.getRoot with a covariant LinearLayout return, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attaching.
     */
    @NonNull
    public static ViewMusicAgentParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, since addView is then called on it;
     * with false, a null parent is accepted and the root is returned unattached.
     */
    @NonNull
    public static ViewMusicAgentParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends its layout parameters; attaching is a separate step.
        View root = inflater.inflate(LayoutIds.view_music_agent_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree carries these ids, provided the view itself is a
     * LinearLayout; the cast happens only after all lookups pass.
     */
    @NonNull
    public static ViewMusicAgentParamsBinding bind(@NonNull View rootView) {
        // After a break, id holds the view that was missing.
        int id;
        // Example: with the five music style and scene views present and
        // vocals_ll_music_agent_params_view absent, the labelled block is left at that check. id
        // still holds vocals_ll_music_agent_params_view, and the two vocals text lookups never
        // run.
        missingId: {
            id = ResourceIds.music_style_rlv_music_agent_params_view;
            RecyclerView musicStyleRlvMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (musicStyleRlvMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.music_style_title_tv_music_agent_params_view;
            AppCompatTextView musicStyleTitleTvMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (musicStyleTitleTvMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.scene_ll_music_agent_params_view;
            ConstraintLayout sceneLlMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (sceneLlMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.scene_title_tv_music_agent_params_view;
            AppCompatTextView sceneTitleTvMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (sceneTitleTvMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.scene_tv_music_agent_params_view;
            AppCompatTextView sceneTvMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (sceneTvMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.vocals_ll_music_agent_params_view;
            ConstraintLayout vocalsLlMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (vocalsLlMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.vocals_title_tv_music_agent_params_view;
            AppCompatTextView vocalsTitleTvMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (vocalsTitleTvMusicAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.vocals_tv_music_agent_params_view;
            AppCompatTextView vocalsTvMusicAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (vocalsTvMusicAgentParamsView == null) {
                break missingId;
            }
            return new ViewMusicAgentParamsBinding((LinearLayout) rootView, musicStyleRlvMusicAgentParamsView, musicStyleTitleTvMusicAgentParamsView, sceneLlMusicAgentParamsView, sceneTitleTvMusicAgentParamsView, sceneTvMusicAgentParamsView, vocalsLlMusicAgentParamsView, vocalsTitleTvMusicAgentParamsView, vocalsTvMusicAgentParamsView);
        }
        // Reached only through a break, so id is always the last one assigned, the one whose
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
