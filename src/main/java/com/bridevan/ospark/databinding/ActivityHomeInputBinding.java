/*
 * Binds the views of the home input screen layout, exposing the action bar, a text view, the ask
 * input view, the root and a view stub as typed fields. The inflate overloads build the tree and
 * hand the root to bind, which checks the required children in order and throws naming the first
 * one missing. The main field and getRoot return the same root ConstraintLayout.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ActivityHomeInputBinding implements ViewBinding {
  public final ActionBarView actionBarView;

  public final TextView allAgentsTvHomeInputAct;

  public final AskInputView askInputHomeInputAct;

  public final ConstraintLayout main;

  /**
   * Returned by getRoot; the public main field holds the same object.
   */
  private final ConstraintLayout rootView;

  public final ViewStub welcomeViewStubHomeInputAct;

  private ActivityHomeInputBinding(ConstraintLayout rootView,
      ActionBarView actionBarView, TextView allAgentsTvHomeInputAct,
      AskInputView askInputHomeInputAct, ConstraintLayout main,
      ViewStub welcomeViewStubHomeInputAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.allAgentsTvHomeInputAct = allAgentsTvHomeInputAct;
    this.askInputHomeInputAct = askInputHomeInputAct;
    this.main = main;
    this.welcomeViewStubHomeInputAct = welcomeViewStubHomeInputAct;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeInputBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ActivityHomeInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activityHomeInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeInputBinding bind(View rootView) {
    int id;
    // Any lookup that returns null leaves this labelled block, skipping the return and falling
    // through to the exception with id still naming that view.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.allAgentsTvHomeInputAct;
      TextView allAgentsTvHomeInputAct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allAgentsTvHomeInputAct == null) {
        break missingId;
      }

      id = ResourceIds.askInputHomeInputAct;
      AskInputView askInputHomeInputAct = (AskInputView) ViewBindings.findChildViewById(rootView, id);
      if (askInputHomeInputAct == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot fail the null check; a root of
      // another type throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.welcomeViewStubHomeInputAct;
      // The stub is bound as a ViewStub, so this lookup only succeeds while the stub has not yet
      // been replaced in the tree.
      ViewStub welcomeViewStubHomeInputAct = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (welcomeViewStubHomeInputAct == null) {
        break missingId;
      }

      return new ActivityHomeInputBinding((ConstraintLayout) rootView, actionBarView,
          allAgentsTvHomeInputAct, askInputHomeInputAct, main, welcomeViewStubHomeInputAct);
    }
    // getResourceName gives a readable name for the missing id so the exception tells which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
