/*
 * Binds the YouTuBe dialog layout to typed fields. inflate builds the view tree, and bind finds
 * eight required children by id and passes them, together with the root, into the private
 * constructor. bind checks the views one at a time and throws a NullPointerException naming the
 * first id it cannot find, so a returned object always has every field set. The root must be a
 * ConstraintLayout, since bind casts it to one.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

public final class FragmentYouTuBeDialogBinding implements ViewBinding {
  /**
   * Fields are final and set once, so the binding stays tied to the view tree it was built from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImgYouTuBeDialog;

  @NonNull
  public final AppCompatTextView desTvYouTuBeDialog;

  @NonNull
  public final AppCompatEditText pasteEdtYouTuBeDialog;

  @NonNull
  public final AppCompatButton summarizeBtnYouTuBeDialog;

  @NonNull
  public final ConstraintLayout titleClYouTuBeDialog;

  @NonNull
  public final AppCompatTextView titleTvYouTuBeDialog;

  @NonNull
  public final ConstraintLayout urlClYouTuBeDialog;

  @NonNull
  public final AppCompatImageView webImgYouTuBeDialog;

  /**
   * Private, so only bind can create an instance, and only after finding every view.
   */
  private FragmentYouTuBeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImgYouTuBeDialog,
      @NonNull AppCompatTextView desTvYouTuBeDialog,
      @NonNull AppCompatEditText pasteEdtYouTuBeDialog,
      @NonNull AppCompatButton summarizeBtnYouTuBeDialog,
      @NonNull ConstraintLayout titleClYouTuBeDialog,
      @NonNull AppCompatTextView titleTvYouTuBeDialog, @NonNull ConstraintLayout urlClYouTuBeDialog,
      @NonNull AppCompatImageView webImgYouTuBeDialog) {
    this.rootView = rootView;
    this.closeImgYouTuBeDialog = closeImgYouTuBeDialog;
    this.desTvYouTuBeDialog = desTvYouTuBeDialog;
    this.pasteEdtYouTuBeDialog = pasteEdtYouTuBeDialog;
    this.summarizeBtnYouTuBeDialog = summarizeBtnYouTuBeDialog;
    this.titleClYouTuBeDialog = titleClYouTuBeDialog;
    this.titleTvYouTuBeDialog = titleTvYouTuBeDialog;
    this.urlClYouTuBeDialog = urlClYouTuBeDialog;
    this.webImgYouTuBeDialog = webImgYouTuBeDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouTuBeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouTuBeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields layout params for that parent
    // while leaving the add step to the check below.
    View root = inflater.inflate(LayoutIds.fragment_you_tu_be_dialog, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout holding all eight ids
   * below.
   */
  @NonNull
  public static FragmentYouTuBeDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // id is updated before each lookup, so it names the failing view when a check breaks out of
    // the block.
    missingId: {
      id = ResourceIds.close_img_you_tu_be_dialog;
      // Lookup order decides which id is reported: with both close_img_you_tu_be_dialog and
      // web_img_you_tu_be_dialog missing, the message names close_img_you_tu_be_dialog because it
      // is checked first.
      AppCompatImageView closeImgYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeImgYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.des_tv_you_tu_be_dialog;
      AppCompatTextView desTvYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (desTvYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.paste_edt_you_tu_be_dialog;
      AppCompatEditText pasteEdtYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (pasteEdtYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.summarize_btn_you_tu_be_dialog;
      AppCompatButton summarizeBtnYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (summarizeBtnYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.title_cl_you_tu_be_dialog;
      ConstraintLayout titleClYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleClYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_you_tu_be_dialog;
      AppCompatTextView titleTvYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleTvYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.url_cl_you_tu_be_dialog;
      ConstraintLayout urlClYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (urlClYouTuBeDialog == null) {
        break missingId;
      }

      id = ResourceIds.web_img_you_tu_be_dialog;
      AppCompatImageView webImgYouTuBeDialog = ViewBindings.findChildViewById(rootView, id);
      if (webImgYouTuBeDialog == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentYouTuBeDialogBinding((ConstraintLayout) rootView, closeImgYouTuBeDialog,
          desTvYouTuBeDialog, pasteEdtYouTuBeDialog, summarizeBtnYouTuBeDialog, titleClYouTuBeDialog,
          titleTvYouTuBeDialog, urlClYouTuBeDialog, webImgYouTuBeDialog);
    }
    // After a break, the last assigned id is converted to its full resource name for the message;
    // an unknown id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
