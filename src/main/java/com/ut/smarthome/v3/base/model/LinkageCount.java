/*
 * Carries linkage limits, namely the maximum counts of linkages, linkage conditions and linkage
 * actions, plus whether temporary keys are supported. The sample in the class comment gives 100
 * linkages and 10 conditions and 10 actions.
 */
package com.ut.smarthome.v3.base.model;

public class LinkageCount {
    //    {"maxLinkageActionCount":10,"maxLinkageConditionCount":10,"maxLinkageCount":100,"supportTemporaryKey":true}

    private int maxLinkageActionCount;
    private int maxLinkageConditionCount;
    private int maxLinkageCount;

    public int getMaxLinkageActionCount() {
        return maxLinkageActionCount;
    }

    public int getMaxLinkageConditionCount() {
        return maxLinkageConditionCount;
    }

    public int getMaxLinkageCount() {
        return maxLinkageCount;
    }

    public boolean isSupportTemporaryKey() {
        return supportTemporaryKey;
    }

    public void setMaxLinkageActionCount(int maxLinkageActionCount) {
        this.maxLinkageActionCount = maxLinkageActionCount;
    }

    public void setMaxLinkageConditionCount(int maxLinkageConditionCount) {
        this.maxLinkageConditionCount = maxLinkageConditionCount;
    }

    public void setMaxLinkageCount(int maxLinkageCount) {
        this.maxLinkageCount = maxLinkageCount;
    }

    public void setSupportTemporaryKey(boolean supportTemporaryKey) {
        this.supportTemporaryKey = supportTemporaryKey;
    }

    /**
     * Declared after the accessors but an ordinary field; if it is never set it reads as false,
     * the boolean default.
     */
    private boolean supportTemporaryKey;


}
