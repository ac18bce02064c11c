/*
 * Drives the floors and rooms screens from a home's info screen under Robolectric, starting each
 * test as the owner over the two-homes fixture. Results are checked in three places: the nested
 * lists on screen, the floors and regions the cloud returns, and the rooms stored in the app's
 * local database. Each floor row in itemList holds its own room RecyclerView. The title action
 * first switches to edit mode and, once there, adds a floor. Text is entered through
 * EditTextDialog with typeAndConfirm, and names are read from the first TextView inside a row's
 * name container.
 */
package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.ui.mine.HomesApp.call;
import static com.ut.smarthome.v3.ui.mine.HomesApp.swipeLeft;
import static com.ut.smarthome.v3.ui.mine.HomesApp.tap;
import static com.ut.smarthome.v3.ui.mine.HomesApp.typeAndConfirm;
import static com.ut.smarthome.v3.ui.mine.HomesApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.binding.AssignDeviceToRoomFragmentBinding;
import com.ut.smarthome.v3.binding.DeviceCheckBinding;
import com.ut.smarthome.v3.binding.FragmentRoomManagerBinding;
import com.ut.smarthome.v3.widget.EditTextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The floors and rooms jobs from the app's start: the mine tab, the homes list, the home's info
 * screen and its room manager, against the cloud stand-in (home "Demo home", floor 1F with the
 * living room and the bedroom).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomsScreenTest {
    private HomesApp app;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        // Runs once per class, so every app started here reaches the local port.
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        app = HomesApp.start("src/test/resources/homes/two-homes.json", "13800138000");
    }

    @After
    public void stopAppAndCloud() {
        app.stop();
    }

    @Test
    public void theRoomManagerListsTheFloorsWithTheirRooms() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        assertEquals(app.activity.getString(R.string.string_room_manage), app.title());
        // The single floor row; its rooms fill a nested list that is laid out after the floor
        // itself.
        View floor = rooms.itemList.getChildAt(0);
        assertEquals("1F", floorName(floor));
        RecyclerView roomList = floor.findViewById(R.id.rv_room_list);
        waitFor(() -> roomList.getChildCount() == 2);
        assertEquals("Living room", roomName(roomList.getChildAt(0)));
        assertEquals("Bedroom", roomName(roomList.getChildAt(1)));
        // Guards against rows stretched to the list's height.
        assertTrue(roomList.getHeight() > 0 && roomList.getChildAt(0).getHeight() < rooms.itemList.getHeight() / 4);
        TextView count = roomList.getChildAt(0).findViewById(R.id.tv_device_count);
        // Checked with contains because the count view may hold more than the digit; the living
        // room has one device in the fixture.
        assertTrue(count.getText().toString().contains("1"));
    }

    @Test
    public void anAddedFloorIsListedAndKeptByTheCloud() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        tap(app.titleAction()); // edit
        tap(app.titleAction()); // add floor
        typeAndConfirm(app.view(EditTextDialog.class), "2F");

        waitFor(() -> rooms.itemList.getChildCount() == 2);
        assertEquals("2F", floorName(rooms.itemList.getChildAt(1)));
        // The new floor comes second in the cloud, after 1F.
        assertEquals("2F", floorsInCloud().get(1).floorName);
    }

    @Test
    public void aFloorWithNoNameIsRefused() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        tap(app.titleAction()); // edit
        tap(app.titleAction()); // add floor
        typeAndConfirm(app.view(EditTextDialog.class), "");

        // The refusal arrives as a toast, and both the cloud and the screen keep a single floor.
        waitFor(() -> "floorName is required".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("floorName is required", ShadowToast.getTextOfLatestToast());
        assertEquals(1, floorsInCloud().size());
        assertEquals(1, rooms.itemList.getChildCount());
    }

    @Test
    public void aRenamedFloorIsShownAndKeptByTheCloud() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        tap(app.titleAction()); // edit
        // In edit mode, tapping the floor's name container opens the rename dialog.
        tap(rooms.itemList.getChildAt(0).findViewById(R.id.ly_floor_name));
        typeAndConfirm(app.view(EditTextDialog.class), "Ground floor");

        waitFor(() -> "Ground floor".equals(floorName(rooms.itemList.getChildAt(0))));
        assertEquals("Ground floor", floorName(rooms.itemList.getChildAt(0)));
        assertEquals("Ground floor", floorsInCloud().get(0).floorName);
    }

    @Test
    public void anAddedRoomIsListedUnderItsFloorAndKeptByTheCloud() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        tap(app.titleAction()); // edit
        // fy_add_room sits inside the floor row, so the new room goes under that floor.
        tap(rooms.itemList.getChildAt(0).findViewById(R.id.fy_add_room));
        typeAndConfirm(app.view(EditTextDialog.class), "Study");

        RecyclerView roomList = rooms.itemList.getChildAt(0).findViewById(R.id.rv_room_list);
        waitFor(() -> roomList.getChildCount() == 3);
        assertEquals("Study", roomName(roomList.getChildAt(2)));
        // The new room is appended after the two existing ones.
        assertEquals("Study", floorsInCloud().get(0).regions.get(2).getRegionName());
    }

    @Test
    public void aRoomIsRenamedButNotToABlankName() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        tap(app.titleAction()); // edit
        RecyclerView roomList = rooms.itemList.getChildAt(0).findViewById(R.id.rv_room_list);
        tap(roomList.getChildAt(1).findViewById(R.id.content));
        // A blank name is refused at once: the toast is read without waiting, and the old name
        // stays.
        typeAndConfirm(app.view(EditTextDialog.class), "  ");
        assertEquals("The room name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Bedroom", roomName(roomList.getChildAt(1)));

        // The same row is reopened, and this time the rename goes to the cloud, so the check
        // waits.
        tap(roomList.getChildAt(1).findViewById(R.id.content));
        typeAndConfirm(app.view(EditTextDialog.class), "Guest room");
        waitFor(() -> "Guest room".equals(roomName(roomList.getChildAt(1))));
        assertEquals("Guest room", roomName(roomList.getChildAt(1)));
        assertEquals("Guest room", floorsInCloud().get(0).regions.get(1).getRegionName());
    }

    @Test
    public void aRoomSwipedOpenAndDeletedLeavesTheListAndTheCloud() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        tap(app.titleAction()); // edit
        RecyclerView roomList = rooms.itemList.getChildAt(0).findViewById(R.id.rv_room_list);
        View bedroom = roomList.getChildAt(1);
        // A scroll of at least the delete view's width means the delete button is fully shown.
        swipeLeft(bedroom);
        View delete = bedroom.findViewById(R.id.tv_delete);
        assertTrue(bedroom.getScrollX() >= delete.getWidth());
        tap(delete);

        waitFor(() -> roomList.getChildCount() == 1);
        assertEquals(1, roomList.getChildCount());
        assertEquals("Living room", roomName(roomList.getChildAt(0)));
        List<String> left = new ArrayList<>();
        for (Region room : floorsInCloud().get(0).regions) left.add(room.getRegionName());
        assertFalse(left.contains("Bedroom"));
        // The local table is updated after the cloud, so the test waits for it.
        waitFor(() -> !roomsInApp().contains("Bedroom"));
        assertEquals(List.of("Living room"), roomsInApp());
    }

    @Test
    public void aRoomDeletedOnAnotherPhoneLeavesTheAppsRoomsWhenTheRoomManagerLoadsTheFloors() {
        // Without this wait, the later check could pass before any rooms were ever stored.
        waitFor(() -> roomsInApp().contains("Bedroom")); // the home screen's load kept the rooms
        long bedroom = floorsInCloud().get(0).regions.get(1).getId();
        // The room is deleted through the API directly, outside the app; deleteRegions takes the
        // id as a string.
        assertTrue(call(() -> ApiManager.getInstance().deleteRegions(String.valueOf(bedroom)).blockingFirst().isSuccess()));

        FragmentRoomManagerBinding rooms = openRoomManager();
        RecyclerView roomList = rooms.itemList.getChildAt(0).findViewById(R.id.rv_room_list);
        waitFor(() -> roomList.getChildCount() == 1);
        // the rooms are stored again after they are cleared: wait for the whole list
        waitFor(() -> roomsInApp().equals(List.of("Living room")));
        assertEquals(List.of("Living room"), roomsInApp());
    }

    @Test
    public void devicesAssignedToARoomAreCountedThereAndKeptByTheCloud() {
        FragmentRoomManagerBinding rooms = openRoomManager();
        RecyclerView roomList = rooms.itemList.getChildAt(0).findViewById(R.id.rv_room_list);
        waitFor(() -> roomList.getChildCount() == 2);
        tap(roomList.getChildAt(1).findViewById(R.id.content)); // the bedroom
        AssignDeviceToRoomFragmentBinding assign = app.screenBinding(AssignDeviceToRoomFragment.class);
        assertEquals(app.activity.getString(R.string.string_device_assign), app.title());
        waitFor(() -> assign.deviceRecyclerView.getChildCount() == 2);
        View curtain = null;
        // The home has two devices, neither assigned yet. The curtain row is found by its name
        // rather than its position.
        for (int i = 0; i < 2; i++) {
            DeviceCheckBinding row = DataBindingUtil.getBinding(assign.deviceRecyclerView.getChildAt(i));
            assertFalse(row.checkBox.isChecked());
            if ("Curtain".contentEquals(row.nameText.getText())) curtain = assign.deviceRecyclerView.getChildAt(i);
        }
        tap(curtain);
        // Tapping the title text submits the assignment and returns to the room manager.
        tap(assign.titleText);

        FragmentRoomManagerBinding back = app.screenBinding(RoomManagerFragment.class);
        // The room manager reloads its floors on return.
        waitFor(() -> back.itemList.getChildCount() == 1);
        RecyclerView rooms2 = back.itemList.getChildAt(0).findViewById(R.id.rv_room_list);
        waitFor(() -> rooms2.getChildCount() == 2
                && ((TextView) rooms2.getChildAt(1).findViewById(R.id.tv_device_count)).getText().toString().contains("1"));
        assertTrue(((TextView) rooms2.getChildAt(1).findViewById(R.id.tv_device_count)).getText().toString().contains("1"));
        // getCount on the bedroom region gives the number of devices assigned to it.
        assertEquals(1, floorsInCloud().get(0).regions.get(1).getCount());
    }

    /** The home's info screen, then its room manager entry. */
    private FragmentRoomManagerBinding openRoomManager() {
        // mTopFour on the home info screen leads to the room manager.
        tap(app.openHomeInfo(2, 0).mTopFour);
        FragmentRoomManagerBinding rooms = app.screenBinding(RoomManagerFragment.class);
        // Also waits for the floor name view, so the floor row is bound and not a placeholder.
        waitFor(() -> rooms.itemList.getChildCount() == 1 && rooms.itemList.getChildAt(0).findViewById(R.id.ly_floor_name) != null);
        assertEquals(1, rooms.itemList.getChildCount());
        return rooms;
    }

    private static String floorName(View floor) {
        // HomesApp.first returns the first TextView under the name container.
        TextView name = HomesApp.first(floor.findViewById(R.id.ly_floor_name), TextView.class);
        return name.getText().toString();
    }

    private static String roomName(View room) {
        TextView name = HomesApp.first(room.findViewById(R.id.content), TextView.class);
        return name.getText().toString();
    }

    /** The named rooms the app keeps for the home (its rooms table, without the id-0 placeholder). */
    private List<String> roomsInApp() {
        List<String> names = new ArrayList<>();
        for (Region room : AppDataBase.getInstance(app.activity).getSmartHomeDao().getRegions(app.user.getOrgId())) {
            if (room.getId() != 0) names.add(room.getRegionName());
        }
        return names;
    }

    private List<Floor> floorsInCloud() {
        long orgId = app.user.getOrgId();
        // orgId is read once outside the lambda passed to call.
        return call(() -> ApiManager.getInstance().getFloors(orgId).blockingFirst().data);
    }
}
