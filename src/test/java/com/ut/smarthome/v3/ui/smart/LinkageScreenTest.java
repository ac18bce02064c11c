/*
 * Robolectric tests that drive the smart tab's linkage list and linkage editor through taps,
 * touches and slider drags, then check the views and the linkage the API returns after saving. The
 * helpers build on one another: addDoorLinkage stores a linkage through the API, openDoorLinkage
 * opens it from the list, pickDoorSensorTrigger gives a new editor a trigger, and resultSheet or
 * curtainResultSheet opens a curtain's result sheet from its editor row. The editor's rows are
 * counted throughout as three headers (trigger, conditions, results) plus one row per trigger,
 * condition and result, so an editor with only a trigger shows 4. Tests that call
 * controller.recreate must read activity again from the controller, because the earlier activity
 * no longer shows the screens.
 */
package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.Screens;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.binding.CurtainLrPinchBaseBinding;
import com.ut.smarthome.v3.binding.DialogBaseDeviceBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainDoubleResultBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainFourResultBinding;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FourCurtainResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.SingleCurtainResult;
import com.ut.smarthome.v3.binding.DialogEventBindingBase;
import com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding;
import com.ut.smarthome.v3.binding.DialogCondition2Binding;
import com.ut.smarthome.v3.binding.FragmentAddTriggerDeviceBinding;
import com.ut.smarthome.v3.binding.UniionFragmentBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionTriggerListBinding;
import com.ut.smarthome.v3.ui.smart.dialog.event.DeviceEventDialog;
import com.ut.smarthome.v3.ui.smart.dialog.event.GateLockEventDialog;
import com.ut.smarthome.v3.binding.DialogGateLockEventBinding;
import com.ut.smarthome.v3.ui.smart.dialog.event.SwitchFiveEventDialog;
import com.ut.smarthome.v3.binding.DialogUniionEventSwitchFiveBinding;

