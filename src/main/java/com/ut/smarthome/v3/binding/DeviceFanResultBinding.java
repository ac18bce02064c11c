/*
 * Gives typed access to a fan result row's icon, arrow and check box, and keeps the FanResult that
 * a subclass binds into them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.FanResult;

/**
 * Base for a selectable FanResult row with icon, arrow and checkbox.
 */
public abstract class DeviceFanResultBinding extends ViewDataBinding {
	public final ImageView icon;
	public final ImageView arrow;
	public final CheckBox checkBox;
	/**
	 * Stays null until setItem runs in the subclass. It is protected, so only subclasses read it.
	 */
	protected FanResult item;

	protected DeviceFanResultBinding(Object bindingComponent, View root, int localFieldCount
	  , ImageView icon
	  , ImageView arrow
	  , CheckBox checkBox
	) {
		super(bindingComponent, root, localFieldCount);
		this.icon = icon;
		this.arrow = arrow;
		this.checkBox = checkBox;
	}

	/**
	 * The subclass stores the item and schedules a rebind.
	 */
	public abstract void setItem(FanResult item);
}
