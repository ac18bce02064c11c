/*
 * Helpers for a view model that builds linkage requests by turning devices and linkage conditions
 * into action and condition entries on a LinkageCreateObject, then serializing that object to a
 * JSON request body with Gson. The main path is addDevicesToLinkage: each device is copied with
 * copyDevice, passed through applyDeviceRule, and every product-dev status on the copy becomes an
 * action through addAction. Condition helpers copy the product-dev list from a condition onto its
 * device, and for category 15 also add aggregated min and max readings. Add and remove helpers
 * edit the linkage's condition and action lists in place.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import com.google.gson.Gson;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageAction;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkageParam.ActionType;
import com.ut.smarthome.v3.base.model.LinkageParam.ConditionType;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.ui.smart.rule.AirConditionStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.AirSwitchStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.BackWaterStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.BgMusicStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.CurtainPositionModel;
import com.ut.smarthome.v3.ui.smart.rule.DualCurtainStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.SingleCurtainStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.BaseStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.DimmingStatusModel;
import com.ut.smarthome.v3.ui.smart.rule.VentilatorStatusCondition;
import com.ut.smarthome.v3.ui.smart.rule.ModeStatusCondition;
import com.ut.smarthome.v3.ui.smart.rule.PowerStatusCondition;
import com.ut.smarthome.v3.ui.smart.rule.PowerSourceCondition;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;
import com.ut.smarthome.v3.ui.smart.rule.DimmingCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class LinkageViewModel extends BaseViewModel {
    public LinkageViewModel(Application application) {
        super(application);
    }

    /**
     * Picks a status model by category first and device type second, then enables sync on it and
     * submits it. Categories with no case, and category 5, 20 or 27 devices whose type is not
     * listed, leave model null, so nothing is submitted for them. For example, category 5 with
     * type 56 uses DualCurtainStatusModel, while category 5 with type 10 submits nothing.
     */
    private void applyDeviceRule(Device device){
        //产品品类id
        int productId = device.getDeviceCategory();
        //设备类型id
        int deviceTypeId = device.getDeviceType();
        BaseStatusModel model = null;
        switch (productId){
            case 1:
                model = new AirConditionStatusModel(device);
                break;
            case 12:
                model = new BgMusicStatusModel(device);
                break;
            case 17:
                model = new VentilatorStatusCondition(device);
                break;
            case 5:
                // Within category 5, the type decides between position, single-curtain and
                // dual-curtain models.
                if (deviceTypeId == 19 || deviceTypeId == 54){
                    model =  new CurtainPositionModel(device);
                }else if(deviceTypeId == 9 ||
                        deviceTypeId == 32 ||
                        deviceTypeId == 77 ||
                        deviceTypeId == 53){
                    model =  new SingleCurtainStatusModel(device);
                }else if(deviceTypeId == 56){
                    model =  new DualCurtainStatusModel(device);
                }
                break;
            case 6:
                // Category 6 uses the mode model only for type 64; every other type falls back to
                // the power model.
                if (deviceTypeId == 64){
                    model =  new ModeStatusCondition(device);
                }else{
                    model =  new PowerStatusCondition(device);
                }
                break;
            case 4:
                model =  new BackWaterStatusModel(device);
                break;
            case 9:
            case 10:
            case 19:
            case 23:
                model =  new SwitchStatusCondition(device);
                break;
            case 27:
                // Types 70003 and 70004 both map to the power-source model, and types 70001 and 85
                // both map to the air-condition model.
                if (deviceTypeId == 70003){
                    model =  new PowerSourceCondition(device);
                }else if (deviceTypeId == 70004){
                    model =  new PowerSourceCondition(device);
                }else  if (deviceTypeId == 70001){
                    model =  new AirConditionStatusModel(device);
                }else if (deviceTypeId == 85){
                    model =  new AirConditionStatusModel(device);
                }
                break;
            case 20:
                if (deviceTypeId == 36){
                    model =  new DimmingCondition(device);
                }else if(deviceTypeId == 47 || deviceTypeId == 32537){
                    model =  new DimmingStatusModel(device);
                }
                break;
            case 24:
                model =  new AirSwitchStatusModel(device);
                break;
            default:
                break;
        }
        // The model is only enabled and submitted after the switch, so each branch just chooses
        // the model.
        if (model != null){
            model.setSyncEnabled(true);
            model.submit();
        }
    }

    /**
     * Builds a new Device that holds only the id, category, type and product-dev statuses, so the
     * rule and action steps work on the copy and not on the caller's device. A null or empty
     * status list gives a copy with no statuses added.
     */
    private Device copyDevice(Device src) {
        Device dest = new Device();
        dest.setDeviceId(src.getDeviceId());
        dest.setDeviceCategory(src.getDeviceCategory());
        dest.setDeviceType(src.getDeviceType());
        if(src.getProductDevList() != null && src.getProductDevList().size() > 0) {
            for(ProductDev dev : src.getProductDevList()) {
                dest.addProdDevStatus(dev.getProductDevId(), dev.getProductDevStatus());
            }
        }
        return dest;
    }

    protected void removeMatchingCondition(LinkageCreateObject linkage, LinkageCreateObject.Condition sourceCondition) {
        if(linkage.conditionList == null) {
            return;
        }

        // Iterates over a snapshot, so removing from linkage.conditionList does not disturb the
        // loop.
        ArrayList<LinkageCreateObject.Condition> condList = new ArrayList<LinkageCreateObject.Condition>(linkage.conditionList);
        for(LinkageCreateObject.Condition cond : condList) {
            // A match needs all five fields to be equal, compared with ==.
            if(sourceCondition.deviceId == cond.deviceId
                    && sourceCondition.conditionKey == cond.conditionKey
                    && sourceCondition.conditionValue == cond.conditionValue
                    && sourceCondition.functionType == cond.functionType
                    && sourceCondition.conditionType == cond.conditionType) {
                linkage.conditionList.remove(sourceCondition);
            }
        }
    }

    /**
     * Collects the devices of DEVICE-type actions and skips actions whose device is null. Each
     * product dev is stamped with the device's id, and the action's key and value are rewritten on
     * every pass, so they end up holding the last entry's id and status. The device object
     * returned is the action's own instance, with the action's product-dev list attached.
     */
    protected List<Device> extractActionDevices(LinkageInfo linkage) {
        List<Device> deviceList = new ArrayList<Device>();
        for(LinkageAction action : linkage.getActionList()) {
            if(action.getActionType() != ActionType.DEVICE) {
                continue;
            }
            Device device = action.getDevice();
            if(action.getDevice() != null) {
                List<ProductDev> productDevList = action.getProductDevList();
                for(ProductDev dev : productDevList) {
                    dev.setDeviceId(device.getDeviceId());
                    action.setActionKey(dev.getProductDevId());
                    action.setActionValue(dev.getProductDevStatus());
                }
                device.setProductDevList(productDevList);
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * Builds a placeholder device for a time condition that carries only the repeat mode and the
     * start and end times.
     */
    protected Device buildTimerDevice(int repeatMode, long startTime, long endTime) {
        Device device = new Device();
        device.setDeviceCategory(-111); // 自定义品类ID
        device.setStartTime(startTime);
        device.setEndTime(endTime);
        device.setRepeatMode(repeatMode);
        return device;
    }

    protected Device buildTimerCondition(LinkeageCondition condition) {
        return buildTimerDevice(condition.getRepeatMode(), condition.getStartTime(), condition.getEndTime());
    }

    /**
     * Attaches the condition's product-dev list to the condition's own device object, so the
     * caller sees that object changed. Returns null when the condition has no device.
     */
    protected Device getConditionDevice(LinkeageCondition cond) {
        Device device = cond.getDevice();
        if(device == null) {
            return null;
        }

        device.setProductDevList(cond.getProductDevList());
        // Category 15 devices also get min and max entries computed from their readings.
        if(15 == device.getDeviceCategory()) {
            aggregateSensorStatus(device);
        }
        return device;
    }

    /**
     * Groups the temperature, humidity and PM2.5 readings by product-dev id and sorts each group
     * in ascending order. Index 0 is stored under the min id and index 1 under the max id. For
     * example, temperatures 26 and 22 sort to 22, 26, so 22 goes under the min id and 26 under the
     * max id. A group with one reading adds only its min entry, and an empty group adds nothing.
     */
    protected void aggregateSensorStatus(Device device) {
        if(15 == device.getDeviceCategory() && device.getProductDevList() != null) {
            List<Integer> temperatureList = new ArrayList<Integer>();
            List<Integer> humidityList = new ArrayList<Integer>();
            List<Integer> pm2p5List = new ArrayList<Integer>();
            for(ProductDev dev : device.getProductDevList()) {
                if(dev.getProductDevId() == MelekDevIds.getTemperatureId()) {
                    temperatureList.add(dev.getProductDevStatus());
                }
                if(dev.getProductDevId() == MelekDevIds.getHumidityId()) {
                    humidityList.add(dev.getProductDevStatus());
                }
                if(dev.getProductDevId() == MelekDevIds.getPm2P5Id()) {
                    pm2p5List.add(dev.getProductDevStatus());
                }
            }
            // Sorting puts the smallest reading at index 0, which is the value the min ids take.
            Collections.sort(pm2p5List);
            Collections.sort(temperatureList);
            Collections.sort(humidityList);
            if(temperatureList.size() > 0) {
                device.addProdDevStatus(MelekDevIds.getMinTemperatureId(), temperatureList.get(0));
            }
            if(temperatureList.size() > 1) {
                device.addProdDevStatus(MelekDevIds.getMaxTemperatureId(), temperatureList.get(1));
            }
            if(humidityList.size() > 0) {
                device.addProdDevStatus(MelekDevIds.getMinHumidityId(), humidityList.get(0));
            }
            if(humidityList.size() > 1) {
                device.addProdDevStatus(MelekDevIds.getMaxHumidityId(), humidityList.get(1));
            }
            if(pm2p5List.size() > 0) {
                device.addProdDevStatus(MelekDevIds.getMinPm2P5Id(), pm2p5List.get(0));
            }
            if(pm2p5List.size() > 1) {
                device.addProdDevStatus(MelekDevIds.getMaxPm2P5Id(), pm2p5List.get(1));
            }
        }
    }

    /**
     * Like getConditionDevice, but copies the condition's comparison operator onto the first
     * product dev only. Any later entries keep their own comparison value.
     */
    protected Device getDeviceWithCompare(LinkeageCondition condition) {
        Device device = condition.getDevice();
        if(device == null) {
            return null;
        }

        device.setProductDevList(condition.getProductDevList());
        List<ProductDev> productDevList = device.getProductDevList();
        if(productDevList != null && !productDevList.isEmpty()) {
            ProductDev dev = productDevList.get(0);
            dev.setConditionCmp(condition.getConditionCmp());
        }
        return device;
    }

    /**
     * Drops every PERIOD-type condition. It iterates over a snapshot so that it can remove from
     * the live list safely.
     */
    protected void removeTimerConditions(LinkageCreateObject linkage) {
        ArrayList<LinkageCreateObject.Condition> condList = new ArrayList<LinkageCreateObject.Condition>(linkage.conditionList);
        for(LinkageCreateObject.Condition cond : condList) {
            if(cond.conditionType == ConditionType.PERIOD) {
                linkage.conditionList.remove(cond);
            }
        }
    }

    /**
     * Serializes with a new Gson instance and labels the body as UTF-8 JSON.
     */
    protected RequestBody buildJsonBody(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Removes an equal condition before appending, so re-adding the same condition does not leave
     * two copies of it.
     */
    protected void addCondition(LinkageCreateObject linkage, LinkageCreateObject.Condition condition) {
        removeMatchingCondition(linkage, condition);
        linkage.conditionList.add(condition);
    }

    protected void addAction(LinkageCreateObject linkage, LinkageCreateObject.Action action) {
        // Actions with a negative key are ignored. Otherwise any existing action with the same
        // key, device, value and type is removed first, so the new action ends up last in the list
        // and is not stored twice.
        if(action.actionKey > -1) {
            ArrayList<LinkageCreateObject.Action> actions = new ArrayList<LinkageCreateObject.Action>(linkage.actionList);
            for(LinkageCreateObject.Action act : actions) {
                if(action.actionKey == act.actionKey
                        && act.deviceId == action.deviceId
                        && action.actionValue == act.actionValue
                        && action.actionType == act.actionType) {
                    linkage.actionList.remove(act);
                }
            }
            linkage.actionList.add(action);
        }
    }

    /**
     * Categories 2 and 15 count as sensors, and category 15 is the one that aggregateSensorStatus
     * handles.
     */
    protected boolean isSensorCategory(int categoryId) {
        return (categoryId == 2 || categoryId == 15);
    }

    /**
     * A null linkage is replaced with a new one, and a null device list returns the linkage
     * unchanged. Each device's statuses become DEVICE actions that carry the product-dev id,
     * status and device id.
     */
    protected LinkageCreateObject addDevicesToLinkage(LinkageCreateObject linkage, List<Device> deviceList) {
        if(linkage == null) {
            linkage = new LinkageCreateObject();
        }

        if(deviceList == null) {
            return linkage;
        }

        for(Device device : deviceList) {
            Device deviceCopy = copyDevice(device);
            // The rule runs on the copy before its statuses are read into actions.
            applyDeviceRule(deviceCopy);


            // Every status on the copy becomes one action, and addAction collapses any duplicates.
            for(ProductDev dev : deviceCopy.getProductDevList()) {
                addAction(linkage, new LinkageCreateObject.Action(ActionType.DEVICE,
                        dev.getProductDevId(), dev.getProductDevStatus(),
                        dev.getDeviceId(), null
                ));
            }
        }

        return linkage;
    }
}
