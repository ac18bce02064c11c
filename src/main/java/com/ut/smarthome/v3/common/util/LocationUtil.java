/*
 * Tells whether the phone can get a location fix by checking the location service's providers.
 */
package com.ut.smarthome.v3.common.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        // A missing location service counts as disabled.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
