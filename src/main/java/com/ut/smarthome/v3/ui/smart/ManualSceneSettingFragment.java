/*
 * Edits a manual scene: its name, illustration, add-to-index flag and the devices it drives with
 * their target states. It then creates, updates, runs or deletes the scene through
 * LinkageEditViewModel. The device list lives in an activity-scoped LinkageConditionViewModel
 * shared with other fragments of the activity, and every redraw of the rows goes through
 * showDevices. Edits call signalDone, while the doneSignal observer raises isSelected, the
 * unsaved-changes flag that a successful save clears and the back handler checks. isFirstLoad
 * stays true for a new scene until its first save succeeds.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.ItemExecuteDeviceOperationBinding;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBinding;
import com.ut.smarthome.v3.binding.FragmentManualSceneSetting1Binding;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.common.ui.view.ScaleView;
import com.ut.smarthome.v3.ui.smart.device.IllustrationPickerDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.ResultDialog;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ManualSceneSettingFragment extends BaseFragment<FragmentManualSceneSetting1Binding, LinkageEditViewModel> {
    /**
     * Activity-scoped, unlike viewModel, so its device list and signals outlive this fragment and
     * are shared with other fragments of the same activity.
     */
    private LinkageConditionViewModel sceneViewModel;
    private MultiTypeAdapter deviceAdapter;
    /**
     * The same list reference last passed to showDevices; updateSaveButton and saveScene read it.
     */
    private List<Device> devices;
    /**
     * True while editing a scene that has never been saved; a scene id argument or the first
     * successful save clears it.
     */
    private boolean isFirstLoad = true;
    /**
     * The stored scene looked up from the id argument, or null for a new scene; its name is the
     * baseline the name callback compares against.
     */
    private Scenes mScene;
    /**
     * Kept so onDestroy can detach it, because the view model can outlive this fragment instance
     * across recreation.
     */
    private Observable.OnPropertyChangedCallback linkageNameCallback;
    /**
     * The standard 20-character limit, plus a toast when an edit starts at or past the limit, for
     * example typing at index 20 of a 20-character text.
     */
    private final InputFilter inputFilter = new InputFilter.LengthFilter(20) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence charSequence = super.filter(source, start, end, dest, dstart, dend);
            if (dstart >= getMax()) {
                SmartHomeApp.showToast(getString(R.string.exceed_character_limit));
            }
            return charSequence;
        }
    };

    private void observeData() {
        // A view model kept across recreation has already shown the loaded scene, and its result
        // would otherwise be delivered again over the edits made since.
        if (viewModel.linkageInfoLive.getValue() == null) {
            viewModel.linkageInfoLive.observe(this, linkageInfo -> viewModel.linkageName.set(linkageInfo.getLinkageName()));
            viewModel.devicesLive.observe(this, devices -> {
                this.sceneViewModel.devices = devices;
                showDevices(this.sceneViewModel.devices);
            });
        }
        // On success, data carries the new scene id as text; storing it makes the next saveScene
        // take the update path.
        viewModel.saveResultLive.observe(this, result -> {
            viewModel.showToast(result.msg);
            if (result.isSuccess()) {
                if (result.data != null) {
                    viewModel.sceneId = Long.parseLong(result.data);
                    viewModel.linkageInfo.setLinkageId(viewModel.sceneId);
                }

                // The saved state now matches the screen, so the shared signal and the unsaved
                // flag are both cleared.
                sceneViewModel.clearSignal.setValue(null);
                viewModel.isSelected.set(false);
                // After its first save a new scene counts as existing, so refreshSaveState can
                // show the delete button.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    refreshSaveState();
                }
            }
        });
        // Fires on every name change, including the change this callback makes itself when it
        // trims the name.
        linkageNameCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                String name = viewModel.linkageName.get();
                // Only an existing scene compares against its stored name; onCreate already marks
                // a new scene as unsaved.
                if (mScene != null && !mScene.getLinkageName().equals(name)) {
                    sceneViewModel.signalDone();
                }
                // Trims to 20 characters, so a 23-character name keeps characters 0 to 19. Setting
                // it re-enters this callback with 20 characters, which passes this check.
                if (!TextUtils.isEmpty(name) && name.length() > 20) {
                    StringBuilder stringBuffer = new StringBuilder(name);
                    stringBuffer.delete(20, name.length());
                    viewModel.linkageName.set(stringBuffer.toString());
                    viewModel.showToast(getString(R.string.exceed_character_limit));
                }
                updateSaveButton();
            }
        };
        viewModel.linkageName.addOnPropertyChangedCallback(linkageNameCallback);
    }

    @Override
    public void onDestroy() {
        viewModel.linkageName.removeOnPropertyChangedCallback(linkageNameCallback);
        super.onDestroy();
    }


    private void observeLoading() {
        // A fresh LiveData holds no value, so a value left on the previous doneSignal of the
        // shared view model is not replayed here; only later signals set the unsaved flag.
        this.sceneViewModel.doneSignal = new MutableLiveData<>();
        sceneViewModel.doneSignal.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                viewModel.isSelected.set(true);
            }
        });
    }

    /**
     * Collapses every expanded swipe row. Only attached children are visited, so rows scrolled off
     * screen are not touched.
     */
    private void resetScaleViews() {
        for (int i = 0; i < binding.list.getChildCount(); i++) {
            View view = binding.list.getChildAt(i);
            ScaleView scaleView = view.findViewById(R.id.scale_view);
            if (scaleView != null) {
                if (!scaleView.isCollapsed()) {
                    scaleView.collapse();
                }
            }
        }
    }

    /**
     * The same sweep, but it leaves the given row open so that at most one visible row stays
     * expanded.
     */
    final void resetScaleViewsExcept(ScaleView scaleView) {
        for (int i = 0; i < binding.list.getChildCount(); i++) {
            View view = binding.list.getChildAt(i);
            ScaleView child = view.findViewById(R.id.scale_view);
            if (child != null)
                if (child != scaleView && !child.isCollapsed()) {
                    child.collapse();
                }
        }
    }

    private void saveScene() {
        // A sceneId of zero or less means the scene has not been created yet. A successful create
        // stores the returned id, so later saves update instead.
        if (viewModel.sceneId <= 0) {
            viewModel.createLinkageFromDevices(devices);
        } else {
            viewModel.updateLinkageFromDevices(devices);
        }
    }

    private void openDeviceSelector() {
        ManualSceneSettingFragmentDirections.ActionToAddDeviceFragment directions = ManualSceneSettingFragmentDirections.toAddDeviceFragment();
        // The device-adding screen gets host id 0 and the manual-scene linkage type as its
        // arguments.
        directions.setHostId(0)
                .setLinkageType(LinkageType.HANDLE_SCENES);
        NavHostFragment.findNavController(this).navigate(directions);
    }
    private void refreshDevices() {
        showDevices(sceneViewModel.devices);
    }
    /**
     * Rebuilds the whole row list: a type 0 header flagged with whether any device exists, one
     * type 2 row per device and a type 1 footer bound to viewModel. With 2 devices the positions
     * are 0 header, 1 and 2 devices, 3 footer; a null list yields only header and footer.
     */
    private void showDevices(List<Device> devices) {
        this.devices = devices;
        updateSaveButton();
        List<MultiTypeAdapter.TypedItem> list = new ArrayList<>();
        list.add(new MultiTypeAdapter.TypedItem(0,  devices == null || devices.isEmpty() ? false :true));
        if (devices != null) {
            List<MultiTypeAdapter.TypedItem> deviceItemList = new ArrayList<>();
            for (Device device : devices) {
                deviceItemList.add(new MultiTypeAdapter.TypedItem(2, device));
            }
            list.addAll(deviceItemList);
        }
        list.add(new MultiTypeAdapter.TypedItem(1, viewModel));
        deviceAdapter.setItems(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained first because the observers registered below use it.
        sceneViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        // The shared selection is emptied only on a fresh start; after recreation it still holds
        // the user's picks.
        if (savedInstanceState == null) {
            sceneViewModel.clearDeviceSelection();
        }
        // Must run before the load below, since it sets isFirstLoad and mScene from the arguments.
        loadSceneArguments();
        observeData();
        registerBackCallback();
        observeLoading();
        // Fetches an existing scene only on a fresh start; a recreated view model already holds
        // it.
        if (savedInstanceState == null && !this.isFirstLoad) {
            this.viewModel.loadLinkageInfo(mScene);
        }
        // A new scene starts marked as unsaved, an existing one as unchanged.
        if (savedInstanceState == null) {
            viewModel.isSelected.set(this.isFirstLoad);
        }
    }

    private void loadSceneArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            long id = ManualSceneSettingFragmentArgs.fromBundle(bundle).getSceneId();
            if (id > 0) {
                // The scene object is taken from HomeDataStore by id and cast to Scenes.
                mScene = (Scenes) HomeDataStore.getExtra(id);
                isFirstLoad = false;
                // A view model kept across recreation already holds this scene and its edits.
                if (viewModel.sceneId != mScene.getLinkageId()) {
                    viewModel.favorited.set(mScene.getIsFavorited() == 1);
                    viewModel.sceneId = mScene.getLinkageId();
                    viewModel.remarkText.set(mScene.getImageUrl());
                    viewModel.imageUrl.set(mScene.getLinkageImageUrl());
                }
            }
        }
    }

    private void addSectionDecoration() {
        binding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the footer row gets a 16dp gap above it, which separates it from the device
                // rows.
                int child = parent.getChildAdapterPosition(view);
                MultiTypeAdapter.TypedItem item = deviceAdapter.getItems().get(child);
                if (item.viewType == 1) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
                }
            }
        });
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        return v -> {
            // Sends the toolbar arrow through the activity's back dispatcher, so the callback from
            // registerBackCallback decides whether to ask for confirmation.
            getActivity().onBackPressed();
        };
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return view -> {
            confirmDeleteScene(viewModel.sceneId);
        };
    }

    private void updateSaveButton() {
        // Enabled only with at least one device and a non-empty name
        boolean enabled = devices != null && devices.size() > 0 ? true : false;
        if (enabled) {
            if (TextUtils.isEmpty(viewModel.linkageName.get())) {
                enabled = false;
            }
        }

        binding.addButton.setEnabled(enabled);
    }
    @Override
    protected String getTitle() {
        return getString(R.string.string_mannul_scene);
    }

    /**
     * On confirmation, deletes the scene by id and leaves the screen once deleteScene calls back.
     */
    private void confirmDeleteScene(long sceneId) {
        NotifyDialogFragment.create(null
                , getString(R.string.string_delete_scene_confirm)
                , getString(R.string.string_sure)
                , v -> {
                    this.viewModel.deleteScene(sceneId , result -> {
                                NavHostFragment.findNavController(ManualSceneSettingFragment.this)
                                        .navigateUp();
                            }

                    );

                }).showDialog(getParentFragmentManager());
    }


    private void refreshSaveState() {
        // Delete is offered only for a saved scene, and only to the home owner.
        if (isFirstLoad || !viewModel.isHomeOwner()) {
            setRightVisible(false);
        } else {
            setRightVisible(true);
        }
    }

    @Override
    protected String getRightText() {
        return getString(R.string.string_action_scenes_delete);
    }

    @Override
    protected int getRightTextColor() {
        return R.color.member_delete_color;
    }

    private void initAdapter() {
        deviceAdapter = new MultiTypeAdapter(getContext());
        // These type ids match showDevices: 0 header, 1 footer, 2 device row.
        deviceAdapter.registerLayoutInfo(0, new MultiTypeAdapter.ItemConfig(R.layout.item_execute_device_operation, 1, 13));
        deviceAdapter.registerLayoutInfo(1, new MultiTypeAdapter.ItemConfig(R.layout.item_add_to_index_page, 1, 13));
        deviceAdapter.registerLayoutInfo(2, new MultiTypeAdapter.ItemConfig(R.layout.item_device_uniion_list, 1, 15));
        deviceAdapter.setOnBindListener((bind, view, viewType, position) -> {
            if (viewType == 0) {
                ItemExecuteDeviceOperationBinding binding = (ItemExecuteDeviceOperationBinding) bind;
                // Non-owners see the header without its add control, and their taps on it do
                // nothing.
                binding.frameLayout.setVisibility(viewModel.isHomeOwner() ? View.VISIBLE : View.INVISIBLE);
                view.setOnClickListener(v -> {
                    if (!viewModel.isHomeOwner()) {
                        return;
                    }
                    openDeviceSelector();
                });
                List<Device> tempDevices = this.sceneViewModel.devices;
                // The header switch shows whether the shared list holds any device.
                binding.setSwitchState(tempDevices == null || tempDevices.isEmpty() ? false : true);
            } else if (viewType == 2) {
                ItemDeviceUniionListBinding deviceBinding = (ItemDeviceUniionListBinding) bind;
                Device device = deviceBinding.getDevice();
                // Device rows start at position 1, so a position equal to the list size is the
                // last device; with 3 devices, position 3 gets the rounded bottom background.
                if (position == sceneViewModel.devices.size()) {
                    deviceBinding.layoutThree.setBackgroundResource(R.drawable.shape_bg_corner_8dp_bottom_color_white);
                } else {
                    deviceBinding.layoutThree.setBackgroundColor(Color.WHITE);
                }
                deviceBinding.scaleView.setEnabled(viewModel.isHomeOwner());
                deviceBinding.scaleView.clampWidth();
                deviceBinding.scaleView.setScaleListener(new ManualSceneScaleListener(this));
                if (!viewModel.isHomeOwner()) {
                    deviceBinding.toggleSwitch.setEnabled(false);
                    deviceBinding.toggleSwitch.setClickable(false);
                } else {
                    deviceBinding.toggleSwitch.setOnClickListener(v -> {
                        if (!viewModel.isHomeOwner()) {
                            viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                            deviceAdapter.notifyItemChanged(position);
                            return;
                        } else {

                            // A device without panel support, or one already on, is toggled in
                            // place; any other opens a dialog for setting its state.
                            if (!DeviceStatusHelper.isPanelSupported(device) || DeviceStatusHelper.isDeviceOn(device)) {
                                DeviceStatusHelper.toggleDevice(device);
                                deviceBinding.setDevice(device);
                                sceneViewModel.signalDone();
                            } else {
                                ResultDialog dialog = DeviceDialogFactory.createDeviceDialog(this, device);
                                dialog.setResultCallback((changedDevice, deviceDataChanged) -> {
                                    // Rebinding the row shows the dialog's result, and the scene
                                    // counts as edited only when the dialog reports changed data.
                                    deviceAdapter.notifyItemChanged(position);
                                    if (deviceDataChanged) {
                                        sceneViewModel.signalDone();
                                    }
                                });
                                // Rebinding on dismiss puts the switch back in line with the
                                // device's current state.
                                dialog.setDismissCallback(dismissedDevice -> deviceAdapter.notifyItemChanged(position));
                            }
                        }
                    });
                }
                deviceBinding.scaleView.setOnClickListener(viewModel.isHomeOwner() ? createDeviceClickListener(position, deviceBinding, device) : v -> {
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                });
                deviceBinding.iconOne.setOnClickListener(v -> {
                    // Removes the device from the shared list and rebuilds all rows, since later
                    // positions shift, then marks the scene edited.
                    sceneViewModel.devices.remove(deviceBinding.getDevice());
                    refreshDevices();
                    sceneViewModel.signalDone();
                });
            } else if (viewType == 1) {
                SwitchCompat compat = view.findViewById(R.id.addToIndexSwitch);
                // Any change of the add-to-index switch marks the scene edited, including the
                // change made by the row click below.
                compat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    sceneViewModel.signalDone();
                });
                view.setOnClickListener(v -> {
                    if (!viewModel.isHomeOwner()) {
                        viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                    } else {
                        // A row click flips the switch and copies its new state into favorited.
                        compat.setChecked(!compat.isChecked());
                        viewModel.favorited.set(compat.isChecked());
                    }
                });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(manager);
        addSectionDecoration();
        binding.list.setAdapter(deviceAdapter);
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Starting a drag collapses any expanded row.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    resetScaleViews();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manual_scene_setting1;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        // LinkageEditViewModel is scoped to this fragment, so edits survive recreation but are
        // dropped once the fragment is removed.
        return this;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    private void registerBackCallback() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Asks for confirmation only when there are unsaved changes that could be saved;
                // otherwise it leaves at once.
                if (viewModel.isSelected.get() && binding.addButton.isEnabled()) {
                    NotifyDialogFragment.create(null,
                            getString(R.string.string_is_exit_scene_edit)
                            , getString(R.string.string_sure)
                            , v -> {
                                NavHostFragment.findNavController(ManualSceneSettingFragment.this)
                                        .navigateUp();

                            }
                    ).show(getParentFragmentManager(), null);
                } else {
                    NavHostFragment.findNavController(ManualSceneSettingFragment.this)
                            .navigateUp();
                }
            }
        };
        // Tied to this fragment's lifecycle, so it stops intercepting back once the fragment is
        // destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void initView() {
        // Draws rows from whatever the shared device list holds when the view is created.
        refreshDevices();
    }

    @Override
    protected void initData() {
        binding.setState(viewModel);
        initAdapter();
        refreshSaveState();
        binding.footerInclude.rootLayout.setOnClickListener(v -> {
            if (!viewModel.isHomeOwner()) {
                viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                return;
            }
            String name = viewModel.linkageName.get();
            // The old name is captured so that the scene is marked edited only when the dialog
            // returns a different value.
            EditTextDialog dialog = EditTextDialog.newInstanceWithText(
                    getString(R.string.string_plz_input_name),
                    name,
                    s -> {
                        viewModel.linkageName.set(s);
                        if (name == null || !name.equals(s)) {
                            sceneViewModel.signalDone();
                        }
                    }
            );
            dialog.showDialog(getHostActivity().getSupportFragmentManager());
        });
        binding.headerInclude.moreButton.setOnClickListener(new DebouncedClickListener(this) {

            @Override
            public void onDebouncedClick(View v) {
                if (!viewModel.isHomeOwner()) {
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                    return;
                }
                IllustrationPickerDialog dialog = new IllustrationPickerDialog();
                // The picker opens on the current illustration. remarkText receives the card URL
                // and imageUrl its manual URL.
                dialog.setSelectedUrl(viewModel.remarkText.get());
                dialog.setListener(card -> {
                    String url = viewModel.remarkText.get();
                    if (!card.getUrl().equals(url)) {
                        sceneViewModel.signalDone();
                    }
                    viewModel.remarkText.set(card.getUrl());
                    viewModel.imageUrl.set(card.getManualUrl());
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
        // Runs the scene stored under the current sceneId.
        binding.saveButton.setOnClickListener(v -> viewModel.executeScene(viewModel.sceneId));
    }

    /**
     * Builds the scaleView click handler, whose action and debounce interval both use the same
     * test. A condition-actionable device without panel support is toggled in place with an
     * interval of 200; any other device opens a dialog with an interval of 1000.
     */
    private DebouncedClickListener createDeviceClickListener(final int position, final ItemDeviceUniionListBinding deviceBinding, final Device device) {
        return new DebouncedClickListener(ManualSceneSettingFragment.this) {
            @Override
            public void onDebouncedClick(View v) {
                if (DeviceStatusHelper.isConditionActionable(device) && !DeviceStatusHelper.isPanelSupported(device)) {
                    DeviceStatusHelper.toggleDevice(device);
                    deviceBinding.setDevice(device);
                    sceneViewModel.signalDone();
                } else {
                    ResultDialog resultDialog = DeviceDialogFactory.createDeviceDialog(ManualSceneSettingFragment.this, device);
                    resultDialog.setResultCallback((d, deviceDataChanged) -> {
                        deviceAdapter.notifyItemChanged(position);
                        if (deviceDataChanged) {
                            sceneViewModel.signalDone();
                        }
                    });
                }
            }

            @Override
            long getClickInterval() {
                if (DeviceStatusHelper.isConditionActionable(device) && !DeviceStatusHelper.isPanelSupported(device)) {
                    return 200;
                }
                return 1000;
            }
        };
    }
}
