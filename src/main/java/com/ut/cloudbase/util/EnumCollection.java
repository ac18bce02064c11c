package com.ut.cloudbase.util;

public class EnumCollection {

    /**
     * 钥匙类型，序号与锁上的钥匙类型一致
     */
    public enum DeviceKeyType {
        FINGERPRINT,
        PASSWORD,
        ELECTRONICKEY,
        BLUETOOTH,
        ICCARD
    }

    public enum DeviceKeyStatus {
        NORMAL,
        FROZEN
    }

    public enum BindStatus {
        UNBIND,
        HASBIND
    }
}
