/*
 * Drives a filter drawer where the user picks one floor and then any of that floor's regions.
 * Floors from the view model fill tagsFlow and the chosen floor's regions fill filtersFlow;
 * tapping a floor resets and rebuilds the region list, and tapping regions enables the two
 * buttons. The confirm button saves the floor and the selected region ids and posts an
 * "action_filter_room" event with those ids, while the clear button posts it with null. When a
 * drawer-closed event arrives, the saved selection is restored into the checkboxes, or everything
 * is cleared if nothing was confirmed.
 */
package com.ut.smarthome.v3.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.binding.DrawerRightRoomFilterBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomFilterDrawerFragment extends BaseFragment<DrawerRightRoomFilterBinding, HomeViewModel> {

    /**
     * Floor whose regions are currently shown; it may differ from the confirmed floor until the
     * drawer closes.
     */
    private Floor selectedFloor = null;
    /**
     * Floor last confirmed with the right button; null means there is no confirmed filter, which
     * makes a drawer close clear the selection.
     */
    private Floor pendingFloor = null;
    /**
     * Ids of the regions confirmed for pendingFloor, used to re-check them when the drawer closes.
     */
    private List<Long> selectedRegionIds = new ArrayList<>();

    private void addFloorCheckBox(Floor floor) {
        // Any failure while inflating or adding this checkbox is printed, and the floor is simply
        // left out.
        try {
            @SuppressLint("InflateParams") View item = View.inflate(getHostActivity(), R.layout.cb_room_filter, null);
            CheckBox cbRoom = item.findViewById(R.id.cb_room);
            cbRoom.setText(floor.floorName);
            cbRoom.setChecked(floor.equals(selectedFloor));
            cbRoom.setTag(floor);
            binding.tagsFlow.addView(item);
            // Makes the floor checkboxes behave like radio buttons: the clicked one is checked and
            // every other one unchecked, then the region list is rebuilt.
            cbRoom.setOnClickListener(e -> {
                int childCount = binding.tagsFlow.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = binding.tagsFlow.getChildAt(i);
                    CheckBox cb = view.findViewById(R.id.cb_room);
                    if (cb != e) {
                        cb.setChecked(false);
                    } else {
                        cb.setChecked(true);
                    }
                }
                selectFloor(floor);
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void addRegionCheckBox(Region region) {
        // Regions with an empty name get no checkbox.
        if (TextUtils.isEmpty(region.getRegionName())) {
            return;
        }
        @SuppressLint("InflateParams") View item = View.inflate(getHostActivity(), R.layout.cb_room_filter, null);
        CheckBox cbRoom = item.findViewById(R.id.cb_room);
        cbRoom.setText(region.getRegionName());
        cbRoom.setTag(region);
        cbRoom.setChecked(region.isSelected());
        binding.filtersFlow.addView(item);
        // Updates the Region model from the checkbox and enables both buttons only while at least
        // one region of the shown floor is selected.
        cbRoom.setOnClickListener(e -> {
            Region r = (Region) e.getTag();
            r.setSelected(((CheckBox) e).isChecked());
            int count = CollectionUtil.filter(selectedFloor.regions, Region::isSelected).size();
            binding.rightButton.setEnabled(count > 0);
            if (count == 0 && selectedFloor == null) {
                binding.leftButton.performClick();
            }
            binding.leftButton.setEnabled(count > 0);
        });
    }

    /**
     * Reapplies the confirmed ids to the shown floor's regions and rebuilds their checkboxes;
     * selectedFloor must be non-null.
     */
    private void refreshRegionCheckBoxes() {
        for (int i = 0; i < selectedFloor.getRegions().size(); i++) {
            Region region = selectedFloor.getRegions().get(i);
            if (selectedRegionIds.contains(region.getId())) {
                region.setSelected(true);
            } else {
                region.setSelected(false);
            }
        }
        binding.filtersFlow.removeAllViews();
        CollectionUtil.forEach(selectedFloor.regions, this::addRegionCheckBox);
    }

    /**
     * Checks only the floor checkbox whose tag equals selectedFloor.
     */
    private void syncFloorCheckBoxes() {
        int childCount = binding.tagsFlow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.tagsFlow.getChildAt(i);
            CheckBox cbFloor = view.findViewById(R.id.cb_room);
            if (selectedFloor.equals(cbFloor.getTag())) {
                cbFloor.setChecked(true);
            } else {
                cbFloor.setChecked(false);
            }
        }
    }

    /**
     * Unselects every region of f and rebuilds the region row, hiding the right container when f
     * has no regions. This only happens when a floor was already selected, so a null f with no
     * prior floor just clears the field. Both buttons start disabled until a region is picked.
     */
    private void selectFloor(Floor f) {
        if (selectedFloor != null) {
            CollectionUtil.forEach(f.regions, r -> r.setSelected(false));
            binding.filtersFlow.removeAllViews();
            CollectionUtil.forEach(f.regions, this::addRegionCheckBox);
            binding.rightContainer.setVisibility(f.regions.isEmpty() ? View.GONE : View.VISIBLE);
        }

        binding.rightButton.setEnabled(false);
        binding.leftButton.setEnabled(false);
        selectedFloor = f;
    }

    private void loadFloors(long orgId) {
        // For each emitted list, the previous floor is kept if an equal one is present; otherwise
        // the first floor is chosen, or null when the list is empty.
        viewModel.getFloors(orgId).observe(this, floors -> {
            binding.leftContainer.setVisibility(floors.isEmpty() ? View.GONE : View.VISIBLE);
            binding.filtersFlow.setVisibility(floors.isEmpty() ? View.GONE : View.VISIBLE);
            List<Floor> lf = CollectionUtil.filter(floors, f -> f.equals(selectedFloor));
            if (lf.size() > 0) {
                selectedFloor = lf.get(0);
            } else if (floors.size() > 0) {
                selectedFloor = floors.get(0);
            } else {
                selectedFloor = null;
            }
            binding.tagsFlow.removeAllViews();
            List<Floor> tobeDisplayed = floors;
            // At most 30 floors get a checkbox; for example, 45 floors show only the first 30.
            if (floors.size() > 30) {
                tobeDisplayed = floors.subList(0, 30);
            }
            CollectionUtil.forEach(tobeDisplayed, this::addFloorCheckBox);
            // Resets the regions of the chosen floor, so unconfirmed region picks are dropped on
            // every reload.
            selectFloor(selectedFloor);
            // With exactly one floor, the floor row is hidden and only regions are offered.
            binding.tagsFlow.setVisibility(tobeDisplayed.size() == 1 ? View.GONE : View.VISIBLE);
            binding.leftContainer.setVisibility(tobeDisplayed.size() == 1 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Removes both the live and the confirmed selection, so a later drawer close also ends up
     * clearing.
     */
    private void clearSelection() {
        if (selectedFloor != null) {
            CollectionUtil.forEach(selectedFloor.regions, r -> r.setSelected(false));
        }

        int childCount = binding.filtersFlow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View sub = binding.filtersFlow.getChildAt(i);
            CheckBox cbRoom = sub.findViewById(R.id.cb_room);
            cbRoom.setChecked(false);
        }
        binding.rightButton.setEnabled(false);
        binding.leftButton.setEnabled(false);
        selectedRegionIds.clear();
        pendingFloor = null;
    }

    /**
     * Requires selectedFloor to be non-null, and stores it and its selected region ids as the
     * confirmed filter.
     */
    private void saveSelectedRegions() {
        pendingFloor = selectedFloor;
        selectedRegionIds.clear();
        for (Region r : pendingFloor.getRegions()) {
            if (r.isSelected()) {
                selectedRegionIds.add(r.getId());
            }
        }
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drawer_right_room_filter;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        if (message.action.equals("action_drawer_closed")) {
            if (pendingFloor != null) {
                selectedFloor = pendingFloor;
                // The rebuild is posted to tagsFlow's message queue so it runs after the current
                // event is handled, then it re-checks the confirmed floor and regions.
                binding.tagsFlow.post(() -> {
                    syncFloorCheckBoxes();
                    refreshRegionCheckBoxes();
                });
            } else {
                // Closing without a confirmed filter discards whatever was picked.
                clearSelection();
            }
        } else if (message.action.equals("action_select_no_filter")) {
            clearSelection();
        }
    }

    @Override
    protected void initData() {
        binding.rightButton.setOnClickListener(e -> {
            // Ids are collected from the shown floor before saving, so they match what
            // saveSelectedRegions stores.
            List<Long> ids = new ArrayList<>();
            CollectionUtil.forEach(selectedFloor.regions, r -> {
                if (r.isSelected()) {
                    ids.add(r.getId());
                }
            });
            saveSelectedRegions();
            EventBus.getDefault().post(new EventBusMessage("action_filter_room", ids));
        });

        binding.leftButton.setOnClickListener(e -> {
            clearSelection();
            // A null payload posts the filter event without any region ids.
            EventBus.getDefault().post(new EventBusMessage("action_filter_room", null));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each change of the current home reloads the floors for its organization id.
        viewModel.getCurrentSmartHome().observe(this, smartHomeInfo -> {
            long orgId = smartHomeInfo.getOrgId();
            loadFloors(orgId);
        });
    }
}
