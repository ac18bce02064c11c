/*
 * Writes the label of a PopupItem into textView using two dirty bits: 0x1 from setItem and 0x2
 * from invalidateAll. Both methods mark their bit under the object lock and then call
 * requestRebind. executeBindings later reads and clears the bits under the same lock and rewrites
 * the text when either bit is present. The view passed up as view is the bottom line, and it is
 * never written here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

/**
 * Shows the label of a PopupItem (variable id 13) in textView.
 */
public class PopupItem3BindingImpl extends PopupItem3Binding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Root of the row from slot 0, kept so its binding tag can be cleared.
	 */
	private final ConstraintLayout container;

	static {
		// bottomLine has no binding expression, so it is found by id and not by tag and lands at
		// index 2.
		sViewsWithIds.put(R.id.bottomLine, 2);
	}

	/**
	 * All ones until the constructor's invalidateAll replaces it with 0x2.
	 */
	private long dirtyFlags = -1L;
	public PopupItem3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Three views: the container at 0, the text at 1 and bottomLine at 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,sIncludes, sViewsWithIds));
	}
	private PopupItem3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 is passed as view and slot 1 as textView, in the superclass parameter order.
		super(bindingComponent, root, 0
				, (View) bindings[2]
				, (TextView) bindings[1]
		);
		container = (ConstraintLayout) bindings[0];
		container.setTag(null);
		textView.setTag(null);
		setRootTag(root);
		// The full-rebind bit ensures the name is written on the first pass even with no item set.
		invalidateAll();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		{
			if (13 == variableId) {
				// A non-PopupItem value for id 13 throws ClassCastException here.
				setItem((PopupHelper.PopupItem) variable);
			}
			else {
				variableSet = false;
			}
		}
		return variableSet;
	}

	public void setItem(PopupHelper.PopupItem item) {
		this.mModel = item;
		synchronized(this) {
			// Set under the lock shared with executeBindings so a concurrent rebind does not lose
			// the change.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// This local copy shadows the field of the same name; this.dirtyFlags is the shared field.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		PopupHelper.PopupItem item = this.mModel;

		java.lang.String itemName = null;



		// The 0x3 mask admits the item bit and the full-rebind bit; for example, an item with
		// label "Living room" sets the text to Living room.
		if ((dirtyFlags & 0x3L) != 0) {


				// A null item gives a null name, so the text is cleared instead of the bind
				// throwing.
				itemName = item == null ? null : item.label;


		}

		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemName);

		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Returns under the lock, so a bit that setItem set on another thread is seen.
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Overwrites instead of OR-ing, since 0x2 alone passes every check in executeBindings.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	/**
	 * Returns false because no observable field is registered.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
