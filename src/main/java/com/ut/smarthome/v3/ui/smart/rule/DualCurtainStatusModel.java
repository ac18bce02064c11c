/*
 * Binds a dual curtain's statuses: left and right outer targets plus shared inner and outer
 * targets as writable fields, and four current positions flagged 2, so submit skips them. All
 * start at 0 and are created inside bindFields, as the base constructor requires.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;

public class DualCurtainStatusModel extends BaseStatusModel {

    public ObservableField<Integer> leftTargetOutsidePosition;
    public ObservableField<Integer> rightTargetOutsidePosition;

    public ObservableField<Integer> targetInPosition;
    public ObservableField<Integer> targetOutPosition;

    public ObservableField<Integer> leftOutsidePosition;
    public ObservableField<Integer> rightOutsidePosition;
    public ObservableField<Integer> leftInsidePosition;
    public ObservableField<Integer> rightInsidePosition;

    public DualCurtainStatusModel(Device device) {
        super(device);
    }

    /**
     * Called by ProductStatusDispatcher for device type 56; the four current positions are always
     * added at 0.
     */
    public static void addDefaultStatuses(Device device, int actionType) {

        device.addProdDevStatus(CurtainDevIds.getLeftInsidePositionId(), 0);
        device.addProdDevStatus(CurtainDevIds.getRightInsidePositionId(), 0);
        device.addProdDevStatus(CurtainDevIds.getLeftOutsidePositionId(), 0);
        device.addProdDevStatus(CurtainDevIds.getRightOutsidePositionId(), 0);

        // Targets are added only when bit 4 is set and bit 2 is not. So actionType 4 adds all
        // eight statuses, while 6, 2 or 0 add only the four positions.
        if ((actionType & 2) != 2 && (actionType & 4) == 4) {
            device.addProdDevStatus(CurtainDevIds.getLeftTargetOutsidePositionId(), 0);
            device.addProdDevStatus(CurtainDevIds.getRightTargetOutsidePositionId(), 0);
            device.addProdDevStatus(CurtainDevIds.getTargetInPositionId(), 0);
            device.addProdDevStatus(CurtainDevIds.getTargetOutPositionId(), 0);
        }
    }

    @Override
    public void bindFields() {
        leftTargetOutsidePosition = new ObservableField<>();
        rightTargetOutsidePosition = new ObservableField<>();

        targetInPosition = new ObservableField<>();
        targetOutPosition = new ObservableField<>();

        leftOutsidePosition = new ObservableField<>();
        rightOutsidePosition = new ObservableField<>();
        leftInsidePosition = new ObservableField<>();
        rightInsidePosition = new ObservableField<>();

        bind(CurtainDevIds.getLeftTargetOutsidePositionId(), leftTargetOutsidePosition, 0, 4);
        bind(CurtainDevIds.getRightTargetOutsidePositionId(), rightTargetOutsidePosition, 0, 4);
        bind(CurtainDevIds.getTargetInPositionId(), targetInPosition, 0, 4);
        bind(CurtainDevIds.getTargetOutPositionId(), targetOutPosition, 0, 4);

        // Flags 2 lacks bit 4, so these are synced from the device but not written by submit; bind
        // order puts them after the targets in the bindings.
        bind(CurtainDevIds.getLeftInsidePositionId(), leftInsidePosition, 0, 2);
        bind(CurtainDevIds.getRightInsidePositionId(), rightInsidePosition, 0, 2);
        bind(CurtainDevIds.getLeftOutsidePositionId(), leftOutsidePosition, 0, 2);
        bind(CurtainDevIds.getRightOutsidePositionId(), rightOutsidePosition, 0, 2);
    }
}
