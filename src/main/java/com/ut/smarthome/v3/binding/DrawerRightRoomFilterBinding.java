/*
 * Holds the views of the right-hand room-filter drawer: two buttons with their own frame
 * containers, a card and two flexbox rows. Every field is final and set once in the constructor,
 * so code that fills the drawer reads the views straight from these fields.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds two buttons, their containers, a card and two flexbox rows. There is no bound variable, so
 * it is used only for view lookup.
 */
public abstract class DrawerRightRoomFilterBinding extends ViewDataBinding {
	/**
	 * Each button and its container are exposed directly, and this class attaches no listeners and
	 * keeps no state of its own.
	 */
	public final Button leftButton;
	public final Button rightButton;
	public final CardView card;
	public final FlexboxLayout tagsFlow;
	/**
	 * tagsFlow and filtersFlow share a type, so only the order of the constructor arguments tells
	 * them apart.
	 */
	public final FlexboxLayout filtersFlow;
	public final FrameLayout leftContainer;
	public final FrameLayout rightContainer;

	/**
	 * The parameters are positional; swapping the two Flexbox or FrameLayout arguments compiles
	 * but wires the wrong views.
	 */
	protected DrawerRightRoomFilterBinding(Object bindingComponent, View root, int localFieldCount
	  , Button leftButton
	  , Button rightButton
	  , CardView card
	  , FlexboxLayout tagsFlow
	  , FlexboxLayout filtersFlow
	  , FrameLayout leftContainer
	  , FrameLayout rightContainer
	) {
		super(bindingComponent, root, localFieldCount);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.card = card;
		this.tagsFlow = tagsFlow;
		this.filtersFlow = filtersFlow;
		this.leftContainer = leftContainer;
		this.rightContainer = rightContainer;
	}
}
