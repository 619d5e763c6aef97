/*
 * Gives typed, direct references to the views of the reply-email popup layout, so callers need no
 * repeated lookups. Callers get an instance from one of the inflate overloads, which inflate the
 * layout resource and pass its root to bind, or from bind on a root they inflated themselves. bind
 * resolves each required child by resource ID in a fixed order and casts it to its field type. It
 * then either returns a fully populated object or throws on the first ID it cannot find. All
 * fields are final and set once in the private constructor, so the references stay fixed for the
 * object's lifetime.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.bridevan.ospark.ui.editor.TiptapEditorView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot; the private constructor leaves bind as the single place instances are created.
 */
public final class LayoutPopupReplyEmailBinding implements ViewBinding {
    /**
     * Same object as rootReplyEmail, since bind passes the cast root view for both constructor
     * arguments; this private copy is what getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addContactIvReplyEmail;

    @NonNull
    public final LinearLayout aiPolishingBtnReplyEmail;

    @NonNull
    public final AppCompatImageView attachImgReplyEmail;

    @NonNull
    public final AppCompatTextView attachmentLabelTvReplyEmail;

    @NonNull
    public final LinearLayout attachmentLlReplyEmail;

    @NonNull
    public final AppCompatImageView backIvReplyEmail;

    @NonNull
    public final AppCompatEditText bodyEtReplyEmail;

    @NonNull
    public final AppCompatImageView changeFromImgReplyEmail;

    @NonNull
    public final AppCompatTextView fromTvReplyEmail;

    /**
     * Declared as plain View, so bind stores the lookup result without a cast and any view class
     * carrying this ID is accepted.
     */
    @NonNull
    public final View headDividerReplyEmail;

    @NonNull
    public final ConstraintLayout headerLlReplyEmail;

    @NonNull
    public final ProgressBar loadingReplyEmail;

    @NonNull
    public final ConstraintLayout rootReplyEmail;

    @NonNull
    public final NestedScrollView scrollReplyEmail;

    @NonNull
    public final AppCompatImageView sendImgReplyEmail;

    @NonNull
    public final AppCompatTextView subjectTvReplyEmail;

    /**
     * A project view class; bind casts the found view to it, so the layout must use this class or
     * a subclass under tiptap_editor_reply_email.
     */
    @NonNull
    public final TiptapEditorView tiptapEditorReplyEmail;

    @NonNull
    public final AppCompatTextView titleTvReplyEmail;

    @NonNull
    public final FlexboxLayout toChipsFlReplyEmail;

    @NonNull
    public final AppCompatEditText toInputEtReplyEmail;

    /**
     * Holds a nested binding object rather than a view: bind finds the view under
     * toolbar_reply_email and passes it to LayoutToolbarMdEditorBinding.bind, so the toolbar's own
     * children are reached through this object's fields.
     */
    @NonNull
    public final LayoutToolbarMdEditorBinding toolbarReplyEmail;

    @NonNull
    public final RecyclerView uploadRlvReplyEmail;

    private LayoutPopupReplyEmailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addContactIvReplyEmail,
            @NonNull LinearLayout aiPolishingBtnReplyEmail,
            @NonNull AppCompatImageView attachImgReplyEmail,
            @NonNull AppCompatTextView attachmentLabelTvReplyEmail,
            @NonNull LinearLayout attachmentLlReplyEmail,
            @NonNull AppCompatImageView backIvReplyEmail,
            @NonNull AppCompatEditText bodyEtReplyEmail,
            @NonNull AppCompatImageView changeFromImgReplyEmail,
            @NonNull AppCompatTextView fromTvReplyEmail,
            @NonNull View headDividerReplyEmail,
            @NonNull ConstraintLayout headerLlReplyEmail,
            @NonNull ProgressBar loadingReplyEmail,
            @NonNull ConstraintLayout rootReplyEmail,
            @NonNull NestedScrollView scrollReplyEmail,
            @NonNull AppCompatImageView sendImgReplyEmail,
            @NonNull AppCompatTextView subjectTvReplyEmail,
            @NonNull TiptapEditorView tiptapEditorReplyEmail,
            @NonNull AppCompatTextView titleTvReplyEmail,
            @NonNull FlexboxLayout toChipsFlReplyEmail,
            @NonNull AppCompatEditText toInputEtReplyEmail,
            @NonNull LayoutToolbarMdEditorBinding toolbarReplyEmail,
            @NonNull RecyclerView uploadRlvReplyEmail) {
        // Plain reference assignments: each field is the same object that sits in the view
        // hierarchy, so changes made through a field show up in the displayed layout.
        this.rootView = rootView;
        this.addContactIvReplyEmail = addContactIvReplyEmail;
        this.aiPolishingBtnReplyEmail = aiPolishingBtnReplyEmail;
        this.attachImgReplyEmail = attachImgReplyEmail;
        this.attachmentLabelTvReplyEmail = attachmentLabelTvReplyEmail;
        this.attachmentLlReplyEmail = attachmentLlReplyEmail;
        this.backIvReplyEmail = backIvReplyEmail;
        this.bodyEtReplyEmail = bodyEtReplyEmail;
        this.changeFromImgReplyEmail = changeFromImgReplyEmail;
        this.fromTvReplyEmail = fromTvReplyEmail;
        this.headDividerReplyEmail = headDividerReplyEmail;
        this.headerLlReplyEmail = headerLlReplyEmail;
        this.loadingReplyEmail = loadingReplyEmail;
        this.rootReplyEmail = rootReplyEmail;
        this.scrollReplyEmail = scrollReplyEmail;
        this.sendImgReplyEmail = sendImgReplyEmail;
        this.subjectTvReplyEmail = subjectTvReplyEmail;
        this.tiptapEditorReplyEmail = tiptapEditorReplyEmail;
        this.titleTvReplyEmail = titleTvReplyEmail;
        this.toChipsFlReplyEmail = toChipsFlReplyEmail;
        this.toInputEtReplyEmail = toInputEtReplyEmail;
        this.toolbarReplyEmail = toolbarReplyEmail;
        this.uploadRlvReplyEmail = uploadRlvReplyEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The top-level ConstraintLayout of the inflated layout, the view to place into a window,
        // popup or parent.
        return rootView;
    }

    /**
     * Shortcut for a detached root: passes a null parent and false, so the inflater has no parent
     * to derive layout params from and the view is not attached anywhere.
     */
    @NonNull
    public static LayoutPopupReplyEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent needs a non-null parent, because parent.addView is called directly and a null
     * parent would throw NullPointerException; when it is false, parent may be null and only lends
     * its layout params to the inflater.
     */
    @NonNull
    public static LayoutPopupReplyEmailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; if the
        // inflater attached, it would return parent instead of the layout root, and bind needs the
        // layout root.
        View view = inflater.inflate(LayoutIds.layout_popup_reply_email, parent, false);
        if (attachToParent) {
            // Added as the last child of parent, before binding runs.
            parent.addView(view);
        }
        // Because attaching happens first, a bind failure leaves the view already added to parent
        // when the exception escapes.
        return bind(view);
    }

    /**
     * view must be this layout's root: a ConstraintLayout holding every listed ID beneath it.
     * ViewBindings.findChildViewById returns null for an absent ID, and the nested ifs turn the
     * first null into a fall-through to the throw at the end, so no partly filled object is ever
     * built.
     */
    @NonNull
    public static LayoutPopupReplyEmailBinding bind(View view) {
        // id is reassigned just before each lookup and read again only on the error path, so after
        // a failed lookup it names exactly the view that was missing.
        int id = ResourceIds.add_contact_iv_reply_email;
        // Each cast trusts the layout to declare that class or a subclass; a mismatch throws
        // ClassCastException at the cast, not the missing-view exception.
        AppCompatImageView addContactIvReplyEmail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (addContactIvReplyEmail != null) {
            // Lookups run in the order of the constructor parameters, so when several IDs are
            // absent only the first of them in that order is reported.
            id = ResourceIds.ai_polishing_btn_reply_email;
            LinearLayout aiPolishingBtnReplyEmail = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (aiPolishingBtnReplyEmail != null) {
                id = ResourceIds.attach_img_reply_email;
                AppCompatImageView attachImgReplyEmail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (attachImgReplyEmail != null) {
                    id = ResourceIds.attachment_label_tv_reply_email;
                    AppCompatTextView attachmentLabelTvReplyEmail = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (attachmentLabelTvReplyEmail != null) {
                        id = ResourceIds.attachment_ll_reply_email;
                        LinearLayout attachmentLlReplyEmail = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (attachmentLlReplyEmail != null) {
                            id = ResourceIds.back_iv_reply_email;
                            AppCompatImageView backIvReplyEmail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (backIvReplyEmail != null) {
                                id = ResourceIds.body_et_reply_email;
                                AppCompatEditText bodyEtReplyEmail = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                if (bodyEtReplyEmail != null) {
                                    id = ResourceIds.change_from_img_reply_email;
                                    AppCompatImageView changeFromImgReplyEmail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (changeFromImgReplyEmail != null) {
                                        id = ResourceIds.from_tv_reply_email;
                                        AppCompatTextView fromTvReplyEmail = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (fromTvReplyEmail != null) {
                                            id = ResourceIds.head_divider_reply_email;
                                            // No cast here, matching the plain View type of the
                                            // field.
                                            View headDividerReplyEmail = ViewBindings.findChildViewById(view, id);
                                            if (headDividerReplyEmail != null) {
                                                id = ResourceIds.header_ll_reply_email;
                                                ConstraintLayout headerLlReplyEmail = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (headerLlReplyEmail != null) {
                                                    id = ResourceIds.loading_reply_email;
                                                    ProgressBar loadingReplyEmail = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                    if (loadingReplyEmail != null) {
                                                        // The root is never searched for by ID: view itself
                                                        // is cast, so a root of another class fails here
                                                        // with ClassCastException even after the earlier
                                                        // lookups succeeded.
                                                        ConstraintLayout rootReplyEmail = (ConstraintLayout) view;
                                                        id = ResourceIds.scroll_reply_email;
                                                        NestedScrollView scrollReplyEmail = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                        if (scrollReplyEmail != null) {
                                                            id = ResourceIds.send_img_reply_email;
                                                            AppCompatImageView sendImgReplyEmail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                            if (sendImgReplyEmail != null) {
                                                                id = ResourceIds.subject_tv_reply_email;
                                                                AppCompatTextView subjectTvReplyEmail = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (subjectTvReplyEmail != null) {
                                                                    id = ResourceIds.tiptap_editor_reply_email;
                                                                    TiptapEditorView tiptapEditorReplyEmail = (TiptapEditorView) ViewBindings.findChildViewById(view, id);
                                                                    if (tiptapEditorReplyEmail != null) {
                                                                        id = ResourceIds.title_tv_reply_email;
                                                                        AppCompatTextView titleTvReplyEmail = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (titleTvReplyEmail != null) {
                                                                            id = ResourceIds.to_chips_fl_reply_email;
                                                                            FlexboxLayout toChipsFlReplyEmail = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (toChipsFlReplyEmail != null) {
                                                                                id = ResourceIds.to_input_et_reply_email;
                                                                                AppCompatEditText toInputEtReplyEmail = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                                                                if (toInputEtReplyEmail != null) {
                                                                                    id = ResourceIds.toolbar_reply_email;
                                                                                    View toolbarView = ViewBindings.findChildViewById(view, id);
                                                                                    if (toolbarView != null) {
                                                                                        // Binding of the included toolbar is delegated; any
                                                                                        // exception that call throws propagates out of this
                                                                                        // method unchanged, bypassing the throw below.
                                                                                        LayoutToolbarMdEditorBinding toolbarReplyEmail = LayoutToolbarMdEditorBinding.bind(toolbarView);
                                                                                        // id moves on only after the toolbar view was found,
                                                                                        // so a missing toolbar is still reported under
                                                                                        // toolbar_reply_email.
                                                                                        id = ResourceIds.upload_rlv_reply_email;
                                                                                        RecyclerView uploadRlvReplyEmail = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                        if (uploadRlvReplyEmail != null) {
                                                                                            // The cast root is passed twice, once for the
                                                                                            // private rootView and once for the public
                                                                                            // rootReplyEmail field.
                                                                                            return new LayoutPopupReplyEmailBinding(rootReplyEmail,
                                                                                                    addContactIvReplyEmail, aiPolishingBtnReplyEmail, attachImgReplyEmail,
                                                                                                    attachmentLabelTvReplyEmail, attachmentLlReplyEmail,
                                                                                                    backIvReplyEmail, bodyEtReplyEmail, changeFromImgReplyEmail,
                                                                                                    fromTvReplyEmail, headDividerReplyEmail, headerLlReplyEmail,
                                                                                                    loadingReplyEmail, rootReplyEmail, scrollReplyEmail,
                                                                                                    sendImgReplyEmail, subjectTvReplyEmail, tiptapEditorReplyEmail,
                                                                                                    titleTvReplyEmail, toChipsFlReplyEmail, toInputEtReplyEmail,
                                                                                                    toolbarReplyEmail, uploadRlvReplyEmail);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. Example: if every view up to
        // loading_reply_email resolves but scroll_reply_email does not, id holds
        // scroll_reply_email and the message is the prefix followed by that ID's full resource
        // name in package:type/entry form. getResourceName throws Resources.NotFoundException
        // instead if the ID has no name in view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
