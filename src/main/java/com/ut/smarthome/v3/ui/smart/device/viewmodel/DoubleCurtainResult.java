package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.SceneCardBinding;
import com.ut.smarthome.v3.ui.smart.rule.CurtainPositionModel;

/**
 * Scene result dialog for a curtain with a cloth layer and a gauze layer. Each layer is shown as a
 * CurtainItem that shares the model's observable fields.
 */
public class DoubleCurtainResult extends ResultDialog<CurtainPositionModel> {
    private CurtainPositionModel model2;
    private SceneCardBinding binding3;

    public DoubleCurtainResult(Device device) {
        super(device);
    }

    @Override
    protected CurtainPositionModel createModel(Device device) {
        // createModel dereferences binding3, so onContentAttached must already have run or this
        // throws a NullPointerException.
        model2 = new CurtainPositionModel(device);
        CurtainItem cloth = new CurtainItem();
        // The item takes the model's ObservableField objects by reference. A slider moving
        // minValue or maxValue therefore writes straight into the model.
        cloth.maxValue = model2.outsidePosition;
        cloth.minValue = model2.targetOutPosition;
        cloth.label.set(getString(R.string.string_cloth));
        cloth.selected.set(false);
        cloth.enabled.set(true);

        CurtainItem gauze = new CurtainItem();
        gauze.maxValue = model2.insidePosition;
        gauze.minValue = model2.targetInPosition;
        gauze.label.set(getString(R.string.string_gauze));
        // Gauze starts selected and cloth does not.
        gauze.selected.set(true);
        gauze.enabled.set(true);

        binding3.firstItem.setItem(cloth);
        binding3.secondItem.setItem(gauze);

        return model2;
    }

    @Override
    protected void onContentAttached(View itemView) {
        binding3 = DataBindingUtil.bind(itemView);
        binding3.setViewModel(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_curtain_double_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    /**
     * Row state for one curtain layer. DoubleCurtainResult and FourCurtainResult both use it.
     */
    public static class CurtainItem {
        public ObservableField<Integer> minValue = new ObservableField<>();
        public ObservableField<Integer> maxValue = new ObservableField<>();
        public ObservableField<String> label = new ObservableField<>();
        public ObservableField<Boolean> selected = new ObservableField<>();
        public ObservableField<Boolean> enabled = new ObservableField<>();
    }
}
