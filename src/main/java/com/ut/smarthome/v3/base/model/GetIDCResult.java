/*
 * Maps a response holding a status code and a nested serverInfo object with an idc number and a
 * region name; the class comment's sample gives status 200, idc 3 and region USA.
 */
package com.ut.smarthome.v3.base.model;

public class GetIDCResult {


    /**
     * serverInfo : {"idc":3,"region":"USA"}
     * status : 200
     */

    private ServerInfoBean serverInfo;
    private int status;

    public ServerInfoBean getServerInfo() {
        return serverInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setServerInfo(ServerInfoBean serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an enclosing GetIDCResult instance.
     */
    public static class ServerInfoBean {
        /**
         * idc : 3
         * region : USA
         */

        private int idc;
        private String region;

        public int getIdc() {
            return idc;
        }

        public String getRegion() {
            return region;
        }

        public void setIdc(int idc) {
            this.idc = idc;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
