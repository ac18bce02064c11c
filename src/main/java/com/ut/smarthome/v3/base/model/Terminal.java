/*
 * Describes a terminal as a tree of public fields: alias, category and code, a list of product
 * devices, and for each device a list of status codes with aliases.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class Terminal {
    /**
     * productDevList : [{"functionCode":0,"productDevAlias":"string","productDevId":0,"productDevStatus":[{"status":0,"statusAlias":"string"}]}]
     * terminalAlias : string
     * terminalCategory : 0
     * terminalCode : 0
     */

    public String terminalAlias;
    public int terminalCategory;
    public long terminalCode;
    public List<ProductDef> productDevList;

    /**
     * Non-static inner class, so each instance needs an enclosing Terminal instance to be created.
     */
    public class ProductDef {
        /**
         * functionCode : 0
         * productDevAlias : string
         * productDevId : 0
         * productDevStatus : [{"status":0,"statusAlias":"string"}]
         */

        public int functionCode;
        public String productDevAlias;
        public int productDevId;
        public List<ProStatus> productDevStatus;

    }

    public class ProStatus {
        /**
         * status : 0
         * statusAlias : string
         */
        public int status;
        public String statusAlias;
    }
}
