/*
 * Gives typed access to the permissions dialog's two buttons and description text. It is built
 * either by inflating the layout or by binding an existing tree. bind checks the cancel button,
 * the confirm button and the description in that order. It returns a binding only when all three
 * are present and otherwise throws, naming the first view it could not find.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class FragmentPermissionsDialogBinding implements ViewBinding {
  /**
   * The root view for this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel button in the Permissions Dialog.
   */
  @NonNull
  public final AppCompatButton cancelBtnPermissionsDialog;

  /**
   * The confirm button in the Permissions Dialog.
   */
  @NonNull
  public final AppCompatButton confirmBtnPermissionsDialog;

  /**
   * The description text view for the Permissions Dialog.
   */
  @NonNull
  public final AppCompatTextView desTvPermissionsDialog;

  /**
   * Private, so bind is the only caller, and it passes only non-null views that it has already
   * found.
   */
  private FragmentPermissionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelBtnPermissionsDialog,
      @NonNull AppCompatButton confirmBtnPermissionsDialog,
      @NonNull AppCompatTextView desTvPermissionsDialog) {
    this.rootView = rootView;
    this.cancelBtnPermissionsDialog = cancelBtnPermissionsDialog;
    this.confirmBtnPermissionsDialog = confirmBtnPermissionsDialog;
    this.desTvPermissionsDialog = desTvPermissionsDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, because attaching is done with addView below. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_permissions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and goes to the throw, with id still
    // holding the ID that was just looked up.
    missingId: {
      id = ResourceIds.cancel_btn_permissions_dialog;
      AppCompatButton cancelBtnPermissionsDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnPermissionsDialog == null) {
        break missingId;
      }

      id = ResourceIds.confirm_btn_permissions_dialog;
      AppCompatButton confirmBtnPermissionsDialog = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnPermissionsDialog == null) {
        break missingId;
      }

      id = ResourceIds.des_tv_permissions_dialog;
      AppCompatTextView desTvPermissionsDialog = ViewBindings.findChildViewById(rootView, id);
      if (desTvPermissionsDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new FragmentPermissionsDialogBinding((ConstraintLayout) rootView,
          cancelBtnPermissionsDialog, confirmBtnPermissionsDialog, desTvPermissionsDialog);
    }
    // Looks up the resource name of the ID that failed, for example the confirm button's name when
    // only the cancel button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
