/*
 * Declares one CurtainItem's view group: a FrameLayout container, a SeekBar and separate texts for
 * the minimum, maximum and current value. The constructor stores each view once, after the base
 * setup. Only subclasses can read or set the item in state.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;

/**
 * Holds a SeekBar with min, max and value labels for one CurtainItem. There is no setter here, so
 * the state field is set only by a subclass.
 */
public abstract class IncludeCurtainResultBinding extends ViewDataBinding {
	public final FrameLayout container;
	public final SeekBar seekBar;
	public final TextView minText;
	public final TextView maxText;
	public final TextView valueText;
	/**
	 * This is null until a subclass assigns it.
	 */
	protected DoubleCurtainResult.CurtainItem state;

	/**
	 * The three TextViews are positional; swapping min and max compiles but mislabels the range.
	 */
	protected IncludeCurtainResultBinding(Object bindingComponent, View root, int localFieldCount
	  , FrameLayout container
	  , SeekBar seekBar
	  , TextView minText
	  , TextView maxText
	  , TextView valueText
	) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.seekBar = seekBar;
		this.minText = minText;
		this.maxText = maxText;
		this.valueText = valueText;
	}
}
