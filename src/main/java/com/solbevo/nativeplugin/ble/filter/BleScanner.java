/*
 * Runs a Bluetooth LE scan through the platform scanner on Lollipop and later, or through the
 * older adapter callback before that, and sends every result into onScanFound. A result is kept
 * only if one of the added filters matches. Kept devices are keyed by address, refreshed on repeat
 * sightings, tagged with the matching filter's type and reported to the listener with a rebuilt
 * list. setAdapter must be called before startScan or stopScan. The scanning flag guards start,
 * stop and the timeout task, so each runs once per scan.
 */
package com.solbevo.nativeplugin.ble.filter;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.ut.unilink.util.DebugLog;
import com.ut.unilink.util.Logger;
import com.solbevo.nativeplugin.ble.BleDevice;
import com.solbevo.nativeplugin.ble.UuidUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanner extends ScanCallback implements Filter {
    /**
     * Keyed by address in first-seen order. Nothing here clears it, so entries from earlier scans
     * stay.
     */
    protected Map<String, BleDevice> devices;
    /**
     * Rebuilt from devices on each reported match, so the listener always receives this same list
     * object.
     */
    protected List<BleDevice> deviceList;
    /**
     * Service UUID filters handed to the platform scanner at start; created only on Lollipop and
     * later.
     */
    protected List<ScanFilter> scanFilters;
    protected ScanSettings.Builder scanSettingsBuilder;
    /**
     * Posts the timeout on the main looper, so the timeout runs there.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AtomicBoolean scanning = new AtomicBoolean(false);
    private BluetoothAdapter adapter;
    private int timeoutSeconds = 10;
    /**
     * Checked in the order added; the first filter that matches wins.
     */
    private List<AbstractFilter> filters = new ArrayList<>();
    /**
     * Set by matches to the accepting filter and read by onScanFound straight after, so those two
     * calls must stay paired.
     */
    private AbstractFilter lastFilter;
    private ScanListener listener;
    /**
     * Runs on the main looper; the compareAndSet keeps a timeout that races stopScan from
     * stopping twice or reporting.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (scanning.compareAndSet(true, false)) {
                stopScanning(); // 超时停止扫描
                if (listener != null) {
                    // This checks the map, which may still hold devices from earlier scans, and
                    // reports deviceList as onScanFound last rebuilt it.
                    if (!devices.isEmpty()) { // 扫描到设别
                        listener.onScanFinished(deviceList);
                    } else {
                        listener.onScanEmpty(); // 超时且未扫描到任何设备
                    }
                }
            }
        }
    };
    /**
     * Kept so that stopScanning can pass the same instance that startScan registered.
     */
    private BluetoothAdapter.LeScanCallback leCallback;

    /**
     * lowLatencyScan picks low-latency over balanced mode. The settings builder and UUID filter
     * list exist only on Lollipop and later, so addServiceUuidFilters needs that platform level.
     */
    public BleScanner(boolean lowLatencyScan, ScanListener scanListener) {
        this.listener = scanListener;
        this.devices = new LinkedHashMap<>();
        this.deviceList = new ArrayList<>();

        if (isLollipopOrLater()) {
            //过滤
            this.scanFilters = new ArrayList<>();
            scanSettingsBuilder = new ScanSettings.Builder();
            if (lowLatencyScan) {
                scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            } else {
                scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            }
        }
    }

    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Stops whichever API startScan used; the null check covers getBluetoothLeScanner returning
     * null.
     */
    private void stopScanning() {
        DebugLog.log("scan stopOrTimeoutScan=");
        if (isLollipopOrLater()) {
            if (adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(this);
            }
        } else {
            adapter.stopLeScan(leCallback);
        }
    }

    @Override
    public boolean matches(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // With no filters added, nothing matches and no device is ever kept.
        for (AbstractFilter criteria : filters) {
            if (criteria.matches(device, rssi, scanRecord)) {
                lastFilter = criteria;
                return true;
            }
        }
        return false;
    }

    public void addFilter(AbstractFilter f) {
        if (f != null)
            filters.add(f);
    }



    public Map<String, BleDevice> getDevices() {
        return devices;
    }

    public Collection<BleDevice> getDeviceCollection() {
        return devices.values();
    }

    public BleScanner setAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public boolean isScanning() {
        return scanning.get();
    }

    final void onScanFound(BluetoothDevice result, int rssi, byte[] scanRecord) {
        Logger.log(result.getAddress() + "--------onScanFound:" + Logger.bytesToString(scanRecord));
        if (matches(result, rssi, scanRecord)) {
            BleDevice device = null;
            // A repeat sighting updates rssi and record in place, so the map keeps the first-seen
            // position.
            if (devices.containsKey(result.getAddress())) {
                device = devices.get(result.getAddress());
                device.setRssi(rssi);
                device.setScanRecord(scanRecord);
            } else {
                DebugLog.log("scan onScanResultFond=" + result.getAddress());
                device = new BleDevice(result, rssi, scanRecord);
                devices.put(result.getAddress(), device);
            }
            // Re-tagged on every sighting, so a device takes the type of whichever filter accepted
            // its latest record.
            device.setType(lastFilter.getType());
            if (listener != null) {
                deviceList.clear();
                deviceList.addAll(devices.values());
                listener.onDeviceFound(device, deviceList);
            }
        }
    }

    /**
     * 开始扫描(带超时时间)
     */
    public final void startScan() {
        // A call made while already scanning does nothing. If the LE scanner is unavailable, the
        // flag is reset so a later call can try again.
        if (scanning.compareAndSet(false, true)) {
            DebugLog.log("scan startScan");
            if (isLollipopOrLater()) {
                BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
                if (leScanner == null) {
                    scanning.set(false);
                    return;
                }
                leScanner.startScan(scanFilters, scanSettingsBuilder.build(), this);
            } else {

                // A new callback is made on each start and stored in leCallback for stopScanning.
                leCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                        onScanFound(device, rssi, scanRecord);
                    }
                };
                adapter.startLeScan(leCallback);
            }
            // A timeout of zero or less means the scan runs until stopScan.
            if (timeoutSeconds > 0) {
                // Removing first leaves at most one timeout pending. The default of 10 seconds
                // posts it 10000 ms ahead.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
            }
        }
    }


    /**
     * 设置扫描超时时间
     *
     * @param timeout 超时时间(单位s), {@code > 0}
     */
    public BleScanner setTimeout(int timeout) {
        this.timeoutSeconds = timeout;
        return this;
    }

    /**
     * Each string goes through UuidUtil.toUuid. The filters reach the platform scanner only when
     * startScan runs.
     */
    public BleScanner addServiceUuidFilters(String... serviceUUIDs) {
        if (serviceUUIDs != null) {
            for (String serviceUUID : serviceUUIDs) {
                ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UuidUtil.toUuid(serviceUUID))).build();
                scanFilters.add(scanFilter);
            }
        }
        return this;
    }

    /**
     * Unlike the timeout, this does not notify the listener. removeCallbacksAndMessages(null)
     * drops every pending task on the handler, including the timeout.
     */
    public final void stopScan() {
        if (scanning.compareAndSet(true, false)) {
            handler.removeCallbacksAndMessages(null); // 停止扫描, 消除调度任务
            stopScanning(); // 停止扫描
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        Logger.log("scan fail:" + errorCode);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        onScanFound(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
    }
}
