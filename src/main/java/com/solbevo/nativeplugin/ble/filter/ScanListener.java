/*
 * Receives each kept device along with the current list, and at timeout either that list or a
 * notice that none was found.
 */
package com.solbevo.nativeplugin.ble.filter;

import com.solbevo.nativeplugin.ble.BleDevice;

import java.util.List;

public interface ScanListener {

    public void onDeviceFound(BleDevice device, List<BleDevice> deviceList);

    public void onScanEmpty();

    public void onScanFinished(List<BleDevice> deviceList);
}
