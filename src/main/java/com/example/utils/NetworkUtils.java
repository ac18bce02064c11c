/*
 * Adds a static overload that scans the Java network interfaces instead of asking
 * ConnectivityManager. It needs no Context, but it only tells whether some non-loopback interface
 * is up, not whether any remote host can be reached.
 */
package com.example.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Same checks as com.example.util.NetworkUtils, plus a check that needs no Context.
 */
public class NetworkUtils extends com.example.util.NetworkUtils {

    /**
     * True when a network interface other than loopback is up.
     */
    public static boolean isNetworkAvailable() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The null test covers getNetworkInterfaces returning no enumeration. The loop stops
            // at the first match, and a SocketException also ends in false.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }
}
