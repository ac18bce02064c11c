/*
 * Drives a background-music device screen: on attach it fills in default status values, binds the
 * layout, and wires the play, loop-mode, mute, previous/next, source and volume controls, each
 * sending a command through checkAndControl. A container view spins with an endless ObjectAnimator
 * while the play state reads 1, and clicks and later status pushes start, resume or pause it.
 * Status updates reach updateBinding and are applied half a second later, refreshing the volume
 * slider, the spin, the source label and the slider colour, which is the coloured track only for
 * audio source 2 and grey otherwise.
 */
package com.ut.smarthome.v3.ui.device;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BgMusicDevIds;
import com.ut.smarthome.v3.binding.DeviceBgmusicBinding;
import com.ut.smarthome.v3.common.ui.SimpleSeekBarListener;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class BgMusicFragment extends BaseDeviceFragment {
	public BgMusicFragment() {
	}

	public BgMusicFragment( Device device ) {
		super( device );
	}

	/**
	 * Set in onContentAttached; the animator, every listener, the picker and the delayed refresh
	 * dereference it, so none of them may run before the content is attached.
	 */
	private DeviceBgmusicBinding binding;
	/**
	 * Created once in initRotateAnimator; setRotating assumes it already exists.
	 */
	private ObjectAnimator rotateAnimator;

	private void initRotateAnimator() {
		// With only an end value of 360 given, the animator takes the container's current rotation
		// as the start, giving one full turn every 2000 ms.
		rotateAnimator = ObjectAnimator.ofFloat( binding.mContainer, "rotation", 360.f ).setDuration( 2000 );
		rotateAnimator.setRepeatCount( ObjectAnimator.INFINITE );
		// A null interpolator gives linear timing, so each repeated turn joins the next without
		// slowing at the lap.
		rotateAnimator.setInterpolator( null );
		// Auto-cancel stops any other ObjectAnimator on the same target and property when this one
		// starts.
		rotateAnimator.setAutoCancel( true );
		//判断当前的播放状态
		boolean isPlaying = getDevice().getProductDevStatus( BgMusicDevIds.getPlayStateId() ) == 1;
		// Only a device already reporting play state 1 spins at attach; otherwise the animator
		// waits for setRotating.
		if ( isPlaying ) {
			rotateAnimator.start();
		}
	}

	/**
	 * Pausing and resuming keeps the current angle instead of jumping back; an animator that was
	 * never started, or was ended or cancelled, reports not started and is started afresh.
	 */
	private void setRotating( boolean start ) {
		if ( start ) {
			if ( rotateAnimator.isStarted() ) {
				rotateAnimator.resume();
			} else {
				rotateAnimator.start();
			}
		} else {
			rotateAnimator.pause();
		}
	}

	/**
	 * Any source value other than 1, 2 or 3 leaves the label text unchanged.
	 */
	private void updateSourceText() {
		switch ( getDevice().getProductDevStatus( BgMusicDevIds.getAudSourceId() ) ) {
			case 1:
				//蓝牙
				binding.textOne.setText( SmartHomeApp.getInstance().getString( R.string.ble_audio_source ) );
				break;
			case 2:
				//本地
				binding.textOne.setText( SmartHomeApp.getInstance().getString( R.string.local_audio_source ) );
				break;
			case 3:
				//外部
				binding.textOne.setText( SmartHomeApp.getInstance().getString( R.string.external_audio_source ) );
				break;
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.device_bgmusic;
	}

	@Override
	protected void onContentAttached( View contentView ) {
		super.onContentAttached( contentView );
		// Defaults are written into the device status before the binding reads them: a
		// non-positive source becomes 2 and a non-positive loop mode becomes 2, while volume is
		// replaced by 0 only when it is exactly -1.
		if ( getDevice().getProductDevStatus( BgMusicDevIds.getAudSourceId() ) <= 0 )
			getDevice().addProdDevStatus( BgMusicDevIds.getAudSourceId(), 2 );
		if ( getDevice().getProductDevStatus( BgMusicDevIds.getVolumeLevelId() ) == -1 )
			getDevice().addProdDevStatus( BgMusicDevIds.getVolumeLevelId(), 0 );
		if ( getDevice().getProductDevStatus( BgMusicDevIds.getLoopModeId() ) <= 0 ) {
			getDevice().addProdDevStatus( BgMusicDevIds.getLoopModeId(), 2 );
		}
		// Binding must exist before initRotateAnimator, which targets binding.mContainer.
		binding = DataBindingUtil.bind( contentView );
		initRotateAnimator();
		binding.playButton.setOnClickListener( v -> {
			// Toggles from the last reported state: anything other than 1 counts as stopped, so it
			// sends 1 to play and otherwise 2, and the spin changes at once without waiting for a
			// status update.
			boolean start = getDevice().getProductDevStatus( BgMusicDevIds.getPlayStateId() ) != 1;
			checkAndControl( getDevice(), BgMusicDevIds.getPlayStateId(), start ? 1 : 2 );
			setRotating( start );
		} );
		// 循环方式
		binding.buttonOne.setOnClickListener( v -> {
			// Loop mode cycles 1 to 2 to 3, then to 4 only on device types 81 and 80 and back to 1
			// otherwise; any other value, including 4, goes to 1. Example: on type 80, 3 becomes 4
			// and the next click turns 4 into 1.
			int val = getDevice().getProductDevStatus( BgMusicDevIds.getLoopModeId() );
			int newVal = 1;
			if ( val == 1 ) {
				newVal = 2;
			} else if ( val == 2 ) {
				newVal = 3;
			} else if ( val == 3 ) {
				if ( getDevice().getDeviceType() == 81 || getDevice().getDeviceType() == 80 ) {
					newVal = 4;
				} else {
					newVal = 1;
				}
			}
			checkAndControl( getDevice(), BgMusicDevIds.getLoopModeId(), newVal );
		} );
		// 静音
		binding.muteButton.setOnClickListener( v -> {
			// Any mute value other than 1 counts as unmuted, so the click sends 1; a value of 1
			// sends 0.
			checkAndControl( getDevice(), BgMusicDevIds.getMuteId(), getDevice().getProductDevStatus( BgMusicDevIds.getMuteId() ) == 1 ? 0 : 1 );
		} );
		// 上一首
		binding.buttonTwo.setOnClickListener( v -> {
			// Previous and next share one select-song status, taking 0 for previous and 1 for
			// next.
			checkAndControl( getDevice(), BgMusicDevIds.getSelectSongId(), 0 );
		} );
		// 下一首
		binding.nextButton.setOnClickListener( v -> {
			checkAndControl( getDevice(), BgMusicDevIds.getSelectSongId(), 1 );
		} );
		// audio source
		binding.textOne.setOnClickListener( v -> {
			showSourcePicker();
		} );
		// volume
		binding.volumeSeek.setOnSeekBarChangeListener( new SimpleSeekBarListener() {
			@Override
			public void onStopTrackingTouch( SeekBar seekBar ) {
				// Volume is sent only when the finger lifts, using the final progress, so a drag
				// sends one command rather than one per step.
				checkAndControl( getDevice(), BgMusicDevIds.getVolumeLevelId(), seekBar.getProgress() );
			}
		} );
		updateSourceText();
		// Bounds are saved before the progress drawable is replaced and reapplied after, so the
		// new track draws at the size the old one had.
		Rect bounds = binding.volumeSeek.getProgressDrawable().getBounds();
		if ( 2 == getDevice().getProductDevStatus( BgMusicDevIds.getAudSourceId() ) ) {
			binding.volumeSeek.setProgressDrawable( getResources().getDrawable( R.drawable.bgmusic_progress ) );
		} else {
			binding.volumeSeek.setProgressDrawable( getResources().getDrawable( R.drawable.bgmusic_progress_grey ) );
		}
		binding.volumeSeek.getProgressDrawable().setBounds( bounds );
	}

	@Override
	protected void updateBinding( Device device ) {
		super.updateBinding( device );
		// The refresh is posted with a 500 ms delay on the dispatcher's thread_main queue and
		// dropped if the fragment is no longer resumed when it runs.
		TaskDispatcher.getInstance( this ).postSelfTask( 500, "thread_main", () -> {
			if ( !isResumed() ) {
				return;
			}
			// Volume is read from the device passed in, while the play state and source below are
			// read through getDevice().
			binding.volumeSeek.setProgress( device.getProductDevStatus( BgMusicDevIds.getVolumeLevelId() ) );
			setRotating( getDevice().getProductDevStatus( BgMusicDevIds.getPlayStateId() ) == 1 );
			updateSourceText();
			Rect bounds = binding.volumeSeek.getProgressDrawable().getBounds();
			if ( 2 == getDevice().getProductDevStatus( BgMusicDevIds.getAudSourceId() ) ) {
				binding.volumeSeek.setProgressDrawable( getResources().getDrawable( R.drawable.bgmusic_progress ) );
			} else {
				binding.volumeSeek.setProgressDrawable( getResources().getDrawable( R.drawable.bgmusic_progress_grey ) );
			}
			binding.volumeSeek.getProgressDrawable().setBounds( bounds );
			LogUtil.errorFormat( "loop mode --> %d", device.getProductDevStatus( BgMusicDevIds.getLoopModeId() ) );
		} );
	}

	public void showSourcePicker() {
		// Each of the three items carries its source value 3, 2 or 1, and the one matching the
		// current source is marked selected.
		int source = getDevice().getProductDevStatus( BgMusicDevIds.getAudSourceId() );
		List<PopupHelper.PopupItem> list = new ArrayList<>();
		list.add( new PopupHelper.PopupItem( getString( R.string.external_audio_source ), source == 3, 3 ) );
		list.add( new PopupHelper.PopupItem( getString( R.string.local_audio_source ), source == 2, 2 ) );
		list.add( new PopupHelper.PopupItem( getString( R.string.ble_audio_source ), source == 1, 1 ) );
		PopupHelper.createPopup( getContext(), list, binding.textOne, true, R.drawable.middle_pop_2, item -> {
			// The label is set from the picked item at once rather than waiting for a status
			// update.
			binding.textOne.setText( item.label );
			checkAndControl( getDevice(), BgMusicDevIds.getAudSourceId(), (Integer) item.value );
			Rect bounds = binding.volumeSeek.getProgressDrawable().getBounds();
			if ( 2 == getDevice().getProductDevStatus( BgMusicDevIds.getAudSourceId() ) ) {
				binding.volumeSeek.setProgressDrawable( getResources().getDrawable( R.drawable.bgmusic_progress ) );
			} else {
				binding.volumeSeek.setProgressDrawable( getResources().getDrawable( R.drawable.bgmusic_progress_grey ) );
			}
			binding.volumeSeek.getProgressDrawable().setBounds( bounds );
		} );
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
