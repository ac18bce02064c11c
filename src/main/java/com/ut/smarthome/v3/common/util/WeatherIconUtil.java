/*
 * Maps a weather description to a drawable id by searching it for key characters.
 */
package com.ut.smarthome.v3.common.util;

import com.ut.smarthome.v3.common.R;

/**
 * Icon of a weather text (晴 clear, 云/阴 cloudy, 雨 rain, 雪 snow); anything else gets the unknown
 * icon.
 */
public class WeatherIconUtil {

    public static int getWeatherIcon(String weather) {
        if (weather == null) return R.drawable.ic_weather_unknown;
        // The order decides mixed texts: one holding both 雪 and 雨 gets snow, and one holding 云 and
        // 晴 gets cloudy.
        if (weather.contains("雪")) return R.drawable.ic_weather_snow;
        if (weather.contains("雨")) return R.drawable.ic_weather_rain;
        if (weather.contains("云") || weather.contains("阴")) return R.drawable.ic_weather_cloudy;
        if (weather.contains("晴")) return R.drawable.ic_weather_sunny;
        return R.drawable.ic_weather_unknown;
    }
}
