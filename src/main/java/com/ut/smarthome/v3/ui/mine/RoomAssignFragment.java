/*
 * Lets the user rename a device and pick the region (room) it belongs to, then moves on in the
 * setup flow. onCreate reads the home and device from navigation arguments, subscribes to the view
 * model's successEvent and installs a back handler. initView loads the home's floors, caches each
 * floor's regions by floor name and fills a flexbox with the first floor's regions; when there is
 * more than one floor, a popup picker switches between floors. Tapping a region selects it, and
 * the action button sends only what changed through updateDevice. A true successEvent, the skip
 * button and a submit with no changes all go through goNext, which picks the next screen by device
 * category.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentRoomAssignForThirdPartBindingBase;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomAssignFragment extends BaseFragment<FragmentRoomAssignForThirdPartBindingBase, ThirdDeviceViewModel> {
    private SmartHomeInfo homeInfo;
    /**
     * selectedRegion and selectedRegionView are set together in selectRegion; the view is kept so
     * its highlight can be undone when another tag is tapped.
     */
    private Region selectedRegion;
    private View selectedRegionView;
    private Device device;

    /**
     * Keyed by floor name in load order; cacheRegions refills it on each load, and the floor
     * picker reads from it.
     */
    private Map<String, List<Region>> regionsByFloor = new LinkedHashMap<>();
    /**
     * One popup entry per floor, with the first marked selected; it stays null until showFloors
     * finds more than one floor.
     */
    private List<PopupHelper.PopupItem> floorRegionOptions;
    private PopupHelper regionPicker;

    /**
     * Without a home, nothing is loaded and the region area stays empty. The callback clears
     * earlier tags and picker state before filling, so repeated loads don't stack views; a null or
     * empty list leaves the card hidden.
     */
    @Override
    protected void initView() {

        if(homeInfo == null) {
            return;
        }

        viewModel.loadFloors(homeInfo.getOrgId(), (List<Floor> floors) -> {
            resetRegions(floors);
            if(floors == null || floors.isEmpty()) {
                return;
            }
            cacheRegions(floors);
            showFloors(floors);
        });
    }

    @Override
    protected void initData() {
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 20 characters is cut back to its first 20 with a toast, unless it
                // equals the device's current name, so an existing longer name is not trimmed.
                // Typing a 21st character trims it to 20 and moves the cursor to the end; the
                // setText call runs this watcher again, but the 20-character text then passes.
                if(s.length() > 20 && !s.toString().trim().equals(device.getDeviceName())) {
                    SmartHomeApp.showToast(getString(R.string.exceed_character_limit));
                    binding.inputEdit.setText(s.toString().substring(0, 20));
                    binding.inputEdit.setSelection(binding.inputEdit.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The name is set after the watcher is attached, so it goes through the length check too,
        // which lets it pass because it equals the device name.
        binding.inputEdit.setText(device == null ? "" : device.getDeviceName());

        binding.actionButton.setOnClickListener(view -> {

            if(homeInfo == null || device == null) {
                return;
            }

            // An unchanged name is not sent again
            String newName = binding.inputEdit.getText().toString().trim();
            if(newName.equals(device.getDeviceName())) {
                newName = null;
            }
            // With neither a new name nor a region chosen, nothing is sent and the flow advances
            // at once; otherwise the result comes back later through successEvent.
            if(newName == null && selectedRegion == null) {
                goNext();
                return;
            }
            viewModel.updateDevice(newName,
                    device, homeInfo.getOrgId(),  this.selectedRegion);
        });

        // The card opens the picker only once showFloors has built the floor options.
        binding.cardView.setOnClickListener((View view) -> {
            if(floorRegionOptions == null || floorRegionOptions.isEmpty()) {
                return;
            }
            showFloorPicker(view);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        RoomAssignFragmentArgs args = RoomAssignFragmentArgs.fromBundle(arguments);
        homeInfo = args.getSmartHomeInfo();
        device = args.getDevice();

        observeAssignResult();

        // The callback is bound to this fragment's lifecycle. Category 27 goes to
        // infraredControllerAddedAction, and every other category navigates up; the toolbar's
        // navigation click below does the same, so both exits agree.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(device.getDeviceCategory() == 27) {
                    RoomAssignFragmentDirections.InfraredControllerAddedAction action = RoomAssignFragmentDirections.infraredControllerAddedAction();
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                            .navigate(action);
                } else {
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                            .navigateUp();
                }
            }
        });
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        return (View view) -> {
                if(device.getDeviceCategory() == 27) {
                    RoomAssignFragmentDirections.InfraredControllerAddedAction action = RoomAssignFragmentDirections.infraredControllerAddedAction();
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                            .navigate(action);
                } else {
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                            .navigateUp();
                }
        };
    }

    /**
     * Skip advances the flow through goNext without sending any name or region change.
     */
    @Override
    protected View.OnClickListener getRightClickListener() {
        return view -> {
            goNext();
        };
    }

    /**
     * Besides giving the skip label, this greys the toolbar's right text when tv_tool_right is
     * found under the binding's root.
     */
    @Override
    protected String getRightText() {
        TextView textView = binding.getRoot().findViewById(R.id.tv_tool_right);
        if(textView != null) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_grey_999));
        }
        return getString(R.string.string_skip);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_device_region_assign);
    }

    /**
     * The count passed to the popup is capped at 3, so five floors pass 3. Picking a floor other
     * than the one in the title rebuilds the tags from regionsByFloor, and picking the current
     * floor does nothing. selectedRegion is not cleared here, so a region chosen on another floor
     * stays the one submitted.
     */
    private void showFloorPicker(View view) {
        regionPicker = PopupHelper.createSpinnerPopupWithOffset(getHostActivity(),
                floorRegionOptions,
                view, binding.imageView,
                Math.min(floorRegionOptions.size(), 3),
                true, (PopupHelper.PopupItem item) -> {
                    if(!binding.titleText.getText().toString().equals(item.label)) {
                        binding.titleText.setText(item.label);
                        binding.tagLayout.removeAllViews();
                        CollectionUtil.forEachItem(regionsByFloor.get(item.label), (Region region) -> {
                            addRegionView(region);
                        });
                    }
                });
    }


    /**
     * The options list is cleared in place, and an open picker is dismissed so it cannot show old
     * floors. The card is hidden only when there are no floors; otherwise showFloors decides
     * whether it shows.
     */
    private void resetRegions(List<Floor> floors) {
        binding.tagLayout.removeAllViews();
        binding.titleText.setText("");
        if(floorRegionOptions != null) {
            floorRegionOptions.clear();
        }
        if(regionPicker != null) {
            regionPicker.dismiss();
        }
        if(floors == null || floors.isEmpty()) {
            binding.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * The caller only passes a non-empty list, so the first iterator.next() has an element. With
     * one floor, the card is hidden and not clickable and that floor's regions are shown directly.
     * With several, the first floor's name becomes the title and the first popup entry is marked
     * selected.
     */
    private void showFloors(List<Floor> floors) {
        Iterator<Floor> iterator = floors.iterator();

        Floor firstFloor = iterator.next();
        String selected = firstFloor.getFloorName();
        if(floors.size() > 1) {
            binding.titleText.setText(selected);
            binding.cardView.setClickable(true);
            if(binding.cardView.getVisibility() == View.GONE) {
                binding.cardView.setVisibility(View.VISIBLE);
            }
            floorRegionOptions = new ArrayList<>();
            floorRegionOptions.add(new PopupHelper.PopupItem(selected, true));
            while(iterator.hasNext()) {
                Floor floor = iterator.next();
                floorRegionOptions.add(new PopupHelper.PopupItem(floor.getFloorName(), false));
            }
        } else {
            binding.cardView.setClickable(false);
            if(binding.cardView.getVisibility() == View.VISIBLE) {
                binding.cardView.setVisibility(View.GONE);
            }
        }
        CollectionUtil.forEachItem(floors.get(0).getRegions(), (Region region) -> {
            addRegionView(region);
        });
    }

    /**
     * Floors that share a name keep only the regions of the last one in the list.
     */
    private void cacheRegions(List<Floor> floors) {
        regionsByFloor.clear();
        for(Floor floor : floors) {
            regionsByFloor.put(floor.floorName, floor.getRegions());
        }
    }

    /**
     * Regions with an id of zero or less get no tag, so they can never be selected. Each tag is a
     * fixed 106dp by 38dp single-line label that is cut off with an ellipsis at the end.
     */
    private void addRegionView(Region region) {

        if(region.getId() <= 0) {
            return;
        }

        TextView regionView = new TextView(getContext());
        int width = getResources().getDimensionPixelOffset(R.dimen.dimen_106dp);
        int height = getResources().getDimensionPixelOffset(R.dimen.dimen_38dp);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
        regionView.setBackgroundResource(R.drawable.shape_whilte_broke_19);
        regionView.setGravity(Gravity.CENTER);
        regionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_16sp));
        regionView.setTextColor(getResources().getColor(R.color.color_grey_666));
        regionView.setText(region.getRegionName());
        regionView.setPadding(
                getResources().getDimensionPixelOffset(R.dimen.dimen_6dp), 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen_6dp), 0);
        regionView.setSingleLine();
        regionView.setEllipsize(TextUtils.TruncateAt.END);
        binding.tagLayout.addView(regionView, params);

        regionView.setOnClickListener(view -> {
            selectRegion(view, region);
        });
    }

    /**
     * The previous tag goes back to the unselected style before the new one is highlighted, so
     * only one tag shows as selected. Tapping the same tag again just re-applies the selected
     * style.
     */
    private void selectRegion(View view, Region region) {
        if(selectedRegionView != null) {
            selectedRegionView.setBackgroundResource(R.drawable.shape_whilte_broke_19);
            ((TextView)selectedRegionView).setTextColor(getResources().getColor(R.color.color_grey_666));

        }
        selectedRegionView = view;
        view.setBackgroundResource(R.drawable.shape_purple_19);
        ((TextView)view).setTextColor(getResources().getColor(R.color.white));
        selectedRegion = region;
    }

    /**
     * Pops back to deviceManageFragment and keeps it on the stack, since inclusive is false.
     */
    private void navigateToDeviceManage() {
        Navigation.findNavController(this.getActivity(), R.id.nav_host_fragment).popBackStack(R.id.deviceManageFragment, false);
    }

    /**
     * Passes the home and device on to the next setup screen.
     */
    private void navigateToDeviceSetting() {
        RoomAssignFragmentDirections.AuthorAssignForThirdPartDeviceAction action = RoomAssignFragmentDirections.authorAssignForThirdPartDeviceAction();
        action.setSmartHomeInfo(homeInfo);
        action.setDevice(device);
        Navigation.findNavController(this.getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    /**
     * successEvent is only observed when a home was given; false values are ignored.
     */
    private void observeAssignResult() {
        if(homeInfo == null) {
            return;
        }
        this.viewModel.successEvent.observe(this, (Boolean success) -> {
            if(success) {
                goNext();
            }
        });
    }

    /**
     * Category 2 returns to the device manage screen, and every other category goes on to the
     * device setting action. A null device stops here with no navigation.
     */
    private void goNext() {
        if(device == null) {
            return;
        }
        if(device.getDeviceCategory() == 2) {
            navigateToDeviceManage();
        }else {
            navigateToDeviceSetting();
        }
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_assign_for_third_part;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }
}
