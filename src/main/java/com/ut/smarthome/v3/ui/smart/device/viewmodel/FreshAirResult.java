/*
 * Edits a fresh-air ventilator as a rule result: power, work mode, an optional button-lock flag
 * and two airflow levels picked from popups. createModel aliases the condition's level fields and
 * mirrors workMode, buttonLocker and switchState through Boolean fields whose callbacks write 1 or
 * 0 back. It then loads the device type's option maps and fills the two level labels.
 * onContentAttached binds the layout, builds the spin animator for the mMore icon and wires the
 * popups, whose picks update both label text and level. Because createModel starts the spin,
 * onContentAttached must run before it.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;
import com.ut.smarthome.v3.binding.DeviceFreshAirResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.VentilatorStatusCondition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class FreshAirResult extends ResultDialog<VentilatorStatusCondition> {
    private VentilatorStatusCondition condition;
    private DeviceFreshAirResultBinding contentBinding;
    public ObservableField<Boolean> autoMode = new ObservableField<>();
    public ObservableField<Boolean> manualMode = new ObservableField<>();
    public ObservableField<Boolean> powerOn = new ObservableField<>();
    /**
     * These three are aliases of condition fields assigned in createModel, so writes through them
     * change the condition directly.
     */
    public ObservableField<Integer> windInLevel;
    public ObservableField<Integer> windOutLevel;
    public ObservableField<Integer> exhaustLevel;
    public ObservableField<String> windInText = new ObservableField<>();
    public ObservableField<String> windOutText = new ObservableField<>();
    private ObjectAnimator rotateAnimator;
    /**
     * Label-to-level maps for the device type, iterated in insertion order both for the popups and
     * for name lookups.
     */
    private LinkedHashMap<String, Integer> windSpeedOptions;
    private LinkedHashMap<String, Integer> exhaustOptions;

    public FreshAirResult(Device device) {
        super(device);
    }

    private void updateSpin() {
        if (powerOn.get()) {
            startOrResumeSpin();
        } else {
            rotateAnimator.pause();
        }
    }

    /**
     * Two fixed entries; the time-period entry is checked whenever manualMode is false. A pick
     * compares its label with the manual-mode string, so any other choice sets manualMode false,
     * and the manualMode callback then writes workMode.
     */
    private void showModePopup(View anchor) {
        List<PopupHelper.PopupItem> items = new ArrayList<>();

        items.add(new PopupHelper.PopupItem(getString(R.string.string_time_period_mode), !manualMode.get()));
        items.add(new PopupHelper.PopupItem(getString(R.string.string_manual_mode), manualMode.get()));

        PopupHelper.createPopup(getContext(), items, anchor,
                true, R.drawable.middle_pop_2, (commonItem) -> {
                    manualMode.set(commonItem.label.equals(getString(R.string.string_manual_mode)));
                });
    }

    private void showOptionPopup(View anchor, int level, int background, PopupHelper.PopupSelectListener<PopupHelper.PopupItem> listener) {
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        // Options for the outgoing air popup come from exhaustOptions, the others from
        // windSpeedOptions. Entries come out in LinkedHashMap insertion order.
        LinkedHashMap<String, Integer> options = anchor == contentBinding.footerText ? exhaustOptions : windSpeedOptions;
        for (String key : options.keySet()) {
            // Integer.valueOf(level).equals tolerates a null map value; for example, with level 2
            // every key mapped to 2 is marked checked and all others are not.
            items.add(new PopupHelper.PopupItem(key, Integer.valueOf(level).equals(options.get(key))));
        }
        PopupHelper.createPopup(getContext(), items, anchor,
                true, background, listener);
    }

    /**
     * Returns the first windSpeedOptions key, in insertion order, whose value equals level, or
     * null when none does; the map value is unboxed for the == comparison.
     */
    private String findOptionName(int level) {
        for (String key : windSpeedOptions.keySet()) {
            if (windSpeedOptions.get(key) == level) return key;
        }
        return null;
    }

    /**
     * One linear turn per 1200 ms, repeated without end, with auto-cancel. The attach listener on
     * mMore resumes the spin when the view is attached with power on and cancels it on detach.
     */
    private void initSpinAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(contentBinding.mMore, "rotation", 360)
                .setDuration(1200);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(null);
        rotateAnimator.setAutoCancel(true);
        contentBinding.mMore.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (Boolean.TRUE.equals(powerOn.get())) startOrResumeSpin();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rotateAnimator.cancel();
            }
        });
    }

    private void startOrResumeSpin() {
        if (rotateAnimator.isPaused())
            rotateAnimator.resume();
        else
            rotateAnimator.start();
    }

    @Override
    protected VentilatorStatusCondition createModel(Device device) {
        condition = new VentilatorStatusCondition(device);
        windInLevel = condition.speedLevel;
        windOutLevel = condition.exhaustLevel;
        exhaustLevel = condition.filterDays;
        // Only workMode 1 counts as manual; any other value shows as time-period mode.
        manualMode.set(condition.workMode.get() == 1);
        manualMode.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.workMode.set(manualMode.get() ? 1 : 0);
            }
        });

        // buttonLocker may be absent; then autoMode stays unset and no callback is registered for
        // it.
        if (condition.buttonLocker != null) {
            autoMode.set(condition.buttonLocker.get() == 1);
            autoMode.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    condition.buttonLocker.set(autoMode.get() ? 1 : 0);
                }
            });
        }

        // The callback is registered before powerOn.set(true), so the change from unset to true
        // fires it, writing switchState 1 and starting the spin; the dialog therefore opens with
        // power on whatever the device reported.
        powerOn.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.switchState.set(powerOn.get() ? 1 : 0);
                updateSpin();
            }
        });
        powerOn.set(true);

        // The option maps must be loaded before findOptionName is called below.
        NatherDevIds devIds = new NatherDevIds(getDevice().getDeviceType());
        windSpeedOptions = devIds.getWindSpeedMap();
        exhaustOptions = devIds.getExhaustStatus();
        // The label is the wind_in format filled with the option name for the current incoming
        // level.
        windInText.set(String.format(Locale.getDefault(), getString(R.string.wind_in), findOptionName(windInLevel.get())));
        // windOutLevel is null when the condition's exhaustLevel is null, and windOutText then
        // stays unset.
        if (windOutLevel != null)
            windOutText.set(String.format(Locale.getDefault(), getString(R.string.wind_out), findOptionName(windOutLevel.get())));

        updateSpin();

        return condition;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setPresenter(this);
        contentBinding.setDevice(getDevice());
        initSpinAnimator();
        // Tapping the spinning icon performs a click on the checkbox.
        contentBinding.mMore.setOnClickListener(v -> contentBinding.checkBox.performClick());

        // Incoming air: the popup marks the option matching windInLevel, and a pick sets the label
        // text and then looks the level up in windSpeedOptions.
        contentBinding.detailText.setOnClickListener(v -> showOptionPopup(v, windInLevel.get(), R.drawable.left_pop_2, (commonItem) -> {
            windInText.set(String.format(Locale.getDefault(), getString(R.string.wind_in), commonItem.label));
            windInLevel.set(windSpeedOptions.get(commonItem.label));
        }));

        contentBinding.footerText.setOnClickListener(v -> showOptionPopup(contentBinding.footerText, windOutLevel.get(), R.drawable.right_pop_2, (commonItem) -> {
            windOutText.set(String.format(Locale.getDefault(), getString(R.string.wind_out), commonItem.label));
            // The outgoing level comes from exhaustOptions, which the popup also lists labels from.
            windOutLevel.set(exhaustOptions.get(commonItem.label));
        }));

        // The title opens the work-mode popup.
        contentBinding.titleText.setOnClickListener(v -> showModePopup(v));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fresh_air_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
