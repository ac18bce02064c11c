/*
 * Builds the single switch option for lights on status id 0. The close label maps to 0 and the
 * open label maps to 1.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;

import java.util.LinkedHashMap;

public class LightDevIds {
    public static int getSwitchId() {
        return 0;
    }

    /**
     * Builds a new map on each call, holding one entry keyed by the switch-state label.
     */
    public static LinkedHashMap<String, KeyValue> getSwitchOptions() {
        LinkedHashMap<String, KeyValue> switchOptions = new LinkedHashMap<>();

        switchOptions.put(
                getAppContext().getString(R.string.string_switch_state),
                new KeyValue(
                        getSwitchId(),
                        getAppContext().getString(R.string.string_switch_close),
                        getAppContext().getString(R.string.string_switch_open)
                )
        );

        return switchOptions;
    }

    private static Context getAppContext() {
        return BaseApplication.getAppContext();
    }
}
