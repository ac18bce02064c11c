package com.ut.smarthome.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.DeviceStatus;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.ConditionTimeBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.binding.VoiceDialogBinding;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.ui.VoiceDialog;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import io.reactivex.Observable;
import standin.cloud.CloudServer;

/**
 * The home screen's jobs from the app's start: the demo account of the cloud stand-in is logged in
 * and stored as LoginViewModel stores it, MainActivity starts and the splash moves on to the main
 * screen. The camera sees the picture named by scan.image, the microphone hears speech.text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void logInAndStart() throws IOException {
        cloud = LocalCloud.start("stubs/standin/cloud/example-data.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        db.getSmartHomeDao().saveUserInfo(user);
        startApp();
    }

    @After
    public void stopAppAndCloud() {
        System.clearProperty("scan.image");
        System.clearProperty("speech.text");
        controller.pause().stop().destroy();
        cloud.stop();
    }

    private void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theHomeScannerGivenAMembersCodeOpensAddingThatMember() throws Exception {
        System.setProperty("scan.image", qrPicture("13900139000").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);

        tap(home.imageFive);

        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.addMemberFragment);
        assertEquals(R.id.addMemberFragment, nav.getCurrentDestination().getId());
        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        ConditionTimeBinding addMember = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertEquals("13900139000", addMember.inputEdit.getText().toString());
    }

    @Test
    public void holdingToTalkSendsTheHeardSentenceToTheCloudWhichSwitchesTheDevice() {
        System.setProperty("speech.text", "Turn off Ceiling light");
        VoiceDialogBinding voice = openVoiceControl();

        press(voice.rootLayout, 1500);

        Screens.waitFor(() -> activity.getString(R.string.voice_analysis_execute).contentEquals(voice.titleText.getText()));
        assertEquals(activity.getString(R.string.voice_analysis_execute), voice.titleText.getText().toString());
        assertEquals("Turn off Ceiling light", voice.hintText.getText().toString());
        assertEquals(0, switchOf("Ceiling light"));
    }

    /** The toggle script turns voice control on for the next start; its tab opens the voice panel. */
    private VoiceDialogBinding openVoiceControl() {
        UserInfoPrefs prefs = UserInfoPrefs.getInstance(activity);
        Screens.waitFor(() -> prefs.getBooleanOrDefault("home_voice_toggle_state", false));
        assertTrue(prefs.getBooleanOrDefault("home_voice_toggle_state", false));
        controller.pause().stop().destroy();
        startApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        MainDrawerBinding main = DataBindingUtil.getBinding(Screens.current(activity).getView());
        View voiceTab = (View) main.bottomBar.findViewById(R.id.tab_voice_wave_view).getParent();
        tap(voiceTab);
        VoiceDialog[] dialog = new VoiceDialog[1];
        Screens.waitFor(() -> (dialog[0] = find(VoiceDialog.class)) != null && dialog[0].getDialog() != null);
        // the panel is a dialog: its views are in the dialog's window
        VoiceDialogBinding binding = DataBindingUtil.findBinding(dialog[0].getDialog().findViewById(R.id.voice_tip_layout));
        assertNotNull(binding);
        return binding;
    }

    /** The switch status (productDevId 0) of the device as the cloud holds it. */
    private int switchOf(String deviceName) {
        List<DeviceStatus> statuses = await(ApiManager.getInstance().getDevicesStatus(String.valueOf(deviceId(deviceName)))).data;
        for (ProductDev dev : statuses.get(0).getProductDevList()) {
            if (dev.getProductDevId() == 0) return dev.getProductDevStatus();
        }
        return -1;
    }

    /** The id of the device of that name in the home screen's list. */
    private long deviceId(String deviceName) {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        for (Device device : ((DeviceListAdapter) home.listOne.getAdapter()).getItems()) {
            if (deviceName.equals(device.getDeviceName())) return device.getDeviceId();
        }
        throw new AssertionError("no device " + deviceName);
    }

    /** The fragment of that type shown anywhere in the activity (dialogs sit in the host's child manager). */
    private <T extends Fragment> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** A tap on a view that has a size on the screen. */
    private static void tap(View view) {
        assertTrue("no size to tap: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Holds a finger on the view for the given time. */
    private static void press(View view, long millis) {
        assertTrue("no size to press: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A picture of a QR code holding the text, as a phone shows it. */
    private static File qrPicture(String text) throws IOException, WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** ApiManager delivers on the main thread, so the looper runs until the first value comes. */
    private static <T> T await(Observable<T> source) {
        AtomicReference<T> value = new AtomicReference<>();
        source.subscribe(value::set, Throwable::printStackTrace);
        Screens.waitFor(() -> value.get() != null);
        return value.get();
    }
}
