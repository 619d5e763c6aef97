/*
 * Gives typed access to the views of a horizontally scrolling editing toolbar, whose buttons are
 * TextViews placed under one LinearLayout. Callers get an instance from inflate, which inflates
 * the layout and then calls bind, or from bind on a tree they inflated themselves. bind looks up
 * the nineteen buttons and the container by id in a fixed order, and takes the root itself as the
 * scroll view. It either builds the holder or throws, naming the first id it could not find. All
 * fields are final, so a holder stays tied to one view tree.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Nothing in this class attaches listeners or changes view state; it only stores the references
 * that bind found.
 */
public final class LayoutToolbarMdEditorBinding implements ViewBinding {
  /**
   * Each button is typed as a plain TextView, so the lookup accepts any TextView subclass with
   * this id, and a view that is not a TextView throws ClassCastException in bind.
   */
  @NonNull
  public final TextView btnBlockquote;

  @NonNull
  public final TextView btnBold;

  @NonNull
  public final TextView btnBulletList;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final TextView btnCodeBlock;

  @NonNull
  public final TextView btnH1;

  @NonNull
  public final TextView btnH2;

  @NonNull
  public final TextView btnH3;

  @NonNull
  public final TextView btnHr;

  @NonNull
  public final TextView btnImage;

  @NonNull
  public final TextView btnIndent;

  @NonNull
  public final TextView btnItalic;

  @NonNull
  public final TextView btnOrderedList;

  @NonNull
  public final TextView btnOutdent;

  @NonNull
  public final TextView btnRedo;

  @NonNull
  public final TextView btnStrike;

  @NonNull
  public final TextView btnTaskList;

  @NonNull
  public final TextView btnUnderline;

  @NonNull
  public final TextView btnUndo;

  /**
   * Found by id under the root, so it is the inner row of buttons and not the scroll view.
   */
  @NonNull
  public final LinearLayout toolbarButtonsContainer;

  /**
   * The same object as rootView: bind casts the root to HorizontalScrollView for both, so this
   * field and getRoot() can be used interchangeably.
   */
  @NonNull
  public final HorizontalScrollView toolbarMdEditor;

  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Called only from bind, after all twenty lookups have returned non-null.
   */
  private LayoutToolbarMdEditorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView btnBlockquote, @NonNull TextView btnBold, @NonNull TextView btnBulletList,
      @NonNull TextView btnCode, @NonNull TextView btnCodeBlock, @NonNull TextView btnH1,
      @NonNull TextView btnH2, @NonNull TextView btnH3, @NonNull TextView btnHr,
      @NonNull TextView btnImage, @NonNull TextView btnIndent, @NonNull TextView btnItalic,
      @NonNull TextView btnOrderedList, @NonNull TextView btnOutdent, @NonNull TextView btnRedo,
      @NonNull TextView btnStrike, @NonNull TextView btnTaskList, @NonNull TextView btnUnderline,
      @NonNull TextView btnUndo, @NonNull LinearLayout toolbarButtonsContainer,
      @NonNull HorizontalScrollView toolbarMdEditor) {
    this.rootView = rootView;
    this.btnBlockquote = btnBlockquote;
    this.btnBold = btnBold;
    this.btnBulletList = btnBulletList;
    this.btnCode = btnCode;
    this.btnCodeBlock = btnCodeBlock;
    this.btnH1 = btnH1;
    this.btnH2 = btnH2;
    this.btnH3 = btnH3;
    this.btnHr = btnHr;
    this.btnImage = btnImage;
    this.btnIndent = btnIndent;
    this.btnItalic = btnItalic;
    this.btnOrderedList = btnOrderedList;
    this.btnOutdent = btnOutdent;
    this.btnRedo = btnRedo;
    this.btnStrike = btnStrike;
    this.btnTaskList = btnTaskList;
    this.btnUnderline = btnUnderline;
    this.btnUndo = btnUndo;
    this.toolbarButtonsContainer = toolbarButtonsContainer;
    this.toolbarMdEditor = toolbarMdEditor;
  }

  /**
   * Returns the scroll view root, so adding it to a hierarchy brings the whole toolbar with it.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static LayoutToolbarMdEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static LayoutToolbarMdEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the inflated root is returned; a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(LayoutIds.layout_toolbar_md_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the holder sees the same views either way.
    return bind(root);
  }

  /**
   * Accepts any root, but it must be a HorizontalScrollView containing all twenty ids below, or
   * this throws.
   */
  @NonNull
  public static LayoutToolbarMdEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Reaching the return means every lookup succeeded; any break skips it and falls through to
    // the throw below.
    missingId: {
      // Setting id before each lookup is what makes the reported name correct. For example, if
      // btn_h2 and btn_undo are both absent, the chain stops at btn_h2, so only btn_h2 is
      // reported.
      id = ResourceIds.btn_blockquote;
      TextView btnBlockquote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBlockquote == null) {
        break missingId;
      }

      id = ResourceIds.btn_bold;
      TextView btnBold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = ResourceIds.btn_bullet_list;
      TextView btnBulletList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBulletList == null) {
        break missingId;
      }

      id = ResourceIds.btn_code;
      TextView btnCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = ResourceIds.btn_code_block;
      TextView btnCodeBlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCodeBlock == null) {
        break missingId;
      }

      id = ResourceIds.btn_h1;
      TextView btnH1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnH1 == null) {
        break missingId;
      }

      id = ResourceIds.btn_h2;
      TextView btnH2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnH2 == null) {
        break missingId;
      }

      id = ResourceIds.btn_h3;
      TextView btnH3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnH3 == null) {
        break missingId;
      }

      id = ResourceIds.btn_hr;
      TextView btnHr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHr == null) {
        break missingId;
      }

      id = ResourceIds.btn_image;
      TextView btnImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = ResourceIds.btn_indent;
      TextView btnIndent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnIndent == null) {
        break missingId;
      }

      id = ResourceIds.btn_italic;
      TextView btnItalic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = ResourceIds.btn_ordered_list;
      TextView btnOrderedList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOrderedList == null) {
        break missingId;
      }

      id = ResourceIds.btn_outdent;
      TextView btnOutdent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOutdent == null) {
        break missingId;
      }

      id = ResourceIds.btn_redo;
      TextView btnRedo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = ResourceIds.btn_strike;
      TextView btnStrike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStrike == null) {
        break missingId;
      }

      id = ResourceIds.btn_task_list;
      TextView btnTaskList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTaskList == null) {
        break missingId;
      }

      id = ResourceIds.btn_underline;
      TextView btnUnderline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = ResourceIds.btn_undo;
      TextView btnUndo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // The container is checked after the buttons, so it is reported as missing only when all
      // nineteen buttons were found.
      id = ResourceIds.toolbar_buttons_container;
      LinearLayout toolbarButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonsContainer == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, so it needs no null check; a root
      // that is not a HorizontalScrollView throws ClassCastException here.
      HorizontalScrollView toolbarMdEditor = (HorizontalScrollView) rootView;

      return new LayoutToolbarMdEditorBinding((HorizontalScrollView) rootView, btnBlockquote,
          btnBold, btnBulletList, btnCode, btnCodeBlock, btnH1, btnH2, btnH3, btnHr, btnImage,
          btnIndent, btnItalic, btnOrderedList, btnOutdent, btnRedo, btnStrike, btnTaskList,
          btnUnderline, btnUndo, toolbarButtonsContainer, toolbarMdEditor);
    }
    // Turns the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that names it, so no field is ever left
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
