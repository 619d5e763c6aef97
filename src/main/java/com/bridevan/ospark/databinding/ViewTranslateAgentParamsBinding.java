/*
 * Builds a holder for a layout of two language rows and a switch image, either by inflating the
 * layout or by binding a tree that already exists. Both inflate paths end in bind, which looks up
 * five required children by id, in a fixed order, beneath the root and stores them with the root
 * cast to ConstraintLayout. If any lookup comes back null, binding stops at that point and throws
 * with the resource name of the missing id, so a caller either gets all five references or none.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

public final class ViewTranslateAgentParamsBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts its argument to that type; getRoot exposes this
     * narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout sourceLanguageLlTranslateAgentParamsView;

    @NonNull
    public final AppCompatTextView sourceLanguageTvTranslateAgentParamsView;

    @NonNull
    public final AppCompatImageView switchImgTranslateAgentParamsView;

    @NonNull
    public final LinearLayout targetLanguageLlTranslateAgentParamsView;

    @NonNull
    public final AppCompatTextView targetLanguageTvTranslateAgentParamsView;

    /**
     * Private: instances come only from bind, and only after all five lookups have succeeded, so
     * no field is ever null.
     */
    private ViewTranslateAgentParamsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull LinearLayout sourceLanguageLlTranslateAgentParamsView,
                                            @NonNull AppCompatTextView sourceLanguageTvTranslateAgentParamsView,
                                            @NonNull AppCompatImageView switchImgTranslateAgentParamsView,
                                            @NonNull LinearLayout targetLanguageLlTranslateAgentParamsView,
                                            @NonNull AppCompatTextView targetLanguageTvTranslateAgentParamsView) {
        this.rootView = rootView;
        this.sourceLanguageLlTranslateAgentParamsView = sourceLanguageLlTranslateAgentParamsView;
        this.sourceLanguageTvTranslateAgentParamsView = sourceLanguageTvTranslateAgentParamsView;
        this.switchImgTranslateAgentParamsView = switchImgTranslateAgentParamsView;
        this.targetLanguageLlTranslateAgentParamsView = targetLanguageLlTranslateAgentParamsView;
        this.targetLanguageTvTranslateAgentParamsView = targetLanguageTvTranslateAgentParamsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTranslateAgentParamsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is detached and has no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTranslateAgentParamsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only contributes layout params; the
        // result is always the layout's own root, which is what bind expects.
        View root = inflater.inflate(LayoutIds.view_translate_agent_params, parent, false);
        // When true, parent must be non-null, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTranslateAgentParamsBinding bind(@NonNull View rootView) {
        // Declared before the block so the throw after it can still read the id that was being
        // looked up when a break happened.
        int id;
        missingId: {
            id = ResourceIds.source_language_ll_translate_agent_params_view;
            LinearLayout sourceLanguageLlTranslateAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (sourceLanguageLlTranslateAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.source_language_tv_translate_agent_params_view;
            AppCompatTextView sourceLanguageTvTranslateAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (sourceLanguageTvTranslateAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.switch_img_translate_agent_params_view;
            AppCompatImageView switchImgTranslateAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (switchImgTranslateAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.target_language_ll_translate_agent_params_view;
            LinearLayout targetLanguageLlTranslateAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (targetLanguageLlTranslateAgentParamsView == null) {
                break missingId;
            }
            id = ResourceIds.target_language_tv_translate_agent_params_view;
            AppCompatTextView targetLanguageTvTranslateAgentParamsView = ViewBindings.findChildViewById(rootView, id);
            if (targetLanguageTvTranslateAgentParamsView == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; another root type throws
            // ClassCastException after all lookups have already passed.
            return new ViewTranslateAgentParamsBinding((ConstraintLayout)rootView,
                    sourceLanguageLlTranslateAgentParamsView, sourceLanguageTvTranslateAgentParamsView,
                    switchImgTranslateAgentParamsView, targetLanguageLlTranslateAgentParamsView,
                    targetLanguageTvTranslateAgentParamsView);
        }
        // Only reached through a break. Example: if the target language text view is absent, the
        // first four lookups succeed, id is left as that text view's id, and the message names its
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
