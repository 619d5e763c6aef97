/*
 * Gathers the seven views of the image agent parameter layout into typed fields: two
 * RecyclerViews, one ConstraintLayout and four AppCompatTextViews under a LinearLayout root.
 * inflate creates the layout without attaching it, optionally adds it to the parent, then passes
 * the root to bind. bind looks up each id beneath the root in a fixed order and builds the binding
 * only once every lookup succeeds. The first miss ends the search with a NullPointerException that
 * carries the missing id's resource name.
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
 * Binding for the image agent's parameter panel: an image-style list, a smart-editing list and a
 * ratio row, each with its own title text.
 */
public final class ViewImageAgentParamsBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, so it must be a LinearLayout or the cast
     * in bind throws.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view reference is held; nothing in this binding sets an adapter on it.
     */
    @NonNull
    public final RecyclerView imageStyleRlvImageAgentParamsView;

    @NonNull
    public final AppCompatTextView imageStyleTitleTvImageAgentParamsView;

    /**
     * Typed as ConstraintLayout, so the view with this id in the layout must be one;
     * findChildViewById returns it through a generic type, and a mismatch fails with
     * ClassCastException where bind assigns it.
     */
    @NonNull
    public final ConstraintLayout ratioLlImageAgentParamsView;

    @NonNull
    public final AppCompatTextView ratioTitleTvImageAgentParamsView;

    @NonNull
    public final AppCompatTextView ratioTvImageAgentParamsView;

    @NonNull
    public final RecyclerView smartEditingRlvImageAgentParamsView;

    @NonNull
    public final AppCompatTextView smartEditingTitleTvImageAgentParamsView;

    /**
     * Private; only bind calls it, and only after every argument has been checked against null.
     */
    private ViewImageAgentParamsBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView imageStyleRlvImageAgentParamsView,
            @NonNull AppCompatTextView imageStyleTitleTvImageAgentParamsView,
            @NonNull ConstraintLayout ratioLlImageAgentParamsView,
            @NonNull AppCompatTextView ratioTitleTvImageAgentParamsView,
            @NonNull AppCompatTextView ratioTvImageAgentParamsView,
            @NonNull RecyclerView smartEditingRlvImageAgentParamsView,
            @NonNull AppCompatTextView smartEditingTitleTvImageAgentParamsView) {
        this.rootView = rootView;
        this.imageStyleRlvImageAgentParamsView = imageStyleRlvImageAgentParamsView;
        this.imageStyleTitleTvImageAgentParamsView = imageStyleTitleTvImageAgentParamsView;
        this.ratioLlImageAgentParamsView = ratioLlImageAgentParamsView;
        this.ratioTitleTvImageAgentParamsView = ratioTitleTvImageAgentParamsView;
        this.ratioTvImageAgentParamsView = ratioTvImageAgentParamsView;
        this.smartEditingRlvImageAgentParamsView = smartEditingRlvImageAgentParamsView;
        this.smartEditingTitleTvImageAgentParamsView = smartEditingTitleTvImageAgentParamsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached.
     */
    @NonNull
    public static ViewImageAgentParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ViewImageAgentParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends its layout parameters; attaching is a separate step.
        View root = inflater.inflate(LayoutIds.view_image_agent_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on a view inflated elsewhere, as long as it is a LinearLayout holding all
     * seven ids beneath it.
     */
    @NonNull
    public static ViewImageAgentParamsBinding bind(@NonNull View rootView) {
        // After a break, id holds the view that was missing.
        int id;
        // Each step assigns id before its lookup so the throw below can name it. For example, if
        // both RecyclerViews are present but ratio_ll_image_agent_params_view is absent, the
        // message names that id and the four later lookups are skipped.
        missingId: {
            id = ResourceIds.image_style_rlv_image_agent_params_view;
            RecyclerView imageStyleRlvImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (imageStyleRlvImageAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.image_style_title_tv_image_agent_params_view;
            AppCompatTextView imageStyleTitleTvImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (imageStyleTitleTvImageAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_ll_image_agent_params_view;
            ConstraintLayout ratioLlImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioLlImageAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_title_tv_image_agent_params_view;
            AppCompatTextView ratioTitleTvImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioTitleTvImageAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.ratio_tv_image_agent_params_view;
            AppCompatTextView ratioTvImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (ratioTvImageAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.smart_editing_rlv_image_agent_params_view;
            RecyclerView smartEditingRlvImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (smartEditingRlvImageAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.smart_editing_title_tv_image_agent_params_view;
            AppCompatTextView smartEditingTitleTvImageAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (smartEditingTitleTvImageAgentParamsView == null) {
                break missingId;
            }
            return new ViewImageAgentParamsBinding((LinearLayout) rootView, imageStyleRlvImageAgentParamsView, imageStyleTitleTvImageAgentParamsView, ratioLlImageAgentParamsView, ratioTitleTvImageAgentParamsView, ratioTvImageAgentParamsView, smartEditingRlvImageAgentParamsView, smartEditingTitleTvImageAgentParamsView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
