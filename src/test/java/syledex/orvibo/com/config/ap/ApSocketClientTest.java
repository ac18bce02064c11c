/*
 * Checks that the singleton ApSocketClient reports a peer that accepts its connection and then
 * drops it, once with an orderly close and once with a reset. A loopback ServerSocket plays the
 * peer, and a listener records each callback's name in arrival order. The main looper is idled so
 * that callbacks posted to it run. A send made after the drop must report a failure. Each run ends
 * by disconnecting the shared client.
 */
package syledex.orvibo.com.config.ap;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test plays an IR blaster whose hotspot goes away: it accepts the client's connection, then
 * closes it (FIN) or resets it (RST), as SyleDexHelper's client would see it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSocketClientTest {

    @Test
    public void aConnectionTheBlasterDropsIsReportedClosedAndLaterSendsFail() throws Exception {
        // An orderly close is expected to produce no timeout. A reset is expected to add a timeout
        // between the close and the send failure.
        assertEquals(asList("connect", "close", "sendFail"), dropConnection(false));
        assertEquals(asList("connect", "close", "timeout", "sendFail"), dropConnection(true));
    }

    /** Connects to a local blaster that drops the connection, then sends; returns what was reported. */
    private List<String> dropConnection(boolean reset) throws Exception {
        List<String> events = new ArrayList<>();
        ApSocketClient client = ApSocketClient.getInstance();
        // Port 0 takes any free port, and the backlog of 1 is enough for the single connection.
        try (ServerSocket blaster = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            client.setConnectionListener(new ApSocketClient.ConnectionListener() {
                public void onReceive(String json) { events.add("receive"); }
                public void onConnectFail() { events.add("connectFail"); }
                public void onTimeout() { events.add("timeout"); }
                public void onSendFail() { events.add("sendFail"); }
                public void onConnectSuccess() { events.add("connect"); }
                public void onConnectClose() { events.add("close"); }
            });
            client.connect("127.0.0.1", blaster.getLocalPort());
            Socket accepted = blaster.accept();
            // With linger on and a timeout of 0, close sends a reset (RST). With linger off, close
            // ends the connection with a normal FIN.
            accepted.setSoLinger(reset, 0);
            accepted.close();
            long end = System.currentTimeMillis() + 5000;
            // Waits until the expected events arrive (2 for a close, 3 for a reset) or 5 s pass,
            // idling the main looper each round so that posted callbacks get delivered.
            while (events.size() < (reset ? 3 : 2) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            client.send(new byte[] {0});
            shadowOf(Looper.getMainLooper()).idle();
            return events;
        }
        finally {
            // The client is a singleton, so it is disconnected even when an assertion or exception
            // ends the run early.
            client.disconnect();
        }
    }
}
