/*
 * All data sits in static fields. getInstance returns a holder whose only instance method is
 * getOrgName, and everything else is reached statically. Floors are the single source of regions.
 * getRegions flattens them on each call, and getDevicesOnFloor goes from floor to region to device
 * by matching ids. extras is a process-wide map keyed by id with no removal, so a value stays
 * until it is overwritten.
 */
package com.ut.smarthome.v3.application;

import com.ut.smarthome.v3.base.app.DeviceRanking;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the home the user has open: its info, its floors with their regions, and
 * objects handed from one screen to the next by id.
 */
public class HomeDataStore {
    private static final HomeDataStore instance = new HomeDataStore();

    private static SmartHomeInfo smartHomeInfo;
    private static List<Floor> floors = new ArrayList<>();
    /**
     * Values are stored untyped, so getExtra's caller must cast to the type that was put.
     */
    private static final Map<Long, Object> extras = new HashMap<>();

    /**
     * Devices in the order of DeviceRanking: by device type where it is ranked, else by category.
     */
    public static final Comparator<Device> deviceComparator = (one, two) -> Integer.compare(
            DeviceRanking.getRank(one.getDeviceType(), one.getDeviceCategory()),
            DeviceRanking.getRank(two.getDeviceType(), two.getDeviceCategory()));

    private HomeDataStore() {
    }

    public static HomeDataStore getInstance() {
        return instance;
    }

    /**
     * The name of the open home, or null when none is open.
     */
    public String getOrgName() {
        return smartHomeInfo == null ? null : smartHomeInfo.getOrgName();
    }

    public static SmartHomeInfo getSmartHomeInfo() {
        return smartHomeInfo;
    }

    public static void setSmartHomeInfo(SmartHomeInfo info) {
        smartHomeInfo = info;
    }

    public static boolean isOwner() {
        return smartHomeInfo != null && smartHomeInfo.getIsOwner() == 1;
    }

    public static List<Floor> getFloors() {
        return floors;
    }

    public static void setFloors(List<Floor> list) {
        // null becomes an empty list so getRegions can loop without a check. A non-null list is
        // kept by reference, not copied.
        floors = list == null ? new ArrayList<>() : list;
    }

    /**
     * The regions of every floor, floor after floor.
     */
    public static List<Region> getRegions() {
        List<Region> regions = new ArrayList<>();
        for (Floor floor : floors) {
            // Floors without regions are skipped rather than failing the loop.
            if (floor.getRegions() != null) {
                regions.addAll(floor.getRegions());
            }
        }
        return regions;
    }

    /**
     * Filters the given list, not anything stored here, and keeps its order. Example: devices in
     * regions 3, 4 and 3, with regionId 3, give the first and third.
     */
    public static List<Device> getDevicesInRegion(long regionId, List<Device> devices) {
        List<Device> result = new ArrayList<>();
        for (Device device : devices) {
            if (device.getRegionId() == regionId) {
                result.add(device);
            }
        }
        return result;
    }

    /**
     * The devices whose region lies on the floor.
     */
    public static List<Device> getDevicesOnFloor(long floorId, List<Device> devices) {
        List<Device> result = new ArrayList<>();
        // Regions are flattened again on every call. Example: floor 1 with regions 10 and 11 gives
        // region 10's devices and then region 11's.
        for (Region region : getRegions()) {
            if (region.getFloorId() == floorId) {
                result.addAll(getDevicesInRegion(region.getId(), devices));
            }
        }
        return result;
    }

    public static void putExtra(long id, Object value) {
        extras.put(id, value);
    }

    public static Object getExtra(long id) {
        // Returns null when nothing was put under the id.
        return extras.get(id);
    }
}
