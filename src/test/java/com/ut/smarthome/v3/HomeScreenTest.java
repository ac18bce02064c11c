/*
 * Runs the app's home screen end to end under Robolectric against a local cloud server loaded from
 * a JSON file. Before each test, an account logs in through ApiManager, its user is saved as the
 * login screen would save it, and MainActivity is launched until the main destination is current.
 * Tests act on real views by clicks, dispatched touch events and pulls, then check what the screen
 * shows and what the cloud now holds, read back through ApiManager. The cloud, the activity
 * controller, the activity and its NavController are shared per test: they are rebuilt in setup
 * and torn down afterwards, and system properties feed the camera, the microphone and the camera
 * cloud.
 */
package com.ut.smarthome.v3;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.DeviceStatus;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentAddMemberBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.ConsoleBinding;
import com.ut.smarthome.v3.binding.FragmentMessageListBindingImpl;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.binding.FragmentMessageCenterBinding;
import com.ut.smarthome.v3.binding.MessageCardBinding;
import com.ut.smarthome.v3.binding.SelectableItemBinding3;
import com.ut.smarthome.v3.binding.DrawerRightRoomFilterBinding;
import com.ut.smarthome.v3.binding.VoiceDialogBinding;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.ui.VoiceDialog;
import com.ut.smarthome.v3.ui.console.DimmingLightConsoleFragment;
import com.ut.smarthome.v3.ui.console.ScenesConsoleFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.device.BaseDeviceFragment;
import com.ut.smarthome.v3.base.app.DeviceRanking;
import com.ut.smarthome.v3.ui.mine.RoomAssignFragmentArgs;
import com.ut.smarthome.v3.ui.home.MessageCenterFragment;
import com.ut.smarthome.v3.ui.home.MessageListFragment;
import com.ut.smarthome.v3.common.ui.adapter.GroupedRecyclerAdapter;
import com.ut.smarthome.v3.base.model.MessageData;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMessage;
import com.ut.smarthome.v3.base.model.pushData.MessageCarrier;
import com.ut.smarthome.v3.ui.home.RoomFilterDrawerFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
    /**
     * Started per test from the data file and stopped only after the activity is destroyed;
     * changes a test makes, such as a renamed device or a created scene, last until the test ends,
     * even across restarts of the app.
     */
    private CloudServer cloud;
    /**
     * Replaced by every startApp, so after logInAgainAs or openVoiceControl it drives the newest
     * activity, and teardown destroys that one.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned on every start and after controller.recreate. Helpers such as find, voicePanel
     * and deviceId read this field, so it must be refreshed before they are called.
     */
    private MainActivity activity;
    /**
     * Screen changes are detected by comparing the current destination's id with a destination id,
     * e.g. R.id.mainFragment.
     */
    private NavController nav;

    /**
     * Runs once, before any setup starts a server, so the login in setup already goes to the local
     * port.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    /**
     * The order matters: the server must be up before the login, the tables cleared before the
     * user is saved so only this account is stored, and the pref reset before startApp so the app
     * reads it when it starts.
     */
    @Before
    public void logInAndStart() throws IOException {
        // the demo home with a second account and messages of several days
        cloud = LocalCloud.start("src/test/resources/homescreen/home-data.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        // await runs the main looper until the login emits; .data is taken as delivered, without a
        // success check.
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        // A stored user is what lets MainActivity move from the splash to the main screen without
        // a login.
        db.getSmartHomeDao().saveUserInfo(user);
        // a fresh install: no answer of the voice toggle script stored yet (the prefs object outlives a test)
        UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("home_voice_toggle_state", false);
        startApp();
    }

    @After
    public void stopAppAndCloud() {
        // System properties are JVM-wide and outlive a test, so each one a test may set is cleared
        // here; otherwise a later test's scanner, microphone or camera cloud would read an earlier
        // test's input.
        System.clearProperty("scan.image");
        System.clearProperty("speech.text");
        System.clearProperty("ezviz.cameras");
        controller.pause().stop().destroy();
        cloud.stop();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The splash moves on by
     * itself, so the method waits for the main destination and then asserts it, which makes a wait
     * that runs out fail here.
     */
    private void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theHomeScannerGivenAMembersCodeOpensAddingThatMember() throws Exception {
        // The QR picture encodes a member account. Camera permission is granted up front, so the
        // tap on the scan icon opens the scanner directly instead of asking as in
        // theScanButtonOpensTheScannerOnceTheCameraIsAllowedInTheSystemDialog.
        System.setProperty("scan.image", qrPicture("13900139000").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        // Text in textTwo is taken as the sign that the home page has loaded before the scan icon
        // is tapped.
        Screens.waitFor(() -> home.textTwo.length() > 0);

        tap(home.imageFive);

        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.addMemberFragment);
        assertEquals(R.id.addMemberFragment, nav.getCurrentDestination().getId());
        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        // The binding is read from the current fragment's root view; its input must be prefilled
        // with the scanned account.
        FragmentAddMemberBinding addMember = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertEquals("13900139000", addMember.inputEdit.getText().toString());
    }

    @Test
    public void theHomeScannerGivenAHomesCodeJoinsThatHome() throws Exception {
        // The second account is used so the scanned home is not already one of its homes;
        // afterwards the home list is read from the cloud, not from the screen.
        logInAgainAs("13900139000");
        scan("UT:01/02:00:00:00:00:01");

        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        List<String> homes = new ArrayList<>();
        // Collects org names so that the assertion message shows the actual list on failure.
        for (SmartHomeInfo home : await(ApiManager.getInstance().getSmartHomes()).data) homes.add(home.getOrgName());
        assertTrue(homes.toString(), homes.contains("Demo home"));
    }

    @Test
    public void theHomeScannerGivenACamerasCodeBindsItAndOpensPlacingItInARoom() throws Exception {
        // the camera cloud knows the camera: online, in no one's account
        System.setProperty("ezviz.cameras", "src/test/resources/homescreen/cameras.json");
        // The code's fields are separated by carriage returns and passed to the scanner as given.
        scan("ys7\rC12345678\rABCDEF\rCS-C6CN");

        // the cloud binds the camera to the home; the next screen places it in a room
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.roomAssignFragment && Screens.current(activity).getView() != null);
        assertEquals(R.id.roomAssignFragment, nav.getCurrentDestination().getId());
        // The serial in the navigation arguments must be the one in the scanned code, which shows
        // that the bound camera was handed to the room screen.
        assertEquals("C12345678", RoomAssignFragmentArgs.fromBundle(Screens.current(activity).getArguments()).getDevice().getDeviceSerial());
    }

    @Test
    public void theHomeScannerGivenADetectorsCodeOpensBindingTheDetector() throws Exception {
        scan("BA0123456789ABCDEF012345");

        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.bindDetectorFragment);
        assertEquals(R.id.bindDetectorFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theHomeScannerGivenAnUnknownCodeSaysSoAndKeepsScanning() throws Exception {
        scan("hello");

        // The toast text is compared literally; the scanner stays the current destination, so an
        // unreadable code does not navigate away.
        Screens.waitFor(() -> "不可识别的二维码，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("不可识别的二维码，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.homeScannerFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theScanButtonOpensTheScannerOnceTheCameraIsAllowedInTheSystemDialog() {
        // No permission is granted yet, so the tap makes the activity request CAMERA; the shadow
        // records that request.
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        tap(home.imageFive);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // The grant plus the replayed result with the recorded request code act as the user
        // allowing the system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});

        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.homeScannerFragment);
        assertEquals(R.id.homeScannerFragment, nav.getCurrentDestination().getId());
    }

    /** Points the camera at a picture of the code and opens the home screen's scanner. */
    private void scan(String code) throws Exception {
        // The scanner reads this path as what the camera sees; the permission is granted first so
        // the tap opens the scanner without a dialog.
        System.setProperty("scan.image", qrPicture(code).getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        // Same readiness check as in the member test: the home page must show its data before the
        // icon is tapped.
        Screens.waitFor(() -> home.textTwo.length() > 0);
        tap(home.imageFive);
    }

    /** The app is closed and started again with another account logged in, as LoginViewModel stores it. */
    private void logInAgainAs(String account) {
        // Mirrors setup but keeps the same server, so data a test already put in the cloud
        // survives the restart.
        controller.pause().stop().destroy();
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        UserInfo user = await(ApiManager.getInstance().login(account, "abc123456", "phone-1")).data;
        db.getSmartHomeDao().saveUserInfo(user);
        startApp();
    }

    @Test
    public void holdingToTalkSendsTheHeardSentenceToTheCloudWhichSwitchesTheDevice() {
        // The microphone hears this sentence once voice control listens.
        System.setProperty("speech.text", "Turn off Ceiling light");
        VoiceDialogBinding voice = openVoiceControl();

        // A 1500 ms hold counts as speech, unlike the 300 ms press in
        // aTooShortPressOnVoiceControlSaysItWasTooShort.
        press(voice.rootLayout, 1500);

        Screens.waitFor(() -> activity.getString(R.string.voice_analysis_execute).contentEquals(voice.titleText.getText()));
        assertEquals(activity.getString(R.string.voice_analysis_execute), voice.titleText.getText().toString());
        assertEquals("Turn off Ceiling light", voice.hintText.getText().toString());
        // switchOf reads the device's switch status back from the cloud; 0 is the expected state
        // after the spoken command.
        assertEquals(0, switchOf("Ceiling light"));
    }

    @Test
    public void voiceControlStillSwitchesTheDeviceAfterTheScreenIsRecreatedWithItsPanelOpen() {
        System.setProperty("speech.text", "Turn off Ceiling light");
        // The panel stays open while the activity is recreated, so the test reassigns activity and
        // looks the dialog up again; the earlier binding belongs to the destroyed window.
        openVoiceControl();

        controller.recreate();
        activity = controller.get();
        VoiceDialogBinding voice = voicePanel();
        press(voice.rootLayout, 1500);

        Screens.waitFor(() -> switchOf("Ceiling light") == 0);
        assertEquals(0, switchOf("Ceiling light"));
    }

    @Test
    public void theWeatherCardShowsTheWeatherAtTheHomesPlace() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);

        // textThree holds the weather text and textFour the temperature and a second value joined
        // by " / ".
        Screens.waitFor(() -> "Cloudy".contentEquals(home.textThree.getText()));
        assertEquals("Cloudy", home.textThree.getText().toString());
        assertEquals("18℃ / 42", home.textFour.getText().toString());
    }

    @Test
    public void theWeatherCardOfAHomeWithNoKnownWeatherSaysSo() {
        // The second account's home has no weather in the data file, so the card shows its
        // fallback text.
        logInAgainAs("13900139000");
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);

        Screens.waitFor(() -> "未知".contentEquals(home.textThree.getText()));
        assertEquals("未知", home.textThree.getText().toString());
    }

    @Test
    public void aSceneOnTheSceneBarRunsInTheCloud() {
        // The scene is created in the cloud and the app restarted, so the scene bar's adapter
        // holds exactly one scene.
        addLightsOutScene();
        HomePageBinding shown = Screens.binding(activity, HomeFragment.class);
        Screens.waitFor(() -> shown.listTwo.getAdapter().getItemCount() == 1);

        // imageSix reveals the scene bar; the test waits for a laid-out child with a width because
        // tap asserts a non-zero size.
        tap(shown.imageSix);
        Screens.waitFor(() -> shown.listTwo.getChildCount() == 1 && shown.listTwo.getChildAt(0).getWidth() > 0);
        tap(shown.listTwo.getChildAt(0));

        Screens.waitFor(() -> switchOf("Ceiling light") == 0);
        assertEquals(0, switchOf("Ceiling light"));
    }

    @Test
    public void pullingTheHomeListDownShowsWhatChangedInTheCloud() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        // The demo home has six devices; waiting for them means the list has loaded.
        Screens.waitFor(() -> names(home).size() == 6);
        // the owner renames the light on another phone: the cloud pushes nothing for it
        Screens.callCloud(() -> ApiManager.getInstance().renameDevice(deviceId("Ceiling light"), "Hall light"));

        // A 500 px downward pull on listOne; the new name can only appear if the pull reloads from
        // the cloud.
        Screens.pull(activity, home.listOne, 500);

        Screens.waitFor(() -> names(home).contains("Hall light"));
        assertTrue(names(home).toString(), names(home).contains("Hall light"));
    }

    @Test
    public void theDeviceListShowsTheHomesDevicesInRankOrderWithTheirOnlineState() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        // Each adjacent pair is compared by DeviceRanking rank, so the list must be non-decreasing
        // and equal ranks may appear in any order; ranks 1, 1, 3 pass, while 3 then 1 fails with
        // the names in the message.
        Screens.waitFor(() -> names(home).size() == 6);

        List<String> names = names(home);
        for (int i = 1; i < names.size(); i++) {
            Device before = device(home, names.get(i - 1));
            Device after = device(home, names.get(i));
            assertTrue(names.toString(), DeviceRanking.getRank(before.getDeviceType(), before.getDeviceCategory())
                    <= DeviceRanking.getRank(after.getDeviceType(), after.getDeviceCategory()));
        }
        // Side curtain is offline in the data; Curtain's description may be anything but the
        // offline text.
        assertEquals(activity.getString(R.string.string_off_line), description(home, "Side curtain"));
        assertFalse(activity.getString(R.string.string_off_line).equals(description(home, "Curtain")));
    }

    @Test
    public void aDeviceStarredInItsSheetIsListedUnderFavourites() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        Screens.waitFor(() -> names(home).size() == 6);
        // row scrolls the device into view first, so the tap gets a laid-out row; the one-slot
        // array lets the wait's lambda hand the found sheet out.
        tap(row(home, "Air conditioner"));
        BaseDeviceFragment[] sheet = new BaseDeviceFragment[1];
        Screens.waitFor(() -> (sheet[0] = find(BaseDeviceFragment.class)) != null && sheet[0].getDialog() != null
                && sheet[0].getDialog().findViewById(R.id.iv_star) != null);
        tap(sheet[0].getDialog().findViewById(R.id.iv_star));
        // The sheet is dismissed before the favourites filter is tapped.
        sheet[0].dismiss();

        // checkTwo filters to favourites, so afterwards the list holds only the starred device;
        // the cloud is checked by a separate wait because it may be updated after the screen.
        tap(home.checkTwo);
        Screens.waitFor(() -> names(home).equals(Collections.singletonList("Air conditioner")));
        assertEquals(Collections.singletonList("Air conditioner"), names(home));
        Screens.waitFor(() -> favouritedInCloud("Air conditioner"));
        assertTrue(favouritedInCloud("Air conditioner"));
    }

    private boolean favouritedInCloud(String deviceName) {
        // Lists the home's action devices from the cloud (the second argument 1 as given) and
        // returns the favourite flag of the first device with that name; a missing device reads as
        // not favourited, so the wait keeps polling.
        for (Device device : await(ApiManager.getInstance().listActionDevices(HomeDataStore.getSmartHomeInfo().getOrgId(), 1)).data) {
            if (deviceName.equals(device.getDeviceName())) return device.getIsFavorited() == 1;
        }
        return false;
    }

    private static Device device(HomePageBinding home, String name) {
        // Searches the adapter's items rather than views, so rows scrolled off screen are found
        // too; a missing name fails the test.
        for (Device device : ((DeviceListAdapter) home.listOne.getAdapter()).getItems()) {
            if (name.equals(device.getDeviceName())) return device;
        }
        throw new AssertionError("no device " + name);
    }

    /** The row of the device in the home list, scrolled into view. */
    private static View row(HomePageBinding home, String name) {
        // Scrolls to the item's position and idles the looper so the row is laid out and bound;
        // returns null if no holder is bound at that position.
        List<Device> devices = ((DeviceListAdapter) home.listOne.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                home.listOne.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = home.listOne.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        throw new AssertionError("no device " + name);
    }

    private static String description(HomePageBinding home, String name) {
        // Reads the status text a row shows, e.g. the offline string for an offline device.
        return ((TextView) row(home, name).findViewById(R.id.tv_description)).getText().toString();
    }

    @Test
    public void theRoomFilterDrawerShowsOnlyTheDevicesOfThePickedRoom() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        Screens.waitFor(() -> names(home).size() == 6);
        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        MainDrawerBinding main = DataBindingUtil.getBinding(Screens.current(activity).getView());

        // checkThree opens the room filter drawer at END. The drawer's slide only advances while
        // drawing, hence drawUntil rather than waitFor.
        tap(home.checkThree);
        drawUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.END));
        DrawerRightRoomFilterBinding drawer = DataBindingUtil.getBinding(find(RoomFilterDrawerFragment.class).getView());
        // Picking Bedroom and confirming must leave its two devices in adapter order and close the
        // drawer again.
        tap(checkBoxNamed(drawer.filtersFlow, "Bedroom"));
        tap(drawer.rightButton);

        Screens.waitFor(() -> names(home).size() == 2);
        assertEquals(Arrays.asList("Air conditioner", "Door sensor"), names(home));
        drawUntil(() -> !main.drawerLayout.isDrawerOpen(Gravity.END));
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.END));
    }

    @Test
    public void theFavouritesAfterARoomOfAsManyDevicesListOnlyTheFavourites() {
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        Screens.waitFor(() -> names(home).size() == 6);
        // the owner stars two living room devices on another phone, then pulls the list
        Screens.callCloud(() -> ApiManager.getInstance().markDeviceFavorite(deviceId("Ceiling light"), true));
        Screens.callCloud(() -> ApiManager.getInstance().markDeviceFavorite(deviceId("Curtain"), true));
        Screens.pull(activity, home.listOne, 500);
        // Waits until the pull has brought the cloud's favourite flag into the list items.
        Screens.waitFor(() -> device(home, "Curtain").getIsFavorited() == 1);
        MainDrawerBinding main = DataBindingUtil.getBinding(Screens.current(activity).getView());
        tap(home.checkThree);
        drawUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
        DrawerRightRoomFilterBinding drawer = DataBindingUtil.getBinding(find(RoomFilterDrawerFragment.class).getView());
        tap(checkBoxNamed(drawer.filtersFlow, "Bedroom"));
        tap(drawer.rightButton);
        Screens.waitFor(() -> names(home).equals(Arrays.asList("Air conditioner", "Door sensor")));

        tap(home.checkTwo);

        Screens.waitFor(() -> !names(home).contains("Door sensor"));
        assertEquals(Arrays.asList("Ceiling light", "Curtain"), names(home));
        assertEquals(2, home.listOne.getChildCount());
    }

    @Test
    public void theConsolesLightTileCountsAndItsAllSwitchTurnsTheLightsOff() {
        ConsoleBinding console = openConsole();
        // Console tiles are found by tag; the tile tagged 9 must be named Lights, with one running
        // of one in total.
        Screens.waitFor(() -> console.flexTags.findViewWithTag(9) != null);
        View lights = console.flexTags.findViewWithTag(9);
        Screens.waitFor(() -> lights != null && "1".contentEquals(((TextView) lights.findViewById(R.id.tv_running_count)).getText()));
        assertEquals("1", ((TextView) lights.findViewById(R.id.tv_running_count)).getText().toString());
        assertEquals("1", ((TextView) lights.findViewById(R.id.tv_device_total_count)).getText().toString());
        assertEquals("Lights", ((TextView) lights.findViewById(R.id.tv_name)).getText().toString());

        tap(lights);
        DimmingLightConsoleFragment[] sheet = new DimmingLightConsoleFragment[1];
        // Tapping the tile opens a dimming sheet; its check box is checked while the listed light
        // is on, and unchecking it switches the light off in the cloud.
        Screens.waitFor(() -> (sheet[0] = find(DimmingLightConsoleFragment.class)) != null && sheet[0].getView() != null);
        SelectableItemBinding3 list = DataBindingUtil.getBinding(sheet[0].getView());
        Screens.waitFor(() -> list.checkBox.isChecked());
        // shownNames skips collapsed rows of zero height, so only the one visible light is
        // compared.
        assertEquals(Collections.singletonList("Ceiling light"), shownNames(list.recyclerView));
        tap(list.checkBox);

        Screens.waitFor(() -> switchOf("Ceiling light") == 0);
        assertEquals(0, switchOf("Ceiling light"));
    }

    @Test
    public void theMessageCentreShowsAlarmsByDayLoadsMoreAndMarksThemRead() {
        FragmentMessageListBindingImpl alarms = openMessages(0);
        // The adapter's flat items mix Long day headers with SmartHomeMessage rows; days and
        // messages count each kind.
        GroupedRecyclerAdapter<?, ?> adapter = (GroupedRecyclerAdapter<?, ?>) alarms.recyclerView.getAdapter();
        // the first page: the 20 newest of 22, in two days (oldest first)
        Screens.waitFor(() -> messages(adapter).size() == 20);
        assertEquals(2, days(adapter));
        assertFalse(texts(messages(adapter)).contains("Door opened 2"));
        // Position 1 is the first message because position 0 is its day header.
        View firstRow = alarms.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals(messages(adapter).get(0).getMsg(), ((TextView) firstRow.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Door sensor", DataBindingUtil.<MessageCardBinding>getBinding(firstRow).contentText.getText().toString());
        // Showing the message must mark it read in the cloud; 3 is the message type passed to
        // getPushMessages.
        long shownId = messages(adapter).get(0).getMessageId();
        Screens.waitFor(() -> isReadInCloud(3, shownId));
        assertTrue(isReadInCloud(3, shownId));

        // pulling up at the end of the list loads the next page: the two oldest, of a third day
        alarms.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        Screens.waitFor(() -> !alarms.recyclerView.canScrollVertically(1));
        Screens.pull(activity, alarms.swipeLayout, -600);
        // After the second page: 22 messages over three day headers, including the two oldest.
        Screens.waitFor(() -> messages(adapter).size() == 22);
        assertEquals(3, days(adapter));
        assertTrue(texts(messages(adapter)).containsAll(Arrays.asList("Door opened 1", "Door opened 2")));
    }

    @Test
    public void theManagementTabShowsTheHomesManagementMessages() {
        // Tab index 1 of the message centre.
        FragmentMessageListBindingImpl management = openMessages(1);
        GroupedRecyclerAdapter<?, ?> adapter = (GroupedRecyclerAdapter<?, ?>) management.recyclerView.getAdapter();
        Screens.waitFor(() -> messages(adapter).size() == 1);
        assertEquals("Member joined the home", messages(adapter).get(0).getMsg());
    }

    /** Opens the messages tab of the bottom bar and then the tab of the message centre. */
    private FragmentMessageListBindingImpl openMessages(int tab) {
        // The bottom tab is found by a tag equal to the message tab's string and tapped through
        // its parent item.
        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        MainDrawerBinding main = DataBindingUtil.getBinding(Screens.current(activity).getView());
        tap((View) main.bottomBar.findViewWithTag(activity.getString(R.string.string_tab_message)).getParent());
        MessageCenterFragment[] centre = new MessageCenterFragment[1];
        // The centre must be found, have a view and be shown before its tabs are read.
        Screens.waitFor(() -> (centre[0] = find(MessageCenterFragment.class)) != null && centre[0].getView() != null && centre[0].getView().isShown());
        FragmentMessageCenterBinding tabs = DataBindingUtil.getBinding(centre[0].getView());
        assertEquals("Alarms", tabs.tabLayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.string_message), ((TextView) centre[0].getView().findViewById(R.id.tv_title)).getText().toString());
        // Tabs are tapped as children of the TabLayout's first child, the strip of tab views, by
        // index.
        tap(((ViewGroup) tabs.tabLayout.getChildAt(0)).getChildAt(tab));
        Screens.waitFor(() -> shownMessageList() != null);
        return DataBindingUtil.getBinding(shownMessageList().getView());
    }

    private MessageListFragment shownMessageList() {
        // The pager may hold several list fragments; the first one that is shown, laid out with a
        // width and has a visible rect on screen is returned, or null while none qualifies.
        for (MessageListFragment f : findAll(MessageListFragment.class)) {
            if (f.getView() != null && f.getView().isShown() && f.getView().getWidth() > 0 && f.getView().getGlobalVisibleRect(new android.graphics.Rect())) return f;
        }
        return null;
    }

    private static List<SmartHomeMessage> messages(GroupedRecyclerAdapter<?, ?> adapter) {
        // Keeps message rows in adapter order, dropping day headers.
        List<SmartHomeMessage> list = new ArrayList<>();
        for (Object item : adapter.getFlatItems()) {
            if (item instanceof SmartHomeMessage) list.add((SmartHomeMessage) item);
        }
        return list;
    }

    private static List<String> texts(List<SmartHomeMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (SmartHomeMessage message : messages) texts.add(message.getMsg());
        return texts;
    }

    private static int days(GroupedRecyclerAdapter<?, ?> adapter) {
        // Counts Long items, the day headers; two headers and twenty messages give 2.
        int days = 0;
        for (Object item : adapter.getFlatItems()) {
            if (item instanceof Long) days++;
        }
        return days;
    }

    private boolean isReadInCloud(int type, long messageId) {
        // Reads the first page of up to 100 messages of that type and returns the read flag of the
        // matching id; absence returns false, so a wait keeps polling.
        for (MessageCarrier carrier : await(ApiManager.getInstance().getPushMessages(type, 1, 100)).data) {
            for (MessageData message : carrier.getData()) {
                if (message.getMessageId() == messageId) return message.getIsRead() == 1;
            }
        }
        return false;
    }

    @Test
    public void theConsoleShowsTheWarningsAndTheEnvironmentValues() {
        ConsoleBinding console = openConsole();
        // textFirst holds the warning count; tapping layoutContent lists the warnings and tapping
        // layoutTop shows the environment panel in layoutBottom, here with one sensor.
        Screens.waitFor(() -> "1 warnings".contentEquals(console.textFirst.getText()));
        assertEquals("1 warnings", console.textFirst.getText().toString());

        tap(console.layoutContent);
        Screens.waitFor(() -> console.recyclerList.getChildCount() == 1);
        assertEquals("Door sensor开着", ((TextView) console.recyclerList.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        tap(console.layoutTop);
        Screens.waitFor(() -> console.layoutBottom.getVisibility() == View.VISIBLE && console.layoutBottom.getChildCount() == 1);
        View air = console.layoutBottom.getChildAt(0);
        assertEquals("Temperature 23°C", ((TextView) air.findViewById(R.id.tv_envir_temp)).getText().toString());
        assertEquals("Humidity 56%", ((TextView) air.findViewById(R.id.tv_envir_humidity)).getText().toString());
    }

    @Test
    public void aSceneInTheConsolesSceneGridRunsInTheCloud() {
        addLightsOutScene();
        ConsoleBinding console = openConsole();

        // The tile tagged 291 opens the scene grid, which holds the one scene just added.
        tap(console.flexTags.findViewWithTag(291));
        ScenesConsoleFragment[] grid = new ScenesConsoleFragment[1];
        Screens.waitFor(() -> (grid[0] = find(ScenesConsoleFragment.class)) != null && grid[0].getView() != null
                && ((RecyclerView) grid[0].getView().findViewById(R.id.rv_scenes_list)).getChildCount() == 1);
        tap(((RecyclerView) grid[0].getView().findViewById(R.id.rv_scenes_list)).getChildAt(0));

        Screens.waitFor(() -> switchOf("Ceiling light") == 0);
        assertEquals(0, switchOf("Ceiling light"));
    }

    /** A manual scene, shown on the home screen, that switches the ceiling light off; the app is started again to load it. */
    private void addLightsOutScene() {
        // The wait for the six devices shows the home has loaded before its org id and device ids
        // are read.
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        Screens.waitFor(() -> names(home).size() == 6);
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.orgId = HomeDataStore.getSmartHomeInfo().getOrgId();
        // linkageType, isUse and isFavorited are 1 as given; the single action, with zeros as its
        // first three values, targets the ceiling light.
        scene.linkageType = 1;
        scene.isUse = 1;
        scene.isFavorited = 1;
        scene.linkageName = "Lights out";
        scene.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 0, deviceId("Ceiling light"), null));
        // The scene is sent as Gson JSON and must be created successfully before the app restarts
        // to load it.
        assertTrue(await(ApiManager.getInstance().createLinkage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(scene)))).isSuccess());
        logInAgainAs("13800138000");
    }

    private ConsoleBinding openConsole() {
        // imageOne opens the console once the home list has loaded.
        HomePageBinding home = Screens.binding(activity, HomeFragment.class);
        Screens.waitFor(() -> names(home).size() == 6);
        tap(home.imageOne);
        Screens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.consoleFragment && Screens.current(activity).getView() != null);
        return DataBindingUtil.getBinding(Screens.current(activity).getView());
    }

    /** The device names in the rows a list shows with a size (its collapsed rows have none). */
    private static List<String> shownNames(RecyclerView list) {
        // Only rows with a device name, a non-zero height and VISIBLE state count, so collapsed
        // group rows are left out.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_device_name);
            if (name != null && row.getHeight() > 0 && row.getVisibility() == View.VISIBLE) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Draws the view frame by frame, as the screen does, until the condition holds: the drawer
     * slides in its draw pass (computeScroll), which Robolectric runs only when something draws.
     */
    private void drawUntil(BooleanSupplier done) {
        // A bitmap the size of the decor view serves as the canvas. At most 100 frames of 16 ms
        // each, 1.6 s of looper time, are run, and the method returns quietly when the condition
        // never holds, so callers assert afterwards.
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            view.draw(canvas);
        }
    }

    /** The names of the devices the home screen's list shows, in its order. */
    private static List<String> names(HomePageBinding home) {
        // Names come from the adapter's items, not from views, so devices scrolled off screen
        // count too.
        List<String> names = new ArrayList<>();
        for (Device device : ((DeviceListAdapter) home.listOne.getAdapter()).getItems()) {
            names.add(device.getDeviceName());
        }
        return names;
    }

    private static CheckBox checkBoxNamed(ViewGroup group, String text) {
        // Looks for cb_room in each direct child and matches its text exactly; an absent room
        // fails the test.
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox box = group.getChildAt(i).findViewById(R.id.cb_room);
            if (box != null && text.contentEquals(box.getText())) return box;
        }
        throw new AssertionError("no check box " + text);
    }

    @Test
    public void theVoiceToggleScriptAddsTheVoiceTabFromTheNextStart() {
        // The first start has four bottom tabs; after openVoiceControl's restart there are five.
        Screens.waitFor(() -> Screens.current(activity).getView() != null);
        MainDrawerBinding first = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertEquals(4, first.bottomBar.getItems().size());

        VoiceDialogBinding voice = openVoiceControl();

        MainDrawerBinding next = DataBindingUtil.getBinding(Screens.current(activity).getView());
        assertEquals(5, next.bottomBar.getItems().size());
        assertNotNull(voice);
    }

    @Test
    public void aTooShortPressOnVoiceControlSaysItWasTooShort() {
        // nothing is heard in a short tap
        VoiceDialogBinding voice = openVoiceControl();

        press(voice.rootLayout, 300);

        Screens.waitFor(() -> activity.getString(R.string.voice_too_short).contentEquals(voice.hintText.getText()));
        assertEquals(activity.getString(R.string.voice_too_short), voice.hintText.getText().toString());
        assertEquals(View.VISIBLE, voice.micIcon.getVisibility());
    }

    /** The toggle script turns voice control on for the next start; its tab opens the voice panel. */
    private VoiceDialogBinding openVoiceControl() {
        // Waits for the app to set the flag that setup cleared, then restarts so the voice tab
        // appears. RECORD_AUDIO is granted before the tab is tapped; the tab item is the parent of
        // the wave view.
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
        return voicePanel();
    }

    /** The voice panel shown; it is a dialog: its views are in the dialog's window. */
    private VoiceDialogBinding voicePanel() {
        // The one-slot array carries the dialog out of the lambda; findBinding walks up from a
        // view inside the dialog to its binding.
        VoiceDialog[] dialog = new VoiceDialog[1];
        Screens.waitFor(() -> (dialog[0] = find(VoiceDialog.class)) != null && dialog[0].getDialog() != null);
        VoiceDialogBinding binding = DataBindingUtil.findBinding(dialog[0].getDialog().findViewById(R.id.voice_tip_layout));
        assertNotNull(binding);
        return binding;
    }

    /** The switch status (productDevId 0) of the device as the cloud holds it. */
    private int switchOf(String deviceName) {
        // Only one id is queried, so the first status entry is that device's; -1 is returned when
        // it has no product dev 0.
        List<DeviceStatus> statuses = await(ApiManager.getInstance().getDevicesStatus(String.valueOf(deviceId(deviceName)))).data;
        for (ProductDev dev : statuses.get(0).getProductDevList()) {
            if (dev.getProductDevId() == 0) return dev.getProductDevStatus();
        }
        return -1;
    }

    /** The id of the device of that name among the home's devices the app stores (the home page may be covered). */
    private long deviceId(String deviceName) {
        // Reads the app's database rather than views, so the id is found while other screens cover
        // the home page.
        for (Device device : AppDataBase.getInstance(activity).getSmartHomeDao().getDevices(HomeDataStore.getSmartHomeInfo().getOrgId())) {
            if (deviceName.equals(device.getDeviceName())) return device.getDeviceId();
        }
        throw new AssertionError("no device " + deviceName);
    }

    /** The fragment of that type shown anywhere in the activity (dialogs sit in the host's child manager). */
    private <T extends Fragment> T find(Class<T> type) {
        // Depth first from the activity's manager: a parent is checked before its children, and
        // the first match is returned.
        return find(activity.getSupportFragmentManager(), type);
    }

    /** All fragments of that type in the activity. */
    private <T extends Fragment> List<T> findAll(Class<T> type) {
        List<T> found = new ArrayList<>();
        findAll(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> void findAll(FragmentManager manager, Class<T> type, List<T> found) {
        // Recurses into every fragment's child manager, so dialogs and pager pages are collected
        // too.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) found.add((T) f);
            findAll(f.getChildFragmentManager(), type, found);
        }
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
        // performClick calls the click listener without touch events; the size check makes a
        // hidden or unlaid view fail the test instead of being clicked.
        assertTrue("no size to tap: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Holds a finger on the view for the given time. */
    private static void press(View view, long millis) {
        assertTrue("no size to press: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        // Down and up at (1,1). Idling the looper for the given time advances the clock, so the up
        // event comes that many milliseconds after the down event and any timers in between run.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** ApiManager delivers on the main thread, so the looper runs until the first value comes. */
    private static <T> T await(Observable<T> source) {
        AtomicReference<T> value = new AtomicReference<>();
        // Errors are printed, not rethrown, so the value stays null and the wait below keeps
        // running; only the first value is kept.
        source.subscribe(value::set, Throwable::printStackTrace);
        Screens.waitFor(() -> value.get() != null);
        return value.get();
    }
}
