/*
 * Collects a new smart home's name, city and floors, and submits them through
 * HomeManageViewModel.createOrganization. Floors are held in FloorListAdapter, which starts with
 * one floor and grows to at most 30 through addFloor. On submit, floor names and their region
 * names are read back from the attached RecyclerView rows rather than from the adapter. The city
 * text is set by an EventBus message with action action_send_locale_city. After creation, the
 * callback switches to the UI thread and, on success, rearranges the back stack so the main screen
 * is shown.
 */
package com.ut.smarthome.v3.ui.mine;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.binding.FragmentCreateSmartHomeBinding;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateSmartHomeFragment extends BaseFragment<FragmentCreateSmartHomeBinding,HomeManageViewModel> {

    private FloorListAdapter floorAdapter;

    @Override
    protected String getTitle() {
        return getString(R.string.string_create_smart_home);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        // Only this action is handled. message.data is shown as the city and later read back as
        // cityName on submit.
        if("action_send_locale_city".equals(message.action)){
            binding.emptyView.setText(String.valueOf(message.data));
        }
    }

    @Override
    protected void initData() {
        binding.listLayout.setOnClickListener(v -> showCityPicker());
        //初始化列表
        floorAdapter = new FloorListAdapter(getHostActivity(), new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(floorAdapter);
        // The first floor is labelled with toChineseFloorNumber(1), so the list never starts
        // empty.
        floorAdapter.addFloor(new Floor(getString(R.string.string_floor_format, floorAdapter.toChineseFloorNumber(1)),null));
        //添加楼层
        binding.iconView.setOnClickListener(v -> addFloor());
        binding.button.setOnClickListener(v -> submitSmartHome());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the submit button is disabled whenever the field is
                // cleared.
                binding.button.setEnabled(s.length() > 0);
            }
        });
        // Input is capped at 20 characters and also passes through AppUtil's character filter.
        binding.searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), AppUtil.nonAllowedCharFilter()});
    }

    private void addFloor() {
        int floorSize = floorAdapter.getFloors().size();
        // With 30 floors a toast is shown and nothing is added. Otherwise the new floor is
        // numbered floorSize + 1, for example 4 when three floors exist.
        if (floorSize >= 30) {
            viewModel.showToast(getString(R.string.string_has_over_floor_create_max_count));//最多可以创建30层楼
        } else {
            floorAdapter.addFloor(new Floor(String.format(Locale.getDefault(), getString(R.string.string_floor_format), floorAdapter.toChineseFloorNumber(floorSize + 1)),null));
            // post waits until the new row has been laid out, so fullScroll reaches the real
            // bottom.
            binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    private void showCityPicker() {
        // The dialog height is the screen height minus 80dp. For example, on a 1920 px screen
        // where 80dp is 240 px, the dialog is 1680 px tall.
        int layoutMarginHeight = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
        BottomContainerDialog.newInstance()
            .setContentFragment(new SelectLocalCityFragment())
            .setHeight(DisplayUtil.getScreenHeight(getHostActivity())- layoutMarginHeight)
            .ignoreCancelable(false)
            .showDialog(getChildFragmentManager());
    }

    private void submitSmartHome() {
        String name = binding.searchInput.getText().toString().trim();
        String cityName = binding.emptyView.getText().toString().trim();

        List<Floor> floors = collectFloors();

        // Any floor with more than 30 regions stops the submit, and the toast names the first such
        // floor in list order.
        List<Floor> exceedFloors = CollectionUtil.filter(floors, floor -> floor.regionList.size() > 30);
        if(exceedFloors.size() > 0){
            viewModel.showToast(exceedFloors.get(0).floorName + getString(R.string.string_tips_x_floor_cant_add_any_more_room2));
            return;
        }

        ((HomeManageViewModel)viewModel).createOrganization(name,cityName,floors,isSuccessCreateSmartHome->{
            // The navigation runs through runOnUiThread, whatever thread the callback arrives on.
            getHostActivity().runOnUiThread(()->{
                NavController navController = ((HomeManageViewModel)viewModel).getNavController(R.id.nav_host_fragment);
                // navigateUp runs for both outcomes, so this screen is left even when creation
                // reports failure.
                navController.navigateUp();
                if(isSuccessCreateSmartHome){
                    //使用MainFragment来选择
                    if(!navController.popBackStack(R.id.createHomeSplashFragment,false)){
                        navController.popBackStack();
                    }
                    navController.navigate(R.id.mainFragment);
                }
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_smart_home;
    }

    private List<Floor> collectFloors() {
        List<Floor> floors = new ArrayList<>();
        // getChildCount counts the attached row views, not adapter items, and rows without
        // tv_selected_floor are skipped.
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            View view = binding.recyclerView.getChildAt(i);
            TextView floorNameView = view.findViewById(R.id.tv_selected_floor);
            if(floorNameView != null){
                String floorName = floorNameView.getText().toString();
                ViewGroup regionLayout = view.findViewById(R.id.child_view);
                List<String> regionList = CreateFloorFragment.collectRegionNames(regionLayout);
                floors.add(new Floor(floorName,regionList));
            }
        }
        return floors;
    }
}
