/*
 * Concrete binding that turns one nullable Boolean into three view states. setFlag stores the
 * value, sets bit 0x1, notifies id 13 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings copies and clears the bits under the lock and unboxes the flag. It computes the
 * frame and spacer visibilities and the text background, and applies them only when bit 0x1 or 0x2
 * was set.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binds one Boolean flag (id 13). When it is true the frame is GONE, the spacer is VISIBLE and the
 * text uses the top-rounded background. When it is false or null each of these is inverted.
 */
public class ItemStatisfyConditionBindingImpl extends ItemStatisfyConditionBinding {
	/**
	 * Both are null because there are no included layouts and no id-only views, so every mapped
	 * view comes from a binding tag.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * container and spacer are private because they are bound here but are not fields of the base
	 * class.
	 */
	private final ConstraintLayout container;
	private final View spacer;

	/**
	 * Starting at -1 keeps hasPendingBindings true until the first executeBindings clears every
	 * bit.
	 */
	private long dirtyFlags = -1L;
	public ItemStatisfyConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four tagged views: index 0 is the container, 1 the text, 2 the frame and 3 the spacer.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,sIncludes, sViewsWithIds));
	}
	private ItemStatisfyConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (FrameLayout) bindings[2]
				, (TextView) bindings[1]
		);
		// The frame's tag is cleared as soon as the base constructor has stored the view.
		frameLayout.setTag(null);

		container = (ConstraintLayout) bindings[0];
		container.setTag(null);
		spacer = (View) bindings[3];
		spacer.setTag(null);
		textView.setTag(null);
		setRootTag(root);
		// Starts with the full-rebind bit so the first pass applies visibility and background.
		invalidateAll();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		{
			if (13 == variableId) {
				// A null value is accepted here; executeBindings treats it as false.
				setFlag((java.lang.Boolean) variable);
			}
			else {
				variableSet = false;
			}
		}
		return variableSet;
	}

	@Override
	public void setFlag(java.lang.Boolean flag) {
		this.mFlag = flag;
		synchronized(this) {
			// Bit 0x1 marks a changed flag. It is set under the lock that executeBindings uses to
			// take and clear the bits.
			dirtyFlags |= 0x1L;
		}
		// Observers of id 13 are told of the change before a rebind is requested.
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking a copy and zeroing the field in one locked step means a setFlag during this pass
		// keeps its bit for the next pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean flag = this.mFlag;
		int flagViewGONEVISIBLE = 0;
		Drawable textViewDrawable = null;
		int spacerViewVISIBLEGONE = 0;

		if ((dirtyFlags & 0x3L) != 0) {
				// a null flag counts as false
				boolean safeFlag = ViewDataBinding.safeUnbox(flag);

				// Bits 0x4 through 0x80 record which branch was taken. They are set only on the
				// local copy and are never checked afterwards in this method.
				if((dirtyFlags & 0x3L) != 0) {
					if(safeFlag) {
							dirtyFlags |= 0x8L;
							dirtyFlags |= 0x20L;
					}
					else {
							dirtyFlags |= 0x4L;
							dirtyFlags |= 0x10L;
					}
				}


					// Bits 0x40 and 0x80 record the background branch on the local copy in the
					// same way.
					if(safeFlag) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}

				// For example, flag true gives frame GONE and spacer VISIBLE, and flag false gives
				// frame VISIBLE and spacer GONE, so exactly one of the two is shown.
				flagViewGONEVISIBLE = safeFlag ? View.GONE : View.VISIBLE;
				spacerViewVISIBLEGONE = safeFlag ? View.VISIBLE : View.GONE;

					// Only true picks the top-rounded shape; false and null both pick the fully
					// rounded one.
					if(safeFlag) {

							// Drawables come from the text view's own context so theme-dependent
							// resources resolve against that view.
							textViewDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textView.getContext(), R.drawable.shape_bg_corner_8dp_top_color_white);

					}
					else {

							textViewDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textView.getContext(), R.drawable.shape_bg_corner_8dp_color_white);

					}


		}

		// The locals keep their defaults unless the block above ran, so they are only applied
		// under the same 0x3 mask.
		if ((dirtyFlags & 0x3L) != 0) {

			this.frameLayout.setVisibility(flagViewGONEVISIBLE);

			this.spacer.setVisibility(spacerViewVISIBLEGONE);

			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, textViewDrawable);

		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Returning inside the lock reads the flags consistently with the writers, which hold
			// the same lock.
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
		// No observable fields are registered, so field changes never mark this binding dirty.
		return false;
	}

}
