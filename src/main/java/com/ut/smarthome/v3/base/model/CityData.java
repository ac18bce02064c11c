/*
 * Pairs a name with a capital string and a JSONArray; equality and hashing use the name alone, so
 * entries with the same name but other data collapse into one in a HashSet.
 */
package com.ut.smarthome.v3.base.model;

import java.util.Objects;

import org.json.JSONArray;

/**
 * 国家城市数据
 */
public class CityData {

    public CityData(String capital, String name, JSONArray last){
        this.capital = capital;
        this.name = name;
        this.data = last;
    }

    public String capital;

    public String name;

    public JSONArray data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CityData.class != o.getClass()) return false;
        CityData cityData = (CityData) o;
        return Objects.equals(name, cityData.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
