/*
 * Binds the LayoutIds.activityPdfAgent layout. Its only exposed view is its ConstraintLayout root,
 * so bind performs no child lookups and just casts the inflated view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityPdfAgentBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final ConstraintLayout main;

	public static ActivityPdfAgentBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	public static ActivityPdfAgentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
			boolean attachToParent) {
		View inflate = layoutInflater.inflate(LayoutIds.activityPdfAgent, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override // binding.ViewBinding
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	private ActivityPdfAgentBinding(ConstraintLayout constraintLayout,
			ConstraintLayout constraintLayout2) {
		this.rootView = constraintLayout;
		this.main = constraintLayout2;
	}

	public static ActivityPdfAgentBinding bind(View view) {
		// Only a null check guards the cast: a null view throws with the message "rootView", and a
		// root of another type throws ClassCastException.
		if (view != null) {
			ConstraintLayout constraintLayout = (ConstraintLayout) view;
			// The root is passed twice, so main and getRoot() are the same view.
			return new ActivityPdfAgentBinding(constraintLayout, constraintLayout);
		} else {
			throw new NullPointerException("rootView");
		}
	}
}
