/*
 * Binds the activity_bottom_sheet layout, a ConstraintLayout root with overlays, a BlurEffectView
 * container, rounded layouts, a content frame and several test-prefixed views, to final fields.
 * inflate creates the layout and delegates to bind. bind checks ten descendant IDs in a fixed
 * order, casts the root, and only then calls the private constructor. A missing ID stops the
 * process with a NullPointerException that names it. The private root and the public rootView
 * field refer to the same view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridevan.ospark.common.RoundCornerLayout;
import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("javadoc")
public final class ActivityBottomSheetBinding implements ViewBinding {
  /**
   * Backs getRoot; the same ConstraintLayout is also published as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as plain View, so any view type carrying this ID satisfies the lookup; the same holds
   * for dimOverlay.
   */
  @NonNull
  public final View bgOverlay;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final RoundCornerLayout handleBar;

  /**
   * Public copy of the root; inside bind the parameter also called rootView is this same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurEffectView sheetContainer;

  @NonNull
  public final RoundCornerLayout sheetContainerFrontView;

  @NonNull
  public final FrameLayout sheetContent;

  @NonNull
  public final ImageView testImage;

  @NonNull
  public final ScrollView testScrollView;

  @NonNull
  public final TextView testStateTextView;

  @NonNull
  public final TextView testUITreeTextView;

  /**
   * Called only from bind, once all ten lookups and the root cast have succeeded.
   */
  private ActivityBottomSheetBinding(@NonNull ConstraintLayout root, @NonNull View bgOverlay,
      @NonNull View dimOverlay, @NonNull RoundCornerLayout handleBar,
      @NonNull ConstraintLayout rootView, @NonNull BlurEffectView sheetContainer,
      @NonNull RoundCornerLayout sheetContainerFrontView, @NonNull FrameLayout sheetContent,
      @NonNull ImageView testImage, @NonNull ScrollView testScrollView,
      @NonNull TextView testStateTextView, @NonNull TextView testUITreeTextView) {
    this.root = root;
    this.bgOverlay = bgOverlay;
    this.dimOverlay = dimOverlay;
    this.handleBar = handleBar;
    this.rootView = rootView;
    this.sheetContainer = sheetContainer;
    this.sheetContainerFrontView = sheetContainerFrontView;
    this.sheetContent = sheetContent;
    this.testImage = testImage;
    this.testScrollView = testScrollView;
    this.testStateTextView = testStateTextView;
    this.testUITreeTextView = testUITreeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters here; addView below performs the attachment, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(LayoutIds.activity_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the failing ID; e.g. if sheetContent is absent, bgOverlay through
    // sheetContainerFrontView are found, id equals ResourceIds.sheetContent, and no test view is
    // searched.
    missingId: {
      id = ResourceIds.bgOverlay;
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      id = ResourceIds.dimOverlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = ResourceIds.handleBar;
      RoundCornerLayout handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      // The root is cast, not found by ID; a non-ConstraintLayout root throws ClassCastException
      // here, after three lookups.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = ResourceIds.sheetContainer;
      BlurEffectView sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = ResourceIds.sheetContainerFrontView;
      RoundCornerLayout sheetContainerFrontView = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainerFrontView == null) {
        break missingId;
      }

      id = ResourceIds.sheetContent;
      FrameLayout sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      // The test-prefixed views are as mandatory as the others; a layout without any of them makes
      // bind throw.
      id = ResourceIds.testImage;
      ImageView testImage = ViewBindings.findChildViewById(rootView, id);
      if (testImage == null) {
        break missingId;
      }

      id = ResourceIds.testScrollView;
      ScrollView testScrollView = ViewBindings.findChildViewById(rootView, id);
      if (testScrollView == null) {
        break missingId;
      }

      id = ResourceIds.testStateTextView;
      TextView testStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (testStateTextView == null) {
        break missingId;
      }

      id = ResourceIds.testUITreeTextView;
      TextView testUITreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (testUITreeTextView == null) {
        break missingId;
      }

      // The root is passed twice: cast as the private root and as rootView2 for the public
      // rootView field.
      return new ActivityBottomSheetBinding((ConstraintLayout) rootView, bgOverlay, dimOverlay,
          handleBar, rootView2, sheetContainer, sheetContainerFrontView, sheetContent, testImage,
          testScrollView, testStateTextView, testUITreeTextView);
    }
    // getResourceName supplies the full resource name of the ID left in id by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
