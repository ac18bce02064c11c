/*
 * Shows one message type as a pull-to-refresh, load-more list with one section per day. initView
 * reads the type and checks network availability once, then loadMessages asks the view model for
 * pages of 20, either from the server or, when offline, from local storage. Each result is sorted
 * oldest first, grouped by start of day in groupMessagesByDate, and then replaces the adapter's
 * groups on a refresh or is appended to them on a load-more. Binding an unread item asks the view
 * model to mark it read.
 */
package com.ut.smarthome.v3.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.msc.util.NetworkUtil;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.MessageData;
import com.ut.smarthome.v3.base.model.SmartHomeMessage;
import com.ut.smarthome.v3.binding.FragmentMessageListBinding;
import com.ut.smarthome.v3.common.ui.adapter.GroupedRecyclerAdapter;
import com.ut.smarthome.v3.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class MessageListFragment extends BaseFragment<FragmentMessageListBinding, HomeViewModel> {
    private GroupedRecyclerAdapter<Long, SmartHomeMessage> adapter = null;
    private int messageType;
    /**
     * One-based page number; refreshMessages resets it and loadNextPage increments it before
     * loadMessages reads it.
     */
    private int page = 1;
    /**
     * Set once in initView and not re-checked, so later refreshes and load-mores keep using the
     * source chosen then.
     */
    boolean networkAvailable;

    /**
     * Creates the adapter with an empty grouping; the loadMessages callbacks use adapter, so this
     * must have run before any load result arrives.
     */
    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        // 91 and 52 are the data-binding variable ids for the section and item layouts
        adapter = new GroupedRecyclerAdapter<Long, SmartHomeMessage>(
                getHostActivity(),
                R.layout.section_message,
                91,
                R.layout.item_message,
                52,
                groupMessagesByDate(new ArrayList<>())) {
            @Override
            protected void onBindChild(View view, SmartHomeMessage item) {
                super.onBindChild(view, item);
                // Only unread items trigger a request, and the local flag flips only when the view
                // model reports success, so a failed request is tried again on the next bind.
                if (!item.isRead()) {
                    viewModel.markMessageRead(item.getMessageId(), result -> {
                        if (result) {
                            item.setRead(true);
                        }
                    });

                }
                // Looks one entry past this message in the flat list (indexOf finds the first
                // equal entry). Another message below gets 50dp bottom padding, any other entry
                // gives 0, and the last entry keeps its padding. With flat items [k1, m1, m2, k2,
                // m3], m1 sees m2 and gets 50dp, m2 sees k2 and gets 0, and m3 sits at index 4, so
                // 5 > 4 and nothing changes.
                int itemSection = getFlatItems().indexOf(item) + 1;
                if (itemSection <= getFlatItems().size() - 1) {
                    Object notifyItem = getFlatItems().get(itemSection);
                    TextView item_content = view.findViewById(R.id.tv_content);
                    if (notifyItem instanceof SmartHomeMessage) {
                        item_content.setPadding(item_content.getPaddingLeft(),
                                item_content.getPaddingTop(),
                                item_content.getPaddingRight(),
                                getResources().getDimensionPixelOffset(R.dimen.dimen_50dp));
                    } else {
                        item_content.setPadding(item_content.getPaddingLeft(),
                                item_content.getPaddingTop(),
                                item_content.getPaddingRight(),
                                0);
                    }
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    private void refreshMessages() {
        // Returning to the first page pairs with append false, so the loaded groups replace the
        // list instead of extending it.
        page = 1;
        loadMessages(false);
    }

    private void loadNextPage() {
        page += 1;
        loadMessages(true);
    }

    /**
     * Days follow their first appearance, which LinkedHashMap preserves; callers sort the list
     * ascending first, so days come out oldest first. A message the view model converts to null is
     * dropped, but its day key is still created, so a day whose messages all fail to convert
     * becomes an empty group.
     */
    private LinkedHashMap<Long, List<SmartHomeMessage>> groupMessagesByDate(List<MessageData> list) {
        LinkedHashMap<Long, List<SmartHomeMessage>> messagesByDay = new LinkedHashMap<>();
        for (MessageData message : list) {
            long dayStart = DateUtil.startOfDay(message.getCreateTime());
            if (messagesByDay.containsKey(dayStart)) {
                List<SmartHomeMessage> itemList = messagesByDay.get(dayStart);
                SmartHomeMessage msg = viewModel.convertToSmartHomeMessage(message);
                if (msg != null) {
                    itemList.add(msg);
                }
            } else {
                List<SmartHomeMessage> itemList = new ArrayList<>();
                SmartHomeMessage msg = viewModel.convertToSmartHomeMessage(message);
                if (msg != null) {
                    itemList.add(msg);
                }
                messagesByDay.put(dayStart, itemList);
            }
        }
        return messagesByDay;
    }

    /**
     * The message type is also kept in the arguments Bundle, so it is restored if the system
     * recreates the fragment.
     */
    public static MessageListFragment newInstance(int messageType) {
        MessageListFragment fragment = new MessageListFragment();
        fragment.messageType = messageType;
        Bundle args = new Bundle();
        args.putInt("message_type", messageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // The arguments value takes precedence, and the field set by newInstance is only the
            // fallback when the key is missing.
            messageType = getArguments().getInt("message_type", messageType);
        }
        networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        // 初始化列表，如果未通信不需要等待网络响应
        loadMessages(false);
    }

    @Override
    protected void initData() {
        setupRecyclerView();

        binding.swipeLayout.setOnRefreshListener(() -> {
            refreshMessages();
        });
        binding.swipeLayout.setOnLoadMoreListener(() -> {
            loadNextPage();
        });
    }

    /**
     * append true adds the new groups after the existing ones and false replaces them; page
     * selects which slice of 20 is fetched.
     */
    public void loadMessages(boolean append) {
        if (networkAvailable) {
            viewModel.fetchMessages(messageType, page, 20, list -> {
                // Both spinners stop before the empty check, so a null or empty page still ends
                // the refresh or load-more animation; in that case the adapter is left unchanged.
                binding.swipeLayout.setRefreshing(false);
                binding.swipeLayout.setLoadingMore(false);
                if (list == null || list.isEmpty()) {
                    return;
                }
                Collections.sort(list, (a, b) -> Long.compare(a.getCreateTime(), b.getCreateTime())); // 升序排列
                if (append) {
                    adapter.addGroups(groupMessagesByDate(list));
                } else {
                    adapter.setGroups(groupMessagesByDate(list));
                }
            });
        } else {
            // 本地读取
            viewModel.loadLocalMessages(messageType, page, 20, list -> {
                binding.swipeLayout.setRefreshing(false);
                binding.swipeLayout.setLoadingMore(false);
                if (list == null || list.isEmpty()) {
                    return;
                }
                Collections.sort(list, (a, b) -> Long.compare(a.getCreateTime(), b.getCreateTime())); // 升序排列
                if (append) {
                    adapter.addGroups(groupMessagesByDate(list));
                } else {
                    adapter.setGroups(groupMessagesByDate(list));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }
}
