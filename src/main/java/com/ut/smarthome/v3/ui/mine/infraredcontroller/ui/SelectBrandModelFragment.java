/*
 * Lets the user choose a model of one brand for a hub remote type, where ARC means air conditioner
 * and anything else means set-top box. The model list is loaded through the view model, with
 * no_model entries removed, and a search box narrows the list by substring. Picking a model and
 * confirming binds the remote with that model's serial. On success it clears the whole back stack,
 * opens the main screen, shows a toast and posts an EventBus message. If no models remain, or the
 * user taps the right-hand text, the custom-model screen opens.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.FragmentSelectBrandModelBinding;
import com.ut.smarthome.v3.common.ui.SimpleTextWatcher;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌下型号
 */
public class SelectBrandModelFragment extends BaseFragment<FragmentSelectBrandModelBinding, RemoteControlViewModel> {
    private String remoteType;
    private String brandName;
    private HeaderFooterAdapter<BrandModel> modelAdapter;
    private List<BrandModel> allModels = new ArrayList<>();

    /**
     * 过滤品牌型号
     */
    private void filterModels(String keywords) {
        // The filter always starts from allModels, so clearing the search restores the full list.
        // The match is a case-sensitive substring check: for example, KF matches KFR-35, and an
        // empty keyword keeps every model.
        List<BrandModel> currentModels = CollectionUtil.filter(this.allModels, (model) -> {
            return TextUtils.isEmpty(keywords) || model.getModel().contains(keywords);
        });
        this.showModels(currentModels);
    }

    /**
     * 展示型号
     */
    private void showModels(List<BrandModel> result) {
        // A null result is shown as an empty list.
        if (null == result) {
            result = new ArrayList<>();
        }
        modelAdapter.replaceItems(result);
    }

    @Override
    protected void initView() {
        viewModel.loadBrandModels(remoteType, brandName, list -> {
            // Entries whose model is no_model are dropped before the emptiness check, so a list
            // containing only such entries counts as empty.
            list = CollectionUtil.exclude(list, model -> {
                return "no_model".equals(model.getModel());
            });
            if (null == list || list.isEmpty()) {
                ConfirmDialog.create(getHostActivity(), "", "暂无型号可供选择,请到具体界面完成遥控器匹配", getString(R.string.string_sure), view -> {
                    SelectBrandModelFragmentDirections.ActionToSelectCustomModelFragment directions = SelectBrandModelFragmentDirections.actionToSelectCustomModelFragment();
                    directions.setModelType(remoteType);
                    viewModel.getNavController(R.id.nav_host_fragment).navigate(directions);
                }).show();
            }
            // A copy is kept as the unfiltered source for later searches.
            this.allModels = new ArrayList<>(list);
            this.showModels(list);
        });
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is filled by showModels once the load returns.
        modelAdapter = new HeaderFooterAdapter<>(getHostActivity(), R.layout.item_brand_model, 55, new ArrayList<>());
        binding.recyclerView.setAdapter(modelAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        modelAdapter.setItemClickListener((view, model) -> {
            ConfirmDialog.create(getHostActivity(), "", String.format("确认设备型号为%s吗", model.getModel()), "确定", confirmButton -> {
                // The bind uses the host remote id stored by the type screen, the remote type
                // argument and the chosen model's serial.
                viewModel.bindRemote(viewModel.getUtRemoteDeviceId(), remoteType, model.getSerial(), result -> {
                    if (result) {
                        NavController navController = viewModel.getNavController(R.id.nav_host_fragment);
                        // popBackStack returns false once nothing is left to pop, so this loop
                        // empties the whole stack before mainFragment is opened.
                        while (navController.popBackStack()) {                           //去除遥控器适配相关的页面，直接回到设备信息展示页面
                            ;
                        }
                        navController.navigate(R.id.mainFragment);
                        viewModel.showToast("遥控器添加成功");
                        // The message key go_to_device_info_dialog carries no payload.
                        EventBus.getDefault().post(new EventBusMessage("go_to_device_info_dialog", null));
                    }
                });
            }).show();
        });
        binding.searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            protected void afterText(Editable s) {
                super.afterText(s);
                // The clear button is shown only while the search box has text, and each edit
                // refilters the list.
                binding.backButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                SelectBrandModelFragment.this.filterModels(s.toString());
            }
        });
        binding.backButton.setOnClickListener(view -> {
            binding.searchInput.setText("");
        });
        // Any type other than ARC gets the set-top-box hint, matching getTitle.
        binding.searchInput.setHint("ARC".equals(remoteType) ? "搜索空调型号" : "搜索机顶盒型号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read in onCreate, so they are already set when getTitle, initView and
        // initData use them.
        remoteType = SelectBrandModelFragmentArgs.fromBundle(getArguments()).getModelType();
        brandName = SelectBrandModelFragmentArgs.fromBundle(getArguments()).getBrandEnglishName();
    }

    @Override
    protected int getRightTextColor() {
        return R.color.color_yellow_FFAE00;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return view -> {
            SelectBrandModelFragmentDirections.ActionToSelectCustomModelFragment directions = SelectBrandModelFragmentDirections.actionToSelectCustomModelFragment();
            directions.setModelType(remoteType);
            viewModel.getNavController(R.id.nav_host_fragment).navigate(directions);
        };
    }

    @Override
    protected String getRightText() {
        return "不知道型号";
    }

    @Override
    protected String getTitle() {
        return "ARC".equals(remoteType) ? "选择空调型号" : "选择机顶盒型号";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_brand_model;
    }
}
