/*
 * Shows an electricity meter with a header whose background follows the online state, a settings
 * entry, and the device's push messages paged and grouped by calendar day. loadPage asks the view
 * model for page pageNumber with 10 messages. onPageLoaded replaces the groups for page 1 and
 * appends them for later pages. refreshPage and loadNextPage only set pageNumber before calling
 * loadPage; pull-to-refresh, load-more and a sticky "new_message" event-bus message drive them. A
 * 6-second timer after each request clears any refresh or load-more indicator the callback left
 * on.
 */
package com.ut.smarthome.v3.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.DeviceAmmeterDialogBinding;
import com.ut.smarthome.v3.common.ui.AppBarStateChangeListener;
import com.ut.smarthome.v3.common.ui.adapter.GroupedRecyclerAdapter;
import com.ut.smarthome.v3.common.util.DateUtil;
import com.ut.smarthome.v3.ui.SettingAmmeterActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电表
 */
public class AmmeterFragment extends BaseDeviceFragment {

    private DeviceAmmeterDialogBinding binding;
    /**
     * 1-based index of the last requested page. It is incremented before a load-more request and
     * rolled back when that page comes back empty.
     */
    private int pageNumber = 1;

    /**
     * Created in onContentAttached; onPageLoaded writes each loaded page's groups into it.
     */
    private GroupedRecyclerAdapter<Long, DevicePushMessage> messageAdapter = null;

    public AmmeterFragment(Device device) {
        super(device);
    }

