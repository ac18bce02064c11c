/*
 * Binds a single curtain's target position as writable and its current position, flagged 2, as
 * synced but not submitted.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;

public class SingleCurtainStatusModel extends BaseStatusModel {

    // Model bind fields
    public ObservableField<Integer> singleTargetPosition;
    public ObservableField<Integer> singleCurtainPosition;

    public SingleCurtainStatusModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        singleTargetPosition = new ObservableField<>();
        singleCurtainPosition = new ObservableField<>();

        bind(CurtainDevIds.getSingleTargetPositionId(), singleTargetPosition, 0, 4);
        bind(CurtainDevIds.getSingleCurtainPositionId(), singleCurtainPosition, 0, 2);
    }

    public static void addDefaultStatuses(Device device, int actionType) {

        // Bit 2 wins: actionType 2 or 6 adds the current position at 0, actionType 4 adds the
        // target at 0, and a value with neither bit adds nothing.
        if ((actionType & 2) == 2) {
            device.addProdDevStatus(CurtainDevIds.getSingleCurtainPositionId(), 0);
        } else if ((actionType & 4) == 4) {
            device.addProdDevStatus(CurtainDevIds.getSingleTargetPositionId(), 0);
        }
    }
}
