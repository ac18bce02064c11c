/*
 * Drives Wi-Fi for device set-up through one WifiManager and one receiver registered on the
 * Application. A scan request stores a one-shot listener that the scan-results broadcast consumes.
 * connect adds and enables a network, and success is reported later, when a network-state
 * broadcast shows a connection to targetSsid. register must come first for any callback to arrive,
 * and finishConnect and unregister end the listening. The listener fields are used without locks.
 */
package com.ut.smarthome.v3.common.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Wi-Fi scan and connect for the device set-up pages: register() listens to scan results and
 * connection changes, scanWifi reports the next scan, connect joins a network and the connected
 * listener fires once the target SSID is connected.
 */
public class WifiHelper {
    /**
     * Values of getSecurityType and of connect's type argument.
     */
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_WPA = 2;

    public interface ScanResultsListener {
        void onScanUpdated(List<ScanResult> scanResults);

        void onScanNotUpdated(List<ScanResult> scanResults);
    }

    public interface OnConnectedListener {
        void onConnected(WifiInfo wifiInfo);
    }

    public interface OnConnectFailedListener {
        void onConnectFailed(String ssid);
    }

    private final Application application;
    private final WifiManager wifiManager;
    /**
     * One-shot: cleared as soon as a scan-results broadcast or a refused start consumes it.
     */
    private ScanResultsListener scanListener;
    private OnConnectedListener connectedListener;
    private OnConnectFailedListener connectFailedListener;
    /**
     * Null reports any Wi-Fi connection; otherwise only a connection to this unquoted SSID is
     * reported.
     */
    private String targetSsid;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                ScanResultsListener listener = scanListener;
                // Cleared before the callback, so a listener that starts another scan can install
                // a new one.
                scanListener = null;
                if (listener != null) {
                    // An absent extra counts as updated.
                    if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true)) {
                        listener.onScanUpdated(wifiManager.getScanResults());
                    } else {
                        listener.onScanNotUpdated(wifiManager.getScanResults());
                    }
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected() && connectedListener != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // getSSID returns the name in quotes, so it is unquoted before comparing. The
                    // listener stays set and hears every matching connection until finishConnect.
                    if (targetSsid == null || (wifiInfo != null && targetSsid.equals(unquote(wifiInfo.getSSID())))) {
                        connectedListener.onConnected(wifiInfo);
                    }
                }
            }
        }
    };

    public WifiHelper(Application application) {
        this.application = application;
        this.wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static String unquote(String ssid) {
        // The length check stops a lone quote from being both ends: "\"Home\"" becomes Home.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public void register() {
        // The flag stops double registration, and it stops an unregister of a receiver never
        // registered, which would throw.
        if (registered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the Application, so it outlives pages until unregister.
        application.registerReceiver(receiver, filter);
        registered = true;
    }

    public void unregister() {
        if (!registered) return;
        application.unregisterReceiver(receiver);
        registered = false;
    }

    public void openWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * The listener gets the results of the next scan; when the scan cannot start it gets the last
     * known results as not updated.
     */
    public void scanWifi(ScanResultsListener listener) {
        // Set before startScan so the results broadcast can find it.
        scanListener = listener;
        if (!wifiManager.startScan()) {
            scanListener = null;
            // A refused scan answers at once with the cached results.
            listener.onScanNotUpdated(wifiManager.getScanResults());
        }
    }

    public ScanResult findScanResult(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) return null;
        for (ScanResult result : results) {
            // Exact, case-sensitive match on the unquoted SSID; a null ssid finds nothing.
            if (ssid != null && ssid.equals(result.SSID)) return result;
        }
        return null;
    }

    public int getSecurityType(ScanResult result) {
        // "[WPA2-PSK-CCMP][ESS]" gives SECURITY_WPA, "[WEP][ESS]" gives SECURITY_WEP and "[ESS]"
        // gives SECURITY_NONE; WEP is tested first.
        String caps = result.capabilities == null ? "" : result.capabilities;
        if (caps.contains("WEP")) return SECURITY_WEP;
        if (caps.contains("PSK") || caps.contains("WPA")) return SECURITY_WPA;
        return SECURITY_NONE;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public void setTargetSsid(String ssid) {
        this.targetSsid = ssid;
    }

    public void setOnConnectedListener(OnConnectedListener listener) {
        this.connectedListener = listener;
    }

    public void setOnConnectFailedListener(OnConnectFailedListener listener) {
        this.connectFailedListener = listener;
    }

    public void connectWithListener(String ssid, String password, int type, OnConnectedListener listener) {
        // A null listener keeps the previous target and listener.
        if (listener != null) {
            setTargetSsid(ssid);
            setOnConnectedListener(listener);
        }
        connect(ssid, password, type);
    }

    /**
     * Adds the network (type SECURITY_NONE, _WEP or _WPA) and switches to it; the failed listener
     * hears when the system refuses it.
     */
    public void connect(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in quotes.
        config.SSID = "\"" + ssid + "\"";
        if (type == SECURITY_WPA) {
            // A quoted key marks an ASCII passphrase rather than hex.
            config.preSharedKey = "\"" + password + "\"";
        } else if (type == SECURITY_WEP) {
            // The single WEP key goes in slot 0, with no WPA key management.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when refused, and enableNetwork with true disables the other
        // networks so the phone switches. Success here only starts the join; the connection itself
        // arrives through the network-state broadcast.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            if (connectFailedListener != null) connectFailedListener.onConnectFailed(ssid);
        }
    }

    /**
     * Ends the connect step: the target is forgotten, so later connection changes are not
     * reported.
     */
    public void finishConnect() {
        // connectFailedListener stays set.
        targetSsid = null;
        connectedListener = null;
    }
}
