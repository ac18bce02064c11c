/*
 * Decides from one scan result whether the scanner keeps a device.
 */
package com.solbevo.nativeplugin.ble.filter;

import android.bluetooth.BluetoothDevice;

public interface Filter {

    boolean matches(BluetoothDevice device, int rssi, byte[] scanRecord);

}
