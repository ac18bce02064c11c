/*
 * Base binding for a floor section. A subclass constructor passes in its header and body frames,
 * arrow and expand icons, content layout, list and divider once, and the root view and local field
 * count go to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.model.Floor;

public abstract class FloorBinding extends ViewDataBinding {
	public final FrameLayout headerFrame;
	public final FrameLayout bodyFrame;
	public final ImageView arrowIcon;
	public final ImageView expandIcon;
	public final LinearLayout content;
	public final RecyclerView list;
	public final View divider;
	/**
	 * This is a boxed Boolean, so it can be null until a value is set, which is distinct from
	 * false.
	 */
	protected Boolean selected;
	protected Floor floor;

	protected FloorBinding(Object bindingComponent, View root, int localFieldCount
	  , FrameLayout headerFrame
	  , FrameLayout bodyFrame
	  , ImageView arrowIcon
	  , ImageView expandIcon
	  , LinearLayout content
	  , RecyclerView list
	  , View divider
	) {
		super(bindingComponent, root, localFieldCount);
		this.headerFrame = headerFrame;
		this.bodyFrame = bodyFrame;
		this.arrowIcon = arrowIcon;
		this.expandIcon = expandIcon;
		this.content = content;
		this.list = list;
		this.divider = divider;
	}
}
