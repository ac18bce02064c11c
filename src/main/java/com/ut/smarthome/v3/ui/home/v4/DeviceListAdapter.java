/*
 * Binds devices to list rows and turns taps on a row's switch area into control commands.
 * onBindItem fills each row with a status line, chosen by getDisplayStatus and
 * getDeviceDescription from the device category and type, and with a mode icon that only category
 * 1 gets, through getStateIcon. It also sets a coloured or grey device icon, a power image based
 * on online and on state, and a click handler. The click handler and moveCurtain send commands
 * through a DeviceControlViewModel taken from the context's ViewModelStore. replaceItems either
 * resets the whole list or updates matching entries in place. Stable ids come from device ids.
 */
package com.ut.smarthome.v3.ui.home.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.base.model.devids.BgMusicDevIds;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;
import com.ut.smarthome.v3.base.model.devids.SensorDevIds;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

import java.util.List;

public class DeviceListAdapter extends HeaderFooterAdapter<Device> {

    /**
     * Scoped to the context's ViewModelStore, so this adapter shares the instance with other users
     * of that owner.
     */
    private final DeviceControlViewModel viewModel;

    public DeviceListAdapter(Context context, int layoutId, int itemId, List<Device> data) {
        super(context, layoutId, itemId, data);
        // The context must be a ViewModelStoreOwner, or this cast throws ClassCastException.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(DeviceControlViewModel.class);
        // Stable ids come from getItemId, so RecyclerView can match rows to devices across
        // updates.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // An empty list gives 0; otherwise the device id of the item at that position is the row
        // id.
        return getItems().size() == 0 ? 0 : getItems().get(position).getDeviceId();
    }

    /**
     * Online devices and every category 2 device, online or not, show their description; any other
     * offline device shows the offline string.
     */
    private String getDisplayStatus(Device device) {
        return device.getIsOnline() != 0
                || isNonSmartDoorLocker(device) || isLocker(device) ? getDeviceDescription(device) :
                BaseApplication.getAppContext().getString(R.string.string_off_line);
    }

    /**
     * Returns null for offline or switched-off devices, for every category except 1, and when no
     * mode matches.
     */
    public static Drawable getStateIcon(Device device) {

        Context context = BaseApplication.getAppContext();
        if (device.getIsOnline() == 0) {
            return null;
        }

        if (!DeviceStatusHelper.isDeviceOn(device)) {
            return null;
        }

        int drawableId = 0;
        switch (device.getDeviceCategory()) {
            case 1: {
                AirConditionDevIds centralDevIds = new AirConditionDevIds(device.getDeviceType());
                int model = device.getProductDevStatus(centralDevIds.getOperationModeId());
                // A negative mode value, such as an unread status, falls back to the cooling icon,
                // just like the cooling mode itself.
                if (model == centralDevIds.getCodeMode()
                        || model < 0) {
                    //制冷
                    drawableId = R.drawable.device_air_cool;
                } else if (model == centralDevIds.getHeatingMode()) {
                    //制热
                    drawableId = R.drawable.device_air_hot;
                } else if (model == centralDevIds.getDehuMode()) {
                    //除湿
                    drawableId = R.drawable.device_air_arefaction;
                } else if (model == centralDevIds.getAutoMode()) {
                    //自动
                    drawableId = R.drawable.device_air_auto;
                } else if (model == centralDevIds.getFloorHeatingMode()) {
                    //地暖
                    drawableId = R.drawable.device_yueke_underheating;
                } else if (model == centralDevIds.getAllHeatingMode()) {
                    //全热
                    drawableId = R.drawable.ic_mode_all_warm_grey;
                }else if (model == centralDevIds.getWindyMode()) {
                    //送风
                    drawableId = R.drawable.device_air_wind;
                }
            }
                break;
            default:
                return null;
        }


        // drawableId stays 0 when the mode matched none of the branches above.
        if (drawableId == 0) {
            return null;
        } else {
            return ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        }
    }

