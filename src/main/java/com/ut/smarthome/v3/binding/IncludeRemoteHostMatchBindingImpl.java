/*
 * Binds one device row. Setting the selected flag toggles the divider's visibility, and setting
 * the device refreshes the icon and both texts. Each setter stores its value, sets its dirty bit,
 * notifies its variable id and requests a rebind. executeBindings takes a snapshot of the bits and
 * clears them under the lock, computes the values for the branches whose bits are set, and then
 * writes them to the views. The icon comes from device.isSelected(), not from the selected
 * variable, so the divider and the icon can disagree.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Binds a selectable device row: a divider shown only when selected, a state icon, and the region
 * and device name texts.
 */
public class IncludeRemoteHostMatchBindingImpl extends IncludeRemoteHostMatchBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	private static final SparseIntArray VIEWS_WITH_IDS = null;

	private final ConstraintLayout rootLayout;

	/**
	 * The -1 starting value marks every bit dirty until the constructor's invalidateAll assigns 4.
	 */
	private long dirtyFlags = -1L;

	public IncludeRemoteHostMatchBindingImpl(DataBindingComponent bindingComponent, View root) {

		// The 5 is the number of views mapBindings collects: slot 0 is the root, 1 statusText, 2
		// titleText, 3 icon and 4 the divider view, as cast in the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {

		long j;
		synchronized (this) {
			j = dirtyFlags;
			// Clearing under the lock lets a setter that runs during this pass set a new bit for
			// the next pass.
			dirtyFlags = 0L;
		}

		Boolean isSelected = this.selected;
		Device device = this.device;

		String str2 = null;
		String str = null;
		Drawable icDrawable = null;

		int deviceLine1 = 0;
		boolean isDeviceSelected = false;
		// Bit 1 is the selected flag, bit 2 the device, bit 4 the full refresh from invalidateAll.
		long selected = j & 5;
		if (selected != 0) {

			// A null flag unboxes to false.
			boolean isChecked = safeUnbox(isSelected);

			if (selected != 0) {

				if (isChecked) {
					j |= 64L;
				}
				else {
					j |= 32L;
				}
			}
			// 0 is View.VISIBLE and 8 is View.GONE, so a null or false selection removes the view
			// from layout.
			deviceLine1 = isChecked ? 0 : 8;
		}

		if ((j & 6) != 0) {
			// A null device leaves both texts null and counts as not selected, which shows the
			// login_quan drawable.
			if (device != null) {

				isDeviceSelected = device.isSelected();
				str2 = device.getShowFloorAndRegionName();
				str = device.getDeviceName();
			}
		}

		// For example, if the selected flag is true but device.isSelected() returns false, the
		// divider is shown and the icon is login_quan.
		if ((j & 6) != 0) {
			if (isDeviceSelected) {
				j |= 16L;
			}
			else {
				j |= 8L;
			}

			if (isDeviceSelected) {
				icDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.point_gray);
			}
			else {
				icDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.login_quan);
			}
		}

		if ((j & 5) != 0) {
			view.setVisibility(deviceLine1);
		}
		if ((j & 6) != 0) {

			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(icon, icDrawable);
			// The title shows the floor and region name, and the status text shows the device
			// name.
			TextViewBindingAdapter.setText(titleText, str2);
			TextViewBindingAdapter.setText(statusText, str);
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
			// The value 4 falls inside both the 5 and 6 masks, so a full rebind refreshes the
			// divider, the icon and both texts.
			dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// 82 is the selected variable id and 13 the device id; unknown ids return false.
		if (82 == variableId) {
			setSelected((Boolean) variable);
		}
		else if (13 == variableId) {
			setDevice((Device) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSelected(Boolean selected) {

		this.selected = selected;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Observers of this binding learn of the change before the rebind runs.
		notifyPropertyChanged(82);
		super.requestRebind();
	}

	public void setDevice(Device device) {

		this.device = device;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	private IncludeRemoteHostMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// The base constructor takes the views as view, icon, title, status, which here are slots
		// 4, 3, 2 and 1.
		super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
		view.setTag(null);
		icon.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		titleText.setTag(null);
		statusText.setTag(null);
		setRootTag(root);
		// Called last so that the first pass writes every view.
		invalidateAll();
	}
}