import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.LinkageAction;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.AddDeviceBinding;
import com.ut.smarthome.v3.binding.AddSceneBinding;
import com.ut.smarthome.v3.binding.DialogUnionControlResultBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBinding;
import com.ut.smarthome.v3.binding.RuleItemBinding;
import com.ut.smarthome.v3.binding.DialogUnionControlConditionBinding;
import com.ut.smarthome.v3.binding.FragmentTimeSettingBindingBase;
import com.ut.smarthome.v3.ui.smart.device.UnionControlConditionDialog;
import com.ut.smarthome.v3.ui.smart.l5.arming.EventListConditionDialog;
import com.ut.smarthome.v3.ui.smart.device.UnionControlResultDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The smart tab's linkages: the list and the linkage editor with its trigger, conditions and results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LinkageScreenTest extends SmartTabScreens {

    /** Taps the editor's trigger row and picks the door sensor opening. */
    private FragmentUnionControlSettingBinding pickDoorSensorTrigger(FragmentUnionControlSettingBinding editor) {
        // Row 0 is the trigger header, which opens the trigger device picker.
        tap(editor.itemList.getChildAt(0));
        FragmentAddTriggerDeviceBinding picker = screen(AddTriggerDeviceFragment.class);
        assertEquals(activity.getString(R.string.add_device), title());
        tapRow(picker.recyclerView, "Door sensor");
        DialogEventBindingBase events = content(DeviceEventDialog.class);
        assertEquals("Door sensor", events.titleView.getText().toString());
        // The event list fills in after the dialog shows, so the first event can only be tapped
        // once a row exists.
        waitFor(() -> events.listView.getChildCount() > 0);
        tap(events.listView.getChildAt(0));
        tap(events.actionButton);
        FragmentUnionControlSettingBinding back = screen(UnionControlSettingFragment.class);
        // 4 rows: the trigger, conditions and results headers and the picked trigger.
        waitFor(() -> back.itemList.getChildCount() == 4);
        return back;
    }

    /** A linkage: the door sensor opening switches the desk lamp on. */
    private void addDoorLinkage() {
        addDoorLinkage("Door light");
    }

    private void addDoorLinkage(String name) {
        LinkageCreateObject linkage = new LinkageCreateObject();
        // 3 is the type that a linkage saved from the editor carries, as
        // aNewLinkageIsSavedWithItsTriggerConditionsAndResults asserts, unlike the manual scene
        // stored there with type 1.
        linkage.linkageType = 3;
        linkage.isUse = 1;
        linkage.linkageName = name;
        linkage.conditionList = Collections.singletonList(new LinkageCreateObject.Condition(0, 0, 0, 0, device("Door sensor").getDeviceId(), 0, 1, 0));
        linkage.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 1, device("Desk lamp").getDeviceId(), null));
        addLinkage(linkage);
    }

    /** The linkage list's row of the door linkage, and its editor opened by tapping it. */
    private FragmentUnionControlSettingBinding openDoorLinkage() {
        addDoorLinkage();
        UniionFragmentBinding list = openLinkageTab();
        // Only the one seeded linkage exists, so the list has exactly one row.
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        RuleItemBinding row = DataBindingUtil.getBinding(list.recyclerView.getChildAt(0));
        tap(row.container);
        FragmentUnionControlSettingBinding editor = screen(UnionControlSettingFragment.class);
        // 5 rows: the three headers, the door sensor trigger and the desk lamp result.
        waitFor(() -> editor.itemList.getChildCount() == 5);
        return editor;
    }

    private LinkageInfo doorLinkage() {
        List<LinkageInfo> linkages = await(ApiManager.getInstance().getLinkageList(home.getOrgId(), 1, 20)).data.getData();
        // Only the first linkage of the first page (up to 20) is read, and its full detail is
        // fetched by id; with no linkage at all the result is null, which the delete test relies
        // on.
        return linkages.isEmpty() ? null : await(ApiManager.getInstance().getLinkageDetail(home.getOrgId(), linkages.get(0).getLinkageId())).data;
    }

    @Test
    public void aLampConditionIsSwitchedByTappingItsRow() {
        FragmentUnionControlSettingBinding back = pickDoorSensorTrigger(newLinkage());
        // With the trigger picked, row 2 is the conditions header; the condition row takes the
        // count from 4 to 5.
        FragmentUnionControlSettingBinding withLamp = addDevice(back, 2, false, "Ceiling light", 5);
        ItemDeviceUniionListBinding lamp = row(withLamp.itemList, "Ceiling light");
        assertTrue(lamp.toggleSwitch.isChecked());
        // Touching the row's scale view flips the condition's on/off state, and the switch follows
        // it once the UI settles.
        touch(lamp.scaleView);
        waitFor(() -> !lamp.toggleSwitch.isChecked());
        assertTrue(!lamp.toggleSwitch.isChecked());

        // The ceiling light now sits at row 3, so the results header has moved to row 4; the desk
        // lamp result gives 6 rows.
        LinkageInfo saved = saveLinkage(addDevice(withLamp, 4, true, "Desk lamp", 6));
        // If several conditions match the ceiling light, the last one decides; with none at all
        // the flag stays false and the test fails.
        boolean lampOff = false;
        for (LinkeageCondition c : saved.getConditionList()) {
            if (c.getDevice() != null && "Ceiling light".equals(c.getDevice().getDeviceName())) {
                lampOff = c.getConditionValue() == 0;
            }
        }
        assertTrue(lampOff);
    }

    /** A new linkage with the door sensor's trigger and this curtain to do, its result sheet opened from the curtain's row. */
    private <T extends androidx.databinding.ViewDataBinding> T curtainResultSheet(String curtain, Class<? extends androidx.fragment.app.Fragment> sheet) {
        // Row 3 is the results header when only a trigger is set, and the curtain result brings
        // the count to 5.
        return resultSheet(addDevice(pickDoorSensorTrigger(newLinkage()), 3, true, curtain, 5), curtain, sheet);
    }

    /** This curtain's result sheet opened from its row in the linkage editor. */
    private <T extends androidx.databinding.ViewDataBinding> T resultSheet(FragmentUnionControlSettingBinding editor, String curtain, Class<? extends androidx.fragment.app.Fragment> sheet) {
        touch(((ItemDeviceUniionListBinding) row(editor.itemList, curtain)).scaleView);
        // the sheet's content sits in its drag-down frame
        DialogBaseDeviceBinding frame = content(sheet);
        // The sheet's own layout is the drag-down frame's last child, and its binding is fetched
        // from that view.
        return DataBindingUtil.getBinding(frame.dragDown.getChildAt(frame.dragDown.getChildCount() - 1));
    }

    /** A person's drag of the slider's thumb to its start (0) or its end (1). */
    private void slide(SeekBar bar, int end) {
        // The drag is followed by idle so that the progress and any listeners have updated before
        // the caller reads them.
        Screens.drag(bar, end);
        idle();
    }

    /**
     * A new linkage's double curtain (cloth to 100, gauze to 0) and four-track curtain (left outer to
     * 100, right inner to 0) set in their result sheets: the editor.
     */
    private FragmentUnionControlSettingBinding setCurtainResults() {
        DeviceCurtainDoubleResultBinding sheet = curtainResultSheet("Double curtain", DoubleCurtainResult.class);
        assertEquals(activity.getString(R.string.string_cloth), sheet.firstItem.labelText.getText().toString());
        assertEquals(activity.getString(R.string.string_gauze), sheet.secondItem.labelText.getText().toString());
        // The sheet opens with gauze chosen and cloth not, whatever slider is then moved.
        assertTrue(sheet.secondItem.checkBox.isChecked() && !sheet.firstItem.checkBox.isChecked());
        slide(sheet.firstItem.seekBar, 1);
        slide(sheet.secondItem.seekBar, 0);
        // A drag to the end sets 100; the gauze slider dragged to its start gives 0.
        assertEquals(100, sheet.firstItem.seekBar.getProgress());
        // Back closes the sheet and keeps what was set; idle lets the editor take the result
        // before the next device is added.
        dialog(DoubleCurtainResult.class).getDialog().onBackPressed();
        idle();

        // a four-track curtain's sheet shows its outer tracks, and its inner ones once Inner curtain is chosen
        FragmentUnionControlSettingBinding editor = addDevice(screen(UnionControlSettingFragment.class), 3, true, "Four-track curtain", 6);
        DeviceCurtainFourResultBinding four = resultSheet(editor, "Four-track curtain", FourCurtainResult.class);
        assertEquals(activity.getString(R.string.string_left_outside_curtain), four.includeThird.labelText.getText().toString());
        // The fourth row is hidden until the inner tracks are chosen.
        assertTrue(!four.includeFourth.getRoot().isShown());
        // the track choice and the shown rows sit one under the other
        assertTrue(four.radioGroup.getBottom() <= four.includeThird.getRoot().getTop() && four.includeThird.getRoot().getBottom() <= four.includeFirst.getRoot().getTop());
        slide(four.includeThird.seekBar, 1);
        // Choosing the inner tracks hides both outer rows and shows the right inner row in their
        // place.
        tap(four.radioOff);
        assertTrue(!four.includeThird.getRoot().isShown() && !four.includeFirst.getRoot().isShown());
        assertEquals(activity.getString(R.string.string_right_inside_curtain), four.includeSecond.labelText.getText().toString());
        slide(four.includeSecond.seekBar, 0);
        dialog(FourCurtainResult.class).getDialog().onBackPressed();
        idle();
        return editor;
    }

    @Test
    public void theDoubleAndFourTrackCurtainResultsAreSavedWithEachLayersPosition() {
        // Keys join the device name with the product id, so both curtains' layers sit in one map
        // without clashing; a repeated key keeps the last status.
        Map<String, Integer> positions = new HashMap<>();
        for (LinkageAction a : saveLinkage(setCurtainResults()).getActionList()) {
            for (ProductDev p : a.getProductDevList()) {
                positions.put(a.getDevice().getDeviceName() + p.getProductDevId(), p.getProductDevStatus());
            }
        }
        assertEquals(Integer.valueOf(100), positions.get("Double curtain" + CurtainDevIds.getTargetOutPositionId()));
        assertEquals(Integer.valueOf(0), positions.get("Double curtain" + CurtainDevIds.getTargetInPositionId()));
        assertEquals(Integer.valueOf(100), positions.get("Four-track curtain" + CurtainDevIds.getLeftTargetOutsidePositionId()));
        assertEquals(Integer.valueOf(0), positions.get("Four-track curtain" + CurtainDevIds.getRightTargetInsidePositionId()));
        // The right outer slider is never moved, yet it is saved at 70: every layer is saved with
        // the value it held, not only the ones a person changed.
        assertEquals(Integer.valueOf(70), positions.get("Four-track curtain" + CurtainDevIds.getRightTargetOutsidePositionId()));
    }

    @Test
    public void aReopenedLinkageShowsEachCurtainOnceWithItsSavedPositions() {
        saveLinkage(setCurtainResults());
        UniionFragmentBinding list = openLinkageTab();
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        tap(((RuleItemBinding) DataBindingUtil.getBinding(list.recyclerView.getChildAt(0))).container);
        FragmentUnionControlSettingBinding editor = screen(UnionControlSettingFragment.class);
        // The rows load after the editor shows; the four-track curtain appears with the last of
        // them.
        waitFor(() -> withText(editor.itemList, "Four-track curtain") != null);
        // the trigger, conditions and results headers, the trigger and one row a curtain
        assertEquals(6, editor.itemList.getAdapter().getItemCount());
        DeviceCurtainDoubleResultBinding two = resultSheet(editor, "Double curtain", DoubleCurtainResult.class);
        assertEquals(100, two.firstItem.seekBar.getProgress());
        assertEquals(0, two.secondItem.seekBar.getProgress());
        dialog(DoubleCurtainResult.class).getDialog().onBackPressed();
        idle();
        DeviceCurtainFourResultBinding four = resultSheet(editor, "Four-track curtain", FourCurtainResult.class);
        assertEquals(100, four.includeThird.seekBar.getProgress());
        assertEquals(70, four.includeFirst.seekBar.getProgress());
        // The inner rows only appear after the inner-tracks choice, so the right inner slider is
        // read after that tap.
        tap(four.radioOff);
        assertEquals(0, four.includeSecond.seekBar.getProgress());
    }

    @Test
    public void aCurtainResultsPercentFollowsItsSlider() {
        CurtainLrPinchBaseBinding sheet = curtainResultSheet("Curtain", SingleCurtainResult.class);
        slide(sheet.seekBar, 1);
        assertEquals(100, sheet.seekBar.getProgress());
        // The percent label shows the slider's progress with a percent sign, here 100 after a drag
        // to the end.
        assertEquals("100%", sheet.textSecond.getText().toString());
        assertTrue(sheet.textSecond.isShown());
    }

    @Test
    public void aLockConditionsEventDialogShowsTheLockAndItsChosenEventIsSaved() {
        FragmentUnionControlSettingBinding back = addDevice(pickDoorSensorTrigger(newLinkage()), 2, false, "Front door lock", 5);
        touch(((ItemDeviceUniionListBinding) row(back.itemList, "Front door lock")).scaleView);
        DialogCondition2Binding events = content(EventListConditionDialog.class);
        assertTrue(withText(events.getRoot(), "Front door lock").isShown());
        // Confirm stays disabled until an event is chosen.
        assertTrue(!events.actionButton.isEnabled());
        tapRow(events.recyclerView, activity.getString(R.string.string_unlock));
        tap(events.actionButton);

        // Unlock is saved as condition value 1.
        assertEquals(1, lockConditionValueSavedWithALamp(back));
    }

    @Test
    public void aLockConditionsEventIsSavedAfterTheScreenIsRecreatedWithItsEventDialogOpen() {
        FragmentUnionControlSettingBinding back = addDevice(pickDoorSensorTrigger(newLinkage()), 2, false, "Front door lock", 5);
        touch(((ItemDeviceUniionListBinding) row(back.itemList, "Front door lock")).scaleView);
        content(EventListConditionDialog.class);

        // The recreated activity replaces the one the tests were driving, so activity must be read
        // from the controller again before any lookup.
        controller.recreate();
        activity = controller.get();
        // the editor comes back without its draft (it is reset on each create): the lock is added again
        FragmentUnionControlSettingBinding editor = addDevice(pickDoorSensorTrigger(screen(UnionControlSettingFragment.class)), 2, false, "Front door lock", 5);
        touch(((ItemDeviceUniionListBinding) row(editor.itemList, "Front door lock")).scaleView);
        DialogCondition2Binding events = content(EventListConditionDialog.class);
        tapRow(events.recyclerView, activity.getString(R.string.string_unlock));
        tap(events.actionButton);

        assertEquals(1, lockConditionValueSavedWithALamp(editor));
    }

    @Test
    public void theTriggerDeviceIsRenamedFromItsEventPicker() {
        FragmentAddTriggerDeviceBinding picker = newLinkageTriggerPicker();
        tapRow(picker.recyclerView, "Hall panel");
        DialogUniionEventSwitchFiveBinding events = content(SwitchFiveEventDialog.class);
        assertEquals("Hall panel", events.titleView.getText().toString());
        assertTrue(events.iconView.isShown());
        // Tapping the divider under the title starts the rename, whose text enterText fills in.
        tap(events.dividerView);
        enterText("Hall switch");
        waitFor(() -> "Hall switch".contentEquals(events.titleView.getText()));
        assertEquals("Hall switch", events.titleView.getText().toString());
        // The new name also reaches the device list the tests read, not just the dialog's title.
        assertEquals("Hall switch", device("Hall switch").getDeviceName());
    }

    @Test
    public void theListShowsEachLinkagesTriggerDeviceAndEvent() {
        addDoorLinkage();
        UniionFragmentBinding list = openLinkageTab();
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        RuleItemBinding row = DataBindingUtil.getBinding(list.recyclerView.getChildAt(0));
        assertEquals("Door sensor", row.titleText.getText().toString());
        assertEquals(activity.getString(R.string.string_object_open), row.subtitleText.getText().toString());
    }

    @Test
    public void theListShowsAllElevenLinkages() {
        // The names differ only by their number, so eleven separate linkages are stored.
        for (int i = 1; i <= 11; i++) addDoorLinkage("Door light " + i);
        UniionFragmentBinding list = openLinkageTab();
        // The adapter's count is checked rather than child views, since a RecyclerView only
        // creates views for the rows that fit on screen.
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 11);
        assertEquals(11, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theConditionPickerOffersNoDeviceItCannotRead() {
        FragmentUnionControlSettingBinding back = pickDoorSensorTrigger(newLinkage());
        pause();
        // Row 2 is the conditions header once a trigger is picked.
        tap(back.itemList.getChildAt(2));
        tap(((DialogUnionControlConditionBinding) content(UnionControlConditionDialog.class)).labelView);
        AddDeviceBinding picker = screen(AddDeviceFragment.class);
        waitFor(() -> withText(picker.recyclerView, "Ceiling light") != null);
        assertNotNull(withText(picker.recyclerView, "Ceiling light"));
        // the curtain has no state a condition reads
        assertNull(withText(picker.recyclerView, "Curtain"));
    }

    @Test
    public void anEditedLinkageIsSavedWithItsResultSwitchedOff() {
        FragmentUnionControlSettingBinding editor = openDoorLinkage();
        ItemDeviceUniionTriggerListBinding trigger = DataBindingUtil.getBinding(editor.itemList.getChildAt(1));
        assertEquals("Door sensor", trigger.subtitleView.getText().toString());
        ItemDeviceUniionListBinding lamp = row(editor.itemList, "Desk lamp");
        assertTrue(lamp.toggleSwitch.isChecked());
        tap(lamp.toggleSwitch);
        assertTrue(!lamp.toggleSwitch.isChecked());
        LinkageInfo saved = saveLinkage(editor);
        assertEquals(1, saved.getActionList().size());
        assertEquals("Desk lamp", saved.getActionList().get(0).getDevice().getDeviceName());
        // Switching the result's toggle off saves its action with value 0.
        assertEquals(0, saved.getActionList().get(0).getActionValue());
        assertEquals("Door sensor", saved.getConditionList().get(0).getDevice().getDeviceName());
    }

    @Test
    public void theTitleBarsDeleteRemovesTheLinkage() {
        openDoorLinkage();
        assertEquals(activity.getString(R.string.string_delete_linkage), rightText().getText().toString());
        tap(rightText());
        confirm();
        // Deleting leaves the editor for the main screen.
        waitFor(() -> current() instanceof com.ut.smarthome.v3.ui.MainFragment);
        // No linkage remains, so the lookup finds an empty list and returns null.
        assertNull(doorLinkage());
        assertTrue(current() instanceof com.ut.smarthome.v3.ui.MainFragment);
    }

    @Test
    public void aNewLinkageIsSavedWithItsTriggerConditionsAndResults() {
        // the home's manual scene, which the smart tab's scene list stores as it loads
        LinkageCreateObject evening = new LinkageCreateObject();
        evening.linkageType = 1;
        evening.isUse = 1;
        evening.linkageName = "Evening";
        evening.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 1, device("Ceiling light").getDeviceId(), null));
        addLinkage(evening);

        FragmentUnionControlSettingBinding editor = newLinkage();
        assertEquals(activity.getString(R.string.union_control), title());

        // a condition before any trigger: refused
        tap(editor.itemList.getChildAt(1));
        assertEquals(activity.getString(R.string.string_select_event_first), ShadowToast.getTextOfLatestToast());

        FragmentUnionControlSettingBinding back = pickDoorSensorTrigger(editor);
        ItemDeviceUniionTriggerListBinding trigger = DataBindingUtil.getBinding(back.itemList.getChildAt(1));
        assertEquals("Door sensor", trigger.subtitleView.getText().toString());

        // a time window: an end before the start is refused, then a later end is taken
        pause();
        // Row 2 is the conditions header now that row 1 holds the trigger.
        tap(back.itemList.getChildAt(2));
        DialogUnionControlConditionBinding conditionKinds = content(UnionControlConditionDialog.class);
        tap(conditionKinds.valueView);
        FragmentTimeSettingBindingBase time = screen(TimeSettingFragment.class);
        tap(time.includedBinding.mondayCheck);
        // The end wheel is stepped down when it has room, otherwise the start wheel is stepped up;
        // the test expects either step to put the end before the start.
        boolean endHourDown = time.secondPicker.getCurrentItemPosition() > 0;
        // Example: with the end wheel at position 3 it goes to 2, the confirm is refused with a
        // toast, and the screen stays open.
        tapWheel(endHourDown ? time.secondPicker : time.hourPicker, endHourDown ? -1 : 1);
        tap(time.confirmButton);
        assertEquals(activity.getString(R.string.string_endtime_must_greater_than_starttime), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof TimeSettingFragment);
        // The opposite step puts the wheels back, so the same confirm is now accepted.
        tapWheel(endHourDown ? time.secondPicker : time.hourPicker, endHourDown ? 1 : -1);
        tap(time.confirmButton);
        back = screen(UnionControlSettingFragment.class);
        FragmentUnionControlSettingBinding withTime = back;
        // 5 rows: the three headers, the trigger and the time window condition.
        waitFor(() -> withTime.itemList.getChildCount() == 5);

        // a device condition: the ceiling light; results: the desk lamp and the scene Evening
        back = addDevice(back, 2, false, "Ceiling light", 6);
        back = addDevice(back, 5, true, "Desk lamp", 7);
        pause();
        // Row 5 is the results header; its dialog's secondary choice leads to the scene picker.
        tap(back.itemList.getChildAt(5));
        tap(((DialogUnionControlResultBinding) content(UnionControlResultDialog.class)).secondaryText);
        AddSceneBinding scenes = screen(AddSceneFragment.class);
        assertEquals(activity.getString(R.string.string_add_scenes), title());
        tapRow(scenes.list, "Evening");
        tap(scenes.button);
        back = screen(UnionControlSettingFragment.class);
        FragmentUnionControlSettingBinding all = back;
        // 8 rows once the scene Evening joins the desk lamp as a result.
        waitFor(() -> all.itemList.getChildCount() == 8);

        assertTrue(back.rightButton.isEnabled());
        LinkageInfo saved = saveLinkage(back);
        assertEquals(3, saved.getLinkageType());
        // Conditions are grouped by type with their device names, null for conditions without a
        // device such as the time window.
        Map<Integer, List<String>> conditionsByType = new HashMap<>();
        for (LinkeageCondition c : saved.getConditionList()) {
            conditionsByType.computeIfAbsent(c.getConditionType(), k -> new ArrayList<>()).add(c.getDevice() == null ? null : c.getDevice().getDeviceName());
        }
        // Type 0 holds the device conditions in order: the trigger first, then the ceiling light.
        assertEquals(Arrays.asList("Door sensor", "Ceiling light"), conditionsByType.get(0));
        // Type 1 holds the one time window.
        assertEquals(1, conditionsByType.get(1).size());
        List<String> actions = new ArrayList<>();
        for (LinkageAction a : saved.getActionList()) {
            // A scene result is named by its linkage name and a device result by its device name.
            actions.add(a.getScene() != null ? a.getScene().getLinkageName() : a.getDevice().getDeviceName());
        }
        assertTrue(actions.toString(), actions.contains("Desk lamp") && actions.contains("Evening"));
    }

    @Test
    public void aLockTriggerIsPickedAfterTheScreenIsRecreatedWithItsEventPickerOpen() {
        // The lock's event picker is opened and the screen recreated with it on top.
        tapRow(newLinkageTriggerPicker().recyclerView, "Front door lock");
        content(GateLockEventDialog.class);

        controller.recreate();
        activity = controller.get();
        FragmentAddTriggerDeviceBinding picker = screen(AddTriggerDeviceFragment.class);
        tapRow(picker.recyclerView, "Front door lock");
        DialogGateLockEventBinding events = content(GateLockEventDialog.class);
        // The lock's name shows in the dialog's empty text view, not in a title view.
        assertEquals("Front door lock", events.emptyText.getText().toString());
        tapRow(events.recyclerView, activity.getString(R.string.string_state_anti_lock));
        tap(events.actionButton);
        FragmentUnionControlSettingBinding editor = screen(UnionControlSettingFragment.class);
        waitFor(() -> withText(editor.itemList, "Front door lock") != null);
        assertNotNull(withText(editor.itemList, "Front door lock"));
    }

    /** Saves the editor with the desk lamp as its result; the value of the lock's saved condition. */
    private int lockConditionValueSavedWithALamp(FragmentUnionControlSettingBinding editor) {
        // The lock condition is at row 3, so the results header is row 4 and the desk lamp brings
        // the editor to 6 rows.
        LinkageInfo saved = saveLinkage(addDevice(editor, 4, true, "Desk lamp", 6));
        for (LinkeageCondition c : saved.getConditionList()) {
            if (c.getDevice() != null && "Front door lock".equals(c.getDevice().getDeviceName())) {
                return c.getConditionValue();
            }
        }
        // Reached only when no saved condition belongs to the lock.
        throw new AssertionError("no lock condition saved");
    }
}
