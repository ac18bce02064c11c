/*
 * A Retrofit interface is built through NetWorkManager.getApi against a MockWebServer on a free
 * port. The test checks that JSON replies map onto Result. A reply whose code field is 401 comes
 * back as a failed Result and is also posted on the default EventBus as NetWorkManager.CODE_401.
 * Events collects every String posted while it is registered. The finally block unregisters it and
 * shuts down the server, so later tests see neither.
 */
package com.ut.smarthome.v3.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.common.network.response.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

    interface HomeApi {
        @GET("api/app/home")
        Observable<Result<List<String>>> homes();
    }

    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }

    @Test
    public void repliesAreReadIntoResultAndAnExpiredLoginIsAnnounced() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[\"home1\",\"home2\"]}"));
        // The 401 sits in the JSON code field of an HTTP 200 reply, not in the HTTP status.
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"login expired\"}"));
        server.start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The base URL ends in a slash, as Retrofit needs for the relative path api/app/home.
            HomeApi api = NetWorkManager.getApi(HomeApi.class, server.url("/").toString(), null);
            Result<List<String>> ok = api.homes().blockingFirst();
            assertTrue(ok.isSuccess());
            assertEquals(List.of("home1", "home2"), ok.data);
            // A code-200 reply posts nothing.
            assertTrue(events.posted.isEmpty());

            Result<List<String>> expired = api.homes().blockingFirst();
            assertFalse(expired.isSuccess());
            assertEquals("login expired", expired.getMsg());
            // Exactly one CODE_401 was posted, while the returned Result still carries the
            // server's message.
            assertEquals(List.of(NetWorkManager.CODE_401), events.posted);
        } finally {
            EventBus.getDefault().unregister(events);
            server.shutdown();
        }
    }
}
