/*
 * Gives typed access to an inbox item layout: a ConstraintLayout root holding four text views and
 * one network image view. The inflate methods build the view tree and hand it to bind, which looks
 * up the five children by id in a fixed order and builds the binding only when all of them are
 * found; bind can also wrap a tree inflated elsewhere. Every field is final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeInboxInfoItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as the layout's ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView inboxInfoBtnTvHomeHeaderItem;

    @NonNull
    public final YSNetImageView inboxInfoIconImgHomeHeaderItem;

    @NonNull
    public final AppCompatTextView inboxInfoNameTvHomeHeaderItem;

    @NonNull
    public final AppCompatTextView inboxInfoTimeTvHomeHeaderItem;

    @NonNull
    public final AppCompatTextView inboxInfoTitleTvHomeHeaderItem;

    @NonNull
    public static LayoutHomeInboxInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeInboxInfoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the view is added below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(LayoutIds.layout_home_inbox_info_item, parent, false);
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

    /**
     * Private, so instances come only from bind, after every child lookup has returned a non-null
     * view.
     */
    private LayoutHomeInboxInfoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView inboxInfoBtnTvHomeHeaderItem,
            @NonNull YSNetImageView inboxInfoIconImgHomeHeaderItem,
            @NonNull AppCompatTextView inboxInfoNameTvHomeHeaderItem,
            @NonNull AppCompatTextView inboxInfoTimeTvHomeHeaderItem,
            @NonNull AppCompatTextView inboxInfoTitleTvHomeHeaderItem) {
        this.rootView = rootView;
        this.inboxInfoBtnTvHomeHeaderItem = inboxInfoBtnTvHomeHeaderItem;
        this.inboxInfoIconImgHomeHeaderItem = inboxInfoIconImgHomeHeaderItem;
        this.inboxInfoNameTvHomeHeaderItem = inboxInfoNameTvHomeHeaderItem;
        this.inboxInfoTimeTvHomeHeaderItem = inboxInfoTimeTvHomeHeaderItem;
        this.inboxInfoTitleTvHomeHeaderItem = inboxInfoTitleTvHomeHeaderItem;
    }

    @NonNull
    public static LayoutHomeInboxInfoItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each nested check sets it first, so when a check
        // fails, control leaves the block with id naming that view.
        int id;
        missingId: {
            // Lookups run in this order: button text, icon, name, time, title. If both the icon
            // and the title are absent, the search stops at the icon and the message names only
            // the icon's resource.
            id = ResourceIds.inbox_info_btn_tv_home_header_item;
            AppCompatTextView inboxInfoBtnTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
            if (inboxInfoBtnTvHomeHeaderItem != null) {
                id = ResourceIds.inbox_info_icon_img_home_header_item;
                // The returned view is cast to the local's type, so a view with this id but of
                // another class throws ClassCastException rather than the missing-view error.
                YSNetImageView inboxInfoIconImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                if (inboxInfoIconImgHomeHeaderItem != null) {
                    id = ResourceIds.inbox_info_name_tv_home_header_item;
                    AppCompatTextView inboxInfoNameTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                    if (inboxInfoNameTvHomeHeaderItem != null) {
                        id = ResourceIds.inbox_info_time_tv_home_header_item;
                        AppCompatTextView inboxInfoTimeTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                        if (inboxInfoTimeTvHomeHeaderItem != null) {
                            id = ResourceIds.inbox_info_title_tv_home_header_item;
                            AppCompatTextView inboxInfoTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
                            if (inboxInfoTitleTvHomeHeaderItem != null) {

                                // The cast assumes the root is a ConstraintLayout; any other root
                                // type throws ClassCastException.
                                return new LayoutHomeInboxInfoItemBinding((ConstraintLayout) rootView,
                                    inboxInfoBtnTvHomeHeaderItem, inboxInfoIconImgHomeHeaderItem,
                                    inboxInfoNameTvHomeHeaderItem, inboxInfoTimeTvHomeHeaderItem,
                                    inboxInfoTitleTvHomeHeaderItem);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
