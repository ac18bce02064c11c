/*
 * Binds a Scenes model to a shadowed card. setScenes, called directly or via setVariable with id
 * 76, stores the model, sets the 1 bit and asks for a rebind, while invalidateAll sets the 2 bit.
 * executeBindings snapshots and clears the flags, reads the home image URL and the linkage name,
 * and pushes them to the image and text views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.ui.view.boxshadow.BoxShadowLayout;

/**
 * Binds a scene card showing the scene's home image and its linkage name.
 */
public class ItemIndexScenesBindingImpl extends ItemIndexScenesBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

	/**
	 * With both maps null, the three views are found only by their layout tags.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS = null;

	private final BoxShadowLayout rootLayout;

	private final ImageView sceneImage;

	private final TextView sceneName;

	/**
	 * All bits stay set until the constructor's invalidateAll replaces them with 2.
	 */
	private long dirtyFlags = -1L;

	public ItemIndexScenesBindingImpl(DataBindingComponent bindingComponent, View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
	}

	@Override
	protected void executeBindings() {

		long j;
		synchronized (this) {
			j = dirtyFlags;
			dirtyFlags = 0L;
		}

		// Read after the flags are taken; a later setScenes sets the 1 bit again for the next
		// pass.
		Scenes scenes = this.scenes;

		String str2 = null;
		String str = null;
		// Bit 1 is the scenes variable, bit 2 the full refresh from invalidateAll.
		long j2 = j & 3;
		if (j2 != 0) {
			if (scenes != null) {

				// This uses getHomeImageUrl, unlike ItemIndexScenes2BindingImpl, which loads the
				// linkage image URL.
				str2 = scenes.getHomeImageUrl();
				str = scenes.getLinkageName();
			}
		}

		if (j2 != 0) {
			// With no scene or no image URL the loader gets null and the default home-scene
			// drawable is available as placeholder.
			ViewBindingAdapters.loadImageFromUrl(sceneImage, str2, false, AppCompatResources.getDrawable(sceneImage.getContext(), R.drawable.scence_default_shouye));
			TextViewBindingAdapter.setText(sceneName, str);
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
			// Assigning drops a pending 1 bit, which the full pass covers.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// 76 is the scenes variable id for this layout.
		if (76 == variableId) {
			// Null is accepted; a value of another type throws ClassCastException here.
			setScenes((Scenes) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setScenes(Scenes scenes) {

		// Stored before the flag is set under the lock, so a pass that sees the 1 bit also sees
		// this model.
		this.scenes = scenes;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(76);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	private ItemIndexScenesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// These views are owned by this class, not the superclass, so they are cast and untagged
		// here.
		super(bindingComponent, root, 0);
		// Slot 0 is the root, slot 1 the image and slot 2 the name text.
		rootLayout = (BoxShadowLayout) bindings[0];
		rootLayout.setTag(null);
		sceneImage = (ImageView) bindings[1];
		sceneImage.setTag(null);
		sceneName = (TextView) bindings[2];
		sceneName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
