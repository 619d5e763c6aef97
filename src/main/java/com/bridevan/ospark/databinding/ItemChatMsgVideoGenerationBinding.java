/*
 * Wraps an inflated video generation tool row: a ConstraintLayout root with a divider view, a
 * YSNetImageView icon, two AppCompatImageView icons, a placeholder ConstraintLayout, a
 * waiting-message text view and an included title section wrapped as a nested
 * ItemChatMsgToolsBinding. The inflate overloads create the layout and delegate to bind. bind
 * finds each child by id and builds the nested binding in the middle of the sequence, before the
 * final text view lookup. That ordering decides what has already run when a later view turns out
 * to be missing. Every field is final and set once by the private constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgVideoGenerationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View grayLineToolsVideoGenerationItem;

    @NonNull
    public final YSNetImageView iconImgToolsVideoGenerationItem;

    /**
     * Only the view reference is held. This class neither sets a drawable nor starts any animation
     * on it.
     */
    @NonNull
    public final AppCompatImageView loadingAnimationImgToolsVideoGenerationItem;

    @NonNull
    public final ConstraintLayout placeholderClToolsVideoGenerationItem;

    @NonNull
    public final AppCompatImageView playIconToolsVideoGenerationItem;

    /**
     * This is built by ItemChatMsgToolsBinding.bind from the included view, not stored as a raw
     * View.
     */
    @NonNull
    public final ItemChatMsgToolsBinding toolsTitleToolsVideoGenerationItem;

    @NonNull
    public final AppCompatTextView waiteMsgTvToolsVideoGenerationItem;

    @NonNull
    public static ItemChatMsgVideoGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach return a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgVideoGenerationBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching is done by addView, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_video_generation, parent, false);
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

    private ItemChatMsgVideoGenerationBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull View grayLineToolsVideoGenerationItem,
                                              @NonNull YSNetImageView iconImgToolsVideoGenerationItem,
                                              @NonNull AppCompatImageView loadingAnimationImgToolsVideoGenerationItem,
                                              @NonNull ConstraintLayout placeholderClToolsVideoGenerationItem,
                                              @NonNull AppCompatImageView playIconToolsVideoGenerationItem,
                                              @NonNull ItemChatMsgToolsBinding toolsTitleToolsVideoGenerationItem,
                                              @NonNull AppCompatTextView waiteMsgTvToolsVideoGenerationItem) {
        this.rootView = rootView;
        this.grayLineToolsVideoGenerationItem = grayLineToolsVideoGenerationItem;
        this.iconImgToolsVideoGenerationItem = iconImgToolsVideoGenerationItem;
        this.loadingAnimationImgToolsVideoGenerationItem = loadingAnimationImgToolsVideoGenerationItem;
        this.placeholderClToolsVideoGenerationItem = placeholderClToolsVideoGenerationItem;
        this.playIconToolsVideoGenerationItem = playIconToolsVideoGenerationItem;
        this.toolsTitleToolsVideoGenerationItem = toolsTitleToolsVideoGenerationItem;
        this.waiteMsgTvToolsVideoGenerationItem = waiteMsgTvToolsVideoGenerationItem;
    }

    @NonNull
    public static ItemChatMsgVideoGenerationBinding bind(@NonNull View rootView) {
        int id;
        // When a break exits this block, id holds the resource id of the first view that was not
        // found.
        missingId: {
            id = ResourceIds.gray_line_tools_video_generation_item;
            View grayLineToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (grayLineToolsVideoGenerationItem == null) {
                break missingId;
            }

            id = ResourceIds.icon_img_tools_video_generation_item;
            YSNetImageView iconImgToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (iconImgToolsVideoGenerationItem == null) {
                break missingId;
            }

            id = ResourceIds.loading_animation_img_tools_video_generation_item;
            AppCompatImageView loadingAnimationImgToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimationImgToolsVideoGenerationItem == null) {
                break missingId;
            }

            id = ResourceIds.placeholder_cl_tools_video_generation_item;
            // The placeholder container is checked only for presence and type, not for its
            // children.
            ConstraintLayout placeholderClToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (placeholderClToolsVideoGenerationItem == null) {
                break missingId;
            }

            id = ResourceIds.play_icon_tools_video_generation_item;
            AppCompatImageView playIconToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (playIconToolsVideoGenerationItem == null) {
                break missingId;
            }

            id = ResourceIds.tools_title_tools_video_generation_item;
            // The lookup stays typed as a plain View because it is used only as input to the
            // nested bind.
            View toolsTitleToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (toolsTitleToolsVideoGenerationItem == null) {
                break missingId;
            }
            // This runs before the waiting-message lookup. If that text view is missing, the
            // nested binding has already been built and is dropped when the exception is thrown.
            // If the nested bind itself throws, the later check never runs.
            ItemChatMsgToolsBinding binding = ItemChatMsgToolsBinding.bind(toolsTitleToolsVideoGenerationItem);

            // id is reassigned after the nested bind, so a failure here reports
            // waite_msg_tv_tools_video_generation_item rather than the title section's id.
            id = ResourceIds.waite_msg_tv_tools_video_generation_item;
            AppCompatTextView waiteMsgTvToolsVideoGenerationItem = ViewBindings.findChildViewById(rootView, id);
            if (waiteMsgTvToolsVideoGenerationItem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ItemChatMsgVideoGenerationBinding((ConstraintLayout) rootView,
                    grayLineToolsVideoGenerationItem, iconImgToolsVideoGenerationItem,
                    loadingAnimationImgToolsVideoGenerationItem, placeholderClToolsVideoGenerationItem,
                    playIconToolsVideoGenerationItem, binding, waiteMsgTvToolsVideoGenerationItem);
        }
        // For example, if every view except the play icon exists, id is
        // play_icon_tools_video_generation_item and the nested bind never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
