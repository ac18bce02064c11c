/*
 * A Serializable pair of a time string and a list of Record; the setters store the given
 * references as is, and both fields are null until set.
 */
package com.ut.module_lock.entity;

import com.ut.database.entity.Record;

import java.io.Serializable;
import java.util.List;

public class OperationRecord implements Serializable {
    private String time;
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public String getTime() {
        return time;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
