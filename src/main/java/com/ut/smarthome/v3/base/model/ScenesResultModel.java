/*
 * Wraps a list of Scenes with an int limit; both are plain fields with no checks, and data stays
 * null until set.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class ScenesResultModel {
    private List<Scenes> data;
    /**
     * 上限
     */
    private int limit;

    public List<Scenes> getData() {
        return this.data;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setData(List<Scenes> data) {
        this.data = data;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
