/*
 * Classifies lock device types and turns a Device's status fields into lock state text or option
 * maps. Smart door locks (types 11 and 50) and the indoor lock (type 90) are judged by
 * deviceStatus. Smart door locks also report their open or closed state from product dev id 6, but
 * only while online. Other types fall back to key-status codes 9, 11 and 12. isLockStateError uses
 * the same split, except that it puts type 90 with the other types. getLockerStatus is the single
 * label-to-state table that both the option builder and the reverse lookup use.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;

import java.util.LinkedHashMap;

public class LockerDevIds {

    /**锁的几种状态*/
    public interface LOCKER_STATE {
        int STATE_CLOSE = 0;
        int STATE_OPEN = 1;
        int STATE_ANTI = 2;
    }
    /**初始化状态*/
    private static final int INITED = 3;
    /**
     * Compared against Device.getDeviceStatus(), not against the lock state read from id 6.
     */
    private static final int UNINIT = 2;
    private static final int UNBIND = 1;
    /**
     * 开锁方式
     * */
    public interface UNLOCK_TYPE {
        /**室内*/
        int INSIDE_DOOR = 0;
        /**室外*/
        int OUTSIDE_DOOR = 1;
    }

    public static int getLockerStateId() {
        return 6; // 锁的状态
    }
    public static int getKeyId() {
        return 1; //钥匙的id
    }

    public static boolean isSmartDoorLocker(int devType) {
        switch(devType) {
            case 11:
            case 50:
                return true;
        }
        return false;
    }

    /**
     * Only type 90 counts. It reuses the unbound and uninitialized checks but shows no open or
     * closed state.
     */
    public static boolean isIndoorLocker(int devType){

        switch (devType){
            case 90:
                return true;
            default:
                return false;
        }
    }

    /**
     * Every pad-lock type is also accepted by isSupportType.
     */
    public static boolean isPadLocker(int devType) {
        switch (devType) {
            case 41024:
            case 41025:
            case 41026:
            case 41027:
                return true;
        }
        return false;
    }

    public static boolean isSupportType(int type) {
        switch (type) {
            case 40976:
            case 40977:
            case 40979:
            case 41024:
            case 41025:
            case 41026:
            case 41027:
            case 41040:
            case 41041:
                return true;
        }
        return false;
    }

    public static int getUnlockedStateId() {
        return 8; // lock id open
    }

    public static LinkedHashMap<String, KeyValue> getLockerOptions() {
        LinkedHashMap<String, KeyValue> lockerOptions = new LinkedHashMap<>();
        lockerOptions.put(
                BaseApplication.getAppContext().getString(R.string.string_door_lock_status),
                new KeyValue(getLockerStateId(), getLockerStatus())
        );
        return lockerOptions;
    }

    /**
     * Reverse lookup over getLockerStatus. For example, 1 returns the unlock label followed by the
     * state suffix, and any value other than 0, 1 or 2 returns the unknown-state text.
     */
    public static String getStatusDescription(int removedId) {
        LinkedHashMap<String, Integer> status = getLockerStatus();
        for (String itemKey: status.keySet()) {
            if (removedId == status.get(itemKey)) {
                return itemKey + BaseApplication.getAppContext().getString(R.string.string_state);
            }
        }
        return BaseApplication.getAppContext().getString(R.string.string_un_know_state);
    }

    /**
     * Built fresh on each call in the order locked (0), unlocked (1), anti-lock (2).
     */
    public static LinkedHashMap<String, Integer> getLockerStatus() {
        LinkedHashMap<String, Integer> lockerFormatStatus = new LinkedHashMap<>();
        lockerFormatStatus.put(BaseApplication.getAppContext().getString(R.string.string_locked),
                LOCKER_STATE.STATE_CLOSE);
        lockerFormatStatus.put(BaseApplication.getAppContext().getString(R.string.string_unlock),
                LOCKER_STATE.STATE_OPEN);
        lockerFormatStatus.put(BaseApplication.getAppContext().getString(R.string.string_anti_lock),
                LOCKER_STATE.STATE_ANTI);
        return lockerFormatStatus;
    }


    /**
     * Returns an empty string whenever no rule applies, for example for an initialized smart lock
     * that is offline.
     */
    public static String getStatusString(Context context, Device device){
        if(isIndoorLocker(device.getDeviceType())){
            if (device.getDeviceStatus() == UNBIND) {
                return context.getResources().getString(R.string.string_lock_status_not_associated);
            } else if(device.getDeviceStatus() == UNINIT){
                return context.getResources().getString(R.string.string_lock_status_uninit);
            } else {
                return "";
            }
        }else if (isSmartDoorLocker(device.getDeviceType())) {
            if (device.getDeviceStatus() == UNBIND) {
                return context.getResources().getString(R.string.string_lock_status_not_associated);
            } else if(device.getDeviceStatus() == UNINIT){
                return context.getResources().getString(R.string.string_lock_status_uninit);
            } else if(!device.isOffline() && device.getIsOnline()==1){
                if (getLockStatus(device) == 1) {
                    return context.getResources().getString(R.string.string_lock_status_open);
                } else if (getLockStatus(device) == 2) {
                    return context.getResources().getString(R.string.string_lock_status_closed_confirm);
                } else if(getLockStatus(device) == 0) {
                    return context.getResources().getString(R.string.string_lock_status_closed);
                }
            }
            return "";
        }
        // For types that are not locks, any status other than 9, 11 or 12 shows the normal key
        // text.
        if (device.getDeviceStatus() != 9 && device.getDeviceStatus() != 11 && device.getDeviceStatus() != 12){
            return context.getString(R.string.lock_key_status_normal);
        }
        String[] keyStatus = context.getResources().getStringArray(
                R.array.key_status);
        // Indexes the key_status array by the raw status, so status 12 needs an array of at least
        // 13 entries. Otherwise the method returns "".
        if(device.getDeviceStatus() < keyStatus.length){
            return keyStatus[device.getDeviceStatus()];
        }
        return "";
    }

    /**
     * Returns the status of the first product dev with id 6. It returns 0 when the type is not a
     * smart door lock or the id is missing, which getStatusString then shows as closed.
     */
    private static int getLockStatus(Device device){
        if(isSmartDoorLocker(device.getDeviceType())){

            for(ProductDev productDev : device.getProductDevList()){

                if(productDev.getProductDevId() == 6){
                    return productDev.getProductDevStatus();
                }
            }

        }
        return 0;
    }

    /**
     * Type 90 is not a smart door lock, so it is checked against 9, 11 and 12 rather than the
     * unbound and uninitialized codes.
     */
    public static boolean isLockStateError(Device device) {
        if (isSmartDoorLocker(device.getDeviceType())) {
            return device.getDeviceStatus() == UNBIND || device.getDeviceStatus() == UNINIT;
        } else {
            return device.getDeviceStatus() == 9 || device.getDeviceStatus() == 11 || device.getDeviceStatus() == 12;
        }
    }

}
