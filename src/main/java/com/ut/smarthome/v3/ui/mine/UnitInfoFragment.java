/*
 * Shows the floors and regions of one unit as cards, one per floor, each listing its region names
 * as tags. The unit id is read from the arguments in onCreate. initView asks the view model to
 * load that unit and observes its region list. Every emission rebuilds the cards through
 * bindRegions, which groups regions under floors and inflates the card views.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.binding.FragmentUnitInfoBinding;
import com.ut.smarthome.v3.binding.ItemUnitBinding;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnitInfoFragment extends BaseFragment<FragmentUnitInfoBinding, HomeManageViewModel> {

    private long unitId;
    private List<Floor> floors;

    private View createTagView(String title) {

        TextView tag = new TextView(getContext());
        int height = getResources().getDimensionPixelOffset(R.dimen.dimen_38dp);
        int width = getResources().getDimensionPixelOffset(R.dimen.dimen_106dp);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
        tag.setBackgroundResource(R.drawable.bg_oval_white);

        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_16sp));
        tag.setTextColor(getResources().getColor(R.color.color_grey_666));
        tag.setText(title);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_6dp);
        tag.setPadding(padding, 0, padding, 0);

        tag.setSingleLine();
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setLayoutParams(params);

        return tag;
    }

    private void bindRegions(List<Region> regions) {

        // Regions with an empty name are dropped first, so they add no tag and a floor reached
        // only through them gets no card.
        CollectionUtil.removeIf(regions, region -> TextUtils.isEmpty(region.getRegionName()));
        // A null floor name is replaced by the default string.
        floors = CollectionUtil.map(regions, region ->
                new Floor(region.getFloorId(), region.getFloorName() == null ? getString(R.string.string_default) : region.getFloorName(), null));
        //去重floor
        floors = CollectionUtil.distinct(floors);
        //倒序排列
        Collections.sort(floors, (floor, newFloor) -> (floor.floorId - newFloor.floorId) > 0 ? -1 : 0);
        //将regionName 按照字段 floorId 分配到对应的floor中
        CollectionUtil.forEachPair(floors, regions, (floor, region) -> {
            // A region's name goes only to the floor with the same id; the list is created on the
            // first match, so a floor with no matching region keeps a null list.
            if (floor.floorId == region.getFloorId()) {
                if (floor.regionList == null) {
                    floor.regionList = new ArrayList<>();
                }
                floor.regionList.add(region.getRegionName());
            }
        });
        // Cleared first so a new emission of the region list replaces the cards instead of adding
        // a second set.
        binding.container.removeAllViews();

        CollectionUtil.forEach(floors, floor -> {

            ItemUnitBinding cardBinding = DataBindingUtil.inflate(LayoutInflater.from(getHostActivity()), R.layout.item_unit, null, false);

            // The card view is GONE when there are one or no floors and visible from two upward.
            cardBinding.card.setVisibility(floors.size() <= 1 ? View.GONE : View.VISIBLE);
            cardBinding.titleView.setText(floor.floorName);
            cardBinding.card.setOnClickListener(view -> {
                // No tag counts as showing: the first click reads true, hides tagLayout, stores
                // false and turns the icon to -90 degrees; the next reads false, shows it, stores
                // true and turns it back to 0.
                boolean controlsVisible = view.getTag() == null || (boolean) view.getTag();
                cardBinding.tagLayout.setVisibility(controlsVisible ? View.GONE : View.VISIBLE);
                view.setTag(!controlsVisible);
                cardBinding.icon.animate().rotation(controlsVisible ? -90F : 0F).setDuration(100).start();
            });
            CollectionUtil.forEach(floor.regionList, regionName -> cardBinding.tagLayout.addView(createTagView(regionName)));
            binding.container.addView(cardBinding.getRoot());
        });
    }

    @Override
    protected void initView() {
        viewModel.loadHomeData(unitId);
        viewModel.getRegions(unitId).observe(this, this::bindRegions);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before the view is created, so unitId is set by the time
        // initView uses it.
        unitId = UnitInfoFragmentArgs.fromBundle(getArguments()).getOrgIdArg();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_unit_info);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit_info;
    }

}
