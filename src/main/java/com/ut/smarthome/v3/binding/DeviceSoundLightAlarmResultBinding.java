/*
 * Declares the base binding for an alarm row. It holds nine image views and a check box passed in
 * by a subclass, plus the DoorDeviceDialog item that a subclass stores through setItem.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoorDeviceDialog;

/**
 * Base holding nine icons and a checkbox bound to a DoorDeviceDialog. The constructor order mixes
 * the checkbox in before iconNine.
 */
public abstract class DeviceSoundLightAlarmResultBinding extends ViewDataBinding {
	public final ImageView iconOne;
	public final ImageView iconTwo;
	public final ImageView iconThree;
	public final ImageView iconFour;
	public final ImageView iconFive;
	public final ImageView iconSix;
	public final ImageView iconSeven;
	public final ImageView iconEight;
	/**
	 * This is declared between iconEight and iconNine to match the constructor's parameter order.
	 * Swapping the check box and iconNine arguments fails at compile time because their types
	 * differ.
	 */
	public final CheckBox checkBox;
	public final ImageView iconNine;
	/**
	 * This is null until setItem runs; it is protected so the subclass can read it when binding.
	 */
	protected DoorDeviceDialog item;

	/**
	 * The argument order must match the subclass's call; all parameters after icon eight are
	 * positional.
	 */
	protected DeviceSoundLightAlarmResultBinding(Object bindingComponent, View root, int localFieldCount
	  , ImageView iconOne
	  , ImageView iconTwo
	  , ImageView iconThree
	  , ImageView iconFour
	  , ImageView iconFive
	  , ImageView iconSix
	  , ImageView iconSeven
	  , ImageView iconEight
	  , CheckBox checkBox
	  , ImageView iconNine
	) {
		super(bindingComponent, root, localFieldCount);
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.iconFour = iconFour;
		this.iconFive = iconFive;
		this.iconSix = iconSix;
		this.iconSeven = iconSeven;
		this.iconEight = iconEight;
		this.checkBox = checkBox;
		this.iconNine = iconNine;
	}

	public abstract void setItem(DoorDeviceDialog item);
}
