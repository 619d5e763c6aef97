/*
 * Inflates one screen layout straight into a caller-supplied parent, then resolves twelve required
 * children of that parent by resource id and wraps them, together with the parent, in one
 * immutable holder. Twelve fields are filled by bind: eleven are view references, and the header
 * panel entry is a nested binding built from the view found under its id. Callers use either
 * inflate, which needs a non-null parent and binds that parent, or bind on an already inflated
 * tree. A lookup that finds nothing stops the binding and throws with the resource name of the id
 * that failed.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.ui.home.selronia.BlurGradateView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

public final class ViewSelroNiaHomeBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent rather than a
     * root of the layout, because the layout is inflated into the parent and the parent is what
     * gets bound.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BlurGradateView bottomSearchContainerSelroNiaHome;

    @NonNull
    public final RecyclerView contentRlvSelroNiaHome;

    @NonNull
    public final CoordinatorLayout coordinatorSelroNiaHome;

    /**
     * A binding object rather than a view: the header's own children are reached through it, and
     * it is created by that class's bind from the view found under the header id.
     */
    @NonNull
    public final LayoutSelroNiaHeaderPanelBinding headerPanelSelroNiaHome;

    @NonNull
    public final AppCompatImageView logoImgSelroNiaHome;

    @NonNull
    public final AppCompatImageView openHistoryImgSelroNiaHome;

    @NonNull
    public final ConstraintLayout openHistoryLlSelroNiaHome;

    @NonNull
    public final View redBadgeSelroNiaHome;

    @NonNull
    public final BlurGradateView topBarViewSelroNiaHome;

    @NonNull
    public final AppCompatImageView weatherIconImgSelroNiaHome;

    @NonNull
    public final AppCompatTextView weatherInfoTvSelroNiaHome;

    @NonNull
    public final ConstraintLayout weatherLlSelroNiaHome;

    /**
     * Private, so bind is the only way to obtain an instance, and it calls this only after every
     * lookup has returned a non-null view; that is what makes each public field safe to read
     * without checks.
     */
    private ViewSelroNiaHomeBinding(@NonNull View rootView,
                                      @NonNull BlurGradateView bottomSearchContainerSelroNiaHome,
                                      @NonNull RecyclerView contentRlvSelroNiaHome,
                                      @NonNull CoordinatorLayout coordinatorSelroNiaHome,
                                      @NonNull LayoutSelroNiaHeaderPanelBinding headerPanelSelroNiaHome,
                                      @NonNull AppCompatImageView logoImgSelroNiaHome,
                                      @NonNull AppCompatImageView openHistoryImgSelroNiaHome,
                                      @NonNull ConstraintLayout openHistoryLlSelroNiaHome,
                                      @NonNull View redBadgeSelroNiaHome,
                                      @NonNull BlurGradateView topBarViewSelroNiaHome,
                                      @NonNull AppCompatImageView weatherIconImgSelroNiaHome,
                                      @NonNull AppCompatTextView weatherInfoTvSelroNiaHome,
                                      @NonNull ConstraintLayout weatherLlSelroNiaHome) {
        this.rootView = rootView;
        this.bottomSearchContainerSelroNiaHome = bottomSearchContainerSelroNiaHome;
        this.contentRlvSelroNiaHome = contentRlvSelroNiaHome;
        this.coordinatorSelroNiaHome = coordinatorSelroNiaHome;
        this.headerPanelSelroNiaHome = headerPanelSelroNiaHome;
        this.logoImgSelroNiaHome = logoImgSelroNiaHome;
        this.openHistoryImgSelroNiaHome = openHistoryImgSelroNiaHome;
        this.openHistoryLlSelroNiaHome = openHistoryLlSelroNiaHome;
        this.redBadgeSelroNiaHome = redBadgeSelroNiaHome;
        this.topBarViewSelroNiaHome = topBarViewSelroNiaHome;
        this.weatherIconImgSelroNiaHome = weatherIconImgSelroNiaHome;
        this.weatherInfoTvSelroNiaHome = weatherInfoTvSelroNiaHome;
        this.weatherLlSelroNiaHome = weatherLlSelroNiaHome;
    }

    /**
     * Returns the bound root, which for an instance made by inflate is the parent that was passed
     * in, not a view created from the layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the two-argument form in other bindings there is no attach flag: the parent is
     * required because the inflated views become its children and the parent itself is bound.
     */
    @NonNull
    public static ViewSelroNiaHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // Fails before anything is inflated, so a null parent leaves no partly added views behind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent; the returned view is ignored because binding works from parent.
        inflater.inflate(LayoutIds.view_smart_scene_home, parent);
        // Lookups run across all of parent's children, including any that were there before this
        // call.
        return bind(parent);
    }

    @NonNull
    public static ViewSelroNiaHomeBinding bind(@NonNull View rootView) {
        // Kept outside the block so that after any break it still holds the id of the lookup that
        // came back null, which the exception message needs.
        int id;
        // Each failed lookup breaks out of this block to the throw below; falling through to the
        // return inside means all twelve references were found.
        missingId: {
            id = ResourceIds.bottom_search_container_smart_scene_home;
            BlurGradateView bottomSearchContainerSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (bottomSearchContainerSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.content_rlv_smart_scene_home;
            RecyclerView contentRlvSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (contentRlvSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.coordinator_smart_scene_home;
            CoordinatorLayout coordinatorSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.header_panel_smart_scene_home;
            // Looked up as a plain View because it is only the anchor for the nested binding built
            // next.
            View headerViewSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (headerViewSelroNiaHome == null) {
                break missingId;
            }
            // Runs in the middle of the lookup chain, so a failure inside the nested bind surfaces
            // from that class before the remaining views here are checked.
            LayoutSelroNiaHeaderPanelBinding headerPanelSelroNiaHome = LayoutSelroNiaHeaderPanelBinding.bind(headerViewSelroNiaHome);
            id = ResourceIds.logo_img_smart_scene_home;
            AppCompatImageView logoImgSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (logoImgSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.open_history_img_smart_scene_home;
            AppCompatImageView openHistoryImgSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (openHistoryImgSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.open_history_ll_smart_scene_home;
            ConstraintLayout openHistoryLlSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (openHistoryLlSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.red_badge_smart_scene_home;
            View redBadgeSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (redBadgeSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.top_bar_view_smart_scene_home;
            BlurGradateView topBarViewSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (topBarViewSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.weather_icon_img_smart_scene_home;
            AppCompatImageView weatherIconImgSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (weatherIconImgSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.weather_info_tv_smart_scene_home;
            AppCompatTextView weatherInfoTvSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (weatherInfoTvSelroNiaHome == null) {
                break missingId;
            }
            id = ResourceIds.weather_ll_smart_scene_home;
            ConstraintLayout weatherLlSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
            if (weatherLlSelroNiaHome == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order exactly, since several
            // parameters share a type and a swap would still compile.
            return new ViewSelroNiaHomeBinding(rootView, bottomSearchContainerSelroNiaHome,
                    contentRlvSelroNiaHome, coordinatorSelroNiaHome, headerPanelSelroNiaHome,
                    logoImgSelroNiaHome, openHistoryImgSelroNiaHome, openHistoryLlSelroNiaHome,
                    redBadgeSelroNiaHome, topBarViewSelroNiaHome, weatherIconImgSelroNiaHome,
                    weatherInfoTvSelroNiaHome, weatherLlSelroNiaHome);
        }
        // Reached only through a break. Example: if the weather icon lookup returns null, the nine
        // lookups before it succeeded, id equals the weather icon id, and the message ends with
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
