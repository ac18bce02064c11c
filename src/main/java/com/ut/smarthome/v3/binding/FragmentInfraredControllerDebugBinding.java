/*
 * Stores seventeen views as public final fields so callers can reach them through the binding. A
 * subclass finds the views and passes them all in one constructor call. The base binding first
 * takes the component, the root and the observable-field count, and then each argument is stored
 * in the field of the same name. The fields are never reassigned, so they keep the views from that
 * one call.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of the main tab screen: buttons, header and content layouts, a fragment
 * container, tab radios and a ViewPager2. There are no bound variables.
 */
public abstract class FragmentInfraredControllerDebugBinding extends ViewDataBinding {
	public final Button topButton;
	public final Button bottomButton;
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout contentLayout;
	public final FrameLayout fragmentContainer;
	public final ImageView icon;
	public final ImageView badge;
	public final LinearLayout tabBar;
	/**
	 * firstTab and secondTab share a type, as do the two buttons, the two constraint layouts, the
	 * two images and the four texts, so only their position tells them apart when they are set.
	 */
	public final RadioButton firstTab;
	public final RadioButton secondTab;
	public final RadioGroup tabGroup;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView hintText;
	public final TextView footerText;
	/**
	 * divider is typed as a plain View, so a view of any class can be passed for it.
	 */
	public final View divider;
	public final ViewPager2 pager;

	/**
	 * The seventeen views are positional. The order here must match the subclass's super call,
	 * because many share a type and a mix-up would not fail to compile.
	 */
	protected FragmentInfraredControllerDebugBinding(Object bindingComponent, View root, int localFieldCount
	  , Button topButton
	  , Button bottomButton
	  , ConstraintLayout headerLayout
	  , ConstraintLayout contentLayout
	  , FrameLayout fragmentContainer
	  , ImageView icon
	  , ImageView badge
	  , LinearLayout tabBar
	  , RadioButton firstTab
	  , RadioButton secondTab
	  , RadioGroup tabGroup
	  , TextView titleText
	  , TextView subtitleText
	  , TextView hintText
	  , TextView footerText
	  , View divider
	  , ViewPager2 pager
	) {
		super(bindingComponent, root, localFieldCount);
		this.topButton = topButton;
		this.bottomButton = bottomButton;
		this.headerLayout = headerLayout;
		this.contentLayout = contentLayout;
		this.fragmentContainer = fragmentContainer;
		this.icon = icon;
		this.badge = badge;
		this.tabBar = tabBar;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.tabGroup = tabGroup;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.hintText = hintText;
		this.footerText = footerText;
		this.divider = divider;
		this.pager = pager;
	}
}
