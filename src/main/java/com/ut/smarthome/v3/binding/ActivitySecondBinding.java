/*
 * Abstract data binding base that only stores the container FrameLayout passed in by its subclass.
 * The root view and the local field count go on to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a layout whose only referenced view is one FrameLayout container.
 */
public abstract class ActivitySecondBinding extends ViewDataBinding {
	public final FrameLayout container;

	protected ActivitySecondBinding(Object bindingComponent, View root, int localFieldCount
	  , FrameLayout container
	) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
	}
}
