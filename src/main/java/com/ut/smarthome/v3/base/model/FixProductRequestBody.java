/*
 * Groups a repair or service request as public strings: device type, problem text, contact name
 * and details, city, address and reserve date. Fill it field by field after the empty constructor,
 * or all at once with the full one.
 */
package com.ut.smarthome.v3.base.model;

public class FixProductRequestBody {

    /**
     * deviceType :教育考勤一体机
     * content : 设备有问题，需要处理
     * city : 海南
     * reserveDate : 1540084022410
     * */

    public String deviceType;
    public String content;
    public String name;
    public String contact;
    public String city;
    public String address;
    /**
     * reserveDate is a String even though the sample shows an epoch-millisecond number, so callers
     * must pass it as text.
     */
    public String reserveDate;


    public FixProductRequestBody() {
    }

    public FixProductRequestBody(String deviceType, String content, String name, String contact, String city, String address, String reserveDate) {
        this.deviceType = deviceType;
        this.content = content;
        this.name = name;
        this.contact = contact;
        this.city = city;
        this.address = address;
        this.reserveDate = reserveDate;
    }
}
