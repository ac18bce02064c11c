/*
 * Binds a curtain's outer and inner target positions as writable fields, and its current outer and
 * inner positions as fields whose flags of 2 keep them out of submit. addDefaultStatuses picks
 * statuses by action-type bits.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;

public class CurtainPositionModel extends BaseStatusModel {

    public ObservableField<Integer> targetOutPosition;
    public ObservableField<Integer> outsidePosition;
    public ObservableField<Integer> targetInPosition;
    public ObservableField<Integer> insidePosition;

    public CurtainPositionModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        targetOutPosition = new ObservableField<>();
        outsidePosition = new ObservableField<>();
        targetInPosition = new ObservableField<>();
        insidePosition = new ObservableField<>();

        bind(CurtainDevIds.getTargetOutPositionId(), targetOutPosition, 0, 4);
        bind(CurtainDevIds.getTargetInPositionId(), targetInPosition, 0, 4);

        bind(CurtainDevIds.getOutsidePositionId(), outsidePosition, 0, 2);
        bind(CurtainDevIds.getInsidePositionId(), insidePosition, 0, 2);
    }

    public static void addDefaultStatuses(Device device, int actionType) {

        device.addProdDevStatus(CurtainDevIds.getOutsidePositionId(), 0);
        device.addProdDevStatus(CurtainDevIds.getInsidePositionId(), 0);

        // Current positions are always added at 0. Targets are added only when bit 4 is set
        // without bit 2, so actionType 4 adds all four statuses and actionType 6 adds only the two
        // positions.
        if ((actionType & 2) != 2 && (actionType & 4) == 4) {
            device.addProdDevStatus(CurtainDevIds.getTargetOutPositionId(), 0);
            device.addProdDevStatus(CurtainDevIds.getTargetInPositionId(), 0);
        }
    }
}
