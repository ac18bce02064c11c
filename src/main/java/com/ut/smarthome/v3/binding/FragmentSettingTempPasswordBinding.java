/*
 * Exposes the refresh container and its list as final fields assigned once by a subclass
 * constructor. Refresh handling and the list's adapter are left to calling code.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a swipe-to-refresh container that wraps a RecyclerView, with no bound variables.
 */
public abstract class FragmentSettingTempPasswordBinding extends ViewDataBinding {
	public final SwipeRefreshLayout refreshLayout;
	public final RecyclerView list;

	protected FragmentSettingTempPasswordBinding(Object bindingComponent, View root, int localFieldCount
	  , SwipeRefreshLayout refreshLayout
	  , RecyclerView list
	) {
		// The slot count is passed to ViewDataBinding unchanged.
		super(bindingComponent, root, localFieldCount);
		this.refreshLayout = refreshLayout;
		this.list = list;
	}
}
