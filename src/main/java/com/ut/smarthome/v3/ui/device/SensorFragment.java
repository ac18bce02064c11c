/*
 * Shows a sensor screen with an icon chosen by device type, a looping fade animation on eight
 * icons while the sensor is armed, an arm switch for some types, and a paged, date-grouped list of
 * the device's push messages. The sensor is armed when status id 1 equals 1, and updateBinding
 * keeps the switch, icon and animation in step with it. Messages load ten per page, with pageIndex
 * counting pages loaded so far, and a sticky "new_message" event reloads the first page. Type 23
 * always animates, pins its header and hides the message list.
 */
package com.ut.smarthome.v3.ui.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.devids.SensorDevIds;
import com.ut.smarthome.v3.binding.DeviceSensorBindingBase;
import com.ut.smarthome.v3.common.ui.AppBarStateChangeListener;
import com.ut.smarthome.v3.common.ui.adapter.GroupedRecyclerAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.message.model.group.RelativeDate;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SensorFragment extends BaseDeviceFragment {

    private DeviceSensorBindingBase binding;
    private GroupedRecyclerAdapter<RelativeDate, DevicePushMessage> messageAdapter;

    /**
     * Built once on first use and reused; its end listener restarts it so it loops.
     */
    private AnimatorSet animatorSet;
    private long animDuration = 1000;
    private long animDelay = 200;

    /**
     * Number of pages already loaded; the next request asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Checked by the end listener; when true, the loop is not restarted.
     */
    private boolean animationCancelled;

    public SensorFragment() {
    }

    public SensorFragment(Device device) {
        super(device);
        new SensorDevIds();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_sensor;
    }

    /**
     * Icons fade 0 to 1 to 0 over 1000 each, in pairs starting at 0, 200, 400 and 600, so the wave
     * runs from the back and share icons to the delete and help icons.
     */
    private void startAlphaAnimations() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    createAlphaAnimator(binding.backIcon, 0),
                    createAlphaAnimator(binding.shareIcon, 0),
                    createAlphaAnimator(binding.moreIcon, animDelay),
                    createAlphaAnimator(binding.addIcon, animDelay),
                    createAlphaAnimator(binding.editIcon, animDelay * 2),
                    createAlphaAnimator(binding.refreshIcon, animDelay * 2),
                    createAlphaAnimator(binding.deleteIcon, animDelay * 3),
                    createAlphaAnimator(binding.helpIcon, animDelay * 3)
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationCancelled) {
                        return;
                    }
                    // Restarting from onAnimationEnd makes the set loop until stopAnimation sets
                    // the flag.
                    animatorSet.start();
                }
            });
        }
        // Only type 23 or an armed sensor starts the loop, but the set is still created so later
        // starts can reuse it.
        if (getDevice().getDeviceType() == 23 || getDevice().getProductDevStatus(1) == 1) {
            animationCancelled = false;
            animatorSet.start();
        }
    }

    private ObjectAnimator createAlphaAnimator(View view, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f, 0f)
                .setDuration(animDuration);
        animator.setStartDelay(delay);
        return animator;
    }

    private void requestMessages() {
        // Example: after a refresh pageIndex is 0, so page 1 is requested; after one page has
        // loaded, load more asks for page 2.
        viewModel.loadPushMessages(getDevice().getDeviceId(), pageIndex + 1, 10, this::onMessagesLoaded);
        // Fallback: after 6000 any spinner still showing is stopped, in case the callback never
        // clears it.
        binding.swipeLayout.postDelayed(() -> {
            if (binding.swipeLayout.isRefreshing()) {
                binding.swipeLayout.setRefreshing(false);
            }

            if (binding.swipeLayout.isLoadingMore()) {
                binding.swipeLayout.setLoadingMore(false);
            }
        }, 6000);
    }

    private void onMessagesLoaded(List<DevicePushMessage> messages) {
        // A null or empty page leaves pageIndex unchanged, so the next load more asks for the same
        // page again; the spinners stop either way.
        if (messages != null && messages.size() > 0) {
            pageIndex++;
            groupMessagesByDate(messages);
        }
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }

        if (binding.swipeLayout.isLoadingMore()) {
            binding.swipeLayout.setLoadingMore(false);
        }
    }

    private void initMessageList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new GroupedRecyclerAdapter<>(getContext(), R.layout.item_message_head, 4, R.layout.item_message_body, 52, new HashMap<>());
        binding.recyclerView.setAdapter(messageAdapter);
        // Pull to refresh resets the count, so page 1 is fetched and replaces the list.
        binding.swipeLayout.setOnRefreshListener(() -> {
            pageIndex = 0;
            requestMessages();
        });
        binding.swipeLayout.setOnLoadMoreListener(this::requestMessages);
    }

    private void refreshMessages() {
        // Reloads page 1, but clears the list only when the response has messages, so an empty
        // reply keeps the current list.
        viewModel.loadPushMessages(getDevice().getDeviceId(), 1, 10, messages -> {
            if (messages != null && !messages.isEmpty()) {
                // With pageIndex reset, onMessagesLoaded bumps it to 1 and groupMessagesByDate
                // replaces the groups.
                pageIndex = 0;
                messageAdapter.getFlatItems().clear();
                messageAdapter.notifyDataSetChanged();
                onMessagesLoaded(messages);
            }
        });
    }

    private void groupMessagesByDate(List<DevicePushMessage> messages) {
        // Insertion order keeps the date groups in the order their first message arrived.
        LinkedHashMap<RelativeDate, List<DevicePushMessage>> transformedMap = new LinkedHashMap<>();
        CollectionUtil.forEach(messages, message -> {
            RelativeDate relativeDate = new RelativeDate(message.getCreateTime());
            // Messages fall into the same group when their RelativeDate values match as map keys.
            if (transformedMap.containsKey(relativeDate)) {
                List<DevicePushMessage> messageList = transformedMap.get(relativeDate);
                if (messageList != null) {
                    messageList.add(message);
                }
            } else {
                List<DevicePushMessage> messageList = new ArrayList<>();
                messageList.add(message);
                transformedMap.put(relativeDate, messageList);
            }
        });
        // pageIndex has already been incremented, so page 1 replaces the groups and pages 2 and
        // later are appended.
        if (pageIndex > 1) {
            messageAdapter.addGroups(transformedMap);
        } else {
            messageAdapter.setGroups(transformedMap);
        }
    }

    private void updateSensorIcon() {
        // Types not matched below leave res at 0.
        int res = 0;
        switch (device.getDeviceType()) {
            case 23:
                res = R.drawable.ph_light_sensor;
                break;
            case 32536:
                // For type 32536 the grey icon marks a disarmed sensor.
                res = getDevice().getProductDevStatus(1) == 0 ? R.drawable.ph_tent_sensor_grey : R.drawable.ph_tent_sensor;
                break;
            default:
                switch (device.getDeviceType()) {
                    case 32517:
                        res = R.drawable.device_sensor_gas_big;
                        break;
                    case 32518:
                    case 32519:
                        res = R.drawable.device_newfan_bg_light;
                        break;
                    case 32522:
                        res = R.drawable.device_sensor_smoke_big;
                        break;
                    case 32521:
                        res = R.drawable.device_sensor_water_big;
                        break;
                }
                break;
        }
        binding.logoIcon.setImageResource(res);
    }

    private void stopAnimation() {
        animationCancelled = true;
        if (animatorSet != null) {
            // end() fires onAnimationEnd, which sees the flag and does not restart the set.
            animatorSet.end();
        }
    }

    @Override
    protected void updateBinding(Device device) {
        super.updateBinding(device);
        // The armed state drives the switch, the type 32536 icon and the animation.
        if (getDevice().getProductDevStatus(1) == 1) {
            startAlphaAnimations();
            binding.switchView.setChecked(true);
            if (getDevice().getDeviceType() == 32536) {
                binding.logoIcon.setImageResource(R.drawable.ph_tent_sensor);
            }
        } else {
            // Type 23 keeps animating whatever its status, so it skips the disarm path.
            if (device.getDeviceType() == 23) {
                return;
            }
            stopAnimation();
            binding.switchView.setChecked(false);
            if (getDevice().getDeviceType() == 32536) {
                binding.logoIcon.setImageResource(R.drawable.ph_tent_sensor_grey);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(Object object) {
        if (object instanceof EventBusMessage) {
            if (((EventBusMessage) object).action.equals("new_message")) {
                refreshMessages();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the cancel flag. The flag stays set until the animation is next started.
        stopAnimation();
    }

    @Override
    protected void onContentAttached(View parent) {
        super.onContentAttached(parent);
        binding = DataBindingUtil.bind(parent);
        binding.setDevice(getDevice());
        updateSensorIcon();
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset, int scrollRange) {
                // Example: an offset of -150 with a range of 300 gives 0.5, so the footer fades in
                // as the bar collapses.
                float percent = Math.abs(verticalOffset / (scrollRange * 1.0f));
                binding.footerLayout.setAlpha(percent);
            }
        });
        initMessageList();
        startAlphaAnimations();
        requestMessages();
        // Only types 32518 and 32536 show the arm switch, which starts from status id 1.
        if (getDevice().getDeviceType() == 32518
                || getDevice().getDeviceType() == 32536) {
            binding.switchView.setChecked(getDevice().getProductDevStatus(1) == 1);
        } else {
            binding.switchView.setVisibility(View.GONE);
        }

        binding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes not made by the user's press, such as setChecked calls from
            // updateBinding.
            if (!buttonView.isPressed()) {
                return;
            }
            if (binding.switchView.isChecked()) {
                checkAndControl(getDevice(), 1, 1);
                startAlphaAnimations();
            } else {
                // Disarming needs confirmation: the switch is flipped back to checked, and only
                // the dialog's confirm action sends 0 and cancels the animation.
                binding.switchView.toggle();
                NotifyDialogFragment
                        .createWithCancelCallback(null, getString(R.string.string_make_sure_not_to_arming), getString(R.string.string_sure), v -> {
                            checkAndControl(getDevice(), 1, 0);
                            if (animatorSet != null) {
                                animatorSet.cancel();
                            }
                        }, null)
                        .showDialog(getActivity().getSupportFragmentManager());
            }
        });

        // For type 23, scroll flags of 0 stop the header from collapsing, and the message list is
        // hidden.
        if (getDevice().getDeviceType() == 23) {
            View container = binding.appBar.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) container.getLayoutParams();
            params.setScrollFlags(0);
            container.setLayoutParams(params);
            binding.swipeLayout.setVisibility(View.GONE);
        }
    }
}
