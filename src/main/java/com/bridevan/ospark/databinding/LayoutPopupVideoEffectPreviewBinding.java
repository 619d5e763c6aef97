/*
 * Binds the video-effect preview popup layout, a ConstraintLayout root with a button, a text view
 * and a RecyclerView, into typed final fields. inflate inflates the layout and may add it to a
 * parent before calling bind. bind looks up the three children in a fixed order and builds the
 * object only if all are present; otherwise it throws, naming the first missing ID.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupVideoEffectPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton applyBtnVideoEffectPreviewPopup;

    @NonNull
    public final AppCompatTextView titleTvVideoEffectPreviewPopup;

    @NonNull
    public final RecyclerView videoRlvVideoEffectPreviewPopup;

    private LayoutPopupVideoEffectPreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton applyBtnVideoEffectPreviewPopup,
            @NonNull AppCompatTextView titleTvVideoEffectPreviewPopup,
            @NonNull RecyclerView videoRlvVideoEffectPreviewPopup) {
        this.rootView = rootView;
        this.applyBtnVideoEffectPreviewPopup = applyBtnVideoEffectPreviewPopup;
        this.titleTvVideoEffectPreviewPopup = titleTvVideoEffectPreviewPopup;
        this.videoRlvVideoEffectPreviewPopup = videoRlvVideoEffectPreviewPopup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupVideoEffectPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupVideoEffectPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflating so inflate returns the layout root, not
        // parent; with attachToParent true, parent must not be null.
        View view = inflater.inflate(LayoutIds.layout_popup_video_effect_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutPopupVideoEffectPreviewBinding bind(View view) {
        // id tracks the lookup in progress, so if the button is found but the title is not, the
        // exception names title_tv_video_effect_preview_popup.
        int id = ResourceIds.apply_btn_video_effect_preview_popup;
        AppCompatButton applyBtnVideoEffectPreviewPopup = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (applyBtnVideoEffectPreviewPopup != null) {
            id = ResourceIds.title_tv_video_effect_preview_popup;
            AppCompatTextView titleTvVideoEffectPreviewPopup = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleTvVideoEffectPreviewPopup != null) {
                id = ResourceIds.video_rlv_video_effect_preview_popup;
                RecyclerView videoRlvVideoEffectPreviewPopup = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (videoRlvVideoEffectPreviewPopup != null) {
                    // The root is cast only here, after all three lookups; a root of another class
                    // throws ClassCastException rather than the missing-view exception.
                    return new LayoutPopupVideoEffectPreviewBinding((ConstraintLayout) view,
                            applyBtnVideoEffectPreviewPopup, titleTvVideoEffectPreviewPopup,
                            videoRlvVideoEffectPreviewPopup);
                }
            }
        }

        // Reached when any of the three lookups returned null; the message ends with the full
        // resource name of id, and getResourceName throws Resources.NotFoundException instead if
        // the ID has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
