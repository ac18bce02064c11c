/*
 * Robolectric tests that drive the app's home screens from its start and check each result twice:
 * once in the views, then in what the local cloud returns through ApiManager. The class-level hook
 * points the cloud URL at the local port before any app starts. Each test then gets a fresh
 * HomesApp, started from the two-homes seed file and signed in as the owner's number, and it is
 * stopped after the test. Every UI step is a tap followed by waitFor, because screens fill in
 * asynchronously. Helpers such as openHomeCreation, pickCity and transferTheDemoHomeToAnn chain
 * those steps in the order the navigation needs.
 */
package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.ui.mine.HomesApp.call;
import static com.ut.smarthome.v3.ui.mine.HomesApp.tap;
import static com.ut.smarthome.v3.ui.mine.HomesApp.typeAndConfirm;
import static com.ut.smarthome.v3.ui.mine.HomesApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.base.model.AddMember;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentAuthorTransformBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.ItemMemberAuthorTransformBinding;
import com.ut.smarthome.v3.binding.FragmentCreateSmartHomeBinding;
import com.ut.smarthome.v3.binding.FragmentSmartHomeInfoBinding;
import com.ut.smarthome.v3.binding.ItemSmartHomeBinding;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBinding;
import com.ut.smarthome.v3.binding.FragmentSelectLocalCityBinding;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.widget.EditTextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The homes jobs from the app's start: the signed-in user's MainActivity, the mine tab's home
 * management entry, the homes list and a home's info screen, against the cloud stand-in with two
 * homes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomesScreenTest {
    /**
     * Rebuilt by signInAndStartApp before every test, so no screen, user or cloud change carries
     * over from one test to the next.
     */
    private HomesApp app;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException {
        // The seed file fixes the starting data every test relies on: the homes named in the
        // assertions below, in that order, owned by this number.
        app = HomesApp.start("src/test/resources/homes/two-homes.json", "13800138000");
    }

    @After
    public void stopAppAndCloud() {
        // Runs even when a test fails, so a broken test cannot leave the app running for the next
        // one.
        app.stop();
    }

    @Test
    public void theHomesListShowsTheUsersHomesAndItsIconOpensHomeCreation() {
        FragmentHomeManagerBinding list = app.openHomesList(2);
        assertEquals("Demo home", homeName(list, 0));
        assertEquals("Beach house", homeName(list, 1));
        // Rows must be compact: the second row has to be shorter than half the list, so a layout
        // that stretched each item to fill the list would fail here.
        assertTrue(list.recyclerView.getChildAt(1).getHeight() < list.recyclerView.getHeight() / 2);
        assertEquals(app.activity.getString(R.string.string_smart_home_manage), app.title());

        // The title bar's action icon is the only way into home creation on this screen.
        tap(app.titleAction());
        app.screenBinding(CreateSmartHomeFragment.class);
        // Checked on the navigation controller as well, so showing the fragment outside the nav
        // graph would not pass.
        assertEquals(R.id.createSmartHomeFragment, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aHomeChosenInTheHomeScreensListBecomesTheCurrentHome() {
        // The home tab shows the current home's name in textTwo only after the home list has
        // loaded, hence the wait.
        HomePageBinding home = app.binding(HomeFragment.class);
        waitFor(() -> "Demo home".contentEquals(home.textTwo.getText()));
        tap(home.frameTwo);
        // The home picker is a PopupWindow, not a fragment, so it is found through the shadow
        // application's latest popup.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView homes = popup.getContentView().findViewById(R.id.ry_home_list);
        waitFor(() -> homes.getChildCount() == 2);
        // Row 1 is the seeded home that is not current, so choosing it must change the selection.
        tap(homes.getChildAt(1));

        waitFor(() -> "Beach house".contentEquals(home.textTwo.getText()));
        assertEquals("Beach house", home.textTwo.getText().toString());
        // the stand-in keeps the chosen home as the user's current one
        waitFor(() -> isDefault(1));
        // Repeating the condition as an assertion makes it a test failure however waitFor ends.
        assertTrue(isDefault(1));
    }

    @Test
    public void theOwnerRenamesAHomeOnItsInfoScreenButNotToAnEmptyName() {
        FragmentSmartHomeInfoBinding info = app.openHomeInfo(2, 0);
        assertEquals(app.activity.getString(R.string.string_smart_home_info), app.title());

        // view5 is the name row; tapping it opens the EditTextDialog that typeAndConfirm fills in.
        tap(info.view5);
        // An empty name must be refused: a toast appears, and both the shown name and the cloud's
        // name stay as seeded.
        typeAndConfirm(app.view(EditTextDialog.class), "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Demo home", info.textView68.getText().toString());
        assertEquals("Demo home", homeNameInCloud(0));

        // The second attempt, with a real name, must change the screen and the cloud together,
        // which shows the first refusal was about the name only.
        tap(info.view5);
        typeAndConfirm(app.view(EditTextDialog.class), "Town flat");
        waitFor(() -> "Town flat".contentEquals(info.textView68.getText()));
        assertEquals("Town flat", info.textView68.getText().toString());
        assertEquals("Town flat", homeNameInCloud(0));
    }

    @Test
    public void theOwnerHandsTheHomeToAMemberAndStaysInIt() {
        // The transfer screen lists only members other than the owner, so one is added through the
        // API before the UI opens.
        long annId = addAnnInTheCloud(0);
        // true ticks the dialog's checkbox, the path in which the old owner keeps their
        // membership.
        transferTheDemoHomeToAnn(true);

        FragmentSmartHomeInfoBinding info = app.screenBinding(SmartHomeInfoFragment.class);
        // The old owner, now a plain member, sees the exit action where the owner saw the disband
        // action.
        waitFor(() -> app.activity.getString(R.string.string_exit_smart_home).contentEquals(info.titleText.getText()));
        assertEquals(app.activity.getString(R.string.string_exit_smart_home), info.titleText.getText().toString());
        List<SmartHomeMember> members = membersInCloud(0);
        assertEquals(2, members.size());
        for (SmartHomeMember member : members) {
            // Exactly one owner afterwards: the added member has isOwner 1 and every other member
            // has 0.
            assertEquals(member.getUserId() == annId ? 1 : 0, member.getIsOwner());
        }
    }

    @Test
    public void theOwnerHandsTheHomeToAMemberAndLeavesIt() {
        long annId = addAnnInTheCloud(0);
        // Read before the transfer, while the signed-in user's current home is still the one being
        // handed over; after leaving it, this id is the only way to query that home.
        long orgId = app.user.getOrgId();
        transferTheDemoHomeToAnn(false);

        // Leaving drops the home from the old owner's list, so only the other seeded home remains.
        waitFor(() -> homesInCloud().size() == 1);
        assertEquals(List.of("Beach house"), homesInCloud());
        // The calls below use blockingFirst directly rather than call(...), so main-thread
        // scheduling is made to run inline here, and reset in finally so later tests get the
        // default again.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // Signing in as the added member gives the id to compare with the home's remaining
            // member.
            UserInfo ann = ApiManager.getInstance().login("13900139000", "abc123456", "phone-2").blockingFirst().data;
            List<SmartHomeMember> members = ApiManager.getInstance().getMembers(orgId).blockingFirst().data;
            assertEquals(1, members.size());
            assertEquals(annId, members.get(0).getUserId());
            assertEquals(1, members.get(0).getIsOwner());
            assertEquals(annId, ann.getId());
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void theOwnerPicksTheHomesCityAndItIsShownAndKept() {
        FragmentSmartHomeInfoBinding info = app.openHomeInfo(2, 0);
        // textOne is the home's city row; tapping it opens the city sheet that pickCity walks
        // through.
        tap(info.textOne);
        pickCity("Guangdong", "Shenzhen", "Nanshan");

        // The three picked names are joined with hyphens, and the same string is saved as the
        // home's address in the cloud.
        waitFor(() -> "Guangdong-Shenzhen-Nanshan".contentEquals(info.textOne.getText()));
        assertEquals("Guangdong-Shenzhen-Nanshan", info.textOne.getText().toString());
        waitFor(() -> "Guangdong-Shenzhen-Nanshan".equals(homeAddressInCloud(0)));
        assertEquals("Guangdong-Shenzhen-Nanshan", homeAddressInCloud(0));
    }

    @Test
    public void theOwnerDisbandsAHomeOnceTheyConfirmWhatGoesWithIt() {
        FragmentSmartHomeInfoBinding info = app.openHomeInfo(2, 0);
        // Only the owner sees the disband action in titleText.
        assertEquals(app.activity.getString(R.string.string_disband_this_home), info.titleText.getText().toString());
        tap(info.titleText);
        // Confirming without ticking the checkbox must be refused: a toast appears and both homes
        // stay in the cloud.
        tap(HomesApp.withText(latestDialog(), app.activity.getString(R.string.string_make_sure)));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Demo home", "Beach house"), homesInCloud());

        tap(info.titleText);
        // A new dialog opens for the second attempt, so it is fetched again before its checkbox is
        // ticked.
        View dialog = latestDialog();
        tap(HomesApp.first(dialog, CheckBox.class));
        tap(HomesApp.withText(dialog, app.activity.getString(R.string.string_make_sure)));
        waitFor(() -> homesInCloud().size() == 1);
        assertEquals(List.of("Beach house"), homesInCloud());
        // After disbanding, the app returns to the homes list, which must now hold only the
        // remaining home.
        FragmentHomeManagerBinding list = app.screenBinding(SmartHomeManagerFragment.class);
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        assertEquals("Beach house", homeName(list, 0));
    }

    @Test
    public void aMemberQuitsTheirOnlyHomeAndIsOfferedToCreateOrJoinOne() {
        // The member is added to the first home and then the app is restarted as that member, so
        // this is the only home they belong to.
        addAnnInTheCloud(0);
        app.restartAs("13900139000");
        FragmentSmartHomeInfoBinding info = app.openHomeInfo(1, 0);
        assertEquals(app.activity.getString(R.string.string_exit_smart_home), info.titleText.getText().toString());
        tap(info.titleText);
        // A plain member's exit is confirmed through a NotifyDialogFragment, not through the
        // checkbox dialog the owner gets.
        HomesApp.confirm(app.view(NotifyDialogFragment.class));

        // With no home left, navigation goes to the splash that offers to create or join a home.
        waitFor(() -> app.nav.getCurrentDestination().getId() == R.id.createHomeSplashFragment);
        assertEquals(R.id.createHomeSplashFragment, app.nav.getCurrentDestination().getId());
        // homesInCloud now queries as the member who left, so an empty list shows they are out of
        // the home.
        assertEquals(List.of(), homesInCloud());
    }

    @Test
    public void aHomeCreatedWithItsCityFloorsAndRoomsIsListedAndKeptByTheCloud() {
        FragmentCreateSmartHomeBinding form = openHomeCreation();
        // searchInput is the new home's name field; listLayout opens the city sheet, and emptyView
        // then shows the picked city.
        form.searchInput.setText("Lake cabin");
        tap(form.listLayout);
        pickCity("Zhejiang", "Hangzhou", "Xihu");
        waitFor(() -> "Zhejiang-Hangzhou-Xihu".contentEquals(form.emptyView.getText()));
        addRoom(form, 0, "Living room");
        tap(form.iconView); // add floor
        // Adding a floor appends a second floor row, which the next room is added to.
        waitFor(() -> form.recyclerView.getChildCount() == 2);
        addRoom(form, 1, "Study");
        tap(form.button);

        FragmentHomeManagerBinding list = app.screenBinding(SmartHomeManagerFragment.class);
        // The new home is listed after the two seeded ones, at position 2, both on screen and in
        // the cloud.
        waitFor(() -> list.recyclerView.getChildCount() == 3);
        assertEquals("Lake cabin", homeName(list, 2));
        assertEquals("Zhejiang-Hangzhou-Xihu", homeAddressInCloud(2));
        long orgId = call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(2).getOrgId());
        // Floors come back in creation order, so floor 0 holds the first room and floor 1 the
        // second.
        List<Floor> floors = call(() -> ApiManager.getInstance().getFloors(orgId).blockingFirst().data);
        assertEquals(2, floors.size());
        assertEquals(List.of("Living room"), roomNames(floors.get(0)));
        assertEquals(List.of("Study"), roomNames(floors.get(1)));
    }

    @Test
    public void aHomeIsNotCreatedWithABlankNameNorAFloorWithARoomTwice() {
        FragmentCreateSmartHomeBinding form = openHomeCreation();
        addRoom(form, 0, "Kitchen");
        // A second room with the same name on the same floor is refused with a toast, and no chip
        // is added.
        addRoom(form, 0, "Kitchen");
        assertEquals("A room of this name exists already", ShadowToast.getTextOfLatestToast());
        FlexboxLayout rooms = form.recyclerView.getChildAt(0).findViewById(R.id.child_view);
        assertEquals(2, rooms.getChildCount()); // one room and the add button

        // A name of only spaces must not create a home: the form stays open and the cloud keeps
        // just the seeded homes.
        form.searchInput.setText("   ");
        tap(form.button);
        waitFor(() -> !app.activity.getString(R.string.string_region_name_cant_contains).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.screen() instanceof CreateSmartHomeFragment);
        assertEquals(List.of("Demo home", "Beach house"), homesInCloud());
    }

    @Test
    public void aRoomDeletedFromANewHomesFloorCanBeAddedAgain() {
        FragmentCreateSmartHomeBinding form = openHomeCreation();
        addRoom(form, 0, "Kitchen");
        FlexboxLayout rooms = form.recyclerView.getChildAt(0).findViewById(R.id.child_view);
        // The delete icon sits on the room's chip; removal waits for the confirmation dialog.
        tap(rooms.getChildAt(0).findViewById(R.id.iv_delete));
        HomesApp.confirm(app.view(NotifyDialogFragment.class));
        // One child left means only the add button remains.
        waitFor(() -> rooms.getChildCount() == 1);

        // Deleting the room also clears it from the duplicate check, so the same name is accepted
        // again.
        addRoom(form, 0, "Kitchen");
        assertEquals(2, rooms.getChildCount()); // the room again and the add button
    }

    /**
     * Reaches the creation form from the homes list's title action. The form starts with a single
     * floor row, which is waited for before any room is added.
     */
    private FragmentCreateSmartHomeBinding openHomeCreation() {
        app.openHomesList(2);
        tap(app.titleAction());
        FragmentCreateSmartHomeBinding form = app.screenBinding(CreateSmartHomeFragment.class);
        assertEquals(app.activity.getString(R.string.string_create_smart_home), app.title());
        waitFor(() -> form.recyclerView.getChildCount() == 1);
        return form;
    }

    /** The floor row's add button, then the room's name in the dialog. */
    private void addRoom(FragmentCreateSmartHomeBinding form, int floor, String name) {
        // The add button inside the floor row at index floor, so rows must already be laid out.
        tap(form.recyclerView.getChildAt(floor).findViewById(R.id.iv_add_region));
        HomesApp.typeAndConfirm(app.view(EditTextDialog.class), name);
    }

    /** In the city sheet: a province, a city and a district, then its confirm button. */
    private void pickCity(String... places) {
        // Each level's list loads only after the previous level is tapped, so each name is waited
        // for before it is tapped. The match is the text view, and its parent row is the one
        // tapped.
        FragmentSelectLocalCityBinding picker = app.binding(SelectLocalCityFragment.class);
        for (String place : places) {
            waitFor(() -> HomesApp.withText(picker.itemList, place) != null);
            tap((View) HomesApp.withText(picker.itemList, place).getParent());
        }
        tap(picker.actionButton);
    }

    /**
     * The names of the floor's regions, in the order the cloud returned them.
     */
    private static List<String> roomNames(Floor floor) {
        List<String> names = new ArrayList<>();
        for (Region room : floor.regions) names.add(room.getRegionName());
        return names;
    }

    /**
     * Waits for a dialog that is really showing and returns its decor view to search in.
     */
    private View latestDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The condition never holds, so this only lets the app run for the given bound before the
        // dialog's views are searched.
        waitFor(() -> false, 3);
        return dialog;
    }

    /** Home info, its transfer entry, Ann's row, the transfer button and the dialog's confirmation. */
    private void transferTheDemoHomeToAnn(boolean stay) {
        // frameOne on the first home's info screen opens the ownership transfer.
        tap(app.openHomeInfo(2, 0).frameOne);
        FragmentAuthorTransformBinding transfer = app.screenBinding(AuthorTransformFragment.class);
        assertEquals(app.activity.getString(R.string.string_author_transform), app.title());
        // The only candidate is the single added member; the owner is not listed.
        waitFor(() -> transfer.listView.getChildCount() == 1 && HomesApp.withText(transfer.listView, "Ann") != null);
        ItemMemberAuthorTransformBinding ann = DataBindingUtil.getBinding(transfer.listView.getChildAt(0));
        assertEquals("Ann", ann.nameText.getText().toString());
        assertEquals("13900139000", ann.roleText.getText().toString());
        // The transfer button stays disabled until a member row is selected.
        assertFalse(transfer.actionButton.isEnabled());
        tap(transfer.listView.getChildAt(0));
        tap(transfer.actionButton);

        View dialog = latestDialog();
        if (stay) {
            tap(HomesApp.first(dialog, CheckBox.class));
        }
        tap(HomesApp.withText(dialog, app.activity.getString(R.string.string_make_sure)));
        // Waits until the transfer screen has been left, so callers can look up whichever screen
        // follows.
        waitFor(() -> !(app.screen() instanceof AuthorTransformFragment));
    }

    /**
     * Adds the member through the add-member endpoint with no devices and no scenes, to the home
     * at the given list position.
     */
    private long addAnnInTheCloud(int home) {
        AddMember ann = new AddMember();
        ann.orgId = call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(home).getOrgId());
        ann.mobile = "13900139000";
        ann.deviceList = new long[0];
        ann.scenesList = new long[0];
        assertTrue(call(() -> ApiManager.getInstance().addMember(ann).blockingFirst().isSuccess()));
        // Index 1 assumes the owner is the home's only earlier member and is listed first, so the
        // new member comes second.
        return membersInCloud(home).get(1).getUserId();
    }

    /**
     * Looks the home up by list position on every call, so it always follows the signed-in
     * account's current list.
     */
    private static List<SmartHomeMember> membersInCloud(int home) {
        return call(() -> {
            long orgId = ApiManager.getInstance().getHomeList().blockingFirst().data.get(home).getOrgId();
            return ApiManager.getInstance().getMembers(orgId).blockingFirst().data;
        });
    }

    /**
     * Names in the cloud's order, as seen by whichever account is signed in at that moment.
     */
    private static List<String> homesInCloud() {
        List<String> names = new ArrayList<>();
        for (SmartHomeInfo home : call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data)) {
            names.add(home.getOrgName());
        }
        return names;
    }

    private static String homeAddressInCloud(int position) {
        return call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(position).getOrgAddr());
    }

    /**
     * Reads the row's data binding; the position is a child index, so it works only for rows that
     * are laid out.
     */
    private static String homeName(FragmentHomeManagerBinding list, int position) {
        ItemSmartHomeBinding home = DataBindingUtil.getBinding(list.recyclerView.getChildAt(position));
        return home.nameText.getText().toString();
    }

    private static String homeNameInCloud(int position) {
        return call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(position).getOrgName());
    }

    /**
     * A home is current when its isDefault value is 1.
     */
    private static boolean isDefault(int position) {
        return call(() -> ApiManager.getInstance().getHomeList().blockingFirst().data.get(position).getIsDefault()) == 1;
    }
}
