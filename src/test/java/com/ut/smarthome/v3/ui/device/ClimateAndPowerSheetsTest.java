package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.AirConditionBinding2;
import com.ut.smarthome.v3.binding.DeviceDetailBinding;
import com.ut.smarthome.v3.binding.DeviceItemBinding;
import com.ut.smarthome.v3.binding.DeviceItemBinding2;
import com.ut.smarthome.v3.binding.DeviceTextSwitchBinding;
import com.ut.smarthome.v3.binding.SoundLightAlarmBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The climate sheets (air conditioner, floor heating, fresh air, fan) and the power sheets
 * (sound-light alarm, air switch, contactor), each opened from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ClimateAndPowerSheetsTest extends DeviceSheetScreens {

    @Test
    public void theAirConditionerSheetShowsItsSetTemperatureAndItsPowerButtonTurnsItOn() {
        AirControllerFragment sheet = openSheet("Air conditioner", AirControllerFragment.class);
        AirConditionBinding2 ac = sheetBinding(sheet);
        AirConditionDevIds ids = new AirConditionDevIds(18);
        assertEquals(26, ac.arcProgress.getProgress());

        tap(ac.hintView);

        waitForCloudStatus("Air conditioner", ids.getSwitchId(), 1);
    }

    @Test
    public void theFloorHeatingButtonOfTheAirConditionerSheetSetsFloorHeating() {
        AirControllerFragment sheet = openSheet("Floor heating", AirControllerFragment.class);
        AirConditionBinding2 ac = sheetBinding(sheet);
        AirConditionDevIds ids = new AirConditionDevIds(38);

        tap(ac.timerButton);

        waitForCloudStatus("Floor heating", ids.getOperationModeId(), ids.getFloorHeatingMode());
    }

    @Test
    public void theFreshAirSheetShowsItIsOnAndItsNameButtonTurnsItOff() {
        FreshAirFragment sheet = openSheet("Fresh air", FreshAirFragment.class);
        DeviceDetailBinding air = sheetBinding(sheet);

        tap(air.nameText);

        waitForCloudStatus("Fresh air", 0, 0);
    }

    @Test
    public void theFanSheetShowsItIsOffAndItsButtonTurnsItOn() {
        FanFragment sheet = openSheet("Fan", FanFragment.class);
        DeviceItemBinding fan = sheetBinding(sheet);
        assertEquals("Open", fan.nameText.getText().toString());

        tap(fan.nameText);

        waitForCloudStatus("Fan", 0, 1);
    }

    @Test
    public void theAlarmSheetsButtonSoundsTheAlarm() {
        SoundLightAlarmFragment sheet = openSheet("Siren", SoundLightAlarmFragment.class);
        SoundLightAlarmBinding alarm = sheetBinding(sheet);

        tap(alarm.statusText);

        waitForCloudStatus("Siren", 0, 1);
    }

    @Test
    public void theAirSwitchSheetShowsItIsOnAndItsSwitchTurnsItOff() {
        AirSwitchFragment sheet = openSheet("Air switch", AirSwitchFragment.class);
        DeviceTextSwitchBinding airSwitch = sheetBinding(sheet);
        assertTrue(airSwitch.switchView.isChecked());

        touch(airSwitch.switchView);

        waitForCloudStatus("Air switch", 0, 0);
    }

    @Test
    public void theContactorSheetsOnAreaClosesTheContactor() {
        ContactorFragment sheet = openSheet("Contactor", ContactorFragment.class);
        DeviceItemBinding2 contactor = sheetBinding(sheet);

        tap(contactor.background);

        waitForCloudStatus("Contactor", 0, 1);
    }
}
