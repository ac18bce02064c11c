/*
 * Builds a floor-or-region picker over a device list and passes the filtered devices to a listener
 * on each selection. The constructor reads floors from HomeDataStore, falls back to regions only
 * when there are no floors, and prepends an "all" item valued -1. bindAnchor attaches a click
 * handler that opens the popup; picking an item stores its id and hands getSelectedDevices to the
 * listener. The list starts empty, so setDevices supplies the devices that are filtered.
 */
package com.ut.smarthome.v3.ui.smart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class FloorRegionFilter {
    private Context context;
    private View anchorView;
    private List<PopupHelper.PopupItem> filterItems;
    private List<Device> devices;
    /**
     * Decided once at construction; it selects whether selectedId is treated as a floor id or a
     * region id.
     */
    private boolean hasFloors = true;
    /**
     * -1 means the "all" item, matching the value given to the first popup entry.
     */
    private long selectedId = -1;

    private OnSelectedListener listener;

    public interface OnSelectedListener {
        void onDevicesSelected(List<Device> devices);
    }

    public FloorRegionFilter(Context context, OnSelectedListener listener) {
        devices = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        initFilterItems();
    }

    private void initFilterItems() {
        filterItems = new ArrayList<>();
        filterItems.add(new PopupHelper.PopupItem(context.getString(R.string.string_all),false,-1L));
        List<Floor> floors = HomeDataStore.getFloors();
        List<Region> regions = HomeDataStore.getRegions();

        if (floors != null && floors.size() > 0) {
            hasFloors = true;
        } else {
            hasFloors = false;
        }

        if (hasFloors) {
            for (Floor s : floors) {
                filterItems.add(new PopupHelper.PopupItem(s.floorName,false,s.floorId));
            }
        } else {
            // With no floors and no regions, only the "all" item remains.
            if(regions == null){
                return;
            }
            for (Region s : regions) {
                filterItems.add(new PopupHelper.PopupItem(s.getRegionName(),false,s.getId()));
            }
        }
    }

    private void showPopup() {
        View arrow = anchorView.findViewById(R.id.arrow);
        TextView title = anchorView.findViewById(R.id.title);
        PopupHelper.PopupSelectListener<PopupHelper.PopupItem> self = item -> {
            title.setText(item.label);
            selectedId = (long) item.value;
            if(listener != null){
                listener.onDevicesSelected(getSelectedDevices());
            }
        };

        // The popup shows at most four rows at once.
        PopupHelper.createSpinnerPopupWithOffset(context,filterItems,anchorView,arrow, Math.min(filterItems.size(), 4),true,self);
    }

    public void bindAnchor(View view) {
        this.anchorView = view;
        // showPopup reads anchorView, so bindAnchor must run before any click.
        view.setOnClickListener(v -> showPopup());
    }

    public List<Device> getSelectedDevices() {
        if (selectedId == -1) {
            // For the "all" selection the current list itself is returned, not a filtered copy.
            return devices;
        } else {
            return hasFloors ? HomeDataStore.getDevicesOnFloor(selectedId, devices) : HomeDataStore.getDevicesInRegion(selectedId, devices);
        }
    }

    public void setDevices(List<Device> data) {
        // Replacing the list does not notify the listener; the next selection filters the new
        // list.
        devices = data;
    }
}
