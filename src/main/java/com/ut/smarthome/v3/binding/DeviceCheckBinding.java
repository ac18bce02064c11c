/*
 * Base binding for a device row with a check box. A subclass constructor passes in the root view,
 * the local field count and four child views once, and the binding keeps a protected Device slot
 * for the bound item.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceCheckBinding extends ViewDataBinding {
	public final CheckBox checkBox;
	public final ImageView icon;
	public final TextView nameText;
	public final TextView statusText;
	protected Device device;

	protected DeviceCheckBinding(Object bindingComponent, View root, int localFieldCount
	  , CheckBox checkBox
	  , ImageView icon
	  , TextView nameText
	  , TextView statusText
	) {
		super(bindingComponent, root, localFieldCount);
		this.checkBox = checkBox;
		this.icon = icon;
		this.nameText = nameText;
		this.statusText = statusText;
	}
}
