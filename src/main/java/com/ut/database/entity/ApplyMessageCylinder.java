/*
 * Serializable bean carrying two strings, an identifier and an inner name, with plain getters and
 * setters and no checks on either value.
 */
package com.ut.database.entity;

import java.io.Serializable;

public class ApplyMessageCylinder implements Serializable {

    private String identifier;
    private String innerName;

    public String getIdentifier() {
        return identifier;
    }

    public String getInnerName() {
        return innerName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setInnerName(String innerName) {
        this.innerName = innerName;
    }
}
