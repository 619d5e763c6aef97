/*
 * Gives typed access to a popup layout with a ConstraintLayout root holding an image, a name text
 * and a style button. The inflate methods build the view tree and call bind, which finds the three
 * children by id in a fixed order and builds the binding only when all are present; bind can also
 * wrap an existing tree. Fields are final and set once in the private constructor, so a binding
 * keeps the same view references.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupImageCasesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An ImageFilterView from ConstraintLayout's utils package, so the layout must declare that
     * class for this id or bind throws ClassCastException.
     */
    @NonNull
    public final ImageFilterView iconImgCasesPopup;

    @NonNull
    public final AppCompatTextView nameImgCasesPopup;

    @NonNull
    public final AppCompatButton styleBtnCasesPopup;

    @NonNull
    public static LayoutPopupImageCasesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupImageCasesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutIds.layout_popup_image_cases, parent, false);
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

    private LayoutPopupImageCasesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView iconImgCasesPopup,
            @NonNull AppCompatTextView nameImgCasesPopup,
            @NonNull AppCompatButton styleBtnCasesPopup) {
        this.rootView = rootView;
        this.iconImgCasesPopup = iconImgCasesPopup;
        this.nameImgCasesPopup = nameImgCasesPopup;
        this.styleBtnCasesPopup = styleBtnCasesPopup;
    }

    @NonNull
    public static LayoutPopupImageCasesBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, set before each check so a failure leaves it
        // naming the absent view.
        int id;
        missingId: {
            // Order is image, name, button: if the name and the button are both absent, the
            // message names the name's resource only.
            id = ResourceIds.icon_img_cases_popup;
            ImageFilterView iconImgCasesPopup = ViewBindings.findChildViewById(rootView, id);
            if (iconImgCasesPopup != null) {
                id = ResourceIds.name_img_cases_popup;
                AppCompatTextView nameImgCasesPopup = ViewBindings.findChildViewById(rootView, id);
                if (nameImgCasesPopup != null) {
                    id = ResourceIds.style_btn_cases_popup;
                    // The result is cast to AppCompatButton, so a view with this id of another
                    // class throws ClassCastException rather than the missing-view error.
                    AppCompatButton styleBtnCasesPopup = ViewBindings.findChildViewById(rootView, id);
                    if (styleBtnCasesPopup != null) {

                        // The cast assumes the root is a ConstraintLayout; any other root type
                        // throws ClassCastException.
                        return new LayoutPopupImageCasesBinding((ConstraintLayout) rootView,
                            iconImgCasesPopup, nameImgCasesPopup, styleBtnCasesPopup);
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
