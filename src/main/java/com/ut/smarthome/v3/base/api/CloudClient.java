/*
 * Keeps one OkHttp client together with the cloud settings, the server list and the current host,
 * which ApiManager copies from one client to the next. reset stops all traffic on the client but
 * keeps the settings and servers.
 */
package com.ut.smarthome.v3.base.api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client of the cloud connection (3 s timeouts, session headers) with the cloud
 * settings, the known cloud servers and the host the app currently talks to. ApiManager builds a
 * new one whenever the SSL data changes and carries the settings and servers over.
 */
public class CloudClient {
    private final OkHttpClient okClient;
    private CloudSettings settings;
    /**
     * Never null: it starts empty, and setServers replaces a null argument with a new empty list.
     */
    private List<CloudServer> servers = new ArrayList<>();
    /**
     * currentHostId and currentChannel are always set together by setCurrentHost; 0 and null mean
     * no host is chosen, which is the state reset leaves behind.
     */
    private long currentHostId;
    private String currentChannel;

    public CloudClient(OkHttpClient okClient) {
        this.okClient = okClient;
    }

    public CloudSettings getSettings() {
        return settings;
    }

    public void setSettings(CloudSettings settings) {
        this.settings = settings;
    }

    public List<CloudServer> getServers() {
        // Returns the stored list itself, so a caller that changes it changes this client's
        // servers.
        return servers;
    }

    /**
     * A null list leaves the client without servers.
     */
    public void setServers(List<CloudServer> servers) {
        this.servers = servers == null ? new ArrayList<>() : servers;
    }

    public void setCurrentHost(long hostId, String channel) {
        this.currentHostId = hostId;
        this.currentChannel = channel;
    }

    /**
     * Cancels every request in flight or queued on the client and forgets the current host.
     */
    public void reset() {
        okClient.dispatcher().cancelAll();
        currentHostId = 0;
        currentChannel = null;
    }

    /**
     * Settings of the cloud connection; ApiManager only hands them from one client to the next.
     */
    public static class CloudSettings {
    }

    /**
     * One cloud server; ApiManager only hands the list from one client to the next.
     */
    public static class CloudServer {
    }
}
