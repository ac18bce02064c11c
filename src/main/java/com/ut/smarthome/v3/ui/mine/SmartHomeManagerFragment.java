/*
 * Lists the user's homes from the view model's home-list LiveData, with pull to refresh and a
 * button to create a home. Tapping a row opens that home's info screen with the home as argument.
 * initData builds the adapter that both the observer and loadHomeList use, and onStop removes the
 * observer.
 */
package com.ut.smarthome.v3.ui.mine;

import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;

import java.util.ArrayList;

public class SmartHomeManagerFragment extends BaseFragment<FragmentHomeManagerBinding, HomeManageViewModel> {
    HeaderFooterAdapter<SmartHomeInfo> adapter;

    @Override
    protected void initView() {
        // Each new list ends any refresh spinner and replaces all rows.
        viewModel.getHomeList().observe(this, list -> {
            if (binding.swipeLayout.isRefreshing()) {
                binding.swipeLayout.setRefreshing(false);
            }
            adapter.replaceItems(list);
        });
        loadHomeList();
    }

    @Override
    protected void initData() {
        adapter = new HeaderFooterAdapter<SmartHomeInfo>(
                getHostActivity(),
                R.layout.item_smart_home,
                83,
                new ArrayList<>()) {
            @Override
            public long getItemId(int position) {
                // Each row's id is its home's org id, so a home keeps the same id across
                // replaceItems calls.
                return getItems().get(position).getOrgId();
            }
        };
        // Stable ids are turned on before the adapter is attached, as RecyclerView requires.
        adapter.setHasStableIds(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeLayout.setOnRefreshListener(this::loadHomeList);
        adapter.setItemClickListener((view, item) -> {
            SmartHomeManageFragmentDirections.ActionSmartHomeManageFragmentToSmartHomeInfoFragment directions =
                    SmartHomeManageFragmentDirections.actionSmartHomeManageFragmentToSmartHomeInfoFragment();
            directions.setSmartHomeInfoArg(item);
            navigateBack(() -> {
                viewModel.getNavController(R.id.nav_host_fragment).navigate(directions);
            });
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Observers tied to this fragment are removed, so list updates stop reaching it once it
        // stops.
        viewModel.getHomeList().removeObservers(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return v -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_smartHomeManageFragment_to_createSmartHomeFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_manager;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_smart_home_manage);
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.homelist_add;
    }

    private void loadHomeList() {
        // The first argument is true only while the adapter has not been built yet. The callback
        // stops the spinner whatever list it gets.
        viewModel.loadHomeList(adapter == null, list -> binding.swipeLayout.setRefreshing(false));
    }
}
