/*
 * Base binding for a condition settings screen. It keeps twenty-three views as public final
 * fields, plus a fragment reference that the subclass fills through setFragment. The constructor
 * only stores each view from the subclass's super call after the ViewDataBinding setup. Which
 * layout view lands in which field depends wholly on that call; for example, the subclass decides
 * which WheelPicker becomes hourPicker.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.smarthome.v3.ui.smart.MonitorConditionSettingFragment;

/**
 * Base for the monitor condition settings screen. It holds five wheel pickers, three row layouts
 * with labels and dividers, and a reference to the fragment.
 */
public abstract class FragmentMonitorConditionSettingBinding extends ViewDataBinding {
	/**
	 * Fields are declared in the same order as the constructor parameters, so each one can be
	 * checked against the subclass's argument list in sequence.
	 */
	public final Button saveButton;
	public final ConstraintLayout startLayout;
	public final ConstraintLayout endLayout;
	public final ConstraintLayout repeatLayout;
	public final WheelPicker hourPicker;
	public final WheelPicker minutePicker;
	public final WheelPicker weekPicker;
	public final WheelPicker dayPicker;
	public final WheelPicker monthPicker;
	public final TextView startText;
	public final TextView endText;
	public final TextView repeatText;
	public final TextView timeText;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView unitText;
	public final TextView valueText;
	public final TextView labelText;
	public final TextView hintText;
	/**
	 * The four plain View fields are the last four arguments; in the subclass they hold slots 4,
	 * 6, 13 and 20, and slot 4 is the view with id titleBar.
	 */
	public final View startDivider;
	public final View endDivider;
	public final View repeatDivider;
	public final View timeDivider;
	/**
	 * Protected so the subclass's setFragment can store it and its binding pass can read
	 * observable fields from it; it is null until set.
	 */
	protected MonitorConditionSettingFragment fragment;

	/**
	 * There are twenty-three positional views, many of them TextView, WheelPicker or View, so a
	 * reordering still compiles. The order must match the subclass's super call exactly.
	 */
	protected FragmentMonitorConditionSettingBinding(Object bindingComponent, View root, int localFieldCount
	  , Button saveButton
	  , ConstraintLayout startLayout
	  , ConstraintLayout endLayout
	  , ConstraintLayout repeatLayout
	  , WheelPicker hourPicker
	  , WheelPicker minutePicker
	  , WheelPicker weekPicker
	  , WheelPicker dayPicker
	  , WheelPicker monthPicker
	  , TextView startText
	  , TextView endText
	  , TextView repeatText
	  , TextView timeText
	  , TextView titleText
	  , TextView subtitleText
	  , TextView unitText
	  , TextView valueText
	  , TextView labelText
	  , TextView hintText
	  , View startDivider
	  , View endDivider
	  , View repeatDivider
	  , View timeDivider
	) {
		// Every argument is stored as passed, null included; nothing here checks or reorders the
		// views.
		super(bindingComponent, root, localFieldCount);
		this.saveButton = saveButton;
		this.startLayout = startLayout;
		this.endLayout = endLayout;
		this.repeatLayout = repeatLayout;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
		this.weekPicker = weekPicker;
		this.dayPicker = dayPicker;
		this.monthPicker = monthPicker;
		this.startText = startText;
		this.endText = endText;
		this.repeatText = repeatText;
		this.timeText = timeText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.unitText = unitText;
		this.valueText = valueText;
		this.labelText = labelText;
		this.hintText = hintText;
		this.startDivider = startDivider;
		this.endDivider = endDivider;
		this.repeatDivider = repeatDivider;
		this.timeDivider = timeDivider;
	}

	/**
	 * The subclass stores the fragment so the layout can reach it, then requests a rebind.
	 */
	public abstract void setFragment(MonitorConditionSettingFragment fragment);
}
