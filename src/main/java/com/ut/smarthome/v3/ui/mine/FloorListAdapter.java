/*
 * Edits a list of floors, each with a name and region names shown as removable chips in a flex
 * layout. The adapter works directly on the list the caller passes in and returns that same list
 * from getFloors, so adds, deletes and renames made in the dialogs land there. addFloor names each
 * new floor from its own counter in Chinese numerals. onBindViewHolder rebuilds a row's chips from
 * floor.regionList, wires the delete, expand, add-region and rename actions, and expands only the
 * last row. Dialogs go through the context's support fragment manager, so the context has to be a
 * FragmentActivity.
 */
package com.ut.smarthome.v3.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.binding.ItemFloorInfoIncreaseBinding;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FloorListAdapter extends RecyclerView.Adapter<FloorListAdapter.FloorViewHolder> {
    private Context context;
    private List<Floor> floors = null;
    /**
     * Counts only calls to addFloor; it does not go down when a floor is deleted and does not
     * count floors that were already in the list passed in.
     */
    private int floorCounter = 0;


    public FloorListAdapter(Context context, List<Floor> floors){
        this.context = context;
        this.floors = floors;
    }

    public void addFloor(Floor floor){
        // The name is the incremented counter in Chinese numerals plus a floor suffix, so the
        // third call gives "三楼".
        floor.floorName = String.format("%s楼",toChineseFloorNumber(++floorCounter));
        floors.add(floor);
        notifyItemInserted(floors.size() - 1);
        // Every row is rebound, because which row is expanded and whether the action layout shows
        // both depend on the item count.
        notifyItemRangeChanged(0, floors.size());
    }

    public List<Floor> getFloors(){
        return floors;
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public void onBindViewHolder(FloorViewHolder holder, int position) {
        ItemFloorInfoIncreaseBinding binding = (ItemFloorInfoIncreaseBinding) DataBindingUtil.bind(holder.itemView);
        if (binding == null) return;
        Floor floor = floors.get(position);
        // A recycled view still holds chips from an earlier bind. Only children tagged under
        // R.id.tv_region_name are removed, so fixed children such as icon1 stay. The loop runs
        // backwards so removals don't shift the indices still to be visited.
        for (int i = binding.flexLayout.getChildCount() - 1; i >= 0; i--) {
            View child = binding.flexLayout.getChildAt(i);
            if (child.getTag(R.id.tv_region_name) != null) binding.flexLayout.removeView(child);
        }
        if (floor.regionList != null) {
            for (String regionName : floor.regionList) addRegionView(binding, floor, regionName);
        }
        binding.label1.setText(floor.floorName);

        binding.icon2.setOnClickListener(view ->
            NotifyDialogFragment.create(context.getString(R.string.string_notify),
                context.getString(R.string.string_make_sure_to_delete_this_floor),
                context.getString(R.string.string_sure),
                v -> {
                    // Removes the index captured when this row was bound. notifyDataSetChanged
                    // then rebinds every row, so the remaining rows get listeners with their new
                    // positions.
                    floors.remove(position);
                    notifyDataSetChanged();
                })
                .showDialog(((FragmentActivity)context).getSupportFragmentManager())
        );

        binding.actionLayout.setOnClickListener(view -> {
            // The chip area and the content area toggle together. icon3 turns to 0 degrees when
            // the row opens and to -90 degrees when it closes.
            binding.flexLayout.setVisibility(binding.flexLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            binding.contentLayout.setVisibility(binding.contentLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            binding.icon3.animate()
                .rotation(binding.flexLayout.getVisibility() == View.VISIBLE?0:-90)
                .setDuration(200)
                .start();
        });
        binding.icon1.setOnClickListener(view -> {

            EditTextDialog.newInstance(context.getResources().getString(R.string.string_plz_input_name), regionName -> {

                List<String> regionList = floors.get(position).regionList;
                // A name the floor already has is refused with a toast; otherwise addRegion adds
                // both the chip and the name.
                if (regionList != null && regionList.contains(regionName)) {
                    Toast.makeText(context, context.getString(R.string.string_region_name_cant_contains), Toast.LENGTH_SHORT).show();
                } else {
                    addRegion(binding, position, regionName);
                }
            }).showDialog(((FragmentActivity)context).getSupportFragmentManager());
        });

        // With a single floor the collapse header is hidden, because that one row is the last row
        // and is bound expanded.
        binding.actionLayout.setVisibility(getItemCount() == 1 && position == 0?View.GONE:View.VISIBLE);
        // Without a name, the label is numbered from the position, so position 0 shows the numeral
        // for 1 in the floor format.
        binding.label2.setText(TextUtils.isEmpty(floor.floorName)? String.format(context.getString(R.string.string_floor_format), toChineseFloorNumber(position+1)):floor.floorName);

        binding.contentLayout.setOnClickListener(view -> {
            TextView textView = binding.label2;
            EditTextDialog.newInstanceWithText(context.getResources().getString(R.string.string_modify_name),
                floor.floorName, floorName -> {
                // The new name is written into the Floor object held in the list, and both labels
                // update right away before the row is rebound.
                floor.floorName = floorName;
                binding.label1.setText(floorName);
                textView.setText(floorName);
                    notifyItemChanged(position);
                })
                .showDialog(((FragmentActivity)context).getSupportFragmentManager());
        });

        // Only the last row starts expanded. A duration of 0 sets icon3's angle straight away
        // instead of animating it.
        binding.flexLayout.setVisibility( position == getItemCount()-1?View.VISIBLE:View.GONE);
        binding.contentLayout.setVisibility( position == getItemCount()-1?View.VISIBLE:View.GONE);
        binding.icon3.animate()
            .rotation(binding.flexLayout.getVisibility() == View.VISIBLE?0:-90)
            .setDuration(0)
            .start();
    }

    @Override
    public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloorViewHolder(View.inflate(context, R.layout.item_floor_info_increase, null));
    }

    protected static class FloorViewHolder extends RecyclerView.ViewHolder{
        public FloorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The chip is added to the view at once; deleting it removes the view and the name from
     * regionList.
     */
    private void addRegion(ItemFloorInfoIncreaseBinding binding, int position, String regionName){
        addRegionView(binding, floors.get(position), regionName);

        // regionList is created on the first region a floor gets.
        if (floors.get(position).regionList == null){
            floors.get(position).regionList = new ArrayList<>();
        }
        floors.get(position).regionList.add(regionName);
    }

    private void addRegionView(ItemFloorInfoIncreaseBinding binding, Floor floor, String regionName){
        View addedLayout = View.inflate(context, R.layout.view_increase_region, null);
        addedLayout.setTag(R.id.tv_region_name, regionName);
        TextView regionNameView = addedLayout.findViewById(R.id.tv_region_name);
        regionNameView.setText(regionName);
        addedLayout.findViewById(R.id.iv_delete).setOnClickListener(view ->
            NotifyDialogFragment.createWithCancelCallback("", "确定删除该区域吗?",
                context.getString(R.string.string_sure),
                v -> {
                    binding.flexLayout.removeView(addedLayout);
                    // The closure holds this Floor and this name, so deleting the chip removes the
                    // first equal name from that floor's list.
                    floor.regionList.remove(regionName);
                },
                null)
                .showDialog(((FragmentActivity)context).getSupportFragmentManager())
        );
        // Inserting at icon1's index puts each new chip just before icon1, after the chips already
        // there.
        binding.flexLayout.addView(addedLayout, binding.flexLayout.indexOfChild(binding.icon1));
    }

    /**
     * Works for 1 to 99. For example, 23 gives "二十三", 10 gives "十" and 15 gives "十五"; 0 gives an
     * empty string.
     */
    public String toChineseFloorNumber(int num){
        int tens = num / 10;
        int ones = num % 10;
        return num>=20?digitToChinese(tens)+digitToChinese(10)+digitToChinese(ones):(num >= 10?digitToChinese(10)+digitToChinese(ones):digitToChinese(ones));
    }

    /**
     * 0 and any value outside 1–10 give an empty string; that is how a ones digit of 0 drops out,
     * so 20 becomes "二十".
     */
    private String digitToChinese(int digit){
        switch (digit){
            case 0: return "";
            case 1: return "一";
            case 2: return "二";
            case 3: return "三";
            case 4: return "四";
            case 5: return "五";
            case 6: return "六";
            case 7: return "七";
            case 8: return "八";
            case 9: return "九";
            case 10: return "十";
        }
        return "";
    }
}
