/*
 * Lists the hosts of one home in a two-column grid and lets the home's owner add or modify hosts.
 * The home is passed in through newInstance and kept in a field; when it is null, initView
 * observes nothing and refreshHosts does nothing. initData builds the adapter and footer, initView
 * observes the view model's host list, and every onResume asks the view model to load the hosts
 * again. getIsOwner controls what is offered: 1 gives the add footer and the modify sheet, and 0
 * shows an empty-state view when there are no hosts.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jakewharton.rxbinding3.view.RxView;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentHostManageBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.ui.smart.DebouncedClickListener;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 管理主机的界面
 */
public class HostManageFragment extends BaseFragment<FragmentHostManageBinding, HomeManageViewModel> {

    /**
     * Set only by newInstance; it is not put into the fragment's arguments.
     */
    private SmartHomeInfo smartHomeInfo;
    private HeaderFooterAdapter<SmartHomeHost> hostAdapter = null;

    private void openAddDevice(){
        DeviceManageFragmentDirections.BindHostAction action = DeviceManageFragmentDirections.toBindHostFragment();
        action.setSmartHomeInfoArg(smartHomeInfo);
        Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void addAddDeviceButton(){
        if (smartHomeInfo == null) return;
        // 如果不是房屋的拥有者 则不显示添加设备的按钮
        if (smartHomeInfo.getIsOwner() != 1){
            // Non-owners get no footer, so they have no way into the bind-host screen from here.
            return;
        }

        View footerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_add_device, null);
        // throttleFirst lets one click through per second, so a quick double tap opens the bind
        // screen once.
        RxView.clicks(footerView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext(aVoid -> openAddDevice())
            .subscribe();
        hostAdapter.setFooterView(footerView);
    }

    private void setupHostList(){
        // 31: data binding variable id of the item layout
        hostAdapter = new HeaderFooterAdapter<>(getHostActivity(), R.layout.item_host_manage, 31, new ArrayList<>());
        // The 2 here matches the span count of the GridLayoutManager created below.
        hostAdapter.enableGrid(2, getResources().getDimensionPixelOffset(R.dimen.dimen_14dp), true);
        addAddDeviceButton();

        GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(hostAdapter);

        hostAdapter.setItemClickListener((view, host) -> {
            // Taps are debounced by DebouncedClickListener.isFastClick. Only owners get the bottom
            // sheet, which hosts a ModifyHostFragment for the tapped host.
            if (DebouncedClickListener.isFastClick()) return;
            if (smartHomeInfo.getIsOwner() == 1){
                BottomContainerDialog dialog = BottomContainerDialog.newInstance();
                ModifyHostFragment hostFragment = new ModifyHostFragment();
                hostFragment.setHost(host);
                dialog.setContentFragment(hostFragment);
                dialog.showDialog(getParentFragmentManager());
            }
        });
    }

    private void refreshHosts(){
        if (smartHomeInfo == null) return;
        // Runs on every resume, so the host list is requested again each time the screen comes
        // back.
        viewModel.loadHosts(smartHomeInfo.getOrgId());
    }

    public static HostManageFragment newInstance(SmartHomeInfo homeInfo){
        HostManageFragment fragment = new HostManageFragment();
        fragment.smartHomeInfo = homeInfo;
        return fragment;
    }

    @Override
    protected void initView() {
        if (smartHomeInfo == null) return ;
        // Observes with the fragment as lifecycle owner; each emission replaces every item in the
        // adapter.
        viewModel.getHostList(smartHomeInfo.getOrgId()).observe(this, hosts -> {
            hostAdapter.replaceItems(hosts);
            if (smartHomeInfo.getIsOwner() == 0){
                // Only non-owners see the empty-state view when the list is empty; owners have the
                // add footer instead.
                binding.viewFirst.setVisibility(hosts.isEmpty()?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        setupHostList();
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHosts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_manage;
    }
}
