/*
 * These tests check the wire format of ApiManager's requests and how its replies are parsed. A
 * MockWebServer is bound to the port of ApiManager.baseUrl. Replies are queued before the calls
 * and answer requests in order, and takeRequest then hands back the requests in arrival order so
 * their path, form body and headers can be checked. The trampoline main-thread scheduler keeps
 * each blockingFirst on the test thread, and teardown restores it.
 */
package com.ut.smarthome.v3.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.common.network.response.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.HttpException;

/**
 * ApiManager as the view models call it, against a local server on 127.0.0.1 that the setting
 * cloud.url points at (the application applies it on create, before ApiManager loads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class)
public class ApiManagerTest {
    /**
     * A new server for each test, so replies queued in one test are never served to another.
     */
    private MockWebServer server;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void startServer() throws IOException {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        // The server takes the port of the URL ApiManager was loaded with.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(ApiManager.baseUrl).port());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        RxAndroidPlugins.reset();
    }

    @Test
    public void loginAndDeviceListCarryTheSessionAndTheirFormFields() throws Exception {
        // Queued bodies are served in order: this one answers the login and the next one answers
        // the device list.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"nickName\":\"Ann\",\"orgId\":5}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"deviceId\":11,\"deviceName\":\"Lamp\",\"orgId\":5},{\"deviceId\":12,\"deviceName\":\"Fan\",\"orgId\":5}]}"));

        // LoginViewModel.onLoginClick and HomeViewModel.loadDevices
        Result<UserInfo> login = ApiManager.getInstance().login("13800000000", "secret", "phone-1").blockingFirst();
        // The arguments 5, 0L and 0 become orgId=5, regionId=0 and deviceCategory=0 in the form
        // body checked below.
        Result<List<Device>> devices = ApiManager.getInstance().getDevicesByFloor(5, 0L, 0).blockingFirst();

        assertTrue(login.isSuccess());
        assertEquals(7, login.data.getId());
        assertEquals("Ann", login.data.getNickName());
        assertEquals(2, devices.data.size());
        assertEquals("Fan", devices.data.get(1).getDeviceName());

        RecordedRequest loginRequest = server.takeRequest();
        assertEquals("POST", loginRequest.getMethod());
        // The login path carries json and clientType=1 in its query, while the device list path
        // below carries only json.
        assertEquals("/api/user/login?json&clientType=1", loginRequest.getPath());
        // A URL-encoded form whose fields appear in the order login takes them: account, password,
        // deviceId.
        assertEquals("account=13800000000&password=secret&deviceId=phone-1", loginRequest.getBody().readUtf8());
        // Only the token's presence is checked here. Its value is compared with the header of the
        // next request below.
        String sessionToken = loginRequest.getHeader("session_token");
        assertNotNull(sessionToken);
        assertEquals("3", loginRequest.getHeader("version"));
        assertEquals("en_US", loginRequest.getHeader("Accept-Language"));
        assertEquals("true", loginRequest.getHeader("mobile_session_flag"));

        RecordedRequest listRequest = server.takeRequest();
        assertEquals("/api/app/device/pageList?json", listRequest.getPath());
        assertEquals("orgId=5&regionId=0&deviceCategory=0", listRequest.getBody().readUtf8());
        // The session token is made once and sent with every request.
        assertEquals(sessionToken, listRequest.getHeader("session_token"));
    }

    /**
     * An HTTP 500 reaches the Observable as a retrofit2.HttpException, which blockingFirst
     * rethrows. So a non-2xx status yields no Result at all.
     */
    @Test(expected = HttpException.class)
    public void aServerErrorIsReportedAsAnError() {
        server.enqueue(new MockResponse().setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR));
        ApiManager.getInstance().getDevicesByFloor(5, 0L, 0).blockingFirst();
    }
}
