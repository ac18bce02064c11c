/*
 * Drives the member screens end to end under Robolectric. Each test starts the app signed in as
 * the owner over a two-homes fixture. It walks from a home's info screen into the member list,
 * adding by phone or scanned code, the member detail and the device and scene rights screens. It
 * then checks both what the views show and what the cloud API returns. The private helpers either
 * navigate or seed and read the cloud directly through ApiManager inside HomesApp.call. Because
 * the openers wait for an exact row count, any seeding must happen before the screen is opened.
 */
package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.Screens.qrPicture;
import static com.ut.smarthome.v3.ui.mine.HomesApp.call;
import static com.ut.smarthome.v3.ui.mine.HomesApp.tap;
import static com.ut.smarthome.v3.ui.mine.HomesApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.model.AddMember;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.BaseDeviceAssignBinding;
import com.ut.smarthome.v3.binding.FragmentAddMemberBinding;
import com.ut.smarthome.v3.binding.DeviceCheckBinding;
import com.ut.smarthome.v3.binding.FragmentScenesAuthorAssignBinding;
import com.ut.smarthome.v3.binding.FragmentMemberManageBinding;
import com.ut.smarthome.v3.binding.SmartHomeMemberBinding;
import com.ut.smarthome.v3.binding.FragmentMyQrCodeBinding;
import com.ut.smarthome.v3.binding.ItemMemberManageBinding;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The members jobs from the app's start: the mine tab, the homes list, the home's info screen and
 * its member list, against the cloud stand-in (the owner Demo, 13800138000; Ann, 13900139000, who
 * has an account).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MembersScreenTest {
    private HomesApp app;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        // Runs once before any test, so every HomesApp.start in this class reaches the local port.
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        // The fixture file and the owner's sign-in number; every test begins as this owner.
        app = HomesApp.start("src/test/resources/homes/two-homes.json", "13800138000");
    }

    @After
    public void stopAppAndCloud() {
        app.stop();
    }

    @Test
    public void theMemberListShowsTheMembersAndItsIconOffersTheWaysToAddOne() {
        // Seeded before opening because openMembers(2) waits for exactly two rows.
        addAnnInTheCloud();
        FragmentMemberManageBinding members = openMembers(2);
        assertEquals(app.activity.getString(R.string.string_member_manage), app.title());
        assertEquals(List.of("Demo", "Ann"), namesShown(members));
        // Guards the row layout: a row taller than a quarter of the list would mean items are
        // stretched to the list's height.
        assertTrue(members.recyclerView.getChildAt(1).getHeight() < members.recyclerView.getHeight() / 4);

        tap(app.titleAction());
        // The popup belongs to no fragment, so it is fetched from the application shadow as the
        // latest one, which is the one the title action just opened.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A zero height means the popup content has not been laid out yet, so the test waits
        // before checking or tapping its entries.
        waitFor(() -> popup.findViewById(R.id.tv_tel_to_add).getHeight() > 0);
        assertTrue(popup.findViewById(R.id.tv_qrcode_to_add).getHeight() > 0);
        tap(popup.findViewById(R.id.tv_tel_to_add));
        // Used as a check that navigation reached the add screen.
        app.screenBinding(AddMemberFragment.class);
    }

    @Test
    public void aMemberAddedByPhoneNumberIsListedAndKeptByTheCloud() {
        FragmentAddMemberBinding add = openAddByPhone();
        add.inputEdit.setText("13900139000");
        // The confirm button turns on only after the typed number is checked, so the tap waits for
        // it.
        waitFor(() -> add.confirmButton.isEnabled());
        tap(add.confirmButton);

        FragmentMemberManageBinding members = app.screenBinding(MemberManageFragment.class);
        // Back on the member list, the wait covers the reload after the add.
        waitFor(() -> members.recyclerView.getChildCount() == 2);
        assertEquals(List.of("Demo", "Ann"), namesShown(members));
        // The cloud's count shows the add was stored and not only drawn.
        assertEquals(2, membersInCloud().size());
    }

    @Test
    public void aNumberWithoutAnAccountIsAskedAboutAndThenRefusedByTheCloud() {
        FragmentAddMemberBinding add = openAddByPhone();
        add.inputEdit.setText("13700137000");
        // A number with no account raises a notice, and confirm stays off until that notice is
        // confirmed.
        View notice = app.view(NotifyDialogFragment.class);
        assertFalse(add.confirmButton.isEnabled());
        HomesApp.confirm(notice);
        waitFor(() -> add.confirmButton.isEnabled());
        tap(add.confirmButton);

        // The refusal shows only as a toast. The lines below then check that the app stayed on the
        // add screen and that the cloud still holds just the owner.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof AddMemberFragment);
        assertEquals(1, membersInCloud().size());
    }

    @Test
    public void aMembersDetailShowsTheirNameNumberAndHome() {
        addAnnInTheCloud();
        SmartHomeMemberBinding detail = openAnn();
        assertEquals(app.activity.getString(R.string.string_home_member), app.title());
        // The detail binds asynchronously, and its binding names differ from what they carry. As
        // the asserts show, statusText holds the name, nameText the number and phoneText the home
        // name.
        waitFor(() -> "Ann".contentEquals(detail.statusText.getText()));
        assertEquals("Ann", detail.statusText.getText().toString());
        assertEquals("13900139000", detail.nameText.getText().toString());
        assertEquals("Demo home", detail.phoneText.getText().toString());
    }

    @Test
    public void aRemovedMemberLeavesTheListAndTheHome() {
        addAnnInTheCloud();
        SmartHomeMemberBinding detail = openAnn();
        // actionButton starts the removal, and confirming the notice sends it.
        tap(detail.actionButton);
        HomesApp.confirm(app.view(NotifyDialogFragment.class));

        FragmentMemberManageBinding members = app.screenBinding(MemberManageFragment.class);
        // Both conditions are required, so the single row left is the owner's.
        waitFor(() -> members.recyclerView.getChildCount() == 1 && HomesApp.withText(members.recyclerView, "Demo") != null);
        assertEquals(List.of("Demo"), namesShown(members));
        assertEquals(1, membersInCloud().size());
    }

    @Test
    public void aDeviceGrantedToAMemberIsCountedAndKeptByTheCloud() {
        // The returned user id is kept to query this member's devices from the cloud afterwards.
        long annId = addAnnInTheCloud();
        BaseDeviceAssignBinding rights = openAnnsDeviceRights();
        assertEquals(app.activity.getString(R.string.string_device_permission), app.title());
        // The first row's device name is recorded before the tap so the cloud result can be
        // compared by name.
        DeviceCheckBinding first = DataBindingUtil.getBinding(rights.deviceRecyclerView.getChildAt(0));
        String granted = first.nameText.getText().toString();
        tap(rights.deviceRecyclerView.getChildAt(0));
        assertTrue(first.checkBox.isChecked());
        tap(rights.confirmButton);

        SmartHomeMemberBinding back = app.screenBinding(MemberInfoFragment.class);
        // roleText on the detail shows how many devices the member holds; it moves from 0 to 1
        // once the grant is saved.
        waitFor(() -> "1".contentEquals(back.roleText.getText()));
        assertEquals("1", back.roleText.getText().toString());
        List<String> inCloud = new ArrayList<>();
        // A device counts as granted when getIsAuthorized is 1; collecting those names gives
        // exactly what the cloud kept.
        for (Device device : call(() -> ApiManager.getInstance().getUserDevices(app.user.getOrgId(), annId).blockingFirst().data)) {
            if (device.getIsAuthorized() == 1) inCloud.add(device.getDeviceName());
        }
        assertEquals(List.of(granted), inCloud);
    }

    @Test
    public void aDeviceGrantIsKeptAndItsLoadingClosesWhenTheScreenIsRecreatedWhileItShows() {
        long annId = addAnnInTheCloud();
        BaseDeviceAssignBinding rights = openAnnsDeviceRights();
        tap(rights.deviceRecyclerView.getChildAt(0));
        FragmentManager screens = app.screen().getParentFragmentManager();
        // performClick only dispatches the click; the loop below advances the main looper itself.
        rights.confirmButton.performClick();
        // the main thread's tasks one at a time, until the cloud's reply has taken the app back
        // while the loading still shows
        for (int i = 0; i < 200 && !(screens.findFragmentByTag("LoadingFragment") != null
                && app.nav.getCurrentDestination().getId() == R.id.memberInfoFragment); i++) {
            try {
                // The short sleep lets the background reply arrive between steps. With at most 200
                // steps, this is roughly one second of sleeping in all.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // One task at a time lets the loop stop inside the window where the detail is back but
            // the loading fragment is still attached.
            ShadowLooper.runMainLooperOneTask();
        }
        // Fails if the loop used up its 200 steps without reaching that window.
        assertNotNull(screens.findFragmentByTag("LoadingFragment"));

        // The activity is recreated while the loading fragment shows. The controller then holds a
        // new activity, which must replace app.activity so later lookups use it.
        app.controller.recreate();
        app.activity = app.controller.get();
        // With a condition that never holds, this call only lets the app run for its bound of 5
        // before the checks.
        waitFor(() -> false, 5);
        // The loading fragment must not come back with the recreated screen.
        assertNull(app.screen().getParentFragmentManager().findFragmentByTag("LoadingFragment"));
        assertTrue(app.screen() instanceof MemberInfoFragment);
        // A count of exactly one shows the grant was stored once across the recreation.
        assertEquals(1, call(() -> ApiManager.getInstance().getUserDevices(app.user.getOrgId(), annId).blockingFirst().data)
                .stream().filter(device -> device.getIsAuthorized() == 1).count());
    }

    @Test
    public void aSceneGrantedToAMemberIsCountedAndKeptByTheCloud() {
        long annId = addAnnInTheCloud();
        // Seeded through createLinkage before opening, so the rights list has one scene.
        addSceneInTheCloud("Evening");
        SmartHomeMemberBinding detail = openAnn();
        // dateText on the detail shows the member's scene count, starting at 0.
        waitFor(() -> "0".contentEquals(detail.dateText.getText()));
        tap(detail.infoFrame);
        FragmentScenesAuthorAssignBinding rights = app.screenBinding(ScenesAuthorAssignFragment.class);
        assertEquals(app.activity.getString(R.string.string_scenes_permission), app.title());
        // the scene's row, not the empty list's placeholder shown until the scenes arrive
        waitFor(() -> rights.recyclerView.getChildCount() == 1
                && ((com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter<?>) rights.recyclerView.getAdapter()).getItems().size() == 1);
        tap(rights.recyclerView.getChildAt(0));
        // actionButton saves the checked scene.
        tap(rights.actionButton);

        SmartHomeMemberBinding back = app.screenBinding(MemberInfoFragment.class);
        waitFor(() -> "1".contentEquals(back.dateText.getText()));
        assertEquals("1", back.dateText.getText().toString());
        // The member's first scene from the cloud; getIsAuthority of 1 marks it as granted.
        Scenes scene = call(() -> ApiManager.getInstance().getScenes(app.user.getOrgId(), annId).blockingFirst().data.get(0));
        assertEquals("Evening", scene.getLinkageName());
        assertEquals(1, scene.getIsAuthority());
    }

    @Test
    public void aMembersScannedCodeOpensAddingThemAndTheyAreAdded() throws Exception {
        // The camera permission is granted up front so the scan entry does not stop at a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scan.image property points at a picture of a QR code holding the second member's
        // number. The finally block clears it, so later tests never see it.
        System.setProperty("scan.image", qrPicture("13900139000").getPath());
        try {
            openMembers(1);
            tap(app.titleAction());
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tap(popup.getContentView().findViewById(R.id.tv_qrcode_to_add));

            FragmentAddMemberBinding add = app.screenBinding(AddMemberFragment.class);
            // The number read from the code arrives already typed into the add screen.
            assertEquals("13900139000", add.inputEdit.getText().toString());
            waitFor(() -> add.confirmButton.isEnabled());
            tap(add.confirmButton);
        } finally {
            System.clearProperty("scan.image");
        }
        FragmentMemberManageBinding members = app.screenBinding(MemberManageFragment.class);
        waitFor(() -> members.recyclerView.getChildCount() == 2);
        assertEquals(List.of("Demo", "Ann"), namesShown(members));
        assertEquals(2, membersInCloud().size());
    }

    @Test
    public void myQrCodeHoldsMyAccountForOthersToScan() throws Exception {
        app.openMineTab().layoutSixth.performClick(); // the mine tab's entry (the account area's layout)
        FragmentMyQrCodeBinding mine = app.screenBinding(MyQrCodeFragment.class);
        assertEquals(app.activity.getString(R.string.string_my_qr_code), app.title());
        // The code image is drawn asynchronously, so the test waits for it before reading the
        // bitmap.
        waitFor(() -> mine.avatarImage.getDrawable() != null);
        assertTrue(mine.avatarImage.getWidth() > 0 && mine.avatarImage.getHeight() > 0);
        // phoneText here shows the owner's name.
        assertEquals("Demo", mine.phoneText.getText().toString());
        Bitmap code = ((BitmapDrawable) mine.avatarImage.getDrawable()).getBitmap();
        // Pixels are copied as packed ARGB ints with a row stride equal to the width. That is the
        // layout RGBLuminanceSource expects before HybridBinarizer reduces it to black and white.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The decoded text must be the owner's sign-in number.
        assertEquals("13800138000", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void aMembersNumberIsSpacedForTheOwnerAndMaskedForAMemberAtItsMiddleDigits() throws IOException {
        // Stops the app from the @Before method and starts over on the member-numbers fixture; the
        // @After method stops this new instance.
        app.stop();
        app = HomesApp.start("src/test/resources/homes/member-numbers.json", "13800138000");
        addMemberInTheCloud("13813810000");
        // For the owner, the number is split 3-4-4 with spaces.
        assertEquals("138 1381 0000", phoneShown(openMembers(2).recyclerView.getChildAt(1)));

        // Signed in as the member, the same row shows the middle four digits as asterisks.
        app.restartAs("13813810000");
        tap(app.openHomeInfo(1, 0).mTopThree);
        FragmentMemberManageBinding members = app.screenBinding(MemberManageFragment.class);
        waitFor(() -> members.recyclerView.getChildCount() == 2);
        assertEquals("138 **** 0000", phoneShown(members.recyclerView.getChildAt(1)));
    }

    private static String phoneShown(View row) {
        // Reads the row's tv_phone view.
        return ((android.widget.TextView) row.findViewById(R.id.tv_phone)).getText().toString();
    }

    // ---- ways in and looks at the stand-in ----

    /** The home's info screen, then its members entry. */
    private FragmentMemberManageBinding openMembers(int count) {
        // mTopThree on the home info screen leads to the member list.
        tap(app.openHomeInfo(2, 0).mTopThree);
        FragmentMemberManageBinding members = app.screenBinding(MemberManageFragment.class);
        waitFor(() -> members.recyclerView.getChildCount() == count);
        // If the wait ended without the count, this assert reports the actual number of rows.
        assertEquals(count, members.recyclerView.getChildCount());
        return members;
    }

    private FragmentAddMemberBinding openAddByPhone() {
        // Opens the add screen from a list holding only the owner.
        openMembers(1);
        tap(app.titleAction());
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.tv_tel_to_add));
        FragmentAddMemberBinding add = app.screenBinding(AddMemberFragment.class);
        // Confirm starts off before any number is typed, a state the add tests rely on.
        assertFalse(add.confirmButton.isEnabled());
        return add;
    }

    private SmartHomeMemberBinding openAnn() {
        FragmentMemberManageBinding members = openMembers(2);
        // Row 1 is the added member, since the owner is listed first.
        tap(members.recyclerView.getChildAt(1));
        return app.screenBinding(MemberInfoFragment.class);
    }

    /** Ann's device rights, from her detail once it shows she has none, with the home's two devices listed. */
    private BaseDeviceAssignBinding openAnnsDeviceRights() {
        SmartHomeMemberBinding detail = openAnn();
        // Waits for the zero device count so the rights screen is opened from a fully loaded
        // detail.
        waitFor(() -> "0".contentEquals(detail.roleText.getText()));
        tap(detail.memberFrame);
        BaseDeviceAssignBinding rights = app.screenBinding(DeviceAuthorAssignFragment.class);
        // The home fixture has two devices.
        waitFor(() -> rights.deviceRecyclerView.getChildCount() == 2);
        return rights;
    }

    private static List<String> namesShown(FragmentMemberManageBinding members) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only attached rows, so the names come from rows that fit on screen.
        for (int i = 0; i < members.recyclerView.getChildCount(); i++) {
            ItemMemberManageBinding row = DataBindingUtil.getBinding(members.recyclerView.getChildAt(i));
            names.add(row.nameView.getText().toString());
        }
        return names;
    }

    private void addSceneInTheCloud(String name) {
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.orgId = app.user.getOrgId();
        scene.linkageType = 1;
        scene.isUse = 1;
        scene.linkageName = name;
        // Serialized with Gson and posted as a JSON body.
        String json = new Gson().toJson(scene);
        assertTrue(call(() -> ApiManager.getInstance().createLinkage(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).blockingFirst().isSuccess()));
    }

    /** Ann joins the home as the owner adds her (the add-member endpoint); gives her user id. */
    private long addAnnInTheCloud() {
        return addMemberInTheCloud("13900139000");
    }

    private long addMemberInTheCloud(String mobile) {
        AddMember member = new AddMember();
        member.orgId = app.user.getOrgId();
        member.mobile = mobile;
        // Empty device and scene lists grant nothing at add time, so the rights tests start from
        // zero.
        member.deviceList = new long[0];
        member.scenesList = new long[0];
        assertTrue(call(() -> ApiManager.getInstance().addMember(member).blockingFirst().isSuccess()));
        // Index 1 is the member just added, because the owner is the only member beforehand.
        return membersInCloud().get(1).getUserId();
    }

    private List<SmartHomeMember> membersInCloud() {
        // orgId is read once outside the lambda passed to call.
        long orgId = app.user.getOrgId();
        return call(() -> ApiManager.getInstance().getMembers(orgId).blockingFirst().data);
    }
}
