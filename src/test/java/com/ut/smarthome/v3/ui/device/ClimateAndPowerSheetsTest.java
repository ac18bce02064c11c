/*
 * Opens each climate and power device sheet from the home list, checks the state it shows, taps
 * one of its controls and waits until CameraCloud's sibling cloud, through the base class helpers,
 * holds the expected status value. The air conditioner is also reached through the console's
 * air-conditioner page, whose device card changes the temperature and switch. AirConditionDevIds
 * maps a device type to the status ids and mode values each check uses.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.ConsoleBinding;
import com.ut.smarthome.v3.binding.DeviceCardBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.SelectableItemBinding3;
import com.ut.smarthome.v3.ui.console.AirConditionerConsoleFragment;
import com.ut.smarthome.v3.ui.console.ConsoleFragment;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceAirControllerBindingBase;
import com.ut.smarthome.v3.binding.DeviceFreshAirBinding;
import com.ut.smarthome.v3.binding.DeviceFanBindingBase;
import com.ut.smarthome.v3.binding.DeviceContactorBinding;
import com.ut.smarthome.v3.binding.DeviceAirSwitchBindingBase;
import com.ut.smarthome.v3.binding.SoundLightAlarmBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

/**
 * The climate sheets (air conditioner, floor heating, fresh air, fan) and the power sheets
 * (sound-light alarm, air switch, contactor), each opened from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ClimateAndPowerSheetsTest extends DeviceSheetScreens {

    @Test
    public void theAirConditionerSheetShowsItsStateHidesTheModesItLacksAndItsButtonsReachTheCloud() {
        DeviceAirControllerBindingBase ac = sheetOf("Air conditioner", AirControllerFragment.class);
        // Type 18 gives the status ids of this air conditioner: switch, operation mode and set
        // temperature.
        AirConditionDevIds ids = new AirConditionDevIds(18);
        // The arc and the number beside it both show the stored set temperature of 26.
        assertEquals(26, ac.arcProgress.getProgress());
        assertEquals("26", ac.unitView.getText().toString());
        assertEquals("Off", ac.stateView.getText().toString());
        // type 18 cools but has no dehumidifying, heating or auto mode
        assertEquals(View.VISIBLE, ac.upButton.getVisibility());
        assertEquals(View.GONE, ac.downButton.getVisibility());
        assertEquals(View.GONE, ac.lockButton.getVisibility());
        assertEquals(View.GONE, ac.rightButton.getVisibility());

        // hintView is the power control: it must write 1 to the switch status, and the state text
        // then turns "On".
        tapAndExpect(ac.hintView, ids.getSwitchId(), 1);
        waitUntil(() -> "On".contentEquals(ac.stateView.getText()));
        // upButton is the mode the type supports; it must write getCodeMode to the operation-mode
        // status and then be shown selected.
        tapAndExpect(ac.upButton, ids.getOperationModeId(), ids.getCodeMode());
        waitUntil(ac.upButton::isSelected);
        assertTrue(ac.upButton.isSelected());
        // A tap on topLayout raises the temperature by one, 26 to 27. The text changes at once,
        // before the cloud holds 27, and still shows 27 afterwards.
        tap(ac.topLayout);
        assertEquals("27", ac.unitView.getText().toString());
        waitForCloudStatus("Air conditioner", ids.getSettingTempId(), 27);
        assertEquals("27", ac.unitView.getText().toString());
    }

    @Test
    public void theConsolesAirConditionerPageShowsTheTemperatureAndItsPlusMinusAndSwitchReachTheCloud() {
        HomePageBinding home = binding(find(HomeFragment.class));
        // imageOne opens the console; the flex tag tagged 1 opens its air-conditioner page.
        tap(home.imageOne);
        ConsoleBinding console = screen(ConsoleFragment.class);
        waitUntil(() -> console.flexTags.findViewWithTag(1) != null);
        tap(console.flexTags.findViewWithTag(1));
        SelectableItemBinding3 page = binding(deep(AirConditionerConsoleFragment.class));
        waitUntil(() -> withText(page.recyclerView, "Air conditioner") != null);
        // A Supplier looks the row up on every use, so each check reads the card as it is bound at
        // that moment rather than a stale one.
        Supplier<DeviceCardBinding> row = () -> DataBindingUtil.getBinding(rowOf(withText(page.recyclerView, "Air conditioner")));
        assertEquals("26℃", row.get().textFive.getText().toString());
        assertFalse(row.get().mCheckBox.isChecked());

        // On the card, nameText raises status 1 from 26 to 27 and statusText lowers it back to 26.
        // The unchecked box then writes 1 to status 2.
        tap(row.get().nameText);
        waitForCloudStatus("Air conditioner", 1, 27);
        assertEquals("27℃", row.get().textFive.getText().toString());
        tap(row.get().statusText);
        waitForCloudStatus("Air conditioner", 1, 26);
        tap(row.get().mCheckBox);
        waitForCloudStatus("Air conditioner", 2, 1);
    }

    @Test
    public void theFloorHeatingButtonOfTheAirConditionerSheetSetsFloorHeating() {
        DeviceAirControllerBindingBase ac = sheetOf("Floor heating", AirControllerFragment.class);
        // Type 38 is the floor-heating air conditioner; its ids give the mode value that
        // timerButton must write.
        AirConditionDevIds ids = new AirConditionDevIds(38);

        tapAndExpect(ac.timerButton, ids.getOperationModeId(), ids.getFloorHeatingMode());
    }

    @Test
    public void theFreshAirSheetShowsItIsOnAndItsNameButtonTurnsItOff() {
        DeviceFreshAirBinding air = sheetOf("Fresh air", FreshAirFragment.class);

        // The fresh air unit is on, so its name button writes 0 to status 0.
        tapAndExpect(air.nameText, 0, 0);
    }

    @Test
    public void theFanSheetShowsItIsOffAndItsButtonTurnsItOn() {
        DeviceFanBindingBase fan = sheetOf("Fan", FanFragment.class);
        // While the fan is off, its button reads "Open"; tapping it writes 1 to status 0.
        assertEquals("Open", fan.nameText.getText().toString());

        tapAndExpect(fan.nameText, 0, 1);
    }

    @Test
    public void theAlarmSheetsButtonSoundsTheAlarm() {
        SoundLightAlarmBinding alarm = sheetOf("Siren", SoundLightAlarmFragment.class);

        tapAndExpect(alarm.statusText, 0, 1);
    }

    @Test
    public void theAirSwitchSheetShowsItsStateAndItsSwitchTurnsItOff() {
        DeviceAirSwitchBindingBase airSwitch = sheetOf("Air switch", AirSwitchFragment.class);
        // The switch shows as on, while titleView shows the text for state 0, "Closed remotely".
        assertTrue(airSwitch.switchView.isChecked());
        // its state (status 1) is 0
        assertEquals("Closed remotely", airSwitch.titleView.getText().toString());
        assertTrue(airSwitch.titleView.isShown());

        // Sent as a touch rather than a tap; it must write 0 to status 0.
        touch(airSwitch.switchView);

        waitForCloudStatus("Air switch", 0, 0);
    }

    @Test
    public void theContactorSheetsOnAreaClosesTheContactor() {
        DeviceContactorBinding contactor = sheetOf("Contactor", ContactorFragment.class);

        // The contactor's on area is its background view; a tap writes 1 to status 0.
        tapAndExpect(contactor.background, 0, 1);
    }
}
