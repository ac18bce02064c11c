/*
 * Shows the illumination history of one device as a list grouped by date. initView reads the
 * device id from the navigation arguments and asks the fragment-scoped LightSensorHistoryViewModel
 * to load history. The observer set up in onCreate sorts each delivered list newest first and
 * hands it to showRecords, which interleaves date headers (type 101) with entries (type 102) in
 * the MultiTypeAdapter built in initData. A null or empty result shows the header space and hides
 * the list instead. topLevel switches between normal back handling and popping through
 * FragmentNavigator.
 */
package com.ut.smarthome.v3.ui.smart;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.base.model.LightSensorHRData;
import com.ut.smarthome.v3.binding.FragmentLightSensorHrBinding;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.smart.linkage.LightSensorHistoryViewModel;
import com.ut.smarthome.v3.ui.smart.message.model.group.RelativeDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LightSensorHRFragment extends BaseFragment<FragmentLightSensorHrBinding, LightSensorHistoryViewModel> {
    private MultiTypeAdapter adapter;
    private List<MultiTypeAdapter.TypedItem> records = new ArrayList<>();
    private long deviceId = 0;
    /**
     * When false, back-press handling is turned off and the toolbar navigation pops this fragment
     * through FragmentNavigator instead.
     */
    private boolean topLevel = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_light_sensor_hr;
    }

    private void requestHistory() {
        viewModel.loadHistory(deviceId);
    }

    /**
     * The records list is rebuilt from the given entries on each call, replacing what was already
     * shown; a date header (type 101) goes in before the first entry of each new date.
     */
    private void showRecords(List<LightSensorHRData> lightSensorHRDataList) {
        records.clear();
        List<RelativeDate> groups = new ArrayList<>();
        for (LightSensorHRData data : lightSensorHRDataList) {
            RelativeDate relativeDate = new RelativeDate(data.getCreateDate());
            // Whether a date is new depends on RelativeDate equality; because the list arrives
            // sorted by date, entries of one date are adjacent and share a single header.
            if (!groups.contains(relativeDate)) {
                groups.add(relativeDate);
                records.add(new MultiTypeAdapter.TypedItem(101, relativeDate.getTimeMillis()));
            }
            records.add(new MultiTypeAdapter.TypedItem(102, data));
        }
        adapter.setItems(records);
    }

    @Override
    protected void initView() {
        LightSensorHRFragmentArgs args = LightSensorHRFragmentArgs.fromBundle(getArguments());
        deviceId = args.getDeviceID();
        requestHistory();
    }

    @Override
    protected void initData() {
        adapter = new MultiTypeAdapter(getContext());
        // Type 101 renders a date header from the millis stored in its item, and type 102 renders
        // one history entry; these ids must match the ones used in showRecords and in the
        // decoration below.
        adapter.registerLayoutInfo(101, new MultiTypeAdapter.ItemConfig(R.layout.section_message, 1, 91));
        adapter.registerLayoutInfo(102, new MultiTypeAdapter.ItemConfig(R.layout.item_light_sensor_hrdata, 1, 40));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Headers get 14dp below them and, except at the very first row, 36dp above them
                // to separate date groups; entry rows get no extra offset.
                if (adapter.getItems().get(position).viewType == 101) {
                    outRect.bottom = (int) DisplayUtil.dpToPx(getContext(), 14);
                    if (position != 0) {
                        outRect.top = (int) DisplayUtil.dpToPx(getContext(), 36);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isBackPressEnabled() {
        return topLevel;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.getHistory().observe(this, lightSensorHRData -> {
            if (lightSensorHRData == null || lightSensorHRData.isEmpty()) {
                binding.headerSpace.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                return;
            }
            // Sorts in place by create date descending and, within one date, by create hour
            // descending, e.g. (date 2, hour 5), (date 1, hour 9), (date 2, hour 8) becomes (2,
            // 8), (2, 5), (1, 9).
            Collections.sort(lightSensorHRData, (o1, o2) -> {
                if (o1.getCreateDate() == o2.getCreateDate()) {
                    return o2.getCreateHour() - o1.getCreateHour();
                }
                return o1.getCreateDate() > o2.getCreateDate() ? -1 : 1;
            });
            showRecords(lightSensorHRData);
        });
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        if (!topLevel) {
            return v -> {
                FragmentNavigator.getInstance().popFragment();
            };
        }
        return null;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_Illumination_history_record);
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }
}
