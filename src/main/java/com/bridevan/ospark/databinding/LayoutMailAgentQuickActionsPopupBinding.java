/*
 * Gives typed access to a popup layout with a ConstraintLayout root holding an action container, a
 * close image and a title text. The inflate methods build the view tree and hand it to bind, which
 * finds the three children by id in a fixed order and builds the binding only when all are
 * present. Fields are final and set once in the private constructor, so each binding keeps the
 * same view references.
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

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMailAgentQuickActionsPopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LinearLayout the popup's actions sit in; bind only checks that it exists, not what it
     * contains.
     */
    @NonNull
    public final LinearLayout actionsContainerMailAgentActions;

    @NonNull
    public final AppCompatImageView closeImgMailAgentActions;

    @NonNull
    public final AppCompatTextView titleTvMailAgentActions;

    @NonNull
    public static LayoutMailAgentQuickActionsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMailAgentQuickActionsPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the view is added below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(LayoutIds.layout_mail_agent_quick_actions_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LayoutMailAgentQuickActionsPopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionsContainerMailAgentActions,
            @NonNull AppCompatImageView closeImgMailAgentActions,
            @NonNull AppCompatTextView titleTvMailAgentActions) {
        this.rootView = rootView;
        this.actionsContainerMailAgentActions = actionsContainerMailAgentActions;
        this.closeImgMailAgentActions = closeImgMailAgentActions;
        this.titleTvMailAgentActions = titleTvMailAgentActions;
    }

    @NonNull
    public static LayoutMailAgentQuickActionsPopupBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, set before each check so that a failed check
        // leaves it naming the absent view.
        int id;
        missingId: {
            // Order is container, close image, title: with the close image and the title both
            // absent, the message names the close image only.
            id = ResourceIds.actions_container_mail_agent_actions;
            LinearLayout actionsContainerMailAgentActions = ViewBindings.findChildViewById(rootView, id);
            if (actionsContainerMailAgentActions != null) {
                id = ResourceIds.close_img_mail_agent_actions;
                AppCompatImageView closeImgMailAgentActions = ViewBindings.findChildViewById(rootView, id);
                if (closeImgMailAgentActions != null) {
                    id = ResourceIds.title_tv_mail_agent_actions;
                    AppCompatTextView titleTvMailAgentActions = ViewBindings.findChildViewById(rootView, id);
                    if (titleTvMailAgentActions != null) {

                        // The cast assumes the root is a ConstraintLayout; any other root type
                        // throws ClassCastException.
                        return new LayoutMailAgentQuickActionsPopupBinding((ConstraintLayout) rootView,
                            actionsContainerMailAgentActions, closeImgMailAgentActions,
                            titleTvMailAgentActions);
                    }
                }
            }
            break missingId;
        }
        // Reached only after a null lookup; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
