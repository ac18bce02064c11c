/*
 * Builds automatic scenes through the editor on the smart tab, one test per kind of condition, and
 * checks the scene the cloud stores under the chosen name. Screen and cloud helpers come from
 * SmartTabScreens. A new scene is opened, a condition kind is picked from the dialog, its own
 * screens are filled in, and finishAndSave adds the ceiling light as the action, names the scene
 * and saves it. Reopening tests first create a scene in the cloud with openScene, open it from the
 * scene list and then edit or delete it. They check that reopened values are shown, kept, or
 * dropped when left with back.
 */
package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.AddDeviceBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionTimeListBinding;
import com.ut.smarthome.v3.binding.FragmentSceneBinding;
import com.ut.smarthome.v3.binding.DialogAutoSceneConditionBinding;
import com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding;
import com.ut.smarthome.v3.binding.FragmentTimeSettingBindingBase;
import com.ut.smarthome.v3.ui.smart.device.AutoSceneConditionDialog;

import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.base.model.devids.SensorDevIds;
import com.ut.smarthome.v3.binding.FragmentLockConditionBinding;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionSettingBinding;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionBinding;
import com.ut.smarthome.v3.binding.FragmentLightSensorConditionSettingBinding;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBinding;
import com.ut.smarthome.v3.binding.SceneSwitchBinding;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.databinding.DataBindingUtil;

