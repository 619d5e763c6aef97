/*
 * Wraps the shopping half-card layout, whose BlurEffectView root holds seventeen required
 * children: text views, ImageFilterView images, one LinearLayout and three ConstraintLayout Group
 * helpers. inflate builds the view tree and passes it to bind. bind looks the children up one at a
 * time in a fixed order and builds the binding through the private constructor only when every one
 * is present. The three Group fields let callers switch whole sets of widgets at once. Which
 * widgets each Group covers is set in the layout, not here.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding with getRoot narrowed to BlurEffectView, so callers keep the root's
 * concrete type.
 */
public final class ItemHomeShoppingHalfCardBinding implements ViewBinding {
    /**
     * The root is private and read only through getRoot; every other field below is a public final
     * child of it.
     */
    @NonNull
    private final BlurEffectView rootView;

    /**
     * Every public field is final and non-null after construction, so callers can use any of them
     * without null checks.
     */
    @NonNull
    public final AppCompatTextView btnTvShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView desTvShoppingHalfCardItem;

    /**
     * ImageFilterView is the ConstraintLayout utility subclass of ImageView; the three image
     * fields use it rather than AppCompatImageView, and bind casts to that exact type.
     */
    @NonNull
    public final ImageFilterView iconImgShoppingHalfCardItem;

    /**
     * A ConstraintLayout Group applies its own visibility to every view the layout lists for it.
     * Setting visibility on one of those members directly can therefore be overridden the next
     * time the group updates, so toggle the group instead.
     */
    @NonNull
    public final Group idleGroupShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView nameTvShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView targetMetCurrentPriceTvShoppingHalfCardItem;

    /**
     * Second of the three Group helpers; each is fetched and cast to Group like any other child,
     * so its id must exist as a Group in the layout.
     */
    @NonNull
    public final Group targetMetGroupShoppingHalfCardItem;

    @NonNull
    public final ImageFilterView targetMetIconImgShoppingHalfCardItem;

    /**
     * Held as a LinearLayout, so the layout must declare this id on a LinearLayout or a subclass
     * of it, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout targetMetTargetPriceLlShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView targetMetTargetPriceTvShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView targetMetTitleTvShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView titleTvShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView trackingCommodityTvShoppingHalfCardItem;

    /**
     * Third Group helper; it follows the same rule that member visibility should be driven through
     * the group, not the members.
     */
    @NonNull
    public final Group trackingGroupShoppingHalfCardItem;

    @NonNull
    public final ImageFilterView trackingIconImgShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView trackingOverdueTvShoppingHalfCardItem;

    @NonNull
    public final AppCompatTextView trackingTitleTvShoppingHalfCardItem;

