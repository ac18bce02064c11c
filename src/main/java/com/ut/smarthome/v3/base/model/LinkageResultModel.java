/*
 * Wraps a list of LinkageInfo together with an int limit; data stays null until setData is called.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class LinkageResultModel {

    private int limit;
    private List<LinkageInfo> data;

    public List<LinkageInfo> getData() {
        return data;
    }

    public int getLimit() {
        return limit;
    }

    public void setData(List<LinkageInfo> data) {
        this.data = data;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
