/*
 * Gives typed access to the five child views of the select-image layout plus its ConstraintLayout
 * root. inflate creates the view tree and passes it to bind, which finds each child by id in
 * declaration order. If a child is absent, bind throws a NullPointerException naming the first one
 * missing; otherwise it returns a binding whose fields are all set.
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

import com.bridevan.ospark.common.RoundCornerLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectImageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cameraLlSelectImage;

    @NonNull
    public final AppCompatImageView closeImgSelectImage;

    @NonNull
    public final LinearLayout galleryLlSelectImage;

    /**
     * Typed as the project's RoundCornerLayout, so the layout element with this id must be that
     * class for the generic lookup to assign it.
     */
    @NonNull
    public final RoundCornerLayout sheetContainerFrontView;

    @NonNull
    public final AppCompatTextView titleTvSelectImage;

    /**
     * Private, so every instance comes from bind with views that were all found.
     */
    private FragmentSelectImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout cameraLlSelectImage,
            @NonNull AppCompatImageView closeImgSelectImage,
            @NonNull LinearLayout galleryLlSelectImage,
            @NonNull RoundCornerLayout sheetContainerFrontView,
            @NonNull AppCompatTextView titleTvSelectImage
    ) {
        this.rootView = rootView;
        this.cameraLlSelectImage = cameraLlSelectImage;
        this.closeImgSelectImage = closeImgSelectImage;
        this.galleryLlSelectImage = galleryLlSelectImage;
        this.sheetContainerFrontView = sheetContainerFrontView;
        this.titleTvSelectImage = titleTvSelectImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the root detached.
     */
    @NonNull
    public static FragmentSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Uses false for attachToRoot even when attaching, so the returned view is the layout
        // root. The parent only supplies layout params, and addView attaches afterwards when
        // asked.
        View root = inflater.inflate(LayoutIds.fragmentSelectImage, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectImageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break carries the missing view's id to the reporting
        // code after the block. For example, a layout with no gallery row passes the camera and
        // close checks and then breaks with id equal to ResourceIds.galleryLlSelectImage.
        missingId: {
        id = ResourceIds.cameraLlSelectImage;
        LinearLayout cameraLlSelectImage = ViewBindings.findChildViewById(rootView, id);
        if (cameraLlSelectImage == null) {
            break missingId;
        }

        id = ResourceIds.closeImgSelectImage;
        AppCompatImageView closeImgSelectImage = ViewBindings.findChildViewById(rootView, id);
        if (closeImgSelectImage == null) {
            break missingId;
        }

        id = ResourceIds.galleryLlSelectImage;
        LinearLayout galleryLlSelectImage = ViewBindings.findChildViewById(rootView, id);
        if (galleryLlSelectImage == null) {
            break missingId;
        }

        id = ResourceIds.sheetContainerFrontView;
        RoundCornerLayout sheetContainerFrontView = ViewBindings.findChildViewById(rootView, id);
        if (sheetContainerFrontView == null) {
            break missingId;
        }

        id = ResourceIds.titleTvSelectImage;
        AppCompatTextView titleTvSelectImage = ViewBindings.findChildViewById(rootView, id);
        if (titleTvSelectImage == null) {
            break missingId;
        }

        // Casting the root here means a root that is not a ConstraintLayout throws
        // ClassCastException only after all five children were found.
        return new FragmentSelectImageBinding(
                (ConstraintLayout) rootView,
                cameraLlSelectImage,
                closeImgSelectImage,
                galleryLlSelectImage,
                sheetContainerFrontView,
                titleTvSelectImage
        );
        }

        // Resolves the stored id to a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