    @NonNull
    public static ItemHomeShoppingHalfCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root has no parent layout params until
        // the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemHomeShoppingHalfCardBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing attachToRoot false makes the inflater return the card root instead of the
        // parent, while a non-null viewGroup still provides layout params. The explicit addView
        // then attaches it. Asking to attach with a null viewGroup fails at addView.
        View root = layoutInflater.inflate(LayoutIds.item_home_shopping_half_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public BlurEffectView getRoot() {
        // Returns the same BlurEffectView every call; it is the view bind received.
        return this.rootView;
    }

    @NonNull
    public static ItemHomeShoppingHalfCardBinding bind(@NonNull View view) {
        int id = ResourceIds.btn_tv_shopping_half_card_item;
        // findChildViewById calls findViewById on each direct child, so a widget nested at any
        // depth inside the card is found, but the root's own id never matches.
        AppCompatTextView btnTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (btnTvShoppingHalfCardItem != null) {
            id = ResourceIds.des_tv_shopping_half_card_item;
            AppCompatTextView desTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (desTvShoppingHalfCardItem != null) {
                id = ResourceIds.icon_img_shopping_half_card_item;
                // A view found under this id but of another class throws ClassCastException at
                // this cast rather than falling through to the missing-view error.
                ImageFilterView iconImgShoppingHalfCardItem = (ImageFilterView)ViewBindings.findChildViewById(view, id);
                if (iconImgShoppingHalfCardItem != null) {
                    id = ResourceIds.idle_group_shopping_half_card_item;
                    // Group is a View subclass in ConstraintLayout, so findViewById can return it
                    // like any widget.
                    Group idleGroupShoppingHalfCardItem = (Group)ViewBindings.findChildViewById(view, id);
                    if (idleGroupShoppingHalfCardItem != null) {
                        id = ResourceIds.name_tv_shopping_half_card_item;
                        AppCompatTextView nameTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (nameTvShoppingHalfCardItem != null) {
                            id = ResourceIds.target_met_current_price_tv_shopping_half_card_item;
                            AppCompatTextView targetMetCurrentPriceTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                            if (targetMetCurrentPriceTvShoppingHalfCardItem != null) {
                                id = ResourceIds.target_met_group_shopping_half_card_item;
                                Group targetMetGroupShoppingHalfCardItem = (Group)ViewBindings.findChildViewById(view, id);
                                if (targetMetGroupShoppingHalfCardItem != null) {
                                    id = ResourceIds.target_met_icon_img_shopping_half_card_item;
                                    ImageFilterView targetMetIconImgShoppingHalfCardItem = (ImageFilterView)ViewBindings.findChildViewById(view, id);
                                    if (targetMetIconImgShoppingHalfCardItem != null) {
                                        id = ResourceIds.target_met_target_price_ll_shopping_half_card_item;
                                        LinearLayout targetMetTargetPriceLlShoppingHalfCardItem = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                        if (targetMetTargetPriceLlShoppingHalfCardItem != null) {
                                            id = ResourceIds.target_met_target_price_tv_shopping_half_card_item;
                                            AppCompatTextView targetMetTargetPriceTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                            if (targetMetTargetPriceTvShoppingHalfCardItem != null) {
                                                id = ResourceIds.target_met_title_tv_shopping_half_card_item;
                                                AppCompatTextView targetMetTitleTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                if (targetMetTitleTvShoppingHalfCardItem != null) {
                                                    id = ResourceIds.title_tv_shopping_half_card_item;
                                                    AppCompatTextView titleTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                    if (titleTvShoppingHalfCardItem != null) {
                                                        id = ResourceIds.tracking_commodity_tv_shopping_half_card_item;
                                                        AppCompatTextView trackingCommodityTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                        if (trackingCommodityTvShoppingHalfCardItem != null) {
                                                            id = ResourceIds.tracking_group_shopping_half_card_item;
                                                            Group trackingGroupShoppingHalfCardItem = (Group)ViewBindings.findChildViewById(view, id);
                                                            if (trackingGroupShoppingHalfCardItem != null) {
                                                                id = ResourceIds.tracking_icon_img_shopping_half_card_item;
                                                                ImageFilterView trackingIconImgShoppingHalfCardItem = (ImageFilterView)ViewBindings.findChildViewById(view, id);
                                                                if (trackingIconImgShoppingHalfCardItem != null) {
                                                                    id = ResourceIds.tracking_overdue_tv_shopping_half_card_item;
                                                                    AppCompatTextView trackingOverdueTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                                    if (trackingOverdueTvShoppingHalfCardItem != null) {
                                                                        id = ResourceIds.tracking_title_tv_shopping_half_card_item;
                                                                        AppCompatTextView trackingTitleTvShoppingHalfCardItem = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                                        if (trackingTitleTvShoppingHalfCardItem != null) {
                                                                            // The root is cast to BlurEffectView only after all
                                                                            // children were found, so a wrong root type surfaces
                                                                            // as ClassCastException here, not as a missing-view
                                                                            // error.
                                                                            return new ItemHomeShoppingHalfCardBinding((BlurEffectView)view, btnTvShoppingHalfCardItem, desTvShoppingHalfCardItem, iconImgShoppingHalfCardItem, idleGroupShoppingHalfCardItem, nameTvShoppingHalfCardItem, targetMetCurrentPriceTvShoppingHalfCardItem, targetMetGroupShoppingHalfCardItem, targetMetIconImgShoppingHalfCardItem, targetMetTargetPriceLlShoppingHalfCardItem, targetMetTargetPriceTvShoppingHalfCardItem, targetMetTitleTvShoppingHalfCardItem, titleTvShoppingHalfCardItem, trackingCommodityTvShoppingHalfCardItem, trackingGroupShoppingHalfCardItem, trackingIconImgShoppingHalfCardItem, trackingOverdueTvShoppingHalfCardItem, trackingTitleTvShoppingHalfCardItem);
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
        // Any null lookup ends here; getResourceName turns the id of the failed lookup into its
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so only bind builds instances, and only after checking every argument for null; the
     * argument order must match bind's call exactly, since several arguments share a type.
     */
    private ItemHomeShoppingHalfCardBinding(@NonNull BlurEffectView rootView, @NonNull AppCompatTextView btnTvShoppingHalfCardItem, @NonNull AppCompatTextView desTvShoppingHalfCardItem, @NonNull ImageFilterView iconImgShoppingHalfCardItem, @NonNull Group idleGroupShoppingHalfCardItem, @NonNull AppCompatTextView nameTvShoppingHalfCardItem, @NonNull AppCompatTextView targetMetCurrentPriceTvShoppingHalfCardItem, @NonNull Group targetMetGroupShoppingHalfCardItem, @NonNull ImageFilterView targetMetIconImgShoppingHalfCardItem, @NonNull LinearLayout targetMetTargetPriceLlShoppingHalfCardItem, @NonNull AppCompatTextView targetMetTargetPriceTvShoppingHalfCardItem, @NonNull AppCompatTextView targetMetTitleTvShoppingHalfCardItem, @NonNull AppCompatTextView titleTvShoppingHalfCardItem, @NonNull AppCompatTextView trackingCommodityTvShoppingHalfCardItem, @NonNull Group trackingGroupShoppingHalfCardItem, @NonNull ImageFilterView trackingIconImgShoppingHalfCardItem, @NonNull AppCompatTextView trackingOverdueTvShoppingHalfCardItem, @NonNull AppCompatTextView trackingTitleTvShoppingHalfCardItem) {
        this.rootView = rootView;
        this.btnTvShoppingHalfCardItem = btnTvShoppingHalfCardItem;
        this.desTvShoppingHalfCardItem = desTvShoppingHalfCardItem;
        this.iconImgShoppingHalfCardItem = iconImgShoppingHalfCardItem;
        this.idleGroupShoppingHalfCardItem = idleGroupShoppingHalfCardItem;
        this.nameTvShoppingHalfCardItem = nameTvShoppingHalfCardItem;
        this.targetMetCurrentPriceTvShoppingHalfCardItem = targetMetCurrentPriceTvShoppingHalfCardItem;
        this.targetMetGroupShoppingHalfCardItem = targetMetGroupShoppingHalfCardItem;
        this.targetMetIconImgShoppingHalfCardItem = targetMetIconImgShoppingHalfCardItem;
        this.targetMetTargetPriceLlShoppingHalfCardItem = targetMetTargetPriceLlShoppingHalfCardItem;
        this.targetMetTargetPriceTvShoppingHalfCardItem = targetMetTargetPriceTvShoppingHalfCardItem;
        this.targetMetTitleTvShoppingHalfCardItem = targetMetTitleTvShoppingHalfCardItem;
        this.titleTvShoppingHalfCardItem = titleTvShoppingHalfCardItem;
        this.trackingCommodityTvShoppingHalfCardItem = trackingCommodityTvShoppingHalfCardItem;
        this.trackingGroupShoppingHalfCardItem = trackingGroupShoppingHalfCardItem;
        this.trackingIconImgShoppingHalfCardItem = trackingIconImgShoppingHalfCardItem;
        this.trackingOverdueTvShoppingHalfCardItem = trackingOverdueTvShoppingHalfCardItem;
        this.trackingTitleTvShoppingHalfCardItem = trackingTitleTvShoppingHalfCardItem;
    }
}
