/*
 * SmartHomeDao is exercised on the app's singleton AppDataBase. Rows are written, read back,
 * changed and removed, and every read is checked against the home (orgId) it filters on. The
 * database instance outlives a single test in the sandbox, so each test begins by clearing all
 * tables. The device and region helpers set only the fields that the queries key or filter on.
 */
package com.ut.smarthome.v3.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.Scenes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's Room database as the app opens it (AppDataBase.getInstance): devices, regions and
 * scenes of a home stored, read back, updated and deleted through SmartHomeDao.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeDaoTest {
    private SmartHomeDao dao;

    @Before
    public void openDatabase() {
        dao = AppDataBase.getInstance(RuntimeEnvironment.getApplication()).getSmartHomeDao();
        // Clearing makes exact counts such as the 2 below hold regardless of what an earlier test
        // stored.
        dao.clearAllTables();
    }

    private static Device device(long id, long orgId, long regionId, String name) {
        Device device = new Device();
        device.setDeviceId(id);
        device.setOrgId(orgId);
        device.setRegionId(regionId);
        device.setDeviceName(name);
        return device;
    }

    private static Region region(long id, long orgId, long floorId, String name) {
        Region region = new Region();
        region.setId(id);
        region.setOrgId(orgId);
        region.setFloorId(floorId);
        region.setRegionName(name);
        return region;
    }

    @Test
    public void devicesOfAHomeAreStoredUpdatedAndDeleted() {
        Device lamp = device(11, 1, 5, "Lamp");
        // The product status set here must survive storage, read back through getProductDevList
        // and getProductDevStatus(3).
        lamp.addProdDevStatus(3, 1);
        dao.insertDevices(Arrays.asList(lamp, device(12, 1, 5, "Fan"), device(13, 2, 6, "Other home")));

        // Only orgId 1 is returned, which is Lamp and Fan but not device 13 of home 2.
        List<Device> devices = dao.getDevices(1);
        assertEquals(2, devices.size());
        Device stored = dao.getDevice(11);
        assertEquals("Lamp", stored.getDeviceName());
        assertEquals(1, stored.getProductDevList().size());
        assertEquals(1, stored.getProductDevStatus(3));

        stored.setDeviceName("Desk lamp");
        dao.updateDevice(stored);
        // Sets the status of device 12, read back below through getDeviceStatus.
        dao.updateDeviceStatus(12, 1);
        assertEquals("Desk lamp", dao.getDevice(11).getDeviceName());
        assertEquals(1, dao.getDevice(12).getDeviceStatus());

        // Device 12 is deleted by id alone.
        dao.deleteDeviceById(12);
        // deleteDevice(11, 2) leaves device 11 in place: home 1 still counts one device
        // afterwards. removeDevices then deletes that device through the stored entity.
        dao.deleteDevice(11, 2);
        assertNull(dao.getDevice(12));
        assertEquals(1, dao.getDevices(1).size());
        dao.removeDevices(Collections.singletonList(stored));
        assertTrue(dao.getDevices(1).isEmpty());
    }

    @Test
    public void regionsAreKeyedByIdAndHome() {
        // Region id 5 is stored twice, in homes 1 and 2, so the key spans id and home. Home 1
        // holds ids 5 and 6.
        dao.insertRegions(Arrays.asList(region(5, 1, 100, "Kitchen"), region(5, 2, 200, "Hall"), region(6, 1, 100, "Bedroom")));
        assertEquals(2, dao.getRegions(1).size());

        // Only id 5 of home 1 is renamed, while home 2's region 5 keeps Hall.
        dao.updateRegion(region(5, 1, 100, "Dining room"));
        assertEquals("Hall", dao.getRegions(2).get(0).getRegionName());
        assertTrue(dao.getRegions(1).stream().anyMatch(r -> "Dining room".equals(r.getRegionName())));

        dao.insertDevices(Collections.singletonList(device(22, 1, 6, "Bed light")));
        // Moves device 22 from region 6 to region 5.
        dao.updateDeviceRegion(22, 5);
        assertEquals(5, dao.getDevice(22).getRegionId());

        // Clears home 1 only, and home 2's single region remains.
        dao.deleteRegions(1);
        assertTrue(dao.getRegions(1).isEmpty());
        assertEquals(1, dao.getRegions(2).size());
    }

    @Test
    public void scenesAreReplacedByLinkageIdAndClearedPerHome() {
        Scenes morning = new Scenes();
        morning.setLinkageId(31);
        morning.setSceneId(301);
        morning.setOrgId(1);
        morning.setLinkageName("Morning");
        Scenes night = new Scenes();
        night.setLinkageId(32);
        night.setSceneId(302);
        night.setOrgId(1);
        night.setLinkageName("Night");
        dao.insertScenes(Arrays.asList(morning, night));

        morning.setLinkageName("Early morning");
        // Saving linkage 31 again replaces its row instead of adding a third. The count stays 2,
        // and getScene(301), looked up by scene id, returns the new name.
        dao.saveScenes(Collections.singletonList(morning));
        assertEquals(2, dao.getScenes(1).size());
        assertEquals("Early morning", dao.getScene(301).getLinkageName());

        dao.deleteScenes(1);
        assertTrue(dao.getScenes(1).isEmpty());
    }
}
