/*
 * Builds the result dialog for a two-layer curtain. createModel wraps the device in a
 * CurtainPositionModel and makes one CurtainItem per layer, then hands each to an included item
 * layout. Each item's maxValue and minValue are the model's own ObservableFields, not copies, so
 * edits made through the item views change the model returned to the dialog. The layout itself is
 * bound to this object as its view model.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceCurtainDoubleResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.CurtainPositionModel;

public class DoubleCurtainResult extends ResultDialog<CurtainPositionModel> {
    private CurtainPositionModel statusModel;
    private DeviceCurtainDoubleResultBinding contentBinding;

    public DoubleCurtainResult(Device device) {
        super(device);
    }

    @Override
    protected CurtainPositionModel createModel(Device device) {
        // createModel dereferences contentBinding, so onContentAttached must already have run or this
        // throws a NullPointerException.
        statusModel = new CurtainPositionModel(device);
        // The cloth layer uses outsidePosition as maxValue and targetOutPosition as minValue, and
        // starts unselected.
        CurtainItem cloth = new CurtainItem();
        cloth.maxValue = statusModel.outsidePosition;
        cloth.minValue = statusModel.targetOutPosition;
        cloth.label.set(getString(R.string.string_cloth));
        cloth.selected.set(false);
        cloth.enabled.set(true);

        // The gauze layer uses the inside pair and is the only one of the two that starts
        // selected.
        CurtainItem gauze = new CurtainItem();
        gauze.maxValue = statusModel.insidePosition;
        gauze.minValue = statusModel.targetInPosition;
        gauze.label.set(getString(R.string.string_gauze));
        gauze.selected.set(true);
        gauze.enabled.set(true);

        contentBinding.firstItem.setItem(cloth);
        contentBinding.secondItem.setItem(gauze);

        return statusModel;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setViewModel(this);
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
     * Per-layer state for an include layout; the dialog that builds an item replaces its empty
     * minValue and maxValue fields with model fields, discarding the initial ones.
     */
    public static class CurtainItem {
        public ObservableField<Integer> minValue = new ObservableField<>();
        public ObservableField<Integer> maxValue = new ObservableField<>();
        public ObservableField<String> label = new ObservableField<>();
        public ObservableField<Boolean> selected = new ObservableField<>();
        public ObservableField<Boolean> enabled = new ObservableField<>();
    }
}
