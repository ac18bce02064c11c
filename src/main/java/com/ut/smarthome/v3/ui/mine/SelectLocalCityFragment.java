/*
 * Lets the user pick a place level by level in a bottom dialog. Each pick from the list adapter
 * appends a tag view to `tagContainer` and its name to `cityNames`, and these two must stay
 * parallel, one name per tag. Tapping a tag removes it and every tag after it, then shows the
 * children of the new last tag, or the top level if no tag is left. The action button joins the
 * names with "-", closes the dialog and posts the result on the default `EventBus`.
 */
package com.ut.smarthome.v3.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.CityData;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.FragmentSelectLocalCityBinding;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectLocalCityFragment extends BaseFragment<FragmentSelectLocalCityBinding, HomeManageViewModel> {

    /**
     * Shows the choices for the current level. It calls back into `addCity` when an entry is
     * picked, and `onCityClicked` points it at a different level.
     */
    private CityListAdapter adapter;
    /**
     * Names in the same order as the tag views in `tagContainer`. It is null until `initData`
     * runs.
     */
    private List<String> cityNames = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_local_city;
    }

    @Override
    protected void initData() {
        // Created before the listeners are wired, so the button handler and `addCity` never see a
        // null list.
        cityNames = new ArrayList<>();
        adapter = new CityListAdapter(getHostActivity());
        binding.itemList.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        binding.itemList.setAdapter(adapter);
        // No item animator, so content swaps from `showChildren` appear without animation.
        binding.itemList.setItemAnimator(null);
        adapter.setListener(this::addCity);
        binding.actionButton.setOnClickListener(view -> {
            StringBuilder builder = new StringBuilder();
            CollectionUtil.forEach(cityNames, cityName -> {
                builder.append(cityName);
                // Adds "-" after every name except the one at the last index. For ["A", "B", "C"]
                // the builder ends as "A-B-C".
                builder.append(cityNames.indexOf(cityName) == cityNames.size() - 1 ? "" : "-");
            });
            // The dialog is dismissed before the event is posted, so subscribers run after it has
            // been asked to close.
            BottomContainerDialog.getInstance().dismiss();
            String address = builder.toString();
            // Drops everything from the last underscore on. For "A-B_c" the address sent is "A-B".
            // A string with no underscore is sent unchanged.
            if (address.lastIndexOf('_') != -1) {
                address = address.substring(0, address.lastIndexOf('_'));
            }
            LogUtil.logFormat("selected address %s", address);
            // Subscribers receive the joined address under the key "action_send_locale_city". An
            // empty selection sends an empty string.
            EventBus.getDefault().post(new EventBusMessage("action_send_locale_city", address));
        });
    }

    @Override
    protected void initView() {
    }

    private void addCity(CityData data) {
        // A new entry without sub-regions replaces a last entry that has none either
        if ((data.data == null ? 0 : data.data.length()) == 0) {
            // Only the last tag is examined, and only when one exists. The removed name is dropped
            // from `cityNames` by value, keeping the list parallel to the views.
            if (binding.tagContainer.getChildCount() > 0) {
                View child = binding.tagContainer.getChildAt(binding.tagContainer.getChildCount() - 1);
                CityData localData = (CityData) child.getTag();
                if (localData.data == null || localData.data.length() == 0) {
                    binding.tagContainer.removeView(child);
                    cityNames.remove(localData.name);
                }
            }
        }

        // Each tag carries its `CityData` as the view tag, which `onCityClicked` and later
        // `addCity` calls read back. The text view carries the plain name.
        ViewGroup memo = (ViewGroup) LayoutInflater.from(getHostActivity()).inflate(R.layout.view_city_memo, null);
        TextView nameText = memo.findViewById(R.id.tv_name);
        memo.setTag(data);
        nameText.setText(data.name);
        nameText.setTag(data.name);
        memo.setOnClickListener(this::onCityClicked);
        // Resets every existing tag to the normal background before the new one is added. The new
        // tag keeps the style from its layout.
        for (int i = 0; i < binding.tagContainer.getChildCount(); i++) {
            binding.tagContainer.getChildAt(i).setBackgroundResource(R.drawable.shape_memo_city_nor);
        }
        binding.tagContainer.addView(memo);
        // Appended after the view is added, so index i in `cityNames` names the tag at child index
        // i.
        cityNames.add(data.name);
        binding.titleText.setText("请选择城市");
    }

    private void onCityClicked(View view) {
        CityData data = (CityData) view.getTag();
        if (data == null) {
            return;
        }
        // The tapped tag is itself removed along with those after it. With tags [A, B, C] and a
        // tap on B, index is 1 and two views go, leaving [A].
        int index = binding.tagContainer.indexOfChild(view);
        int len = binding.tagContainer.getChildCount();
        binding.tagContainer.removeViews(index, binding.tagContainer.getChildCount() - index);
        // Pops one name per removed view, using `len` taken before the removal. In the example, i
        // runs 1..2, so two names are removed.
        for (int i = index; i < len; i++) {
            cityNames.remove(cityNames.size() - 1);
        }
        int childCount = binding.tagContainer.getChildCount();
        // Marks only the last remaining tag as selected and the rest as normal.
        for (int i = 0; i < childCount; i++) {
            if (i < childCount - 1) {
                binding.tagContainer.getChildAt(i).setBackgroundResource(R.drawable.shape_memo_city_nor);
            } else {
                binding.tagContainer.getChildAt(i).setBackgroundResource(R.drawable.shape_memo_city_selected);
            }
        }
        // Shows the children of the new last tag. With no tags left, the adapter gets null and the
        // title goes back to the province prompt.
        if (childCount > 0) {
            adapter.showChildren((CityData) binding.tagContainer.getChildAt(childCount-1).getTag());
        } else {
            adapter.showChildren(null);
            binding.titleText.setText("请选择省份");
        }
    }
}
