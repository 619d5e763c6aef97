/*
 * Gives typed access to the views of the layout LayoutIds.itemChatMsgMine: a LinearLayout root and
 * twelve required children, which are a text view, a retry image view, and two parallel groups
 * (file and image) that each hold a LinearLayout, a retry image view, a RecyclerView, an icon
 * image view and a plain View. Both inflate overloads end in bind, and callers holding an already
 * inflated view can call bind directly. bind looks the children up in a fixed order and throws on
 * the first one it cannot find. A binding that is returned therefore holds all twelve views in
 * final fields, and they are never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatMsgMineBinding implements ViewBinding {
  /**
   * Kept as the exact root type, so getRoot can return a LinearLayout with no cast; its value
   * comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null because the constructor is only reached after every lookup in
   * bind has succeeded.
   */
  @NonNull
  public final LinearLayout fileAttachmentLlMineMsgItem;

  @NonNull
  public final AppCompatImageView fileAttachmentRetryImgMineMsgItem;

  @NonNull
  public final RecyclerView fileContentRlvMineMsgItem;

  @NonNull
  public final AppCompatImageView fileIconImgMineMsgItem;

  @NonNull
  public final View fileViewMineMsgItem;

  @NonNull
  public final LinearLayout imageAttachmentLlMineMsgItem;

  @NonNull
  public final AppCompatImageView imageAttachmentRetryImgMineMsgItem;

  @NonNull
  public final RecyclerView imageContentRlvMineMsgItem;

  @NonNull
  public final AppCompatImageView imageIconImgMineMsgItem;

  @NonNull
  public final View imageViewMineMsgItem;

  @NonNull
  public final AppCompatImageView msgRetryImgMineMsgItem;

  @NonNull
  public final AppCompatTextView msgTvMineMsgItem;

  /**
   * Private, so bind is the only way to build a binding; it only stores the references it is
   * given, in the same order as the fields.
   */
  private ItemChatMsgMineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileAttachmentLlMineMsgItem,
      @NonNull AppCompatImageView fileAttachmentRetryImgMineMsgItem,
      @NonNull RecyclerView fileContentRlvMineMsgItem,
      @NonNull AppCompatImageView fileIconImgMineMsgItem, @NonNull View fileViewMineMsgItem,
      @NonNull LinearLayout imageAttachmentLlMineMsgItem,
      @NonNull AppCompatImageView imageAttachmentRetryImgMineMsgItem,
      @NonNull RecyclerView imageContentRlvMineMsgItem,
      @NonNull AppCompatImageView imageIconImgMineMsgItem, @NonNull View imageViewMineMsgItem,
      @NonNull AppCompatImageView msgRetryImgMineMsgItem,
      @NonNull AppCompatTextView msgTvMineMsgItem) {
    this.rootView = rootView;
    this.fileAttachmentLlMineMsgItem = fileAttachmentLlMineMsgItem;
    this.fileAttachmentRetryImgMineMsgItem = fileAttachmentRetryImgMineMsgItem;
    this.fileContentRlvMineMsgItem = fileContentRlvMineMsgItem;
    this.fileIconImgMineMsgItem = fileIconImgMineMsgItem;
    this.fileViewMineMsgItem = fileViewMineMsgItem;
    this.imageAttachmentLlMineMsgItem = imageAttachmentLlMineMsgItem;
    this.imageAttachmentRetryImgMineMsgItem = imageAttachmentRetryImgMineMsgItem;
    this.imageContentRlvMineMsgItem = imageContentRlvMineMsgItem;
    this.imageIconImgMineMsgItem = imageIconImgMineMsgItem;
    this.imageViewMineMsgItem = imageViewMineMsgItem;
    this.msgRetryImgMineMsgItem = msgRetryImgMineMsgItem;
    this.msgTvMineMsgItem = msgTvMineMsgItem;
  }

  /**
   * Returns the view passed to bind; after inflate, that is the inflated layout's outermost view
   * and never the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static ItemChatMsgMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because calling addView on a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static ItemChatMsgMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. A non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(LayoutIds.itemChatMsgMine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even when the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Searches below rootView, not rootView itself, for each child id. Only when all twelve are
   * found does it cast rootView to LinearLayout, and that cast throws ClassCastException for any
   * other root type.
   */
  @NonNull
  public static ItemChatMsgMineBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so after a break it still names the view that failed.
    // For example, if the fourth lookup returns null, id is ResourceIds.fileIconImgMineMsgItem,
    // and the three views already found are discarded.
    missingId: {
      id = ResourceIds.fileAttachmentLlMineMsgItem;
      // findChildViewById is generic, so a view with the right id but the wrong class fails with
      // ClassCastException at this assignment instead of reaching the null check.
      LinearLayout fileAttachmentLlMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentLlMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.fileAttachmentRetryImgMineMsgItem;
      AppCompatImageView fileAttachmentRetryImgMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentRetryImgMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.fileContentRlvMineMsgItem;
      RecyclerView fileContentRlvMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (fileContentRlvMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.fileIconImgMineMsgItem;
      AppCompatImageView fileIconImgMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImgMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.fileViewMineMsgItem;
      View fileViewMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (fileViewMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.imageAttachmentLlMineMsgItem;
      LinearLayout imageAttachmentLlMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentLlMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.imageAttachmentRetryImgMineMsgItem;
      AppCompatImageView imageAttachmentRetryImgMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentRetryImgMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.imageContentRlvMineMsgItem;
      RecyclerView imageContentRlvMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (imageContentRlvMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.imageIconImgMineMsgItem;
      AppCompatImageView imageIconImgMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (imageIconImgMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.imageViewMineMsgItem;
      View imageViewMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.msgRetryImgMineMsgItem;
      AppCompatImageView msgRetryImgMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (msgRetryImgMineMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.msgTvMineMsgItem;
      AppCompatTextView msgTvMineMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (msgTvMineMsgItem == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null.
      return new ItemChatMsgMineBinding((LinearLayout) rootView, fileAttachmentLlMineMsgItem,
          fileAttachmentRetryImgMineMsgItem, fileContentRlvMineMsgItem, fileIconImgMineMsgItem,
          fileViewMineMsgItem, imageAttachmentLlMineMsgItem, imageAttachmentRetryImgMineMsgItem,
          imageContentRlvMineMsgItem, imageIconImgMineMsgItem, imageViewMineMsgItem,
          msgRetryImgMineMsgItem, msgTvMineMsgItem);
    }
    // Turns the failing numeric id into its resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
