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

/**
 * Binding for a report type row. A single text view is required.
 */
public final class ItemReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView typeTvReportTypeItem;

  /**
   * Private. Only bind constructs this binding.
   */
  private ItemReportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView typeTvReportTypeItem) {
    this.rootView = rootView;
    this.typeTvReportTypeItem = typeTvReportTypeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemReportTypeBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemReportTypeBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If bind throws after addView, the view stays in parent.
    View root = inflater.inflate(LayoutIds.itemReportType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemReportTypeBinding} from a {@link View}
   */
  @NonNull
  public static ItemReportTypeBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With one lookup, a break here always reports this text view's id.
    missingId: {
      id = ResourceIds.typeTvReportTypeItem;
      AppCompatTextView typeTvReportTypeItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (typeTvReportTypeItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemReportTypeBinding((LinearLayout) view, typeTvReportTypeItem);
    }
    // The message names the missing view by its full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
