/*
 * Binds one title string into a TextView inside a ConstraintLayout root. setTitle stores the text,
 * sets a dirty bit under the object lock and requests a rebind. executeBindings then takes and
 * clears the bits under that same lock and pushes the text only if some bit was set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one String variable (id 13) to titleView. Dirty bit 0x1 marks a changed title and 0x2
 * marks a full rebind; either one redraws the mText.
 */
public class TextItemBindingImpl extends TitleTextBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final ConstraintLayout container;

	private long dirtyFlags = -1L;
	public TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// The count 2 covers the root layout at index 0 and the TextView at index 1, which the
		// private constructor reads.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,sIncludes, sViewsWithIds));
	}
	private TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[1]
		);
		container = (ConstraintLayout) bindings[0];
		container.setTag(null);
		titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		{
			if (13 == variableId) {
				setTitle((java.lang.String) variable);
			}
			else {
				variableSet = false;
			}
		}
		return variableSet;
	}

	public void setTitle(String title) {
		this.mText = title;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing the flags in one locked step means a title set while binding
			// runs raises a new bit for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String title = this.mText;


		// After construction the flags are 0x2, and after setTitle they include 0x1. Either one
		// makes the mask nonzero, while 0 skips the update.
		if ((dirtyFlags & 0x3L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
