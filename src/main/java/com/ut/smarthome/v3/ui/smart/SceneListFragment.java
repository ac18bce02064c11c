/*
 * Shows the home's scenes either as a two-column grid of manual scenes or as a single-column list
 * of automatic scenes, switched by a popup that rewrites the title text. Scene data flows from
 * viewModel.scenesList through a DelayedObserver set to 500 ms into the scenes field. From there
 * refreshScenes filters it by type into the adapter for the current mode and switches which
 * swipe-refresh container is visible. Adding, enabling and opening scenes are gated on the user
 * being the home owner, and opening a scene stores it in HomeDataStore before navigating. Reloads
 * come from onResume, pull-to-refresh and the activity-shared clearSignal.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.FragmentSceneBinding;
import com.ut.smarthome.v3.binding.SceneSwitchBinding;
import com.ut.smarthome.v3.binding.ItemSceneLinearYellowBinding;
import com.ut.smarthome.v3.binding.ScenesItemBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.util.DelayedObserver;
import com.ut.smarthome.v3.ui.smart.device.CreateSceneDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能-情景编辑界面
 */

public class SceneListFragment extends BaseFragment<FragmentSceneBinding, LinkageEditViewModel> {

    /**
     * True while the automatic-scene list is shown; refreshScenes rewrites it, and the
     * updateFailedLive observer reads it to pick the adapter to redraw.
     */
    private boolean isAutoMode = true;
    /**
     * Only one of linearAdapter and yellowLinearAdapter is created, depending on the theme, and
     * currentAdapter returns that same one.
     */
    private DataBindingAdapter<Scenes, SceneSwitchBinding> linearAdapter;
    private DataBindingAdapter<Scenes, ScenesItemBinding> gridAdapter;
    private DataBindingAdapter<Scenes, ItemSceneLinearYellowBinding> yellowLinearAdapter;
    /**
     * Unfiltered scene list last delivered by the view model; refreshScenes filters it for the
     * current mode on every call.
     */
    private List<Scenes> scenes;
    /**
     * Held at activity scope, so its clearSignal and describeScene are shared with other fragments
     * of the same activity.
     */
    private LinkageConditionViewModel linkageConditionViewModel;


    /**
     * Offers the manual and automatic labels in a popup anchored to the given view; the chosen
     * label is written into titleText, which refreshScenes then reads to decide the mode.
     */
    private void showTypePicker(View anchorView) {
        List<PopupHelper.PopupItem> filterItems = new ArrayList<>();
        filterItems.add(new PopupHelper.PopupItem(getString(R.string.string_mannul_scene), true));
        filterItems.add(new PopupHelper.PopupItem(getString(R.string.auto_scene), false));
        PopupHelper.createSpinnerPopupWithOffset(
                getContext(),
                filterItems,
                anchorView,
                binding.imageView,
                2,true,
                selectedItem -> {
                    binding.titleText.setText(selectedItem.label);
                    refreshScenes();
                }
        );
    }



    private void refreshScenes() {
        // The mode is derived from the title text: it counts as manual only when the text equals
        // the manual-scene string.
        boolean isManual = binding.titleText.getText().equals(BaseApplication.getAppContext().getString(R.string.string_mannul_scene));
        // The assignment inside the condition updates isAutoMode as a side effect: automatic mode
        // fills the theme's linear adapter and manual mode fills the grid adapter.
        DataBindingAdapter adapter = (isAutoMode = !isManual) ? currentAdapter() : gridAdapter;
        List<Scenes> filterScenes = viewModel.filterByLinkageType(scenes, isManual);
        adapter.setItems(filterScenes);

        // The two swipe containers are swapped after a 100 ms post rather than at once; automatic
        // mode shows mSwipeRight and manual mode shows mSwipeLeft, using INVISIBLE so the hidden
        // one keeps its layout space.
        binding.getRoot().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        binding.mSwipeRight.setVisibility(isAutoMode ? View.VISIBLE : View.INVISIBLE);
                        binding.mSwipeLeft.setVisibility(isAutoMode ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                ,100
        );


        // view2 is shown only when the filtered list is null or empty; for example, zero manual
        // scenes shows it while the grid stays empty.
        binding.view2.setVisibility(filterScenes!=null&&filterScenes.size()>0?View.GONE:View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than to this fragment.
        linkageConditionViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);

        // On a failed update, the list for the current mode is redrawn from its existing items.
        viewModel.updateFailedLive.observe(this, c -> {
            DataBindingAdapter adapter = isAutoMode ? currentAdapter() : gridAdapter;
            adapter.notifyDataSetChanged();
        });

        // A fresh MutableLiveData with no value is installed, so the observer fires only when
        // something later sets it, and each such value reloads the scenes.
        linkageConditionViewModel.clearSignal = new MutableLiveData<>();
        linkageConditionViewModel.clearSignal.observe(this, b -> viewModel.loadScenes());

        // Both spinners are stopped together because pulling either container also sets the other
        // one refreshing.
        viewModel.loadDoneLive.observe(this, e -> {
            binding.mSwipeRight.setRefreshing(false);
            binding.mSwipeLeft.setRefreshing(false);
        });


        // Each scenesList value reaches onDelayedChanged through the delay set below, and is then
        // stored and rendered.
        DelayedObserver<List<Scenes>> observer = new DelayedObserver<List<Scenes>>() {
            @Override
            public void onDelayedChanged(List<Scenes> value) {
                scenes = value;
                refreshScenes();
            }
        };
        observer.setDelay(500L);//延迟500毫秒
        viewModel.scenesList.observe(this, observer);

    }

