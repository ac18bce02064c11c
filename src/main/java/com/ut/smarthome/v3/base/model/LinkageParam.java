/*
 * Groups linkage integer codes into nested interfaces, whose constants are implicitly public,
 * static and final. The groups are linkage types 1 to 5, condition types, function types (event or
 * condition) and action types (device, scenes, delay, message).
 */
package com.ut.smarthome.v3.base.model;

public interface LinkageParam {
    interface LinkageType {
        int HANDLE_SCENES = 1;
        int AUTO_SCENES = 2;
        int INTELLIGENT_COMPILATION = 3;
        int CLOUD_LINKAGE = 4;
        int CLOUD_SCENES = 5;
    }

    interface ConditionType {
        int DEVICE = 0;
        int PERIOD = 1;
        int THIRD_PARTY_DEVICE = 2;
    }

    interface FunctionType {
        int EVENT = 0;
        int CONDITION = 1;
    }

    interface ActionType {
        int DEVICE = 0;
        int SCENES = 1;
        int DELAY = 2;
        int MESSAGE = 3;
    }
}
