/*
 * Groups the string keys for infrared remotes: device type names and model type codes.
 */
package com.ut.smarthome.v3.base.model;

public class ConstData {
    /**
     * The inner class is not static, but its members are compile-time constants, so callers read
     * them as ConstData.InfaredDeviceTypeName.X without an instance.
     */
    public class InfaredDeviceTypeName{
        public static final String DEVICE_TYPE_NAME_AC = "ac_remote";
        public static final String DEVICE_TYPE_NAME_TV = "tv_remote";
        public static final String DEVICE_TYPE_NAME_FAN = "fan";
        public static final String DEVICE_TYPE_NAME_CUSTOM = "custom";

        public static final String MODEL_TYPE_AC = "ARC";
        public static final String MODEL_TYPE_TV = "TV";
        public static final String MODEL_TYPE_TV_BOX = "TVBOX";
        public static final String MODEL_TYPE_FAN = "FAN";
    }
}