    @Override
    public void onResume() {
        super.onResume();

        // refreshOrgId runs before loadScenes, so every return to this screen refreshes it and
        // then reloads the scene list.
        viewModel.refreshOrgId();;
        viewModel.loadScenes();
    }

    @Nullable
    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        // Returns this fragment as the store owner used by the base class, unlike
        // linkageConditionViewModel, which is held by the activity.
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }
    @Override
    protected void initView() {
    }
    @Override
    protected void initData() {
        // Non-owners get a toast. Owners are also stopped once the full, unfiltered scene list has
        // reached viewModel.limit; for example, with a limit of 20 and 20 scenes, the create
        // dialog does not open.
        binding.imageView10.setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                if (!HomeDataStore.isOwner()) {
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                } else {
                    boolean enableAdd = true;
                    if (viewModel.scenesList != null) {
                        List<Scenes> sces = viewModel.scenesList.getValue();
                        if ( sces != null && sces.size() >= viewModel.limit) {
                            viewModel.showToast(getString(R.string.string_add_scenes_over_limited));
                            enableAdd = false;
                        }
                    }
                    if (enableAdd) {
                        new CreateSceneDialog()
                                .show(getParentFragmentManager(), null);
                    }
                }
            }
        });

        // Tapping the title area opens the type popup anchored to titleText.
        binding.scanLayout.setOnClickListener(v -> showTypePicker(binding.titleText));

        // Pulling either list also sets the other container's spinner, so both stay in step until
        // loadDoneLive clears them.
        binding.mSwipeRight.setOnRefreshListener(() -> {
            binding.mSwipeLeft.setRefreshing(true);
            viewModel.loadScenes();
        });

        binding.mSwipeLeft.setOnRefreshListener(() -> {
            binding.mSwipeRight.setRefreshing(true);
            viewModel.loadScenes();
        });


        // These calls create the adapters that refreshScenes and currentAdapter later read.
        setupLinearList();

        setupGridList();
    }

    /**
     * Stores the scene in HomeDataStore under its linkage id and passes that id and the image URL
     * as "sceneId" and "headUrl". HANDLE_SCENES goes to the manual scene settings destination, and
     * any other type goes to the automatic one.
     */
    private void openSceneSetting(Scenes scenes) {
        HomeDataStore.putExtra(scenes.getLinkageId(), scenes);

        Bundle args = new Bundle();
        args.putLong("sceneId", scenes.getLinkageId());
        args.putString("headUrl", scenes.getImageUrl());
        int actionId;
        if (scenes.getLinkageType() == LinkageType.HANDLE_SCENES) {
            actionId = R.id.action_mainFragment_to_manualSceneSettingFragment;
        } else {
            actionId = R.id.action_mainFragment_to_autoSceneSettingFragment;
        }
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(actionId, args);
    }

    /**
     * Binds one linear row: the switch sets enablement, tapping the row opens its settings, and
     * the title shows the scene description from the shared view model.
     */
    private DataBindingAdapter.OnItemBindListener<SceneSwitchBinding> createLinearBinder() {
        return (binding, position) -> {
            Scenes scenes = binding.getScenes();

            // For non-owners, the click is undone by flipping the switch back; for owners, the new
            // checked state is sent for this scene's linkage id.
            binding.switchView.setOnClickListener(v -> {
                if (!HomeDataStore.isOwner()) {
                    SwitchCompat switchView = binding.switchView;
                    switchView.setChecked(!switchView.isChecked());
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                } else {
                    viewModel.setSceneEnabled(scenes.getLinkageId(), binding.switchView.isChecked());
                }
            });
            // Returning true only for ACTION_MOVE consumes drag events on the switch, so sliding
            // is ignored while taps still arrive as clicks.
            binding.switchView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);


            binding.container.setOnClickListener(v -> {
                openSceneSetting(scenes);
            });

            binding.titleText.setText(linkageConditionViewModel.describeScene(scenes));
        };
    }

    /**
     * Picks the adapter matching the theme: theme1 uses linearAdapter and any other theme uses
     * yellowLinearAdapter.
     */
    private DataBindingAdapter currentAdapter() {
        return SmartHomeApp.theme.equals("theme1") ? linearAdapter : yellowLinearAdapter;
    }

    /**
     * Same behaviour as createLinearBinder for the yellow row layout, whose switch is
     * enableSwitch.
     */
    private DataBindingAdapter.OnItemBindListener<ItemSceneLinearYellowBinding> createYellowLinearBinder() {

        return (binding, position) -> {
            Scenes scenes = binding.getScenes();

            binding.enableSwitch.setOnClickListener(v -> {
                if (!HomeDataStore.isOwner()) {
                    SwitchCompat enableSwitch = binding.enableSwitch;
                    enableSwitch.setChecked(!enableSwitch.isChecked());
                    viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                } else {
                    viewModel.setSceneEnabled(scenes.getLinkageId(), binding.enableSwitch.isChecked());
                }
            });
            binding.enableSwitch.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);


            binding.container.setOnClickListener(v -> {
                openSceneSetting(scenes);
            });

            binding.titleText.setText(linkageConditionViewModel.describeScene(scenes));
        };
    }

    private void setupGridList() {
        // Manual scenes are laid out in two columns.
        binding.mRyLeft.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 75 为条目布局的数据绑定变量 id
        gridAdapter = new DataBindingAdapter<>(getContext(), R.layout.item_scene_grid, 75);
        // Only the arrow opens settings; taps elsewhere on the card are left to the selection
        // listener.
        gridAdapter.setBindListener((binding, position) -> {
            Scenes scenes = binding.getScenes();
            binding.arrowView.setOnClickListener(v -> {
                openSceneSetting(scenes);
            });
        });
        // Selecting a card runs the scene only when its type is HANDLE_SCENES; selecting any other
        // type does nothing here.
        gridAdapter.setSelectionListener((binding, position, arg) -> {
            Scenes scenes = binding.getScenes();
            if (scenes.getLinkageType() == LinkageType.HANDLE_SCENES) {
                viewModel.executeScene(scenes.getLinkageId());
            }
        });
        binding.mRyLeft.setAdapter(gridAdapter);
    }

    /**
     * Only the adapter for the current theme is created and attached: theme1 uses
     * item_scene_linear and other themes use item_scene_linear_yellow, both with variable id 75.
     */
    private void setupLinearList() {
        binding.mRyRight.setLayoutManager(new LinearLayoutManager(getContext()));

        if (SmartHomeApp.theme.equals("theme1")) {
            linearAdapter = new DataBindingAdapter<>(getContext(), SmartHomeApp.theme.equals("theme1") ? R.layout.item_scene_linear : R.layout.item_scene_linear_yellow, 75);
            linearAdapter.setBindListener(createLinearBinder());
            binding.mRyRight.setAdapter(linearAdapter);
        } else {
            yellowLinearAdapter = new DataBindingAdapter<>(getContext(), SmartHomeApp.theme.equals("theme1") ? R.layout.item_scene_linear : R.layout.item_scene_linear_yellow, 75);
            yellowLinearAdapter.setBindListener(createYellowLinearBinder());
            binding.mRyRight.setAdapter(yellowLinearAdapter);
        }
    }

}
