/*
 * Binds the LayoutIds.activityMdEditor layout: an action bar, an editor view, a
 * HorizontalScrollView toolbar with a button container and divider, and twenty TextView buttons,
 * all exposed as final fields. Inflation always goes through bind. bind looks up every child by id
 * in a fixed order, casts the root to ConstraintLayout and builds the instance through the private
 * constructor. The first child that cannot be found stops binding with an exception carrying its
 * resource name, so no partly filled binding is ever returned.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.editor.TiptapEditorView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMdEditorBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final ActionBarView actionBarView;

	public final TextView btnBlockquote;

	public final TextView btnBold;

	public final TextView btnBulletList;

	public final TextView btnCode;

	public final TextView btnCodeBlock;

	public final TextView btnDoneMdEditor;

	public final TextView btnH1;

	public final TextView btnH2;

	public final TextView btnH3;

	public final TextView btnHr;

	public final TextView btnImage;

	public final TextView btnIndent;

	public final TextView btnItalic;

	public final TextView btnOrderedList;

	public final TextView btnOutdent;

	public final TextView btnRedo;

	public final TextView btnStrike;

	public final TextView btnTaskList;

	public final TextView btnUnderline;

	public final TextView btnUndo;

	/**
	 * Alias of rootView: bind passes the root ConstraintLayout for both, so this field and
	 * getRoot() are the same view.
	 */
	public final ConstraintLayout rootMdEditor;

	public final TiptapEditorView tiptapEditorView;

	public final LinearLayout toolbarButtonsContainer;

	public final View toolbarDivider;

	public final HorizontalScrollView toolbarMdEditor;

	/**
	 * Use this form when there is no parent yet: the tree is inflated detached, and the caller
	 * adds getRoot() wherever it is needed.
	 */
	public static ActivityMdEditorBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	/**
	 * The parent is given to the inflater with attachToRoot false, so layout params come from the
	 * parent but the inflater never attaches. Attaching happens only through the addView below,
	 * which requires viewGroup to be non-null whenever attachToParent is true.
	 */
	public static ActivityMdEditorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
			boolean attachToParent) {
		View inflate = layoutInflater.inflate(LayoutIds.activityMdEditor, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	/**
	 * Returns the ConstraintLayout root rather than a plain View, so callers can use
	 * layout-specific API without a cast.
	 */
	@Override // binding.ViewBinding
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Arguments are positional and follow field order. Twenty of them share the TextView type, so
	 * the compiler cannot catch a swapped pair, and any reordering here or in bind would silently
	 * wire the wrong button.
	 */
	private ActivityMdEditorBinding(ConstraintLayout constraintLayout, ActionBarView actionBarView,
			TextView textView, TextView textView2, TextView textView3, TextView textView4,
			TextView textView5, TextView textView6, TextView textView7, TextView textView8,
			TextView textView9, TextView textView10, TextView textView11, TextView textView12,
			TextView textView13, TextView textView14, TextView textView15, TextView textView16,
			TextView textView17, TextView textView18, TextView textView19, TextView textView20,
			ConstraintLayout constraintLayout2, TiptapEditorView tiptapEditorView,
			LinearLayout linearLayout, View view, HorizontalScrollView horizontalScrollView) {
		this.rootView = constraintLayout;
		this.actionBarView = actionBarView;
		this.btnBlockquote = textView;
		this.btnBold = textView2;
		this.btnBulletList = textView3;
		this.btnCode = textView4;
		this.btnCodeBlock = textView5;
		this.btnDoneMdEditor = textView6;
		this.btnH1 = textView7;
		this.btnH2 = textView8;
		this.btnH3 = textView9;
		this.btnHr = textView10;
		this.btnImage = textView11;
		this.btnIndent = textView12;
		this.btnItalic = textView13;
		this.btnOrderedList = textView14;
		this.btnOutdent = textView15;
		this.btnRedo = textView16;
		this.btnStrike = textView17;
		this.btnTaskList = textView18;
		this.btnUnderline = textView19;
		this.btnUndo = textView20;
		this.rootMdEditor = constraintLayout2;
		this.tiptapEditorView = tiptapEditorView;
		this.toolbarButtonsContainer = linearLayout;
		this.toolbarDivider = view;
		this.toolbarMdEditor = horizontalScrollView;
	}

	/**
	 * Lookups run in alphabetical field order, and each step reassigns i before searching, so the
	 * exception names the first missing view in that order. For instance, if only btnH1 and
	 * btnRedo are absent, binding stops at btnH1 and the message carries btnH1's resource name.
	 */
	public static ActivityMdEditorBinding bind(View view) {
		int i = ResourceIds.actionBarView;
		// findChildViewById searches below view and never matches the root itself, so the root
		// fields come from casting view instead.
		ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(view, i);
		if (actionBarView != null) {
			i = ResourceIds.btnBlockquote;
			TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
			if (textView != null) {
				i = ResourceIds.btnBold;
				TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
				if (textView2 != null) {
					i = ResourceIds.btnBulletList;
					TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
					if (textView3 != null) {
						i = ResourceIds.btnCode;
						TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
						if (textView4 != null) {
							i = ResourceIds.btnCodeBlock;
							TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
							if (textView5 != null) {
								i = ResourceIds.btnDoneMdEditor;
								TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
								if (textView6 != null) {
									i = ResourceIds.btnH1;
									TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
									if (textView7 != null) {
										i = ResourceIds.btnH2;
										TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
										if (textView8 != null) {
											i = ResourceIds.btnH3;
											TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
											if (textView9 != null) {
												i = ResourceIds.btnHr;
												TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
												if (textView10 != null) {
													i = ResourceIds.btnImage;
													TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
													if (textView11 != null) {
														i = ResourceIds.btnIndent;
														TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
														if (textView12 != null) {
															i = ResourceIds.btnItalic;
															TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
															if (textView13 != null) {
																i = ResourceIds.btnOrderedList;
																TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
																if (textView14 != null) {
																	i = ResourceIds.btnOutdent;
																	TextView textView15 = (TextView) ViewBindings.findChildViewById(view, i);
																	if (textView15 != null) {
																		i = ResourceIds.btnRedo;
																		TextView textView16 = (TextView) ViewBindings.findChildViewById(view, i);
																		if (textView16 != null) {
																			i = ResourceIds.btnStrike;
																			TextView textView17 = (TextView) ViewBindings.findChildViewById(view, i);
																			if (textView17 != null) {
																				i = ResourceIds.btnTaskList;
																				TextView textView18 = (TextView) ViewBindings.findChildViewById(view, i);
																				if (textView18 != null) {
																					i = ResourceIds.btnUnderline;
																					TextView textView19 = (TextView) ViewBindings.findChildViewById(view, i);
																					if (textView19 != null) {
																						i = ResourceIds.btnUndo;
																						TextView textView20 = (TextView) ViewBindings.findChildViewById(view, i);
																						if (textView20 != null) {
																							// The cast runs only after all twenty buttons were
																							// found. A root that is not a ConstraintLayout
																							// throws ClassCastException here rather than the
																							// missing-view exception.
																							ConstraintLayout constraintLayout = (ConstraintLayout) view;
																							i = ResourceIds.tiptapEditorView;
																							// The remaining lookups cover the editor and toolbar
																							// views, which sort after the buttons. A layout
																							// missing both a button and one of these views
																							// therefore reports the button.
																							TiptapEditorView tiptapEditorView = (TiptapEditorView) ViewBindings.findChildViewById(view, i);
																							if (tiptapEditorView != null) {
																								i = ResourceIds.toolbarButtonsContainer;
																								LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
																								if (linearLayout != null) {
																									i = ResourceIds.toolbarDivider;
																									View divider = ViewBindings.findChildViewById(view, i);
																									if (divider != null) {
																										i = ResourceIds.toolbarMdEditor;
																										HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
																										if (horizontalScrollView != null) {
																											// The root is passed twice, filling both rootView
																											// and rootMdEditor.
																											return new ActivityMdEditorBinding(constraintLayout, actionBarView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, constraintLayout, tiptapEditorView, linearLayout, divider, horizontalScrollView);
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
		// Reached when any lookup returns null. getResourceName turns the int held in i into its
		// full package:type/entry name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}
}
