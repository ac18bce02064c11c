/*
 * Edits one linkage as a vertical list with three sections: a trigger device, conditions (an
 * optional time row plus condition devices) and results (execution devices plus scenes).
 * rebuildItems turns the draft into typed rows, and bindItem wires each row's clicks. Removals
 * change the shared draft lists and then rebuild the list. Pickers and dialogs change the same
 * draft, and tapping a row marks the screen as being edited. Saving sends the whole draft to
 * addLinkage or updateLinkage, depending on whether a positive linkage id arrived in the
 * arguments.
 */
package com.ut.smarthome.v3.ui.smart;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DoorKey;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.ItemDeviceUniionTimeListBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBinding;
import com.ut.smarthome.v3.binding.FragmentUnionControlSettingBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionSceneListBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionTriggerListBinding;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.common.ui.view.ScaleView;
import com.ut.smarthome.v3.ui.smart.device.UnionControlConditionDialog;
import com.ut.smarthome.v3.ui.smart.device.UnionControlResultDialog;
import com.ut.smarthome.v3.ui.smart.l5.arming.BackWaterConditionDialog;
import com.ut.smarthome.v3.ui.smart.l5.arming.DeviceConditionDialog;
import com.ut.smarthome.v3.ui.smart.l5.arming.EventListConditionDialog;
import com.ut.smarthome.v3.ui.smart.l5.arming.PowerConditionDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.ResultDialog;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for creating or editing one linkage. The shared activity-scoped LinkageConditionViewModel
 * (sharedViewModel) holds the draft so the trigger, condition and result pickers can edit it, and this
 * fragment's own view model loads and saves it.
 */
public class UnionControlSettingFragment extends BaseFragment<FragmentUnionControlSettingBinding, UnionControlViewModel> {

    private LinkageConditionViewModel sharedViewModel;
    private MultiTypeAdapter adapter;

    /**
     * Set only in onCreate when the argument linkageId is positive. It stays null for a new
     * linkage.
     */
    private LinkageInfo linkageInfo;

