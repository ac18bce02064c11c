/*
 * Exercises the manual scene editor end to end. A scene is either created from the smart tab's add
 * icon plus the device picker, or added through addLinkage and opened from its tile in the manual
 * list. Tests switch, remove or rename devices and the scene, save with addButton, and read the
 * stored scene back by name through linkage. actions flattens the stored scene to a
 * device-name-to-value map. One test feeds raw touch events to a device row, and another rebuilds
 * the activity in the middle of an edit.
 */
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
import com.ut.smarthome.v3.binding.DialogSelectIllustrationBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBinding;
import com.ut.smarthome.v3.binding.DialogCreateSceneBinding;
import com.ut.smarthome.v3.binding.FragmentSceneBinding;
import com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding;
import com.ut.smarthome.v3.ui.smart.device.CreateSceneDialog;
import com.ut.smarthome.v3.ui.smart.device.IllustrationPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.binding.ScenesItemBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The manual scene editor, opened from the smart tab's add icon or a scene's tile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ManualSceneScreenTest extends SmartTabScreens {

    /**
     * The add icon opens the create dialog, and its endFrame choice leads to the manual scene
     * editor, which screen waits for and returns.
     */
    private FragmentManualSceneSetting1Binding openNewManualScene() {
        openSmartTab();
        FragmentSceneBinding list = page(SceneListFragment.class);
        tap(list.imageView10);
        DialogCreateSceneBinding create = content(CreateSceneDialog.class);
        tap(create.endFrame);
        return screen(ManualSceneSettingFragment.class);
    }

    /** Taps the editor's "do the following" row and picks these devices. */
    private FragmentManualSceneSetting1Binding addDevices(FragmentManualSceneSetting1Binding editor, String... names) {
        // The list's first row is the entry for adding devices, so at least one row must be laid
        // out before it is tapped.
        waitFor(() -> editor.list.getChildCount() > 0);
        tap(editor.list.getChildAt(0));
        AddDeviceBinding picker = screen(AddDeviceFragment.class);
        assertEquals(activity.getString(R.string.add_device), title());
        // Each named row is tapped once in the picker. save returns to the editor, whose new
        // binding is returned and must replace the caller's.
        for (String name : names) {
            tapRow(picker.recyclerView, name);
        }
        tap(picker.save);
        return screen(ManualSceneSettingFragment.class);
    }

    /** The stand-in's actions of a scene: the status each device is set to, by device name. */
    private Map<String, Long> actions(LinkageInfo scene) {
        // When a scene sets the same device twice, only the last value is kept here, so size
        // checks count distinct device names.
        Map<String, Long> actions = new HashMap<>();
        for (LinkageAction action : scene.getActionList()) {
            actions.put(action.getDevice().getDeviceName(), action.getActionValue());
        }
        return actions;
    }

    /** The manual scene Evening (both lamps on), opened from its tile in the smart tab. */
    private FragmentManualSceneSetting1Binding openEvening() {
        // Built directly as an in-use manual scene (type 1) with both lamps set to 1, so the
        // editor opens with both switches on.
        LinkageCreateObject scene = new LinkageCreateObject();
        scene.linkageType = 1;
        scene.isUse = 1;
        scene.linkageName = "Evening";
        scene.actionList = Arrays.asList(new LinkageCreateObject.Action(0, 0, 1, device("Ceiling light").getDeviceId(), null),
                new LinkageCreateObject.Action(0, 0, 1, device("Desk lamp").getDeviceId(), null));
        addLinkage(scene);
        openSmartTab();
        FragmentSceneBinding list = page(SceneListFragment.class);
        tap(list.scanLayout);
        // The title's popup switches the list to manual scenes. Only the tile's arrow opens the
        // editor; tapping the tile itself runs the scene, as SceneListScreenTest shows.
        tapRow(popup().getContentView(), activity.getString(R.string.string_mannul_scene));
        waitFor(() -> list.mRyLeft.isShown() && list.mRyLeft.getChildCount() > 0);
        ScenesItemBinding tile = DataBindingUtil.getBinding(list.mRyLeft.getChildAt(0));
        tap(tile.arrowView);
        FragmentManualSceneSetting1Binding editor = screen(ManualSceneSettingFragment.class);
        // With two devices the editor shows four rows. It is returned only once they are there, so
        // callers can look rows up by name.
        waitFor(() -> editor.list.getChildCount() == 4);
        return editor;
    }

    @Test
    public void anEditedManualSceneIsSavedRenamedWithALampOffAndOneDeviceRemoved() {
        FragmentManualSceneSetting1Binding editor = openEvening();
        assertEquals("Evening", editor.footerInclude.subtitleText.getText().toString());

        // The ceiling light starts on because the scene set it to 1. One tap switches it off,
        // which is then saved as action value 0.
        ItemDeviceUniionListBinding light = row(editor.list, "Ceiling light");
        assertTrue(light.toggleSwitch.isChecked());
        tap(light.toggleSwitch);
        assertFalse(light.toggleSwitch.isChecked());

        ItemDeviceUniionListBinding lamp = row(editor.list, "Desk lamp");
        // Swiping the row left reveals iconOne, the delete action. The list drops from four rows
        // to three once the lamp is gone.
        swipeLeft(lamp.scaleView);
        tap(lamp.iconOne);
        waitFor(() -> editor.list.getChildCount() == 3);
        assertNull(withText(editor.list, "Desk lamp"));

        // The footer row opens the name input, and enterText types the new name into it.
        tap(editor.footerInclude.rootLayout);
        enterText("Night");
        tap(editor.addButton);
        // The save renames the scene rather than copying it: Night appears, Evening no longer
        // exists, and only the switched-off ceiling light remains among the actions.
        waitFor(() -> linkage("Night") != null);
        LinkageInfo saved = linkage("Night");
        assertNotNull(saved);
        assertNull(linkage("Evening"));
        Map<String, Long> actions = actions(saved);
        assertEquals(1, actions.size());
        assertEquals(Long.valueOf(0), actions.get("Ceiling light"));
    }

    @Test
    public void aShortSlowDragOnADeviceRowLeavesItClosed() {
        FragmentManualSceneSetting1Binding editor = openEvening();
        ItemDeviceUniionListBinding lamp = row(editor.list, "Desk lamp");
        android.view.View row = lamp.scaleView;
        // five moves of 6dp, 30dp in all: less than half of the 72dp delete action
        float step = 6 * row.getResources().getDisplayMetrics().density, x = row.getWidth() - 10f, y = row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // The moves are 16 ms apart with an idle after each, so the row handles them as a slow
            // drag. The up event comes at 96 ms at the last point.
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 16, android.view.MotionEvent.ACTION_MOVE, x - i * step, y, 0));
            idle();
        }
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 96, android.view.MotionEvent.ACTION_UP, x - 5 * step, y, 0));
        // The repeated idles let the row settle after the release before the test checks that it
        // is collapsed.
        for (int i = 0; i < 5; i++) {
            idle();
        }
        assertTrue(lamp.scaleView.isCollapsed());
    }

    @Test
    public void aRenamedSceneWithALampOffKeepsItsEditsWhenTheScreenIsRecreated() {
        FragmentManualSceneSetting1Binding editor = openEvening();
        // Switches the ceiling light off and renames the scene to Night without saving, then
        // rebuilds the activity.
        tap(((ItemDeviceUniionListBinding) row(editor.list, "Ceiling light")).toggleSwitch);
        tap(editor.footerInclude.rootLayout);
        enterText("Night");
        controller.recreate();
        // recreate replaces the activity, so the field is pointed at the new one before screens
        // are looked up again.
        activity = controller.get();
        FragmentManualSceneSetting1Binding again = screen(ManualSceneSettingFragment.class);
        waitFor(() -> again.list.getChildCount() == 4);
        // Both the unsaved name and the switched-off light must survive the rebuild.
        assertEquals("Night", again.footerInclude.subtitleText.getText().toString());
        assertFalse(((ItemDeviceUniionListBinding) row(again.list, "Ceiling light")).toggleSwitch.isChecked());
    }

    @Test
    public void theTitleBarsDeleteRemovesTheScene() {
        openEvening();
        // An existing scene's title bar shows the delete text on the right, and confirm accepts
        // the dialog that follows the tap.
        assertEquals(activity.getString(R.string.string_action_scenes_delete), rightText().getText().toString());
        tap(rightText());
        confirm();
        // After deletion the app returns to the main screen, and the scene is gone from the stored
        // list.
        waitFor(() -> current() instanceof com.ut.smarthome.v3.ui.MainFragment);
        assertNull(linkage("Evening"));
        assertTrue(current() instanceof com.ut.smarthome.v3.ui.MainFragment);
    }

    @Test
    public void aNewManualSceneIsSavedWithItsNameIllustrationAndTwoDevicesStates() {
        FragmentManualSceneSetting1Binding editor = openNewManualScene();
        assertEquals(activity.getString(R.string.string_mannul_scene), title());
        editor = addDevices(editor, "Ceiling light", "Desk lamp");
        // The lambda below needs an effectively final copy, because addDevices reassigns editor.
        FragmentManualSceneSetting1Binding shown = editor;
        waitFor(() -> shown.list.getChildCount() == 4);
        // no name yet: nothing to save
        assertFalse(editor.addButton.isEnabled());

        // the desk lamp is off: switched on for the scene
        ItemDeviceUniionListBinding lamp = row(editor.list, "Desk lamp");
        // The desk lamp is off in the fixture, so its switch starts unchecked. The ceiling light
        // is left as shown and is saved as 1.
        assertFalse(lamp.toggleSwitch.isChecked());
        tap(lamp.toggleSwitch);
        assertTrue(lamp.toggleSwitch.isChecked());

        tap(editor.footerInclude.rootLayout);
        enterText("Reading");
        assertEquals("Reading", editor.footerInclude.subtitleText.getText().toString());

        // moreButton in the header opens the illustration picker. The second of its two cards is
        // the one saved as cards/night-manual.png.
        tap(editor.headerInclude.moreButton);
        DialogSelectIllustrationBinding cards = content(IllustrationPickerDialog.class);
        waitFor(() -> cards.listView.getChildCount() == 2);
        assertEquals(2, cards.listView.getChildCount());
        tap(cards.listView.getChildAt(1));
        tap(cards.actionButton);

        // With a name and devices in place the save button is enabled. The saved scene is manual
        // (type 1) with both devices set to 1.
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
