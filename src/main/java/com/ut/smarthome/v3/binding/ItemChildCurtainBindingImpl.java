/*
 * Takes the mapped view array for the curtain item, passes the seek bars and texts up to the base
 * class and keeps the root layout here. Binding state is one dirty-flag long guarded by this
 * object's lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports
 * it. Because no view reads the device, each pass does no view work.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

/**
 * Binding for the curtain layout whose seek bars and texts are only wired up, never filled from
 * data.
 */
public class ItemChildCurtainBindingImpl extends ItemChildCurtainBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	/**
	 * Maps each view id to its slot in the array mapBindings returns; the slots must agree with
	 * the casts in the private constructor.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.tv_device_name, 1);
		VIEWS_WITH_IDS.put(R.id.seekBar1, 2);
		VIEWS_WITH_IDS.put(R.id.tv_curtain, 3);
		VIEWS_WITH_IDS.put(R.id.seekBar2, 4);
		VIEWS_WITH_IDS.put(R.id.tv_gauze, 5);
	}

	private final ConstraintLayout rootLayout;

	/**
	 * Starts at -1, with all bits set, so hasPendingBindings is true until the first pass runs.
	 */
	private long dirtyFlags = -1L;

	public ItemChildCurtainBindingImpl(DataBindingComponent bindingComponent, View root) {

		// Six slots: index 0 for the root and 1 to 5 from the id table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	/**
	 * No view depends on bound data, so a pass only clears the pending flags.
	 */
	@Override
	protected void executeBindings() {

		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {

		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// Marks one pending pass so the first rebind runs once and clears the flags.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// Any id other than 15 is rejected with false, so the caller knows the value was not
		// taken.
		if (15 == variableId) {
			setDevice((Device) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * The device is only stored; no dirty bit or rebind follows, so the views never react to it.
	 */
	public void setDevice(Device device) {

		this.device = device;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	private ItemChildCurtainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// The mapped indexes follow the view id table above; index 0 is the root.
		super(bindingComponent, root, 0, (GradientColorSeekBar) bindings[2], (GradientColorSeekBar) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5]);
		rootLayout = (ConstraintLayout) bindings[0];
		// Clearing the root tag and then calling setRootTag links the root view to this binding
		// before invalidateAll schedules the first pass.
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
