/*
 * Plain holder for one keyed entry from the server: a key, a type and a value string, a locale, a
 * numeric id, and creation and update times. Every accessor reads or writes its field as given,
 * with no checks or conversion. The class defines no equality of its own, so two entries with the
 * same id are still different objects.
 */
package com.ut.smarthome.v3.base.model;

public class ServerCall {
    /**
     * createTime : 0
     * dicKey : string
     * dicType : string
     * dicValue : string
     * id : 0
     * locale : string
     * updateTime : 0
     */

    private long createTime;
    /**
     * Key, type and value are independent strings; nothing here ties a value to its type or to its
     * locale.
     */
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
