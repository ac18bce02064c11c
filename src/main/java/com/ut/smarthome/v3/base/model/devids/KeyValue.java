/*
 * Pairs a status id (key) with an ordered map from display labels to the values written for that
 * id.
 */
package com.ut.smarthome.v3.base.model.devids;

import java.util.LinkedHashMap;

public class KeyValue {
    public int key;
    public LinkedHashMap<String, Integer> value;

    public KeyValue(int key, LinkedHashMap<String, Integer> value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Numbers the labels by position, for example ("Off", "On") becomes Off=0 and On=1. A repeated
     * label keeps its first place but takes the later index.
     */
    public KeyValue(int key, String ... value) {
        this.key = key;
        this.value = new LinkedHashMap<>();
        int i = 0;
        for (String itemValue: value) {
            this.value.put(itemValue, i);
            i ++;
        }
    }
}
