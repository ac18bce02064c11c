package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.binding.AddDeviceBinding;
import com.ut.smarthome.v3.binding.DeviceCardBinding2;
import com.ut.smarthome.v3.binding.DividerItemBinding;
import com.ut.smarthome.v3.binding.DualListBinding;
import com.ut.smarthome.v3.binding.FourTextBinding;
import com.ut.smarthome.v3.binding.SceneListBinding;
import com.ut.smarthome.v3.binding.TimeSettingBinding2;
import com.ut.smarthome.v3.ui.smart.device.AutoSceneConditionDialog;
import com.ut.smarthome.v3.ui.smart.device.CreateSceneDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.databinding.DataBindingUtil;

/** The automatic scene editor with each kind of condition, opened from the smart tab's add icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AutoSceneScreenTest extends SmartTabScreens {

    private SceneListBinding openNewAutoScene() {
        openSmartTab();
        DualListBinding list = page(SceneListFragment.class);
        tap(list.imageView10);
        DividerItemBinding create = content(CreateSceneDialog.class);
        tap(create.startFrame);
        SceneListBinding editor = screen(AutoSceneSettingFragment.class);
        assertEquals(activity.getString(R.string.auto_scene), title());
        waitFor(() -> editor.list.getChildCount() > 0);
        return editor;
    }

    /** Taps the editor's condition row and picks a kind of condition. */
    private FourTextBinding conditionKinds(SceneListBinding editor) {
        tap(editor.list.getChildAt(0));
        return content(AutoSceneConditionDialog.class);
    }

    /** Adds the ceiling light to do, names the scene and saves it. */
    private LinkageInfo finishAndSave(SceneListBinding editor, String name) {
        SceneListBinding[] shown = {editor};
        waitFor(() -> shown[0].list.getChildCount() >= 3);
        tap(editor.list.getChildAt(2));
        AddDeviceBinding picker = screen(AddDeviceFragment.class);
        tapRow(picker.recyclerView, "Ceiling light");
        tap(picker.save);
        SceneListBinding back = screen(AutoSceneSettingFragment.class);
        waitFor(() -> back.list.getChildCount() >= 4);
        tap(back.footerInclude.rootLayout);
        enterText(name);
        assertTrue(back.addButton.isEnabled());
        tap(back.addButton);
        waitFor(() -> linkage(name) != null);
        LinkageInfo saved = linkage(name);
        assertNotNull(saved);
        return saved;
    }

    @Test
    public void aTimeConditionWithRepeatDaysIsSavedAndShown() {
        SceneListBinding editor = openNewAutoScene();
        tap(conditionKinds(editor).statusText);

        TimeSettingBinding2 time = screen(TimeSettingFragment.class);
        assertEquals(activity.getString(R.string.string_time_setting), title());
        assertFalse(time.confirmButton.isEnabled());
        assertEquals(activity.getString(R.string.string_monday), time.includedBinding.mondayCheck.getText().toString());
        tap(time.includedBinding.mondayCheck);
        tap(time.includedBinding.wednesdayCheck);
        assertTrue(time.includedBinding.mondayCheck.isChecked());
        assertTrue(time.includedBinding.wednesdayCheck.isChecked());
        assertFalse(time.includedBinding.tuesdayCheck.isChecked());
        String at = time.minutePicker.getData().get(time.minutePicker.getCurrentItemPosition()) + ":"
                + time.secondPicker.getData().get(time.secondPicker.getCurrentItemPosition());
        tap(time.confirmButton);

        SceneListBinding back = screen(AutoSceneSettingFragment.class);
        waitFor(() -> back.list.getChildCount() >= 3);
        DeviceCardBinding2 condition = DataBindingUtil.getBinding(back.list.getChildAt(1));
        String days = ScheduleTextUtils.getWeekdaysText(activity, 2 | 8);
        assertEquals(days + " " + at, condition.textThree.getText().toString());

        LinkageInfo saved = finishAndSave(back, "Wake up");
        assertEquals(2, saved.getLinkageType());
        assertEquals(1, saved.getConditionList().size());
        LinkeageCondition c = saved.getConditionList().get(0);
        assertEquals(1, c.getConditionType());
        assertEquals(2 | 8, c.getRepeatMode());
        assertEquals("Ceiling light", saved.getActionList().get(0).getDevice().getDeviceName());
    }
}
