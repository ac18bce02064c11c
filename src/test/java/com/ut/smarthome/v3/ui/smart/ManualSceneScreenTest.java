package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.LinkageAction;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.binding.AddDeviceBinding;
import com.ut.smarthome.v3.binding.DeviceButtonBinding;
import com.ut.smarthome.v3.binding.DeviceSwitchBinding2;
import com.ut.smarthome.v3.binding.DividerItemBinding;
import com.ut.smarthome.v3.binding.DualListBinding;
import com.ut.smarthome.v3.binding.SceneListBinding;
import com.ut.smarthome.v3.ui.smart.device.CreateSceneDialog;
import com.ut.smarthome.v3.ui.smart.device.IllustrationPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The manual scene editor, opened from the smart tab's add icon or a scene's tile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ManualSceneScreenTest extends SmartTabScreens {

    private SceneListBinding openNewManualScene() {
        openSmartTab();
        DualListBinding list = page(SceneListFragment.class);
        tap(list.imageView10);
        DividerItemBinding create = content(CreateSceneDialog.class);
        tap(create.endFrame);
        return screen(ManualSceneSettingFragment.class);
    }

    /** Taps the editor's "do the following" row and picks these devices. */
    private SceneListBinding addDevices(SceneListBinding editor, String... names) {
        waitFor(() -> editor.list.getChildCount() > 0);
        tap(editor.list.getChildAt(0));
        AddDeviceBinding picker = screen(AddDeviceFragment.class);
        assertEquals(activity.getString(R.string.add_device), title());
        for (String name : names) {
            tapRow(picker.recyclerView, name);
        }
        tap(picker.save);
        return screen(ManualSceneSettingFragment.class);
    }

    /** The stand-in's actions of a scene: the status each device is set to, by device name. */
    private Map<String, Long> actions(LinkageInfo scene) {
        Map<String, Long> actions = new HashMap<>();
        for (LinkageAction action : scene.getActionList()) {
            actions.put(action.getDevice().getDeviceName(), action.getActionValue());
        }
        return actions;
    }

    @Test
    public void aNewManualSceneIsSavedWithItsNameIllustrationAndTwoDevicesStates() {
        SceneListBinding editor = openNewManualScene();
        assertEquals(activity.getString(R.string.string_mannul_scene), title());
        editor = addDevices(editor, "Ceiling light", "Desk lamp");
        SceneListBinding shown = editor;
        waitFor(() -> shown.list.getChildCount() == 4);
        // no name yet: nothing to save
        assertFalse(editor.addButton.isEnabled());

        // the desk lamp is off: switched on for the scene
        DeviceSwitchBinding2 lamp = row(editor.list, "Desk lamp");
        assertFalse(lamp.toggleSwitch.isChecked());
        tap(lamp.toggleSwitch);
        assertTrue(lamp.toggleSwitch.isChecked());

        tap(editor.footerInclude.rootLayout);
        enterText("Reading");
        assertEquals("Reading", editor.footerInclude.subtitleText.getText().toString());

        tap(editor.headerInclude.moreButton);
        DeviceButtonBinding cards = content(IllustrationPickerDialog.class);
        waitFor(() -> cards.listView.getChildCount() == 2);
        assertEquals(2, cards.listView.getChildCount());
        tap(cards.listView.getChildAt(1));
        tap(cards.actionButton);

        assertTrue(editor.addButton.isEnabled());
        tap(editor.addButton);
        waitFor(() -> linkage("Reading") != null);
        LinkageInfo saved = linkage("Reading");
        assertNotNull(saved);
        assertEquals(1, saved.getLinkageType());
        assertEquals("cards/night-manual.png", saved.getLinkageImageUrl());
        Map<String, Long> actions = actions(saved);
        assertEquals(2, actions.size());
        assertEquals(Long.valueOf(1), actions.get("Ceiling light"));
        assertEquals(Long.valueOf(1), actions.get("Desk lamp"));
    }
}