    /**
     * Chooses add versus update on save, and whether the delete label is shown.
     */
    private boolean isNewLinkage = true;
    /**
     * Set to true by any user action that starts a change. While true, back asks for confirmation.
     * rebuildItems clears it when only the three section headers remain.
     */
    private boolean editing = false;

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Visits only the rows currently attached to the RecyclerView. It returns true if at least one
     * expanded row was collapsed.
     */
    private boolean closeOpenScales() {
        boolean changed = false;
        for (int i = 0; i < binding.itemList.getChildCount(); i++) {
            View child = binding.itemList.getChildAt(i);
            ScaleView sv = child.findViewById(R.id.scale_view);
            if (sv != null && !sv.isCollapsed()) {
                sv.collapse();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Same walk as closeOpenScales, but leaves the row being dragged alone so only one row stays
     * open.
     */
    private void closeOtherScales(ScaleView except) {
        for (int i = 0; i < binding.itemList.getChildCount(); i++) {
            View child = binding.itemList.getChildAt(i);
            ScaleView sv = child.findViewById(R.id.scale_view);
            if (sv != null && sv != except && !sv.isCollapsed()) {
                sv.collapse();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_control_setting;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // Only an existing linkage shows a right-hand label, and only then is linkageInfo
        // non-null.
        return v -> confirmDeleteLinkage(linkageInfo.getLinkageId());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.union_control);
    }

    @Override
    protected String getRightText() {
        return isNewLinkage?null:getString(R.string.string_delete_linkage);
    }

    @Override
    protected void initView() {
        refreshList();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        // setupRecycler creates the adapter, which refreshList and rebuildItems need before they
        // run.
        setupRecycler();
        // Colors the delete label only when editing an existing linkage.
        if(!isNewLinkage){
            TextView textView = (TextView) binding.getRoot().findViewById(R.id.tv_tool_right);
            if(textView != null){
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_delete_text_background));
            }
        }
        // Debounced so repeated taps do not send the same save twice. All six parts of the draft
        // come from the shared view model.
        binding.rightButton.setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                if(isNewLinkage){
                    viewModel.addLinkage(sharedViewModel.nameSourceDevice,sharedViewModel.endDevice,sharedViewModel.doorKey,sharedViewModel.sensorDevices,sharedViewModel.lightDevices,sharedViewModel.scenesList);
                }else{
                    viewModel.updateLinkage(sharedViewModel.nameSourceDevice,sharedViewModel.endDevice,sharedViewModel.doorKey,sharedViewModel.sensorDevices,sharedViewModel.lightDevices,sharedViewModel.scenesList);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope lets the pickers and dialogs reach the same instance. resetAll clears any
        // earlier draft before the arguments repopulate it.
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        sharedViewModel.resetAll();
        if(getArguments() != null){
            UnionControlSettingFragmentArgs args = UnionControlSettingFragmentArgs.fromBundle(getArguments());
            long linkageId = args.getLinkageId();
            // A positive id means an existing linkage, whose summary is taken from HomeDataStore.
            // Any other value keeps the screen in create mode.
            if(linkageId > 0){
                linkageInfo = (LinkageInfo) HomeDataStore.getExtra(linkageId);
                isNewLinkage = false;
                sharedViewModel.nameText.set(args.getLinkageDescription());
            }
        }
        registerBackCallback();
        // Copies the loaded detail (trigger, time row, conditions, executions) into the shared
        // draft, then rebuilds. The scene list passed in may still be null if scenes have not
        // arrived yet.
        viewModel.linkedDevices.observe(this, devices -> {
            sharedViewModel.sensorDevices = viewModel.conditionDevices;
            sharedViewModel.lightDevices = devices;
            sharedViewModel.nameSourceDevice = viewModel.triggerDevice;
            sharedViewModel.endDevice = viewModel.secondaryDevice;
            sharedViewModel.stripDeviceName();
            rebuildItems(sharedViewModel.nameSourceDevice,viewModel.secondaryDevice,viewModel.conditionDevices,devices,viewModel.scenes.getValue());
        });
        // Keeps the draft's door key in step with the loaded detail so it is sent back on save.
        viewModel.doorKey.observe(this, new Observer<DoorKey>() {
            @Override
            public void onChanged(DoorKey doorKey) {
                sharedViewModel.doorKey = doorKey;
            }
        });
        viewModel.scenes.observe(this, new Observer<List<Scenes>>() {
            @Override
            public void onChanged(List<Scenes> scenes) {
                sharedViewModel.scenesList = scenes;
            }
        });
        // A toast is shown either way. Only on success is the reset signal fired and the screen
        // left, so a failed save keeps the draft for another try.
        viewModel.saveResult.observe(this, result -> {
            viewModel.showToast(result.msg);
            if(result.isSuccess()){
                sharedViewModel.resetSignal.setValue(null);
                NavHostFragment.findNavController(UnionControlSettingFragment.this).navigateUp();
            }
        });
        viewModel.deleteSuccess.observe(this, deviceNo -> NavHostFragment.findNavController(UnionControlSettingFragment.this).navigateUp());

        // Only an existing linkage needs its detail fetched. The maximum counts are loaded for
        // both modes.
        if(!isNewLinkage){
            viewModel.loadLinkageDetail(linkageInfo.getLinkageId());
        }
        viewModel.loadMaxCounts();
    }

    private void registerBackCallback() {
        // Registered with this fragment as lifecycle owner, so the callback goes away when the
        // fragment is destroyed. When there are unsaved edits, leaving needs the user to confirm
        // in a dialog.
        getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isEditing()) {
                    NotifyDialogFragment.create(null, getString(R.string.string_is_exit_scene_edit),
                                    getString(R.string.string_sure), v -> {
                                        navigateBack(()->NavHostFragment.findNavController(UnionControlSettingFragment.this).navigateUp());

                            }
                    ).show(getParentFragmentManager(), null);
                } else {
                    NavHostFragment.findNavController(UnionControlSettingFragment.this).navigateUp();
                }
            }
        });
    }

    private void confirmDeleteLinkage(long linkageId) {
        // Deletion runs only after confirmation. The deleteSuccess observer then navigates up.
        NotifyDialogFragment.create(null, getString(R.string.string_delete_linkage_confirm),
                        getString(R.string.string_sure), v -> viewModel.deleteLinkage(linkageId))
                .showDialog(getParentFragmentManager());
    }

    //选择条件结果按钮
    private void showConditionDialog() {
        // Conditions depend on the trigger device, so the picker is refused with a toast until one
        // is chosen.
        if(sharedViewModel.nameSourceDevice == null){
            viewModel.showToast(getString(R.string.string_select_event_first));
            return;
        }
        setEditing(true);
        new UnionControlConditionDialog().show(getParentFragmentManager(), null);
    }

    private void showActionDialog() {
        // Results are refused in the same way until a trigger device exists.
        if(sharedViewModel.nameSourceDevice == null){
            viewModel.showToast(getString(R.string.string_select_event_first));
            return;
        }
        setEditing(true);
        new UnionControlResultDialog().show(getParentFragmentManager(), null);
    }
    //添加触发设备
    private void navigateToAddDevice() {
        Device nameSourceDevice = sharedViewModel.nameSourceDevice;
        // Passes -1 as hostId when no trigger device has been chosen yet.
        long hostId = nameSourceDevice != null ? nameSourceDevice.getHostId() : -1;
        SmartFragmentDirections.ActionToAddTriggerDevice action =
                SmartFragmentDirections.actionToAddTriggerDevice();
        action.setHostId(hostId);
        NavHostFragment.findNavController(UnionControlSettingFragment.this).navigate(action);
    }

    /**
     * Rebuilds from the shared draft after local removals or on view creation, rather than from
     * the view model's loaded values.
     */
    private void refreshList() {
        rebuildItems(
                sharedViewModel.nameSourceDevice,
                sharedViewModel.endDevice,
                sharedViewModel.sensorDevices,
                sharedViewModel.lightDevices,
                sharedViewModel.scenesList);
    }

    //重排清单
    private void rebuildItems(
            Device triggerDevice,
            Device endDevice,
            List<Device> conditions,
            List<Device> executions,
            List<Scenes> scenes) {
        // Save needs a trigger and at least one execution device or scene. Conditions are
        // optional.
        binding.rightButton.setEnabled(sharedViewModel.nameSourceDevice != null
                && ((executions != null && executions.size() > 0) || (scenes != null && scenes.size() > 0)));
        List<MultiTypeAdapter.TypedItem> list = new ArrayList<>();
        list.add(new MultiTypeAdapter.TypedItem(0, triggerDevice != null));
        if (triggerDevice != null) {
            ControlItem controlItem = null;
            AddTriggerDeviceFragment.TriggerDeviceItem item = new AddTriggerDeviceFragment.TriggerDeviceItem();
            item.selected.set(Boolean.TRUE);
            item.device = triggerDevice;
            String cleanedName = sharedViewModel.cleanedName;
            item.statusText = sharedViewModel.nameText.get();
            controlItem = new ControlItem(7, item);
            controlItem.selected = true;
            list.add(controlItem);
        }
        list.add(new ControlItem(1, endDevice != null || (conditions != null && !conditions.isEmpty())));
        if (endDevice != null) {
            list.add(new ControlItem(2, endDevice));
        }
        if (conditions != null) {
            for (int i = 0; i < conditions.size(); i++) {
                Device d = conditions.get(i);
                // Every condition device is given result type 2 on each rebuild before it is
                // shown.
                d.setConditionResultType(2);
                list.add(new ControlItem(3, d));
            }
        }
        // After header 1 is added, the last row is always a ControlItem, so this cast holds. Only
        // a time or condition row is marked, which gives the section a bottom-rounded background
        // in bindItem.
        ControlItem lastItem = (ControlItem) list.get(list.size() - 1);
        if (lastItem.viewType == 2 || lastItem.viewType == 3) {
            lastItem.selected = true;
        }
        list.add(new ControlItem(4, (executions != null && !executions.isEmpty()) ||
                (scenes != null && !scenes.isEmpty())));
        if (executions != null) {
            for (int i = 0; i < executions.size(); i++) {
                list.add(new ControlItem(5, executions.get(i)));
            }
        }
        if (scenes != null) {
            for (int i = 0; i < scenes.size(); i++) {
                list.add(new ControlItem(6, scenes.get(i)));
            }
        }
        // Likewise, only an execution or scene row is marked as the last row of the result
        // section.
        ControlItem lastResultItem = (ControlItem) list.get(list.size() - 1);
        if (lastResultItem.viewType == 5 || lastResultItem.viewType == 6) {
            lastResultItem.selected = true;
        }
        // Three rows means only the three headers remain, so there is nothing left to lose by
        // going back.
        if (list.size() == 3) {
            setEditing(false);
        }
        adapter.setItems(list);
    }

    /**
     * Dragging one row's scale view collapses every other expanded row on screen.
     */
    private ScaleView.ScaleListener scaleListener = new ScaleView.ScaleListener() {
        @Override
        public void onDragStart(ScaleView view) {
            closeOtherScales(view);
        }
        @Override
        public void onExpanded(ScaleView view) {
        }
        @Override
        public void onCollapsed(ScaleView view) {
        }
    };

    private void addBottomSpacing() {
        binding.itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Cached on first use so the dimension is read only once per decoration.
            private int bottomSpacing = -1;
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds bottom spacing only below the last adapter row.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    if (bottomSpacing == -1) {
                        bottomSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_18dp);
                    }
                    outRect.bottom = bottomSpacing;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    private void setupRecycler() {
        adapter = new MultiTypeAdapter(getContext());
        // Each view type maps to its layout. Condition rows (3) and execution rows (5) share the
        // same layout, and bindItem tells them apart by type.
        adapter.registerLayoutInfo(0, new MultiTypeAdapter.ItemConfig(R.layout.item_trigger_device, 1, 13));
        adapter.registerLayoutInfo(7, new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_trigger_list, 1, 13));
        adapter.registerLayoutInfo(1, new MultiTypeAdapter.ItemConfig(R.layout.item_statisfy_condition2, 1, 13));
        adapter.registerLayoutInfo(2, new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_time_list, 1, 15));
        adapter.registerLayoutInfo(3, new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_list, 1, 15));
        adapter.registerLayoutInfo(4, new MultiTypeAdapter.ItemConfig(R.layout.item_execute_device_operation3, 1, 13));
        adapter.registerLayoutInfo(5, new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_list, 1, 15));
        adapter.registerLayoutInfo(6, new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_scene_list, 1, 75));
        adapter.setOnBindListener(this::bindItem);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.itemList.setLayoutManager(layoutManager);
        // Starting a scroll drag collapses any expanded row.
        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeOpenScales();
                }
            }
        });
        addBottomSpacing();
        binding.itemList.setAdapter(adapter);
    }

    /**
     * Wires clicks for each row type. Section rows read their ControlItem at this position to
     * choose between the bottom-rounded background and plain white.
     */
    private void bindItem(ViewDataBinding b, View itemView, int viewType, int position) {
        if (viewType == 0) {
            itemView.setOnClickListener((v) -> {
                setEditing(true);
                navigateToAddDevice();
            });
        } else if (viewType == 4) {
            itemView.setOnClickListener(addClickListener);
        } else if (viewType == 1) {
            itemView.setOnClickListener(deleteClickListener);
        } else if (viewType == 7) {
            ItemDeviceUniionTriggerListBinding triggerBinding = (ItemDeviceUniionTriggerListBinding) b;
            triggerBinding.layout.setOnClickListener((v) -> {
                setEditing(true);
                navigateToAddDevice();
            });
        } else if (viewType == 2) {
            ItemDeviceUniionTimeListBinding timeBinding = (ItemDeviceUniionTimeListBinding) b;
            // Shows the repeat mode followed by the start and end times joined with "~".
            timeBinding.textThree.setText(ScheduleTextUtils.getRepeatText(getContext(),
                            timeBinding.getDevice().getRepeatMode())
                    + " " + ScheduleTextUtils.formatTime(timeBinding.getDevice().getStartTime())
                    + "~" + ScheduleTextUtils.formatTime(timeBinding.getDevice().getEndTime()));

            timeBinding.scaleView.clampWidth();
            timeBinding.scaleView.setScaleListener(scaleListener);
            timeBinding.scaleView.setOnClickListener((v) -> {
                setEditing(true);
                SmartFragmentDirections.ActionToTimeSetting action = SmartFragmentDirections.actionToTimeSetting();
                action.setSelectPeriod(true);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
            });
            List<MultiTypeAdapter.TypedItem> items = adapter.getItems();
            ControlItem item = (ControlItem) items.get(position);
            if (item.selected) {
                timeBinding.cardTwo.setBackgroundResource(R.drawable.shape_bg_corner_8dp_bottom_color_white);
            } else {
                timeBinding.cardTwo.setBackgroundColor(Color.WHITE);
            }
            Device device = timeBinding.getDevice();
            timeBinding.iconOne.setOnClickListener((v) -> {
                setEditing(true);
                // Deleting the time row removes its device from the condition list and clears
                // endDevice, so neither remains in the draft.
                sharedViewModel.sensorDevices.remove(device);
                sharedViewModel.endDevice = null;
                refreshList();
            });
        } else if (viewType == 3) {
            ItemDeviceUniionListBinding conditionBinding = (ItemDeviceUniionListBinding) b;
            Device device = conditionBinding.getDevice();
            List<MultiTypeAdapter.TypedItem> items = adapter.getItems();
            ControlItem item = (ControlItem) items.get(position);
            if (item.selected) {
                conditionBinding.layoutThree.setBackgroundResource(R.drawable.shape_bg_corner_8dp_bottom_color_white);
            } else {
                conditionBinding.layoutThree.setBackgroundColor(Color.WHITE);
            }
            conditionBinding.scaleView.clampWidth();
            conditionBinding.scaleView.setScaleListener(scaleListener);
            // The switch is display-only. The state changes only through the debounced row click.
            conditionBinding.toggleSwitch.setClickable(false);
            conditionBinding.toggleSwitch.setEnabled(false);
            conditionBinding.scaleView.setOnClickListener(new DebouncedClickListener(this) {
                @Override
                public void onDebouncedClick(View v) {
                    setEditing(true);
                    // Devices that can be toggled directly change in place. Others open a
                    // category-specific editor.
                    if (DeviceStatusHelper.isConditionActionable(device)) {
                        DeviceStatusHelper.toggleDevice(device);
                        conditionBinding.setDevice(device);
                    } else {
                        showDeviceEditor(conditionBinding, position, device);
                    }
                }

                @Override
                long getClickInterval() {
                    // A toggle gets a shorter debounce interval (200) than opening an editor
                    // (500).
                    if (DeviceStatusHelper.isConditionActionable(device)) {
                        return 200;
                    } else {
                        return 500;
                    }
                }
            });

            conditionBinding.iconOne.setOnClickListener((v) -> {
                setEditing(true);
                // Removes from the draft, then rebuilds every row so the section header and bottom
                // markers are recomputed.
                sharedViewModel.sensorDevices.remove(conditionBinding.getDevice());
                refreshList();
            });
        } else if (viewType == 5) {
            ItemDeviceUniionListBinding actionBinding = (ItemDeviceUniionListBinding) b;
            Device device = actionBinding.getDevice();
            List<MultiTypeAdapter.TypedItem> items = adapter.getItems();
            ControlItem item = (ControlItem) items.get(position);
            if (item.selected) {
                actionBinding.layoutThree.setBackgroundResource(R.drawable.shape_bg_corner_8dp_bottom_color_white);
            } else {
                actionBinding.layoutThree.setBackgroundColor(Color.WHITE);
            }
            actionBinding.scaleView.clampWidth();
            actionBinding.scaleView.setScaleListener(scaleListener);
            actionBinding.toggleSwitch.setOnClickListener((v) -> {
                setEditing(true);
                // A panel device that is off opens its dialog. The row is refreshed on both result
                // and dismiss so the switch shows the real state. Anything else toggles in place.
                if (DeviceStatusHelper.isPanelSupported(device) && !DeviceStatusHelper.isDeviceOn(device)) {
                    ResultDialog dialog = DeviceDialogFactory.createDeviceDialog(UnionControlSettingFragment.this, device);
                    dialog.setResultCallback((dev, rawVal) -> adapter.notifyItemChanged(position));
                    dialog.setDismissCallback(dev -> adapter.notifyItemChanged(position));
                } else {
                    DeviceStatusHelper.toggleDevice(device);
                    actionBinding.setDevice(device);
                }
            });
            actionBinding.scaleView.setOnClickListener(new DebouncedClickListener(this) {
                @Override
                public void onDebouncedClick(View v) {
                    setEditing(true);
                    // The row click toggles only devices that can be toggled directly and have no
                    // panel. All others open the device dialog.
                    if (DeviceStatusHelper.isConditionActionable(device) && !DeviceStatusHelper.isPanelSupported(device)) {
                        DeviceStatusHelper.toggleDevice(device);
                        actionBinding.setDevice(device);
                    } else {
                        ResultDialog dialog = DeviceDialogFactory.createDeviceDialog(UnionControlSettingFragment.this, device);
                        dialog.setResultCallback((dev, rawVal) -> adapter.notifyItemChanged(position));
                    }
                }

                @Override
                long getClickInterval() {
                    // Opening a dialog gets the longest interval (1000), against 200 for an
                    // in-place toggle.
                    if (DeviceStatusHelper.isConditionActionable(device) && !DeviceStatusHelper.isPanelSupported(device)) {
                        return 200;
                    } else {
                        return 1000;
                    }
                }
            });

            actionBinding.iconOne.setOnClickListener((v) -> {
                setEditing(true);
                sharedViewModel.lightDevices.remove(actionBinding.getDevice());
                refreshList();
            });
        } else if (viewType == 6) {
            ItemDeviceUniionSceneListBinding sceneBinding = (ItemDeviceUniionSceneListBinding) b;
            sceneBinding.scaleView.clampWidth();
            sceneBinding.scaleView.setScaleListener(scaleListener);
            List<MultiTypeAdapter.TypedItem> items = adapter.getItems();
            ControlItem item = (ControlItem) items.get(position);
            if (item.selected) {
                sceneBinding.layoutSecond.setBackgroundResource(R.drawable.shape_bg_corner_8dp_bottom_color_white);
            } else {
                sceneBinding.layoutSecond.setBackgroundColor(Color.WHITE);
            }
            sceneBinding.iconFirst.setOnClickListener((v) -> {
                setEditing(true);
                // Removes the scene from the shared draft, then rebuilds so the result header and
                // markers update.
                sharedViewModel.scenesList.remove(sceneBinding.getScenes());
                refreshList();
            });
        }
    }

    private void showDeviceEditor(
            ItemDeviceUniionListBinding binding, int position, Device device) {
        DeviceConditionDialog dialog;
        // Categories 2 and 6 share the event-list editor, category 4 has its own, and every other
        // category falls back to the power editor.
        switch (device.getDeviceCategory()) {
            case 2:
            case 6:
                dialog = new EventListConditionDialog(device);
                break;
            case 4:
                dialog = new BackWaterConditionDialog(device);
                break;
            default:
                dialog = new PowerConditionDialog(device);
                break;
        }
        // Only this row is refreshed when the editor reports a change.
        dialog.setListener(d -> {
            adapter.notifyItemChanged(position);
        });
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * Bound to the condition header (type 1). Despite its name, it opens the condition picker.
     */
    private DebouncedClickListener deleteClickListener = new DebouncedClickListener(this) {
        @Override
        public void onDebouncedClick(View v) {
            showConditionDialog();
        }
    };
    /**
     * Bound to the result header (type 4) and opens the result picker.
     */
    private DebouncedClickListener addClickListener = new DebouncedClickListener(this) {
        @Override
        public void onDebouncedClick(View v) {
            showActionDialog();
        }
    };

    /**
     * Adds a flag to a typed row. rebuildItems sets it on the trigger row and on the last row of
     * the condition and result sections, and bindItem reads it to pick that row's background.
     */
    public static class ControlItem extends MultiTypeAdapter.TypedItem {
        public boolean selected;

        public ControlItem(int type, Object data) {
            super(type, data);
        }
    }
}
