/*
 * Read-only pair of a key id and a key name with no setters. Both stay null unless something fills
 * the fields reflectively.
 */
package com.ut.smarthome.v3.base.model;

/**
 * A key learnt by an infrared remote (api/app/orvibo/listCommonRemoteKey): its id and name.
 */
public class LearnRemoteKey {
    private String keyId;
    private String keyName;

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }
}
