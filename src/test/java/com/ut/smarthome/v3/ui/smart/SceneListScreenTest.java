/*
 * Covers the smart tab's scene lists, with two scenes added through addLinkage before the tab
 * opens. Morning is an automatic scene with one timed condition, and Evening is a manual scene
 * that sets the ceiling light to 0. The automatic list, mRyRight, shows rows with a switch, and
 * the title's popup swaps it for the manual tiles in mRyLeft. Tests check the rows' text, that
 * tapping a tile changes the device's status, and that the switch flips the scene's isUse on the
 * server, read back through scene.
 */
package com.ut.smarthome.v3.ui.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.FragmentSceneBinding;
import com.ut.smarthome.v3.binding.FragmentSmartBinding;
import com.ut.smarthome.v3.binding.SceneSwitchBinding;
import com.ut.smarthome.v3.binding.ScenesItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;

import android.widget.PopupWindow;

/** The smart tab's scene lists: automatic and manual scenes with their condition, running and switching them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SceneListScreenTest extends SmartTabScreens {

    /** An automatic scene at 07:30 on Monday and a manual one that switches the lamp off. */
    private void addScenes() {
        // The scenes are added before the smart tab opens, so its first load already holds them.
        Device light = device("Ceiling light");
        LinkageCreateObject auto = new LinkageCreateObject();
        auto.linkageType = 2;
        auto.isUse = 1;
        auto.linkageName = "Morning";
        Calendar at = Calendar.getInstance();
        // The condition's time value is taken from this Calendar in local time, and the list row
        // is expected to end with 07:30.
        at.set(2026, Calendar.JANUARY, 5, 7, 30, 0);
        auto.conditionList = Collections.singletonList(new LinkageCreateObject.Condition(1, 0, at.getTimeInMillis(), 1, 0, -1, -1, 0));
        auto.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 1, light.getDeviceId(), null));
        addLinkage(auto);
        LinkageCreateObject manual = new LinkageCreateObject();
        manual.linkageType = 1;
        manual.isUse = 1;
        manual.linkageName = "Evening";
        // The manual scene's only action sets the light to 0, the opposite of its fixture status
        // of 1, so running the scene shows up as a change.
        manual.actionList = Collections.singletonList(new LinkageCreateObject.Action(0, 0, 0, light.getDeviceId(), null));
        addLinkage(manual);
    }

    private FragmentSceneBinding openSceneList() {
        addScenes();
        openSmartTab();
        FragmentSceneBinding list = page(SceneListFragment.class);
        // Waits for the automatic list only; the manual list appears only after switching in the
        // title's popup.
        waitFor(() -> list.mRyRight.getChildCount() > 0);
        return list;
    }

    @Test
    public void theAutomaticListShowsEachScenesConditionAndTheManualListItsScenes() {
        FragmentSceneBinding list = openSceneList();
        // There is one row, so the manual scene is not part of the automatic list.
        assertEquals(1, list.mRyRight.getAdapter().getItemCount());
        SceneSwitchBinding row = DataBindingUtil.getBinding(list.mRyRight.getChildAt(0));
        assertEquals("Morning", row.subtitleText.getText().toString());
        assertTrue(row.titleText.getText().toString(), row.titleText.getText().toString().endsWith("07:30"));

        // the title's picker: manual scenes
        tap(list.scanLayout);
        tapRow(popup().getContentView(), activity.getString(R.string.string_mannul_scene));
        waitFor(() -> list.mRyLeft.isShown() && list.mRyLeft.getChildCount() > 0);
        ScenesItemBinding tile = DataBindingUtil.getBinding(list.mRyLeft.getChildAt(0));
        assertEquals("Evening", tile.nameText.getText().toString());
    }

    @Test
    public void tappingAManualSceneRunsItOnItsDevices() {
        FragmentSceneBinding list = openSceneList();
        tap(list.scanLayout);
        tapRow(popup().getContentView(), activity.getString(R.string.string_mannul_scene));
        waitFor(() -> list.mRyLeft.isShown() && list.mRyLeft.getChildCount() > 0);
        // The status starts at 1 and has to become 0 once the tile is tapped, as Evening's action
        // sets it.
        assertEquals(1, device("Ceiling light").getProductDevList().get(0).getProductDevStatus());

        tap(list.mRyLeft.getChildAt(0));
        waitFor(() -> device("Ceiling light").getProductDevList().get(0).getProductDevStatus() == 0);
        assertEquals(0, device("Ceiling light").getProductDevList().get(0).getProductDevStatus());
    }

    @Test
    public void theSwitchDisablesAndEnablesAnAutomaticScene() {
        FragmentSceneBinding list = openSceneList();
        SceneSwitchBinding row = DataBindingUtil.getBinding(list.mRyRight.getChildAt(0));
        assertTrue(row.switchView.isChecked());

        tap(row.switchView);
        // Each tap flips isUse on the server, first from 1 to 0 and then back to 1.
        waitFor(() -> scene("Morning").getIsUse() == 0);
        assertEquals(0, scene("Morning").getIsUse());
        tap(row.switchView);
        waitFor(() -> scene("Morning").getIsUse() == 1);
        assertEquals(1, scene("Morning").getIsUse());
    }

    @Test
    public void theLinkageTabOpensTheLinkageList() {
        openSmartTab();
        FragmentSmartBinding tabs = page(SmartFragment.class);
        tap(tabs.mineTab);
        // mineTab turns the smart screen's pager to page 1, which holds the linkage list.
        waitFor(() -> tabs.viewPager.getCurrentItem() == 1);
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertNotNull(page(UnionControlFragment.class));
    }

    private Scenes scene(String name) {
        // Reads the list from the server with await, so it sees what the screens saved. A missing
        // name fails the test.
        for (Scenes s : await(ApiManager.getInstance().getLinkageList(home.getOrgId(), SmartHomeApp.theme)).data.getData()) {
            if (name.equals(s.getLinkageName())) return s;
        }
        throw new AssertionError("no scene " + name);
    }
}
