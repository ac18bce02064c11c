/*
 * Binds one device's schedule into a list row as a single time-range text. setDevice or
 * setVariable stores the device and sets bit 1 of the dirty flags, and invalidateAll sets bit 2.
 * After a rebind request, executeBindings clears the flags under the lock and writes the start and
 * end times into textOne.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ScaleView;
import com.ut.smarthome.v3.ui.smart.ScheduleTextUtils;

public class DeviceTimeItemBinding extends ItemDeviceUniionTimeListBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	/**
	 * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not listed;
	 * the private constructor reads them as the root layout and textOne.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.item_layout, 2);
		VIEWS_WITH_IDS.put(R.id.scale_view, 3);
		VIEWS_WITH_IDS.put(R.id.container, 4);
		VIEWS_WITH_IDS.put(R.id.iv_device_ic, 5);
		VIEWS_WITH_IDS.put(R.id.tv_device_name, 6);
		VIEWS_WITH_IDS.put(R.id.tv_device_region_name, 7);
		VIEWS_WITH_IDS.put(R.id.iv_arrow, 8);
		VIEWS_WITH_IDS.put(R.id.delete, 9);
	}

	private final ConstraintLayout rootLayout;

	private long dirtyFlags = -1L;

	public DeviceTimeItemBinding(DataBindingComponent bindingComponent, View root) {

		// 10 is the array size, one more than the highest slot, 9.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {

		long j;
		synchronized (this) {
			// Copying and clearing under the lock that setDevice also takes means a change
			// arriving mid-pass sets fresh bits for the next pass.
			j = dirtyFlags;
			dirtyFlags = 0L;
		}

		Device device = this.device;

		String str = null;
		long startTime = 0L;
		long endTime = 0L;
		// A new device (bit 1) or a full invalidate (bit 2) both refresh the text; for example,
		// flags 2 give 2 & 3 = 2, which is nonzero.
		long j2 = j & 3;
		if (j2 != 0) {
			// A null device leaves both times at 0, so both ends of the range are formatted from
			// 0.
			if (device != null) {

				endTime = device.getEndTime();
				startTime = device.getStartTime();
			}

			String endTimeStr = ScheduleTextUtils.formatTime(endTime);
			str = ScheduleTextUtils.formatTime(startTime) + "~";

			str = str + endTimeStr;
		}

		if (j2 != 0) {
			TextViewBindingAdapter.setText(textOne, str);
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
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		if (15 == variableId) {
			setDevice((Device) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setDevice(Device device) {

		this.device = device;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// No observable fields are tracked, so a field change never causes a rebind.
		return false;
	}

	private DeviceTimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[9], (ConstraintLayout) bindings[2], (ImageView) bindings[8], (ImageView) bindings[5], (ScaleView) bindings[3], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[7]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		textOne.setTag(null);
		setRootTag(root);
		// Queues the first pass so the text is written even before any device is set.
		invalidateAll();
	}
}
