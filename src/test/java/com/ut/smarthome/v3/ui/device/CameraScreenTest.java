package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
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
import com.ut.smarthome.v3.binding.DeviceControlBinding2;
import com.ut.smarthome.v3.binding.ImageRecyclerBinding;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;
import com.ut.smarthome.v3.ui.device.camera.VideoPlayerManager;
import com.ut.smarthome.v3.ui.device.camera.ui.CameraFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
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
    private static final String SERIAL = "C12345678";

    @BeforeClass
    public static void theCameraCloudKnowsTheCamera() throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String yesterday = format.format(yesterday().getTime());
        File file = File.createTempFile("cameras", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("[{\"deviceSerial\": \"" + SERIAL + "\", \"verifyCode\": \"ABCDEF\", \"online\": true, \"addedBy\": \"self\","
                + " \"supportTalk\": true, \"supportPTZ\": true, \"records\": ["
                + "{\"start\": \"" + yesterday + " 10:00:00\", \"stop\": \"" + yesterday + " 10:05:00\"},"
                + "{\"start\": \"" + yesterday + " 14:30:00\", \"stop\": \"" + yesterday + " 14:32:00\"}]}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty(CameraCloud.CAMERAS, file.getPath());
    }

    /** Each test starts on a data file of its own, so the camera cloud starts from it afresh. */
    @org.junit.Before
    public void theCameraCloudStartsAfresh() throws Exception {
        theCameraCloudKnowsTheCamera();
        // the page's player and state live as long as the app's process: each test is a new one
        for (Class<?> kept : new Class<?>[]{VideoPlayerManager.class, PlayerUiState.class}) {
            java.lang.reflect.Field instance = kept.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @AfterClass
    public static void forgetTheCameras() {
        System.clearProperty(CameraCloud.CAMERAS);
    }

    @Test
    public void theCameraPageOpensFromTheHomeListAndPlaysItsLiveView() {
        openCameraPage();
        assertEquals(Integer.valueOf(2), uiState().progress.get());
        assertEquals("Camera", cameraPage().textTitle.getText().toString());
    }

    @Test
    public void aPictureLevelPickedIsTheLevelTheCameraStreamsAt() {
        openCameraPage();
        // the page asks for the level last used (standard) once the stream is up
        waitUntil(() -> CameraCloud.number(camera(), "videoLevel") == 1);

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openCameraPage();
        tap(cameraPage().settingPanel.actionButton);

        assertEquals(1, CameraCloud.number(camera(), "snapshots"));
        assertEquals(View.VISIBLE, cameraPage().layoutExtra.getVisibility());
        assertNotNull(cameraPage().iconThird.getDrawable());
    }

    @Test
    public void aRecordingRunsWithItsTimerUntilStoppedAndShowsItsFirstFrame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openCameraPage();
        tap(cameraPage().settingPanel.checkSecond);
        assertEquals(View.VISIBLE, cameraPage().header.getRoot().getVisibility());
        waitUntil(() -> "00:01".equals(cameraPage().header.subtitleText.getText().toString()));

        tap(cameraPage().settingPanel.checkSecond);
        assertEquals(View.GONE, cameraPage().header.getRoot().getVisibility());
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
        waitUntil(() -> today.equals(cameraPage().colorPanel.nameText.getText().toString()));
        assertEquals(0, cameraPage().colorPanel.recyclerView.getAdapter().getItemCount());

        tap(cameraPage().colorPanel.nameText);
        tap(dayInCalendar(yesterday()));
        RecyclerView records = cameraPage().colorPanel.recyclerView;
        waitUntil(() -> records.getAdapter().getItemCount() == 2 && records.getChildCount() == 2);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday().getTime());
        assertEquals(day, cameraPage().colorPanel.nameText.getText().toString());
        android.view.ViewGroup second = (android.view.ViewGroup) records.getChildAt(1);
        assertEquals(day + " 14:30", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals(day + " 14:32", ((TextView) second.getChildAt(1)).getText().toString());

        tap(records.getChildAt(1));
        // the record plays: its two minutes on the bar, the position running on it
        waitUntil(() -> Integer.valueOf(2).equals(uiState().videoLevel.get()));
        assertEquals(120, cameraPage().barMode.seekBar.getMax());
        assertTrue(cameraPage().barMode.seekBar.isShown());
    }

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
        ImageRecyclerBinding picker = DataBindingUtil.getBinding(dialog.findViewById(android.R.id.content) instanceof android.view.ViewGroup
                ? ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) : null);
        Calendar month = Calendar.getInstance();
        int position = picker.itemList.getAdapter().getItemCount() - 1
                - ((month.get(Calendar.YEAR) - day.get(Calendar.YEAR)) * 12 + month.get(Calendar.MONTH) - day.get(Calendar.MONTH));
        ((androidx.recyclerview.widget.LinearLayoutManager) picker.itemList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        View[] cell = new View[1];
        waitUntil(() -> {
            RecyclerView.ViewHolder row = picker.itemList.findViewHolderForAdapterPosition(position);
            if (row == null) return false;
            CalendarBinding binding = DataBindingUtil.getBinding(row.itemView);
            RecyclerView days = (RecyclerView) binding.calendarView.getChildAt(0);
            for (int i = 0; i < days.getChildCount(); i++) {
                CheckBox child = (CheckBox) days.getChildAt(i);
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

    private PlayerUiState uiState() {
        try {
            java.lang.reflect.Field field = CameraFragment.class.getDeclaredField("uiState");
            field.setAccessible(true);
            return (PlayerUiState) field.get(shownFragment());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Fragment shownFragment() {
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private DeviceControlBinding2 cameraPage() {
        Fragment shown = shownFragment();
        return shown == null || shown.getView() == null ? null : DataBindingUtil.getBinding(shown.getView());
    }
}
