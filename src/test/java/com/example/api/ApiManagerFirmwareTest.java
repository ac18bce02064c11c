/*
 * Checks that ApiManager.getFirmwareVersions sends a GET with the type id as a query parameter and
 * maps the JSON envelope into Results. Each test queues one canned reply per request on a
 * MockWebServer, which answers requests in order. It then waits on a TestObserver, because the
 * reply reaches subscribers only after the main looper runs.
 */
package com.example.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.entity.base.Results;
import com.example.entity.entity.FirmwareVersionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.InetAddress;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.HttpException;

/**
 * The firmware version request of com.example's ApiManager against a local server on 127.0.0.1
 * standing in for the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerFirmwareTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system choose a free port, and binding to the loopback address keeps the
        // server local to the test machine.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Must run before any request is built, because each test's server gets a freshly chosen
        // port and so a new base URL.
        ApiManager.init(server.url("/").toString(), new okhttp3.OkHttpClient());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Waits for the reply, which RxUtils delivers on the main thread. */
    private static TestObserver<Results<FirmwareVersionInfo>> await(TestObserver<Results<FirmwareVersionInfo>> observer) throws InterruptedException {
        // Stops at the first value or error, or after 500 rounds of about 10 ms (roughly 5
        // seconds); callers then assert, so a timeout shows up as an empty observer.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return observer;
    }

    @Test
    public void firmwareVersionsAreParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"typeId\":1006,\"version\":\"1.2.3\",\"fileUrl\":\"http://127.0.0.1/fw/1006.zip\"}]}"));

        TestObserver<Results<FirmwareVersionInfo>> observer = await(ApiManager.getFirmwareVersions("1006").test());

        observer.assertNoErrors();
        Results<FirmwareVersionInfo> results = observer.values().get(0);
        assertTrue(results.isSuccess());
        FirmwareVersionInfo info = results.getData().get(0);
        assertEquals(1006, info.getTypeId());
        assertEquals("1.2.3", info.getVersion());
        assertEquals("http://127.0.0.1/fw/1006.zip", info.getFileUrl());
        // takeRequest returns the request this test triggered, since it is the only one sent to
        // this server.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/versionuser/api/app/getVersionInfos?typeIds=1006", request.getPath());
    }

    @Test
    public void failingRepliesAreReportedAsFailures() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR).setBody("down"));
        TestObserver<Results<FirmwareVersionInfo>> httpFailure = await(ApiManager.getFirmwareVersions("1006").test());
        // An HTTP 500 reaches the observer as an HttpException error, not as a Results value.
        httpFailure.assertError(HttpException.class);

        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"no such type\",\"data\":null}"));
        TestObserver<Results<FirmwareVersionInfo>> refused = await(ApiManager.getFirmwareVersions("9999").test());
        // A code of 500 inside a 200 reply is not an error: it arrives as a value whose isSuccess
        // is false.
        refused.assertNoErrors();
        assertFalse(refused.values().get(0).isSuccess());
    }
}
