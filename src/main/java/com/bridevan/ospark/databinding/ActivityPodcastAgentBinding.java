/*
 * Binds the LayoutIds.activityPodcastAgent layout and exposes its children as typed final fields.
 * The root is a DrawerLayout holding an action bar, a fragment container, an image view, text
 * views, an edit text, a start button, language and style rows, and a RecyclerView. Both inflate
 * overloads end in bind, which resolves every child by id in alphabetical field order, casts the
 * root and constructs the instance. The first missing child stops binding with an exception naming
 * its id, so a returned binding never holds a null field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPodcastAgentBinding implements ViewBinding {
	/**
	 * Root of the inflated tree; drawerLayoutPodcastAgentAct refers to the same DrawerLayout
	 * object.
	 */
	private final DrawerLayout rootView;

	public final ActionBarView actionBarView;

	public final FragmentContainerView chatHistoryFcvPodcastAgentAct;

	public final AppCompatTextView desTvPodcastAgentAct;

	public final DrawerLayout drawerLayoutPodcastAgentAct;

	public final YSNetImageView iconImgPodcastAgentAct;

	public final ConstraintLayout languageClPodcastAgentAct;

	public final AppCompatTextView languageContentTvPodcastAgentAct;

	public final AppCompatTextView languageTitleTvPodcastAgentAct;

	public final ConstraintLayout mainClPodcastAgentAct;

	public final AppCompatEditText pasteEdtPodcastAgentAct;

	public final AppCompatTextView podcastTvPodcastAgentAct;

	public final AppCompatButton startBtnPodcastAgentAct;

	public final ConstraintLayout styleClPodcastAgentAct;

	public final AppCompatTextView styleContentTvPodcastAgentAct;

	public final AppCompatTextView styleTitleTvPodcastAgentAct;

	public final RecyclerView tabRlvPodcastAgentAct;

	public static ActivityPodcastAgentBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	/**
	 * The parent is handed to the inflater with attachToRoot false, so layout params derive from
	 * it without attaching. The explicit addView then needs viewGroup to be non-null when
	 * attachToParent is true.
	 */
	public static ActivityPodcastAgentBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent) {
		View inflate = layoutInflater.inflate(LayoutIds.activityPodcastAgent, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	/**
	 * Narrows the return type to DrawerLayout, so drawer operations on the root need no cast.
	 */
	@Override // binding.ViewBinding
	public DrawerLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Parameters are positional and must follow field order. Six AppCompatTextView and three
	 * ConstraintLayout parameters share types, so a swapped pair compiles and silently binds the
	 * wrong view.
	 */
	private ActivityPodcastAgentBinding(DrawerLayout drawerLayout, ActionBarView actionBarView,
			FragmentContainerView fragmentContainerView, AppCompatTextView appCompatTextView,
			DrawerLayout drawerLayout2, YSNetImageView ySNetImageView,
			ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2,
			AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout2,
			AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView4,
			AppCompatButton appCompatButton, ConstraintLayout constraintLayout3,
			AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6,
			RecyclerView recyclerView) {
		this.rootView = drawerLayout;
		this.actionBarView = actionBarView;
		this.chatHistoryFcvPodcastAgentAct = fragmentContainerView;
		this.desTvPodcastAgentAct = appCompatTextView;
		this.drawerLayoutPodcastAgentAct = drawerLayout2;
		this.iconImgPodcastAgentAct = ySNetImageView;
		this.languageClPodcastAgentAct = constraintLayout;
		this.languageContentTvPodcastAgentAct = appCompatTextView2;
		this.languageTitleTvPodcastAgentAct = appCompatTextView3;
		this.mainClPodcastAgentAct = constraintLayout2;
		this.pasteEdtPodcastAgentAct = appCompatEditText;
		this.podcastTvPodcastAgentAct = appCompatTextView4;
		this.startBtnPodcastAgentAct = appCompatButton;
		this.styleClPodcastAgentAct = constraintLayout3;
		this.styleContentTvPodcastAgentAct = appCompatTextView5;
		this.styleTitleTvPodcastAgentAct = appCompatTextView6;
		this.tabRlvPodcastAgentAct = recyclerView;
	}

	public static ActivityPodcastAgentBinding bind(View view) {
		// i always holds the id being searched. If pasteEdtPodcastAgentAct is absent, the eight
		// earlier lookups succeed, the nested blocks below it are skipped, and the exception
		// carries that edit text's resource name.
		int i = ResourceIds.actionBarView;
		// findChildViewById searches the descendants of view, not view itself, which is why the
		// root is obtained by casting.
		ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(view, i);
		if (actionBarView != null) {
			i = ResourceIds.chatHistoryFcvPodcastAgentAct;
			FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
			if (fragmentContainerView != null) {
				i = ResourceIds.desTvPodcastAgentAct;
				AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
				if (appCompatTextView != null) {
					// The root cast sits where drawerLayoutPodcastAgentAct falls in alphabetical
					// order, after the first three children are found. A root of another type
					// throws ClassCastException here instead of the missing-view exception.
					DrawerLayout drawerLayout = (DrawerLayout) view;
					i = ResourceIds.iconImgPodcastAgentAct;
					YSNetImageView ySNetImageView = (YSNetImageView) ViewBindings.findChildViewById(view, i);
					if (ySNetImageView != null) {
						i = ResourceIds.languageClPodcastAgentAct;
						ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
						if (constraintLayout != null) {
							i = ResourceIds.languageContentTvPodcastAgentAct;
							AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
							if (appCompatTextView2 != null) {
								i = ResourceIds.languageTitleTvPodcastAgentAct;
								AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
								if (appCompatTextView3 != null) {
									i = ResourceIds.mainClPodcastAgentAct;
									ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
									if (constraintLayout2 != null) {
										i = ResourceIds.pasteEdtPodcastAgentAct;
										AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
										if (appCompatEditText != null) {
											i = ResourceIds.podcastTvPodcastAgentAct;
											AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
											if (appCompatTextView4 != null) {
												i = ResourceIds.startBtnPodcastAgentAct;
												AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
												if (appCompatButton != null) {
													i = ResourceIds.styleClPodcastAgentAct;
													ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
													if (constraintLayout3 != null) {
														i = ResourceIds.styleContentTvPodcastAgentAct;
														AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
														if (appCompatTextView5 != null) {
															i = ResourceIds.styleTitleTvPodcastAgentAct;
															AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
															if (appCompatTextView6 != null) {
																i = ResourceIds.tabRlvPodcastAgentAct;
																RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
																if (recyclerView != null) {
																	// The root is passed twice, filling both rootView
																	// and drawerLayoutPodcastAgentAct.
																	return new ActivityPodcastAgentBinding(drawerLayout, actionBarView, fragmentContainerView, appCompatTextView, drawerLayout, ySNetImageView, constraintLayout, appCompatTextView2, appCompatTextView3, constraintLayout2, appCompatEditText, appCompatTextView4, appCompatButton, constraintLayout3, appCompatTextView5, appCompatTextView6, recyclerView);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached after any failed lookup; getResourceName turns the int id left in i into its
		// full resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}
}
