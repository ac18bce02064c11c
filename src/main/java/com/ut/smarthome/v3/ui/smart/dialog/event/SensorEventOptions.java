/*
 * Builds the sensor event choices as a new list of temperature, humidity and PM2.5, all with a
 * third EventOption argument of 0. Their second arguments are 3, 4 and 1, so list position does
 * not follow that value.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class SensorEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption temperature = new EventOption(context.getString(R.string.string_temperature), 3, 0);
        EventOption humidity = new EventOption(context.getString(R.string.string_humidity), 4, 0);
        EventOption pm25 = new EventOption(context.getString(R.string.pm2_5), 1, 0);

        List<EventOption> options = new ArrayList<>();
        options.add(temperature);
        options.add(humidity);
        options.add(pm25);
        return options;
    }
}
