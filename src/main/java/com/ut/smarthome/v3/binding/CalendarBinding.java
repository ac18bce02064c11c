/*
 * Abstract binding base that exposes a UtCalendarView and a bindable, nullable Long timestamp. The
 * subclass supplies the root view and its count of observable slots.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.UtCalendarView;

public abstract class CalendarBinding extends ViewDataBinding {
  @NonNull
  public final UtCalendarView calendarView;

  @Bindable
  protected Long mTimestamp;

  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UtCalendarView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
  }
}
