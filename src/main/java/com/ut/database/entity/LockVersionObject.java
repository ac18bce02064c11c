/*
 * Holds five version strings, a protocol version plus an app and a boot version for each of two
 * CPUs, as a mutable bean whose toString renders them as JSON.
 */
package com.ut.database.entity;

import com.google.gson.Gson;

public class LockVersionObject {

    /**
     * Shared by every instance, so toString does not build a new Gson on each call; being static,
     * Gson does not serialize it.
     */
    private static final Gson gson = new Gson();

    /**
     * All five fields start as empty strings, so the no-arg constructor never yields null, though
     * the other constructor and setters can store null.
     */
    private String protocolVer = "";
    private String cpu0AppVer  = "";
    private String cpu1AppVer  = "";
    private String cpu0BootVer = "";
    private String cpu1BootVer = "";

    public LockVersionObject(){
        super();
    }

    /**
     * Every argument is a String, so swapping two positions still compiles.
     */
    public LockVersionObject(String protocolVer,
                             String cpu0AppVer,
                             String cpu1AppVer,
                             String cpu0BootVer,
                             String cpu1BootVer){
        super();
        this.protocolVer = protocolVer;
        this.cpu0AppVer = cpu0AppVer;
        this.cpu1AppVer = cpu1AppVer;
        this.cpu0BootVer = cpu0BootVer;
        this.cpu1BootVer = cpu1BootVer;
    }

    public String getCpu0AppVersion() {
        return cpu0AppVer;
    }

    public String getCpu0BootVersion() {
        return cpu0BootVer;
    }

    public String getCpu1AppVersion() {
        return cpu1AppVer;
    }

    public String getCpu1BootVersion() {
        return cpu1BootVer;
    }

    public String getProtocolVersion() {
        return protocolVer;
    }

    public void setCpu0AppVersion(String cpu0AppVer) {
        this.cpu0AppVer = cpu0AppVer;
    }

    public void setCpu0BootVersion(String cpu0BootVer) {
        this.cpu0BootVer = cpu0BootVer;
    }

    public void setCpu1AppVersion(String cpu1AppVer) {
        this.cpu1AppVer = cpu1AppVer;
    }

    public void setCpu1BootVersion(String cpu1BootVer) {
        this.cpu1BootVer = cpu1BootVer;
    }

    public void setProtocolVersion(String protocolVer) {
        this.protocolVer = protocolVer;
    }

    @Override
    public String toString() {
        // Gson writes the private field names, such as cpu0AppVer, rather than getter names, and
        // by default omits fields that are null.
        return  gson.toJson(this).toString();
    }
}
