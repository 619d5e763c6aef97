/*
 * Binds the all-agents layout: inflate builds the view tree, and bind resolves two label-and-list
 * pairs and a title by id, then packs them with the root into a binding. Lookups stop at the first
 * missing id and throw a NullPointerException carrying that view's resource name. The
 * NestedScrollView root is not looked up; bind takes it by cast.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the all-agents layout. The root is exposed twice: through getRoot and as
 * contentNsvSelroNiaAllAgentsFrag. All fields are non-null, because bind throws on the first
 * missing view.
 */
public final class FragmentSelroNiaAllAgentsBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView allLabelTvSelroNiaAllAgentsFrag;

    @NonNull
    public final RecyclerView allRlvSelroNiaAllAgentsFrag;

    @NonNull
    public final NestedScrollView contentNsvSelroNiaAllAgentsFrag;

    @NonNull
    public final AppCompatTextView recentLabelTvSelroNiaAllAgentsFrag;

    @NonNull
    public final RecyclerView recentRlvSelroNiaAllAgentsFrag;

    @NonNull
    public final AppCompatTextView titleTvSelroNiaAllAgentsFrag;

    /**
     * Private; only bind calls it, after every lookup has returned a view.
     */
    private FragmentSelroNiaAllAgentsBinding(
            @NonNull NestedScrollView rootView,
            @NonNull AppCompatTextView allLabelTvSelroNiaAllAgentsFrag,
            @NonNull RecyclerView allRlvSelroNiaAllAgentsFrag,
            @NonNull NestedScrollView contentNsvSelroNiaAllAgentsFrag,
            @NonNull AppCompatTextView recentLabelTvSelroNiaAllAgentsFrag,
            @NonNull RecyclerView recentRlvSelroNiaAllAgentsFrag,
            @NonNull AppCompatTextView titleTvSelroNiaAllAgentsFrag
    ) {
        this.rootView = rootView;
        this.allLabelTvSelroNiaAllAgentsFrag = allLabelTvSelroNiaAllAgentsFrag;
        this.allRlvSelroNiaAllAgentsFrag = allRlvSelroNiaAllAgentsFrag;
        this.contentNsvSelroNiaAllAgentsFrag = contentNsvSelroNiaAllAgentsFrag;
        this.recentLabelTvSelroNiaAllAgentsFrag = recentLabelTvSelroNiaAllAgentsFrag;
        this.recentRlvSelroNiaAllAgentsFrag = recentRlvSelroNiaAllAgentsFrag;
        this.titleTvSelroNiaAllAgentsFrag = titleTvSelroNiaAllAgentsFrag;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static FragmentSelroNiaAllAgentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelroNiaAllAgentsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // then casts. The parent only informs layout params, and addView attaches the root when
        // requested.
        View root = inflater.inflate(LayoutIds.fragmentSelroNiaAllAgents, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelroNiaAllAgentsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id naming the view that
        // failed. The order is label then list for the all section, then the recent pair, then the
        // title.
        missingId: {
        id = ResourceIds.allLabelTvSelroNiaAllAgentsFrag;
        AppCompatTextView allLabelTvSelroNiaAllAgentsFrag = ViewBindings.findChildViewById(rootView, id);
        if (allLabelTvSelroNiaAllAgentsFrag == null) {
            break missingId;
        }

        id = ResourceIds.allRlvSelroNiaAllAgentsFrag;
        RecyclerView allRlvSelroNiaAllAgentsFrag = ViewBindings.findChildViewById(rootView, id);
        if (allRlvSelroNiaAllAgentsFrag == null) {
            break missingId;
        }

        // No id lookup for this one, so it cannot break out of the block. A root that is not a
        // NestedScrollView throws ClassCastException here, but only if the all-section label and
        // list were found first, since a miss there breaks out before this cast.
        NestedScrollView contentNsvSelroNiaAllAgentsFrag = (NestedScrollView) rootView;

        id = ResourceIds.recentLabelTvSelroNiaAllAgentsFrag;
        AppCompatTextView recentLabelTvSelroNiaAllAgentsFrag = ViewBindings.findChildViewById(rootView, id);
        if (recentLabelTvSelroNiaAllAgentsFrag == null) {
            break missingId;
        }

        id = ResourceIds.recentRlvSelroNiaAllAgentsFrag;
        RecyclerView recentRlvSelroNiaAllAgentsFrag = ViewBindings.findChildViewById(rootView, id);
        if (recentRlvSelroNiaAllAgentsFrag == null) {
            break missingId;
        }

        id = ResourceIds.titleTvSelroNiaAllAgentsFrag;
        AppCompatTextView titleTvSelroNiaAllAgentsFrag = ViewBindings.findChildViewById(rootView, id);
        if (titleTvSelroNiaAllAgentsFrag == null) {
            break missingId;
        }

        // The first and fourth arguments are the same view, which keeps rootView and
        // contentNsvSelroNiaAllAgentsFrag identical.
        return new FragmentSelroNiaAllAgentsBinding(
                contentNsvSelroNiaAllAgentsFrag,
                allLabelTvSelroNiaAllAgentsFrag,
                allRlvSelroNiaAllAgentsFrag,
                contentNsvSelroNiaAllAgentsFrag,
                recentLabelTvSelroNiaAllAgentsFrag,
                recentRlvSelroNiaAllAgentsFrag,
                titleTvSelroNiaAllAgentsFrag
        );
        }

        // Only reachable via a break, so id holds the absent view's id, which getResourceName
        // expands into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
