/*
 * Keeps typed references to a device row's icon, title, subtitle and two plain views, plus the
 * Device to show, forwarding the binding component, root and local field count to ViewDataBinding.
 * Reading the device and changing the views is left to subclasses.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Base for a device row. A subclass sets the bound Device and updates icon, title and subtitle.
 */
public abstract class DeviceContactorBinding extends ViewDataBinding {
	public final ImageView icon;
	public final View divider;
	public final View background;
	public final TextView title;
	public final TextView subtitle;
	/**
	 * Set only through a subclass's setDevice; this class never reads it.
	 */
	protected Device device;

	protected DeviceContactorBinding(Object bindingComponent, View root, int localFieldCount
	  , ImageView icon
	  , View divider
	  , View background
	  , TextView title
	  , TextView subtitle
	) {
		super(bindingComponent, root, localFieldCount);
		this.icon = icon;
		this.divider = divider;
		this.background = background;
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * The subclass stores the device and requests a rebind.
	 */
	public abstract void setDevice(Device device);
}
