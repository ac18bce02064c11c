/*
 * Abstract binding for the dialog_event_melek layout. It holds typed references to three
 * WheelPicker views, a title TextView, a close ImageView, a container LinearLayout and a confirm
 * Button, plus a Device variable whose setter a subclass supplies. The static bind methods turn an
 * already inflated root view into this binding through ViewDataBinding.bind with the layout id.
 * They use the default component unless a caller passes one.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Base for the hour/minute/second picker dialog layout bound to a Device.
 */
public abstract class DialogEventMelekBinding extends ViewDataBinding {
	public final WheelPicker hourPicker;
	public final TextView titleText;
	public final ImageView closeButton;
	public final WheelPicker minutePicker;
	public final LinearLayout pickerContainer;
	public final Button confirmButton;
	public final WheelPicker secondPicker;
	/**
	 * The bound variable. setDevice is abstract here, so storing it and scheduling a rebind is the
	 * subclass's job.
	 */
	protected Device device;

	/**
	 * The subclass finds and casts the views before they arrive. The parameter order here decides
	 * which mapped slot fills which field, so a subclass must pass them in exactly this sequence.
	 */
	protected DialogEventMelekBinding(Object bindingComponent, View root, int localFieldCount
	  , WheelPicker hourPicker
	  , TextView titleText
	  , ImageView closeButton
	  , WheelPicker minutePicker
	  , LinearLayout pickerContainer
	  , Button confirmButton
	  , WheelPicker secondPicker
	) {
		super(bindingComponent, root, localFieldCount);
		this.hourPicker = hourPicker;
		this.titleText = titleText;
		this.closeButton = closeButton;
		this.minutePicker = minutePicker;
		this.pickerContainer = pickerContainer;
		this.confirmButton = confirmButton;
		this.secondPicker = secondPicker;
	}

	public abstract void setDevice(Device device);

	public static DialogEventMelekBinding bind(View root) {
		// Uses the app-wide default binding component.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DialogEventMelekBinding bind(View root, Object component) {
		// The cast holds only if the view was inflated from dialog_event_melek; another layout
		// gives a different binding class.
		return (DialogEventMelekBinding) ViewDataBinding.bind(component, root, R.layout.dialog_event_melek);
	}

}
