/*
 * ApiManager's account calls run here in the order a new user meets them, against a CloudServer
 * started with a null data file, and the test blocks on each Observable. Main-thread scheduling is
 * swapped for the trampoline scheduler, so any call that moves to AndroidSchedulers.mainThread()
 * runs on the test thread. It is reset after each test. The first registration check depends on
 * the server not knowing the phone yet.
 */
package com.ut.smarthome.v3.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.application.SmartHomeApp;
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

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * Registration then login as LoginViewModel runs them (checkRegistered, sendRegisterCode,
 * registerByMobile, login), through ApiManager against the cloud stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class)
public class AccountCloudTest {
    private static final String PHONE = "13912345678";
    private static final String PASSWORD = "abc123456";
    private CloudServer cloud;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void startCloud() throws IOException {
        // Without this, work scheduled on the main thread would wait for the Robolectric looper,
        // and blockingFirst would not return.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The stand-in takes the port of the URL ApiManager was loaded with.
        cloud = LocalCloud.start(null);
    }

    @After
    public void stopCloud() {
        cloud.stop();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aRegisteredAccountLogsInAndAWrongPasswordIsRefused() {
        ApiManager api = ApiManager.getInstance();

        // onSendRegisterCodeClick, then onRegisterClick with the code the stand-in wrote to its log
        assertTrue(api.sendRegisterCode(PHONE).blockingFirst().isSuccess());
        // The server started with no data, so the phone is not yet registered. Sending the code
        // first does not register it.
        assertFalse(api.checkRegistered(PHONE).blockingFirst().data.isRegister());
        // verificationCode reads the code the server issued for this phone. Registering with that
        // code returns the new account, whose account name is the phone.
        Result<UserInfo> registered = api.registerByMobile(PHONE, PASSWORD, cloud.verificationCode(PHONE), "phone-1").blockingFirst();
        assertTrue(registered.isSuccess());
        assertEquals(PHONE, registered.data.getAccount());

        // onLoginClick: the account is registered now, so the login runs
        assertTrue(api.checkRegistered(PHONE).blockingFirst().data.isRegister());
        Result<UserInfo> login = api.login(PHONE, PASSWORD, "phone-1").blockingFirst();
        assertTrue(login.isSuccess());
        // The login returns the id that registration created, so both calls reached the same
        // stored account.
        assertEquals(registered.data.getId(), login.data.getId());

        // Same phone and device, other password. The refusal comes back as a Result carrying
        // CloudServer.WRONG_PASSWORD and a message, not as an exception, so blockingFirst returns
        // normally.
        Result<UserInfo> refused = api.login(PHONE, "abc654321", "phone-1").blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals(CloudServer.WRONG_PASSWORD, refused.code);
        assertEquals("wrong password", refused.getMsg());
    }
}
