/*
 * Controls a four-part curtain with left and right sides, each having an inside and an outside
 * layer. A checked flag on the binding picks which layer the two sliders drive: false targets the
 * outside positions with the curtain track, true the inside positions with the gauze track. The
 * two radio views set that flag and swap both track drawables, keeping their bounds. Three layouts
 * send gauze and drapery to 0, to 100, or send two successive values to the all-motors status.
 */
package com.ut.smarthome.v3.ui.device;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.binding.DeviceCurtainFourBinding;
import com.ut.smarthome.v3.common.ui.SimpleSeekBarListener;

public class FourCurtainFragment extends BaseDeviceFragment {
	public FourCurtainFragment() {
		// The no-argument constructor leaves isOpen holding null, while the device constructor
		// sets it to false.
		isOpen = new ObservableField<>();
	}

	public FourCurtainFragment( Device device ) {
		super( device );
		isOpen = new ObservableField<>();
		isOpen.set( false );
	}

	private DeviceCurtainFourBinding binding;

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_curtain_four;
	}

	@Override
	protected void updateBinding( Device device ) {
		super.updateBinding( device );
	}

	@Override
	protected void onContentAttached( View contentView ) {
		super.onContentAttached( contentView );
		binding = DataBindingUtil.bind( contentView );
		binding.setDevice( getDevice() );
		// Starts unchecked, so the sliders drive the outside targets until secondRadio is tapped.
		binding.setChecked( false );
		bindListeners();
		initExtra();
	}

	private void initExtra() {
	}

	public ObservableField<Boolean> isOpen;

	private void bindListeners() {
		binding.seekBar.setOnSeekBarChangeListener( new SimpleSeekBarListener() {
			@Override
			public void onStopTrackingTouch( SeekBar seekBar ) {
				super.onStopTrackingTouch( seekBar );
				int val = seekBar.getProgress();
				// The flag is read at release time, so the target is whichever layer is selected
				// when the finger lifts.
				if ( binding.getChecked() ) {
					checkAndControl( getDevice(), CurtainDevIds.getLeftTargetInsidePositionId(), val );
				} else {
					checkAndControl( getDevice(), CurtainDevIds.getLeftTargetOutsidePositionId(), val );
				}
			}
		} );
		binding.seekBar2.setOnSeekBarChangeListener( new SimpleSeekBarListener() {
			@Override
			public void onStopTrackingTouch( SeekBar seekBar ) {
				super.onStopTrackingTouch( seekBar );
				int val = seekBar.getProgress();
				if ( binding.getChecked() ) {
					checkAndControl( getDevice(), CurtainDevIds.getRightTargetInsidePositionId(), val );
				} else {
					checkAndControl( getDevice(), CurtainDevIds.getRightTargetOutsidePositionId(), val );
				}
			}
		} );
		// rightLayout sends gauze and drapery both to 0 and bottomLayout both to 100, one command
		// per layer.
		binding.rightLayout.setOnClickListener( view -> {
			checkAndControl( getDevice(), CurtainDevIds.getGauzePositionId(), 0 );
			checkAndControl( getDevice(), CurtainDevIds.getDraperyPositionId(), 0 );
		} );
		binding.bottomLayout.setOnClickListener( view -> {
			checkAndControl( getDevice(), CurtainDevIds.getGauzePositionId(), 100 );
			checkAndControl( getDevice(), CurtainDevIds.getDraperyPositionId(), 100 );
		} );
		binding.extraLayout.setOnClickListener( view -> {
			// Two values go to the same all-motors status in a row, 2 then 5, in that order.
			checkAndControl( getDevice(), CurtainDevIds.getAllMotorsId(), 2 );
			checkAndControl( getDevice(), CurtainDevIds.getAllMotorsId(), 5 );
		} );
		binding.modeRadio.setOnClickListener( view -> {
			binding.setChecked( false );
			Drawable drawable = getResources().getDrawable( R.drawable.curtain_progress );
			// Bounds are taken before the swap and reapplied after so the new track keeps the old
			// track's size.
			Rect bounds = binding.seekBar.getProgressDrawable().getBounds();
			binding.seekBar.setProgressDrawable( drawable );
			binding.seekBar.getProgressDrawable().setBounds( bounds );

			// A second drawable is loaded for the other bar, so each bar gets its own Drawable
			// object.
			drawable = getResources().getDrawable( R.drawable.curtain_progress );
			bounds = binding.seekBar2.getProgressDrawable().getBounds();
			binding.seekBar2.setProgressDrawable( drawable );
			binding.seekBar2.getProgressDrawable().setBounds( bounds );
		} );
		binding.secondRadio.setOnClickListener( view -> {
			binding.setChecked( true );
			Drawable drawable = getResources().getDrawable( R.drawable.gauze_progress );
			Rect bounds = binding.seekBar.getProgressDrawable().getBounds();
			binding.seekBar.setProgressDrawable( drawable );
			binding.seekBar.getProgressDrawable().setBounds( bounds );
			drawable = getResources().getDrawable( R.drawable.gauze_progress );
			bounds = binding.seekBar2.getProgressDrawable().getBounds();
			binding.seekBar2.setProgressDrawable( drawable );
			binding.seekBar2.getProgressDrawable().setBounds( bounds );
		} );
	}
}
