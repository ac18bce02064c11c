/*
 * Runs the real MainActivity against a local cloud server and checks that changes made by other
 * clients reach the app through pushes. A curtain status set by the member shows on the owner's
 * home list, a member removed by the owner is told and sent to the create-home splash, a second
 * login of the owner signs this phone out to the SMS login screen, and a pushed room deletion
 * removes the room from the app's database. The other clients are plain HTTP POSTs with their own
 * session tokens, sent by request. Setup starts the server, logs the owner in, finds the home and
 * the curtain, adds the member and logs it in; teardown closes the app before stopping the server.
 */
package com.ut.smarthome.v3.ui.lan;

import static com.ut.smarthome.v3.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * The cloud's pushes reach the app: the cloud stand-in pushes its changes to the users' aliases,
 * the push stand-in hands them to the app's receiver, which hands them to PushDispatcher. The
 * home (src/test/resources/lan/push-data.json) has its owner 13800138000 and a second account
 * 13900139000 that the owner makes a member, with the curtain, from a client of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CloudPushScreenTest {
    /**
     * Accounts of the push data's owner and member; both log in with the same password.
     */
    private static final String OWNER = "13800138000";
    private static final String MEMBER = "13900139000";

    /**
     * A fresh server each test: startCloudWithAMember starts it and stopAppAndCloud stops it.
     */
    private CloudServer cloud;
    /**
     * Null until a test calls startAppAs; teardown then has no activity to close.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Ids read back from the cloud in setup: the home, its curtain, and the member's user id that
     * removeMember needs.
     */
    private long orgId;
    private long curtainId;
    private long memberId;

    /**
     * Runs once before any test, so the app's cloud URL already points at the local port when the
     * first server starts.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void startCloudWithAMember() throws IOException {
        cloud = LocalCloud.start("src/test/resources/lan/push-data.json");
        // The first argument of each call is the session token that identifies a client;
        // owner-client is the owner's own client, separate from the app under test.
        call("owner-client", "api/user/login", "account=" + OWNER + "&password=abc123456&deviceId=owner-tablet");
        // The first organisation in the owner's list is taken as the home.
        orgId = call("owner-client", "api/app/orgnization/getUserOrgList", "").getAsJsonArray("data").get(0).getAsJsonObject().get("orgId").getAsLong();
        // Scans the first page of up to 50 devices for the one named Curtain; curtainId stays 0 if
        // it is absent.
        for (com.google.gson.JsonElement d : call("owner-client", "api/app/device/pageList", "orgId=" + orgId + "&currentPage=1&pageSize=50").getAsJsonArray("data")) {
            if ("Curtain".equals(d.getAsJsonObject().get("deviceName").getAsString())) curtainId = d.getAsJsonObject().get("deviceId").getAsLong();
        }
        JsonObject member = new JsonObject();
        member.addProperty("orgId", orgId);
        member.addProperty("mobile", MEMBER);
        // deviceList is a string holding a JSON array, for example "[42]" for a curtain with id
        // 42, so the member is given only the curtain.
        member.addProperty("deviceList", "[" + curtainId + "]");
        assertEquals(CloudServer.OK, callJson("owner-client", "api/app/orgnization/addMember", member.toString()).get("code").getAsInt());
        // The member logs in from its own client, and the user id in the reply is kept for the
        // removal test.
        memberId = call("member-client", "api/user/login", "account=" + MEMBER + "&password=abc123456&deviceId=member-phone")
                .getAsJsonObject("data").get("id").getAsLong();
    }

    @After
    public void stopAppAndCloud() {
        try {
            // the app's tip dialog is process-wide (ToastHelper): it closes with this activity
            com.ut.smarthome.v3.common.ui.toast.ToastHelper.dismissCurrent();
            // controller is null when a test failed before starting the app.
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            // The finally block stops the server even if closing the app throws, so a failed
            // teardown does not leave it running.
            if (cloud != null) cloud.stop();
        }
    }

    @Test
    public void aStatusAnotherUserChangesOnTheCloudShowsOnTheHomeList() throws IOException {
        startAppAs(OWNER);
        RecyclerView list = homeList();
        // Waits for the curtain's initial 50% before changing it, so the later 30% can only come
        // from the push.
        waitFor(() -> "50%".equals(descriptionOf(list, "Curtain")));
        assertEquals("50%", descriptionOf(list, "Curtain"));

        // The member changes the curtain from its own client; the app can learn of it only through
        // the cloud.
        assertEquals(CloudServer.OK, call("member-client", "api/app/device/control", "deviceId=" + curtainId + "&productDevId=1&productDevStatus=30").get("code").getAsInt());

        waitFor(() -> "30%".equals(descriptionOf(list, "Curtain")));
        assertEquals("30%", descriptionOf(list, "Curtain"));
    }

    @Test
    public void aMemberRemovedByTheOwnerSeesTheHomeGo() throws IOException {
        startAppAs(MEMBER);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Waiting for the home list to show the curtain makes sure the main screen is loaded
        // before navigating.
        homeList();
        // the member looks at the home management list
        nav.navigate(R.id.action_mainFragment_to_smartHomeManageFragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smartHomeManageFragment);

        // The owner removes the member using the id saved in setup.
        assertEquals(CloudServer.OK, call("owner-client", "api/app/orgnization/removeMember", "orgId=" + orgId + "&userId=" + memberId).get("code").getAsInt());

        // A one-element array lets the wait's lambda store the dialog it found, since a lambda can
        // only capture effectively final locals.
        NotifyDialogFragment[] notice = new NotifyDialogFragment[1];
        waitFor(() -> (notice[0] = find(activity.getSupportFragmentManager(), NotifyDialogFragment.class)) != null && notice[0].getView() != null);
        assertNotNull("the app tells the member", notice[0]);
        assertTrue(texts(notice[0].getView()).contains("You are no longer a member of the home Demo home"));
        // Confirms through the dialog's text that equals the app's string_sure label.
        clickText(notice[0].getView(), activity.getString(R.string.string_sure));

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.createHomeSplashFragment);
        assertEquals(R.id.createHomeSplashFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aLoginOnAnotherPhoneSignsThisOneOut() throws IOException {
        startAppAs(OWNER);
        homeList();
        // the bottom bar's "mine" tab
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPage2)).setCurrentItem(3, false);
        // The tab's MineFragment may sit in a child fragment manager, which find also searches.
        waitFor(() -> find(activity.getSupportFragmentManager(), com.ut.smarthome.v3.ui.mine.MineFragment.class) != null);

        // The same account logs in from another device id; this phone must then show a notice and
        // end on the SMS login.
        call("owner-phone-2", "api/user/login", "account=" + OWNER + "&password=abc123456&deviceId=owner-phone-2");

        NotifyDialogFragment[] notice = new NotifyDialogFragment[1];
        waitFor(() -> (notice[0] = find(activity.getSupportFragmentManager(), NotifyDialogFragment.class)) != null && notice[0].getView() != null);
        assertNotNull("the app tells of the other login", notice[0]);
        clickText(notice[0].getView(), activity.getString(R.string.string_sure));
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        assertEquals(R.id.smsLoginFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aRoomDeletionThatTheCloudPushesLeavesTheAppsRooms() throws IOException {
        startAppAs(OWNER);
        homeList();
        // The region is checked directly in the app's Room database rather than on screen.
        com.ut.smarthome.v3.base.database.SmartHomeDao dao = AppDataBase.getInstance(RuntimeEnvironment.getApplication()).getSmartHomeDao();
        // Takes the second region of the first entry in the region list; the test treats it as the
        // bedroom.
        JsonObject bedroom = call("owner-client", "api/app/region/getRegionList", "orgId=" + orgId).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("regions").get(1).getAsJsonObject();
        long bedroomId = bedroom.get("id").getAsLong();
        // The room must first reach the app's database, or its later absence would prove nothing.
        waitFor(() -> dao.getRegion(bedroomId) != null);

        assertEquals(CloudServer.OK, call("owner-client", "api/app/region/delete", "regionId=" + bedroomId).get("code").getAsInt());
        // the cloud tells the home's phones that the room is gone (3000/2, the room's id)
        assertTrue(standin.push.PushService.push(String.valueOf(dao.getUserInfo().getId()),
                "{\"bussType\":3000,\"eventType\":2,\"body\":{\"orgId\":" + orgId + ",\"entityId\":" + bedroomId + "}}"));

        // The room must leave the database once the app handles the pushed event.
        waitFor(() -> dao.getRegion(bedroomId) == null);
        assertEquals(null, dao.getRegion(bedroomId));
    }

    /** What LoginViewModel leaves behind (the session and the user), then MainActivity to its main screen. */
    private void startAppAs(String account) {
        // Clears all tables so no user or home from an earlier test is left in the shared
        // database.
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // Routes main-thread scheduling to the trampoline scheduler, which runs work on the
        // calling thread, so blockingFirst here cannot wait on a main looper that this same thread
        // is blocking; it is reset right after so the activity runs with normal scheduling.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserInfo user = ApiManager.getInstance().login(account, "abc123456", "phone-1").blockingFirst().data;
        RxAndroidPlugins.reset();
        // The user is saved after the scheduler reset, and MainActivity then starts from this
        // stored user.
        db.getSmartHomeDao().saveUserInfo(user);
        // setup() takes the activity through create, start and resume before the wait for
        // mainFragment.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    }

    private RecyclerView homeList() {
        // HomeFragment may be nested in child fragment managers, which find searches depth first.
        HomeFragment home = find(activity.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne;
        // Returns only once the curtain's row has a status text, so callers start from a list that
        // is already bound.
        waitFor(() -> descriptionOf(list, "Curtain") != null);
        return list;
    }

    /** The status text of the device's item on the home list. */
    private static String descriptionOf(RecyclerView list, String name) {
        // Returns null while the adapter is not yet a DeviceListAdapter, which lets waitFor retry.
        if (!(list.getAdapter() instanceof DeviceListAdapter)) return null;
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                // Scrolling and then idling the main looper lay the row out so that a view holder
                // exists; if it still does not, the null lets the caller retry.
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_description)).getText().toString();
            }
        }
        return null;
    }

    /** Another client of the cloud stand-in: a form POST with its own session token. */
    private JsonObject call(String token, String path, String form) throws IOException {
        return request(token, path, form, "application/x-www-form-urlencoded");
    }

    private JsonObject callJson(String token, String path, String json) throws IOException {
        return request(token, path, json, "application/json;charset=UTF-8");
    }

    /**
     * POSTs the body as the given content type with the client's session token; getInputStream
     * throws IOException on an error status, so a failed call fails the test instead of returning
     * JSON.
     */
    private JsonObject request(String token, String path, String body, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(cloud.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("session_token", token);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            // InputStream.transferTo copies the whole reply and needs Java 9 or later.
            in.transferTo(reply);
        }
        return JsonParser.parseString(reply.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String texts(View view) {
        // Joins every TextView's text depth first, each followed by a newline, so contains can
        // match a whole sentence from one view.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static boolean clickText(View view, String text) {
        // Clicks only a TextView that has a click listener and whose text equals the given text;
        // contentEquals also matches styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first successful click, searching depth first.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Searches depth first over each fragment and then its child fragments, returning the
        // first instance of the type, or null if there is none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
