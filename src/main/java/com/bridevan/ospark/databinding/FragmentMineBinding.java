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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * Typed handles to the views of the mine fragment layout. Instances come only from bind, so each
 * of the forty fields is non-null once built.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root view for this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The arrow image view for the Chat History section of the Mine Fragment.
   */
  @NonNull
  public final AppCompatImageView chatHistoryArrowImgMineFrag;

  /**
   * The constraint layout for the Chat History section of the Mine Fragment.
   */
  @NonNull
  public final ConstraintLayout chatHistoryClMineFrag;

  /**
   * The image view for the Chat History section of the Mine Fragment.
   */
  @NonNull
  public final AppCompatImageView chatHistoryImgMineFrag;

  /**
   * The text view for the title of the Chat History section in the Mine Fragment.
   */
  @NonNull
  public final AppCompatTextView chatHistoryTvMineFrag;

  /**
   * The linear layout containing follower and following information in the Mine Fragment.
   */
  @NonNull
  public final LinearLayout followInfoLlMineFrag;

  /**
   * The text view for displaying the count of followers.
   */
  @NonNull
  public final AppCompatTextView followersCountTvMineFrag;

  /**
   * The linear layout for followers count in the Mine Fragment.
   */
  @NonNull
  public final LinearLayout followersLlMineFrag;

  /**
   * The text view for displaying the count of following.
   */
  @NonNull
  public final AppCompatTextView followingCountTvMineFrag;

  /**
   * The linear layout for following count in the Mine Fragment.
   */
  @NonNull
  public final LinearLayout followingLlMineFrag;

  /**
   * The linear layout for the history section in the Mine Fragment.
   */
  @NonNull
  public final LinearLayout historyLlMineFrag;

  /**
   * The image view for the icon in the Mine Fragment.
   */
  @NonNull
  public final YSNetImageView iconImgMineFrag;

  /**
   * The text view for displaying the count of likes.
   */
  @NonNull
  public final AppCompatTextView likesCountTvMineFrag;

  /**
   * The linear layout for likes information.
   */
  @NonNull
  public final LinearLayout likesLlMineFrag;

  /**
   * The image view for the arrow icon associated with the "My Like" option.
   */
  @NonNull
  public final AppCompatImageView myLikeArrowImgMineFrag;

  /**
   * The constraint layout for the "My Like" option.
   */
  @NonNull
  public final ConstraintLayout myLikeClMineFrag;

  /**
   * The image view for the icon associated with the "My Like" option.
   */
  @NonNull
  public final AppCompatImageView myLikeImgMineFrag;

  /**
   * The text view for the title of the "My Like" option.
   */
  @NonNull
  public final AppCompatTextView myLikeTvMineFrag;

  /**
   * The constraint layout for the "My Post" option.
   */
  @NonNull
  public final ConstraintLayout myPostClMineFrag;

  /**
   * The image view for the arrow icon associated with the "My Saves" option.
   */
  @NonNull
  public final AppCompatImageView mySavesArrowImgMineFrag;

  /**
   * The constraint layout for the "My Saves" option.
   */
  @NonNull
  public final ConstraintLayout mySavesClMineFrag;

  /**
   * The image view for the icon associated with the "My Saves" option.
   */
  @NonNull
  public final AppCompatImageView mySavesImgMineFrag;

  /**
   * The text view for the title of the "My Saves" option.
   */
  @NonNull
  public final AppCompatTextView mySavesTvMineFrag;

  /**
   * The image view for the arrow icon associated with the "Post" option.
   */
  @NonNull
  public final AppCompatImageView postArrowImgMineFrag;

  /**
   * The text view for displaying the count of posts.
   */
  @NonNull
  public final AppCompatTextView postCountTvMineFrag;

  /**
   * The image view for the icon associated with the "Post" option.
   */
  @NonNull
  public final AppCompatImageView postImgMineFrag;

  /**
   * The linear layout for the "Post" option.
   */
  @NonNull
  public final LinearLayout postLlMineFrag;

  /**
   * The text view for the title of the "Post" option.
   */
  @NonNull
  public final AppCompatTextView postTvMineFrag;

  /**
   * The constraint layout for the "Pro" option.
   */
  @NonNull
  public final ConstraintLayout proClMineFrag;

  /**
   * The text view displaying additional information about the "Pro" option.
   */
  @NonNull
  public final AppCompatTextView proDesTvMineFrag;

  /**
   * The image view for the tag icon associated with the "Pro" option.
   */
  @NonNull
  public final AppCompatImageView proTagImgMineFrag;

  /**
   * The text view for the title of the "Pro" option.
   */
  @NonNull
  public final AppCompatTextView proTitleTvMineFrag;

  /**
   * The image view for the arrow icon associated with the "Settings" option.
   */
  @NonNull
  public final AppCompatImageView settingsArrowImgMineFrag;

  /**
   * The constraint layout for the "Settings" option.
   */
  @NonNull
  public final ConstraintLayout settingsClMineFrag;

  /**
   * The image view for the icon associated with the "Settings" option.
   */
  @NonNull
  public final AppCompatImageView settingsImgMineFrag;

  /**
   * The linear layout for the "Settings" option.
   */
  @NonNull
  public final LinearLayout settingsLlMineFrag;

  /**
   * The text view for the title of the "Settings" option.
   */
  @NonNull
  public final AppCompatTextView settingsTvMineFrag;

  /**
   * The swipe refresh layout for the Mine Fragment.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshMineFrag;

  /**
   * The text view for displaying the user's email in the Mine Fragment.
   */
  @NonNull
  public final AppCompatTextView userEmailTvMineFrag;

  /**
   * The constraint layout for user information in the Mine Fragment.
   */
  @NonNull
  public final ConstraintLayout userInfoClMineFrag;

  /**
   * The text view for displaying the user's name.
   */
  @NonNull
  public final AppCompatTextView userNameTvMineFrag;

  /**
   * Parameters are positional and many share a type. Swapping two of the same type still compiles
   * but binds a field to the wrong view. The order here, in the field list and at the call in bind
   * must match.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chatHistoryArrowImgMineFrag,
      @NonNull ConstraintLayout chatHistoryClMineFrag,
      @NonNull AppCompatImageView chatHistoryImgMineFrag,
      @NonNull AppCompatTextView chatHistoryTvMineFrag,
      @NonNull LinearLayout followInfoLlMineFrag,
      @NonNull AppCompatTextView followersCountTvMineFrag,
      @NonNull LinearLayout followersLlMineFrag,
      @NonNull AppCompatTextView followingCountTvMineFrag,
      @NonNull LinearLayout followingLlMineFrag, @NonNull LinearLayout historyLlMineFrag,
      @NonNull YSNetImageView iconImgMineFrag, @NonNull AppCompatTextView likesCountTvMineFrag,
      @NonNull LinearLayout likesLlMineFrag,
      @NonNull AppCompatImageView myLikeArrowImgMineFrag, @NonNull ConstraintLayout myLikeClMineFrag,
      @NonNull AppCompatImageView myLikeImgMineFrag, @NonNull AppCompatTextView myLikeTvMineFrag,
      @NonNull ConstraintLayout myPostClMineFrag,
      @NonNull AppCompatImageView mySavesArrowImgMineFrag,
      @NonNull ConstraintLayout mySavesClMineFrag, @NonNull AppCompatImageView mySavesImgMineFrag,
      @NonNull AppCompatTextView mySavesTvMineFrag,
      @NonNull AppCompatImageView postArrowImgMineFrag,
      @NonNull AppCompatTextView postCountTvMineFrag, @NonNull AppCompatImageView postImgMineFrag,
      @NonNull LinearLayout postLlMineFrag, @NonNull AppCompatTextView postTvMineFrag,
      @NonNull ConstraintLayout proClMineFrag, @NonNull AppCompatTextView proDesTvMineFrag,
      @NonNull AppCompatImageView proTagImgMineFrag,
      @NonNull AppCompatTextView proTitleTvMineFrag,
      @NonNull AppCompatImageView settingsArrowImgMineFrag,
      @NonNull ConstraintLayout settingsClMineFrag, @NonNull AppCompatImageView settingsImgMineFrag,
      @NonNull LinearLayout settingsLlMineFrag, @NonNull AppCompatTextView settingsTvMineFrag,
      @NonNull SwipeRefreshLayout swipeRefreshMineFrag,
      @NonNull AppCompatTextView userEmailTvMineFrag,
      @NonNull ConstraintLayout userInfoClMineFrag, @NonNull AppCompatTextView userNameTvMineFrag) {
    this.rootView = rootView;
    this.chatHistoryArrowImgMineFrag = chatHistoryArrowImgMineFrag;
    this.chatHistoryClMineFrag = chatHistoryClMineFrag;
    this.chatHistoryImgMineFrag = chatHistoryImgMineFrag;
    this.chatHistoryTvMineFrag = chatHistoryTvMineFrag;
    this.followInfoLlMineFrag = followInfoLlMineFrag;
    this.followersCountTvMineFrag = followersCountTvMineFrag;
    this.followersLlMineFrag = followersLlMineFrag;
    this.followingCountTvMineFrag = followingCountTvMineFrag;
    this.followingLlMineFrag = followingLlMineFrag;
    this.historyLlMineFrag = historyLlMineFrag;
    this.iconImgMineFrag = iconImgMineFrag;
    this.likesCountTvMineFrag = likesCountTvMineFrag;
    this.likesLlMineFrag = likesLlMineFrag;
    this.myLikeArrowImgMineFrag = myLikeArrowImgMineFrag;
    this.myLikeClMineFrag = myLikeClMineFrag;
    this.myLikeImgMineFrag = myLikeImgMineFrag;
    this.myLikeTvMineFrag = myLikeTvMineFrag;
    this.myPostClMineFrag = myPostClMineFrag;
    this.mySavesArrowImgMineFrag = mySavesArrowImgMineFrag;
    this.mySavesClMineFrag = mySavesClMineFrag;
    this.mySavesImgMineFrag = mySavesImgMineFrag;
    this.mySavesTvMineFrag = mySavesTvMineFrag;
    this.postArrowImgMineFrag = postArrowImgMineFrag;
    this.postCountTvMineFrag = postCountTvMineFrag;
    this.postImgMineFrag = postImgMineFrag;
    this.postLlMineFrag = postLlMineFrag;
    this.postTvMineFrag = postTvMineFrag;
    this.proClMineFrag = proClMineFrag;
    this.proDesTvMineFrag = proDesTvMineFrag;
    this.proTagImgMineFrag = proTagImgMineFrag;
    this.proTitleTvMineFrag = proTitleTvMineFrag;
    this.settingsArrowImgMineFrag = settingsArrowImgMineFrag;
    this.settingsClMineFrag = settingsClMineFrag;
    this.settingsImgMineFrag = settingsImgMineFrag;
    this.settingsLlMineFrag = settingsLlMineFrag;
    this.settingsTvMineFrag = settingsTvMineFrag;
    this.swipeRefreshMineFrag = swipeRefreshMineFrag;
    this.userEmailTvMineFrag = userEmailTvMineFrag;
    this.userInfoClMineFrag = userInfoClMineFrag;
    this.userNameTvMineFrag = userNameTvMineFrag;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's root ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent. Parent only supplies
    // layout params here.
    View root = inflater.inflate(LayoutIds.fragment_mine, parent, false);
    if (attachToParent) {
      // When true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw below can report which id was being looked
    // up when the break happened.
    int id;
    // Lookups run in field-name order and stop at the first miss. When several views are absent,
    // the exception names only the first one in this order.
    missingId: {
      id = ResourceIds.chat_history_arrow_img_mine_frag;
      // findChildViewById returns a generic type. A view found under this id but of another class
      // fails with ClassCastException at this assignment, not with a null result.
      AppCompatImageView chatHistoryArrowImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryArrowImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.chat_history_cl_mine_frag;
      ConstraintLayout chatHistoryClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.chat_history_img_mine_frag;
      AppCompatImageView chatHistoryImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.chat_history_tv_mine_frag;
      AppCompatTextView chatHistoryTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.follow_info_ll_mine_frag;
      LinearLayout followInfoLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (followInfoLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.followers_count_tv_mine_frag;
      AppCompatTextView followersCountTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (followersCountTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.followers_ll_mine_frag;
      LinearLayout followersLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (followersLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.following_count_tv_mine_frag;
      AppCompatTextView followingCountTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (followingCountTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.following_ll_mine_frag;
      LinearLayout followingLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (followingLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.history_ll_mine_frag;
      LinearLayout historyLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (historyLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_mine_frag;
      // This lookup needs the view under icon_img_mine_frag to be a YSNetImageView. Any other
      // class fails at the assignment as described above.
      YSNetImageView iconImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (iconImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.likes_count_tv_mine_frag;
      AppCompatTextView likesCountTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (likesCountTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.likes_ll_mine_frag;
      LinearLayout likesLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (likesLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_like_arrow_img_mine_frag;
      AppCompatImageView myLikeArrowImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (myLikeArrowImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_like_cl_mine_frag;
      ConstraintLayout myLikeClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (myLikeClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_like_img_mine_frag;
      AppCompatImageView myLikeImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (myLikeImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_like_tv_mine_frag;
      AppCompatTextView myLikeTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (myLikeTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_post_cl_mine_frag;
      ConstraintLayout myPostClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (myPostClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_saves_arrow_img_mine_frag;
      AppCompatImageView mySavesArrowImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (mySavesArrowImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_saves_cl_mine_frag;
      ConstraintLayout mySavesClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (mySavesClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_saves_img_mine_frag;
      AppCompatImageView mySavesImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (mySavesImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.my_saves_tv_mine_frag;
      AppCompatTextView mySavesTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (mySavesTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.post_arrow_img_mine_frag;
      AppCompatImageView postArrowImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (postArrowImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.post_count_tv_mine_frag;
      AppCompatTextView postCountTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (postCountTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.post_img_mine_frag;
      AppCompatImageView postImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (postImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.post_ll_mine_frag;
      LinearLayout postLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (postLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.post_tv_mine_frag;
      AppCompatTextView postTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (postTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.pro_cl_mine_frag;
      ConstraintLayout proClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (proClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.pro_des_tv_mine_frag;
      AppCompatTextView proDesTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (proDesTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.pro_tag_img_mine_frag;
      AppCompatImageView proTagImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (proTagImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.pro_title_tv_mine_frag;
      AppCompatTextView proTitleTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (proTitleTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.settings_arrow_img_mine_frag;
      AppCompatImageView settingsArrowImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (settingsArrowImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.settings_cl_mine_frag;
      ConstraintLayout settingsClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (settingsClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.settings_img_mine_frag;
      AppCompatImageView settingsImgMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.settings_ll_mine_frag;
      LinearLayout settingsLlMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.settings_tv_mine_frag;
      AppCompatTextView settingsTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (settingsTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.swipe_refresh_mine_frag;
      // Looked up among rootView's descendants, so the swipe refresh layout sits inside the
      // ConstraintLayout root rather than being the root.
      SwipeRefreshLayout swipeRefreshMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.user_email_tv_mine_frag;
      AppCompatTextView userEmailTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTvMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.user_info_cl_mine_frag;
      ConstraintLayout userInfoClMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (userInfoClMineFrag == null) {
        break missingId;
      }

      id = ResourceIds.user_name_tv_mine_frag;
      AppCompatTextView userNameTvMineFrag = ViewBindings.findChildViewById(rootView, id);
      if (userNameTvMineFrag == null) {
        break missingId;
      }

      // The cast happens only after all forty lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new FragmentMineBinding((ConstraintLayout) rootView, chatHistoryArrowImgMineFrag,
          chatHistoryClMineFrag, chatHistoryImgMineFrag, chatHistoryTvMineFrag,
          followInfoLlMineFrag, followersCountTvMineFrag, followersLlMineFrag,
          followingCountTvMineFrag, followingLlMineFrag, historyLlMineFrag, iconImgMineFrag,
          likesCountTvMineFrag, likesLlMineFrag, myLikeArrowImgMineFrag, myLikeClMineFrag,
          myLikeImgMineFrag, myLikeTvMineFrag, myPostClMineFrag, mySavesArrowImgMineFrag,
          mySavesClMineFrag, mySavesImgMineFrag, mySavesTvMineFrag, postArrowImgMineFrag,
          postCountTvMineFrag, postImgMineFrag, postLlMineFrag, postTvMineFrag, proClMineFrag,
          proDesTvMineFrag, proTagImgMineFrag, proTitleTvMineFrag, settingsArrowImgMineFrag,
          settingsClMineFrag, settingsImgMineFrag, settingsLlMineFrag, settingsTvMineFrag,
          swipeRefreshMineFrag, userEmailTvMineFrag, userInfoClMineFrag, userNameTvMineFrag);
    }
    // getResourceName yields "package:id/entry", e.g. ending in "id/user_name_tv_mine_frag", so
    // the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException when a required id is absent; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
