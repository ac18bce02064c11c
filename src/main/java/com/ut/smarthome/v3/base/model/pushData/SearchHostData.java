/*
 * Two-level holder: an outer result code wraps a nested DataBean that carries the host details,
 * each with plain getters and setters. Callers check the code first, then read data, which stays
 * null until it is set.
 */
package com.ut.smarthome.v3.base.model.pushData;

/**
 * One host found by the LAN search: a result code and the host's address, name and state.
 */
public class SearchHostData {
    private int code;
    /**
     * This field is null until setData is called, so callers must check it before reading any host
     * field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The class is static nested, so a DataBean can be created without an outer SearchHostData
     * instance.
     */
    public static class DataBean {
        private String ip;
        private String mac;
        private String name;
        /**
         * The port is kept as a String, not a number, so any numeric use needs parsing along with
         * a check for parse failure.
         */
        private String port;
        /**
         * The three flags default to false when not set. A host with an unknown state therefore
         * reads as not bound, offline and not owned.
         */
        private boolean bond;
        private boolean online;
        private boolean owner;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public boolean isBond() {
            return bond;
        }

        public void setBond(boolean bond) {
            this.bond = bond;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }
    }
}
