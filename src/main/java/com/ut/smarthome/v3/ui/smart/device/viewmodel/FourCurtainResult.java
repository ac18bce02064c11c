/*
 * Builds the result dialog for a curtain with left and right outside and inside layers.
 * createModel wraps the device in a DualCurtainStatusModel and creates four
 * DoubleCurtainResult.CurtainItem objects. Their min and max fields are the model's own
 * ObservableFields, so edits in the item views write straight into the returned model. The items
 * are then placed into four include slots of the layout bound in onContentAttached.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceCurtainFourResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.DualCurtainStatusModel;

public class FourCurtainResult extends ResultDialog<DualCurtainStatusModel> {
    private DualCurtainStatusModel statusModel;
    private DeviceCurtainFourResultBinding contentBinding;
    /**
     * Exposed to the bound layout; set false in the constructor and not written again by this
     * class.
     */
    public ObservableField<Boolean> visible = new ObservableField<>();

    public FourCurtainResult(Device device) {
        super(device);
        visible.set(false);
    }

    @Override
    protected DualCurtainStatusModel createModel(Device device) {
        // contentBinding must already be bound by onContentAttached, since the include slots are filled
        // below.
        statusModel = new DualCurtainStatusModel(device);
        // The two outside items start unselected; the two inside items start selected.
        DoubleCurtainResult.CurtainItem leftOut = new DoubleCurtainResult.CurtainItem();
        leftOut.maxValue = statusModel.leftOutsidePosition;
        leftOut.minValue = statusModel.leftTargetOutsidePosition;
        leftOut.label.set(getString(R.string.string_left_outside_curtain));
        leftOut.selected.set(false);
        leftOut.enabled.set(true);

        DoubleCurtainResult.CurtainItem rightOut = new DoubleCurtainResult.CurtainItem();
        rightOut.maxValue = statusModel.rightOutsidePosition;
        rightOut.minValue = statusModel.rightTargetOutsidePosition;
        rightOut.label.set(getString(R.string.string_right_outside_curtain));
        rightOut.selected.set(false);
        rightOut.enabled.set(true);

        // Left inside takes targetInPosition as its minValue, while right inside takes
        // targetOutPosition.
        DoubleCurtainResult.CurtainItem leftIn = new DoubleCurtainResult.CurtainItem();
        leftIn.maxValue = statusModel.leftInsidePosition;
        leftIn.minValue = statusModel.targetInPosition;
        leftIn.label.set(getString(R.string.string_left_inside_curtain));
        leftIn.selected.set(true);
        leftIn.enabled.set(true);

        DoubleCurtainResult.CurtainItem rightIn = new DoubleCurtainResult.CurtainItem();
        rightIn.maxValue = statusModel.rightInsidePosition;
        rightIn.minValue = statusModel.targetOutPosition;
        rightIn.label.set(getString(R.string.string_right_inside_curtain));
        rightIn.selected.set(true);
        rightIn.enabled.set(true);

        // Slots are not filled in creation order: first holds right outside, second right inside,
        // third left outside and fourth left inside.
        contentBinding.includeThird.setItem(leftOut);
        contentBinding.includeFirst.setItem(rightOut);
        contentBinding.includeFourth.setItem(leftIn);
        contentBinding.includeSecond.setItem(rightIn);

        return statusModel;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setViewModel(this);
        setupListeners();
    }

    private void setupListeners() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_curtain_four_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
