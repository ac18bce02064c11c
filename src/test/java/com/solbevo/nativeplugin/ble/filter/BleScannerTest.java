/*
 * Checks the vendor filter of CloudLockManager.startScanWithFilter by feeding raw advertisement
 * records straight into the scanner held by the BleManager singleton, not through a real scan.
 * Matches are reported one at a time to onDeviceFound and collected in found. When the timeout
 * passes on the main looper, onDevicesFound hands over the whole list, which is collected in
 * finished.
 */
package com.solbevo.nativeplugin.ble.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solbevo.nativeplugin.ble.BleManager;
import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.DeviceScanCallback;
import com.ut.unilink.cloudLock.ScanDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scans through CloudLockManager and plays the advertisers by handing records to the scanner. */
@RunWith(RobolectricTestRunner.class)
public class BleScannerTest {
    /**
     * The vendor id passed as the filter and embedded in the matching lock frames.
     */
    private static final byte[] VENDOR = {0x01, 0x02, 0x03, 0x04};

    private final List<ScanDevice> found = new ArrayList<>();
    private final List<ScanDevice> finished = new ArrayList<>();
    private BluetoothAdapter adapter;
    private CloudLockManager manager;

    private final DeviceScanCallback callback = new DeviceScanCallback() {
        public void onScanTimeout() { }
        public void onDevicesFound(List<ScanDevice> devices) { finished.addAll(devices); }
        public void onDeviceFound(ScanDevice device) { found.add(device); }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks BLE as supported and the adapter as on, so startScanWithFilter has an enabled LE
        // adapter to scan with.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        manager = new CloudLockManager(app);
    }

    /** Length 0x11, FF 55 54, version, vendor id, active flag, device type, then padding. */
    private static byte[] lockFrame(byte version, byte[] vendor) {
        // Twenty bytes: 02 01 at the start, then the 18-byte frame, which puts the version at
        // offset 6 and the vendor bytes at offsets 7 to 10.
        byte[] record = new byte[2 + 18];
        record[0] = 0x02;
        record[1] = 0x01;
        byte[] frame = {0x11, (byte) 0xFF, 0x55, 0x54, version, vendor[0], vendor[1], vendor[2], vendor[3], 0x01,
                (byte) 0xA0, (byte) 0xC0, 0, 0, 0, 0, 0, 0};
        System.arraycopy(frame, 0, record, 2, frame.length);
        return record;
    }

    /** The 0x55 marker, three bytes, then the address without colons. */
    private static byte[] addressRecord(String address) {
        // Offset 2 holds the marker and offsets 6 to 17 the 12 address characters; offsets 0, 1
        // and 3 to 5 stay zero.
        byte[] record = new byte[2 + 16];
        record[2] = 0x55;
        byte[] text = address.replace(":", "").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, record, 2 + 4, text.length);
        return record;
    }

    private void advertise(String address, byte[] record) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Hands the record to the scanner as if it came with RSSI -60 from the device at that
        // address.
        BleManager.getInstance().getScanner().onScanFound(device, -60, record);
    }

    @Test
    public void filtersKeepMatchingAdvertisementsAndDropOthers() {
        // The call returns 0 here; the timeout of 5 matches the five seconds idled at the end,
        // after which onDevicesFound fires.
        assertEquals(0, manager.startScanWithFilter(callback, 5, VENDOR, null, false));

        advertise("11:22:33:44:55:66", lockFrame((byte) 0x14, VENDOR));
        advertise("11:22:33:44:55:77", lockFrame((byte) 0x14, new byte[]{9, 9, 9, 9}));
        // Of the three lock frames only the first passes: ...:77 has a different vendor id, and
        // ...:88 is dropped for its version 0x30 although its vendor matches.
        advertise("11:22:33:44:55:88", lockFrame((byte) 0x30, VENDOR));
        advertise("AA:BB:CC:DD:EE:FF", addressRecord("AA:BB:CC:DD:EE:FF"));
        // An address record is kept only when the address inside it matches the advertiser, so
        // this one from ...:00 that names ...:FF is dropped.
        advertise("AA:BB:CC:DD:EE:00", addressRecord("AA:BB:CC:DD:EE:FF"));

        assertEquals(2, found.size());
        ScanDevice lock = found.get(0);
        assertEquals("11:22:33:44:55:66", lock.getAddress());
        // Lock frames report device id 0 and address records device id 1.
        assertEquals(0, lock.getDeviceId());
        assertEquals(0x14, lock.getVersion());
        assertArrayEquals(VENDOR, lock.getVendorId());
        assertTrue(lock.isActive());
        assertEquals("AA:BB:CC:DD:EE:FF", found.get(1).getAddress());
        assertEquals(1, found.get(1).getDeviceId());

        // A repeated advertisement is reported once; at the timeout the scan hands back the list.
        advertise("11:22:33:44:55:66", lockFrame((byte) 0x14, VENDOR));
        assertEquals(2, found.size());
        // Advancing the main looper by the 5-second timeout makes the scan deliver the two
        // reported devices to onDevicesFound; rejected and repeated advertisements are not in that
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(2, finished.size());
    }
}
