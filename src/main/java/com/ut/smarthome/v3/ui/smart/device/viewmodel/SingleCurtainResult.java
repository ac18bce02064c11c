/*
 * Shows a single curtain's positions as a rule result through the device_curtain_single_result
 * layout, bound as a CurtainLrPinchBaseBinding. createModel builds a SingleCurtainStatusModel and
 * exposes two of its fields directly, so layout edits write into the returned model.
 * onContentAttached binds the view and sets this object as its view model.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.CurtainLrPinchBaseBinding;
import com.ut.smarthome.v3.ui.smart.rule.SingleCurtainStatusModel;

public class SingleCurtainResult extends ResultDialog<SingleCurtainStatusModel> {
    private SingleCurtainStatusModel statusModel;
    private CurtainLrPinchBaseBinding contentBinding;
    public ObservableField<Integer> position;
    public ObservableField<Integer> targetPosition;

    public SingleCurtainResult(Device device) {
        super(device);
    }

    @Override
    protected SingleCurtainStatusModel createModel(Device device) {
        statusModel = new SingleCurtainStatusModel(device);
        // position aliases singleTargetPosition and targetPosition aliases singleCurtainPosition,
        // the same pairing RollerCurtainResult uses.
        position = statusModel.singleTargetPosition;
        targetPosition = statusModel.singleCurtainPosition;

        return statusModel;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setViewModel(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_curtain_single_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
