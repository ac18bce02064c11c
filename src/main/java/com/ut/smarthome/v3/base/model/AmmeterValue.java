/*
 * Plain data holder for one device's meter values, with one group of fields per period (day,
 * month, quarter, year), two more integers, and creation and update times. Accessors read and
 * write each field directly, with no checks or conversion.
 */
package com.ut.smarthome.v3.base.model;

// 电表
public class AmmeterValue {
    /**
     * id identifies this record and deviceId the device it belongs to. Unset doubles and ints read
     * as 0 and unset strings as null, so a stored 0 cannot be told apart from a value never filled
     * in.
     */
    private long id;
    private long deviceId;

    /**
     * Each period repeats the pattern of this day group: a double ending in Alarm, a double ending
     * in First, an int named after the period, and a String ending in Push.
     */
    private double dayAlarm;
    private double dayFirst;
    private int day;
    private String dayPush;

    private double monthAlarm;
    private double monthFirst;
    private int month;
    private String monthPush;

    private double quarterAlarm;
    private double quarterFirst;
    private int quarter;
    private String quarterPush;

    private double yearAlarm;
    private double yearFirst;
    private int year;
    private String yearPush;
    private int highLast;
    private int lowLast;
    /**
     * createTime and updateTime are longs whose unit this class does not fix; nothing here sets
     * them, so they stay 0 until a setter fills them.
     */
    private long createTime;

    private long updateTime;



    public long getCreateTime() {
        return createTime;
    }

    public int getDay() {
        return day;
    }

    public double getDayAlarm() {
        return dayAlarm;
    }

    public double getDayFirst() {
        return dayFirst;
    }

    public String getDayPush() {
        return dayPush;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getHighLast() {
        return highLast;
    }

    public long getId() {
        return id;
    }

    public int getLowLast() {
        return lowLast;
    }

    public int getMonth() {
        return month;
    }

    public double getMonthAlarm() {
        return monthAlarm;
    }

    public double getMonthFirst() {
        return monthFirst;
    }

    public String getMonthPush() {
        return monthPush;
    }

    public int getQuarter() {
        return quarter;
    }

    public double getQuarterAlarm() {
        return quarterAlarm;
    }

    public double getQuarterFirst() {
        return quarterFirst;
    }

    public String getQuarterPush() {
        return quarterPush;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getYear() {
        return year;
    }

    public double getYearAlarm() {
        return yearAlarm;
    }

    public double getYearFirst() {
        return yearFirst;
    }

    public String getYearPush() {
        return yearPush;
    }

    /**
     * Setters take any value, including negative amounts or a null Push string, and store it
     * unchanged.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayAlarm(double dayAlarm) {
        this.dayAlarm = dayAlarm;
    }

    public void setDayFirst(double dayFirst) {
        this.dayFirst = dayFirst;
    }

    public void setDayPush(String dayPush) {
        this.dayPush = dayPush;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHighLast(int highLast) {
        this.highLast = highLast;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLowLast(int lowLast) {
        this.lowLast = lowLast;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthAlarm(double monthAlarm) {
        this.monthAlarm = monthAlarm;
    }

    public void setMonthFirst(double monthFirst) {
        this.monthFirst = monthFirst;
    }

    public void setMonthPush(String monthPush) {
        this.monthPush = monthPush;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }

    public void setQuarterAlarm(double quarterAlarm) {
        this.quarterAlarm = quarterAlarm;
    }

    public void setQuarterFirst(double quarterFirst) {
        this.quarterFirst = quarterFirst;
    }

    public void setQuarterPush(String quarterPush) {
        this.quarterPush = quarterPush;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYearAlarm(double yearAlarm) {
        this.yearAlarm = yearAlarm;
    }

    public void setYearFirst(double yearFirst) {
        this.yearFirst = yearFirst;
    }

    public void setYearPush(String yearPush) {
        this.yearPush = yearPush;
    }

}
