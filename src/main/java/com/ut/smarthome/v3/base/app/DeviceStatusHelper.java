/*
 * Reads and seeds the on/off state of a Device through its product status entries. These entries
 * are keyed by ids that the devids helper classes supply per category and type. getSwitchStateId
 * picks the status id holding the switch for a category, and isDeviceOn either reads that id or
 * applies a category-specific rule. initProductStatus writes starting "off" entries and
 * setDefaultOnStatus writes "on" values; both skip categories 2 and 6.
 */
package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteCtrlDevIds;

public class DeviceStatusHelper {
    /**
     * Returns -1 for any category not listed, such as 5, 12 or 24. The ids for categories 1 and 17
     * depend on the device type through their helper objects, the id for 27 depends on the device
     * itself, and the rest are fixed ids.
     */
    public static int getSwitchStateId(Device device) {
        int result = -1;
        switch (device.getDeviceCategory()) {
            case 1:
                AirConditionDevIds ids = new AirConditionDevIds(device.getDeviceType());
                result = ids.getSwitchId();
                break;
            case 0x0004:
                result = BackWaterDevIds.getWaterPumpStateId();
                break;
            case 17:
                result = new NatherDevIds(device.getDeviceType()).getSwitchId();
                break;
            case 9:
            case 10:
            case 19:
            case 23:
                result = LightDevIds.getSwitchId();
                break;
            case 27:
                result = RemoteCtrlDevIds.getPowerSourceId(device);
                break;
            case 20:
                result=DimmingDevIds.getDimmingId();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Decides on/off by category. Categories 2, 6 and 11 are always on, 12 and 27 compare one
     * status to 1, and 15 checks that any product status exists. Categories 4 and 5 have their own
     * rules and 24 defers to AirSwitchDevIds. Every other category reads the id from
     * getSwitchStateId and counts any positive value as on.
     */
    public static boolean isDeviceOn(Device device) {
        if ((device.getDeviceCategory() == 24)) {
            return AirSwitchDevIds.isSwitchOn(device);
        } else if (device.getDeviceCategory() == 6) {
            return true;
        } else if (device.getDeviceCategory() == 12) {
            return device.getProductDevStatus(0) == 1;
        }else if(device.getDeviceCategory()==2){
            return true;
        }else if(device.getDeviceCategory()==15){
            return device.hasProductStatus();
        }else if(device.getDeviceCategory()==27){
            return device.getProductDevStatus(RemoteCtrlDevIds.getPowerSourceId(device))==1;
        } else if (device.getDeviceCategory() == 11){
            return true;
        } else if (device.getDeviceCategory() == 5) {
            // Example for type 56: inside positions 30 and 50 give (30 + 50) / 200f * 100 = 40,
            // which is above 0, so the device is on. If both are 0, the outside pair decides.
            // Math.max clamps a negative sum to 0.
            if(device.getDeviceType() == 56){
                // 内外两层各取左右位置的平均值
                return Math.max((int)((device.getProductDevStatus(CurtainDevIds.getLeftInsidePositionId())+device.getProductDevStatus(CurtainDevIds.getRightInsidePositionId()))/200f*100),0)>0
                        ||Math.max((int)((device.getProductDevStatus(CurtainDevIds.getLeftOutsidePositionId())+device.getProductDevStatus(CurtainDevIds.getRightOutsidePositionId()))/200f*100),0)>0;
            }

            // Types 19 and 54 keep separate inside and outside positions and are on if either is
            // above 0; every other curtain type reads one position.
            if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {
                return device.getProductDevStatus(CurtainDevIds.getInsidePositionId())>0||device.getProductDevStatus(CurtainDevIds.getOutsidePositionId())>0;
            } else {
                return device.getProductDevStatus(CurtainDevIds.getSingleCurtainPositionId()) > 0;
            }
        } else if (device.getDeviceCategory() == 0x0004) {
            // A pump state of 0 counts as on, and so does a running-state value above 1.
            // initProductStatus seeds the state with 1 and setDefaultOnStatus with 0 to fit this
            // rule.
            return device.getProductDevStatus(BackWaterDevIds.getWaterPumpStateId()) == 0 || device.getProductDevStatus(BackWaterDevIds.getWaterPumpRunningStateId()) > 1;
        } else if(device.getDeviceCategory() ==11){
            return device.getIsOnline()==1;
        }else if(device.getDeviceCategory()==15){
            return device.getIsOnline()==1;
        }else {
            // Reached for categories such as 1, 9, 10, 17, 19, 20 and 23. Here any positive switch
            // value, including a dimming level, means on.
            int switchStateId = DeviceStatusHelper.getSwitchStateId(device);
            return device.getProductDevStatus(switchStateId) > 0;
        }
    }

    /**
     * Seeds the off state. Categories 2 and 6 are skipped, 20 gets switch 0, and 4 is cleared and
     * given pump state 1. Curtains get zero positions, and every other category gets switch 0.
     */
    public static void initProductStatus(Device device) {
        if (device.getDeviceCategory() == 0x0002 || device.getDeviceCategory() == 0x0006) return;
        else if (device.getDeviceCategory() == 20) {
            device.addProdDevStatus(getSwitchStateId(device), 0);
            return;
        } else if (device.getDeviceCategory() == 0x0004) {
            device.clearProductDevs();
            device.addProdDevStatus(ProductDev.createProductDev(device.getDeviceId(), DeviceStatusHelper.getSwitchStateId(device), 1));
            return;
        } else if (device.getDeviceCategory() == 5) {
            // Type 56 zeroes all four current positions and both target positions. Other curtain
            // types zero the inside target, and types 19/54 also the outside target.
            if (device.getDeviceType() == 56) {
                device.addProdDevStatus(CurtainDevIds.getLeftInsidePositionId(), 0);
                device.addProdDevStatus(CurtainDevIds.getRightInsidePositionId(), 0);
                device.addProdDevStatus(CurtainDevIds.getLeftOutsidePositionId(), 0);
                device.addProdDevStatus(CurtainDevIds.getRightOutsidePositionId(), 0);
                device.addProdDevStatus(CurtainDevIds.getTargetBothInsidePositionId(), 0);
                device.addProdDevStatus(CurtainDevIds.getTargetBothOutsidePositionId(), 0);
            } else {

                device.addProdDevStatus(CurtainDevIds.getTargetInPositionId(), 0);
                if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {
                    device.removeProductDev(DimmingDevIds.getIlluminationModeId());

                    device.addProdDevStatus(
                            ProductDev.createProductDev(device.getDeviceId(), CurtainDevIds.getTargetOutPositionId(), 0));
                }

            }
        } else device.addProdDevStatus(ProductDev.createProductDev(device.getDeviceId(), getSwitchStateId(device), 0));
    }

    /**
     * Writes on values. Curtains go fully to 100 and the pump state to 0, which isDeviceOn reads
     * as on. Dimmers get 50 only when currently off, and other categories get switch 1. Categories
     * 2 and 6 are skipped.
     */
    public static void setDefaultOnStatus(Device device) {
        if (device.getDeviceCategory() == 0x0002 || device.getDeviceCategory() == 0x0006) return;
        if(device.getDeviceCategory()==0x0005){
            // Quadruple is tested before double, so a type both helpers accept gets the gauze and
            // drapery targets.
            if (CurtainDevIds.isQuadrupleCurtain(device.getDeviceType())){
                //复合窗帘
                device.addProdDevStatus(CurtainDevIds.getGauzePositionId(),100);
                device.addProdDevStatus(CurtainDevIds.getDraperyPositionId(),100);
            }else if(CurtainDevIds.isDoubleCurtain(device.getDeviceType())) {
                //双层窗帘
                device.addProdDevStatus(CurtainDevIds.getTargetInPositionId(), 100);
                device.addProdDevStatus(CurtainDevIds.getTargetOutPositionId(), 100);
            }else{
               device.addProdDevStatus(CurtainDevIds.getSingleTargetPositionId(),100);
            }
        }else if (device.getDeviceCategory() == 0x0004) device.addProdDevStatus(getSwitchStateId(device), 0);
        else if(device.getDeviceCategory()==20){
            // isDeviceOn reads the dimming id here, because category 20 reaches its default
            // branch. A dimmer at level 30 therefore keeps 30, while one at 0 is set to 50.
            if(!isDeviceOn(device)){
                device.addProdDevStatus(getSwitchStateId(device), 50);
            }
        }
        else device.addProdDevStatus(getSwitchStateId(device), 1);
    }
}
