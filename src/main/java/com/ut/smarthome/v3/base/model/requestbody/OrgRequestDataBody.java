/*
 * Request body that groups an organisation's name, address and list of Floor entries in public
 * fields.
 */
package com.ut.smarthome.v3.base.model.requestbody;

import com.ut.smarthome.v3.base.model.Floor;

import java.util.List;

public class OrgRequestDataBody {
    public String orgName;

    public String orgAddr;

    public List<Floor> floorMessageList;

    /**
     * Leaves all three fields null for callers that assign them one by one.
     */
    public OrgRequestDataBody() {
    }

    public OrgRequestDataBody(String orgName, String orgAddr, List<Floor>
            floorMessageList) {

        this.orgName = orgName;
        this.orgAddr = orgAddr;
        this.floorMessageList = floorMessageList;
    }

}
