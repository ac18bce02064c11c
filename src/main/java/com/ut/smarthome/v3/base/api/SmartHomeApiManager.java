/*
 * Gives the one ApiManager instance under a second class name; the private constructor stops
 * anyone creating an instance.
 */
package com.ut.smarthome.v3.base.api;

/**
 * The smart-home ApiManager under the name used where com.example.api.ApiManager (the lock API) is
 * imported as well: both names reach the one ApiManager instance.
 */
public class SmartHomeApiManager {

    private SmartHomeApiManager() {}

    public static ApiManager getInstance() {
        return ApiManager.getInstance();
    }
}
