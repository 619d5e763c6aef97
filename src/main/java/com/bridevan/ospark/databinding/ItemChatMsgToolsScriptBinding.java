/*
 * Gives typed access to the layout LayoutIds.itemChatMsgToolsScript: a ConstraintLayout root with
 * three required text views and one plain View. Both inflate overloads end in bind, which looks
 * the four children up in a fixed order. bind throws on the first child it cannot find, so any
 * binding it returns holds all four views in final fields.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatMsgToolsScriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView argumentTvToolsScriptItem;

  @NonNull
  public final View grayLineToolsScriptItem;

  @NonNull
  public final AppCompatTextView scriptContentTvToolsScriptItem;

  @NonNull
  public final AppCompatTextView titleTvToolsScriptItem;

  /**
   * Private, so bind is the only way to build a binding; it stores four views that bind has
   * already found.
   */
  private ItemChatMsgToolsScriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView argumentTvToolsScriptItem,
      @NonNull View grayLineToolsScriptItem,
      @NonNull AppCompatTextView scriptContentTvToolsScriptItem,
      @NonNull AppCompatTextView titleTvToolsScriptItem) {
    this.rootView = rootView;
    this.argumentTvToolsScriptItem = argumentTvToolsScriptItem;
    this.grayLineToolsScriptItem = grayLineToolsScriptItem;
    this.scriptContentTvToolsScriptItem = scriptContentTvToolsScriptItem;
    this.titleTvToolsScriptItem = titleTvToolsScriptItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgToolsScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgToolsScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. A null parent combined with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.itemChatMsgToolsScript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView, never rootView itself, for the four ids, then casts rootView to
   * ConstraintLayout, which throws ClassCastException for any other root.
   */
  @NonNull
  public static ItemChatMsgToolsScriptBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id holds the last id tried. For example, if the third lookup fails, the message names
    // ResourceIds.scriptContentTvToolsScriptItem, and the two views found before it are discarded.
    missingId: {
      id = ResourceIds.argumentTvToolsScriptItem;
      AppCompatTextView argumentTvToolsScriptItem = ViewBindings.findChildViewById(rootView, id);
      if (argumentTvToolsScriptItem == null) {
        break missingId;
      }

      id = ResourceIds.grayLineToolsScriptItem;
      // Typed as plain View, so any view class with this id passes; only a missing view breaks
      // out.
      View grayLineToolsScriptItem = ViewBindings.findChildViewById(rootView, id);
      if (grayLineToolsScriptItem == null) {
        break missingId;
      }

      id = ResourceIds.scriptContentTvToolsScriptItem;
      AppCompatTextView scriptContentTvToolsScriptItem = ViewBindings.findChildViewById(rootView, id);
      if (scriptContentTvToolsScriptItem == null) {
        break missingId;
      }

      id = ResourceIds.titleTvToolsScriptItem;
      AppCompatTextView titleTvToolsScriptItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvToolsScriptItem == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, passed in constructor order.
      return new ItemChatMsgToolsScriptBinding((ConstraintLayout) rootView,
          argumentTvToolsScriptItem, grayLineToolsScriptItem, scriptContentTvToolsScriptItem,
          titleTvToolsScriptItem);
    }
    // getResourceName throws Resources.NotFoundException for an unnamed id; otherwise the missing
    // view's name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
