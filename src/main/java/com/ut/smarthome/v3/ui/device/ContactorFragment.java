/*
 * Shows a contactor device bound to its model and switches it by writing the switch status id that
 * DeviceStatusHelper chooses for this device.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceContactorBinding;

public class ContactorFragment extends BaseDeviceFragment {
	public ContactorFragment() {
	}

	public ContactorFragment( Device device ) {
		super( device );
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_contactor;
	}

	DeviceContactorBinding binding;

	@Override
	protected void onContentAttached( View contentView ) {
		super.onContentAttached( contentView );
		binding = DataBindingUtil.bind( contentView );
		binding.setDevice( getDevice() );
		// Tapping the background always sends 1 and tapping the divider always sends 0, so each
		// view is a one-way on or off control rather than a toggle.
		binding.background.setOnClickListener( v -> {
			checkAndControl( getDevice(), DeviceStatusHelper.getSwitchStateId( getDevice() ), 1 );
		} );
		binding.divider.setOnClickListener( v -> {
			checkAndControl( getDevice(), DeviceStatusHelper.getSwitchStateId( getDevice() ), 0 );
		} );
	}
}
