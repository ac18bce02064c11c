package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.CurtainLrPinchBaseBinding;
import com.ut.smarthome.v3.ui.smart.rule.SingleCurtainStatusModel;

/**
 * Scene result dialog for a single left/right curtain. It uses the same model as
 * RollerCurtainResult and differs only in its layout.
 */
public class SingleCurtainResult extends ResultDialog<SingleCurtainStatusModel> {
    private SingleCurtainStatusModel model5;
    private CurtainLrPinchBaseBinding binding6;
    public ObservableField<Integer> position;
    public ObservableField<Integer> targetPosition;

    public SingleCurtainResult(Device device) {
        super(device);
    }

    @Override
    protected SingleCurtainStatusModel createModel(Device device) {
        model5 = new SingleCurtainStatusModel(device);
        // Same crossed mapping as RollerCurtainResult: position points at singleTargetPosition and
        // targetPosition points at singleCurtainPosition.
        position = model5.singleTargetPosition;
        targetPosition = model5.singleCurtainPosition;

        return model5;
    }

    @Override
    protected void onContentAttached(View itemView) {
        binding6 = DataBindingUtil.bind(itemView);
        binding6.setViewModel(this);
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
