/*
 * Drives the camera page through the app's real screens, with CameraCloud reading its cameras from
 * a JSON file named by a system property. A fresh file is written before every test, and
 * per-process singletons are cleared by reflection, so no test sees another test's player, UI
 * state or view model factory. Each test opens the page from the home list, waits for playing
 * state 2 and then acts through the data-bound views. It checks the result both on screen and in
 * the camera's JSON object, as CameraCloud reports it. The last test follows a second, unbound
 * camera from a QR scan through access-point Wi-Fi setup to binding.
 */
package com.ut.smarthome.v3.ui.device;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.CalendarBinding;
import com.ut.smarthome.v3.binding.FragmentCameraBinding;
import com.ut.smarthome.v3.binding.FragmentNetworkConfigBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.ManualConnectWifiBinding;
import com.ut.smarthome.v3.binding.LayoutSdCardCalendarPickerBinding;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;
import com.ut.smarthome.v3.ui.device.camera.VideoPlayerManager;
import com.ut.smarthome.v3.ui.device.camera.ui.CameraFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.mine.RoomAssignFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.BindCameraFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.NetworkConfigCameraFragment;
import com.ut.smarthome.v3.ui.mine.xf.WifiPasswordDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.ezviz.CameraCloud;

/**
 * The camera page, opened from the home list, through the EZVIZ stand-in: live view, playback of
 * a day picked in the calendar, snapshot, record, talk, pan and tilt, and picture level. The
 * camera cloud knows the home's camera (C12345678) as online, talking back and panning, with two
 * recordings yesterday on its SD card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CameraScreenTest extends DeviceSheetScreens {
    /**
     * Serial of the home's camera. camera() looks its JSON object up in CameraCloud by this
     * serial.
     */
    private static final String SERIAL = "C12345678";

    @BeforeClass
    public static void theCameraCloudKnowsTheCamera() throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Recordings are dated relative to the run day, so the calendar test finds them on
        // yesterday's date whatever day the tests run.
        String yesterday = format.format(yesterday().getTime());
        File file = File.createTempFile("cameras", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("[{\"deviceSerial\": \"" + SERIAL + "\", \"verifyCode\": \"ABCDEF\", \"online\": true, \"addedBy\": \"self\","
                + " \"supportTalk\": true, \"supportPTZ\": true, \"records\": ["
                + "{\"start\": \"" + yesterday + " 10:00:00\", \"stop\": \"" + yesterday + " 10:05:00\"},"
                + "{\"start\": \"" + yesterday + " 14:30:00\", \"stop\": \"" + yesterday + " 14:32:00\"}]},"
                // a new camera, not on a network yet, that takes one only through its own access point
                + "{\"deviceSerial\": \"A11111111\", \"verifyCode\": \"APCODE\", \"supportAP\": 2, \"supportWifi\": 0, \"supportSoundWave\": 0, \"online\": false}]")
                .getBytes(StandardCharsets.UTF_8));
        // Set only after the bytes are written, so the property never names an empty file.
        System.setProperty(CameraCloud.CAMERAS, file.getPath());
    }

    /** Each test starts on a data file of its own, so the camera cloud starts from it afresh. */
    @org.junit.Before
    public void theCameraCloudStartsAfresh() throws Exception {
        theCameraCloudKnowsTheCamera();
        // the page's player and state live as long as the app's process: each test is a new one
        for (Class<?> kept : new Class<?>[]{VideoPlayerManager.class, PlayerUiState.class}) {
            // getDeclaredField with setAccessible lets the static field be written whatever its
            // access; setting it to null drops the object held from earlier tests.
            java.lang.reflect.Field instance = kept.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // likewise the view model factory, which keeps the application of the process it was made in
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @AfterClass
    public static void forgetTheCameras() {
        System.clearProperty(CameraCloud.CAMERAS);
        System.clearProperty("scan.image");
    }

    @Test
    public void theCameraPageOpensFromTheHomeListAndPlaysItsLiveView() {
        openCameraPage();
        assertEquals(Integer.valueOf(2), uiState().progress.get());
        assertEquals("Camera", cameraPage().textTitle.getText().toString());
    }

    @Test
    public void aCameraOffItsNetworkFailsToPlayAndShowsAsOffline() {
        // The camera is marked offline before the tap, so the play attempt the page makes on
        // opening fails.
        CameraCloud.set(camera(), "online", false);
        tap(homeItem("Camera"));
        // The expected toast is the play_failed string followed by " device offline".
        String failed = activity.getString(R.string.play_failed) + " device offline";
        waitUntil(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Progress 3 is the stopped state, so a failed play does not leave the page in playing
        // state 2.
        assertEquals(Integer.valueOf(3), uiState().progress.get());
        // Polls the local database row of the home's Camera device until its online flag becomes
        // 0; the page writes it there after the failure.
        waitUntil(() -> com.ut.smarthome.v3.base.database.AppDataBase.getInstance(activity).getSmartHomeDao().getDevice(homeDevice("Camera").getDeviceId()).getIsOnline() == 0);
        assertEquals(0, com.ut.smarthome.v3.base.database.AppDataBase.getInstance(activity).getSmartHomeDao().getDevice(homeDevice("Camera").getDeviceId()).getIsOnline());
    }

    @Test
    public void aPictureLevelPickedIsTheLevelTheCameraStreamsAt() {
        openCameraPage();
        // the page asks for the level last used (standard) once the stream is up
        waitUntil(() -> CameraCloud.number(camera(), "videoLevel") == 1);

        // The quality label opens a PopupWindow, which the shadow application records, so the
        // newest popup is the menu; R.id.high picks level 2, which the label then shows as
        // high_definition.
        tap(cameraPage().barPower.label);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.high));

        waitUntil(() -> CameraCloud.number(camera(), "videoLevel") == 2);
        assertEquals(2, CameraCloud.number(camera(), "videoLevel"));
        assertEquals(activity.getString(R.string.high_definition), cameraPage().barPower.label.getText().toString());
    }

    @Test
    public void pressingTheArrowsOfThePanAndTiltPadTurnsTheCamera() {
        openCameraPage();
        // checkFirst brings up the pan-and-tilt pad. iconFourth then moves the tilt counter in
        // CameraCloud to 1, and iconThird moves the pan counter to 1.
        tap(cameraPage().settingPanel.checkFirst);
        touch(cameraPage().settingPanel.iconFourth);
        waitUntil(() -> CameraCloud.number(camera(), "tilt") == 1);
        touch(cameraPage().settingPanel.iconThird);
        waitUntil(() -> CameraCloud.number(camera(), "pan") == 1);

        assertEquals(1, CameraCloud.number(camera(), "tilt"));
        assertEquals(1, CameraCloud.number(camera(), "pan"));
    }

    @Test
    public void aSnapshotOfTheLiveViewShowsAsAThumbnail() {
        // The storage permission is granted before the page opens, so the snapshot tap goes
        // straight to saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openCameraPage();
        tap(cameraPage().settingPanel.actionButton);

        // "snapshots" counts the snapshot calls CameraCloud received; the result appears as a
        // drawable in iconThird inside layoutExtra.
        assertEquals(1, CameraCloud.number(camera(), "snapshots"));
        assertEquals(View.VISIBLE, cameraPage().layoutExtra.getVisibility());
        assertNotNull(cameraPage().iconThird.getDrawable());
    }

    @Test
    public void aRecordingRunsWithItsTimerUntilStoppedAndShowsItsFirstFrame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openCameraPage();
        // The first tap on checkSecond starts recording and shows the header with its timer;
        // "00:01" proves the timer is counting, and the second tap stops it and hides the header.
        tap(cameraPage().settingPanel.checkSecond);
        assertEquals(View.VISIBLE, cameraPage().header.getRoot().getVisibility());
        waitUntil(() -> "00:01".equals(cameraPage().header.subtitleText.getText().toString()));

        tap(cameraPage().settingPanel.checkSecond);
        assertEquals(View.GONE, cameraPage().header.getRoot().getVisibility());
        // After stopping, CameraCloud lists the path of the recorded file under "localRecords";
        // the test takes the first entry and checks that a file exists there.
        String file = camera().getAsJsonArray("localRecords").get(0).getAsString();
        assertTrue(new File(file).isFile());
        // the media framework decodes the file's first frame
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(file), 1, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        waitUntil(() -> cameraPage().iconPlay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cameraPage().layoutExtra.getVisibility());
    }

    @Test
    public void talkingOpensTheTalkPanelUntilHangingUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openCameraPage();
        // titleText starts a talk: CameraCloud's "talking" turns true and the status bar panel
        // replaces the setting panel; nameText on that bar hangs up and brings the setting panel
        // back.
        tap(cameraPage().settingPanel.titleText);
        assertTrue(camera().get("talking").getAsBoolean());
        assertTrue(cameraPage().statusBar.getRoot().isShown());

        tap(cameraPage().statusBar.nameText);
        assertEquals(false, camera().get("talking").getAsBoolean());
        assertTrue(cameraPage().settingPanel.getRoot().isShown());
    }

    @Test
    public void aDayPickedInTheCalendarListsItsRecordingsAndOnePlays() {
        openCameraPage();
        tap(cameraPage().settingPanel.checkThird);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        waitUntil(() -> today.equals(cameraPage().colorPanel.nameText.getText().toString())
                && ((com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter<?, ?>) cameraPage().colorPanel.recyclerView.getAdapter()).getItems() != null);
        assertEquals(0, cameraPage().colorPanel.recyclerView.getAdapter().getItemCount());

        // Tapping the date text opens the calendar dialog; dayInCalendar finds yesterday's cell in
        // it.
        tap(cameraPage().colorPanel.nameText);
        tap(dayInCalendar(yesterday()));
        RecyclerView records = cameraPage().colorPanel.recyclerView;
        waitUntil(() -> records.getAdapter().getItemCount() == 2 && records.getChildCount() == 2);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday().getTime());
        assertEquals(day, cameraPage().colorPanel.nameText.getText().toString());
        android.view.ViewGroup second = (android.view.ViewGroup) records.getChildAt(1);
        // The row's first text shows the start and its second the stop, to the minute: 14:30:00
        // and 14:32:00 become "14:30" and "14:32".
        assertEquals(day + " 14:30", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals(day + " 14:32", ((TextView) second.getChildAt(1)).getText().toString());

        tap(records.getChildAt(1));
        // the record plays: its two minutes on the bar, the position running on it
        waitUntil(() -> Integer.valueOf(2).equals(uiState().videoLevel.get()));
        // The 120 is the second recording's length in seconds, 14:32 minus 14:30.
        assertEquals(120, cameraPage().barMode.seekBar.getMax());
        assertTrue(cameraPage().barMode.seekBar.isShown());
    }

    @Test
    public void aNewCameraScannedOnTheHomeGetsItsWifiThroughItsAccessPointAndIsBound() throws Exception {
        // The second camera in the data file, A11111111, is offline and offers only access-point
        // setup. The test scans it, configures it with the home's Wi-Fi through its own network
        // and ends on the room assignment page.
        android.app.Application app = activity.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the phone is on the home's Wi-Fi and sees the camera's own network
        WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        // The camera's own network, seen in the phone's scan results, is named after its serial
        // A11111111.
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "EZVIZ_A11111111";
        hotspot.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(java.util.Collections.singletonList(hotspot));
        joinWifi(app, wifi, "HomeWifi");

        // The scanner reads the picture this property names. The QR payload carries the second
        // camera's serial and verify code from the data file; "\r" separates the fields.
        System.setProperty("scan.image", qrPicture("ys7\rA11111111\rAPCODE\rCS-C6CN").getPath());
        tap(DataBindingUtil.<HomePageBinding>getBinding(find(HomeFragment.class).getView()).imageFive);
        // The width check makes sure the next-step button is laid out before it is tapped.
        waitUntil(() -> shownFragment() instanceof BindCameraFragment && shownFragment().getView() != null
                && shownFragment().getView().findViewById(R.id.btn_next_step).getWidth() > 0);
        tap(shownFragment().getView().findViewById(R.id.btn_next_step));
        waitUntil(() -> shownFragment() instanceof NetworkConfigCameraFragment && shownFragment().getView() != null);
        FragmentNetworkConfigBinding network = DataBindingUtil.getBinding(shownFragment().getView());
        // editText11 takes the home network's name and editText3 its password; button17 starts the
        // configuration with them.
        network.editText11.setText("HomeWifi");
        network.editText3.setText("secret12");
        tap(network.button17);

        // the phone's scan (the system tells when it is done) finds the camera's network, which
        // the phone is not on: the page tells its name and password
        waitUntil(() -> {
            // The scan-done broadcast is resent on every poll, so it reaches the page whenever its
            // receiver is registered; the wait ends once the password dialog has a view.
            app.sendBroadcast(new android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
            return dialog(WifiPasswordDialog.class) != null && dialog(WifiPasswordDialog.class).getView() != null;
        });
        ManualConnectWifiBinding join = DataBindingUtil.getBinding(dialog(WifiPasswordDialog.class).getView());
        assertTrue(join.tvTips2Content.getText().toString().contains("EZVIZ_A11111111"));
        waitUntil(() -> join.step1Text.getWidth() > 0);
        tap(join.step1Text);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // step1Text copies the camera network's password to the clipboard: the "EZVIZ_" prefix
        // followed by the camera's verify code, APCODE.
        assertEquals("EZVIZ_APCODE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the person joins it; the camera gets the home's Wi-Fi through it, comes online and is bound
        joinWifi(app, wifi, "EZVIZ_A11111111");

        waitUntil(() -> dialog(NotifyDialogFragment.class) != null && dialog(NotifyDialogFragment.class).getView() != null);
        android.view.ViewGroup done = (android.view.ViewGroup) dialog(NotifyDialogFragment.class).getView();
        assertEquals(activity.getString(R.string.add_device_success_tip), ((TextView) done.getChildAt(0)).getText().toString());
        assertEquals("HomeWifi", CameraCloud.camera("A11111111").get("routerSsid").getAsString());
        assertTrue(CameraCloud.online(CameraCloud.camera("A11111111")));
        com.ut.smarthome.v3.base.model.Device bound = null;
        // Fetches the devices of the home's organisation from the server and keeps the last one
        // whose serial matches; bound stays null if the binding never happened.
        for (com.ut.smarthome.v3.base.model.Device device : await(com.ut.smarthome.v3.base.api.ApiManager.getInstance()
                .getDevices(null, com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId(), null)).data) {
            if ("A11111111".equals(device.getDeviceSerial())) bound = device;
        }
        assertNotNull(bound);
        assertEquals(11, bound.getDeviceCategory());
        // on to placing it in a room
        tap(done.getChildAt(done.getChildCount() - 1));
        waitUntil(() -> shownFragment() instanceof RoomAssignFragment);
        assertTrue(shownFragment() instanceof RoomAssignFragment);
    }

    /** The phone joins that network, as the system tells the app. */
    private static void joinWifi(android.app.Application app, WifiManager wifi, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        app.sendBroadcast(new android.content.Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The dialog of that type shown over the screens, or null. */
    private androidx.fragment.app.DialogFragment dialog(Class<? extends androidx.fragment.app.DialogFragment> type) {
        return dialogIn(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first through each fragment and its child fragments. A fragment counts only
     * if it is of the type, is added and has a live Dialog, so a dismissed instance is skipped;
     * returns the first match, or null if there is none.
     */
    private static androidx.fragment.app.DialogFragment dialogIn(androidx.fragment.app.FragmentManager fm, Class<? extends androidx.fragment.app.DialogFragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) return (androidx.fragment.app.DialogFragment) f;
            androidx.fragment.app.DialogFragment inner = dialogIn(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Both waits are needed: the navigation destination changes before the camera fragment has a
     * view and before its player reaches playing state 2.
     */
    private void openCameraPage() {
        tap(homeItem("Camera"));
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.cameraFragment);
        // The page's state (1 idle, 2 playing, 3 stopped) follows the player's messages.
        waitUntil(() -> cameraPage() != null && Integer.valueOf(2).equals(uiState().progress.get()));
        assertEquals(Integer.valueOf(2), uiState().progress.get());
    }

    /** The day's cell in its month of the calendar the date opens. */
    private View dayInCalendar(Calendar day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content frame wraps the inflated picker layout as its first child, and the
        // binding is read from that child; a non-group content view gives a null binding.
        LayoutSdCardCalendarPickerBinding picker = DataBindingUtil.getBinding(dialog.findViewById(android.R.id.content) instanceof android.view.ViewGroup
                ? ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) : null);
        Calendar month = Calendar.getInstance();
        int position = picker.itemList.getAdapter().getItemCount() - 1
                - ((month.get(Calendar.YEAR) - day.get(Calendar.YEAR)) * 12 + month.get(Calendar.MONTH) - day.get(Calendar.MONTH));
        ((androidx.recyclerview.widget.LinearLayoutManager) picker.itemList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // A one-element array lets the polling lambda hand the found cell out, since a lambda can
        // only use effectively final locals.
        View[] cell = new View[1];
        waitUntil(() -> {
            // After the scroll the row may not be bound yet, so the lookup is repeated on each
            // poll until the holder exists.
            RecyclerView.ViewHolder row = picker.itemList.findViewHolderForAdapterPosition(position);
            if (row == null) return false;
            CalendarBinding binding = DataBindingUtil.getBinding(row.itemView);
            RecyclerView days = (RecyclerView) binding.calendarView.getChildAt(0);
            for (int i = 0; i < days.getChildCount(); i++) {
                CheckBox child = (CheckBox) days.getChildAt(i);
                // Cells are matched by their day-of-month text, such as "5" for the fifth.
                if (String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(child.getText().toString())) cell[0] = child;
            }
            return cell[0] != null;
        });
        return cell[0];
    }

    private static Calendar yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day;
    }

    private static JsonObject camera() {
        return CameraCloud.camera(SERIAL);
    }

    /**
     * Reads CameraFragment's uiState field from the shown fragment by reflection. If a fragment of
     * another type is shown, field.get throws IllegalArgumentException; reflection failures become
     * an AssertionError, so the test fails.
     */
    private PlayerUiState uiState() {
        try {
            java.lang.reflect.Field field = CameraFragment.class.getDeclaredField("uiState");
            field.setAccessible(true);
            return (PlayerUiState) field.get(shownFragment());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the nav host's primary navigation fragment, which is the page currently shown; it is
     * null before the first destination is set.
     */
    private Fragment shownFragment() {
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns null while no fragment is shown or its view is not created, which is why
     * openCameraPage checks it before reading uiState.
     */
    private FragmentCameraBinding cameraPage() {
        Fragment shown = shownFragment();
        return shown == null || shown.getView() == null ? null : DataBindingUtil.getBinding(shown.getView());
    }
}
