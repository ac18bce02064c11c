/*
 * Read-only holder of four server strings with no setters or parsing. Every value, temperature and
 * PM included, stays a String, and any field absent from the data stays null.
 */
package com.ut.smarthome.v3.base.model;

/**
 * Weather of the user's city (api/app/weather/get): the weather text, the day image code, the
 * temperature and the PM value as the server sends them.
 */
public class WeatherInfo {
    private String weather;
    private String dayImage;
    private String temperature;
    private String pm;

    public String getWeather() {
        return weather;
    }

    public String getDayImage() {
        return dayImage;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getPm() {
        return pm;
    }
}
