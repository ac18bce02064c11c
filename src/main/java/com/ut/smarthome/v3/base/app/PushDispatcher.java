/*
 * Turns incoming push data into local database changes and EventBus notifications. dispatch maps
 * the numeric pair of business type and event type to a type string, then wraps it with the body
 * in a PushMessage and hands it to handleMessage. handleMessage switches on that string: most
 * cases only post an EventBusMessage carrying the string and one body field, while a few first
 * update or delete rows through the DAO. A pair that maps to no string is dropped in dispatch with
 * nothing stored or posted.
 */
package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.base.database.DaoProvider;
import com.ut.smarthome.v3.base.database.SmartHomeDao;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.pushData.PushData;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

public class PushDispatcher {

    /**
     * Runs on the caller's thread. In cases that both write and post, the DAO call is made before
     * the event is posted.
     */
    private void handleMessage(PushMessage pushMessage) {
        SmartHomeDao dao = DaoProvider.getInstance().getDao();
        // A type string with no matching case leaves the switch without any effect.
        switch (pushMessage.type){
            case "device_status_change": {
                // The device is looked up by the body's deviceId. When it is absent locally
                // nothing is stored, but the event below is still posted.
                Device device = dao.getDevice(pushMessage.body.deviceId);
                if(null != device) {
                    // The product device status is merged into the device object and the online
                    // flag is set. Then both the device row and its product device list are
                    // written back, so the stored copy reflects the push.
                    device.addProdDevStatus(pushMessage.body.pruductDevId,pushMessage.body.pruductDevStatus);
                    device.setIsOnline(pushMessage.body.isOnline);
                    dao.updateDevice(device);
                    dao.insertProductDevs(device.getProductDevList());
                }
                // Unlike the other cases, this posts the PushMessage itself rather than an
                // EventBusMessage, so subscribers must accept that type for this event.
                org.greenrobot.eventbus.EventBus.getDefault().post(pushMessage);
                break;
            }

            case "add_device":{
                // Carries only the body's orgId next to the type string, and the same pattern
                // repeats for the other device, host, region, member and scene events below.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("add_device",
                        pushMessage.body.orgId));
                break;
            }
            case "modify_device_name":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("modify_device_name",
                        pushMessage.body.orgId));
                break;
            }
            case "delete_device":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("delete_device",
                        pushMessage.body.orgId));
                break;
            }
            case "delete_family_member_to_other":{
                // Reads the current org_id from user preferences to compare with the body's
                // entityId.
                long orgId = UserInfoPrefs.getInstance(BaseApplication.getAppContext())
                        .getLong("org_id");
                // The UI is told only when the affected home is the current one: entityId 12 with
                // a stored org_id of 12 posts, but 13 does not. The local home info is deleted
                // afterwards whatever the comparison gives.
                if(pushMessage.body.entityId == orgId){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("delete_family_member_to_other",
                            pushMessage.body.messageContent));
                }
                //删除数据
                dao.deleteHomeInfo(pushMessage.body.entityId);
                break;
            }
            case "dissolution_organization":{
                long orgId = UserInfoPrefs.getInstance(BaseApplication.getAppContext())
                        .getLong("org_id");
                // Follows the same rule as for a removed member: it notifies only for the current
                // home and deletes that home's local data in every case.
                if(pushMessage.body.entityId == orgId){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("dissolution_organization",
                            pushMessage.body.messageContent));
                }
                //删除数据
                dao.deleteHomeInfo(pushMessage.body.entityId);
                break;
            }
            case "modify_organization_info":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("modify_organization_info",
                        pushMessage.body.entityId));
                break;
            }
            case "administrator_rights_transfer":{
                // Passes the whole body, not one id, as the event payload.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("administrator_rights_transfer",
                        pushMessage.body));
                break;
            }
            case "add_the_host":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("add_the_host",
                        pushMessage.body.orgId));
                break;
            }
            case "untie_the_host":{
                //删除数据，然后发送通知
                dao.deleteRegions(pushMessage.body.hostId);
                // Because of this order, the region delete call for the host has returned before
                // subscribers are told the host was untied.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("untie_the_host",
                        pushMessage.body.orgId));
                break;
            }
            case "delete_region":{
                // Deletes the region locally and posts no event.
                dao.deleteRegion(pushMessage.body.entityId);
                break;
            }
            case "modify_region_info":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("modify_region_info",
                        pushMessage.body.orgId));
                break;
            }
            case "add_family_member":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("add_family_member",
                        pushMessage.body.orgId));
                break;
            }
            case "delete_family_member":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("delete_family_member",
                        pushMessage.body.orgId));
                break;
            }
            case "administrator_rights_transfer_to_other":{ //这个简单通知一下就可以了
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("administrator_rights_transfer_to_other",
                        pushMessage.body.orgId));
                break;
            }
            case "modify_user_device_permissions":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("modify_user_device_permissions",
                        pushMessage.body.orgId));
                break;
            }
            case "modify_user_scenes_permissions":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("modify_user_scenes_permissions",
                        pushMessage.body.orgId));
                break;
            }
            case "delete_scenes":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("delete_scenes",
                        pushMessage.body.orgId));
                break;
            }
            case "modify_scenes":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("modify_scenes",
                        pushMessage.body.orgId));
                break;
            }
            case "new_message":{
                // As with the rights transfer, the whole body is the payload.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("new_message",
                        pushMessage.body));
                break;
            }
            case "reset_locker":{
                // This case and the next two post a null payload, so only the type string reaches
                // subscribers.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("reset_locker",
                        null));
                break;
            }
            case "lock_status_change":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("lock_status_change",
                        null));
                break;
            }
            case "delete_third_party_device":{
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage("delete_third_party_device",
                        null));
                break;
            }

        }
    }


    /**
     * Each business type accepts only certain event types, and a pair outside this table leaves
     * type null. For example, bussType 4000 with eventType 2 gives "delete_device", while 4000
     * with eventType 4 gives null.
     */
    public void dispatch(PushData pushData){
        String type = null;
        int bussType = pushData.bussType;
        int eventType  = pushData.eventType;
        switch(bussType){
            // Business type 1000 has no mapping for eventType 1, so that pair is dropped.
            case 1000:{
                if(eventType == 2){
                    type = "dissolution_organization";
                }else if(eventType == 3){
                    type = "modify_organization_info";
                }
                break;
            }
            case 2000:{
                if(eventType == 1){
                    type = "add_the_host";
                }else if(eventType == 2){
                    type = "untie_the_host";
                }else if(eventType == 3){
                    type = "modify_host_name";
                }
                break;
            }
            case 3000:{
                if(eventType == 2){
                    type = "delete_region";
                }else if(eventType == 3){
                    type = "modify_region_info";
                }
                break;
            }
            case 4000:{
                if(eventType == 1){
                    type = "add_device";
                }else if(eventType == 2){
                    type = "delete_device";
                }else if(eventType == 3){
                    type = "modify_device_name";
                }
                break;
            }
            // Types 4001 to 4003 each accept a single event type, so any other value for them is
            // dropped.
            case 4001:{
                if(eventType == 2){
                    type = "reset_locker";
                }
                break;
            }
            case 4002:{
                if(eventType == 2){
                    type = "delete_third_party_device";
                }
                break;
            }
            case 4003:{
                if(eventType == 3){
                    type = "lock_status_change";
                }
                break;
            }
            case 5001:
            {
                if(eventType == 2){
                    type = "delete_scenes";
                }else if(eventType == 3){
                    type = "modify_scenes";
                }
                break;
            }
            case 6000:{
                if(eventType == 1){
                    type = "add_family_member";
                }else if(eventType == 2){
                    type = "delete_family_member";
                }
                break;
            }
            case 6001:{
                if(eventType == 3){
                    type = "administrator_rights_transfer";
                }
                break;
            }
            case 6002:{
                if(eventType == 3){
                    type = "administrator_rights_transfer_to_other";
                }
                break;
            }
            case 6003:{
                if(eventType == 2){
                    type = "delete_family_member_to_other";
                }
                break;
            }
            case 6004:{
                if(eventType == 3){
                    type = "modify_user_device_permissions";
                }
                break;
            }
            case 6005:{
                if(eventType == 3){
                    type = "modify_user_scenes_permissions";
                }
                break;
            }
            // Business types 7000 to 7004 map only eventType 4.
            case 7000:{
                if(eventType == 4){
                    type = "device_status_change";
                }
                break;
            }
            case 7001:{
                if(eventType == 4){
                    type = "host_status_change";
                }
                break;
            }
            case 7002:{
                if(eventType == 4){
                    type = "HOST_KEY_DOES_NOT_MATCH";
                }
                break;
            }
            case 7003:{
                if(eventType == 4){
                    type = "long_press_event";
                }
                break;
            }
            case 7004:{
                if(eventType == 4){
                    type = "host_reset";
                }
                break;
            }
            // Only eventType 1 maps here, to "new_message".
            case 8000:{
                if(eventType == 1){
                    type = "new_message";
                }
                break;
            }

        }
        // A null type means the pair was not in the table, so no PushMessage is built and
        // handleMessage never runs.
        if(null != type) {
            PushMessage pushMessage = PushMessage.create(type, pushData.body);
            handleMessage(pushMessage);
        }
    }
}
