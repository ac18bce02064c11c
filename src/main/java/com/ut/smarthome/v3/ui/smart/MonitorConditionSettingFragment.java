/*
 * Edits a monitor condition on the device held in an activity-scoped LinkageConditionViewModel: a
 * PM2.5 level, a temperature range and a humidity range, each chosen on a wheel picker. onCreate
 * fetches the shared view model, initData fills the pickers and wires their listeners to
 * observable fields, and initView seeds defaults, snapshots the starting values and positions the
 * pickers. On save, both ranges are validated and written into sourceDevice, which becomes the
 * selected device. The view model is signalled only when something differs from the snapshot or
 * the selected device is new.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionSettingBinding;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MonitorConditionSettingFragment extends BaseFragment<FragmentMonitorConditionSettingBinding, BaseViewModel> {

    /**
     * Shared with other fragments of the same activity; sourceDevice is edited in place and, on
     * save, also becomes selectedDevice.
     */
    private LinkageConditionViewModel sharedViewModel;

    /**
     * Filled from the strings_PM2_5 array in initData; a label's position in this list is the
     * level index passed to MelekDevIds.
     */
    private List<String> levelLabels;

    /**
     * Starts at initialLevel and is updated from weekPicker's listener, so it always equals the
     * picker position.
     */
    private int selectedLevel;

    /**
     * Hold picker text such as "05" or "-5"; Integer.parseInt turns them back into numbers on
     * save.
     */
    public ObservableField<String> minTemp = new ObservableField<>();
    public ObservableField<String> maxTemp = new ObservableField<>();
    public ObservableField<String> minHumidity = new ObservableField<>();
    public ObservableField<String> maxHumidity = new ObservableField<>();
    public ObservableField<String> levelLabel = new ObservableField<>();

    /**
     * Snapshot taken in initView; the save handler compares against it to decide whether a change
     * is signalled.
     */
    private String initialMinTemp;
    private String initialMaxTemp;
    private String initialMinHumidity;
    private String initialMaxHumidity;
    private int initialLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_condition_setting;
    }

    @Override
    protected void initView() {

        final Device copy = sharedViewModel.sourceDevice;

        // Defaults are written only when the device has no product status yet: PM2.5 0 to 34,
        // temperature 10 to 30, humidity 30 to 60.
        if(!copy.hasProductStatus()) {
            copy.addProdDevStatus(MelekDevIds.getMinPm2P5Id(), 0);
            copy.addProdDevStatus(MelekDevIds.getMaxPm2P5Id(), 34);
            copy.addProdDevStatus(MelekDevIds.getMinTemperatureId(), 10);
            copy.addProdDevStatus(MelekDevIds.getMaxTemperatureId(), 30);
            copy.addProdDevStatus(MelekDevIds.getMinHumidityId(), 30);
            copy.addProdDevStatus(MelekDevIds.getMaxHumidityId(), 60);
        }

        initialMinTemp = String.valueOf(copy.getProductDevStatus(MelekDevIds.getMinTemperatureId()));
        initialMaxTemp = String.valueOf(copy.getProductDevStatus(MelekDevIds.getMaxTemperatureId()));
        initialMinHumidity = String.valueOf(copy.getProductDevStatus(MelekDevIds.getMinHumidityId()));
        initialMaxHumidity = String.valueOf(copy.getProductDevStatus(MelekDevIds.getMaxHumidityId()));
        initialLevel = MelekDevIds.pm2P5Level(copy);
        selectedLevel = initialLevel;

        minTemp.set(initialMinTemp);
        maxTemp.set(initialMaxTemp);
        minHumidity.set(initialMinHumidity);
        maxHumidity.set(initialMaxHumidity);
        // Relies on levelLabels already being filled by initData; otherwise this get would throw.
        levelLabel.set(levelLabels.get(initialLevel));


        // Converts each value to its index in the lists built in initData: minimum temperature
        // starts at -10 in steps of 5, so 10 gives (10+10)/5 = 4; maximum starts at -5, so 30
        // gives 7; minimum humidity starts at 0, so 30 gives 6; maximum starts at 5, so 60 gives
        // 11.
        binding.monthPicker.setSelectedItemPosition(((Integer.parseInt(minTemp.get()) + 10) / 5), false);
        binding.dayPicker.setSelectedItemPosition(((Integer.parseInt(maxTemp.get()) + 5) / 5), false);
        binding.minutePicker.setSelectedItemPosition((Integer.parseInt(minHumidity.get()) - 0) / 5, false);
        binding.hourPicker.setSelectedItemPosition((Integer.parseInt(maxHumidity.get()) - 5) / 5, false);
        binding.weekPicker.setSelectedItemPosition(selectedLevel, false);

    }

    @Override
    protected void initData() {

        binding.setFragment(this);

        binding.saveButton.setOnClickListener((v -> {
            // Equal or inverted ranges are refused before anything is written, e.g. minimum 20 and
            // maximum 20 shows the temperature tip and keeps the screen open.
            if (Integer.parseInt(minTemp.get()) >= Integer.parseInt(maxTemp.get())) {
                viewModel.showToast(getString(R.string.string_temp_tips));
                return ;
            }

            if (Integer.parseInt(minHumidity.get()) >= Integer.parseInt(maxHumidity.get())) {
                viewModel.showToast(getString(R.string.string_humi_tips));
                return ;
            }

            final Device copy = sharedViewModel.sourceDevice;
            final Device old = sharedViewModel.selectedDevice;

            // The chosen level becomes a start value and, below MAX_LEVEL_PM2_5, an end value; at
            // the top level the stored maximum PM2.5 entry is left as it was.
            copy.addProdDevStatus(MelekDevIds.getMinPm2P5Id(), MelekDevIds.startValueOfPm2P5Level(selectedLevel));
            if(MelekDevIds.MAX_LEVEL_PM2_5 != selectedLevel) {
                copy.addProdDevStatus(MelekDevIds.getMaxPm2P5Id(), MelekDevIds.endValueOfPm2P5Level(selectedLevel));
            }
            copy.addProdDevStatus(MelekDevIds.getMinTemperatureId(), Integer.parseInt(minTemp.get()));
            copy.addProdDevStatus(MelekDevIds.getMaxTemperatureId(), Integer.parseInt(maxTemp.get()));
            copy.addProdDevStatus(MelekDevIds.getMinHumidityId(), Integer.parseInt(minHumidity.get()));
            copy.addProdDevStatus(MelekDevIds.getMaxHumidityId(), Integer.parseInt(maxHumidity.get()));

            sharedViewModel.selectedDevice = copy;

            // A change is signalled when any value differs from the snapshot, when there was no
            // earlier selection, or when the earlier selection has another device id; otherwise
            // the screen just closes.
            if (!initialMinTemp.equals(minTemp.get()) || !initialMaxTemp.equals(maxTemp.get())
                    || !initialMinHumidity.equals(minHumidity.get()) || !initialMaxHumidity.equals(maxHumidity.get()) || initialLevel != selectedLevel
                    || null == old
                    || (old.getDeviceId() != copy.getDeviceId())) {
                sharedViewModel.signalDone();
            }

            Navigation.findNavController(v).navigateUp();
        }));


        {
            List<String> minTempList = new ArrayList<>();

            // Eleven entries each; the maximum list is offset one step higher, which is why
            // initView uses +10 and +5 in its index formulas.
            for (int i = -10; i <= 45; i += 5) {
                minTempList.add(String.format(Locale.getDefault(), "%02d", i));
            }


            binding.monthPicker.setData(minTempList);

            List<String> maxTempList = new ArrayList<>();

            for (int i = -5; i <= 50; i += 5) {
                maxTempList.add(String.format(Locale.getDefault(), "%02d", i));
            }

            binding.dayPicker.setData(maxTempList);

            binding.monthPicker.setOnItemSelectedListener((picker, value, position) -> minTemp.set((String) value));
            binding.dayPicker.setOnItemSelectedListener((picker, value, position) -> maxTemp.set((String) value));

        }

        {
            List<String> minHumidityList = new ArrayList<>();

            // Eighteen entries from 0 to 85; the maximum list runs 5 to 90, one step higher.
            for (int i = 0; i <= 85; i += 5) {
                minHumidityList.add(String.format(Locale.getDefault(), "%02d", i));
            }

            binding.minutePicker.setData(minHumidityList);

            List<String> maxHumidityList = new ArrayList<>();

            for (int i = 5; i <= 90; i += 5) {
                maxHumidityList.add(String.format(Locale.getDefault(), "%02d", i));
            }

            binding.hourPicker.setData(maxHumidityList);

            binding.minutePicker.setOnItemSelectedListener((picker, value, position) -> minHumidity.set((String) value));
            binding.hourPicker.setOnItemSelectedListener((picker, value, position) -> maxHumidity.set((String) value));

        }

        {
            levelLabels = Arrays.asList(getResources().getStringArray(R.array.strings_PM2_5));
            binding.weekPicker.setData(levelLabels);
            binding.weekPicker.setOnItemSelectedListener((picker, value, position) -> {
                levelLabel.set((String) value);
                // The position is stored directly as the PM2.5 level index.
                selectedLevel = position;
            });
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);


    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_condition_definition);
    }
}
