/*
 * Shows the view model's scenes in a two-column grid and asks the view model to run the scene the
 * user taps. initData builds the adapter, the grid and the click handler. initView subscribes to
 * the scenes live data, and each emission is filtered and then pushed into that same adapter.
 */
package com.ut.smarthome.v3.ui.console;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.binding.FragmentScenesConsoleBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.ui.decoration.SpaceItemDecoration;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ScenesConsoleFragment extends BaseFragment<FragmentScenesConsoleBinding, DeviceControlViewModel> {

    /**
     * Assigned in initData and used by the observer in initView, so it stays null until initData
     * has run.
     */
    private HeaderFooterAdapter<Scenes> sceneAdapter = null;
    @Override
    protected void initView() {
        viewModel.getScenesLive().observe(this, (list) -> {
            // only scenes with linkage type 1 are shown
            List<Scenes> processed = CollectionUtil.filter(list, s -> s.getLinkageType() == LinkageType.HANDLE_SCENES);
            // Each emission replaces the adapter's items with the filtered list, so the grid
            // matches the latest data instead of adding to it.
            sceneAdapter.replaceItems(processed);
        });
    }

    @Override
    protected void initData() {
        sceneAdapter = new HeaderFooterAdapter<>(getHostActivity(), R.layout.item_index_scenes_2, 76, new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 2);
        int spacing = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        // Integer division halves the spacing, so 12 px gives 6 and 13 gives 6, dropping the odd
        // pixel.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(spacing / 2));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(sceneAdapter);
        sceneAdapter.setItemClickListener((view, item) -> {
            // Only the tapped scene's linkage id goes to the view model.
            viewModel.executeScene(item.getLinkageId());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenes_console;
    }

}
