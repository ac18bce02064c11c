/*
 * Keeps the layout's single RecyclerView in the final list field, set once by the constructor
 * after the superclass setup.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a layout whose only referenced view is a RecyclerView.
 */
public abstract class DeviceRemoteCustomBinding extends ViewDataBinding {
	public final RecyclerView list;

	protected DeviceRemoteCustomBinding(Object bindingComponent, View root, int localFieldCount
	  , RecyclerView list
	) {
		super(bindingComponent, root, localFieldCount);
		this.list = list;
	}
}
