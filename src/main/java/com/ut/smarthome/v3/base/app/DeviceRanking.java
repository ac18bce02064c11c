/*
 * Assigns each device a sort rank from a fixed table of entries. Each entry matches either a
 * category value (kind 1) or a device type value (kind 2). getRank collects every entry that
 * matches the given pair and resolves them to one rank, falling back to LAST_RANK when nothing
 * fits. Several entries share a rank, for example 400 and 700, so such devices tie.
 */
package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public enum DeviceRanking {

    /**
     * Constructor arguments are (match kind, value to match, rank); the field order in the
     * constructor differs from this argument order.
     */
    LIGHT(1, 9, 100),
    AIR_CONDITION(1, 1, 200),
    AIR_CONDITION_REMOTE_CONTROL_ORVIBO(2, 70001, 201),
    SELF_RESEARCH_AIR_CONDITION_REMOTE_CONTROL_HOST(2, 85, 202),
    AIR_CONDITION_REMOTE_CONTROL_HOST_ORVIBO(2, 83, 203),
    YORK_AIR_CONDITION(2, 38, 300),
    FAN_COIL_GREE(2, 55, 400),
    FAN_COIL(2, 18, 400),
    TV_REMOTE_CONTROL_ORVIBO(2, 70003, 500),
    SELF_RESEARCH_TV_EMOTE_CONTROL_HOST(2, 82, 501),
    CURTAIN(1, 5, 600),
    SMART_LOCK_U(2, 11, 700),
    SMART_LOCK_T(2, 50, 700),
    LOCK(1, 2, 701),
    BACK_WATER(1, 4, 800),
    LIGHT_COLOR_CONTROLLER_LEITE(2, 36, 900),
    LIGHT_CONTROLLER_LEITE(2, 47, 1000),
    SAN_LU_TIAO_GUANG_LIGHT(2, 32537, 1001),
    FAN(2, 70004, 1100),
    ROLLER_BLIND(2, 32, 1200),
    ROLLER_BLIND_CHAM(2, 77, 1201),
    AIR_SWITCH(1, 24, 1300),
    MONITOR(1, 11, 1400),
    EXHAUST_FAN(1, 10, 1500),
    ENVIRONMENT_MONITOR(1, 15, 1600),
    AIR_FRESH(1, 17, 1700),
    MUSIC(1, 12, 1800),
    HOPE_3A_MUSIC(2, 80, 1801),
    HOPE_3S_MUSIC(2, 81, 1802),
    CONTACTOR(2, 32525, 1900),
    DOOR_WINDOW_MAGNETISM_SENSOR(2, 64, 2100),
    AUDIBLE_VISUAL_ALARM(1, 23, 2200),
    INFRARED_SENSOR(2, 32518, 2300),
    CURTAIN_INFRARED_SENSOR(2, 32536, 2301),
    SMOKE_ALARM(2, 32522, 2400),
    GAS_ALARM(2, 32517, 2500),
    FLOODING_ALARM(2, 32521, 2600),
    ILLUMINANCE_SENSOR(2, 23, 2700),
    BTE_SIMPLEX_ELECTRIC_METER(2, 78, 2800),;

    public static final int DEVICE_CATEGORY_TYPE = 1;
    public static final int DEVICE_TYPE_TYPE = 2;
    public static final int LAST_RANK = 100000;

    private final int itemRank;
    private final int itemType;
    private final int itemValue;


    DeviceRanking(int itemType, int itemValue, int itemRank) {
        this.itemRank = itemRank;
        this.itemType = itemType;
        this.itemValue = itemValue;
    }

    /**
     * Returns the rank of the matching entry; device type matches win over category matches.
     */
    public static int getRank(int deviceType, int categoryType) {
        // Each entry maps to itself if its value equals deviceType (kind 2) or categoryType (kind
        // 1), and to null otherwise; the nulls are then excluded.
        List<DeviceRanking> matches = CollectionUtil.exclude(CollectionUtil.map(Arrays.asList(values()), deviceRanking -> {
            if (deviceRanking.itemType == DEVICE_TYPE_TYPE) {
                return (deviceRanking.itemValue != deviceType) ? null : deviceRanking;
            } else {
                return (deviceRanking.itemValue != categoryType) ? null : deviceRanking;
            }
        }), Objects::isNull);
        if (matches.size() > 1) {
            // With several matches, the first device-type entry in declaration order wins. For
            // example, getRank(11, 11) matches SMART_LOCK_U (700) and MONITOR (1400) and returns
            // 700, and getRank(11, 9) matches LIGHT (100) and SMART_LOCK_U and also returns 700.
            List<Integer> deviceTypeRanks = CollectionUtil.map(CollectionUtil.filter(matches, value -> value.itemType == DEVICE_TYPE_TYPE), value -> value.itemRank);
            return (deviceTypeRanks.size() > 0) ? deviceTypeRanks.get(0) : LAST_RANK;
        } else if (matches.size() == 1) {
            return matches.get(0).itemRank;
        } else {
            // No entry matched, for example getRank(999, 999), so the device sorts at LAST_RANK,
            // 100000.
            return LAST_RANK;
        }
    }
}
