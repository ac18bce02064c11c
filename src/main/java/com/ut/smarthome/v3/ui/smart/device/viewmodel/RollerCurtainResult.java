/*
 * Shows a roller curtain's positions as a rule result. createModel wraps the device in a
 * SingleCurtainStatusModel and exposes two of its fields directly, so layout edits through
 * position or targetPosition write into the returned model. onContentAttached binds the layout to
 * this object.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceCurtainRollerResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.SingleCurtainStatusModel;

public class RollerCurtainResult extends ResultDialog<SingleCurtainStatusModel> {
    private SingleCurtainStatusModel statusModel;
    private DeviceCurtainRollerResultBinding contentBinding;
    public ObservableField<Integer> position;
    public ObservableField<Integer> targetPosition;

    public RollerCurtainResult(Device device) {
        super(device);
    }

    @Override
    protected SingleCurtainStatusModel createModel(Device device) {
        statusModel = new SingleCurtainStatusModel(device);
        // position is the model's singleTargetPosition and targetPosition is its
        // singleCurtainPosition; both are the model's own field objects.
        position = statusModel.singleTargetPosition;
        targetPosition = statusModel.singleCurtainPosition;

        return statusModel;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setItem(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_curtain_roller_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
