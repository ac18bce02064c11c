/*
 * Controls a two-layer curtain with separate inside and outside motors. Two sliders set each
 * layer's target position when released, and three frames send both layers to 0, both to 100, or
 * both motors to their pause status. After binding and wiring, any negative inside or outside
 * position in the device status is raised to 0.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.binding.DeviceCurtainDoubleBinding;

public class DoubleCurtainFragment extends BaseDeviceFragment {
	public DoubleCurtainFragment() {
	}

	public DoubleCurtainFragment( Device device ) {
		super( device );
	}

	private DeviceCurtainDoubleBinding binding;

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_curtain_double;
	}

	@Override
	protected void onContentAttached( View contentView ) {
		super.onContentAttached( contentView );
		binding = DataBindingUtil.bind( contentView );
		binding.setDevice( getDevice() );
		bindCurtainListeners();
		syncDefaultPositions();
	}

	private void bindCurtainListeners() {
		// The brightness bar drives the outside layer's target and the speed bar the inside
		// layer's; only the position at release is sent, the other callbacks stay empty.
		binding.brightnessSeek.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {

			}

			@Override
			public void onStartTrackingTouch( SeekBar seekBar ) {

			}

			@Override
			public void onStopTrackingTouch( SeekBar seekBar ) {
				int val = seekBar.getProgress();
				checkAndControl( device, CurtainDevIds.getTargetOutPositionId(), val );
			}
		} );
		binding.speedSeek.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {

			}

			@Override
			public void onStartTrackingTouch( SeekBar seekBar ) {

			}

			@Override
			public void onStopTrackingTouch( SeekBar seekBar ) {
				int val = seekBar.getProgress();
				checkAndControl( device, CurtainDevIds.getTargetInPositionId(), val );
			}
		} );
		// Each frame sends two separate commands, inside first and then outside, one per layer.
		binding.secondFrame.setOnClickListener( view -> {
			checkAndControl( device, CurtainDevIds.getTargetInPositionId(), 0 );
			checkAndControl( device, CurtainDevIds.getTargetOutPositionId(), 0 );
		} );
		binding.sixthFrame.setOnClickListener( view -> {
			checkAndControl( device, CurtainDevIds.getTargetInPositionId(), 100 );
			checkAndControl( device, CurtainDevIds.getTargetOutPositionId(), 100 );
		} );
		binding.thirdFrame.setOnClickListener( view -> {
			// The pause values come from CurtainDevIds per motor rather than a shared constant.
			checkAndControl( device, CurtainDevIds.getInsideMotorId(), CurtainDevIds.getInsideMotorPauseStatus() );
			checkAndControl( device, CurtainDevIds.getOutsideMotorId(), CurtainDevIds.getOutsideMotorPauseStatus() );
		} );
	}

	private void syncDefaultPositions() {
		// Math.max turns a negative reading such as -1 into 0 while keeping real positions like
		// 40, and the result is written back into the device status.
		device.addProdDevStatus( CurtainDevIds.getInsidePositionId(), Math.max( device.getProductDevStatus( CurtainDevIds.getInsidePositionId() ), 0 ) );
		device.addProdDevStatus( CurtainDevIds.getOutsidePositionId(), Math.max( device.getProductDevStatus( CurtainDevIds.getOutsidePositionId() ), 0 ) );
	}
}
