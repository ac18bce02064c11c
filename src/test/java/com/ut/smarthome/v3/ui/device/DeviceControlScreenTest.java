package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceStatus;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.DeviceControlBinding3;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;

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

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.reactivex.Observable;
import standin.cloud.CloudServer;

/**
 * The device control sheet as the home screen opens it: the demo account of the cloud stand-in is
 * logged in and stored the way LoginViewModel stores it, MainActivity starts, the splash moves on
 * to the main screen, and a tap on the curtain in the home device list opens its control sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceControlScreenTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private FragmentActivity activity;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void logInAndStart() throws IOException {
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        // handleLoginResult: the logged-in user is saved through the DAO that SplashFragment reads
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAppAndCloud() {
        // The screens find the activity through the activity stack, which outlives a test.
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void tappingTheCurtainOnTheHomeListOpensItsControlSheetShowingItsPosition() {
        DeviceControlBinding3 sheet = openCurtainSheet();
        TextView name = findSheet().getDialog().findViewById(R.id.textView10);
        assertEquals("Curtain", name.getText().toString());
        assertEquals("50%", sheet.statusView.getText().toString());
        assertEquals(50, sheet.seekBar.getProgress());
    }

    @Test
    public void theOpenButtonSendsTheTargetPositionToTheCloudAndTheSheetFollows() {
        DeviceControlBinding3 sheet = openCurtainSheet();
        long deviceId = findSheet().getDevice().getDeviceId();

        sheet.frameLayout3.performClick();

        waitUntil(() -> sheet.seekBar.getProgress() == 100);
        List<DeviceStatus> statuses = await(ApiManager.getInstance().getDevicesStatus(String.valueOf(deviceId))).data;
        int target = -1;
        for (ProductDev dev : statuses.get(0).getProductDevList()) {
            if (dev.getProductDevId() == 0) target = dev.getProductDevStatus();
        }
        assertEquals(100, target);
    }

    private DeviceControlBinding3 openCurtainSheet() {
        HomeFragment home = (HomeFragment) find(HomeFragment.class);
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne;
        waitUntil(() -> itemNamed(list, "Curtain") != null);
        itemNamed(list, "Curtain").performClick();
        // the sheet is a dialog: its views are in the dialog's window
        waitUntil(() -> findSheet() != null && findSheet().getDialog().findViewById(R.id.fy_open_curtain) != null);
        DeviceControlBinding3 sheet = DataBindingUtil.findBinding(findSheet().getDialog().findViewById(R.id.fy_open_curtain));
        assertNotNull(sheet);
        return sheet;
    }

    private CurtainSingleFragment findSheet() {
        return (CurtainSingleFragment) find(CurtainSingleFragment.class);
    }

    private Fragment find(Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    /** The home list's item view of the device of that name, laid out as the screen lays it. */
    private static View itemNamed(RecyclerView list, String name) {
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Runs the main looper, with the clock, until the condition holds (10 s at most). */
    private static void waitUntil(Supplier<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                if (Boolean.TRUE.equals(condition.get())) return;
            } catch (RuntimeException ignored) {
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.get());
    }

    /** ApiManager delivers on the main thread, so the looper runs until the first value comes. */
    private static <T> T await(Observable<T> source) {
        AtomicReference<T> value = new AtomicReference<>();
        source.subscribe(value::set, Throwable::printStackTrace);
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
