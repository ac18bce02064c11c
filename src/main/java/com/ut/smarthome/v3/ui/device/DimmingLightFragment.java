/*
 * Shows a dimming light: the panel toggles it and an arc control sets its level, both through the
 * dimming status id, and status pushes are passed on to the panel.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.binding.DeviceDimmingLightBinding;

public class DimmingLightFragment extends BaseDeviceFragment {
	public DimmingLightFragment() {
	}

	public DimmingLightFragment( Device device ) {
		super( device );
	}

	private DeviceDimmingLightBinding binding;

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_dimming_light;
	}

	@Override
	protected void updateBinding( Device device ) {
		super.updateBinding( device );
		binding.panel.setDevice( device );
	}

	@Override
	protected void onContentAttached( View contentView ) {
		super.onContentAttached( contentView );
		binding = DataBindingUtil.bind( contentView );
		binding.panel.setDevice( getDevice() );
		binding.setDevice( getDevice() );
		binding.progress.setArcColor( 0xFF52577A, 0xFFFFFFFF );
		binding.panel.container.setOnClickListener( v -> {
			// Toggling sends 0 when the device is on and 50 when it is off, so switching on always
			// lands at level 50 rather than the previous level.
			checkAndControl( getDevice(), DimmingDevIds.getDimmingId(), DeviceStatusHelper.isDeviceOn( getDevice() ) ? 0 : 50 );
		} );
		binding.progress.setProgressListener( ( progress, user ) -> {
			// Only user changes send a command; programmatic changes are written straight into the
			// local status and rebound, so a value set from the device is not sent back as a new
			// command.
			if ( user ) {
				checkAndControl( getDevice(), DimmingDevIds.getDimmingId(), progress );
			} else {
				getDevice().addProdDevStatus( DimmingDevIds.getDimmingId(), progress );
				binding.setDevice( getDevice() );
			}
		} );
	}
}
