/*
 * Holds one common-problem entry as a dictionary-style record: an id, dicType, dicKey and dicValue
 * strings, a locale string, and creation and update times, each read and written directly with no
 * checks.
 */
package com.ut.smarthome.v3.base.model;

/**
 * 常见问题
 */
public class CommonProblem {
    /**
     * Unset times and id read as 0 and unset strings as null.
     */
    private long createTime;
    private String dicKey;
    private String dicType;
    private String dicValue;
    private long id;
    private String locale;
    private long updateTime;


    public long getCreateTime() {
        return createTime;
    }

    public String getDicKey() {
        return dicKey;
    }

    public String getDicType() {
        return dicType;
    }

    public String getDicValue() {
        return dicValue;
    }

    public long getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDicKey(String dicKey) {
        this.dicKey = dicKey;
    }

    public void setDicType(String dicType) {
        this.dicType = dicType;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
