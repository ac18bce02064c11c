/*
 * Shows a home's floors, each expanding into a nested list of its rooms, and lets the home owner
 * switch into an edit mode to add or rename floors and to add, rename or delete rooms. onCreate
 * reads the home from the navigation arguments and observes the view model's floor list. Each
 * emission refills the shared floors list, expands floors that have rooms, and hands the list to
 * floorAdapter, which setupFloorList builds in initData. The editMode field is read whenever a
 * floor row or room row is bound, so setEditMode rebinds every floor row to apply a mode change.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentRoomManagerBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.widget.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerFragment extends BaseFragment<FragmentRoomManagerBinding, HomeManageViewModel> {

    /**
     * False shows rooms for browsing; true shows pen icons, add-room rows and swipe-to-delete.
     * Change it only through setEditMode, so the right-hand text and the rows are refreshed with
     * it.
     */
    private boolean editMode = false;
    /**
     * Null until the first emission, which lets the observer tell the first load apart from a list
     * that has grown.
     */
    private List<Floor> floors = null;
    private HeaderFooterAdapter<Floor> floorAdapter;
    /**
     * Set in onCreate from the navigation arguments. getIsOwner() == 1 gates every editing
     * control.
     */
    private SmartHomeInfo houseInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_manager;
    }


    @Override
    protected void initView() {
        // The data is not returned here; it arrives through the observer registered in onCreate.
        reloadFloors();
    }


    @Override
    protected void initData() {
        setupFloorList();
        // titleText is only visible in edit mode (see setEditMode), so tapping it acts as the exit
        // from edit mode.
        binding.titleText.setOnClickListener(v -> setEditMode(false));
        // Applies the initial mode so the right-hand text and the title visibility match the field
        // from the start.
        setEditMode(editMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomManagerFragmentArgs args = RoomManagerFragmentArgs.fromBundle(getArguments());
        houseInfo = args.getSmartHomeInfo();
        viewModel.getFloorList(houseInfo.getOrgId()).observe(this, list -> {
            // Computed before floors is cleared, comparing the new size with the previous one.
            // With 3 floors shown and 4 emitted it is true, and the list scrolls to index 3. On
            // the first emission floors is null, so there is no scroll.
            boolean isAdd = floors != null && list.size() > floors.size();//是否是新增
            if (floors == null) {
                floors = new ArrayList<>();
            }
            // The same list instance is cleared and refilled rather than replaced.
            floors.clear();
            if (null != list) {
                floors.addAll(list);
            }
            // A floor with at least one room starts expanded, and one with null or empty regions
            // starts collapsed. This overwrites any expand state the user set by tapping.
            CollectionUtil.forEach(floors, item -> {
                List<Region> regions = item.regions;
                item.selected = regions != null && regions.size() > 0;
            });
            floorAdapter.replaceItems(floors);
            if (isAdd && floors.size() > 0)
                binding.itemList.smoothScrollToPosition(floors.size() - 1);
        });
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return v -> {
            // Non-owners get no action, which matches the empty right-hand text that getRightText
            // returns for them.
            if (houseInfo==null || houseInfo.getIsOwner() != 1)return;
            // The first press enters edit mode. Presses made while already in edit mode add a
            // floor.
            if (editMode) {
                addFloor();
            } else {
                setEditMode(true);
            }
        };
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_room_manage);
    }

    @Override
    protected String getRightText() {
        if (houseInfo==null || houseInfo.getIsOwner() != 1)return "";
        return getString(editMode ? R.string.string_add_floor : R.string.string_edit);
    }

    private void addFloor() {
        // After the view model adds the floor, reloadFloors refetches the list. The larger
        // emission then makes the observer scroll to the new last floor.
        EditTextDialog.newInstance(getString(R.string.string_input_name),
                        content -> viewModel.addFloor(houseInfo.getOrgId(), content, r -> reloadFloors()))
                .showDialog(getParentFragmentManager());
    }

    private void addRoom(long floorId) {
        // The floor id is passed as a string, and no completion callback is given, so this method
        // does not refresh the list itself.
        EditTextDialog.newInstance(getString(R.string.string_plz_input_room_name),
                        content -> viewModel.newRegionAndAuthDevice(houseInfo.getOrgId(), content, String.valueOf(floorId)))
                .showDialog(getChildFragmentManager());
    }

    /**
     * Runs on every bind of a floor row. item.selected doubles as the row's expanded state, so it
     * survives rebinding.
     */
    private void bindFloor(View view, Floor item) {
        view.findViewById(R.id.fy_floor_expend).setOnClickListener(v -> {
            // The current state is read from the room list's visibility, not from item.selected,
            // so the tap flips whatever is on screen.
            boolean isOpen = view.findViewById(R.id.rv_room_list).getVisibility() == View.VISIBLE;
            // The arrow sits at 0 degrees when expanded and -90 when collapsed, animated over 200
            // ms.
            view.findViewById(R.id.iv_dropdown).animate().rotation(isOpen ? -90 : 0).setDuration(200).start();
            view.findViewById(R.id.rv_room_list).setVisibility(isOpen ? View.GONE : View.VISIBLE);
            // isOpen describes the state before the tap, so !isOpen means the row is now opening;
            // the divider shows then, or at any time in edit mode.
            view.findViewById(R.id.v_divider_line).setVisibility(editMode ||!isOpen ? View.VISIBLE : View.GONE);
            item.selected  = !isOpen;
        });

        // A duration of 0 snaps the arrow to the stored state, so a recycled row does not animate
        // on rebind.
        if (item.selected) {
            view.findViewById(R.id.iv_dropdown).animate().rotation(0).setDuration(0).start();
            view.findViewById(R.id.rv_room_list).setVisibility(View.VISIBLE);
            view.findViewById(R.id.fy_add_room).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_dropdown).animate().rotation(-90).setDuration(0).start();
            view.findViewById(R.id.rv_room_list).setVisibility(View.GONE);
        }
        view.findViewById(R.id.v_divider_line).setVisibility(editMode || item.isSelected() ? View.VISIBLE : View.GONE);
        // Whatever the expanded branch above set, the add-room row's final visibility depends on
        // editMode alone.
        view.findViewById(R.id.fy_add_room).setVisibility(editMode ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_pen).setVisibility(editMode ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.fy_add_room).setOnClickListener(v -> addRoom(item.floorId));
        // Tapping the floor name renames only in edit mode; otherwise the tap does nothing.
        view.findViewById(R.id.ly_floor_name).setOnClickListener(v -> {
            if (editMode) {
                EditTextDialog.newInstanceWithText(getString(R.string.string_edit_name), item.floorName,
                        content -> viewModel.renameFloor(houseInfo.getOrgId(), item.floorId, content,
                                result -> {
                                    // Updates the local model and rebinds just that row instead of
                                    // reloading all floors.
                                    item.floorName = result;
                                    floorAdapter.notifyItemChanged(floorAdapter.getItems().indexOf(item));
                                }))
                        .showDialog(getParentFragmentManager());
            }
        });
        bindRoomList(view, item.regions);
    }

    /**
     * The nested adapter is cached in the floor row's tag. The first bind creates it, and a
     * recycled row reuses it. Its onBindItem reads editMode and houseInfo at bind time, so
     * rebinding picks up mode changes.
     */
    private void bindRoomList(View view, List<Region> regions) {
        RecyclerView rvList = view.findViewById(R.id.rv_room_list);
        HeaderFooterAdapter<Region> adapter = null;
        if (view.getTag() == null) {
            adapter = new HeaderFooterAdapter<Region>(getHostActivity(), R.layout.item_room_manage, 73, null) {
                @Override
                protected void onBindItem(View itemView, Region item) {
                    ((SwipeMenuLayout) itemView).setSwipeEnable(editMode);
                    // The delete listener is attached only when the user owns the home.
                    if (houseInfo.getIsOwner() == 1)
                        itemView.findViewById(R.id.tv_delete).setOnClickListener(v -> deleteRoom(item.getId(), item.getFloorId()));
                    // In edit mode a tap renames the room; otherwise it opens the room's device
                    // assignment.
                    itemView.findViewById(R.id.content).setOnClickListener(v -> {
                        if (editMode) {
                            renameRoom(item, this);
                        } else {
                            openRoomDetail(item);
                        }
                    });
                    TextView tvDeviceCount = itemView.findViewById(R.id.tv_device_count);
                    if (editMode) {
                        tvDeviceCount.setVisibility(View.GONE);
                    } else {
                        tvDeviceCount.setVisibility(View.VISIBLE);
                        /*设备 3 个*/
                        String text = getString(R.string.string_device);
                        String countStr = String.valueOf(item.getCount());
                        String unit = getString(R.string.string_ge);
                        // Only the count digits are coloured. If the label has length L and the
                        // count is 12, the span covers L to L+2.
                        SpannableString string = new SpannableString(text + countStr + unit);
                        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_app_text)),
                                text.length(), text.length() + countStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvDeviceCount.setText(string);
                    }
                }
            };
            view.setTag(adapter);
        } else {
            adapter = (HeaderFooterAdapter<Region>) view.getTag();
        }
        rvList.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Rebinding a floor reloads its room list from item.regions.
        adapter.replaceItems(regions);
    }

    private void deleteRoom(long roomId, long floorId) {
        // deleteRegions takes a list, so the single id is wrapped. The callback is empty, so no
        // refresh happens here.
        List<Long> selectedList = new ArrayList<>();
        selectedList.add(roomId);
        viewModel.deleteRegions(floorId, selectedList, r -> {

        });
    }


    private void setEditMode(boolean mode) {
        // The field is set first because getRightText and the rebinding below both read it.
        editMode = mode;
        setRightText(getRightText());
        // Rebinding every floor row shows or hides pens, add-room rows and swipe, and the nested
        // room rows rebind through bindRoomList.
        floorAdapter.replaceItems(floors);
        binding.titleText.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void openRoomDetail(Region item) {
        // Passes both the room and the home to the device assignment screen. The navigation call
        // runs inside the callback given to navigateBack.
        RoomManagerFragmentDirections.ActionToAssignDeviceToRoom to =RoomManagerFragmentDirections.toAssignDeviceToRoom();
        to.setRegion(item);
        to.setSmartHomeInfo(houseInfo);
        navigateBack(()->{
            Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(to);
        });

    }

    private void setupFloorList() {
        floorAdapter = new HeaderFooterAdapter<Floor>(getHostActivity(), R.layout.item_floor_manage, 24, new ArrayList<>()) {
            @Override
            protected void onBindItem(View itemView, Floor item) {
                bindFloor(itemView, item);
            }
        };
        // Stable ids let the RecyclerView match rows across replaceItems.
        floorAdapter.setHasStableIds(true);

        floorAdapter.setEmptyView(R.layout.layout_data_empty);
        binding.itemList.setAdapter(floorAdapter);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        // Without an item animator, notifyItemChanged and replaceItems rebind rows with no change
        // animation.
        binding.itemList.setItemAnimator(null);
    }


    private void reloadFloors() {
        viewModel.loadHomeData(houseInfo.getOrgId());
    }

    /**
     * Receives the nested adapter so that only the renamed room's row is rebound.
     */
    private void renameRoom(Region item, HeaderFooterAdapter<Region> adapter) {
        EditTextDialog.newInstanceWithText(getString(R.string.string_modify_name), item.getRegionName(),
                        content -> viewModel.renameRegion(item, content, result -> {
                            item.setRegionName(result);
                            adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                        })).
                showDialog(getParentFragmentManager());
    }
}
