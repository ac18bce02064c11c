/*
 * Plain mutable holder pairing a model name with its integer serial. An unset model stays null and
 * an unset serial stays 0, so callers cannot tell a missing serial from serial 0.
 */
package com.ut.smarthome.v3.base.model;

/**
 * 品牌型号: one model of a remote-control brand (api/app/hostRemote/listBrandDetail). The serial
 * is the code library number sent back when binding or matching the remote.
 */
public class BrandModel {
    private String model;
    private int serial;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }
}
