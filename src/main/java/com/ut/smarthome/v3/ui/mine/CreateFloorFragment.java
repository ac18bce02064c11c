/*
 * Builds a new floor from a title and a set of region tags. Tapping the frame opens a text dialog
 * that edits the title. Tapping the icon opens a dialog for a region name, and each accepted name
 * becomes a removable tag inserted before the icon in tagLayout. Region names are read back from
 * the views themselves by collectRegionNames, so the layout is the only store of the regions. The
 * action button gathers orgId, title and regions through buildFloorParams, which shows a toast and
 * returns null when the title or the region list is empty.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentCreateFloorBinding;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.RegionCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateFloorFragment extends BaseFragment<FragmentCreateFloorBinding,HomeManageViewModel> {

    private long orgId;

    @Override
    protected String getTitle() {
        return getString(R.string.string_add_floor);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orgId comes from the navigation arguments and is put into every map that
        // buildFloorParams builds.
        orgId = CreateFloorFragmentArgs.fromBundle(getArguments()).getOrgIdArg();
    }

    @Override
    protected void initData() {
        // The current title is passed to the dialog as its starting text, and the confirmed text
        // is written back to titleView through the method reference.
        binding.frameLayout.setOnClickListener(v ->
            EditTextDialog.newInstanceWithText(getHostActivity().getString(R.string.string_fix_floor_info),binding.titleView.getText().toString(),binding.titleView::setText)
                    .showDialog(getHostActivity().getSupportFragmentManager())
        );

        binding.icon.setOnClickListener(v ->
                EditTextDialog.newInstance(getHostActivity().getResources().getString(R.string.string_plz_input_name), (name) -> {
                    // A duplicate name is rejected with a toast, whether or not the floor name is set.
                    if(isRegionNameDuplicate(name)){
                        return;
                    }
                    addRegionView(name);
                } )
                .showDialog(getHostActivity().getSupportFragmentManager()));

        binding.actionButton.setOnClickListener(v -> {
           Map<String, Object> params = buildFloorParams();
           // A null map means buildFloorParams has already shown its toast. When a map comes back
           // with 31 or more names, the floor name is put in front of the room-limit message.
           if(params != null && ((List<String>)params.get("regionList")).size() > 30){
               String floorName = (String) params.get("floorName");
               viewModel.showToast(floorName + getString(R.string.string_tips_x_floor_cant_add_any_more_room2));
           }
        });

    }

    /**
     * Checks the name against the region names currently in tagLayout.
     */
    private boolean isRegionNameDuplicate(String name){
        // Names are read from the views on each call, so a tag removed through its delete icon no
        // longer counts as a duplicate.
        List<String> regionList = collectRegionNames(binding.tagLayout);
        if(regionList != null && regionList.size() > 0){
            if(regionList.contains(name)){
                viewModel.showToast(getString(R.string.string_region_name_cant_contains));
                return true;
            }
        }
        return false;
    }

    /**
     * The region names that the tags in regionLayout hold; CreateSmartHomeFragment reads the rows
     * of its floors with it too.
     */
    static List<String> collectRegionNames(ViewGroup regionLayout) {
        List<String> regionList = new ArrayList<>();
        for (int i = 0; i < regionLayout.getChildCount(); i++) {
            View child = regionLayout.getChildAt(i);
            // A RegionCountView adds all of its names. Any other child adds the text of its
            // tv_region_name view if it has one, and a child with neither adds nothing.
            if (child instanceof RegionCountView) {
                RegionCountView regionCountView = (RegionCountView) child;
                if (regionCountView.getNames() != null) {
                    regionList.addAll(regionCountView.getNames());
                }
            } else {
                TextView regionNameView = child.findViewById(R.id.tv_region_name);
                if (regionNameView != null) {
                    regionList.add(regionNameView.getText().toString());
                }
            }
        }
        return regionList;
    }

    private void addRegionView(String name) {
        // Inflated with no parent, so the tag gets its layout params from tagLayout when it is
        // added.
        View regionView = View.inflate(getHostActivity(), R.layout.view_increase_region, null);
        TextView regionNameView = regionView.findViewById(R.id.tv_region_name);
        regionNameView.setText(name);
        // The listener captures this exact view, so removing it also drops its name from later
        // collectRegionNames results.
        regionView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            binding.tagLayout.removeView(regionView);
        });
        // Inserting at the icon's index keeps the icon after every tag. For example, with two tags
        // and the icon at index 2, the new tag goes to index 2 and the icon moves to 3.
        binding.tagLayout.addView(regionView, binding.tagLayout.indexOfChild(binding.icon));
    }

    private Map<String, Object> buildFloorParams() {
        Map<String, Object> rootMaps = new HashMap<>();
        rootMaps.put("orgId", orgId);
        // The title is trimmed, so a title of only spaces is treated as empty.
        String titleText = binding.titleView.getText().toString().trim();
        if (TextUtils.isEmpty(titleText)) {
            viewModel.showToast(getString(R.string.string_floor_name_cant_empty));
            return null;
        } else {
            rootMaps.put("floorName", titleText);
        }

        List<String> regionList = collectRegionNames(binding.tagLayout);

        if (regionList.isEmpty()) {
            viewModel.showToast(getString(R.string.string_create_one_room_at_least));
            return null;
        }

        rootMaps.put("regionList", regionList);

        return rootMaps;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_floor;
    }
}
