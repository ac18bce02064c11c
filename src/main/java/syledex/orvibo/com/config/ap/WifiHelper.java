/*
 * Reads the phone's current Wi-Fi state through the system WifiManager to decide whether it has
 * joined a device's access point. getSsid and getGatewayIp read the connection info and DHCP info,
 * log them, and return the SSID without surrounding quotes and the gateway as dotted text.
 * isConnectedToAp combines both: a known SSID must contain the given text, and the gateway must
 * start with one of three fixed prefixes.
 */
package syledex.orvibo.com.config.ap;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import syledex.orvibo.com.config.util.HomeMateLogger;

/**
 * wifi各种操作
 * 
 */
public class WifiHelper {

    private WifiManager wifiManager;

    private static final String TAG = "d";

    /**
     * Constructor.
     * 
     * @param context Context.
     */
    public WifiHelper(Context context) {
        // Fetched once from the given Context; every other method reads through it.
        wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    }

    public String getSsid() {
        String ssid = null;
        WifiInfo connectionInfo = getConnectionInfo();
        if (connectionInfo != null) {
            // 去除首尾出现的双引号
            ssid = ApCodec.stripQuotes(connectionInfo.getSSID());
            HomeMateLogger.getCommLogger().logDebug("ssid:" + ssid);
        }
        return ssid;
    }

    public WifiInfo getConnectionInfo() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        HomeMateLogger.getCommLogger().logDebug("wifiInfo:" + connectionInfo);
        return connectionInfo;
    }

    public String getGatewayIp() {
        String gatewayIp = null;
        DhcpInfo dhcpInfo = getDhcpInfo();
        if (dhcpInfo != null) {
            // 以xxx.xxx.xxx.xxx的格式返回动态主机配置协议的网关
            gatewayIp = Formatter.formatIpAddress(dhcpInfo.gateway);
            HomeMateLogger.getCommLogger().logDebug("dhcpIp:" + gatewayIp);
        }
        return gatewayIp;
    }

    /**
     * 获取 DHCP（动态主机配置协议）服务器获取的 DHCP 协议信息
     * 
     * @return DHCP 信息的一个简单封装，包括IP地址、子网掩码、网关、DNS等
     */
    public DhcpInfo getDhcpInfo() {
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        HomeMateLogger.getCommLogger().logVerbose("dhcpInfo:" + dhcpInfo);
        return dhcpInfo;
    }

    /**
     * 当前手机有没有连接到设备的AP
     * 
     * @return true已连接 false未连接
     */
    public boolean isConnectedToAp(String apSsid) {
        boolean connected = false;
        String ssid = getSsid();
        // A null or empty SSID skips this test, leaving the decision to the gateway alone; SSID
        // "Office" with apSsid "HomeMate_AP" returns false here.
        if (!TextUtils.isEmpty(ssid) && !ssid.contains(apSsid)) {
            return connected;
        }
        String gatewayIp = getGatewayIp();
        if (gatewayIp != null && !gatewayIp.equals("0.0.0.0")) {
            // 来自设备AP的网关
            if (gatewayIp.startsWith("172.31.254") || gatewayIp.startsWith("192.168.5.1")
                    || gatewayIp.startsWith("192.168.2")) {
                connected = true;
            }
        }
        return connected;
    }
}
