/*
 * Holds one dictionary entry for a feedback category, shaped like the sample in the class comment:
 * an ID, a dictionary type and key, a display value, its locale, and creation and update times.
 * Each field has a plain getter and setter, with no checks.
 */
package com.ut.smarthome.v3.base.model;

public class FeedbackType {

    /**
     * createTime : 1536216848587
     * dicKey : other
     * dicType : feedBackType
     * dicValue : 其他
     * id : 1507956201888743424
     * locale : zh
     * updateTime : 1536216848587
     */

    private long createTime;
    private String dicKey;
    private String dicType;
    /**
     * dicValue is the text for display and follows the locale; in the sample, key other under
     * locale zh maps to a Chinese label.
     */
    private String dicValue;
    /**
     * id is a long because sample values such as 1507956201888743424 exceed the int range.
     */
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
