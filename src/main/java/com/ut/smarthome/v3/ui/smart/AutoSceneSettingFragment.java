/*
 * Edits an automatic scene made of one trigger condition, held as selectedDevice in an
 * activity-scoped LinkageConditionViewModel, and a list of devices to execute; the name and
 * illustration live in a fragment-scoped LinkageEditViewModel. onCreate resets the shared
 * selection, loads a stored scene when a positive sceneId argument arrives, and registers
 * observers before any load starts. initData sets up a RecyclerView whose rows updateItems
 * rebuilds in full whenever the condition or device list changes. Edits call signalDone;
 * isSelected, set by the doneSignal observer and cleared by a successful save, marks unsaved
 * changes. Saving creates or updates depending on sceneId, and the back handler asks before
 * dropping unsaved edits that could be saved.
 */
package com.ut.smarthome.v3.ui.smart;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.ItemExecuteDeviceOperationBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionTimeListBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBinding;
import com.ut.smarthome.v3.binding.ItemStatisfyConditionBinding;
import com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.common.ui.view.ScaleView;
import com.ut.smarthome.v3.ui.smart.device.AutoSceneConditionDialog;
import com.ut.smarthome.v3.ui.smart.device.IllustrationPickerDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.ResultDialog;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AutoSceneSettingFragment extends BaseFragment<FragmentManualSceneSetting1Binding, LinkageEditViewModel> {

    /**
     * View type of the condition row when the chosen condition is a time schedule (device category
     * -111); the other row types use bare numbers 0, 1, 3 and 5.
     */
    private static final int DEVICE_TIME_ITEM = 4;
    /**
     * Activity-scoped, so the condition and device list it holds are shared with the condition and
     * device-picking screens this fragment navigates to.
     */
    private LinkageConditionViewModel sceneViewModel;
    private MultiTypeAdapter adapter;
    /**
     * Last list passed to updateItems; saveScene and updateSaveEnabled read it, so it must be set
     * before the save button state is computed.
     */
    private List<Device> devices;
    /**
     * Stored scene taken from HomeDataStore when a positive sceneId is passed; stays null for a
     * new scene, which turns off the name comparison in the name callback.
     */
    private Scenes scenes;
    /**
     * 是否新场景编辑
     */
    private boolean isNewScene = true;

    /**
     * Debounced so a fast double tap can't stack two condition dialogs; the condition header, time
     * row and device-condition rows all reuse this one instance.
     */
    DebouncedClickListener linkageDialogListener = new DebouncedClickListener(this) {
        @Override
        public void onDebouncedClick(View v) {
            AutoSceneConditionDialog dialog = new AutoSceneConditionDialog();
            dialog.show(getParentFragmentManager(), null);
        }
    };


    private void observeViewModel() {
        viewModel.linkageInfoLive.observe(this, new Observer<LinkageInfo>() {
            @Override
            public void onChanged(LinkageInfo linkageInfo) {
                // Setting the observable also fires the linkageName callback below, so a loaded
                // name goes through the same 20-character truncation and save-button check.
                viewModel.linkageName.set(linkageInfo.getLinkageName());
            }
        });

        viewModel.conditionLive.observe(this, new Observer<LinkeageCondition>() {
            @Override
            public void onChanged(LinkeageCondition linkeageCondition) {
                sceneViewModel.showCondition(linkeageCondition);
            }
        });

        // The shared model takes the same list reference, so removals made through
        // sceneViewModel.devices later are also seen through the devices field.
        viewModel.devicesLive.observe(this, (Observer<List<Device>>) devices -> {
            sceneViewModel.devices = devices;
            updateItems(devices);
        });

        // The toast is shown for both outcomes; only success clears the change flag.
        viewModel.saveResultLive.observe(this, result -> {
            viewModel.showToast(result.msg);
            if (result.isSuccess()) {
                if (result.data != null) {
                    // On success data carries the new id as a decimal string; storing it makes the
                    // next saveScene take the update branch instead of creating a duplicate. A
                    // non-numeric string would throw NumberFormatException here.
                    viewModel.sceneId = Long.parseLong(result.data);
                    viewModel.linkageInfo.setLinkageId(viewModel.sceneId);
                }

                // Resets the shared change tracking and marks the scene as saved, so going back no
                // longer asks for confirmation.
                sceneViewModel.clearSignal.setValue(null);
                viewModel.isSelected.set(false);

                // The first successful save of a new scene turns it into a stored one, which is
                // when the delete action may appear.
                if (isNewScene) {
                    isNewScene = false;
                    refreshTitleActions();
                }
            }
        });

        viewModel.linkageName.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                String linkageName = viewModel.linkageName.get();
                // Any name that differs from the stored scene's name counts as a change.
                if (scenes != null && !scenes.getLinkageName().equals(linkageName)) {
                    sceneViewModel.signalDone();
                }

                // Truncates to 20 characters: a 25-character name has chars 20 to 24 deleted and
                // is set again. That set re-enters this callback with length 20, so the truncation
                // runs only once.
                if (!TextUtils.isEmpty(linkageName) && linkageName.length() > 20) {
                    StringBuilder stringBuilder = new StringBuilder(linkageName);
                    stringBuilder.delete(20, linkageName.length());
                    viewModel.linkageName.set(stringBuilder.toString());
                    viewModel.showToast(getString(R.string.exceed_character_limit));
                }

                // Runs on every name change because an empty name must disable saving.
                updateSaveEnabled();
            }
        });
    }

    private void observeLoading() {
        // A fresh MutableLiveData holds no value, so the observer isn't called at registration and
        // a new screen doesn't start out marked as changed.
        sceneViewModel.doneSignal = new MutableLiveData<>();
        sceneViewModel.doneSignal.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                viewModel.isSelected.set(true);
            }
        });
    }

    /**
     * Visits only the rows now attached to the RecyclerView; any expanded ScaleView is collapsed.
     * Called when a drag begins.
     */
    private void resetScaleViews() {
        for (int i = 0; i < binding.list.getChildCount(); i++) {
            View itemView = binding.list.getChildAt(i);
            ScaleView scaleView = itemView.findViewById(R.id.scale_view);
            if (scaleView != null && !scaleView.isCollapsed()) {
                scaleView.collapse();
            }
        }
    }

    /**
     * Leaves currentScaleView as the only expanded ScaleView among the attached rows; it is
     * compared by identity, not by position.
     */
    final void collapseOtherScaleViews(ScaleView currentScaleView) {
        for (int i = 0; i < binding.list.getChildCount(); i++) {
            View itemView = binding.list.getChildAt(i);
            ScaleView scaleView = itemView.findViewById(R.id.scale_view);
            if (scaleView != null && scaleView != currentScaleView && !scaleView.isCollapsed()) {
                scaleView.collapse();
            }
        }
    }

    private void saveScene() {

        // A sceneId of zero or less means the scene was never stored; after a successful create,
        // the save observer stores the returned id, so later saves update.
        if (viewModel.sceneId <= 0) {
            viewModel.createLinkageFromDevice(sceneViewModel.selectedDevice, devices);
        } else {
            viewModel.updateLinkageFromDevice(sceneViewModel.selectedDevice, devices);
        }
    }

    private void openDeviceSelect() {

        // Opens device selection for execution devices, with host id 0 and the automatic-scene
        // linkage type.
        AutoSceneSettingFragmentDirections.ActionAutoSceneSettingFragmentToAddDeviceFragment action = AutoSceneSettingFragmentDirections.
                actionAutoSceneSettingFragmentToAddDeviceFragment();
        action.setHostId(0L);
        action.setLinkageType(LinkageType.AUTO_SCENES);
        NavHostFragment.findNavController(this).navigate(action);
    }

    private void refreshItems() {
        // Rebuilds from the shared list, which other screens and the delete icon change in place.
        updateItems(sceneViewModel.devices);
    }

    private void updateItems(List<Device> devices) {

        this.devices = devices;
        updateSaveEnabled();

        List<MultiTypeAdapter.TypedItem> items = new ArrayList<>();
        // Row order is condition header, then the condition row if one is chosen, then the
        // execution header, then one row per device. Example: a condition plus 3 devices gives
        // positions 0 to 5, with devices at 3, 4 and 5. The header's data is true while no
        // condition is chosen.
        items.add(new MultiTypeAdapter.TypedItem(0, sceneViewModel.selectedDevice == null));

        if (sceneViewModel.selectedDevice != null) {
            // Category -111 picks the time-schedule layout; any other category uses the
            // device-condition layout.
            if (sceneViewModel.selectedDevice.getDeviceCategory() == -111) {
                items.add(new MultiTypeAdapter.TypedItem(DEVICE_TIME_ITEM, sceneViewModel.selectedDevice));
            } else {
                items.add(new MultiTypeAdapter.TypedItem(5, sceneViewModel.selectedDevice));
            }
        }

        // The execution header's data is true only when at least one device is present; null
        // counts as none.
        items.add(new MultiTypeAdapter.TypedItem(1,
                (devices != null && !devices.isEmpty())));

        if (devices != null) {
            List<MultiTypeAdapter.TypedItem> deviceItems = new ArrayList<>();
            for (Device device : devices) {
                deviceItems.add(new MultiTypeAdapter.TypedItem(3, device));
            }
            items.addAll(deviceItems);
        }
        adapter.setItems(items);
    }

    /**
     * 0 rounds all corners, 1 the top corners, 2 the bottom corners, and 3 gives a plain white
     * middle row; any other index leaves the background unchanged.
     */
    private void setItemBackground(View targetView, int index) {
        if (index == 0) {
            targetView.setBackgroundResource(R.drawable.shape_bg_corner_8dp_color_white);
        } else if (index == 1) {
            targetView.setBackgroundResource(R.drawable.shape_bg_corner_8dp_top_color_white);
        } else if (index == 2) {
            targetView.setBackgroundResource(R.drawable.shape_bg_corner_8dp_bottom_color_white);
        } else if (index == 3) {
            targetView.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * 添加间距
     */
    private void addSpacingDecoration() {

        binding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                    RecyclerView parent,
                    RecyclerView.State state) {

                // The view type is read from the adapter's own item list at that position, so the
                // items and the adapter must be in step.
                int pos = parent.getChildAdapterPosition(view);
                int type = adapter.getItems().get(pos).viewType;
                int margin = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
                // Adds a 16dp gap above the execution header, separating it from the condition
                // section.
                if (type == 1) { // 执行的设备
                    outRect.top = margin;
                }
            }
        });
    }

    private void updateSaveEnabled() {
        // Saving needs a condition, at least one device and a non-empty name; all three are
        // checked on each call.
        boolean enable = sceneViewModel.selectedDevice != null && (devices != null && devices.size() > 0);
        if (enable && TextUtils.isEmpty(viewModel.linkageName.get())) {
            enable = false;
        }
        binding.addButton.setEnabled(enable);
    }

    private void confirmDelete(final long linkageId) {
        // Navigation up happens in the delete callback, so the screen closes only after
        // deleteScene reports back.
        NotifyDialogFragment.create(null,
                getString(R.string.string_delete_scene_confirm),
                getString(R.string.string_sure),
                v -> viewModel.deleteScene(linkageId, result -> {
                    NavHostFragment.findNavController(AutoSceneSettingFragment.this).navigateUp();
                })
        ).showDialog(getParentFragmentManager());
    }

    private void bindItemViews() {
        adapter.setOnBindListener((binding, view, viewType, pos) -> {

            // Execution header: the add control is INVISIBLE rather than GONE for non-owners, so
            // the layout keeps its space, and the click handler checks ownership again.
            if (viewType == 1) {
                ItemExecuteDeviceOperationBinding itemBinding = (ItemExecuteDeviceOperationBinding) binding;
                itemBinding.frameLayout.setVisibility(viewModel.isHomeOwner() ? View.VISIBLE : View.INVISIBLE);

                view.setOnClickListener(v -> {
                    if (!viewModel.isHomeOwner()) {
                        return;
                    }
                    openDeviceSelect();
                });

                itemBinding.setSwitchState(sceneViewModel.devices != null && !sceneViewModel.devices.isEmpty());
            } else if (viewType == 0) {
                ItemStatisfyConditionBinding itemBinding = (ItemStatisfyConditionBinding) binding;
                view.setOnClickListener(
                        sceneViewModel.selectedDevice == null ? linkageDialogListener : null);
                itemBinding.setFlag(sceneViewModel.selectedDevice != null);
            } else if (viewType == DEVICE_TIME_ITEM) {
                ItemDeviceUniionTimeListBinding itemBinding = (ItemDeviceUniionTimeListBinding) binding;
                itemBinding.scaleView.setEnabled(false);
                itemBinding.scaleView.setOnClickListener(viewModel.isHomeOwner() ? linkageDialogListener : null);
                itemBinding.iconTwo.setVisibility(viewModel.isHomeOwner() ? View.VISIBLE : View.INVISIBLE);
                itemBinding.textThree.setText(
                        ScheduleTextUtils.getWeekdaysText(getContext(), itemBinding.getDevice().getRepeatMode())
                                + " " + ScheduleTextUtils.formatTime(itemBinding.getDevice().getStartTime()));
                setItemBackground(itemBinding.cardTwo, 2);
            } else if (viewType == 5) {
                ItemDeviceUniionListBinding itemBinding = (ItemDeviceUniionListBinding) binding;
                itemBinding.scaleView.setEnabled(false);
                itemBinding.scaleView.setOnClickListener(viewModel.isHomeOwner() ? linkageDialogListener : null);
                setItemBackground(itemBinding.layoutThree, 2);
            } else if (viewType == 3) {
                ItemDeviceUniionListBinding itemBinding = (ItemDeviceUniionListBinding) binding;
                Device device = itemBinding.getDevice();

                // 最后一个执行设备使用底部圆角
                if ((pos - 2) == sceneViewModel.devices.size()) {
                    setItemBackground(itemBinding.layoutThree, 2);
                } else {
                    setItemBackground(itemBinding.layoutThree, 3);
                }

                // Only owners may swipe a row open; each bind attaches a new listener tied to this
                // fragment.
                itemBinding.scaleView.setEnabled(viewModel.isHomeOwner());
                itemBinding.scaleView.clampWidth();
                itemBinding.scaleView.setScaleListener(new SceneSettingScaleListener(this));

                if (!viewModel.isHomeOwner()) {
                    itemBinding.toggleSwitch.setEnabled(false);
                    itemBinding.toggleSwitch.setClickable(false);
                } else {
                    itemBinding.toggleSwitch.setOnClickListener(v -> {
                        // A panel-capable device that is off opens its settings dialog instead of
                        // toggling. notifyItemChanged redraws the row from the device after either
                        // callback, and only an applied result counts as a change.
                        if (DeviceStatusHelper.isPanelSupported(device) && !DeviceStatusHelper.isDeviceOn(device)) {
                            ResultDialog dialog = DeviceDialogFactory.createDeviceDialog(this, device);
                            dialog.setResultCallback((dev, apply) -> {
                                adapter.notifyItemChanged(pos);
                                if (apply) {
                                    sceneViewModel.signalDone();
                                }
                            });
                            dialog.setDismissCallback((dev) -> {
                                adapter.notifyItemChanged(pos);
                            });
                        } else {
                            // Other devices toggle in place; resetting the binding's device
                            // refreshes the switch, and the edit is flagged.
                            DeviceStatusHelper.toggleDevice(device);
                            itemBinding.setDevice(device);
                            sceneViewModel.signalDone();
                        }
                    });
                }

                // Owners get the debounced action listener; others only see a toast.
                itemBinding.scaleView.setOnClickListener(viewModel.isHomeOwner() ?
                        createDeviceActionListener(pos, itemBinding, device) : v -> {
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                });

                itemBinding.iconOne.setOnClickListener(v -> {
                    // Removes from the shared list by equality, then rebuilds every row so
                    // positions and corner backgrounds are recomputed.
                    sceneViewModel.devices.remove(itemBinding.getDevice());
                    refreshItems();
                    sceneViewModel.signalDone();
                });
            }

        });
    }

    private void refreshTitleActions() {
        // Delete is shown only for a stored scene and only to the home owner.
        if (isNewScene || !viewModel.isHomeOwner()) {
            setRightVisible(false);

        } else {
            setRightVisible(true);
        }
    }

    private DebouncedClickListener createDeviceActionListener(int pos,
            ItemDeviceUniionListBinding binding, Device device) {
        return new DebouncedClickListener(this) {
            @Override
            long getClickInterval() {
                // Direct toggles are debounced at 200 ms; taps that open a dialog wait 1000 ms so
                // a double tap can't open two dialogs.
                boolean actionable =
                        DeviceStatusHelper.isConditionActionable(device)
                                && !DeviceStatusHelper.isPanelSupported(device);
                return (actionable ? 200L : 1000L);
            }

            @Override
            public void onDebouncedClick(View v) {
                // The same test as the interval: actionable devices without panel support toggle
                // at once; all others open the device dialog, and only an applied result flags a
                // change.
                if (DeviceStatusHelper.isConditionActionable(device) &&
                        !DeviceStatusHelper.isPanelSupported(device)) {
                    DeviceStatusHelper.toggleDevice(device);
                    binding.setDevice(device);
                    sceneViewModel.signalDone();
                } else {
                    DeviceDialogFactory.createDeviceDialog(AutoSceneSettingFragment.this, device)
                            .setResultCallback((dev, apply) -> {
                                adapter.notifyItemChanged(pos);
                                if (apply) {
                                    sceneViewModel.signalDone();
                                }
                            });
                }
            }
        };
    }

    private void setupBackHandler() {
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Asks only when there are unsaved changes and the save button is enabled;
                        // unsaved edits that can't be saved are dropped without a prompt.
                        if (viewModel.isSelected.get() && binding.addButton.isEnabled()) {
                            NotifyDialogFragment.create(
                                            null,
                                            getString(R.string.string_is_exit_scene_edit),
                                            getString(R.string.string_sure),
                                            view -> {

                                                NavHostFragment.findNavController(AutoSceneSettingFragment.this).navigateUp();
                                            })
                                    .show(getParentFragmentManager(), null);
                        } else {
                            NavHostFragment.findNavController(AutoSceneSettingFragment.this).navigateUp();
                        }
                    }
                });
    }

    /**
     * Caps input at 20 characters. The toast fires only when typing starts at or past position 20;
     * an insertion earlier in a full field is cut short by the base filter without a toast.
     */
    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {

            CharSequence ret = super.filter(source, start, end, dest, dstart, dend);

            if (dstart >= getMax()) {
                SmartHomeApp
                        .showToast(getString(R.string.exceed_character_limit));
            }
            return ret;
        }
    };

    /**
     * Registers a layout for each view type; types 3 and 5 share item_device_uniion_list. The bind
     * listener is set before the adapter is attached.
     */
    private void setupList() {
        adapter = new MultiTypeAdapter(getContext());

        adapter.registerLayoutInfo(0,
                new MultiTypeAdapter.ItemConfig(R.layout.item_statisfy_condition, 1,
                        13));
        adapter.registerLayoutInfo(DEVICE_TIME_ITEM,
                new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_time_list, 1,
                        15));
        adapter.registerLayoutInfo(5,
                new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_list, 1,
                        15));
        adapter.registerLayoutInfo(1,
                new MultiTypeAdapter.ItemConfig(R.layout.item_execute_device_operation, 1,
                        13));
        adapter.registerLayoutInfo(3,
                new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_list, 1,
                        15));

        bindItemViews();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(manager);

        addSpacingDecoration();

        binding.list.setAdapter(adapter);
        // Starting a drag collapses any open swipe row, so expanded rows don't scroll away while
        // still open.
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    resetScaleViews();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Draws the list from whatever the shared model already holds; a null list shows only the
        // two headers.
        refreshItems();
    }

    @Override
    protected int getRightTextColor() {
        return R.color.member_delete_color;
    }

    @Override
    protected void initData() {
        // setupList runs before refreshTitleActions and before initView's refreshItems, since
        // updateItems needs the adapter.
        binding.setState(viewModel);

        setupList();
        refreshTitleActions();

        // The name footer is editable only by the owner; a change is flagged only when the entered
        // text differs from the old value, and a null old value always counts.
        binding.footerInclude.rootLayout.setOnClickListener(v -> {
            if (!viewModel.isHomeOwner()) {
                viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                return;
            }
            String value = viewModel.linkageName.get();
            EditTextDialog.newInstanceWithText(getString(R.string.string_plz_input_name),
                    value,
                    content -> {
                        viewModel.linkageName.set(content);
                        if ((value == null || !value.equals(content))) {
                            sceneViewModel.signalDone();
                        }
                    }
            ).showDialog(getHostActivity().getSupportFragmentManager());
        });

        // Picks the scene illustration: remarkText stores the picked URL and imageUrl its
        // auto-scene URL, and a change is flagged only when the URL differs.
        binding.headerInclude.moreButton.setOnClickListener(new DebouncedClickListener(this) {

            @Override
            public void onDebouncedClick(View v) {
                if (!viewModel.isHomeOwner()) {
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                    return;
                }

                IllustrationPickerDialog dialog = new IllustrationPickerDialog();
                dialog.setSelectedUrl(viewModel.remarkText.get());
                dialog.setListener((scenesIcon) -> {
                    String value = viewModel.remarkText.get();
                    if (!scenesIcon.getUrl().equals(value)) {
                        sceneViewModel.signalDone();
                    }
                    viewModel.remarkText.set(scenesIcon.getUrl());
                    viewModel.imageUrl.set(scenesIcon.getAutoUrl());
                });

                dialog.show(getParentFragmentManager(), null);

            }
        });

        binding.addButton.setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                saveScene();
            }
        });

        // Runs the scene by the current sceneId without checking for unsaved edits.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.executeScene(viewModel.sceneId);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the shared model from the activity and clears its device selection, so each visit
        // starts with no condition chosen.
        sceneViewModel = new ViewModelProvider(getActivity()).get(
                LinkageConditionViewModel.class);
        sceneViewModel.clearDeviceSelection();

        if (getArguments() != null) {
            AutoSceneSettingFragmentArgs args = AutoSceneSettingFragmentArgs.fromBundle(
                    getArguments());
            long sceneId = args.getSceneId();
            // Only a positive id loads a stored scene; the favourite flag, id and both image
            // fields are copied into the edit model before observers are registered.
            if (sceneId > 0) {
                scenes = (Scenes) HomeDataStore.getExtra(sceneId);
                isNewScene = false;
                viewModel.favorited.set(scenes.getIsFavorited() == 1);
                viewModel.sceneId = scenes.getLinkageId();
                viewModel.remarkText.set(scenes.getImageUrl());
                viewModel.imageUrl.set(scenes.getLinkageImageUrl());
            }
        }

        // Observers are registered before loadLinkageInfo, so its results reach linkageInfoLive
        // and the name callback.
        observeViewModel();
        observeLoading();
        setupBackHandler();

        if (!isNewScene) {
            viewModel.loadLinkageInfo(scenes);
        }

        // A new scene starts marked as changed; a stored one starts unchanged until an edit is
        // made.
        viewModel.isSelected.set(isNewScene);
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        // Routes the toolbar arrow through the activity's back dispatch, so the confirmation
        // callback applies to it too.
        return v -> {
            getActivity().onBackPressed();
        };
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        // The edit model is scoped to this fragment, unlike the activity-scoped shared model.
        return this;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // Reads sceneId when tapped, so an id set by a first save is the one deleted.
        return v -> confirmDelete(viewModel.sceneId);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.auto_scene);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.string_action_scenes_delete);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manual_scene_setting1;
    }
}
