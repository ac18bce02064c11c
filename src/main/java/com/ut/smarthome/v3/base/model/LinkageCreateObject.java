/*
 * Builds the payload that describes a linkage: its name, image, type, organization and ID, use and
 * favourite flags, a conditionRelation value, and lists of nested Condition and Action objects.
 * The no-argument constructor sets conditionRelation to 1 and makes both lists empty, so
 * conditions and actions can be added at once without null checks. The class comment's sample
 * shows device conditions with key, value and comparison, period conditions with start and end
 * times, and device or scene actions.
 */
package com.ut.smarthome.v3.base.model;

import java.util.ArrayList;
import java.util.List;

public class LinkageCreateObject {


    /**
     * orgId : 17
     * actionList : [{"actionType":0,"actionValue":1536027208786,"actionKey":2808,"productDevId":2808,"deviceId":288703},{"actionType":1,"actionValue":1480383210833,"roomId":21}]
     * conditionList : [{"conditionType":0,"functionType":1,"startTime":1536027208785,"repeatMode":62,"deviceId":288703,"conditionKey":2808,"conditionValue":90,"conditionCmp":1},{"conditionType":1,"startTime":23,"endTime":24,"period":5}]
     * conditionRelation : 1
     * linkageId : 1536027421439
     * linkageImageTitle : 自动模式1
     * linkageName : 自动模式1
     * linkageType : 6
     */

    public int isUse;
    public String linkageName;
    public String linkageImageUrl;
    public int linkageType;
    public long orgId;
    public int conditionRelation;
    public long linkageId;
    public List<LinkageCreateObject.Condition> conditionList;
    public List<LinkageCreateObject.Action> actionList;
    public String linkageImageTitle;
    public int isFavorited;

    public LinkageCreateObject() {
        // 1 matches the sample's conditionRelation; linkageType, orgId and linkageId stay 0 until
        // assigned.
        this.conditionRelation = 1;
        this.conditionList = new ArrayList<>();
        this.actionList = new ArrayList<>();
    }


    /**
     * Built in one step by its only constructor; the sample's productDevId and roomId have no
     * field here.
     */
    public static class Action {
        /**
         * actionType : 0
         * actionValue : 1536027208786
         * actionKey : 2808
         * productDevId : 2808
         * deviceId : 288703
         */

        public int actionType;
        public long actionValue;
        public int actionKey;
        public long deviceId;
        public String notificationMessage;

        public Action(int actionType, int actionKey, long actionValue, long deviceId, String notificationMessage) {
            this.actionType = actionType;
            this.actionKey = actionKey;
            this.actionValue = actionValue;
            this.deviceId = deviceId;
            this.notificationMessage = notificationMessage;
        }

    }

    public static class Condition {
        /**
         * conditionType : 0
         * functionType : 1
         * startTime : 1536027208785
         * repeatMode : 62
         * deviceId : 288703
         * conditionKey : 2808
         * conditionValue : 90
         * conditionCmp : 1
         */
        public int conditionType;
        public int functionType;
        /**
         * The sample puts an epoch-millisecond time (1536027208785) here for a device condition
         * but 23 for a period condition, so the unit depends on conditionType.
         */
        public long startTime;
        public long repeatMode;
        public long deviceId;
        public int conditionKey;
        public int conditionValue;
        public int conditionCmp;

        /**
         * Neither constructor sets keyName or keyType; they stay null and 0 until assigned.
         */
        public String keyName;
        public int keyType;
        // 区间
        public long endTime;

        /**
         * With -1, a condition made this way matches none of the LinkageParam.ConditionType codes
         * 0 to 2 until conditionType is set.
         */
        public Condition() {
            this.conditionType = -1;
        }

        /**
         * Leaves endTime, keyName and keyType at 0, null and 0, so a period condition that needs
         * an end time must set endTime afterwards.
         */
        public Condition(int conditionType, int functionType, long startTime, long repeatMode, long deviceId, int conditionKey, int conditionValue, int conditionCmp) {
            this.conditionType = conditionType;
            this.functionType = functionType;
            this.startTime = startTime;
            this.repeatMode = repeatMode;
            this.deviceId = deviceId;
            this.conditionKey = conditionKey;
            this.conditionValue = conditionValue;
            this.conditionCmp = conditionCmp;
        }
    }
}
