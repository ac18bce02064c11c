/*
 * Shows a fan whose icon spins while the device is on and online. The spin is recomputed on resume
 * and on status updates that arrive while resumed, and stopped on pause. Tapping the name or the
 * status image toggles the switch status.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceFanBindingBase;
import com.ut.smarthome.v3.common.util.DisplayUtil;

public class FanFragment extends BaseDeviceFragment {
	public FanFragment() {
	}

	public FanFragment( Device device ) {
		super( device );
	}

	private DeviceFanBindingBase binding;

	private void updateAnimation() {
		if ( DeviceStatusHelper.isDeviceOn( getDevice() ) && getDevice().getIsOnline() == 1 ) {
			startBlink();
		} else {
			stopBlink();
		}
	}

	private void startBlink() {
		// The start is posted to the view's queue, and the Boolean tag, set to true once a spin
		// begins, stops repeated updates from starting a second rotation.
		binding.iconImage.post( () -> {
			if ( binding.iconImage.getTag() != null && (Boolean) binding.iconImage.getTag() ) {
				return;
			}
			binding.iconImage.setTag( true );
			DisplayUtil.startRotateAnimation( binding.iconImage, 1200 );
		} );
	}

	private void stopBlink() {
		// The tag is cleared only when an animation is attached, so after a stop the next
		// startBlink can run again.
		if ( binding.iconImage.getAnimation() != null ) {
			binding.iconImage.getAnimation().cancel();
			binding.iconImage.getAnimation().reset();
			binding.iconImage.setTag( false );
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_fan;
	}

	@Override
	protected void updateBinding( Device device ) {
		super.updateBinding( device );
		// Updates that arrive while not resumed are ignored; onResume recomputes the spin from the
		// current status.
		if ( !isResumed() ) {
			return;
		}
		updateAnimation();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopBlink();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateAnimation();
	}

	@Override
	protected void onContentAttached( View contentView ) {
		super.onContentAttached( contentView );
		binding = DataBindingUtil.bind( contentView );
		binding.setDevice( getDevice() );
		binding.nameText.setOnClickListener( v -> {
			// Sends 0 when on and 1 when off, using the switch id DeviceStatusHelper picks for
			// this device.
			checkAndControl( getDevice(), DeviceStatusHelper.getSwitchStateId( getDevice() ), DeviceStatusHelper.isDeviceOn( getDevice() ) ? 0 : 1 );
		} );
		binding.statusImage.setOnClickListener( v -> {
			// The status image replays the name click, so both views share one toggle.
			binding.nameText.performClick();
		} );
	}
}
