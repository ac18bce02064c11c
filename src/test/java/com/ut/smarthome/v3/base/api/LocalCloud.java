package com.ut.smarthome.v3.base.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.HttpUrl;
import standin.cloud.CloudServer;

/**
 * The cloud the tests talk to: the setting cloud.url points at a free port of 127.0.0.1 before
 * the app loads ApiManager, and a server is started on the port ApiManager was loaded with (it
 * keeps the URL of the first load for the whole Robolectric sandbox).
 */
public final class LocalCloud {
    private LocalCloud() {
    }

    public static void pointCloudUrlAtLocalPort() throws IOException {
        if (System.getProperty("cloud.url") == null) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                System.setProperty("cloud.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }
    }

    public static int port() {
        return HttpUrl.get(ApiManager.baseUrl).port();
    }

    public static CloudServer start(String dataFile) throws IOException {
        return CloudServer.start(port(), dataFile);
    }
}
