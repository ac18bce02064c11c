/*
 * Binds one scene to a list row with an icon, an on/off switch and two text views. setScenes or
 * setVariable stores the scene and sets bit 1 of the dirty flags, and invalidateAll sets bit 2.
 * After a rebind request, executeBindings clears the flags under the lock and pushes the scene's
 * image URL, use state and name into the views. Bold styling is tied to bit 2 alone, so it is
 * applied on a full invalidate and not on a plain scene change.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class SceneSwitchItemBinding extends ItemSceneLinearYellowBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Only the outer container is listed. The private constructor reads slot 0 as the root and
		// slots 1 to 4 as the icon, the switch and the two text views.
		VIEWS_WITH_IDS.put(R.id.cly_scenes, 5);
	}

	private final ConstraintLayout rootLayout;

	private long dirtyFlags = -1L;

	public SceneSwitchItemBinding(DataBindingComponent bindingComponent, View root) {

		// 6 is the array size, one more than the highest slot, 5.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {

		long j;
		synchronized (this) {
			j = dirtyFlags;
			dirtyFlags = 0L;
		}

		Scenes scenes = this.scenes;
		int state;

		long j2;

		boolean switchChecked = false;

		String str = null;
		String str4 = null;
		// A new scene (bit 1) or a full invalidate (bit 2) refreshes the image, the switch and the
		// subtitle.
		j2 = j & 3;
		if (j2 != 0) {

			boolean sceneEnabled;
			state = 0;

			sceneEnabled = false;
			if (scenes != null) {

				state = scenes.getIsUse();
				str = scenes.getLinkageImageUrl();
				str4 = scenes.getLinkageName();
			}

			// The switch is on only when getIsUse returns exactly 1. A null scene keeps state 0,
			// so the switch shows off and the URL and subtitle stay null.
			sceneEnabled = state == 1;

			switchChecked = sceneEnabled;
		}

		if (j2 != 0) {
			ViewBindingAdapters.loadImageFromUrl(icon, str, false, AppCompatResources.getDrawable(icon.getContext(), R.drawable.scence_default_automatic));
			CompoundButtonBindingAdapter.setChecked(enableSwitch, switchChecked);
			TextViewBindingAdapter.setText(subtitleText, str4);
		}
		// After setScenes alone the flags are 1, and 1 & 2 = 0, so bold is not reapplied. After
		// invalidateAll they are 2, and both texts are set bold.
		if ((j & 2) != 0) {
			ViewBindingAdapters.setBold(titleText, true);
			ViewBindingAdapters.setBold(subtitleText, true);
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
		if (75 == variableId) {
			setScenes((Scenes) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setScenes(Scenes scenes) {

		this.scenes = scenes;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(75);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// Returns false for every field, since no observable fields are registered.
		return false;
	}

	private SceneSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		super(bindingComponent, root, 0, (ImageView) bindings[1], (SwitchCompat) bindings[4], (ConstraintLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
		icon.setTag(null);
		enableSwitch.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		titleText.setTag(null);
		subtitleText.setTag(null);
		setRootTag(root);
		// Runs the first pass with flags 2, which sets both texts bold and binds whatever scene is
		// currently held.
		invalidateAll();
	}
}
