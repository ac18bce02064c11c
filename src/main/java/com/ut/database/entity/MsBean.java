/*
 * Holds the single string m of one card blacklist entry, read with getM and set with setM.
 */
package com.ut.database.entity;

/**
 * One entry of a lock's card blacklist (the ms list of BlackListData).
 */
public class MsBean {
    private String m;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }
}
