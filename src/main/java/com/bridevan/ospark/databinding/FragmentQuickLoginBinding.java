/*
 * Wraps the quick-login layout so callers reach its views through typed fields instead of repeated
 * id lookups. Either inflate overload inflates the layout and hands the result to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only if every one is found.
 * The root is held twice, in rootView_ for getRoot and in the public rootView field, and both
 * refer to the same view. A missing child stops bind with a NullPointerException that names the
 * resource.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuickLoginBinding implements ViewBinding {

    /**
     * Backs getRoot; bind stores the same object here and in rootView.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final RelativeLayout emailLoginView;

    @NonNull
    public final TextView emailTitleTextView;

    @NonNull
    public final RelativeLayout facebookLoginView;

    @NonNull
    public final RelativeLayout googleLoginView;

    @NonNull
    public final TextView googleTitleTextView;

    @NonNull
    public final TextView noticeTextView;

    @NonNull
    public final TextView privacyPolicyTextView;

    /**
     * Not looked up by id: bind assigns the root view itself, so this always equals getRoot().
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView signupTextView;

    @NonNull
    public final LinearLayout signupView;

    @NonNull
    public final TextView termsOfUseTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check.
     */
    private FragmentQuickLoginBinding(
            @NonNull RelativeLayout rootView_,
            @NonNull ImageView closeImageView,
            @NonNull RelativeLayout emailLoginView,
            @NonNull TextView emailTitleTextView,
            @NonNull RelativeLayout facebookLoginView,
            @NonNull RelativeLayout googleLoginView,
            @NonNull TextView googleTitleTextView,
            @NonNull TextView noticeTextView,
            @NonNull TextView privacyPolicyTextView,
            @NonNull RelativeLayout rootView,
            @NonNull TextView signupTextView,
            @NonNull LinearLayout signupView,
            @NonNull TextView termsOfUseTextView,
            @NonNull TextView titleTextView
    ) {
        this.rootView_ = rootView_;
        this.closeImageView = closeImageView;
        this.emailLoginView = emailLoginView;
        this.emailTitleTextView = emailTitleTextView;
        this.facebookLoginView = facebookLoginView;
        this.googleLoginView = googleLoginView;
        this.googleTitleTextView = googleTitleTextView;
        this.noticeTextView = noticeTextView;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.rootView = rootView;
        this.signupTextView = signupTextView;
        this.signupView = signupView;
        this.termsOfUseTextView = termsOfUseTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuickLoginBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while always using false lets the inflater build layout params for that
        // parent without attaching it; attaching, if asked, is done separately by addView.
        View root = inflater.inflate(LayoutIds.fragmentQuickLogin, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuickLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves the block with id still naming the
        // view that was not found, and the code after the block reports it. Lookups run in field
        // order: if closeImageView is present but emailLoginView is not, the message names
        // emailLoginView and no later view is checked.
        missingId: {
        id = ResourceIds.closeImageView;
        ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
        if (closeImageView == null) {
            break missingId;
        }

        id = ResourceIds.emailLoginView;
        RelativeLayout emailLoginView = ViewBindings.findChildViewById(rootView, id);
        if (emailLoginView == null) {
            break missingId;
        }

        id = ResourceIds.emailTitleTextView;
        TextView emailTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (emailTitleTextView == null) {
            break missingId;
        }

        id = ResourceIds.facebookLoginView;
        RelativeLayout facebookLoginView = ViewBindings.findChildViewById(rootView, id);
        if (facebookLoginView == null) {
            break missingId;
        }

        id = ResourceIds.googleLoginView;
        RelativeLayout googleLoginView = ViewBindings.findChildViewById(rootView, id);
        if (googleLoginView == null) {
            break missingId;
        }

        id = ResourceIds.googleTitleTextView;
        TextView googleTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (googleTitleTextView == null) {
            break missingId;
        }

        id = ResourceIds.noticeTextView;
        TextView noticeTextView = ViewBindings.findChildViewById(rootView, id);
        if (noticeTextView == null) {
            break missingId;
        }

        id = ResourceIds.privacyPolicyTextView;
        TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
        if (privacyPolicyTextView == null) {
            break missingId;
        }

        // The root itself, taken by cast with no id lookup, so it can never trigger the missing-id
        // path. A root that is not a RelativeLayout throws ClassCastException here, but only after
        // the first eight lookups have passed.
        RelativeLayout rootView1 = (RelativeLayout) rootView;

        id = ResourceIds.signupTextView;
        TextView signupTextView = ViewBindings.findChildViewById(rootView, id);
        if (signupTextView == null) {
            break missingId;
        }

        id = ResourceIds.signupView;
        LinearLayout signupView = ViewBindings.findChildViewById(rootView, id);
        if (signupView == null) {
            break missingId;
        }

        id = ResourceIds.termsOfUseTextView;
        TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
        if (termsOfUseTextView == null) {
            break missingId;
        }

        id = ResourceIds.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView == null) {
            break missingId;
        }

        // The root is passed twice, once cast here and once as rootView1, giving rootView_ and
        // rootView the same view.
        return new FragmentQuickLoginBinding(
                (RelativeLayout) rootView,
                closeImageView,
                emailLoginView,
                emailTitleTextView,
                facebookLoginView,
                googleLoginView,
                googleTitleTextView,
                noticeTextView,
                privacyPolicyTextView,
                rootView1,
                signupTextView,
                signupView,
                termsOfUseTextView,
                titleTextView
        );
        }

        // Reached only through a break, so id holds the failing id; getResourceName turns it into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
