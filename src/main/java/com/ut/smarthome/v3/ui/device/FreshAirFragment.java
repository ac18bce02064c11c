/*
 * Controls a fresh-air unit whose status ids and label-to-value maps come from a NatherDevIds
 * built for the device type. The icon rotates while the device is on and online, recomputed on
 * resume and on status updates while resumed, and stopped on pause. The name and icon toggle
 * power, text views open popup pickers whose picked label is mapped back to a value through a
 * status map before being sent, and a switch sets the button lock.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;
import com.ut.smarthome.v3.binding.DeviceFreshAirBinding;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FreshAirFragment extends BaseDeviceFragment {
	public FreshAirFragment() {
	}

	public FreshAirFragment( Device device ) {
		super( device );
	}

	private DeviceFreshAirBinding binding;
	/**
	 * Built in onContentAttached from the device type; the pickers and listeners read it, so it
	 * must be set before any of them runs.
	 */
	private NatherDevIds devIds;

	private void updateAnimation() {
		if ( DeviceStatusHelper.isDeviceOn( getDevice() ) && getDevice().getIsOnline() == 1 ) {
			startAnimation();
		} else {
			stopAnimation();
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_fresh_air;
	}

	private void showModePicker( View anchor ) {
		// Opens only for a device that is online and switched on; otherwise a toast explains why
		// and no popup is shown.
		if ( getDevice().getIsOnline() != 1 ) {
			viewModel.showToast( getString( R.string.string_device_is_offline ) );
			return;
		}
		if ( !DeviceStatusHelper.isDeviceOn( getDevice() ) ) {
			viewModel.showToast( getString( R.string.string_plz_turn_device_on_first ) );
			return;
		}
		List<PopupHelper.PopupItem> items = new ArrayList<>();
		// Mode 0 marks the time-period item and 1 the manual item; the picked label is then
		// matched against the keys of getWorkModelStatus, and nothing is sent if no key equals it.
		items.add( new PopupHelper.PopupItem( getString( R.string.string_time_period_mode ), getDevice().getProductDevStatus( devIds.getWorkModeId() ) == 0 ) );
		items.add( new PopupHelper.PopupItem( getString( R.string.string_manual_mode ), getDevice().getProductDevStatus( devIds.getWorkModeId() ) == 1 ) );
		PopupHelper.createPopup( getContext(), items, anchor, true, R.drawable.middle_pop_2, item -> {
			for ( Map.Entry<String, Integer> entry : devIds.getWorkModelStatus().entrySet() ) {
				if ( entry.getKey().equals( item.label ) ) {
					checkAndControl( getDevice(), devIds.getWorkModeId(), entry.getValue() );
					break;
				}
			}
		} );
	}

	/**
	 * Builds one item per wind-speed map entry in the map's iteration order, marking selected the
	 * entry whose value equals the current status under key.
	 */
	private void showStatusPicker( View anchor, int key, int icon, PopupHelper.PopupSelectListener<PopupHelper.PopupItem> listener ) {
		List<PopupHelper.PopupItem> items = new ArrayList<>();
		for ( Map.Entry<String, Integer> entry : devIds.getWindSpeedStatus().entrySet() ) {
			items.add( new PopupHelper.PopupItem( entry.getKey(), entry.getValue() == getDevice().getProductDevStatus( key ) ) );
		}
		PopupHelper.createPopup( getContext(), items, anchor, true, icon, listener );
	}

	private void startAnimation() {
		binding.iconImage.post( () -> {
			// The first call creates the rotation; later calls restart the attached animation only
			// if it has not started or has ended, so a running spin is left alone.
			if ( binding.iconImage.getAnimation() == null ) {
				DisplayUtil.startRotateAnimation( binding.iconImage, 1200 );
			} else {
				if ( !binding.iconImage.getAnimation().hasStarted() || binding.iconImage.getAnimation().hasEnded() ) {
					binding.iconImage.getAnimation().start();
				}
			}
		} );
	}

	private void stopAnimation() {
		// cancel and reset leave the animation attached to the view, which lets startAnimation
		// restart it instead of creating a new one.
		if ( binding.iconImage.getAnimation() != null ) {
			binding.iconImage.getAnimation().cancel();
			binding.iconImage.getAnimation().reset();
		}
	}

	@Override
	protected void updateBinding( Device device ) {
		super.updateBinding( device );
		// Updates that arrive while not resumed are ignored; onResume recomputes the animation
		// from the current status.
		if ( !isResumed() ) {
			return;
		}
		updateAnimation();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopAnimation();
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
		// The ids are also handed to the binding so the layout can read status through them.
		devIds = new NatherDevIds( getDevice().getDeviceType() );
		binding.setNatherDevIds( devIds );
		binding.nameText.setOnClickListener( view -> {
			checkAndControl( getDevice(), devIds.getSwitchId(), DeviceStatusHelper.isDeviceOn( getDevice() ) ? 0 : 1 );
		} );
		binding.iconImage.setOnClickListener( v -> {
			binding.nameText.performClick();
		} );
		binding.textThree.setOnClickListener( v -> {
			// Each picker sends the map value whose key equals the picked label; if no key
			// matches, nothing is sent.
			showStatusPicker( binding.textThree, devIds.getWindSpeedId(), R.drawable.left_pop_2, item -> {
				for ( Map.Entry<String, Integer> entry : devIds.getWindSpeedStatus().entrySet() ) {
					if ( item.label.equals( entry.getKey() ) ) {
						checkAndControl( getDevice(), devIds.getWindSpeedId(), entry.getValue() );
						break;
					}
				}
			} );
		} );
		binding.textTwo.setOnClickListener( v -> {
			showStatusPicker( binding.textTwo, devIds.getAirSupplyId(), R.drawable.left_pop_2, item -> {
				for ( Map.Entry<String, Integer> entry : devIds.getAirSupplyStatus().entrySet() ) {
					if ( item.label.equals( entry.getKey() ) ) {
						checkAndControl( getDevice(), devIds.getAirSupplyId(), entry.getValue() );
						break;
					}
				}
			} );
		} );
		binding.textFour.setOnClickListener( v -> {
			// Anchored on the clicked view itself, with the right-side popup background.
			showStatusPicker( v, devIds.getExhaustId(), R.drawable.right_pop_2, item -> {
				for ( Map.Entry<String, Integer> entry : devIds.getAirSupplyStatus().entrySet() ) {
					if ( item.label.equals( entry.getKey() ) ) {
						checkAndControl( getDevice(), devIds.getExhaustId(), entry.getValue() );
						break;
					}
				}
			} );
		} );
		binding.textOne.setOnClickListener( v -> {
			showModePicker( v );
		} );
		// A switch toggles before its click listener runs, so the new checked state is what gets
		// sent, as 1 or 0.
		binding.buttonLockSwitch.setOnClickListener( view -> {
			// 童锁
			checkAndControl( getDevice(), devIds.getButtonLockerId(), binding.buttonLockSwitch.isChecked() ? 1 : 0 );
		} );
	}
}
