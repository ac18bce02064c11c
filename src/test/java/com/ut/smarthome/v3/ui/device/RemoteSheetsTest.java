/*
 * Opens each IR remote's sheet from the home list with sheetOf, taps one control and uses
 * tapAndExpect to check the id and value the tap must send. It also checks that matching the
 * host's AC to an AC remote changes both devices' status on the cloud, including after the
 * activity is recreated with the match dialog open. Cloud state is read back through cloudDevice,
 * which searches the home's device list by name.
 */
package com.ut.smarthome.v3.ui.device;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import com.ut.smarthome.v3.binding.DeviceRemoteAcBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBoxBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteFanBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBinding;
import com.ut.smarthome.v3.binding.RemoteAcHostMatchBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The IR remotes' control sheets (AC, TV, fan and the host's TV box) and the host AC's match dialog,
 * each opened from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class RemoteSheetsTest extends DeviceSheetScreens {

    @Test
    public void theAcRemoteSheetsPowerButtonTurnsTheAirConditionerOff() {
        DeviceRemoteAcBinding remote = sheetOf("AC remote", RemoteAcFragment.class);

        // The AC's switch id comes from AirConditionDevIds built with 70001; going by the test's
        // name, the value 0 is the off command.
        tapAndExpect(remote.bottomDivider, new AirConditionDevIds(70001).getSwitchId(), 0);
    }

    @Test
    public void theTvRemoteSheetsMuteButtonSendsMute() {
        DeviceRemoteTvBinding remote = sheetOf("TV remote", RemoteTvFragment.class);

        tapAndExpect(remote.iconEighth, RemoteTvIds.getMuteId(), 1);
    }

    @Test
    public void theFanRemoteSheetsPowerButtonSendsPower() {
        DeviceRemoteFanBinding remote = sheetOf("Fan remote", RemoteFanFragment.class);

        tapAndExpect(remote.powerText, RemoteFanDevIds.getPowerId(), 1);
    }

    @Test
    public void theTvBoxSheetsButtonSendsItsKeyThroughTheHost() {
        DeviceRemoteTvBoxBinding remote = sheetOf("TV box remote", RemoteTvBoxFragment.class);

        tapAndExpect(remote.iconFirst, 0, 35);
    }

    @Test
    public void theHostsAcIsMatchedToTheAcRemoteItsDialogOffers() {
        RemoteAcHostMatchDialog dialog = openSheet("Host AC", RemoteAcHostMatchDialog.class);
        // DataBindingUtil.findBinding walks up from the save view to the root that holds the
        // dialog's binding.
        RemoteAcHostMatchBinding match = androidx.databinding.DataBindingUtil.findBinding(dialog.getDialog().findViewById(R.id.save));
        // Exactly one candidate row must be offered, and it must show the AC remote's name.
        waitUntil(() -> match.recyclerView.getChildCount() == 1);
        assertTrue(SensorSheetsTest.texts(match.recyclerView).contains("AC remote"));

        // The binding's search view is the control that starts the match here.
        tap(match.search);

        // Once matched, both devices move to status 2 on the cloud; the host is awaited first,
        // then the remote is checked.
        waitUntil(() -> cloudDevice("Host AC").getDeviceStatus() == 2);
        assertEquals(2, cloudDevice("AC remote").getDeviceStatus());
    }

    @Test
    public void theHostsAcIsStillMatchedWhenTheScreenIsRecreatedWithItsDialogOpen() {
        // frames as the app runs them, for the new activity's first one (the sheets' set-up holds them to a clock)
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        openSheet("Host AC", RemoteAcHostMatchDialog.class);

        // Recreates the activity with the dialog showing; activity is re-read because the old
        // instance is destroyed.
        controller.recreate();
        activity = controller.get();
        // The fragment manager restores the dialog fragment, but its Dialog exists only after it
        // is shown again, so both are awaited.
        waitUntil(() -> find(RemoteAcHostMatchDialog.class) != null && find(RemoteAcHostMatchDialog.class).getDialog() != null);
        // The binding is looked up again on the new dialog, since the earlier binding belongs to
        // destroyed views.
        RemoteAcHostMatchBinding match = androidx.databinding.DataBindingUtil.findBinding(find(RemoteAcHostMatchDialog.class).getDialog().findViewById(R.id.save));
        waitUntil(() -> match.recyclerView.getChildCount() == 1);
        assertTrue(SensorSheetsTest.texts(match.recyclerView).contains("AC remote"));
        tap(match.search);

        waitUntil(() -> cloudDevice("Host AC").getDeviceStatus() == 2);
        assertEquals(2, cloudDevice("AC remote").getDeviceStatus());
    }

    /**
     * Reads a device's current state from the cloud by name: the org id comes from the home list's
     * device of that name, the list from getDevicesByFloor with 0, 0, and the first equal name
     * wins; no match throws AssertionError, failing the test.
     */
    private Device cloudDevice(String name) {
        for (Device device : await(ApiManager.getInstance().getDevicesByFloor(homeDevice(name).getOrgId(), 0, 0)).data) {
            if (name.equals(device.getDeviceName())) return device;
        }
        throw new AssertionError("no device " + name);
    }
}