    public AmmeterFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_ammeter_dialog;
    }

    private void loadPage() {
        viewModel.loadPushMessages(getDevice().getDeviceId(), pageNumber, 10, this::onPageLoaded);

        // 超过6秒刷新遮罩还是没有结束，手动结束
        binding.swipeLayout.postDelayed(() -> {
            // Runs 6 s after every request whatever its outcome; if onPageLoaded already cleared
            // both indicators, neither check passes and nothing changes.
            if (binding.swipeLayout.isRefreshing())
                binding.swipeLayout.setRefreshing(false);
            if (binding.swipeLayout.isLoadingMore())
                binding.swipeLayout.setLoadingMore(false);
        }, 6 * 1000);
    }

    private void onPageLoaded(List<DevicePushMessage> messages) {
        if (messages != null && messages.size() > 0) {
            // Pages after the first add their day groups after the existing ones, while page 1
            // replaces the whole list.
            if (pageNumber > 1)
                messageAdapter.addGroups(groupMessagesByDay(messages));
            else
                messageAdapter.setGroups(groupMessagesByDay(messages));
        } else {
            // An empty or null page undoes the increment from loadNextPage, so the next load-more
            // asks for the same page again. For example, an empty page 3 sets pageNumber back to
            // 2, and an empty page 1 stays at 1 because of the lower bound.
            pageNumber = Math.max(1, --pageNumber);    // 不得小于 1
        }

        // Indicators are cleared whether or not the page had data.
        if (binding.swipeLayout.isRefreshing())
            binding.swipeLayout.setRefreshing(false);
        if (binding.swipeLayout.isLoadingMore())
            binding.swipeLayout.setLoadingMore(false);
    }

    private void loadNextPage() {
        pageNumber++;
        loadPage();
    }

    private void refreshPage() {
        pageNumber = 1;
        loadPage();
    }

    /**
     * Puts each message under the start-of-day timestamp of its create time. LinkedHashMap keeps
     * days in the order they first appear, and messages keep their list order within a day. For
     * example, messages at 10:00 and 08:00 on one day followed by one from the day before give two
     * groups, that day's pair first.
     */
    private LinkedHashMap<Long, List<DevicePushMessage>> groupMessagesByDay(List<DevicePushMessage> messages) {
        LinkedHashMap<Long, List<DevicePushMessage>> groups = new LinkedHashMap<>();
        for (DevicePushMessage message : messages) {
            long date = DateUtil.startOfDay(message.getCreateTime());
            // 整理数据，按天分组
            if (groups.containsKey(date)) {
                groups.get(date).add(message);
            } else {
                List<DevicePushMessage> list = new ArrayList<>();
                list.add(message);
                groups.put(date, list);
            }
        }
        return groups;
    }

    @Override
    protected void updateBinding(Device device) {
        // The header background is chosen from getDevice() rather than the device argument; online
        // uses bg_ammeter and anything else the grey drawable.
        super.updateBinding(device);

        // 为list header处的 ammeter 背景做不同在线状态的处理
        rootView.findViewById(R.id.fy_ammeter).setBackgroundResource(getDevice().getIsOnline() == 1
                ? R.drawable.bg_ammeter
                : R.drawable.bg_ammeter_grey);
    }

    /**
     * Sticky subscription on the main thread: once registered, this also receives a "new_message"
     * event posted earlier, and each such event reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(Object message) {
        if (message instanceof EventBusMessage) {
            EventBusMessage msg = (EventBusMessage) message;
            // Objects of other types, and EventBusMessage actions other than "new_message", are
            // ignored.
            if (msg.action.equals("new_message")) {
                refreshPage();
            }
        }
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        binding = DataBindingUtil.bind(view);
        binding.setDevice(getDevice());

        // 配置
        view.findViewById(R.id.tv_ammeter_setting).setOnClickListener(v -> {
            // The settings screen gets the device id under the key "device_id".
            Intent intent = new Intent(getActivity(), SettingAmmeterActivity.class);
            intent.putExtra("device_id", getDevice().getDeviceId());
            startActivity(intent);
        });

        // 为list header处的 ammeter 背景做不同在线状态的处理
        view.findViewById(R.id.fy_ammeter).setBackgroundResource(getDevice().getIsOnline() == 1
                        ? R.drawable.bg_ammeter
                        : R.drawable.bg_ammeter_grey);

        // 默认加载
        loadPage();

        // 适配器，91 / 52 为分组头与子项的 data binding 变量 id
        messageAdapter = new GroupedRecyclerAdapter<Long, DevicePushMessage>(getActivity(),
                R.layout.section_message_2, 91, R.layout.item_temp_record_2, 52, null) {
            @Override
            protected void onBindChild(View childView, DevicePushMessage message) {
                // Only the child at flat position 1 of the adapter's items gets the darker line
                // and dot colors; every other child gets the same light grey for both.
                if (getFlatItems().indexOf(message) == 1) {
                    childView.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#FF999999"));
                    CardView cardView = (CardView) childView.findViewById(R.id.v_dot);
                    cardView.setCardBackgroundColor(Color.parseColor("#FF666666"));
                } else {
                    childView.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#FFD0D0D0"));
                    ((CardView) childView.findViewById(R.id.v_dot)).setCardBackgroundColor(Color.parseColor("#FFD0D0D0"));
                }
            }
        };
        // Messages are laid out as a vertical, top-to-bottom list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(messageAdapter);

        // 刷新、加载更多
        binding.swipeLayout.setOnRefreshListener(this::refreshPage);
        // Load-more increments pageNumber, while refresh resets it to 1; both then call loadPage.
        binding.swipeLayout.setOnLoadMoreListener(this::loadNextPage);

        // 滑动时 header 渐明渐暗
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset, int totalScrollRange) {
                // The app bar offset runs from 0 when fully expanded to minus the scroll range
                // when fully collapsed, so alpha goes from 0 to 1. For example, offset −100 with a
                // range of 200 gives alpha 0.5.
                float alpha = Math.abs(offset / (totalScrollRange * 1.0f));
                binding.linearLayout.setAlpha(alpha);
            }
        });

        // 仅房主可见此标题
        binding.titleView.setVisibility(HomeDataStore.isOwner() ? View.VISIBLE : View.GONE);
    }

}
