/*
 * Robolectric tests that pick each kind of trigger device in a new linkage's trigger picker, set
 * its event with wheels, taps or presses, then save the linkage with the desk lamp as its result
 * and read the stored trigger condition back. saveWithDeskLamp waits for the editor, checks the
 * trigger row's text and saves, and trigger finds the stored condition by device, so each test
 * ends with the condition's key, comparator or value. The data file supplies the devices and the
 * light sensor readings these tests expect. Tests that recreate the activity read activity and any
 * binding again afterwards, since the earlier ones belong to the replaced activity.
 */
package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.binding.DialogEventBackwaterBinding;
import com.ut.smarthome.v3.binding.FragmentLightSensorHrBinding;
import com.ut.smarthome.v3.binding.DialogGateLockEventBinding;
import com.ut.smarthome.v3.binding.DialogUniionEventSwitchFiveBinding;
import com.ut.smarthome.v3.binding.DialogEventMelekBinding;
import com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding;
import com.ut.smarthome.v3.binding.EventLightSensorDialogBinding;
import com.ut.smarthome.v3.binding.EventSwitchPadBinding;
import com.ut.smarthome.v3.binding.DialogAutoSceneConditionBinding;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionBinding;
import com.ut.smarthome.v3.binding.FragmentAddTriggerDeviceBinding;
import com.ut.smarthome.v3.binding.FragmentLightSensorConditionSettingBinding;
import com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding;
import com.ut.smarthome.v3.ui.smart.device.AutoSceneConditionDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.BackWaterEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.DeviceEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.GateLockEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.LightSensorEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.SensorEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.SwitchFiveEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.UnionSwitchEventDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The linkage editor's trigger pickers of the lock, environment monitor, light sensor, floor heating
 * and five- and two-key panels, each saved with the desk lamp as its result; the light sensor's history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LinkageTriggerScreenTest extends SmartTabScreens {

    /**
     * The test base loads this file in place of its default data.
     */
    @Override
    protected String dataFile() {
        // the scenes' home with a floor heating, the light sensor's readings, a five-key panel of its own type and a two-key panel
        return "src/test/resources/scenes/triggers-data.json";
    }

    /** Back in the editor with the trigger picked: adds the desk lamp to do and saves the linkage. */
    private LinkageInfo saveWithDeskLamp(String triggerText) {
        FragmentUnionControlSettingBinding editor = screen(UnionControlSettingFragment.class);
        // 4 rows: the three headers and the picked trigger; the results header sits at row 3,
        // where the desk lamp brings the count to 5.
        waitFor(() -> editor.itemList.getChildCount() == 4);
        assertNotNull("trigger shows " + triggerText, withText(editor.itemList, triggerText));
        return saveLinkage(addDevice(editor, 3, true, "Desk lamp", 5));
    }

    /** The saved trigger of this device: its device condition. */
    private static LinkeageCondition trigger(LinkageInfo saved, String device) {
        for (LinkeageCondition c : saved.getConditionList()) {
            // Function type 0 marks the device trigger among the saved conditions; the first match
            // is returned.
            if (c.getFunctionType() == 0 && c.getDevice() != null && device.equals(c.getDevice().getDeviceName())) return c;
        }
        throw new AssertionError("no trigger " + device);
    }

    private static String shown(WheelPicker wheel) {
        // Reads the item under the wheel's current position as text, e.g. "30%" for the monitor's
        // starting limit.
        return String.valueOf(wheel.getData().get(wheel.getCurrentItemPosition()));
    }

    @Test
    public void aLockTriggerIsTheUnlockingByOneOfItsFingerprints() {
        // a fingerprint enrolled on the lock
        Map<String, Object> key = new HashMap<>();
        key.put("deviceId", device("Front door lock").getDeviceId());
        key.put("keyType", 0);
        key.put("keyName", "Dad");
        // The key is stored before the picker opens, so the lock's event dialog can list it.
        await(ApiManager.getInstance().saveHostLockKey(key));

        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Front door lock");
        DialogGateLockEventBinding events = content(GateLockEventDialog.class);
        assertEquals("Front door lock", events.emptyText.getText().toString());
        // The lock's keys load after the dialog shows, so the test waits for Dad's row.
        waitFor(() -> withText(events.recyclerView, "Dad") != null);
        assertNotNull(withText(events.recyclerView, activity.getString(R.string.string_fingerprint_unlock)));
        // Confirm stays disabled until a key's event is chosen.
        assertFalse(events.actionButton.isEnabled());
        tapRow(events.recyclerView, "Dad");
        tap(events.actionButton);

        LinkageInfo saved = saveWithDeskLamp(String.format(activity.getString(R.string.string_whos_fingerprint_unlock), "Dad"));
        // Fails unless the lock itself is saved as a device trigger.
        trigger(saved, "Front door lock");
        LinkeageCondition byKey = null;
        for (LinkeageCondition c : saved.getConditionList()) {
            // The fingerprint is saved as a condition carrying the key's name; if several match,
            // the last one is kept.
            if ("Dad".equals(c.getKeyName())) byKey = c;
        }
        assertNotNull(byKey);
        assertEquals(0, byKey.getKeyType());
    }

    @Test
    public void anEnvironmentMonitorTriggerIsSavedWithItsReadingAndLimit() {
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Air monitor");
        DialogEventMelekBinding event = content(SensorEventDialog.class);
        assertEquals("Air monitor", event.titleText.getText().toString());
        // humidity at most 32 %
        tapWheel(event.minutePicker, 1);
        assertEquals(activity.getString(R.string.string_humidity), shown(event.minutePicker));
        assertEquals("30%", shown(event.secondPicker));
        tapWheel(event.hourPicker, 1);
        // The limit wheel moves one percent a step: 30% plus two steps is 32%; the step on the
        // first wheel picks the at most comparison.
        tapWheel(event.secondPicker, 2);
        tap(event.confirmButton);

        LinkeageCondition c = trigger(saveWithDeskLamp(activity.getString(R.string.string_humidity)
                + activity.getString(R.string.scene_cmp_at_most) + "32%"), "Air monitor");
        assertEquals(MelekDevIds.getHumidityId(), c.getConditionKey());
        // At most is saved as comparator 4, with the limit as the condition value.
        assertEquals(4, c.getConditionCmp());
        assertEquals(32, c.getConditionValue());
    }

    @Test
    public void aLightSensorTriggerIsSavedWithItsThreshold() {
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Hall light sensor");
        EventLightSensorDialogBinding event = content(LightSensorEventDialog.class);
        assertEquals("Hall light sensor", event.titleText.getText().toString());
        // below 300 lux
        tapWheel(event.hourPicker, 1);
        tapWheel(event.minutePicker, 2);
        assertEquals("300", shown(event.minutePicker));
        tap(event.confirmButton);

        LinkeageCondition c = trigger(saveWithDeskLamp(activity.getString(R.string.string_light_sensor_value)
                + activity.getString(R.string.scene_cmp_less) + "300"), "Hall light sensor");
        // Less than is saved as comparator 2.
        assertEquals(2, c.getConditionCmp());
        assertEquals(300, c.getConditionValue());
    }

    @Test
    public void aFloorHeatingTriggerIsSavedWithItsWaterTemperature() {
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Floor heating");
        DialogEventBackwaterBinding event = content(BackWaterEventDialog.class);
        assertEquals("Floor heating", event.titleView.getText().toString());
        assertEquals(activity.getString(R.string.string_water_temperature), shown(event.pickerSecond));
        // above 32 ℃
        assertEquals("30℃", shown(event.pickerThird));
        // Two steps from 30℃ give 32℃; the default comparison is greater than.
        tapWheel(event.pickerThird, 2);
        tap(event.confirmButton);

        LinkeageCondition c = trigger(saveWithDeskLamp(activity.getString(R.string.string_water_temperature)
                + activity.getString(R.string.scene_cmp_greater) + "32℃"), "Floor heating");
        // Greater than is saved as comparator 1.
        assertEquals(1, c.getConditionCmp());
        assertEquals(32, c.getConditionValue());
    }

    /** A person's press on the panel at this point. */
    private void press(android.view.View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, sent straight to the view so its own touch
        // handling picks the section.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aFiveKeyPanelTriggerIsTheSectionPressed() {
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Hall panel");
        DialogUniionEventSwitchFiveBinding event = content(SwitchFiveEventDialog.class);
        int w = event.switcher.getWidth(), h = event.switcher.getHeight();
        assertTrue(w > 0 && h > 0);
        // the bottom key is not in use: pressing it picks nothing
        press(event.switcher, w / 2f, h - 10f);
        assertFalse(event.button.isEnabled());
        press(event.switcher, w / 2f, 10f);
        // 10 pixels below the top edge selects section 2, the top key, which is also the saved
        // condition key.
        assertEquals(2, event.switcher.getSelectedSection());
        assertTrue(event.button.isEnabled());
        tap(event.button);

        LinkeageCondition c = trigger(saveWithDeskLamp(activity.getString(R.string.string_touch)
                + activity.getString(R.string.string_top_button)), "Hall panel");
        assertEquals(2, c.getConditionKey());
    }

    @Test
    public void aTwoKeyPanelTriggerIsTheKeyTapped() {
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Bedroom panel");
        EventSwitchPadBinding event = content(UnionSwitchEventDialog.class);
        assertEquals("Bedroom panel", event.titleView.getText().toString());
        int w = event.switchPad.getWidth(), h = event.switchPad.getHeight();
        assertTrue(w > 0 && h > 0);
        assertFalse(event.actionButton.isEnabled());
        // the bottom key
        press(event.switchPad, w / 2f, h * 3 / 4f);
        assertTrue(event.actionButton.isEnabled());
        tap(event.actionButton);

        LinkeageCondition c = trigger(saveWithDeskLamp(activity.getString(R.string.string_press_on) + activity.getString(R.string.string_bottom_button)), "Bedroom panel");
        assertEquals(4, c.getConditionKey());
    }

    @Test
    public void theLightSensorsHistoryListsItsReadingsAndGoesBack() {
        FragmentManualSceneSetting1Binding editor = openNewAutoScene();
        // Row 0 of a new auto scene opens the condition dialog, whose time text leads to the light
        // sensor list.
        tap(editor.list.getChildAt(0));
        tap(((DialogAutoSceneConditionBinding) content(AutoSceneConditionDialog.class)).timeText);
        FragmentMonitorConditionBinding sensors = screen(LightSensorConditionFragment.class);
        tapRow(sensors.recyclerView, "Hall light sensor");
        FragmentLightSensorConditionSettingBinding range = screen(LightSensorConditionSettingFragment.class);

        // The toolbar's right icon opens the sensor's history.
        tap(current().getView().findViewById(R.id.iv_tool_right));
        FragmentLightSensorHrBinding history = screen(LightSensorHRFragment.class);
        assertEquals(activity.getString(R.string.string_Illumination_history_record), title());
        // The readings load after the screen shows; 320 lux, 80 lux and 9:00 come from the data
        // file.
        waitFor(() -> withText(history.recyclerView, "320 lux") != null);
        assertNotNull(withText(history.recyclerView, "9:00"));
        assertNotNull(withText(history.recyclerView, "80 lux"));

        androidx.appcompat.widget.Toolbar bar = current().getView().findViewById(R.id.toolbar);
        android.view.View arrow = null;
        // The back arrow is the toolbar's image button; if there are several, the last one is
        // tapped.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) arrow = bar.getChildAt(i);
        }
        tap(arrow);
        screen(LightSensorConditionSettingFragment.class);
        assertTrue(current() instanceof LightSensorConditionSettingFragment);
    }

    @Test
    public void eachTriggersEventPickerOpensAgainAfterTheScreenIsRecreatedWithItOpen() {
        // A linked map keeps the devices in insertion order, so each run visits them in the same
        // order.
        Map<String, Class<? extends DialogFragment>> pickers = new LinkedHashMap<>();
        pickers.put("Door sensor", DeviceEventDialog.class);
        pickers.put("Air monitor", SensorEventDialog.class);
        pickers.put("Hall light sensor", LightSensorEventDialog.class);
        pickers.put("Floor heating", BackWaterEventDialog.class);
        pickers.put("Hall panel", SwitchFiveEventDialog.class);
        pickers.put("Bedroom panel", UnionSwitchEventDialog.class);
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        for (Map.Entry<String, Class<? extends DialogFragment>> device : pickers.entrySet()) {
            pause();
            tapRow(picker.recyclerView, device.getKey());
            dialog(device.getValue());
            controller.recreate();
            activity = controller.get();
            // The picker is read again after each recreate, since the binding from before belongs
            // to the replaced activity.
            picker = screen(AddTriggerDeviceFragment.class);
            pause();
            tapRow(picker.recyclerView, device.getKey());
            // The dialog is dismissed so that the next device's row can be tapped in the picker.
            dialog(device.getValue()).dismiss();
            idle();
        }
    }
}
