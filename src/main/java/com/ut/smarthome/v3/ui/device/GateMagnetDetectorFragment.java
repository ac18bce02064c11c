/*
 * Shows a gate magnet detector's device page: three header buttons that flash in a repeating
 * staggered fade, and a pull-to-refresh, load-more list of the device's push messages grouped by
 * relative date. Once the content view is attached, the binding is created first, then the list
 * and its listeners are set up, then the animation loop starts and the first page is requested.
 * pageNumber is shared by loading and display: it decides which page is asked for next and whether
 * a result replaces or extends the list. The stopped flag, set in onStop, is the only thing that
 * ends the animation loop.
 */
package com.ut.smarthome.v3.ui.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.binding.DeviceGateMagnetDetectorBinding;
import com.ut.smarthome.v3.common.ui.adapter.GroupedRecyclerAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.message.model.group.RelativeDate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GateMagnetDetectorFragment extends BaseDeviceFragment {

    private GroupedRecyclerAdapter<RelativeDate, DevicePushMessage> messageAdapter;
    /**
     * Number of pages loaded so far; a request always asks for pageNumber + 1, and 0 means nothing
     * is loaded yet.
     */
    private int pageNumber = 0;
    private DeviceGateMagnetDetectorBinding binding;
    /**
     * Once true, the end listener stops scheduling new animation rounds.
     */
    private boolean stopped;
    private AnimatorSet alphaAnimatorSet;


    public GateMagnetDetectorFragment(Device device) {
        super(device);
    }

    public GateMagnetDetectorFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_gate_magnet_detector;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before cancel because cancelling an AnimatorSet also fires onAnimationEnd; with the
        // flag already true that callback does not start another round.
        stopped = true;
        alphaAnimatorSet.cancel();
    }

    private void playAlphaAnimations() {
        // A new set is built for every round and the field always points at the round now running,
        // which is the one onStop cancels.
        alphaAnimatorSet = new AnimatorSet();
        // Each button fades 0 to 1 to 0 over 1000 ms, starting 0, 200 and 400 ms in, so one round
        // lasts 1400 ms before the listener begins the next.
        alphaAnimatorSet.playTogether(
                createAlphaAnimator(binding.backButton, 0),
                createAlphaAnimator(binding.moreButton, 200),
                createAlphaAnimator(binding.shareButton, 400));
        alphaAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                System.out.println("onAnimationEnd");
                if (stopped) return;
                playAlphaAnimations();
            }
        });
        alphaAnimatorSet.start();
    }

    private ObjectAnimator createAlphaAnimator(View target, long delayed) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 0f)
                .setDuration(1000);
        animator.setStartDelay(delayed);
        return animator;
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        // The binding must exist before the list, the animation and the first load, all of which
        // read its views.
        binding = DataBindingUtil.bind(view);
        initMessageList();
        playAlphaAnimations();
        loadMessages();
    }

    private void loadMessages() {
        // Pages hold 10 messages; pageNumber advances only when a page comes back non-empty, so an
        // empty or null page is asked for again on the next load-more.
        viewModel.loadPushMessages(getDevice().getDeviceId(), pageNumber + 1, 10, messages -> {
            if (messages != null && messages.size() > 0) {
                pageNumber++;
                showMessages(messages);
            }
            if(binding.refreshLayout.isRefreshing()){
                binding.refreshLayout.setRefreshing(false);
            }
            if (binding.refreshLayout.isLoadingMore()) {
                binding.refreshLayout.setLoadingMore(false);
            }
        });
        // After 6 seconds the refresh and load-more indicators are cleared even if the callback
        // never arrives; if it did arrive, both checks find nothing to clear.
        binding.refreshLayout.postDelayed(()->{
            if(binding.refreshLayout.isRefreshing()){
                binding.refreshLayout.setRefreshing(false);
            }
            if (binding.refreshLayout.isLoadingMore()) {
                binding.refreshLayout.setLoadingMore(false);
            }
        },6000);
    }

    private void initMessageList() {
        binding.messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        LinkedHashMap<RelativeDate, List<DevicePushMessage>> data = new LinkedHashMap<>();
        messageAdapter = new GroupedRecyclerAdapter<RelativeDate, DevicePushMessage>(getContext(), R.layout.item_message_head, 4, R.layout.item_message_body, 52, data) {
        };
        binding.messageList.setAdapter(messageAdapter);
        // A refresh resets the counter so page 1 is requested, and showMessages then replaces the
        // list instead of appending to it.
        binding.refreshLayout.setOnRefreshListener(() -> {
            pageNumber = 0;
            loadMessages();
        });
        binding.refreshLayout.setOnLoadMoreListener(this::loadMessages);
    }

    private void showMessages(List<DevicePushMessage> messages) {
        // Groups this page's messages by RelativeDate; the LinkedHashMap keeps groups in the order
        // their first message appears, and messages whose dates compare equal share one list.
        LinkedHashMap<RelativeDate, List<DevicePushMessage>> data = new LinkedHashMap<>();
        CollectionUtil.forEach(messages, item -> {
            RelativeDate date = new RelativeDate(item.getCreateTime());
            List<DevicePushMessage> devicePushMessages;
            if (data.containsKey(date)) {
                devicePushMessages = data.get(date);
                if(devicePushMessages != null){
                    devicePushMessages.add(item);
                }
            } else {
                devicePushMessages = new ArrayList<>();
                devicePushMessages.add(item);
                data.put(date, devicePushMessages);
            }
        });
        // After the increment, page 1 gives pageNumber 1 and replaces all groups; page 2 or later
        // gives at least 2 and adds the groups to those already shown.
        if (pageNumber > 1) {
            messageAdapter.addGroups(data);
        } else {
            messageAdapter.setGroups(data);
        }
    }
}