    /**
     * Builds the status text for each category and returns an empty string for categories and
     * types it does not handle.
     */
    public static String getDeviceDescription(Device device) {

        Context context = BaseApplication.getAppContext();
        switch (device.getDeviceCategory()) {
            case 20:
                return DimmingDevIds.getStateDescription(device);
            case 1: {
                if (!DeviceStatusHelper.isDeviceOn(device)) {
                    return "";
                }
                AirConditionDevIds centralDevIds = new AirConditionDevIds(device.getDeviceType());
                int temperature = device.getProductDevStatus(centralDevIds.getSettingTempId());
                // The set temperature is clamped from below, so an unread value of -1 shows the
                // minimum temperature instead.
                int value = Math.max(temperature, centralDevIds.getMinTemperature());
                return value + "℃";
            }
            case 5:
                if (device.getDeviceType() == 9
                        || device.getDeviceType() == 53
                        || device.getDeviceType() == 32
                        || device.getDeviceType() == 77) {
                    // Single-position curtain types show one percentage, with negative values
                    // shown as 0%.
                    return Math.max(device.getProductDevStatus(CurtainDevIds.getSingleCurtainPositionId()), 0) + "%";
                }

                if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {
                    // These types show the outside and then the inside position on two lines, each
                    // clamped at 0.
                    String inPosition = Math.max(0, device.getProductDevStatus(CurtainDevIds.getInsidePositionId())) + "%";
                    String outPosition = Math.max(0, device.getProductDevStatus(CurtainDevIds.getOutsidePositionId())) + "%";
                    return context.getString(R.string.string_outside_curtain) + ":" + outPosition + "\n" + context.getString(R.string.string_inside_curtain) + ":" + inPosition;
                }

                // Other curtain types show the average of the left and right targets with integer
                // division: 50 and 75 give 125 / 2 = 62.
                int inPosition = Math.max(0, device.getProductDevStatus(CurtainDevIds.getLeftTargetInsidePositionId()) + device.getProductDevStatus(CurtainDevIds.getRightTargetInsidePositionId())) / 2;
                int outPosition = Math.max(0, device.getProductDevStatus(CurtainDevIds.getLeftTargetOutsidePositionId()) + device.getProductDevStatus(CurtainDevIds.getRightTargetOutsidePositionId())) / 2;
                return context.getString(R.string.string_outside_curtain) + ":" + outPosition + "%" + "\n"
                        + context.getString(R.string.string_inside_curtain) + ":" + inPosition + "%";
            case 2:
                return LockerDevIds.getStatusString(context, device);
            case 4: {
                String stateString = BackWaterDevIds.getBackWaterStateDescription(device);
                // The pump state text is followed by a space and the target temperature, which is
                // not clamped.
                String temperature = device.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId()) + "℃";
                return stateString + " " + temperature;
            }
            case 12:
                // Only types 25, 80 and 81 in this category get a description.
                if (device.getDeviceType() != 25 && device.getDeviceType() != 80 && device.getDeviceType() != 81) {
                    return "";
                }
                return BgMusicDevIds.getStateDescription(device);
            case 24:
                if (device.getDeviceType() == 241) {
                    // Type 241 shows an on or off string depending on whether the switch value is
                    // 1; other types use the helper's text.
                    return context.getString(device.getProductDevStatus(AirSwitchDevIds.getSwitchId()) == 1 ? R.string.string_pull_brake_on : R.string.string_pull_brake_off);
                }
                return AirSwitchDevIds.getStateString(device);
            case 6:
                return SensorDevIds.getTriggerDesc(device);
            case 17:
                if (!DeviceStatusHelper.isDeviceOn(device)) {
                    return "";
                }
                int model = device.getProductDevStatus(new NatherDevIds(device.getDeviceType()).getWorkModeId());
                // Work mode 0 shows the time period mode text; any other value shows the manual
                // mode text.
                if (model == 0) {
                    return context.getString(R.string.string_time_period_mode);
                } else {
                    return context.getString(R.string.string_manual_mode);
                }
            case 15:
                // Reads status id 1: -1 gives no text, values up to 75 read excellent, 76 to 115
                // good, and above 115 polluted, so 100 shows good.
                int value = device.getProductDevStatus(1);
                if (value == -1) {
                    return "";
                }

                if (value <= 75) {
                    return context.getString(R.string.string_excellent);
                }

                if (value > 75 && value <= 115) {
                    return context.getString(R.string.string_good);
                }

                if (value > 115) {
                    return context.getString(R.string.string_pollute);
                }

                return "";
            case 26:
                // This category shows text only when offline.
                if (device.getIsOnline() != 1) {
                    return context.getString(R.string.string_off_line);
                }

                return "";
            case 27:
                // With device status 1, types 85, 82, 83 and 87 report an unmatched infrared
                // state; every other case gives no text.
                if (device.getDeviceStatus() == 1) {
                    switch (device.getDeviceType()) {
                        case 85:
                        case 82:
                        case 83:
                        case 87:
                            return context.getString(R.string.string_infrared_not_match);
                    }
                } else {
                    switch (device.getDeviceType()) {

                    }
                }

                return "";
            default:
                return "";
        }
    }

    /**
     * Category 27 never counts as switchable; any other device is switchable when it has a switch
     * state id of 0 or more.
     */
    public static boolean isSwitchable(Device device) {
        return device.getDeviceCategory() != 27 && DeviceStatusHelper.getSwitchStateId(device) > -1;
    }

    public static boolean isLocker(Device device) {
        return device.getDeviceCategory() == 2;
    }

    /**
     * True only for category 2 devices whose type is not a smart door locker.
     */
    public static boolean isNonSmartDoorLocker(Device device) {
        if (device.getDeviceCategory() == 2) {
            return !LockerDevIds.isSmartDoorLocker(device.getDeviceType());
        }

        return false;
    }

    /**
     * Text colour, device icon and power image depend first on being a locker, then on being
     * online, then on switchability and on state. The switch view and its container are both
     * hidden for devices that are not switchable, so the click handler is only reachable on
     * switchable rows.
     */
    @Override
    protected void onBindItem(View view, Device device) {
        TextView tvStatus = view.findViewById(R.id.tv_description);
        ImageView ivStatus = view.findViewById(R.id.iv_state);
        tvStatus.setText(getDisplayStatus(device));
        ivStatus.setImageDrawable(getStateIcon(device));
        ImageView ivDeviceIc = view.findViewById(R.id.iv_device_ic);
        ImageView switchImageView = view.findViewById(R.id.iv_switch);
        // Lockers always get the coloured icon and the power-on image, whether or not they are
        // online.
        if (isLocker(device)) {
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_grey_666));
            ivDeviceIc.setImageDrawable(DeviceIcons.getIconDrawable(device.getDeviceCategory(), device.getDeviceType()));
            switchImageView.setImageResource(R.drawable.power_on);
        } else if (device.getIsOnline() == 1) {
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_grey_666));
            // Category 24 follows the on and off images even when it is not switchable.
            if (isSwitchable(device) || (device.getDeviceCategory() == 24)) {
                if (DeviceStatusHelper.isDeviceOn(device)) {
                    ivDeviceIc.setImageDrawable(DeviceIcons.getIconDrawable(device.getDeviceCategory(), device.getDeviceType()));
                    switchImageView.setImageResource(R.drawable.power_on);
                } else {
                    ivDeviceIc.setImageDrawable(DeviceIcons.getGrayIconDrawable(device.getDeviceCategory(), device.getDeviceType()));
                    switchImageView.setImageResource(R.drawable.power_off);
                }
            } else {
                ivDeviceIc.setImageDrawable(DeviceIcons.getIconDrawable(device.getDeviceCategory(), device.getDeviceType()));
                switchImageView.setImageResource(R.drawable.power_on);
            }
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_grey_999));
            ivDeviceIc.setImageDrawable(DeviceIcons.getGrayIconDrawable(device.getDeviceCategory(), device.getDeviceType()));
            switchImageView.setImageResource(R.drawable.power_off);
        }

        switchImageView.setVisibility(isSwitchable(device) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.fy_switch).setVisibility(isSwitchable(device) ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.fy_switch).setOnClickListener(v -> {
            // Offline devices only get a toast, and no command is sent.
            if (device.getIsOnline() == 0) {
                viewModel.showToast(context.getString(R.string.string_device_is_offline));
                return;
            }
            // The on state is read when the tap happens, from the device bound to this row.
            boolean onOrOff = DeviceStatusHelper.isDeviceOn(device);
            if (device.getDeviceCategory() == 9
                    || device.getDeviceCategory() == 10
                    || device.getDeviceCategory() == 19
                    || device.getDeviceCategory() == 23
                    || device.getDeviceCategory() == 19
                    || device.getDeviceCategory() == 17
                    || device.getDeviceCategory() == 1
                    || device.getDeviceType() == 39){
                // Toggles the switch state: a device that is on gets 0 and one that is off gets 1.
                viewModel.controlDevice(device, DeviceStatusHelper.getSwitchStateId(device),
                        onOrOff ? 0 : 1);
            } else if (device.getDeviceCategory() == 5) {
                // 窗帘打开/关闭处理
                moveCurtain(device, onOrOff);

            } else if (device.getDeviceCategory() == 4) {
                // The water pump is sent 1 while on and 0 while off.
                viewModel.controlDevice(device, BackWaterDevIds.getWaterPumpStateId(), onOrOff ? 1 : 0);
            } else if (device.getDeviceCategory() == 27) {
                // Category 27 goes through the integration request with the same toggle values and
                // -1L as the last argument.
                viewModel.sendIntegrationRequest(device, DeviceStatusHelper.getSwitchStateId(device),
                        onOrOff ? 0 : 1, -1L);
            } else if (device.getDeviceCategory() == 20) {
                // Dimming devices toggle between 0 and 50 rather than 0 and 1. Categories not
                // listed in these branches send nothing.
                viewModel.controlDevice(device, DeviceStatusHelper.getSwitchStateId(device),
                        onOrOff ? 0 : 50);
            }
        });
    }

    /**
     * 窗帘开关
     */
    public void moveCurtain(Device device, boolean openOrClose) {
        // A curtain that counts as on is sent 0, and one that counts as off is sent 100.
        // Four-track types set the gauze and drapery positions, two-track types the inside and
        // outside targets, and all others the single target.
        int value = openOrClose ? 0 : 100;
        if (CurtainDevIds.isQuadrupleCurtain(device.getDeviceType())) {
            viewModel.controlDevice(device, CurtainDevIds.getGauzePositionId(), value);
            viewModel.controlDevice(device, CurtainDevIds.getDraperyPositionId(), value);
        } else if (CurtainDevIds.isDoubleCurtain(device.getDeviceType())) {
            viewModel.controlDevice(device, CurtainDevIds.getTargetInPositionId(), value);
            viewModel.controlDevice(device, CurtainDevIds.getTargetOutPositionId(), value);

        } else {
            viewModel.controlDevice(device, CurtainDevIds.getSingleTargetPositionId(), value);

        }
    }

    /**
     * Matching uses Device.equals through containsAll and indexOf.
     */
    @Override
    public void replaceItems(List<Device> list) {
        List<Device> items = getItems();
        // A change of size or of devices replaces the whole list. Otherwise each incoming item
        // overwrites its equal entry.
        if (list.size() != items.size() || !items.containsAll(list)) {
            // The removal is announced with the old size before clearing, then the new items are
            // announced as inserted.
            notifyItemRangeRemoved(0, items.size());
            items.clear();
            items.addAll(list);
            notifyItemRangeInserted(0, list.size());
        } else {
            for (Device data : list) {
                int index = items.indexOf(data);
                if (index > -1) {
                    // The incoming object replaces the stored one, so the next bind shows its new
                    // status.
                    items.set(index, data);
                    notifyItemChanged(index);
                } else {
                    items.add(data);
                    notifyItemInserted(items.size() - 1);
                }
            }
        }
    }
}
