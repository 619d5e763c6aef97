/*
 * Wraps the translate-text half-card layout, whose root is a BlurEffectView, and exposes one
 * ImageFilterView and four text views as typed final fields. Both inflate overloads create the
 * view tree and pass it to bind. bind resolves the five children by id in a fixed order and
 * constructs the binding only when all are present; otherwise it throws naming the first one
 * missing.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding with a covariant getRoot returning BlurEffectView.
 */
public final class ItemHomeTranslateTextHalfCardBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot; it is the exact view handed to bind.
     */
    @NonNull
    private final BlurEffectView rootView;

    /**
     * The image is an ImageFilterView, so the layout must declare this id on that class or a
     * subclass, or bind fails its cast.
     */
    @NonNull
    public final ImageFilterView translateTextHeaderIconImgHomeHeaderItem;

    /**
     * These four text fields, like the image, are final and never null once the binding exists.
     */
    @NonNull
    public final AppCompatTextView translateTextHeaderTitleTvHomeHeaderItem;

    @NonNull
    public final AppCompatTextView translateTextPrimaryTvHomeHeaderItem;

    @NonNull
    public final AppCompatTextView translateTextSecondaryTvHomeHeaderItem;

    @NonNull
    public final AppCompatTextView translateTextTimeTvHomeHeaderItem;

    @NonNull
    public static ItemHomeTranslateTextHalfCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, so the root has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemHomeTranslateTextHalfCardBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the card root rather than the parent, with
        // any non-null viewGroup still supplying layout params. When attachToParent is true,
        // viewGroup must be non-null for the addView below.
        View root = layoutInflater.inflate(LayoutIds.item_home_translate_text_half_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public BlurEffectView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeTranslateTextHalfCardBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the error can name it. For example, a layout lacking
        // translate_text_secondary_tv_home_header_item passes three checks and stops at the fourth
        // with id set to that child, and the time view is never looked up. Lookups search only
        // descendants of view, never view itself.
        int id = ResourceIds.translate_text_header_icon_img_home_header_item;
        ImageFilterView translateTextHeaderIconImgHomeHeaderItem = (ImageFilterView)ViewBindings.findChildViewById(view, id);
        if (translateTextHeaderIconImgHomeHeaderItem != null) {
            id = ResourceIds.translate_text_header_title_tv_home_header_item;
            AppCompatTextView translateTextHeaderTitleTvHomeHeaderItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (translateTextHeaderTitleTvHomeHeaderItem != null) {
                id = ResourceIds.translate_text_primary_tv_home_header_item;
                AppCompatTextView translateTextPrimaryTvHomeHeaderItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (translateTextPrimaryTvHomeHeaderItem != null) {
                    id = ResourceIds.translate_text_secondary_tv_home_header_item;
                    AppCompatTextView translateTextSecondaryTvHomeHeaderItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (translateTextSecondaryTvHomeHeaderItem != null) {
                        id = ResourceIds.translate_text_time_tv_home_header_item;
                        AppCompatTextView translateTextTimeTvHomeHeaderItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (translateTextTimeTvHomeHeaderItem != null) {
                            // Casting the root to BlurEffectView happens last, so a root of
                            // another type fails here with ClassCastException after all children
                            // were found.
                            return new ItemHomeTranslateTextHalfCardBinding((BlurEffectView)view, translateTextHeaderIconImgHomeHeaderItem, translateTextHeaderTitleTvHomeHeaderItem, translateTextPrimaryTvHomeHeaderItem, translateTextSecondaryTvHomeHeaderItem, translateTextTimeTvHomeHeaderItem);
                        }
                    }
                }
            }
        }
        // Runs only after a null lookup; the message uses the full resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so instances exist only through bind, which has already verified every argument is
     * non-null.
     */
    private ItemHomeTranslateTextHalfCardBinding(@NonNull BlurEffectView rootView, @NonNull ImageFilterView translateTextHeaderIconImgHomeHeaderItem, @NonNull AppCompatTextView translateTextHeaderTitleTvHomeHeaderItem, @NonNull AppCompatTextView translateTextPrimaryTvHomeHeaderItem, @NonNull AppCompatTextView translateTextSecondaryTvHomeHeaderItem, @NonNull AppCompatTextView translateTextTimeTvHomeHeaderItem) {
        this.rootView = rootView;
        this.translateTextHeaderIconImgHomeHeaderItem = translateTextHeaderIconImgHomeHeaderItem;
        this.translateTextHeaderTitleTvHomeHeaderItem = translateTextHeaderTitleTvHomeHeaderItem;
        this.translateTextPrimaryTvHomeHeaderItem = translateTextPrimaryTvHomeHeaderItem;
        this.translateTextSecondaryTvHomeHeaderItem = translateTextSecondaryTvHomeHeaderItem;
        this.translateTextTimeTvHomeHeaderItem = translateTextTimeTvHomeHeaderItem;
    }
}
