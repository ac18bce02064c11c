/*
 * Drives the app's infrared remote screens through taps and typed text on a Robolectric activity,
 * then checks both what the screens show and what the cloud API reports afterwards. Each test
 * reaches its screen the way a person would, through device management's fourth tab or a row of
 * the home list. Each then waits with waitFor for fragments, views and layouts to settle before
 * reading them. Setup that no screen needs to show, such as adding remotes or learning keys, goes
 * straight to ApiManager, with the main-thread scheduler swapped for a trampoline around blocking
 * calls. Small private helpers find rows, pages and bindings by view structure: child counts, tags
 * and the first child TextView.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentDeviceManageBinding;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.AcControlBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteAcBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteFanBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBinding;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.binding.FragmentSelectCustomModelBinding;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.SelectCustomModelFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.UtRemoteAcDebugFragment;
import com.ut.smarthome.v3.binding.BaseKeyNameEditBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomer2Binding;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerKeyListEditBinding;
import com.ut.smarthome.v3.binding.CustomerControllerKeyBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerKeyListBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerNameEditBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomer3Binding;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomer2Fragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomer3Fragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerKeyListEditFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerNameEditFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerkeyEditFragment;
import com.ut.smarthome.v3.binding.InfraredControllerDebugFanBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerAddedBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.FragmentSelectBrandModelBinding;
import com.ut.smarthome.v3.binding.FragmentSelectUtRemoteBrandBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.SelectBrandModelFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.SelectUtRemoteBrandFragment;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import com.ut.smarthome.v3.binding.RemoteDeviceBinding;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddCustomerKeyListFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddedFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerNormalDetailFragment;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerDebugBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerTypeBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerSelectBrandBinding;
import com.ut.smarthome.v3.binding.FragmentRoomAssignForThirdPartBindingBase;
import com.ut.smarthome.v3.binding.DialogThirdportInfraredModifyBinding;
import com.ut.smarthome.v3.ui.mine.RoomAssignFragment;
import com.ut.smarthome.v3.ui.mine.WebViewFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAddSelectBrand;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerDebugFragment;
import com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerSelectType;
import com.ut.smarthome.v3.ui.mine.xf.dialog.ThirdPartInfraredDialog;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * IR remotes of the home's IR blaster, from device management's IR tab: adding a remote from the
 * cloud's code library (type, brand, code matching, room), custom learnt remotes and their sheet,
 * the list of added remotes and each remote's control page; and the host's own remotes (brand,
 * model, or matching when the model is not known), against the cloud stand-in on a home with an IR
 * blaster and a host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfraredScreenTest extends DeviceManageScreens {

    @Test
    public void aFanRemoteIsFoundInTheLibraryMatchedAndPlacedInARoom() {
        // Leaves the activity on the type list with its four rows laid out, so the binding read
        // next is already filled.
        openAddRemote();

        // the type list
        FragmentInfraredcontrollerTypeBinding types = DataBindingUtil.getBinding(currentScreen().getView());
        // Row 2 is the fan type and row 3 the custom remote, as the later tests rely on, so all
        // four rows must be attached before indexing.
        waitFor(() -> types.recyclerView.getChildCount() == 4);
        assertEquals(getString(R.string.string_add_remote_control), titleShown());
        // Each type row is a ViewGroup whose second child holds the label.
        assertEquals(getString(R.string.string_fan), ((TextView) ((ViewGroup) types.recyclerView.getChildAt(2)).getChildAt(1)).getText().toString());
        tap(types.recyclerView.getChildAt(2));

        // the brand list: common brands, then by letter, with the letter index and the search
        waitFor(() -> currentScreen() instanceof InfraredControllerAddSelectBrand && currentScreen().getView() != null);
        FragmentInfraredcontrollerSelectBrandBinding brands = DataBindingUtil.getBinding(currentScreen().getView());
        // The letter index has one entry per initial that occurs among the brands: A, G and M for
        // the six rows checked next.
        waitFor(() -> brands.historyList.getChildCount() == 3);
        assertEquals(List.of("A", "G", "M"), texts(brands.historyList));
        // The first Gree and Midea are the common brands and the last four the lettered section,
        // so each of those two brands is listed twice.
        assertEquals(List.of("Gree", "Midea", "Airmate", "Airmate", "Gree", "Midea"), brandNames(brands.resultList));
        // Typing filters the result list; "mid" leaves only Midea, and an empty field brings all
        // six rows back.
        brands.inputField.setText("mid");
        waitFor(() -> brandNames(brands.resultList).size() == 1);
        assertEquals(List.of("Midea"), brandNames(brands.resultList));
        brands.inputField.setText("");
        waitFor(() -> brandNames(brands.resultList).size() == 6);
        // Taps the index entry "G", then picks the second Gree row (occurrence 1), the one under
        // the G letter.
        tap(brands.historyList.getChildAt(1));
        tap(brandRow(brands.resultList, "Gree", 1));

        // code matching: the first code does not work, the second works three times
        waitFor(() -> currentScreen() instanceof InfraredControllerDebugFragment && currentScreen().getView() != null);
        FragmentInfraredControllerDebugBinding firstShown = DataBindingUtil.getBinding(currentScreen().getView());
        // The matching pager's first fan page must be laid out before its power button can be
        // tapped.
        waitFor(() -> fanPage(0) != null);
        // "(1/2)" shows the page number against the count of codes to try for this brand.
        assertEquals(getString(R.string.string_match_remote) + "(1/2)", firstShown.subtitleText.getText().toString());
        // the usage tutorial opens, and back to matching
        tap(firstShown.footerText);
        waitFor(() -> currentScreen() instanceof WebViewFragment);
        assertTrue(currentScreen() instanceof WebViewFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Coming back rebuilds the matching screen's view, so a new binding is read instead of
        // reusing firstShown.
        waitFor(() -> currentScreen() instanceof InfraredControllerDebugFragment && currentScreen().getView() != null && fanPage(0) != null);
        FragmentInfraredControllerDebugBinding match = DataBindingUtil.getBinding(currentScreen().getView());
        tap(fanPage(0).powerButton);
        // Each key press raises the tab bar that asks whether the appliance responded; the test
        // waits for it before answering.
        waitFor(() -> match.tabBar.getVisibility() == View.VISIBLE);
        tap(match.topButton);
        // The top answer followed by the first tab moves the pager to the second code, as the
        // current item of 1 and the "(2/2)" subtitle confirm.
        tap(match.firstTab);
        waitFor(() -> fanPage(1) != null && match.pager.getCurrentItem() == 1);
        assertEquals(getString(R.string.string_match_remote) + "(2/2)", match.subtitleText.getText().toString());
        // Three presses of the second code's power key, each answered with the bottom button,
        // finish matching and move on to room assignment.
        for (int i = 0; i < 3; i++) {
            tap(fanPage(1).powerButton);
            waitFor(() -> match.tabBar.getVisibility() == View.VISIBLE);
            tap(match.bottomButton);
        }

        // the new remote is placed in a room
        waitFor(() -> currentScreen() instanceof RoomAssignFragment && currentScreen().getView() != null);
        FragmentRoomAssignForThirdPartBindingBase room = DataBindingUtil.getBinding(currentScreen().getView());
        // Two room tags come from the home's rooms; the one at index 1 is the room the final
        // assertion expects, "Bedroom".
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        tap(room.tagLayout.getChildAt(1));
        tap(room.actionButton);
        waitFor(() -> !(currentScreen() instanceof RoomAssignFragment));

        // The new remote's cloud name joins the brand and the type, here "Gree FAN"; its device
        // type and room are read back from the cloud.
        Device remote = cloudDevice("Gree FAN");
        assertNotNull(remote);
        assertEquals(70004, remote.getDeviceType());
        assertEquals("Bedroom", remote.getRegionName());
    }

    @Test
    public void aKeyTriedWhileMatchingShowsTheCloudsRefusalWhenTheBlasterWasRemovedOnAnotherPhone() {
        // The blaster's id is read before the screens open, because the cloud request below
        // removes it.
        long blasterId = cloudDevice("IR blaster").getDeviceId();
        openAddRemote();
        FragmentInfraredcontrollerTypeBinding types = DataBindingUtil.getBinding(currentScreen().getView());
        tap(types.recyclerView.getChildAt(2));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddSelectBrand && currentScreen().getView() != null);
        FragmentInfraredcontrollerSelectBrandBinding brands = DataBindingUtil.getBinding(currentScreen().getView());
        // The unfiltered list holds six brand rows; occurrence 0 picks the Gree in the common
        // brands.
        waitFor(() -> brandNames(brands.resultList).size() == 6);
        tap(brandRow(brands.resultList, "Gree", 0));
        waitFor(() -> currentScreen() instanceof InfraredControllerDebugFragment && fanPage(0) != null);

        // the blaster is removed from the home on another phone; the key tried here is refused
        call(() -> ApiManager.getInstance().unbindIntegrationDevice("7", "00", blasterId).blockingFirst());
        tap(fanPage(0).powerButton);
        // The toast carries the cloud's own error text, which the screen shows as it is.
        waitFor(() -> "no such device".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("no such device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomRemoteLearnsAKeyThatIsRenamedAndDeletedAndIsPlacedInARoom() {
        openAddRemote();
        FragmentInfraredcontrollerTypeBinding types = DataBindingUtil.getBinding(currentScreen().getView());
        tap(types.recyclerView.getChildAt(3));

        // the name: blank names cannot be sent
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerNameEditFragment && currentScreen().getView() != null);
        FragmentInfraredControllerCustomerNameEditBinding name = DataBindingUtil.getBinding(currentScreen().getView());
        // A name of only spaces keeps the action button disabled, so the check needs no tap.
        name.inputEdit.setText("   ");
        assertFalse(name.actionButton.isEnabled());
        name.inputEdit.setText("Projector");
        tap(name.actionButton);

        // its keys: none yet, one added and learnt from the person's remote
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && currentScreen().getView() != null);
        waitFor(() -> keys().emptyText.getVisibility() == View.VISIBLE);
        // With no keys yet, the empty text shows and the title text holds the remote's name.
        assertEquals("Projector", keys().countText.getText().toString());
        // The custom remote is already in the cloud once its name is sent, so its id can be read
        // before any key exists.
        long remoteId = cloudDevice("Projector").getDeviceId();
        tap(keys().submitButton);
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomer2Fragment && currentScreen().getView() != null);
        FragmentInfraredControllerCustomer2Binding keyName = DataBindingUtil.getBinding(currentScreen().getView());
        keyName.editText.setText("Power");
        tap(keyName.button);
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomer3Fragment && currentScreen().getView() != null);
        FragmentInfraredControllerCustomer3Binding learning = DataBindingUtil.getBinding(currentScreen().getView());
        // the countdown shows the seconds left (of 15)
        List<String> countdown = new ArrayList<>();
        // Builds the countdown titles for 14 down to 1 seconds; the exact second shown depends on
        // timing, so any of them is accepted.
        for (long left = 14; left > 0; left--) countdown.add(activity.getString(R.string.study_code_tip, left));
        waitFor(() -> countdown.contains(learning.titleView.getText().toString()));
        // The title text is passed as the failure message so a mismatch shows what was actually
        // displayed.
        assertTrue(learning.titleView.getText().toString(), countdown.contains(learning.titleView.getText().toString()));
        // learnt: the screen goes back to the key's name, and back from there to the keys
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomer2Fragment);
        assertEquals(getString(R.string.learn_success), ShadowToast.getTextOfLatestToast());
        tap(backArrow());
        // The key list's view is made anew on coming back, so keys() is read again rather than a
        // binding kept from before.
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && keyNames(keys()).size() == 1);
        assertEquals(List.of("Power"), keyNames(keys()));
        // The cloud marks the key as holding a learnt code, not only a name.
        assertTrue(cloudKeys(remoteId).get(0).isLearnCode());

        // the key renamed, then deleted
        tap(keys().deviceList.getChildAt(0));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerkeyEditFragment && currentScreen().getView() != null);
        BaseKeyNameEditBinding key = DataBindingUtil.getBinding(currentScreen().getView());
        key.nameEdit.setText("Power on");
        // The title bar's right text saves the new key name.
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && keyNames(keys()).contains("Power on"));
        assertEquals("Power on", cloudKeys(remoteId).get(0).getKeyName());
        tap(keys().deviceList.getChildAt(0));
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerkeyEditFragment && currentScreen().getView() != null);
        BaseKeyNameEditBinding key2 = DataBindingUtil.getBinding(currentScreen().getView());
        // On the key edit screen, the confirm button deletes the key; afterwards the list is empty
        // again, both on screen and in the cloud.
        tap(key2.confirmButton);
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && keys().emptyText.getVisibility() == View.VISIBLE);
        assertTrue(cloudKeys(remoteId).isEmpty());

        // the remote renamed
        tap(keys().countText);
        // Tapping the remote's name opens a text dialog; confirmText, inherited from the base
        // class, types the new name and confirms it.
        confirmText(EditTextDialog.class, "Hall projector");
        waitFor(() -> "Hall projector".equals(keys().countText.getText().toString()));
        assertEquals("Hall projector", keys().countText.getText().toString());
        assertNotNull(cloudDevice("Hall projector"));

        // and placed in a room on leaving
        tap(keys().leftIcon);
        // Leaving through the left icon asks first; the last child of the dialog's view is the
        // button that goes on, here to room assignment.
        DialogFragment ask = shownDialog(NotifyDialogFragment.class);
        ViewGroup buttons = (ViewGroup) ask.getView();
        tap(buttons.getChildAt(buttons.getChildCount() - 1));
        waitFor(() -> currentScreen() instanceof RoomAssignFragment && currentScreen().getView() != null);
        FragmentRoomAssignForThirdPartBindingBase room = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> room.tagLayout.getChildCount() == 2);
        // The room screen starts with the remote's current name in its name field.
        assertEquals("Hall projector", room.inputEdit.getText().toString());
        tap(room.tagLayout.getChildAt(0));
        tap(room.actionButton);
        waitFor(() -> "Living room".equals(cloudDevice("Hall projector").getRegionName()));
        assertEquals("Living room", cloudDevice("Hall projector").getRegionName());
        assertEquals(70002, cloudDevice("Hall projector").getDeviceType());
    }

    @Test
    public void theAddedRemotesAreListedBulkDeletedAndEachOpensItsControlPage() throws InterruptedException {
        long blasterId = cloudDevice("IR blaster").getDeviceId();
        // Two library remotes are added on the blaster through the API; the numbers are rid and
        // brandId values the cloud accepts for those types.
        addRemote(blasterId, "tv_remote", 7001, 104);
        addRemote(blasterId, "fan", 6001, 101);
        // Swaps the Android main-thread scheduler for a trampoline so that blockingFirst, called
        // on the main thread, does not wait on a main-thread step; reset restores it before any
        // screen opens.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ApiManager.getInstance().addRemoteDevice("Projector", blasterId).blockingFirst();
        RxAndroidPlugins.reset();
        // The custom remote gets one learnt key so that its key page has a row to show later.
        learntKey(cloudDevice("Projector").getDeviceId(), "Power");

        FragmentDeviceManageBinding screen = openDeviceManagement();
        // Tab 4 is the IR tab; its first row is the blaster, whose dialog offers "add remote"
        // (textFirst) and "added remotes" (textSecond).
        openTab(screen, 4);
        tapAfterAPause(shownPage().recyclerView.getChildAt(0));
        DialogThirdportInfraredModifyBinding blaster = dialogBinding(ThirdPartInfraredDialog.class, DialogThirdportInfraredModifyBinding.class);
        tap(blaster.textSecond);
        // Three rows: the TV, the fan and the custom remote, in the order they were added.
        waitFor(() -> addedList() != null && addedList().deviceList.getChildCount() == 3);
        assertEquals(getString(R.string.string_had_added_remotes), titleShown());
        assertEquals(List.of("Sony TV", "Gree FAN", "Projector"), remoteNames());

        // bulk delete: once with none picked, then the TV
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        assertEquals(View.VISIBLE, addedList().container.getVisibility());
        // Deleting with nothing picked shows a toast and deletes nothing.
        tap(addedList().container);
        assertEquals(getString(R.string.string_please_selected_controllers_whitch_need_deleted), ShadowToast.getTextOfLatestToast());
        // In edit mode, tapping row 0 picks the TV for deletion instead of opening it.
        tap(addedList().deviceList.getChildAt(0));
        tap(addedList().container);
        DialogFragment confirm = shownDialog(NotifyDialogFragment.class);
        ViewGroup buttons = (ViewGroup) confirm.getView();
        tap(buttons.getChildAt(buttons.getChildCount() - 1));
        // Only the picked TV leaves the list and the cloud; the fan remote is still present.
        waitFor(() -> remoteNames().size() == 2);
        assertEquals(List.of("Gree FAN", "Projector"), remoteNames());
        assertEquals(null, cloudDevice("Sony TV"));
        assertNotNull(cloudDevice("Gree FAN"));

        // each remote opens its control page
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        tap(addedList().deviceList.getChildAt(0));
        // A library remote, the fan, opens the general control page.
        waitFor(() -> currentScreen() instanceof InfraredControllerNormalDetailFragment && currentScreen().getView() != null);
        assertTrue(currentScreen() instanceof InfraredControllerNormalDetailFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // After going back, the list has to be laid out again before row 1, the custom remote, can
        // be tapped.
        waitFor(() -> addedList() != null && addedList().deviceList.getChildCount() == 2);
        tap(addedList().deviceList.getChildAt(1));
        // A custom remote opens its key list instead of the general control page.
        waitFor(() -> currentScreen() instanceof InfraredControllerAddCustomerKeyListFragment && currentScreen().getView() != null);
        assertTrue(currentScreen() instanceof InfraredControllerAddCustomerKeyListFragment);
        // the custom remote's keys, by name
        FragmentInfraredControllerCustomerKeyListBinding keys = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> keys.recyclerView.getChildCount() == 1);
        CustomerControllerKeyBinding key = DataBindingUtil.getBinding(keys.recyclerView.getChildAt(0));
        assertEquals("Power", key.nameText.getText().toString());
        // Checks that the key's label is actually on screen with a width, not only that it holds
        // the text.
        assertTrue(key.nameText.isShown() && key.nameText.getWidth() > 0);
    }

    @Test
    public void anAcRemoteOpensTheAcSheetOnTheHomeListAndTheAirConditionerPanelOnItsControlPage() {
        addRemote(cloudDevice("IR blaster").getDeviceId(), "ac_remote", 5001, 101);

        // On the home list, an air-conditioner remote opens a bottom sheet rather than a screen.
        tap(homeItem("Gree AC"));
        DialogFragment sheet = shownDialog(RemoteAcFragment.class);
        sheet.dismiss();
        // The sheet must be fully gone before device management opens on top.
        waitFor(() -> find(activity.getSupportFragmentManager(), RemoteAcFragment.class) == null);

        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 4);
        tapAfterAPause(shownPage().recyclerView.getChildAt(0));
        DialogThirdportInfraredModifyBinding blaster = dialogBinding(ThirdPartInfraredDialog.class, DialogThirdportInfraredModifyBinding.class);
        tap(blaster.textSecond);
        waitFor(() -> addedList() != null && addedList().deviceList.getChildCount() == 1);
        assertEquals(List.of("Gree AC"), remoteNames());
        tap(addedList().deviceList.getChildAt(0));
        // The control page fills rly_content with a child fragment for the remote's type, so the
        // test waits until that child exists.
        waitFor(() -> currentScreen() instanceof InfraredControllerNormalDetailFragment && currentScreen().getView() != null
                && currentScreen().getChildFragmentManager().findFragmentById(R.id.rly_content) != null);
        assertTrue(currentScreen().getChildFragmentManager().findFragmentById(R.id.rly_content)
                instanceof com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerAirConditionFragment);
    }

    @Test
    public void aCustomRemotesSheetOnTheHomeListSendsALearntKey() throws InterruptedException {
        long blasterId = cloudDevice("IR blaster").getDeviceId();
        // Unlike the setup in the other tests, the remote is added through call() and its id is
        // read from the response's data.
        long remoteId = call(() -> ApiManager.getInstance().addRemoteDevice("Projector", blasterId).blockingFirst().data);
        String power = learntKey(remoteId, "Power");
        learntKey(remoteId, "Input");

        tap(homeItem("Projector"));
        RemoteCustomFragment sheet = (RemoteCustomFragment) shownDialog(RemoteCustomFragment.class);
        RecyclerView keys = sheet.getDialog().findViewById(R.id.recyclerView);
        // Both learnt keys are listed in the sheet, in the order they were added.
        waitFor(() -> keys.getChildCount() == 2);
        assertEquals(List.of("Power", "Input"), texts(keys));

        tap(keys.getChildAt(0));
        // The test expects the remote's own status entry (productDevId 0) to become the id of the
        // key just sent, compared as text.
        waitFor(() -> String.valueOf(status(remoteId)).equals(power));
        assertEquals(power, String.valueOf(status(remoteId)));
    }

    /** A key added to the custom remote and learnt from the person's remote, as the learning screen does it. */
    private String learntKey(long remoteId, String name) throws InterruptedException {
        // Uses the same cloud steps as the learning screen: add the key, start learning, check,
        // then stop learning.
        String keyId = call(() -> ApiManager.getInstance().addCustomKey(name, remoteId).blockingFirst().data);
        call(() -> ApiManager.getInstance().startCustomLearnCode(keyId).blockingFirst());
        // Leaves time between starting learning and the check; the assertion fails if the check
        // still reports the key as not learnt.
        Thread.sleep(1100);
        assertTrue(call(() -> ApiManager.getInstance().checkCustomKey(keyId).blockingFirst().data));
        call(() -> ApiManager.getInstance().stopCustomLearnCode(keyId).blockingFirst());
        return keyId;
    }

    /** The remote's status as the cloud holds it (productDevId 0), or -1. */
    private int status(long remoteId) {
        // productDevId 0 is the remote's own entry, not one of its keys.
        return status(remoteId, 0);
    }

    /** The status of one of the remote's keys as the cloud holds it, or -1. */
    private int status(long remoteId, int productDevId) {
        // Asks for the status of this one remote and walks the product-device list of the first
        // result, returning the status of the entry whose id matches.
        for (ProductDev dev : call(() -> ApiManager.getInstance().getDevicesStatus(String.valueOf(remoteId)).blockingFirst().data).get(0).getProductDevList()) {
            if (dev.getProductDevId() == productDevId) return dev.getProductDevStatus();
        }
        // -1 marks "no such entry", which tests waiting for 1 treat as not yet.
        return -1;
    }

    private void addRemote(long blasterId, String type, int rid, int brandId) {
        // The request body names the remote's type, the blaster it sits on, and the rid and
        // brandId that select its codes.
        Map<String, Object> body = new HashMap<>();
        body.put("deviceTypeName", type);
        body.put("deviceId", blasterId);
        body.put("rid", rid);
        body.put("brandId", brandId);
        // The trampoline lets the blocking call finish on the calling thread; reset puts the
        // normal main-thread scheduler back for the screens.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ApiManager.getInstance().addRemoteControl(body).blockingFirst();
        RxAndroidPlugins.reset();
    }

    private FragmentInfraredcontrollerAddedBinding addedList() {
        // Returns null while another screen is shown or its view is not yet created, so callers
        // can poll it inside waitFor.
        return currentScreen() instanceof InfraredControllerAddedFragment && currentScreen().getView() != null
                ? DataBindingUtil.getBinding(currentScreen().getView()) : null;
    }

    private List<String> remoteNames() {
        List<String> names = new ArrayList<>();
        // An empty list, not null, when the added-remotes screen is not showing, so size checks
        // can poll safely.
        if (addedList() == null) return names;
        for (int i = 0; i < addedList().deviceList.getChildCount(); i++) {
            RemoteDeviceBinding row = DataBindingUtil.getBinding(addedList().deviceList.getChildAt(i));
            // Rows that have no binding are skipped instead of failing the read.
            if (row != null) names.add(row.textView.getText().toString());
        }
        return names;
    }

    @Test
    public void aHostRemoteGetsItsBrandAndModelBoundFromTheHomeList() {
        // The nav controller is read first so that the return to the main screen can be checked at
        // the end.
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // A host remote whose model is not set opens the host's brand list instead of a control
        // sheet.
        tap(homeItem("Bedroom AC"));

        // the brands of the host's air-conditioner remotes
        waitFor(() -> currentScreen() instanceof SelectUtRemoteBrandFragment && currentScreen().getView() != null);
        assertEquals(getString(R.string.string_add_remote_control), titleShown());
        FragmentSelectUtRemoteBrandBinding brands = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> brandNames(brands.resultList).size() == 4);
        // Each brand appears twice, so occurrence 1 picks Gree in the second group; the letter
        // index holds G and H.
        assertEquals(List.of("Gree", "Haier", "Gree", "Haier"), brandNames(brands.resultList));
        assertEquals(List.of("G", "H"), texts(brands.historyList));
        tap(brandRow(brands.resultList, "Gree", 1));

        // its models; the one picked is bound
        waitFor(() -> currentScreen() instanceof SelectBrandModelFragment && currentScreen().getView() != null);
        FragmentSelectBrandModelBinding models = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> models.recyclerView.getChildCount() == 2);
        // The model search narrows the two models to the one matching "YAP".
        models.searchInput.setText("YAP");
        waitFor(() -> models.recyclerView.getChildCount() == 1);
        assertEquals("YAP0F", ((TextView) ((ViewGroup) models.recyclerView.getChildAt(0)).getChildAt(0)).getText().toString());
        tap(models.recyclerView.getChildAt(0));
        // Picking a model shows a plain dialog, not a DialogFragment, so it is found through
        // ShadowDialog; its first Button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) confirm.findViewById(android.R.id.content);
        Button sure = findButton(content);
        tap(sure);
        // Binding the model returns straight to the main screen.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());

        Device remote = cloudDevice("Bedroom AC");
        // The cloud now holds the model value the bind stored and the status value the test
        // expects after binding.
        assertEquals("ARC", remote.getDeviceModel());
        assertEquals(2, remote.getDeviceStatus());
    }

    @Test
    public void aHostRemoteWhoseModelIsNotKnownIsMatchedKeyByKeyAndBound() {
        tap(homeItem("Bedroom AC"));
        waitFor(() -> currentScreen() instanceof SelectUtRemoteBrandFragment && currentScreen().getView() != null);
        FragmentSelectUtRemoteBrandBinding brands = DataBindingUtil.getBinding(currentScreen().getView());
        waitFor(() -> brandNames(brands.resultList).size() == 4);
        tap(brandRow(brands.resultList, "Gree", 1));
        waitFor(() -> currentScreen() instanceof SelectBrandModelFragment && currentScreen().getView() != null);

        // "don't know the model": each of the brand's models is tried on a page of its own
        tap(currentScreen().getView().findViewById(R.id.tv_tool_right));
        waitFor(() -> currentScreen() instanceof SelectCustomModelFragment && currentScreen().getView() != null && acPage(0) != null);
        FragmentSelectCustomModelBinding match = DataBindingUtil.getBinding(currentScreen().getView());
        // The title reads as page 1 of 2, built from the same format string the screen uses.
        assertEquals(activity.getString(R.string.string_match_remote_format, 1, 2), match.titleView.getText().toString());
        tap(acPage(0).settingImage);
        // Each key press shows the answer bar (layoutFirst); buttonSecond answers "no" before
        // imageButtonSecond moves the pager on.
        waitFor(() -> match.layoutFirst.getVisibility() == View.VISIBLE);
        tap(match.buttonSecond);
        tap(match.imageButtonSecond);
        waitFor(() -> acPage(1) != null && match.viewPager.getCurrentItem() == 1);
        assertEquals(activity.getString(R.string.string_match_remote_format, 2, 2), match.titleView.getText().toString());

        // the second model's keys work three times: it is bound
        for (int i = 0; i < 3; i++) {
            tap(acPage(1).settingImage);
            waitFor(() -> match.layoutFirst.getVisibility() == View.VISIBLE);
            // buttonThird answers that the key worked; after the third answer the remote is bound
            // and the app goes back to the main screen.
            tap(match.buttonThird);
        }
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        Device remote = cloudDevice("Bedroom AC");
        // Binding by matching stores the same model value and status as picking the model from the
        // list.
        assertEquals("ARC", remote.getDeviceModel());
        assertEquals(2, remote.getDeviceStatus());
    }

    /** The air-conditioner key page i of the unknown-model matching screen, once shown. */
    private AcControlBinding acPage(int i) {
        // Pager pages are tagged "f" plus the item id, which for a ViewPager2 FragmentStateAdapter
        // with default ids is the position; the width check keeps pages that are not laid out from
        // counting.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UtRemoteAcDebugFragment && f.getView() != null && ("f" + i).equals(f.getTag()) && f.getView().getWidth() > 0) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    /** The row of the device of that name on the home screen's list, once the main screen lists it. */
    private View homeItem(String name) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Waits for the main screen first, since the home list only exists there.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        // A one-element array lets the waitFor lambda store the row it finds.
        View[] row = new View[1];
        waitFor(() -> (row[0] = itemNamed(homeList(), name)) != null);
        // The name is put in the failure message so a missing device is easy to spot.
        assertNotNull(name + " listed on the home screen", row[0]);
        return row[0];
    }

    /** The device list of the home screen (the main screen's first tab). */
    private RecyclerView homeList() {
        // listOne is the device list in HomeFragment's binding, read through a shared test helper.
        return com.ut.smarthome.v3.Screens.<HomePageBinding>binding(activity, HomeFragment.class).listOne;
    }

    private static Button findButton(View view) {
        // Searches depth-first and returns the first Button found, so in the model dialog that is
        // the first button in view order; it returns null when there is none.
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The home list's row of the device of that name. */
    private static View itemNamed(RecyclerView list, String name) {
        // Goes by the adapter's data, not the views, because the wanted row may be scrolled off
        // and so not yet have a view.
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                // Scrolling and then running the main looper lets RecyclerView lay out the row; a
                // null holder makes the caller's waitFor try again.
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        // A name that is not in the adapter's items gives null as well.
        return null;
    }

    /** Device management, the IR tab, the blaster's dialog, "add remote": the type list. */
    private void openAddRemote() {
        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 4);
        tapAfterAPause(shownPage().recyclerView.getChildAt(0));
        DialogThirdportInfraredModifyBinding blaster = dialogBinding(ThirdPartInfraredDialog.class, DialogThirdportInfraredModifyBinding.class);
        tap(blaster.textFirst);
        // The wait covers both the screen switch and the four type rows, so callers can index the
        // rows right away.
        waitFor(() -> currentScreen() instanceof InfraredControllerSelectType && currentScreen().getView() != null
                && ((FragmentInfraredcontrollerTypeBinding) DataBindingUtil.getBinding(currentScreen().getView())).recyclerView.getChildCount() == 4);
    }

    /** The key list of a custom remote, as shown now (its view is made anew on coming back). */
    private FragmentInfraredControllerCustomerKeyListEditBinding keys() {
        // Returns null on any other screen, so the key list's binding is read afresh after each
        // return to it.
        return currentScreen() instanceof InfraredControllerAddCustomerKeyListEditFragment && currentScreen().getView() != null
                ? DataBindingUtil.getBinding(currentScreen().getView()) : null;
    }

    /** The title bar's back arrow of the shown screen. */
    private View backArrow() {
        Toolbar bar = currentScreen().getView().findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The toolbar's navigation icon is the first ImageButton among its children.
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) return bar.getChildAt(i);
        }
        // Fails the test at once when the shown screen's toolbar has no such button.
        throw new AssertionError("no back arrow");
    }

    private static List<String> keyNames(FragmentInfraredControllerCustomerKeyListEditBinding keys) {
        List<String> names = new ArrayList<>();
        // When the list is hidden because there are no keys, no names are read.
        if (keys.deviceList.getVisibility() != View.VISIBLE) return names;
        for (int i = 0; i < keys.deviceList.getChildCount(); i++) {
            // Each key row's first child is the TextView with the key's name.
            names.add(((TextView) ((ViewGroup) keys.deviceList.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private List<CustomRemoteControlKey> cloudKeys(long remoteId) {
        // try/finally resets the scheduler even when the query throws, so later screens do not
        // keep the trampoline.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return ApiManager.getInstance().queryCustomKeys(remoteId).blockingFirst().data;
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first child TextView of each attached row; with a letter index this gives
            // the letters, and with a key sheet the key names.
            texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** The brand rows' names (brand rows hold two texts, letter headers one). */
    private static List<String> brandNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Rows with two children are brands and letter headers have one, so headers are
            // skipped.
            if (row.getChildCount() == 2) names.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static View brandRow(RecyclerView list, String name, int occurrence) {
        // seen counts only rows that match, because && stops before seen++ on rows that do not
        // match.
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Example: with Gree, Midea, Airmate, Airmate, Gree, Midea and occurrence 1, the first
            // Gree sees 0 and raises seen to 1; the second Gree sees 1 and is returned.
            if (row.getChildCount() == 2 && name.equals(((TextView) row.getChildAt(0)).getText().toString()) && seen++ == occurrence) {
                return row;
            }
        }
        // Only attached rows are searched, so a row scrolled out of view counts as not listed.
        throw new AssertionError(name + " not listed");
    }

    /** The fan key page i of the matching screen, once shown. */
    private InfraredControllerDebugFanBinding fanPage(int i) {
        // Same tag and width rule as acPage, for the fan pages of the library matching screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ut.smarthome.v3.ui.mine.infraredcontroller.ui.InfraredControllerDebugFanFragment
                    && f.getView() != null && ("f" + i).equals(f.getTag()) && f.getView().getWidth() > 0) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    @Test
    public void eachRemotesControlPageStillSendsItsKeysAfterTheScreenIsRecreated() {
        // Adds a TV, a fan and an AC remote on the blaster, so the added list holds three rows in
        // that order.
        long blasterId = cloudDevice("IR blaster").getDeviceId();
        addRemote(blasterId, "tv_remote", 7001, 104);
        addRemote(blasterId, "fan", 6001, 101);
        addRemote(blasterId, "ac_remote", 5001, 101);
        FragmentDeviceManageBinding screen = openDeviceManagement();
        openTab(screen, 4);
        tapAfterAPause(shownPage().recyclerView.getChildAt(0));
        tap(dialogBinding(ThirdPartInfraredDialog.class, DialogThirdportInfraredModifyBinding.class).textSecond);
        String[] names = {"Sony TV", "Gree FAN", "Gree AC"};
        // For each remote, the product-device id of the key that its tapped control sends, in the
        // same order as names.
        int[] keys = {RemoteTvIds.getMuteId(), RemoteFanDevIds.getPowerId(), new AirConditionDevIds(70001).getSwitchId()};
        for (int i = 0; i < 3; i++) {
            // The loop index is copied to a local because lambdas can only capture locals that
            // never change.
            int row = i;
            waitFor(() -> addedList() != null && addedList().deviceList.getChildCount() == 3);
            tap(addedList().deviceList.getChildAt(row));
            waitFor(() -> panel() != null);

            // Recreating the activity rebuilds the control page and its panel; controller.get() is
            // then the new activity, so activity must be reassigned before anything reads views.
            controller.recreate();
            activity = controller.get();
            // The panel is read again after recreation, since the one from before belongs to the
            // destroyed activity.
            waitFor(() -> panel() != null);
            ViewDataBinding panel = panel();
            // Picks the view to tap by panel type: for TV, fan and AC, the tapped view is the one
            // that sends the key in keys for that remote.
            tap(panel instanceof DeviceRemoteTvBinding ? ((DeviceRemoteTvBinding) panel).iconEighth
                    : panel instanceof DeviceRemoteFanBinding ? ((DeviceRemoteFanBinding) panel).powerText : ((DeviceRemoteAcBinding) panel).bottomDivider);
            long remoteId = cloudDevice(names[i]).getDeviceId();
            // Once the key is sent, the cloud holds 1 for that key's product device; remoteId is
            // looked up per remote by name.
            waitFor(() -> status(remoteId, keys[row]) == 1);
            assertEquals(names[i], 1, status(remoteId, keys[i]));
            // Back returns to the added list for the next remote.
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** The control panel of the shown remote's control page, once laid out. */
    private ViewDataBinding panel() {
        // Returns null unless the control page is shown and has a child fragment in rly_content.
        Fragment panel = currentScreen() instanceof InfraredControllerNormalDetailFragment && currentScreen().getView() != null
                ? currentScreen().getChildFragmentManager().findFragmentById(R.id.rly_content) : null;
        // The width check makes callers wait until the panel is laid out, not just created, before
        // they tap it.
        return panel != null && panel.getView() != null && panel.getView().getWidth() > 0 ? DataBindingUtil.getBinding(panel.getView()) : null;
    }

}
