/*
 * Wraps an inflated email-confirmation chat row and gives typed, non-null references to its
 * confirm and edit controls, body text, card container and a nested tool-title binding. Both
 * inflate overloads lead to bind. bind looks up every required child by id in a fixed order. It
 * then either builds the instance through the private constructor or throws, naming the first id
 * that was not found. Instances hold only these view references and cannot be changed once built.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgEmailConfirmationBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind casts the passed view to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmLlToolsEmailConfirmationItem;

  @NonNull
  public final AppCompatTextView confirmTvToolsEmailConfirmationItem;

  @NonNull
  public final LinearLayout editLlToolsEmailConfirmationItem;

  @NonNull
  public final AppCompatTextView editTvToolsEmailConfirmationItem;

  @NonNull
  public final AppCompatTextView emailBodyValueTvToolsEmailConfirmationItem;

  @NonNull
  public final LinearLayout emailConfirmCardLlToolsEmailConfirmationItem;

  /**
   * Holds a binding over the included title view rather than the view itself, so the title's
   * children are reached through this object.
   */
  @NonNull
  public final ItemChatMsgToolsBinding toolsTitleToolsEmailConfirmationItem;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null.
   */
  private ItemChatMsgEmailConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmLlToolsEmailConfirmationItem,
      @NonNull AppCompatTextView confirmTvToolsEmailConfirmationItem,
      @NonNull LinearLayout editLlToolsEmailConfirmationItem,
      @NonNull AppCompatTextView editTvToolsEmailConfirmationItem,
      @NonNull AppCompatTextView emailBodyValueTvToolsEmailConfirmationItem,
      @NonNull LinearLayout emailConfirmCardLlToolsEmailConfirmationItem,
      @NonNull ItemChatMsgToolsBinding toolsTitleToolsEmailConfirmationItem) {
    this.rootView = rootView;
    this.confirmLlToolsEmailConfirmationItem = confirmLlToolsEmailConfirmationItem;
    this.confirmTvToolsEmailConfirmationItem = confirmTvToolsEmailConfirmationItem;
    this.editLlToolsEmailConfirmationItem = editLlToolsEmailConfirmationItem;
    this.editTvToolsEmailConfirmationItem = editTvToolsEmailConfirmationItem;
    this.emailBodyValueTvToolsEmailConfirmationItem = emailBodyValueTvToolsEmailConfirmationItem;
    this.emailConfirmCardLlToolsEmailConfirmationItem = emailConfirmCardLlToolsEmailConfirmationItem;
    this.toolsTitleToolsEmailConfirmationItem = toolsTitleToolsEmailConfirmationItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row is created detached and the inflater has no
    // parent to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attach is always false here, so the parent only shapes
    // the root's layout params and adding happens below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_chat_msg_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgEmailConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means all seven views were found. For example, if the confirm row is present but
    // confirm_tv is not, id holds confirm_tv's id at the break and the message names that
    // resource.
    missingId: {
      id = ResourceIds.confirm_ll_tools_email_confirmation_item;
      // findChildViewById searches the views under rootView for this id and gives null when none
      // matches.
      LinearLayout confirmLlToolsEmailConfirmationItem = ViewBindings
          .findChildViewById(rootView, id);
      if (confirmLlToolsEmailConfirmationItem == null) {
        break missingId;
      }

      id = ResourceIds.confirm_tv_tools_email_confirmation_item;
      AppCompatTextView confirmTvToolsEmailConfirmationItem = ViewBindings
          .findChildViewById(rootView, id);
      if (confirmTvToolsEmailConfirmationItem == null) {
        break missingId;
      }

      id = ResourceIds.edit_ll_tools_email_confirmation_item;
      LinearLayout editLlToolsEmailConfirmationItem = ViewBindings
          .findChildViewById(rootView, id);
      if (editLlToolsEmailConfirmationItem == null) {
        break missingId;
      }

      id = ResourceIds.edit_tv_tools_email_confirmation_item;
      AppCompatTextView editTvToolsEmailConfirmationItem = ViewBindings
          .findChildViewById(rootView, id);
      if (editTvToolsEmailConfirmationItem == null) {
        break missingId;
      }

      id = ResourceIds.email_body_value_tv_tools_email_confirmation_item;
      AppCompatTextView emailBodyValueTvToolsEmailConfirmationItem = ViewBindings
          .findChildViewById(rootView, id);
      if (emailBodyValueTvToolsEmailConfirmationItem == null) {
        break missingId;
      }

      id = ResourceIds.email_confirm_card_ll_tools_email_confirmation_item;
      LinearLayout emailConfirmCardLlToolsEmailConfirmationItem = ViewBindings
          .findChildViewById(rootView, id);
      if (emailConfirmCardLlToolsEmailConfirmationItem == null) {
        break missingId;
      }

      id = ResourceIds.tools_title_tools_email_confirmation_item;
      View toolsTitleToolsEmailConfirmationItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitleToolsEmailConfirmationItem == null) {
        break missingId;
      }
      // The title is found as a plain View and then handed to ItemChatMsgToolsBinding.bind, which
      // binds the views inside it.
      ItemChatMsgToolsBinding binding_toolsTitleToolsEmailConfirmationItem = ItemChatMsgToolsBinding.bind(toolsTitleToolsEmailConfirmationItem);

      return new ItemChatMsgEmailConfirmationBinding((LinearLayout) rootView,
          confirmLlToolsEmailConfirmationItem, confirmTvToolsEmailConfirmationItem,
          editLlToolsEmailConfirmationItem, editTvToolsEmailConfirmationItem,
          emailBodyValueTvToolsEmailConfirmationItem, emailConfirmCardLlToolsEmailConfirmationItem,
          binding_toolsTitleToolsEmailConfirmationItem);
    }
    // getResourceName returns the full package:type/entry name, which makes the exception far more
    // readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
