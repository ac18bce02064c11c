package com.ut.smarthome.v3.ui.console;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.common.ui.adapter.GroupedRecyclerAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Groups are Region keys mapped to their Device children; each child is collapsed or expanded
 * according to its region's selected flag.
 */
public abstract class DeviceGroupAdapterBase extends GroupedRecyclerAdapter<Region, Device> {

    public DeviceGroupAdapterBase(Context context, @LayoutRes int childLayoutId, int childVariableId, HashMap<Region, List<Device>> groupItems) {
        //69: 分组布局的数据绑定变量
        super(context, R.layout.item_group_region, 69, childLayoutId, childVariableId,
                groupItems);
        // Stable ids let RecyclerView keep views across notifyDataSetChanged; getItemId must
        // return distinct values for every row.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Region ids and device ids share one id space here, so a region and a device with equal
        // numeric ids would give the same stable id.
        // Header, footer and the empty slot come before the flat items, as in onBindViewHolder.
        int index = position - (getItemCount() - getFlatItems().size());
        Object item = index >= 0 && index < getFlatItems().size() ? getFlatItems().get(index) : null;
        if (item instanceof Region) {
            return ((Region) item).getId();
        }

        if (item instanceof Device) {
            return ((Device) item).getDeviceId();
        }

        // Falls back to the position for rows that are neither a Region nor a Device (header,
        // footer, empty slot).
        return position;
    }

    @Override
    public void setGroups(LinkedHashMap<Region, List<Device>> groups) {
        super.setGroups(groups);
    }


    @Override
    protected void onBindChild(View itemView, Device item) {
        super.onBindChild(itemView, item);
        bindChildView(itemView, item);
        //折叠
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A collapsed child is not removed; it is hidden with zero size so the flat list and its
        // positions stay the same.
        Region region = findGroupKey(item);
        if (region != null && region.isSelected()) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // GONE alone is not enough inside a RecyclerView; the zeroed layout params also remove
            // the row's space.
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }

    @Override
    protected void onBindGroup(View groupView, Region group) {
        super.onBindGroup(groupView, group);
        ImageView collapse = groupView.findViewById(R.id.iv_indicator);
        ViewPropertyAnimator animator = collapse.animate();
        // Duration 0 snaps the arrow straight to its state, so rebinding a recycled header never
        // shows a stale rotation animating.
        animator.rotation(group.isSelected() ? 0f : -90f)
                //旋转动画
                .setDuration(0)
                .start();
        groupView.setOnClickListener(v -> {
            // Toggling changes every child row of this group, so the whole list is rebound rather
            // than a range.
            group.setSelected(!group.isSelected());
            notifyDataSetChanged();
        });
    }

    protected abstract void bindChildView(View itemView, Device item);
}
