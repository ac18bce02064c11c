/*
 * Drives the scan-to-add flow for a camera on an emulated screen, from the home screen's scan icon
 * through the naming and room screen and the member rights screen, and checks each outcome against
 * what the cloud reports. Setup points the scanner at a QR picture of the camera's code and adds a
 * second member to the signed-in user's home. That member's id is kept so a test can read the
 * camera as the cloud lists it for that member. Teardown clears the system properties and stops
 * the app, so each test starts from the same cloud data and scanner input.
 */
package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static com.ut.smarthome.v3.ui.mine.HomesApp.call;
import static com.ut.smarthome.v3.ui.mine.HomesApp.tap;
import static com.ut.smarthome.v3.ui.mine.HomesApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.model.AddMember;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.requestbody.OrgRequestDataBody;
import com.ut.smarthome.v3.binding.FragmentAuthorAssginForThridPartBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.ItemMemberAuthorAfterAddingThirdPartDeviceBinding;
import com.ut.smarthome.v3.binding.FragmentRoomAssignForThirdPartBindingBase;
import com.ut.smarthome.v3.ui.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * A camera added by scanning its code on the home screen's scanner (the camera's code: vendor,
 * serial, verify code and model): the app asks for the new device's name and room, then which
 * members may use it. Against the cloud stand-in (Demo home: floor 1F with the living room and
 * the bedroom; Ann a member).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewDeviceScreenTest {
    /**
     * The code's four fields are joined by carriage returns, in the order the class comment gives:
     * vendor, serial, verify code and model.
     */
    private static final String CAMERA_CODE = "ys7\rC60123456\rABCDEF\rCS-C6N";
    private HomesApp app;
    /**
     * Set in setup from the cloud's member list and read by the rights test, which checks the
     * camera's authorization as listed for this member.
     */
    private long annId;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws Exception {
        // Without the camera permission the scan icon would not reach the scanner, and no code
        // would be read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanner reads the file named by this property, so it must be set before the app
        // starts and before any scan icon is tapped.
        System.setProperty("scan.image", qrPicture(CAMERA_CODE).getPath());
        // the camera cloud knows the camera: online, in no one's account
        System.setProperty("ezviz.cameras", "src/test/resources/homes/cameras.json");
        // The app is started signed in as the home's owner, whose default home holds floor 1F and
        // its two rooms.
        app = HomesApp.start("src/test/resources/homes/two-homes.json", "13800138000");
        AddMember ann = new AddMember();
        ann.orgId = app.user.getOrgId();
        ann.mobile = "13900139000";
        // Empty arrays rather than nulls give the new member no devices and no scenes, so the
        // camera is the only device a rights grant can change.
        ann.deviceList = new long[0];
        ann.scenesList = new long[0];
        // The member must exist before any test runs, because the rights screen lists members and
        // the rescan test signs in as this number.
        assertTrue(call(() -> ApiManager.getInstance().addMember(ann).blockingFirst().isSuccess()));
        // Index 1 is taken as the new member, so the owner must come first in the cloud's member
        // list and no other member may precede the added one.
        annId = call(() -> ApiManager.getInstance().getMembers(ann.orgId).blockingFirst().data.get(1).getUserId());
    }

    @After
    public void stopAppAndCloud() {
        // Both properties are cleared before stopping the app, so other test classes running in
        // the same process never scan this camera.
        System.clearProperty("scan.image");
        System.clearProperty("ezviz.cameras");
        app.stop();
    }

    @Test
    public void aNewlyAddedCameraGetsTheNameAndRoomChosenForIt() {
        FragmentRoomAssignForThirdPartBindingBase room = scanTheCamera();
        assertEquals(app.activity.getString(R.string.string_device_region_assign), app.title());
        room.inputEdit.setText("Hall camera");
        // The room tags load after the screen opens, so the test waits for exactly the two rooms
        // of 1F before it looks one up by its text.
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        View bedroom = HomesApp.withText(room.tagLayout, "Bedroom");
        assertNotNull(bedroom);
        tap(bedroom);
        // The action button saves the name and room; reaching the rights screen next is the sign
        // that the save went through before the cloud is read.
        tap(room.actionButton);

        app.screenBinding(AuthorAssignForThirdPartDeviceFragment.class);
        // The owner's device list is read, because the camera was added in the owner's home.
        Device camera = cameraInCloud(app.user.getId());
        assertEquals("Hall camera", camera.getDeviceName());
        assertEquals("Bedroom", camera.getRegionName());
    }

    @Test
    public void aNewlyAddedCameraIsGrantedToTheMembersChosenForIt() {
        scanTheCamera();
        // The title bar action leaves the name and room untouched and moves straight on to the
        // rights screen.
        tap(app.titleAction()); // skip naming
        FragmentAuthorAssginForThridPartBinding rights = app.screenBinding(AuthorAssignForThirdPartDeviceFragment.class);
        assertEquals(app.activity.getString(R.string.string_device_author_assgin), app.title());
        // Member rows appear after the list loads, so the test polls until the member's row exists
        // rather than reading the list at once.
        waitFor(() -> memberRow(rights, "Ann") != null);
        View annRow = memberRow(rights, "Ann");
        assertNotNull(annRow);
        ItemMemberAuthorAfterAddingThirdPartDeviceBinding ann = DataBindingUtil.getBinding(annRow);
        // The row's role line shows the member's mobile number, which also confirms the right row
        // was found.
        assertEquals("13900139000", ann.roleText.getText().toString());
        // Tapping the row selects that member, and confirming then grants the camera to the
        // selected members only.
        tap(annRow);
        tap(rights.confirmButton);

        // The grant is sent when the screen closes, so the cloud is only read after the rights
        // screen has gone.
        waitFor(() -> !(app.screen() instanceof AuthorAssignForThirdPartDeviceFragment));
        assertFalse(app.screen() instanceof AuthorAssignForThirdPartDeviceFragment);
        // The camera is read from the member's own device list; an authorization of 1 there means
        // the grant reached the cloud.
        assertEquals(1, cameraInCloud(annId).getIsAuthorized());
    }

    @Test
    public void aCameraInAHomeScannedAgainTellsWhoseItIs() {
        scanTheCamera();
        // Restarting as the owner reloads the home screen with the camera already in this home, so
        // the next scan meets a bound device.
        app.restartAs("13800138000");
        assertEquals("This device is in the home Demo home", scanAgain());
        // Ann, a member there, in a home of her own (the scan icon is the owner's)
        app.restartAs("13900139000");
        // The member creates a home of her own, and its id is read from the reply's orgId field.
        long flat = call(() -> ApiManager.getInstance().createOrganization(new OrgRequestDataBody("Ann's flat", "", null)).blockingFirst().data.get("orgId"));
        // Making the new home her default means the restart below opens a home she owns, where the
        // scan icon is shown.
        assertTrue(call(() -> ApiManager.getInstance().setDefaultHome(flat).blockingFirst().isSuccess())); // her default home
        // The toast now names the camera's binder by a masked number rather than the home, because
        // the camera's home is not the one shown.
        app.restartAs("13900139000");
        assertEquals("This device is bound by 138 **** 8000", scanAgain());
    }

    /** The home screen's scan icon on a camera already in a home: the scanner's toast. */
    private String scanAgain() {
        // The toast count is taken before the tap, so the wait below needs a new toast and is
        // never satisfied by an earlier one.
        int toasts = ShadowToast.shownToastCount();
        tap(app.<HomePageBinding>binding(HomeFragment.class).imageFive);
        // The latest toast is returned only once the count has grown past the one taken before the
        // tap.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View memberRow(FragmentAuthorAssginForThridPartBinding rights, String name) {
        // Only attached children are scanned, so a row scrolled out of view or not yet laid out is
        // not found.
        for (int i = 0; i < rights.listView.getChildCount(); i++) {
            ItemMemberAuthorAfterAddingThirdPartDeviceBinding row = DataBindingUtil.getBinding(rights.listView.getChildAt(i));
            // Children without a row binding are skipped, and contentEquals compares the text
            // without turning it into a String.
            if (row != null && name.contentEquals(row.nameText.getText())) return rights.listView.getChildAt(i);
        }
        // Null lets callers poll with waitFor until the member's row appears.
        return null;
    }

    /** The home screen's scan icon; the scanner reads the camera's code and adds the camera. */
    private FragmentRoomAssignForThirdPartBindingBase scanTheCamera() {
        HomePageBinding home = app.binding(HomeFragment.class);
        tap(home.imageFive);
        // The returned binding is the room screen's, which the naming test fills in directly.
        return app.screenBinding(RoomAssignFragment.class);
    }

    /** The camera as the cloud lists the home's devices for this member. */
    private Device cameraInCloud(long userId) {
        // The org id is the signed-in user's current home, so this only finds the camera when that
        // home is the camera's home.
        long orgId = app.user.getOrgId();
        List<Device> devices = call(() -> ApiManager.getInstance().getUserDevices(orgId, userId).blockingFirst().data);
        for (Device device : devices) {
            // The first device with a non-zero id that is marked third party is taken as the
            // camera, since the camera is the only such device in the home.
            if (device.getDeviceId() != 0 && device.getIsThirdParty() == 1) return device;
        }
        // The message lists what the cloud returned, so a failure shows the devices that were
        // there instead.
        throw new AssertionError("no camera in " + devices);
    }
}
