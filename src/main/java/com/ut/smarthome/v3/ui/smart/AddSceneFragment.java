/*
 * Lets the user pick scenes to add to a linkage. It merges scenes already chosen in the
 * activity-scoped LinkageConditionViewModel with scenes loaded by this fragment's own view model.
 * Each load is merged, filtered by the label shown in the filter header and wrapped into SceneItem
 * rows, whose checked state comes from selectedIds. Row taps, the select-all checkbox and
 * updateSelectAllState keep selectedIds in step with the visible rows, and ids hidden by the
 * current filter are left as they are. The confirm button writes the checked scenes back to the
 * shared view model and navigates up.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.AddSceneBinding;
import com.ut.smarthome.v3.binding.ItemAddSceneBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动中添加场景逻辑
 */
public class AddSceneFragment extends BaseFragment<AddSceneBinding, LinkageEditViewModel> {

    // 全选
    public ObservableField<Boolean> allSelected = new ObservableField<>();

    /**
     * Shared, already-chosen scenes first, then fetched scenes with new ids; null until the first
     * load arrives, which the confirm button and collectSelectedScenes check for.
     */
    private List<Scenes> allScenes;

    private DataBindingAdapter<SceneItem, ItemAddSceneBinding> adapter;
    private LinkageConditionViewModel sharedViewModel;

    /**
     * Ids checked across all filters, not only the visible rows; its size is what the count limit
     * and the header count use.
     */
    private final List<Long> selectedIds = new ArrayList<>();
    /**
     * Ids of the scenes already in the shared list when the page opened; mergeScenes uses them to
     * drop fetched copies of those scenes.
     */
    private final List<Long> originalIds = new ArrayList<>();
    /**
     * Stays -1 (no limit) until onCreate sets it; any negative value also turns the limit
     * checks off.
     */
    private int maxCount = -1;

    /**
     * 获取已经选择的id list
     */
    private void initSelectedIds() {
        List<Scenes> scenes = sharedViewModel.scenesList;
        if (scenes == null || scenes.size() <= 0) {
            return;
        }
        for (Scenes scene : sharedViewModel.scenesList) {
            originalIds.add(scene.getLinkageId());
            selectedIds.add(scene.getLinkageId());
        }
    }

    /**
     * 根据最新的已选择的场景，更新所有场景列表
     * @param scenes 接口返回的场景列表
     * @return 合并后的场景列表
     */
    private List<Scenes> mergeScenes(List<Scenes> scenes) {
        if (scenes == null) {
            scenes = new ArrayList<>();
        }
        // Example: shared list [A] and fetched [A2, B], where A2 has A's id, give [A, B], so the
        // shared object wins over the fetched one.
        List<Scenes> target = new ArrayList<>();
        // ViewModel中保留的已选的场景
        if (sharedViewModel.scenesList != null) {
            target.addAll(sharedViewModel.scenesList);
        }
        for (Scenes scene : scenes) {
            // 添加进列表
            if (!originalIds.contains(scene.getLinkageId())) {
                target.add(scene);
            }
        }
        return target;
    }

    /**
     * 根据筛选类型过滤场景列表
     * @return 过滤后的列表
     */
    private List<Scenes> filterByType(String type) {
        // The type is matched against the same string resources the filter popup offers; any other
        // label, such as the "all" entry or an untouched header, returns the full list.
        if (getString(R.string.string_mannul_scene).equals(type)) {
            // 手动场景
            return CollectionUtil.filter(allScenes, scenes -> scenes.getLinkageType() == LinkageType.HANDLE_SCENES);
        }
        if (getString(R.string.auto_scene).equals(type)) {
            // 自动场景
            return CollectionUtil.filter(allScenes, scenes -> scenes.getLinkageType() != LinkageType.HANDLE_SCENES);
        }
        return allScenes;
    }

    /**
     * 获取在场景选择页面勾选的需要添加进联动的场景
     *
     * @return 勾选的场景列表
     */
    private List<Scenes> collectSelectedScenes() {
        List<Scenes> selectedScenes = new ArrayList<>();
        if (allScenes == null) {
            return selectedScenes;
        }
        // The result follows the order of allScenes, not the order of checking, and checked ids
        // missing from allScenes are not returned.
        for (int i = 0; i < allScenes.size(); i++) {
            Scenes scene = allScenes.get(i);
            if (selectedIds.contains(scene.getLinkageId())) {
                selectedScenes.add(scene);
            }
        }
        return selectedScenes;
    }

    private void initList() {
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        // 13 为列表项数据绑定变量的 BR id
        adapter = new DataBindingAdapter<>(getContext(), R.layout.item_add_scene, 13);
        binding.list.setAdapter(adapter);
        // The row is toggled first and then checked against the limit. The new id is not yet in
        // selectedIds, hence the +1. Example: with maxCount 3 and three ids selected, checking a
        // fourth gives 3+1>3, so the row is reverted and a toast shown. Unchecking never hits the
        // limit and goes straight to the id sync.
        adapter.setSelectionListener((s, p, v) -> {
            boolean current = s.getCallback().selected.get();
            s.getCallback().selected.set(!current);
            if (s.getCallback().selected.get() && maxCount >= 0 && selectedIds.size() + 1 > maxCount) {
                s.getCallback().selected.set(false);
                viewModel.showToast(getString(R.string.string_over_count_limit));
            } else {
                updateSelectAllState();
            }
        });
    }

