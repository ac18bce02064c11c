package com.ut.smarthome.v3.ui.device;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DialogThirdportDetectorCameraModifyBinding;
import com.ut.smarthome.v3.binding.FragmentDeviceManageBinding;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragment;
import com.ut.smarthome.v3.ui.mine.xf.dialog.ThirdPartCameraDialog;
import com.ut.smarthome.v3.binding.FragmentNetworkConfigBinding;
import com.ut.smarthome.v3.binding.FragmentRoomAssignForThirdPartBindingBase;
import com.ut.smarthome.v3.ui.mine.RoomAssignFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.BindCameraFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.NetworkConfigCameraFragment;
import com.ut.smarthome.v3.ui.mine.third.camera.ScanQrCodeCameraFragment;
import android.Manifest;
import com.ut.smarthome.v3.binding.WebPageBinding;
import com.ut.smarthome.v3.ui.mine.WebViewFragment;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.ut.smarthome.v3.binding.FragmentBindInfraredRemoteBinding;
import com.ut.smarthome.v3.ui.mine.third.infrared.BindInfraredRemoteFragment;
import com.ut.smarthome.v3.ui.mine.third.infrared.NetworkConfigInfraredFragment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.homemate.IrBlasterAp;
import static org.robolectric.Shadows.shadowOf;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device management of a home (mine, home management, the home, device management): its tabs
 * with the third-party devices of each, a third-party device's settings dialog (rename, unbind),
 * the EZVIZ camera's set-up and the IR blaster's set-up in AP mode, against the cloud stand-in on
 * a home with cameras, a detector and an IR blaster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProvisionScreenTest extends DeviceManageScreens {

    @After
    public void clearSettings() {
        // Clearing a property that a test never set simply returns null, so every test can share
        // this one clean-up.
        System.clearProperty("homemate.ap.address");
        System.clearProperty("homemate.ap.port");
        System.clearProperty("scan.image");
        System.clearProperty("ezviz.cameras");
    }

    @Test
    public void eachTabOfDeviceManagementShowsItsDevices() {
        FragmentDeviceManageBinding screen = openDeviceManagement();

        // Six tab rows are expected, and each must be laid out with a non-zero height rather than
        // collapsed.
        assertEquals(6, screen.menuList.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue("tab " + i + " has a height", screen.menuList.getChildAt(i).getHeight() > 0);
        }
        assertEquals(getString(R.string.string_dm_host), tabTitle(screen, 0));
        assertEquals(getString(R.string.string_dm_camera_ez), tabTitle(screen, 3));

        // openTab returns the names listed on that tab; the camera tab's order is not fixed, so
        // its names are compared after sorting.
        assertEquals(List.of("Smoke detector"), openTab(screen, 2));
        assertEquals(List.of("Garage camera", "Hall camera"), sorted(openTab(screen, 3)));
        assertEquals(List.of("IR blaster"), openTab(screen, 4));
    }

    @Test
    public void aCameraIsRenamedOnceEmptyAndThenUnbound() {
        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 3);
        tapAfterAPause(rowNamed("Hall camera"));
        DialogThirdportDetectorCameraModifyBinding dialog = dialogBinding(ThirdPartCameraDialog.class, DialogThirdportDetectorCameraModifyBinding.class);
        assertEquals("Hall camera", labelText(dialog));

        // The first rename submits empty text, which must only raise the empty-name toast and
        // leave the dialog open, so the same image reopens the editor.
        dialog.image.performClick();
        confirmText(EditTextDialog.class, "");
        assertEquals(getString(R.string.string_edit_device_name_null_tips), ShadowToast.getTextOfLatestToast());

        dialog.image.performClick();
        confirmText(EditTextDialog.class, "Porch camera");
        waitFor(() -> "Porch camera".equals(labelText(dialog)));
        assertEquals("Porch camera", labelText(dialog));
        assertEquals("Porch camera", cloudDevice("Porch camera").getDeviceName());

        dialog.button.performClick();
        DialogFragment confirm = shownDialog(NotifyDialogFragment.class);
        // The confirm button is taken as the last child of the dialog's root view, so this depends
        // on that layout keeping the button last.
        Button sure = (Button) ((ViewGroup) confirm.getView()).getChildAt(((ViewGroup) confirm.getView()).getChildCount() - 1);
        sure.performClick();
        // Waits for both the cloud delete and the refreshed card list, since either can lag behind
        // the other.
        waitFor(() -> cloudDevice("Porch camera") == null && cardNames().equals(List.of("Garage camera")));
        assertEquals(null, cloudDevice("Porch camera"));
        assertEquals(List.of("Garage camera"), cardNames());
    }

    @Test
    public void aCameraIsScannedOnceWrongProbedSetUpBySmartConfigBoundAndPlacedInARoom() throws Exception {
        // A relative path resolves against the JVM's working directory, so the test expects to run
        // from the module directory.
        System.setProperty("ezviz.cameras", "src/test/resources/provision/cameras.json");
        // The first picture holds a code that is not a camera's, which should bring up the retry
        // toast and keep the scanner open.
        System.setProperty("scan.image", qrPicture("not a camera").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 3);
        RecyclerView rows = shownPage().recyclerView;
        // The last row of the camera tab is tapped as the entry that adds a device.
        tapAfterAPause(rows.getChildAt(rows.getChildCount() - 1));

        // the scanner: a code that is not a camera's, then the camera's
        waitFor(() -> currentScreen() instanceof ScanQrCodeCameraFragment && getString(R.string.string_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(getString(R.string.string_retry), ShadowToast.getTextOfLatestToast());
        // Swapping the property after the retry makes the scanner's next read pick up the camera's
        // code.
        System.setProperty("scan.image", qrPicture("6\rF98765432\rQWERTY\rCS-C6N").getPath());

        // not on a network yet: the camera is set up first
        waitFor(() -> currentScreen() instanceof BindCameraFragment && currentScreen().getView() != null);
        assertTrue(currentScreen() instanceof BindCameraFragment);
        tap(currentScreen().getView().findViewById(R.id.btn_next_step));
        waitFor(() -> currentScreen() instanceof NetworkConfigCameraFragment && currentScreen().getView() != null);
        sendHomeWifi();

        // smart config: the camera joins, comes online and is bound to the home
        DialogFragment added = shownDialog(NotifyDialogFragment.class);
        ViewGroup content = (ViewGroup) added.getView();
        // The dialog's first child carries the message and its last child is the button that
        // closes it.
        assertEquals(getString(R.string.add_device_success_tip), ((TextView) content.getChildAt(0)).getText().toString());
        Device camera = cloudDevice("Camera F98765432");
        assertNotNull(camera);
        assertEquals(11, camera.getDeviceCategory());
        // The bound device must carry the serial that came in through the scanned code.
        assertEquals("F98765432", camera.getDeviceSerial());
        // Closing the success dialog leads on to the room screen that placeInTheBedroom works on.
        tap(content.getChildAt(content.getChildCount() - 1));

        placeInTheBedroom();
        waitFor(() -> "Bedroom".equals(cloudDevice("Camera F98765432").getRegionName()));
        assertEquals("Bedroom", cloudDevice("Camera F98765432").getRegionName());
    }

    @Test
    public void aCameraGetsItsWifiAgainFromItsCardBySoundWaveOnceItIsNotOnANetwork() {
        System.setProperty("ezviz.cameras", "src/test/resources/provision/cameras.json");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 3);

        // a camera that is on its network has to be reset first
        tapAfterAPause(rowNamed("Hall camera"));
        DialogThirdportDetectorCameraModifyBinding online = dialogBinding(ThirdPartCameraDialog.class, DialogThirdportDetectorCameraModifyBinding.class);
        // For a camera that is online, tapping the label only raises the reset toast and opens no
        // set-up screen.
        tap(online.label);
        waitFor(() -> getString(R.string.string_camera_need_reset).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(getString(R.string.string_camera_need_reset), ShadowToast.getTextOfLatestToast());
        // Waiting until the dialog is gone keeps the next dialogBinding call from finding this
        // dialog instead of the new one.
        shownDialog(ThirdPartCameraDialog.class).dismiss();
        waitFor(() -> find(activity.getSupportFragmentManager(), ThirdPartCameraDialog.class) == null);

        // one that lost its network takes it again by sound wave
        tapAfterAPause(rowNamed("Garage camera"));
        DialogThirdportDetectorCameraModifyBinding offline = dialogBinding(ThirdPartCameraDialog.class, DialogThirdportDetectorCameraModifyBinding.class);
        tap(offline.label);
        waitFor(() -> currentScreen() instanceof NetworkConfigCameraFragment && currentScreen().getView() != null);
        sendHomeWifi();
        DialogFragment done = shownDialog(NotifyDialogFragment.class);
        ViewGroup content = (ViewGroup) done.getView();
        assertEquals(getString(R.string.add_device_success_only_tip), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(true, standin.ezviz.CameraCloud.camera("G55555555").get("online").getAsBoolean());
        tap(content.getChildAt(content.getChildCount() - 1));
        // After the dialog closes, the flow returns to device management itself.
        waitFor(() -> currentScreen() instanceof DeviceManageFragment);
        assertTrue(currentScreen() instanceof DeviceManageFragment);
    }

    @Test
    public void theTmallGenieTabLinksToTheTmallGeniePage() throws IOException {
        FragmentDeviceManageBinding screen = openDeviceManagement();
        assertEquals(getString(R.string.string_dm_tian_mao), tabTitle(screen, 5));
        screen.menuList.getChildAt(5).performClick();
        // Waits until the pager has settled on the sixth page and its list holds exactly the one
        // link row.
        waitFor(() -> screen.contentPager.getCurrentItem() == 5 && shownPage() != null && shownPage().recyclerView.getChildCount() == 1);
        View link = shownPage().recyclerView.getChildAt(0);
        assertEquals(getString(R.string.string_provision_link_tmall), ((TextView) ((ViewGroup) link).getChildAt(0)).getText().toString());

        tapAfterAPause(link);
        waitFor(() -> currentScreen() instanceof WebViewFragment && currentScreen().getView() != null);
        assertEquals(getString(R.string.string_tmall_bot), titleShown());
        WebPageBinding page = DataBindingUtil.getBinding(currentScreen().getView());
        // The shadow WebView keeps the last URL it was asked to load; the real HTTP request after
        // it needs the base URL to be served during the test.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(ApiManager.baseUrl + getString(R.string.string_url_tmall_bot), url);
        assertEquals(java.net.HttpURLConnection.HTTP_OK, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void anIrBlasterIsSetUpThroughItsHotspotBoundAndPlacedInARoom() throws Exception {
        // The port actually in use is always read back through port(), so nothing depends on the
        // number passed to start.
        IrBlasterAp blaster = IrBlasterAp.start(0, "src/test/resources/provision/blaster.json");
        try {
            sendHomeWifiToTheBlasterAt(blaster.port());

            // the blaster tells what it is, takes the home Wi-Fi and is bound to the home
            DialogFragment added = shownDialog(NotifyDialogFragment.class);
            ViewGroup content = (ViewGroup) added.getView();
            assertEquals(getString(R.string.add_device_success_tip), ((TextView) content.getChildAt(0)).getText().toString());
            assertEquals("HomeWifi", blaster.joinedSsid());
            Device bound = cloudDevice("IR blaster", 2);
            assertNotNull(bound);
            assertEquals(26, bound.getDeviceCategory());
            // The ext param must carry the hotspot's BSSID, set up in joinBlasterHotspot; the
            // whole value is printed if the assertion fails.
            assertTrue(bound.getExtParam(), bound.getExtParam().contains("ac:cf:23:00:00:99") && bound.getExtParam().contains("\"idc\":3"));
            tap(content.getChildAt(content.getChildCount() - 1));

            placeInTheBedroom();
            waitFor(() -> "Bedroom".equals(cloudDevice("IR blaster", 2).getRegionName()));
            assertEquals("Bedroom", cloudDevice("IR blaster", 2).getRegionName());
        } finally {
            blaster.stop();
        }
    }

    @Test
    public void anIrBlasterThatDoesNotAnswerOnItsHotspotIsReportedNotAdded() throws Exception {
        IrBlasterAp blaster = IrBlasterAp.start(0, "src/test/resources/provision/blaster.json");
        // Stopping right away leaves a port number with nothing listening on it, so every attempt
        // to reach the blaster fails.
        blaster.stop();
        sendHomeWifiToTheBlasterAt(blaster.port());

        // nothing answers on the blaster's port: the two retries, 5 s apart, fail too
        for (int retry = 0; retry < 2; retry++) {
            // Each pass moves the main looper's clock forward five seconds so a delayed retry
            // runs, and settle lets its result reach the screen before the next pass.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            settle();
        }
        ViewGroup failed = (ViewGroup) shownDialog(NotifyDialogFragment.class).getView();
        assertEquals(getString(R.string.add_device_failed_tip), ((TextView) failed.getChildAt(0)).getText().toString());
    }

    /**
     * With the phone on the hotspot of the blaster listening at the given port: the IR blaster's
     * set-up from device management, started, and the home Wi-Fi sent to the blaster.
     */
    private void sendHomeWifiToTheBlasterAt(int port) {
        // The blaster is reached on the loopback address at the port it was started on.
        System.setProperty("homemate.ap.address", "127.0.0.1");
        System.setProperty("homemate.ap.port", String.valueOf(port));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Faking the hotspot comes before opening the screens, so the set-up flow finds the phone
        // already on it.
        joinBlasterHotspot();
        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 4);
        RecyclerView rows = shownPage().recyclerView;
        // As on the camera tab, the last row is the entry that adds a device.
        tapAfterAPause(rows.getChildAt(rows.getChildCount() - 1));
        waitFor(() -> currentScreen() instanceof BindInfraredRemoteFragment && currentScreen().getView() != null);
        FragmentBindInfraredRemoteBinding start = DataBindingUtil.getBinding(currentScreen().getView());
        tap(start.button);
        waitFor(() -> currentScreen() instanceof NetworkConfigInfraredFragment && currentScreen().getView() != null);
        sendHomeWifi();
    }

    /** The phone sees the blaster's HomeMate_AP network and has joined it (its gateway is the blaster). */
    private static void joinBlasterHotspot() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The arguments are SSID, BSSID, capabilities, signal level in dBm and frequency in MHz;
        // the BSSID is the one the bound blaster's ext param must carry.
        ScanResult hotspot = ShadowScanResult.newInstance("HomeMate_AP", "ac:cf:23:00:00:99", "[ESS]", -40, 2437);
        shadowOf(wifi).setScanResults(List.of(hotspot));
        WifiInfo joined = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowJoined = Shadow.extract(joined);
        shadowJoined.setSSID("HomeMate_AP");
        shadowJoined.setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(joined);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the first octet in the lowest byte, so 172 fills bits 0 to 7, 31 bits 8
        // to 15, 254 bits 16 to 23 and 1 the top byte.
        dhcp.gateway = (1 << 24) | (254 << 16) | (31 << 8) | 172; // 172.31.254.1
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Types the home Wi-Fi into the set-up screen shown and sends it. */
    private void sendHomeWifi() {
        // editText11 takes the SSID, editText3 the password, and button17 submits them.
        FragmentNetworkConfigBinding wifi = DataBindingUtil.getBinding(currentScreen().getView());
        wifi.editText11.setText("HomeWifi");
        wifi.editText3.setText("secret12");
        tap(wifi.button17);
    }

    /** On the room screen that follows a bind: the second room tag (the bedroom), then save. */
    private void placeInTheBedroom() {
        waitFor(() -> currentScreen() instanceof RoomAssignFragment && currentScreen().getView() != null);
        FragmentRoomAssignForThirdPartBindingBase room = DataBindingUtil.getBinding(currentScreen().getView());
        // Room tags load asynchronously, so the test waits for both before tapping the second one
        // at index 1.
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        tap(room.tagLayout.getChildAt(1));
        tap(room.actionButton);
    }

    private static List<String> sorted(List<String> names) {
        // Sorting a copy leaves the caller's list untouched and also works when that list is
        // unmodifiable.
        List<String> copy = new ArrayList<>(names);
        java.util.Collections.sort(copy);
        return copy;
    }

    private static String labelText(DialogThirdportDetectorCameraModifyBinding dialog) {
        // The device's name shows in the dialog's subtitle view, which is what the rename checks
        // compare.
        return dialog.subtitle.getText().toString();
    }
}
