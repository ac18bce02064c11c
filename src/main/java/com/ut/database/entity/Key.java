/*
 * Holds one key as read for display and turns its raw fields into what a list row shows. Validity
 * and authorization come from comparing status and userType with EnumCollection ordinals, and
 * statusColor builds on isInvalid. The time helpers split the stored time strings into date and
 * clock parts. The class has no setters.
 */
package com.ut.database.entity;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 钥匙: a key sent to a user for one lock (table ut_key), as the key screens show it.
 */
public class Key {
    private long keyId;
    private String keyName;
    private String userName;
    private String mobile;
    private int userType;
    private int ruleType;
    /**
     * Compared with EnumCollection.KeyStatus ordinals; only 8, NORMAL, makes the key valid.
     */
    private int status;
    private String startTime;
    private String endTime;
    private String startTimeRange;
    private String endTimeRange;
    private String sendTime;
    private String receiveTime;
    private String availNum;
    private String ruleTypeString;
    private String statusString;
    private String authorizedTypeString;

    public long getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTimeRange() {
        return startTimeRange;
    }

    public String getEndTimeRange() {
        return endTimeRange;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getAvailNum() {
        return availNum;
    }

    public String getRuleTypeString() {
        return ruleTypeString;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getAuthorizedTypeString() {
        return authorizedTypeString;
    }

    public boolean isAuthorized() {
        // True only for userType 3, the AUTH ordinal.
        return userType == EnumCollection.UserType.AUTH.ordinal();
    }

    public boolean isInvalid() {
        return !EnumCollection.KeyStatus.isKeyValid(status);
    }

    /**
     * Red for an invalid key, grey otherwise.
     */
    public int statusColor() {
        return isInvalid() ? Color.RED : Color.GRAY;
    }

    public String userNameOrMobile() {
        // A null or empty user name falls back to mobile, which is returned as is even when it is
        // itself empty or null.
        return TextUtils.isEmpty(userName) ? mobile : userName;
    }

    /**
     * The date part of "yyyy-MM-dd HH:mm:ss".
     */
    public String getDateStr(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Everything before the first space; a value with no space comes back whole.
        return time.split(" ")[0];
    }

    /**
     * The "HH:mm" part of "yyyy-MM-dd HH:mm:ss" or "HH:mm:ss".
     */
    public String getTimeStr(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String[] parts = time.split(" ");
        // The last space-separated part is the clock, so "08:30:00" alone and the same clock after
        // a date both give "08:30"; a clock of five characters or fewer is returned unchanged.
        String clock = parts[parts.length - 1];
        return clock.length() > 5 ? clock.substring(0, 5) : clock;
    }
}
