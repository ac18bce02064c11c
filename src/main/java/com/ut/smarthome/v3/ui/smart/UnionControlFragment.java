/*
 * Lists the home's linkage rules and opens the union control settings screen for a new or existing
 * rule. Linkage infos from observeLinkages() go to viewModel.buildLinkageItems, whose output in
 * linkageItems reaches updateUnionList and the adapter. Fetches come from onResume,
 * pull-to-refresh and the activity-shared resetSignal, and loadDone stops the spinner. Both the
 * add area and each row require HomeDataStore's home info to exist and to mark the user as owner.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.RuleItemBinding;
import com.ut.smarthome.v3.binding.UniionFragmentBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

import java.util.List;

/**
 * 智能-联控界面
 */

public class UnionControlFragment extends BaseFragment<UniionFragmentBinding, UnionControlViewModel> {

    private DataBindingAdapter<UnionControlViewModel.LinkageItem, RuleItemBinding> unionAdapter;


    /**
     * Held at activity scope, the same way SceneListFragment obtains it.
     */
    private LinkageConditionViewModel linkageConditionViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkageConditionViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        // Items built by the view model arrive here and replace the whole list.
        viewModel.linkageItems.observe(this, this::updateUnionList);

        // A fresh LiveData with no value is installed, so fetchLinkages runs only when something
        // sets it later.
        linkageConditionViewModel.resetSignal = new MutableLiveData<>();
        linkageConditionViewModel.resetSignal.observe(this, b -> viewModel.fetchLinkages());

        viewModel.loadDone.observe(this, e -> binding.refresh.setRefreshing(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any observers this fragment holds on linkageInfos are removed before it subscribes to
        // observeLinkages() again.
        if (viewModel.linkageInfos != null) viewModel.linkageInfos.removeObservers(this);
        viewModel.observeLinkages().observe(this, linkageInfos -> viewModel.buildLinkageItems(linkageInfos));
        // The fetch runs after the observer is attached, so its result reaches buildLinkageItems.
        viewModel.fetchLinkages();
    }


    @Nullable
    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uniion_fragment;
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
        // Opens the settings screen with no arguments, so UnionControlSettingFragmentArgs yields
        // linkageId -1 and the description "null"; a missing home info or an isOwner of 0 shows a
        // toast instead.
        binding.frame.setOnClickListener(v -> {
            SmartHomeInfo info = HomeDataStore.getSmartHomeInfo();

            if (info == null || info.getIsOwner() == 0) {
                viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
            } else {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_unionControlSettingFragment);
            }
        });

        binding.refresh.setOnRefreshListener(() -> {
            viewModel.fetchLinkages();
        });

        setupUnionList();
    }

    private void setupUnionList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 13 为条目布局的数据绑定变量 id
        unionAdapter = new DataBindingAdapter<>(getContext(), R.layout.item_union_control, 13);
        // A row click goes through navigateBack, then repeats the owner check, stores the
        // LinkageInfo in HomeDataStore under its id, and opens the settings screen with
        // "linkageId" and the row's statusText as "linkageDescription".
        unionAdapter.setBindListener((binding, position) -> {
            LinkageInfo linkageInfo = binding.getRuleItem().info;
            binding.container.setOnClickListener(v -> {
                navigateBack(() -> {
                    SmartHomeInfo info = HomeDataStore.getSmartHomeInfo();

                    if (info == null || info.getIsOwner() == 0) {
                        viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
                    } else {
                        HomeDataStore.putExtra(linkageInfo.getLinkageId(), linkageInfo);

                        Bundle args = new Bundle();
                        args.putLong("linkageId", linkageInfo.getLinkageId());
                        args.putString("linkageDescription", binding.getRuleItem().statusText);
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_unionControlSettingFragment, args);
                    }

                });
            });
        });

        binding.recyclerView.setAdapter(unionAdapter);
    }

    private void updateUnionList(List<UnionControlViewModel.LinkageItem> unionList) {
        unionAdapter.setItems(unionList);
        // The divider is shown only when the list is null or empty.
        binding.divider.setVisibility(unionList!=null&&unionList.size()>0?View.GONE:View.VISIBLE);
    }
}