/** The automatic scene editor with each kind of condition, opened from the smart tab's add icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AutoSceneScreenTest extends SmartTabScreens {


    /** Taps the editor's condition row and picks a kind of condition. */
    private DialogAutoSceneConditionBinding conditionKinds(FragmentManualSceneSetting1Binding editor) {
        // The editor's first row opens the condition kind dialog; the tests choose a kind by
        // tapping one of the dialog's text views.
        tap(editor.list.getChildAt(0));
        return content(AutoSceneConditionDialog.class);
    }

    /** Adds the ceiling light to do, names the scene and saves it. */
    private LinkageInfo finishAndSave(FragmentManualSceneSetting1Binding editor, String name) {
        FragmentManualSceneSetting1Binding[] shown = {editor};
        // The editor is passed in a one-element array and waited on until it shows at least three
        // rows: the condition row, the added condition and the action row.
        waitFor(() -> shown[0].list.getChildCount() >= 3);
        // Row 2 is the action row, reached only after the condition sits in row 1.
        tap(editor.list.getChildAt(2));
        AddDeviceBinding picker = screen(AddDeviceFragment.class);
        tapRow(picker.recyclerView, "Ceiling light");
        tap(picker.save);
        FragmentManualSceneSetting1Binding back = screen(AutoSceneSettingFragment.class);
        // Four rows means the chosen light has joined the list, so the footer and save button
        // below act on a complete scene.
        waitFor(() -> back.list.getChildCount() >= 4);
        tap(back.footerInclude.rootLayout);
        enterText(name);
        // The save button must be enabled once a name is entered, and the saved scene is then
        // looked up in the cloud by that name.
        assertTrue(back.addButton.isEnabled());
        tap(back.addButton);
        waitFor(() -> linkage(name) != null);
        LinkageInfo saved = linkage(name);
        assertNotNull(saved);
        return saved;
    }

    @Test
    public void aTimeConditionWithRepeatDaysIsSavedAndShown() {
        FragmentManualSceneSetting1Binding editor = openNewAutoScene();
        assertEquals(activity.getString(R.string.auto_scene), title());
        tap(conditionKinds(editor).statusText);

        FragmentTimeSettingBindingBase time = screen(TimeSettingFragment.class);
        assertEquals(activity.getString(R.string.string_time_setting), title());
        // Confirm stays disabled until days are chosen, so it is checked before any day is ticked.
        assertFalse(time.confirmButton.isEnabled());
        assertEquals(activity.getString(R.string.string_monday), time.includedBinding.mondayCheck.getText().toString());
        tap(time.includedBinding.mondayCheck);
        tap(time.includedBinding.wednesdayCheck);
        assertTrue(time.includedBinding.mondayCheck.isChecked());
        assertTrue(time.includedBinding.wednesdayCheck.isChecked());
        assertFalse(time.includedBinding.tuesdayCheck.isChecked());
        // The time string joins the two wheels' current items with a colon, exactly as the
        // condition row shows it.
        String at = time.minutePicker.getData().get(time.minutePicker.getCurrentItemPosition()) + ":"
                + time.secondPicker.getData().get(time.secondPicker.getCurrentItemPosition());
        tap(time.confirmButton);

        FragmentManualSceneSetting1Binding back = screen(AutoSceneSettingFragment.class);
        waitFor(() -> back.list.getChildCount() >= 3);
        // Row 1 holds the time condition just added, bound as a time row.
        ItemDeviceUniionTimeListBinding condition = DataBindingUtil.getBinding(back.list.getChildAt(1));
        assertEquals("Weekly: Monday.Wednesday " + at, condition.textThree.getText().toString());

        LinkageInfo saved = finishAndSave(back, "Wake up");
        assertEquals(2, saved.getLinkageType());
        assertEquals(1, saved.getConditionList().size());
        LinkeageCondition c = saved.getConditionList().get(0);
        assertEquals(1, c.getConditionType());
        // The two ticked days are stored together as a bit OR, 2 | 8 = 10, in a single repeat
        // mode.
        assertEquals(2 | 8, c.getRepeatMode());
        assertEquals("Ceiling light", saved.getActionList().get(0).getDevice().getDeviceName());
    }

    @Test
    public void aLockConditionIsSaved() {
        FragmentManualSceneSetting1Binding editor = openNewAutoScene();
        tap(conditionKinds(editor).typeText);
        FragmentLockConditionBinding locks = screen(LockConditionFragment.class);
        assertEquals(activity.getString(R.string.lock), title());
        // Confirm starts disabled and becomes usable once a lock row is chosen.
        assertFalse(locks.confirmButton.isEnabled());
        tapRow(locks.recyclerView, "Front door lock");
        tap(locks.confirmButton);
        FragmentManualSceneSetting1Binding back = screen(AutoSceneSettingFragment.class);
        waitFor(() -> withText(back.list, "Front door lock") != null);

        LinkageInfo saved = finishAndSave(back, "Coming home");
        assertEquals(5, saved.getLinkageType());
        assertEquals("Front door lock", saved.getConditionList().get(0).getDevice().getDeviceName());
    }

    @Test
    public void anEnvironmentMonitorConditionIsSavedOnceItsMinimumIsBelowItsMaximum() {
        FragmentManualSceneSetting1Binding editor = openNewAutoScene();
        tap(conditionKinds(editor).nameText);
        FragmentMonitorConditionBinding monitors = screen(MonitorConditionFragment.class);
        assertEquals(activity.getString(R.string.environment_monitor), title());
        tapRow(monitors.recyclerView, "Air monitor");

        FragmentMonitorConditionSettingBinding range = screen(MonitorConditionSettingFragment.class);
        // the lowest temperature above the highest (30): refused
        tapWheel(range.monthPicker, 4);
        tapWheel(range.monthPicker, 1);
        assertEquals("35", range.monthPicker.getData().get(range.monthPicker.getCurrentItemPosition()));
        assertEquals("30", range.dayPicker.getData().get(range.dayPicker.getCurrentItemPosition()));
        tap(range.saveButton);
        assertEquals(activity.getString(R.string.string_temp_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof MonitorConditionSettingFragment);
        // Three items back from 35 gives the 20 asserted at the end (five per item, as the
        // asserted 35 and 20 imply), now below 30, so this save goes through.
        tapWheel(range.monthPicker, -3);
        tap(range.saveButton);

        FragmentMonitorConditionBinding back = screen(MonitorConditionFragment.class);
        // The monitor list's button enables only once a range has been saved, so the test waits
        // for it.
        waitFor(() -> back.button.isEnabled());
        tap(back.button);
        FragmentManualSceneSetting1Binding scene = screen(AutoSceneSettingFragment.class);
        waitFor(() -> withText(scene.list, "Air monitor") != null);

        LinkageInfo saved = finishAndSave(scene, "Fresh air");
        assertEquals(5, saved.getLinkageType());
        Map<Integer, Integer> minimums = new HashMap<>();
        for (LinkeageCondition c : saved.getConditionList()) {
            assertEquals("Air monitor", c.getDevice().getDeviceName());
            for (ProductDev p : c.getProductDevList()) {
                // Only comparisons of kind 3 are collected, keyed by product dev id, and the
                // temperature's must be 20.
                if (p.getConditionCmp() == 3) minimums.put(p.getProductDevId(), p.getProductDevStatus());
            }
        }
        assertEquals(Integer.valueOf(20), minimums.get(MelekDevIds.getTemperatureId()));
    }

    @Test
    public void aLightSensorConditionIsSavedWithItsRange() {
        FragmentManualSceneSetting1Binding editor = openNewAutoScene();
        tap(conditionKinds(editor).timeText);
        FragmentMonitorConditionBinding sensors = screen(LightSensorConditionFragment.class);
        assertEquals(activity.getString(R.string.string_light_sensor), title());
        tapRow(sensors.recyclerView, "Hall light sensor");

        FragmentLightSensorConditionSettingBinding range = screen(LightSensorConditionSettingFragment.class);
        // Moving the first wheel by two items sets the range that the cloud later holds as 0 and
        // 300.
        tapWheel(range.wheel1, 2);
        tap(range.confirmButton);
        FragmentMonitorConditionBinding back = screen(LightSensorConditionFragment.class);
        waitFor(() -> back.button.isEnabled());
        tap(back.button);
        FragmentManualSceneSetting1Binding scene = screen(AutoSceneSettingFragment.class);
        waitFor(() -> withText(scene.list, "Hall light sensor") != null);

        LinkageInfo saved = finishAndSave(scene, "Dusk");
        assertEquals(5, saved.getLinkageType());
        Map<Integer, Integer> range2 = range(saved);
        // The stored range is read by comparison: the lower bound under the greater-or-equal id
        // and the upper bound under the less-or-equal id.
        assertEquals(Integer.valueOf(0), range2.get(SensorDevIds.getMoreOrEqualCmp()));
        assertEquals(Integer.valueOf(300), range2.get(SensorDevIds.getLessOrEqualCmp()));
    }

    /** A saved scene's comparisons, each condition's productDevList read: the value by comparison. */
    private static Map<Integer, Integer> range(LinkageInfo saved) {
        Map<Integer, Integer> range = new HashMap<>();
        for (LinkeageCondition c : saved.getConditionList()) {
            // Every condition's entries go into one map, so a later entry with the same comparison
            // replaces an earlier one.
            for (ProductDev p : c.getProductDevList()) range.put(p.getConditionCmp(), p.getProductDevStatus());
        }
        return range;
    }

    /** The range screen of the saved scene Dusk's light-sensor condition, 0 to 300. */
    private FragmentLightSensorConditionSettingBinding openDusksLightSensorRange() {
        long sensor = device("Hall light sensor").getDeviceId();
        // The scene is created in the cloud with two conditions on the same sensor, one for each
        // end of the range, 0 and 300.
        FragmentManualSceneSetting1Binding editor = openScene("Dusk", 5, new LinkageCreateObject.Condition(0, 0, 0, 0, sensor, 0, 0, SensorDevIds.getMoreOrEqualCmp()),
                new LinkageCreateObject.Condition(0, 0, 0, 0, sensor, 0, 300, SensorDevIds.getLessOrEqualCmp()));
        // The condition row is touched on its scale view rather than tapped, which reopens the
        // condition kind dialog for this row.
        touch(((ItemDeviceUniionListBinding) row(editor.list, "Hall light sensor")).scaleView);
        tap(((DialogAutoSceneConditionBinding) content(AutoSceneConditionDialog.class)).timeText);
        tapRow(((FragmentMonitorConditionBinding) screen(LightSensorConditionFragment.class)).recyclerView, "Hall light sensor");
        return screen(LightSensorConditionSettingFragment.class);
    }

    @Test
    public void aReopenedLightSensorSceneShowsItsRangeAndKeepsItWhenSaved() {
        FragmentLightSensorConditionSettingBinding range = openDusksLightSensorRange();
        // The lower bound shows on the second wheel and the upper bound on the first, the reverse
        // of their order in the scene.
        assertEquals("0", range.wheel2.getData().get(range.wheel2.getCurrentItemPosition()));
        assertEquals("300", range.wheel1.getData().get(range.wheel1.getCurrentItemPosition()));
        tap(range.confirmButton);
        tap(((FragmentMonitorConditionBinding) screen(LightSensorConditionFragment.class)).button);
        FragmentManualSceneSetting1Binding back = screen(AutoSceneSettingFragment.class);
        // The count is taken before saving so the wait needs the save's own toast; Map.of then
        // requires exactly the two original comparisons.
        int toasts = ShadowToast.shownToastCount();
        tap(back.addButton);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(Map.of(SensorDevIds.getMoreOrEqualCmp(), 0, SensorDevIds.getLessOrEqualCmp(), 300), range(linkage("Dusk")));
    }

    @Test
    public void aLightSensorRangeLeftWithBackIsNotKept() {
        tapWheel(openDusksLightSensorRange().wheel1, 2);
        // The wheel is moved but the screen is left with back, without confirming.
        activity.getOnBackPressedDispatcher().onBackPressed();
        tapRow(((FragmentMonitorConditionBinding) screen(LightSensorConditionFragment.class)).recyclerView, "Hall light sensor");
        FragmentLightSensorConditionSettingBinding range = screen(LightSensorConditionSettingFragment.class);
        // Reopening still shows 300, so the unconfirmed move was dropped.
        assertEquals("300", range.wheel1.getData().get(range.wheel1.getCurrentItemPosition()));
    }

    /** The automatic scene Morning (07:30 on Mondays, the ceiling light on), opened from its row in the smart tab. */
    private FragmentManualSceneSetting1Binding openMorning() {
        Calendar at = Calendar.getInstance();
        // Only the time of day, 07:30, is the point here, and the condition built from it carries
        // repeat mode 2, which the edit test later reads back unchanged.
        at.set(2026, Calendar.JANUARY, 5, 7, 30, 0);
        return openScene("Morning", 2, new LinkageCreateObject.Condition(1, 0, at.getTimeInMillis(), 2, 0, -1, -1, 0));
    }

    /** An automatic scene of these conditions that turns the ceiling light on, opened from its row in the smart tab. */
    private FragmentManualSceneSetting1Binding openScene(String name, int type, LinkageCreateObject.Condition... conditions) {
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.linkageType = type;
        // The scene is created enabled, and its only action turns the ceiling light on with a
        // value of 1.
        scene.isUse = 1;
        scene.linkageName = name;
        scene.conditionList = java.util.Arrays.asList(conditions);
        scene.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 1, device("Ceiling light").getDeviceId(), null));
        addLinkage(scene);
        openSmartTab();
        FragmentSceneBinding list = page(SceneListFragment.class);
        // The new scene is expected as the list's first row, so no other scene may sit ahead of it
        // in the data.
        waitFor(() -> list.mRyRight.getChildCount() > 0);
        SceneSwitchBinding row = DataBindingUtil.getBinding(list.mRyRight.getChildAt(0));
        tap(row.container);
        FragmentManualSceneSetting1Binding editor = screen(AutoSceneSettingFragment.class);
        // Four rows are the condition row, one condition, the action row and the light, which
        // every caller's condition setup must produce.
        waitFor(() -> editor.list.getChildCount() == 4);
        return editor;
    }

    @Test
    public void anEditedAutomaticSceneIsSavedWithItsNewNameAndLampState() {
        FragmentManualSceneSetting1Binding editor = openMorning();
        assertEquals("Morning", editor.footerInclude.subtitleText.getText().toString());
        ItemDeviceUniionListBinding light = row(editor.list, "Ceiling light");
        // Toggling the light's switch turns its action from 1 to 0, the value asserted once the
        // scene is saved.
        tap(light.toggleSwitch);
        tap(editor.footerInclude.rootLayout);
        enterText("Late morning");
        tap(editor.addButton);
        waitFor(() -> linkage("Late morning") != null);
        LinkageInfo saved = linkage("Late morning");
        assertNotNull(saved);
        assertEquals(0, saved.getActionList().get(0).getActionValue());
        // Renaming and toggling must leave the time condition as created, with repeat mode 2.
        assertEquals(2, saved.getConditionList().get(0).getRepeatMode());
    }

    @Test
    public void theTitleBarsDeleteRemovesTheAutomaticScene() {
        openMorning();
        // The title bar's right text deletes the scene once the dialog is confirmed, and the app
        // then returns to the main fragment.
        tap(rightText());
        confirm();
        waitFor(() -> current() instanceof com.ut.smarthome.v3.ui.MainFragment);
        // The cloud no longer lists a scene named Morning.
        assertTrue(linkage("Morning") == null);
    }
}
