/*
 * Holds the five views of a trigger device row and the TriggerDeviceItem that
 * ItemAddTriggerDeviceBindingImpl stores through setItem and reads when binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment;

/**
 * Base for a trigger device row with icon, selection mark and three texts.
 */
public abstract class ItemAddTriggerDeviceBinding extends ViewDataBinding {
	public final ImageView deviceIcon;
	public final ImageView selectedIcon;
	public final TextView nameText;
	public final TextView statusText;
	public final TextView typeText;
	protected AddTriggerDeviceFragment.TriggerDeviceItem callback;

	/**
	 * The subclass passes slot 5, the view found by id checkBox2, as deviceIcon, and passes slots
	 * 1, 4, 2 and 3 as selectedIcon, nameText, statusText and typeText.
	 */
	protected ItemAddTriggerDeviceBinding(Object bindingComponent, View root, int localFieldCount
	  , ImageView deviceIcon
	  , ImageView selectedIcon
	  , TextView nameText
	  , TextView statusText
	  , TextView typeText
	) {
		super(bindingComponent, root, localFieldCount);
		this.deviceIcon = deviceIcon;
		this.selectedIcon = selectedIcon;
		this.nameText = nameText;
		this.statusText = statusText;
		this.typeText = typeText;
	}

	/**
	 * The getter returns the stored item as is; it is null until a subclass assigns it.
	 */
	public AddTriggerDeviceFragment.TriggerDeviceItem getCallback() {
		return callback;
	}
}
