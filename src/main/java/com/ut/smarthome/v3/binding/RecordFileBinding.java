/*
 * Abstract binding base that holds no view references, only a bindable EZDeviceRecordFile field.
 * The constructor just forwards to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.videogo.openapi.bean.EZDeviceRecordFile;

public abstract class RecordFileBinding extends ViewDataBinding {
  @Bindable
  protected EZDeviceRecordFile mRecordFile;

  protected RecordFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
