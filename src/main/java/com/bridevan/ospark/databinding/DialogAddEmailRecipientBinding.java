/*
 * Holds typed references to the views of the add-email-recipient dialog layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up a cancel label, a
 * confirm label and an email field, in that order, and stops at the first one it cannot find. So
 * an instance exists only when all three views were found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddEmailRecipientBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever root it receives to LinearLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTvAddRecipient;

  @NonNull
  public final AppCompatTextView confirmTvAddRecipient;

  @NonNull
  public final AppCompatEditText emailEtAddRecipient;

  private DialogAddEmailRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTvAddRecipient,
      @NonNull AppCompatTextView confirmTvAddRecipient,
      @NonNull AppCompatEditText emailEtAddRecipient) {
    this.rootView = rootView;
    this.cancelTvAddRecipient = cancelTvAddRecipient;
    this.confirmTvAddRecipient = confirmTvAddRecipient;
    this.emailEtAddRecipient = emailEtAddRecipient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEmailRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no parent layout parameters and stays detached;
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; attaching is done by
    // hand below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_add_email_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEmailRecipientBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block to the throw below. Only when all lookups
    // succeed does control reach the return.
    missingId: {
      id = ResourceIds.cancel_tv_add_recipient;
      AppCompatTextView cancelTvAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (cancelTvAddRecipient == null) {
        break missingId;
      }

      id = ResourceIds.confirm_tv_add_recipient;
      AppCompatTextView confirmTvAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (confirmTvAddRecipient == null) {
        break missingId;
      }

      id = ResourceIds.email_et_add_recipient;
      AppCompatEditText emailEtAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (emailEtAddRecipient == null) {
        break missingId;
      }

      return new DialogAddEmailRecipientBinding((LinearLayout) rootView, cancelTvAddRecipient,
          confirmTvAddRecipient, emailEtAddRecipient);
    }
    // id still holds the first id whose lookup gave null. For example, if the confirm label is
    // absent, id is ResourceIds.confirm_tv_add_recipient, the email field is never searched, and
    // the message names the confirm label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
