/*
 * Groups the lock module's enumerations as nested types that the entities and screens compare raw
 * ints against. A stored int is matched either with a constant's ordinal, as KeyStatus.isKeyValid
 * and DeviceKeyStatus.isNormal do, or with a carried code, as LockKey.setLockTypeStr does with
 * LockType.getType. Ordinals also index text arrays and pager pages. Moving, inserting or removing
 * a constant anywhere but the end therefore changes what stored values and existing text arrays
 * mean.
 */
package com.ut.database.entity;

/**
 * The lock module's enumerations. Most are stored and sent by ordinal, so the order of the
 * constants is the value on the wire; LockType and LockManufacturer carry their own codes.
 */
public class EnumCollection {

    /**
     * userType of a lock key.
     */
    public enum UserType {
        /**
         * AUTH has ordinal 3, the only value Key.isAuthorized accepts; LockKey.setKeyTypeStr picks
         * its text by this same ordinal.
         */
        OTHER, ADMIN, NORMAL, AUTH
    }

    /**
     * keyStatus of a lock key: 8 is the normal (usable) state, 9, 11 and 12 are shown from the
     * key_status texts.
     */
    public enum KeyStatus {
        SENDING, SEND_FAILED, FREEZING, UNFREEZING, DELETING, AUTHORIZING, CANCEL_AUTHORIZING, UPDATING,
        NORMAL, FROZEN, NOT_EFFECTIVE, EXPIRED, HAS_DELETE;

        /**
         * Only NORMAL, ordinal 8, passes: isKeyValid(8) is true, while 9 or any value outside
         * 0..12 is false.
         */
        public static boolean isKeyValid(int keyStatus) {
            return keyStatus == NORMAL.ordinal();
        }
    }

    /**
     * ruleType of a lock key.
     */
    public enum KeyRuleType {
        FOREVER, TIMELIMIT, ONCE, CYCLE
    }

    /**
     * Types of the keys a lock stores (fingerprint, password, card, electronic key).
     */
    public enum DeviceKeyType {
        FINGERPRINT, PASSWORD, ICCARD, ELECTRONICKEY
    }

    /**
     * Which page the key permission screens are opened for.
     */
    public enum DeviceKeytTypes {
        /**
         * These ordinals are what DeviceKeyAddActivity passes to the limited and cyclic permission
         * pages; ADD is 0.
         */
        ADD, RULE
    }

    /**
     * keyAuthType of a device key, in the order the permission picker lists them.
     */
    public enum DeviceKeyAuthType {
        /**
         * DeviceKeyAddActivity stores a tab's position directly as this ordinal, so tab 2 means
         * CYCLE.
         */
        FOREVER, TIMELIMIT, CYCLE
    }

    /**
     * keyStatus of a device key.
     */
    public enum DeviceKeyStatus {
        NORMAL, FROZEN, INVALID, EXPIRED;

        /**
         * Unlike KeyStatus, the normal state here is ordinal 0, so an unset status of 0 reads as
         * normal.
         */
        public static boolean isNormal(int keyStatus) {
            return keyStatus == NORMAL.ordinal();
        }
    }

    /**
     * How an operation record opened the lock: by Bluetooth, then one per DeviceKeyType
     * (record type = key type + 2).
     */
    public enum OpenLockType {
        BLEMANUAL, BLEAUTO, FINGERPRINT, PASSWORD, ICCARD, ELECTRONICKEY
    }

    /**
     * Lock settings sent to the lock, by ordinal. LockSettingViewModel.sendLockSettings saves a
     * write that starts with 0 as the tone settings (BEEPER first) and one that starts with 2 as
     * the pry alarm (USERMODEL).
     */
    public enum DeviceKeySetting {
        BEEPER, DOORBELL, USERMODEL, VOICE_SIZE, LOCK_VOICE_SIZE, SECURITY_VOICE_SIZE, NORMALLY
    }

    /**
     * Which password of a lock is set.
     */
    public enum LockPassword {
        MANAGER, USER
    }

    /**
     * Carries a lowercase name string; unlike most enums here, its ordinal is not the value to
     * compare with.
     */
    public enum LockManufacturer {
        UNILNK("unilnk"), ROYALWAND("royalwand");

        private final String manufacturer;

        LockManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getManufacturer() {
            return manufacturer;
        }
    }

    /**
     * Lock models with the type code the cloud and the lock report.
     */
    public enum LockType {
        // The codes the lock advertises and the backend keeps, as the app's tables give them:
        // LockerDevIds.isSupportType/isPadLocker and DeviceIcons (0xA010 smart-lock icon, 0xA040..0xA043
        // padlocks, 0xA050/0xA051 hand lock). The types those tables do not name keep their own numbers.
        SMARTLOCK(0xA010), PADLOCK(0xA040), PADLOCK1(0xA041), PADLOCK2(0xA042), PADLOCK4(0xA043), HANDLELOCK(0xA050), HANDLELOCK1(0xA051),
        BUCKLELOCK(8), INDUSTRYMANAGELOCK1(9), INDUSTRYMANAGELOCK2(10), SMARTKEYK2(11), GLASSLOCK(12),
        HUANGDINGLOCK(13), USHAPEDLOCK(14), CHAINLOCK(15), CHAINLOCK1(16), IOTCARD(17), CABINETLOCK1(18),
        CABINETLOCK2(19), APARTMENTLOCK(20), INDOORLOCKT11(21), INDOORLOCKT12(22), INDOORLOCKT13(23),
        INDOORLOCKT14(24), OUTDOORLOCK1(25), OUTDOORLOCK2(26), TYPECLOCK(27), TYPEC1LOCK(28),
        CONTACTLESSPOWERLOCK(29);

        /**
         * Ordinal and code differ: PADLOCK has ordinal 1 and code 0xA040. LockKey.setLockTypeStr
         * uses the code to find the constant and the ordinal to pick its text.
         */
        private final int type;

        LockType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
