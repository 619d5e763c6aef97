/*
 * Holds typed references to the report dialog's views so callers avoid repeated id lookups. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up eight children by
 * id and either returns a binding holding all of them or throws a NullPointerException naming the
 * first one it could not find. The root must be a ConstraintLayout, since bind casts it after the
 * lookups succeed.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentReportDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeImgReportDialog;

    /**
     * A ConstraintLayout Group helper rather than a container; changing its visibility applies to
     * the views it references in the layout.
     */
    @NonNull
    public final Group contentRgReportDialog;

    @NonNull
    public final ProgressBar loadingReportDialog;

    @NonNull
    public final AppCompatEditText reportContentEdtReportDialog;

    @NonNull
    public final RecyclerView reportTypeRlvReportDialog;

    @NonNull
    public final AppCompatButton submitBtnReportDialog;

    /**
     * Found by id lookup, while rootView is the view passed to bind itself.
     */
    @NonNull
    public final ConstraintLayout titleClReportDialog;

    @NonNull
    public final AppCompatTextView titleTvReportDialog;

    /**
     * Private; instances come only from bind, after every view has been found.
     */
    private FragmentReportDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeImgReportDialog,
            @NonNull Group contentRgReportDialog,
            @NonNull ProgressBar loadingReportDialog,
            @NonNull AppCompatEditText reportContentEdtReportDialog,
            @NonNull RecyclerView reportTypeRlvReportDialog,
            @NonNull AppCompatButton submitBtnReportDialog,
            @NonNull ConstraintLayout titleClReportDialog,
            @NonNull AppCompatTextView titleTvReportDialog
    ) {
        this.rootView = rootView;
        this.closeImgReportDialog = closeImgReportDialog;
        this.contentRgReportDialog = contentRgReportDialog;
        this.loadingReportDialog = loadingReportDialog;
        this.reportContentEdtReportDialog = reportContentEdtReportDialog;
        this.reportTypeRlvReportDialog = reportTypeRlvReportDialog;
        this.submitBtnReportDialog = submitBtnReportDialog;
        this.titleClReportDialog = titleClReportDialog;
        this.titleTvReportDialog = titleTvReportDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root is left for the caller to add
     * somewhere.
     */
    @NonNull
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given only so the inflater can create matching layout params. attachToRoot
        // stays false and attaching is done by addView below, so bind sees the layout's own root
        // rather than the parent.
        View root = inflater.inflate(LayoutIds.fragmentReportDialog, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a null parent is not allowed with true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id before searching, so on a break id still names the view that
        // failed. Checks run top to bottom and stop at the first miss: if the close image is
        // missing, none of the other seven are searched.
        missingId: {
        id = ResourceIds.closeImgReportDialog;
        AppCompatImageView closeImgReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (closeImgReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.contentRgReportDialog;
        Group contentRgReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (contentRgReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.loadingReportDialog;
        ProgressBar loadingReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (loadingReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.reportContentEdtReportDialog;
        AppCompatEditText reportContentEdtReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (reportContentEdtReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.reportTypeRlvReportDialog;
        RecyclerView reportTypeRlvReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (reportTypeRlvReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.submitBtnReportDialog;
        AppCompatButton submitBtnReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (submitBtnReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.titleClReportDialog;
        ConstraintLayout titleClReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (titleClReportDialog == null) {
            break missingId;
        }

        id = ResourceIds.titleTvReportDialog;
        AppCompatTextView titleTvReportDialog = ViewBindings.findChildViewById(rootView, id);
        if (titleTvReportDialog == null) {
            break missingId;
        }

        // The ConstraintLayout cast happens only here, after all eight lookups, so a wrong root
        // type surfaces as ClassCastException only when every child exists.
        return new FragmentReportDialogBinding(
                (ConstraintLayout) rootView,
                closeImgReportDialog,
                contentRgReportDialog,
                loadingReportDialog,
                reportContentEdtReportDialog,
                reportTypeRlvReportDialog,
                submitBtnReportDialog,
                titleClReportDialog,
                titleTvReportDialog
        );
        }

        // Turns the failing id into its full resource name so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
