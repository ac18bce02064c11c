/*
 * Keeps three check boxes and a label in step with four observable fields of a PlayerUiState.
 * setViewModel and the field callbacks only raise bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, reads and re-registers only the fields whose own
 * bit or the view model bit is set, and writes the results to the views. The second check box also
 * writes its state back into isMuted through an inverse listener, which the first full pass
 * attaches.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Binds the full-screen check layout: a status-driven check box, a visibility-driven check box
 * with fading alpha, a mute check box written back two ways, and a definition label.
 */
public class IncludeCameraControlBindingImpl extends IncludeCameraControlBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	/**
	 * Only slot 4 is listed here; slots 1 to 3 are filled by mapBindings without an entry in this
	 * table.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// The full-screen view is index 4 of the mapped bindings and is handed to the superclass
		// without a bound expression.
		VIEWS_WITH_IDS.put(R.id.fullScreen, 4);
	}

	/**
	 * Slot 0 of the mapped array, kept here rather than in the superclass.
	 */
	private final ConstraintLayout rootLayout;

	// Writes the state of the second check box back into the view model.
	private InverseBindingListener secondCheckListener = new InverseBindingListener() {

		// With no view model or a null isMuted, the checked state is dropped. Otherwise, writing
		// isMuted can mark bit 4 through onLoadingChanged, and the pass that follows sets the box
		// to the state it already shows.
		@Override
		public void onChange() {

			boolean isChecked = secondCheck.isChecked();

			PlayerUiState viewModel = IncludeCameraControlBindingImpl.this.viewModel;
			if (viewModel != null) {

				ObservableField<Boolean> isMuted = viewModel.isMuted;
				if (isMuted != null) {

					isMuted.set(isChecked);
				}
			}
		}
	};

	/**
	 * Every bit starts set so the first executeBindings pass refreshes every view; bit 1 is
	 * status, 2 visible, 4 secondChecked, 8 definition, 16 the view model, 32 the one-time full
	 * refresh.
	 */
	private long dirtyFlags = -1L;

	/**
	 * Five slots: the root at 0 and the four controls at 1 to 4.
	 */
	public IncludeCameraControlBindingImpl(DataBindingComponent bindingComponent, View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {

		// The flags are copied and cleared under the lock so a change arriving during the pass
		// marks a fresh rebind instead of being lost.
		long j;
		synchronized (this) {
			j = dirtyFlags;
			dirtyFlags = 0L;
		}
		// The view model is read once, so every section below uses the same instance even if
		// setViewModel runs meanwhile.
		PlayerUiState viewModel = this.viewModel;
		// The defaults never reach a view, because each value is written to a view only under the
		// same mask that computed it.
		int progress = 0;
		boolean wifiSignal = false;
		boolean z = false;
		float alpha = 0.0F;
		String playerDefinitionMixed = null;
		boolean enabled = false;
		boolean isPlaying = false;
		// 63 is the union of bits 1 to 32, so nothing is read when no tracked input changed.
		if ((j & 63) != 0) {
			// 49 combines status 1, view model 16 and full refresh 32; the masks 50, 52 and 56
			// below follow the same pattern with bits 2, 4 and 8.
			if ((j & 49) != 0) {

				ObservableField<Integer> status = viewModel != null ? viewModel.progress : null;
				// Registering slot 0 makes a later status change call onStatusChanged; passing
				// null drops the old listener when the view model is gone.
				updateRegistration(0, status);

				// A null view model or null status unboxes to 0, which leaves the third box
				// unchecked.
				progress = safeUnbox(status != null ? status.get() : null);
				isPlaying = progress == 2;
				if ((j & 49) != 0) {
					if (isPlaying) {
						j |= 512L;
					}
					else {
						j |= 256L;
					}
				}
			}
			if ((j & 50) != 0) {

				ObservableField<Boolean> visible = viewModel != null ? viewModel.showTitle : null;
				updateRegistration(1, visible);

				enabled = safeUnbox(visible != null ? visible.get() : null);
				if ((j & 50) != 0) {

					if (enabled) {
						j |= 128L;
					}
					else {
						j |= 64L;
					}
				}
				// A disabled third box is drawn at 20% opacity, for example visible false gives
				// alpha 0.2.
				alpha = enabled ? 1.0F : 0.2F;
			}
			if ((j & 52) != 0) {

				// The value read here is isMuted, the field the second check box writes back to.
				ObservableField<Boolean> quality = viewModel != null ? viewModel.isMuted : null;
				updateRegistration(2, quality);

				wifiSignal = safeUnbox(quality != null ? quality.get() : null);
			}
			if ((j & 56) != 0) {

				ObservableField<String> definition = viewModel != null ? viewModel.definitionText : null;
				updateRegistration(3, definition);

				// A null view model or null text leaves the label text null.
				playerDefinitionMixed = definition != null ? definition.get() : null;
			}
		}
		long mj = j & 49;
		if (mj != 0) {

			// Checked for status 2, otherwise only for status 1.
			z = isPlaying;
			if (!isPlaying) {
				// Bit 256 is always set here when isPlaying is false, so this reduces to status 1;
				// status 0, 3 or any other value leaves the box unchecked.
				z = (j & 256) != 0 && progress == 1;
			}
		}

		if ((j & 52) != 0) {
			CompoundButtonBindingAdapter.setChecked(secondCheck, wifiSignal);
		}
		// The write-back listener is attached only on the full refresh, because bit 32 is set only
		// by invalidateAll.
		if ((j & 32) != 0) {
			// No plain change listener is passed, only the inverse listener that copies the state
			// into isMuted.
			CompoundButtonBindingAdapter.setListeners(secondCheck, null, secondCheckListener);
		}
		if ((j & 50) != 0) {
			// setAlpha exists only from API 11, so on older builds only the enabled state changes.
			if (getBuildSdkInt() >= 11) {
				thirdCheck.setAlpha(alpha);
			}
			thirdCheck.setEnabled(enabled);
		}
		if (mj != 0) {
			CompoundButtonBindingAdapter.setChecked(thirdCheck, z);
		}

		if ((j & 56) != 0) {
			TextViewBindingAdapter.setText(label, playerDefinitionMixed);
		}
	}

	@Override
	public boolean hasPendingBindings() {

		synchronized (this) {
			// Any leftover bit, including the initial all-ones value, means a rebind is still
			// owed.
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// Only bit 32 is set, but a full refresh is still performed because the superclass
			// readout of 63 covers every input section through it.
			dirtyFlags = 32;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// 15 is the view model variable id; any other id is reported as not handled so the caller
		// can try elsewhere.
		if (15 == variableId) {
			setViewModel((PlayerUiState) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(PlayerUiState viewModel) {

		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 16 is in all four masks 49, 50, 52 and 56, so the next pass re-reads every field
			// and moves each registration to the new model's fields, or drops it for null.
			dirtyFlags |= 16L;
		}
		// The superclass rebind is requested after the bit is set so the scheduled pass sees the
		// new view model.
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	/**
	 * A localFieldCount of 4 provides the slots 0 to 3 used by updateRegistration in
	 * executeBindings.
	 */
	private IncludeCameraControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// The superclass receives the views in its own parameter order, which differs from the
		// binding array order.
		super(bindingComponent, root, 4, (CheckBox) bindings[4], (CheckBox) bindings[2], (CheckBox) bindings[1], (TextView) bindings[3]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		// Tags of slots 0 to 3 are cleared; firstCheck, placed through R.id.fullScreen, is left as
		// it is.
		secondCheck.setTag(null);

		thirdCheck.setTag(null);
		label.setTag(null);
		setRootTag(root);
		// Forces the first pass to populate every view before the layout is shown.
		invalidateAll();
	}

	/**
	 * Called for slot 2, the isMuted field; it marks bit 4 so only the second check box is
	 * rebound.
	 */
	private boolean onLoadingChanged(ObservableField<Boolean> observable, int fieldId) {

		// Only field id 0, a change of the whole value, dirties the binding; other property ids
		// are ignored.
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 4L;
		}
		return true;
	}

	/**
	 * A true result lets the base class schedule a rebind; false ignores the change.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

		// Slot numbers match the updateRegistration calls in executeBindings; a mismatch would set
		// the wrong dirty bit.
		switch (localFieldId) {
			case 0:
				return onStatusChanged((ObservableField<Integer>) observable, fieldId);
			case 1:
				return onShowTitleChanged((ObservableField<Boolean>) observable, fieldId);
			case 2:
				return onLoadingChanged((ObservableField<Boolean>) observable, fieldId);
			case 3:
				return onTextChanged((ObservableField<String>) observable, fieldId);
		}
		// Any other slot number is ignored.
		return false;
	}

	/**
	 * Slot 1, showTitle: bit 2 reruns the alpha and enabled section for thirdCheck.
	 */
	private boolean onShowTitleChanged(ObservableField<Boolean> observable, int fieldId) {

		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		return true;
	}

	/**
	 * Slot 0, progress: bit 1 reruns the checked-state section for thirdCheck.
	 */
	private boolean onStatusChanged(ObservableField<Integer> observable, int fieldId) {

		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		return true;
	}

	/**
	 * Slot 3, definitionText: bit 8 reruns only the label section.
	 */
	private boolean onTextChanged(ObservableField<String> observable, int fieldId) {

		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 8L;
		}
		return true;
	}
}
