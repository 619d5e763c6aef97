/*
 * Wraps the views of the LayoutIds.activityMain layout in typed final fields, so callers do not
 * need repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by id, casts the root to DrawerLayout and hands everything to the
 * private constructor. A missing child stops binding with an exception that names its id, so a
 * returned binding never holds a null field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
	private final DrawerLayout rootView;

	public final FragmentContainerView chatHistoryFcvMainAct;

	public final DrawerLayout drawerLayoutMainAct;

	public final ConstraintLayout mainClMainAct;

	public final View tabDividerMainAct;

	public final TabLayout tabLayoutMainAct;

	public final ViewPager2 viewPager2MainAct;

	public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	/**
	 * The parent goes to the inflater with attachToRoot false, so layout params are taken from the
	 * parent while attaching stays under this method's control. viewGroup must be non-null when
	 * attachToParent is true, because addView is called on it.
	 */
	public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
			boolean attachToParent) {
		View inflate = layoutInflater.inflate(LayoutIds.activityMain, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override // binding.ViewBinding
	public DrawerLayout getRoot() {
		return this.rootView;
	}

	private ActivityMainBinding(DrawerLayout drawerLayout, FragmentContainerView fragmentContainerView,
			DrawerLayout drawerLayout2, ConstraintLayout constraintLayout, View view,
			TabLayout tabLayout, ViewPager2 viewPager2) {
		this.rootView = drawerLayout;
		this.chatHistoryFcvMainAct = fragmentContainerView;
		// bind passes the root for both rootView and this field, so drawerLayoutMainAct and
		// getRoot() return the same DrawerLayout.
		this.drawerLayoutMainAct = drawerLayout2;
		this.mainClMainAct = constraintLayout;
		this.tabDividerMainAct = view;
		this.tabLayoutMainAct = tabLayout;
		this.viewPager2MainAct = viewPager2;
	}

	public static ActivityMainBinding bind(View view) {
		// i is reassigned before every lookup, so when a lookup returns null it still holds the id
		// that failed. For example, if the layout lacks tabLayoutMainAct, the first three checks
		// pass and the exception carries that id's resource name.
		int i = ResourceIds.chatHistoryFcvMainAct;
		FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
		if (fragmentContainerView != null) {
			DrawerLayout drawerLayout = (DrawerLayout) view;
			i = ResourceIds.mainClMainAct;
			ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
			if (constraintLayout != null) {
				i = ResourceIds.tabDividerMainAct;
				View tabDivider = ViewBindings.findChildViewById(view, i);
				if (tabDivider != null) {
					i = ResourceIds.tabLayoutMainAct;
					TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
					if (tabLayout != null) {
						i = ResourceIds.viewPager2MainAct;
						ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
						if (viewPager2 != null) {
							return new ActivityMainBinding(drawerLayout, fragmentContainerView, drawerLayout, constraintLayout, tabDivider, tabLayout, viewPager2);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}
}
