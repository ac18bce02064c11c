/*
 * Abstract binding base that keeps the layout's single Button in a final field; the Impl subclass
 * finds the button and passes it through the constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a layout whose single referenced view is one Button, with no variables.
 */
public abstract class FragmentBindDetectorBinding extends ViewDataBinding {
	public final Button actionButton;

	protected FragmentBindDetectorBinding(Object bindingComponent, View root, int localFieldCount
	  , Button actionButton
	) {
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
	}
}