    private void showFilterPopup() {
        List<PopupHelper.PopupItem> filters = new ArrayList<>();
        filters.add(new PopupHelper.PopupItem(getString(R.string.string_all), true));
        filters.add(new PopupHelper.PopupItem(getString(R.string.string_mannul_scene), false));
        filters.add(new PopupHelper.PopupItem(getString(R.string.auto_scene), false));

        // The chosen label is written into the header title, which the scenes observer reads back
        // so a reload keeps the same filter.
        PopupHelper.createSpinnerPopupWithOffset(getContext(), filters, binding.divider
                , binding.divider.findViewById(R.id.arrow), filters.size()
                , true, item -> {
                    TextView t = binding.divider.findViewById(R.id.title);
                    t.setText(item.label);
                    bindScenes(filterByType(item.label));
                });
    }

    private void showScenes(List<SceneItem> scenes) {
        adapter.setItems(scenes);
        updateSelectAllState();
        // The view bound as root is shown only when there are no rows, including when scenes is
        // null.
        binding.root.setVisibility(scenes != null && scenes.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void bindScenes(List<Scenes> scenes) {
        List<SceneItem> items = new ArrayList<>();
        for (Scenes scene : scenes) {
            SceneItem item = new SceneItem();
            item.selected.set(selectedIds != null && selectedIds.contains(scene.getLinkageId()));
            item.scene = scene;
            items.add(item);
        }
        showScenes(items);
    }

    /**
     * 更新全选
     */
    private void updateSelectAllState() {
        int selectedCount = 0;
        // 遍历当前列表
        for (int i = 0; i < adapter.getItemCount(); i++) {
            boolean selected = adapter.getItem(i).selected.get();
            if (selected) {
                selectedCount++;
            }
            long linkageId = adapter.getItem(i).scene.getLinkageId();
            if (selected) {
                if (!selectedIds.contains(linkageId)) {
                    selectedIds.add(linkageId);
                }
            } else {
                selectedIds.remove(linkageId);
            }
        }
        // The select-all box is on only for a non-empty list whose rows are all checked.
        allSelected.set(adapter.getItemCount() > 0 && selectedCount == adapter.getItemCount());
        updateCountText();
    }

    /**
     * 更新头部提示文字
     */
    private void updateCountText() {
        // Light devices are added because they share the UnionControlViewModel.maxActionCount cap
        // with scenes, matching the limit in onCreate. Example: 2 scenes and 3 light devices show
        // 5.
        int count = selectedIds.size();
        if (sharedViewModel.lightDevices != null) {
            count = count + sharedViewModel.lightDevices.size();
        }
        binding.hintText.setText(Html.fromHtml(String.format(getString(R.string.string_filter_count), count,
                UnionControlViewModel.maxActionCount)));
    }

    @Override
    protected void initView() {
        // 提前获取已经选择的场景
        initSelectedIds();
    }

    @Override
    protected void initData() {
        binding.setFragment(this);
        // allSelected is treated as the state the click asks for. The check counts the unchecked
        // visible rows that select-all would add. Example: maxCount 5, three ids selected and
        // three unchecked rows give 3+3>5, so select-all is refused and the box is reset.
        binding.checkBox.setOnClickListener(v -> {
            // 计算最大数限制
            int count = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (!adapter.getItem(i).selected.get()) {
                    // 统计未选中的
                    count++;
                }
            }
            // 限制选择的最大数
            if (allSelected.get() && maxCount >= 0 && selectedIds.size() + count > maxCount) {
                // 不能选了
                allSelected.set(false);
                viewModel.showToast(getString(R.string.string_over_count_limit));
                return;
            }
            // 只对当前的筛选结果全选即可
            for (int i = 0; i < adapter.getItemCount(); i++) {
                SceneItem sceneItem = adapter.getItem(i);
                sceneItem.selected.set(allSelected.get());
                // 维护id数组
                long id = sceneItem.scene.getLinkageId();
                if (allSelected.get()) {
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id);
                    }
                } else {
                    selectedIds.remove(id);
                }
            }
            // 更新提示文字
            updateCountText();
        });
        binding.divider.setOnClickListener(v -> showFilterPopup());
        // Before any load, allScenes is null and the shared list is left unchanged rather than
        // cleared.
        binding.button.setOnClickListener(v -> {
            if (allScenes != null) {
                sharedViewModel.scenesList = collectSelectedScenes();
            }
            Navigation.findNavController(v).navigateUp();
        });
        binding.refresh.setOnRefreshListener(() -> viewModel.loadScenes());
        // 初始化列表
        initList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel= new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        // Each load re-merges and re-applies whatever filter label the header currently shows.
        viewModel.scenesList.observe(this, scenes -> {
            allScenes = mergeScenes(scenes);
            TextView t = binding.divider.findViewById(R.id.title);
            String f = t.getText().toString();
            bindScenes(filterByType(f));
        });
        viewModel.loadDoneLive.observe(this, d -> {
            binding.refresh.setRefreshing(false);
        });
        // 上限
        int base = UnionControlViewModel.maxActionCount;
        if (sharedViewModel.lightDevices != null) {
            base = base - sharedViewModel.lightDevices.size();
        }
        maxCount = Math.max(base, 0);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_add_scenes);
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_scene;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    /**
     * Row model for item_add_scene; the layout observes selected, and bindScenes sets it from
     * selectedIds.
     */
    public static class SceneItem {
        public ObservableField<Boolean> selected = new ObservableField<>();
        public Scenes scene;
    }
}
