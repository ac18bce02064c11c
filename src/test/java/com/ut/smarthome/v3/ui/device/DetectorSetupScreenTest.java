/*
 * Walks a detector from the home screen's scanner to being online. System properties supply the
 * scanned picture and the device the EasyLink broadcast reaches, the test taps through binding and
 * Wi-Fi setup, and it waits for the app's success dialog. Each test starts a local cloud server
 * from a data file, clears the database, signs in and stores the user, so MainActivity starts
 * signed in. After the dialog, a second client logs in over plain HTTP and checks that the server
 * lists the detector as bound and online.
 */
package com.ut.smarthome.v3.ui.device;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static com.ut.smarthome.v3.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentNetworkConfigBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.FragmentBindDetectorBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.mine.third.detector.BindDetectorFragment;
import com.ut.smarthome.v3.ui.mine.third.detector.NetworkConfigDetectorFragment;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * A detector from the home screen's scanner to online: the camera sees the detector's code
 * (scan.image), the detector bound by it is the one in range of the EasyLink broadcast
 * (easylink.device), joins the Wi-Fi and reports itself to the cloud stand-in, whose push ends
 * the setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetectorSetupScreenTest {
    /**
     * Serves as the scanned code, the EasyLink device and the bindInfo the cloud's device list is
     * searched for, so all three must stay equal.
     */
    private static final String CODE = "BA0123456789ABCDEF012345";

    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void startCloudAndApp() throws IOException {
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Removes whatever an earlier test stored, so only this test's user is there when the app
        // starts.
        db.clearAllTables();
        // Work the login schedules on the main thread runs inline on this thread, so blockingFirst
        // cannot wait on a main looper that this same thread would have to run; the reset
        // afterwards leaves the app's own calls on the normal scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserInfo user = ApiManager.getInstance().login("13800138000", "abc123456", "phone-1").blockingFirst().data;
        RxAndroidPlugins.reset();
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The app moves to the main screen on its own, so the test waits for that before it taps
        // anything.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAppAndCloud() {
        // System properties outlive the test in the same JVM, so they are cleared for the tests
        // after it.
        System.clearProperty("scan.image");
        System.clearProperty(EasyLink.DEVICE);
        try {
            com.ut.smarthome.v3.common.ui.toast.ToastHelper.dismissCurrent();
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            // Inside finally, so the server is stopped even when dismissing the toast or
            // destroying the activity throws.
            if (cloud != null) cloud.stop();
        }
    }

    @Test
    public void aScannedDetectorGivenTheWifiComesOnlineInTheHome() throws Exception {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        System.setProperty("scan.image", qrPicture(CODE).getPath());
        System.setProperty(EasyLink.DEVICE, CODE);
        // Granted up front so the scanner and the Wi-Fi setup run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(this.<HomePageBinding>binding(HomeFragment.class).imageFive);

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.bindDetectorFragment);
        tap(this.<FragmentBindDetectorBinding>binding(BindDetectorFragment.class).actionButton);

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.networkConfigDetectorFragment);
        FragmentNetworkConfigBinding wifi = binding(NetworkConfigDetectorFragment.class);
        wifi.editText11.setText("Home-WiFi");
        wifi.editText3.setText("wifi-pass-1");
        tap(wifi.button17);

        // A one-element array lets the polling lambda hand back the dialog it found.
        NotifyDialogFragment[] done = new NotifyDialogFragment[1];
        // Both the dialog and its view are waited for, since texts reads the view.
        waitFor(() -> (done[0] = find(activity.getSupportFragmentManager(), NotifyDialogFragment.class)) != null && done[0].getView() != null);
        assertNotNull("the app tells the detector is added", done[0]);
        assertTrue(texts(done[0].getView()).contains(activity.getString(R.string.add_device_success_tip)));

        // A second session for the same account under another device id; call sends that id as the
        // session token.
        call("api/user/login", "account=13800138000&password=abc123456&deviceId=owner-tablet");
        // The first organisation in the user's list is taken as the home the detector joined.
        long orgId = call("api/app/orgnization/getUserOrgList", "").getAsJsonArray("data").get(0).getAsJsonObject().get("orgId").getAsLong();
        JsonObject detector = null;
        // One page of 50 covers the home's devices; rows without bindInfo are skipped, and if
        // several match, the last one is kept.
        for (JsonElement d : call("api/app/device/pageList", "orgId=" + orgId + "&currentPage=1&pageSize=50").getAsJsonArray("data")) {
            if (CODE.equals(d.getAsJsonObject().get("bindInfo") == null ? null : d.getAsJsonObject().get("bindInfo").getAsString())) detector = d.getAsJsonObject();
        }
        assertNotNull("the detector is bound to the home", detector);
        assertEquals(1, detector.get("isOnline").getAsInt());
    }

    /**
     * Searches nested fragment managers, so it finds the fragment inside the nav host; T is fixed
     * by the caller, e.g. this.<HomePageBinding>binding(HomeFragment.class).
     */
    private <T extends ViewDataBinding> T binding(Class<? extends Fragment> type) {
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = find(activity.getSupportFragmentManager(), type)) != null && f[0].getView() != null);
        return DataBindingUtil.getBinding(f[0].getView());
    }

    private static void tap(View view) {
        // A view with no laid-out size could not be tapped by a person, so the tap fails instead.
        assertTrue("a size to tap", view.getWidth() > 0 && view.getHeight() > 0);
        // performClick returns false when no click listener handled the click, which fails the
        // test.
        assertTrue(view.performClick());
        // Runs the work the click posted to the main looper before the caller looks again.
        ShadowLooper.idleMainLooper();
    }

    /** Another client of the cloud stand-in (the owner on a tablet): a form POST. */
    private JsonObject call(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(cloud.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("session_token", "owner-tablet");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream ends the form body; getInputStream then sends the request and throws
        // IOException on an HTTP error status.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        return JsonParser.parseString(reply.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Collects the text of every TextView under view, depth first and one per line, so a check can
     * look for a string anywhere in a dialog.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Searches depth first through each fragment's child manager, returning the first fragment of
     * that type in list order, or null.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
