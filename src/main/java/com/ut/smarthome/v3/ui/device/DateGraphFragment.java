/*
 * Shows one device's MelekData readings on a DataGraph: tabs list the last 30 days or the last 12
 * months, and selecting a tab loads that day or month through viewModel.loadMelekData. The loaded
 * list is grouped by data type; type 1 is plotted and also drives the main value, while types 0,
 * 2, 3 and 4 only fill summary fields. The layout reads the ObservableFields, gets the fragment
 * itself as its view model, and calls onDateClick after checked changes. onContentAttached must
 * run first: it binds the layout, sets defaults, builds the tabs and makes the first load for
 * today.
 */
package com.ut.smarthome.v3.ui.device;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.MelekData;
import com.ut.smarthome.v3.binding.DateGraphBaseBinding;
import com.ut.smarthome.v3.common.ui.view.DataGraph;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Device screen that shows the readings of one device as a graph, with one tab per day (the last
 * 30 days) or per month (the last 12 months); yearMode picks which set of tabs is built.
 */
public class DateGraphFragment extends BaseDeviceFragment {
    /**
     * Set in onContentAttached; every other method assumes it is already bound.
     */
    private DateGraphBaseBinding binding;
    /**
     * Latest grouping of readings by data type, replaced on each load.
     */
    private Map<Integer, List<MelekData>> melekDataMap;
    
    /**
     * Main reading, or -1 when there is none; set together with the band fields through
     * setMainValue.
     */
    public ObservableField<Integer> label = new ObservableField<>();
    /**
     * Last reading of data type 2, or -1.
     */
    public ObservableField<Integer> valueOne = new ObservableField<>();
    /**
     * Last reading of data type 0, or -1.
     */
    public ObservableField<Integer> valueTwo = new ObservableField<>();
    /**
     * Last reading of data type 3, or -1.
     */
    public ObservableField<Integer> temperature = new ObservableField<>();
    /**
     * Last reading of data type 4, or -1.
     */
    public ObservableField<Integer> percent = new ObservableField<>();
    /**
     * Drawable resource id of the main value's band.
     */
    public ObservableField<Integer> background = new ObservableField<>();
    /**
     * Band name for the main value.
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * ARGB colour of the main value, from colorFor.
     */
    public ObservableField<Integer> textColor = new ObservableField<>();
    /**
     * True for month tabs (yearMode), false for day tabs; it is unboxed on every get(), so it must
     * be set before the first read.
     */
    public ObservableField<Boolean> checked = new ObservableField<>();

    /**
     * Each tab's tag holds the epoch millis of its day or month. Tabs without a tag, like the
     * trailing tab added in loadTabs, only restyle themselves and load nothing.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            styleTab(tab, true);

            Calendar calendar = Calendar.getInstance();
            if (null == tab.getTag()) return;

            // The tag was boxed as a Long by addTab, so the cast unboxes it; a tag of another type
            // would throw ClassCastException.
            calendar.setTimeInMillis(((long) tab.getTag()));

            boolean yearMode = DateGraphFragment.this.checked.get();
            if (yearMode) {
                int month = calendar.get(Calendar.MONTH);
                // In month view the x value is a day of the month, so it is labelled as "MM/DD";
                // for example, in March with x = 7 the label is "03/07".
                binding.dataGraph.setTextValueObtainer(value -> String.format(Locale.getDefault(), "%02d/%02d", month + 1, (int) value));
                binding.dataGraph.setXMin(1);
                // The x range runs from 1 to the month's length, so a 31-day month gives an axis
                // from 1 to 31.
                binding.dataGraph.setXMax(calendar.getActualMaximum(Calendar.DATE));

                // Summary fields are reset before loading, so values from the previous tab do not
                // linger if the new list lacks a type.
                resetValues();
                // Day -1 asks for the whole month; it is also passed to showPoints as the checked
                // date.
                loadData(1, calendar.get(Calendar.YEAR), month, -1);
            } else {
                binding.dataGraph.setTextValueObtainer(null);
                // In day view the x axis covers hours 0 to 23, and labels use the graph's default
                // format.
                binding.dataGraph.setXMin(0);
                binding.dataGraph.setXMax(23);
                resetValues();
                // A single day is loaded, and its day of month is passed to showPoints as the
                // checked date.
                loadData(1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // The tab losing selection goes back to the light colour and smaller size.
            styleTab(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Android recreates fragments through a public no-argument constructor; the Device constructor
     * hands the device to BaseDeviceFragment.
     */
    public DateGraphFragment() {
    }

    public DateGraphFragment(Device device) {
        super(device);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_melek;
    }

    @Override
    protected void onContentAttached(View contentView) {
        super.onContentAttached(contentView);
        binding = DataBindingUtil.bind(contentView);
        // The layout receives this fragment as its viewModel variable, so it binds the
        // ObservableFields and onDateClick directly.
        binding.setViewModel(this);

        // Must run before setupGraph, because loadTabs reads yearMode and get() would return null
        // if it had not been set.
        resetDefaults();
        setupGraph();

        Calendar calendar = Calendar.getInstance();
        // Draws an empty graph and sets the level to -1 until the first load returns.
        showPoints(null, calendar.get(Calendar.DATE));

        // Day-view load for today, with type 1 as the plotted series.
        loadData(1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * The tag stores the epoch millis of the tab's day or month; with selected true, TabLayout
     * selects the tab as it is added.
     */
    private void addTab(String title, long tag, boolean selected) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.setCustomView(view);
        tab.setTag(tag);

        // Styled before adding, so the custom view already has its selected or unselected look.
        styleTab(tab, selected);

        binding.tabLayout.addTab(tab, selected);
    }

    /**
     * 重置默认界面
     */
    private void resetDefaults() {
        resetValues();
        // Starts in day mode.
        checked.set(false);
    }

    /**
     * Builds the tabs, marks the current hour and day on the graph, and colours the point the user
     * selects with the same bands as the main value.
     */
    private void setupGraph() {
        loadTabs();
        setCurrentTime();

        binding.dataGraph.setSelectedListener(point -> {
            // The point's value is truncated to int before the colour is chosen; for example 75.9
            // becomes 75 and stays green.
            int value = (int) point.value;
            binding.dataGraph.setSelectedColor(colorFor(value));
        });
    }

    /**
     * Thresholds are shared with setMainValue: a value up to 75 is green, up to 115 is orange, and
     * anything above is red.
     */
    private int colorFor(int value) {
        if (value <= 75) {
            return 0xff41d39a;
        }
        if (value <= 115) {
            return 0xfff79900;
        }

        return 0xfffc5050;
    }

    /**
     * The month passed in is a zero-based Calendar month and is sent as one-based. A day of -1
     * asks for a whole month. Only the series whose data type equals type is plotted; every other
     * type only updates its summary field. When a type appears more than once, the last reading
     * wins.
     */
    private void loadData(int type, int year, int month, int day) {
        // getDevice() must return a device here; the view model gets a one-based month, so
        // Calendar.MARCH (2) is sent as 3.
        viewModel.loadMelekData(getDevice().getDeviceId(), year, month + 1, day, list -> {
            Map<Integer, List<MelekData>> valuesMap = new HashMap<>();
            CollectionUtil.forEachItem(list, data -> {
                if (valuesMap.containsKey(data.getDataType())) {
                    valuesMap.get(data.getDataType()).add(data);
                } else {
                    List<MelekData> items = new ArrayList<>();
                    items.add(data);
                    valuesMap.put(data.getDataType(), items);
                }
                // Types other than 0 to 4 are grouped into the map but set no summary field.
                switch (data.getDataType()) {
                    case 1: {
                        // Type 1 goes through setMainValue, which also sets the band text,
                        // background and colour.
                        setMainValue((int) data.getDataValue());
                        break;
                    }
                    case 2: {
                        valueOne.set((int) data.getDataValue());
                        break;
                    }
                    case 0: {
                        valueTwo.set((int) data.getDataValue());
                        break;
                    }
                    case 3: {
                        temperature.set((int) data.getDataValue());
                        break;
                    }
                    case 4: {
                        percent.set((int) data.getDataValue());
                        break;
                    }
                }
            });

            // Clears the previous map before replacing it, so any caller still holding the old map
            // sees it empty.
            if (melekDataMap != null) {
                melekDataMap.clear();
            }
            melekDataMap = valuesMap;
            // A null list, meaning no data of this type, is passed on and shown as an empty graph.
            showPoints(toPoints(melekDataMap.get(type)), day);
        });
    }

    private List<DataGraph.DataPoint> toPoints(List<MelekData> melekDataList) {
        // Returns null rather than an empty list; showPoints treats both the same way.
        if (null == melekDataList) return null;
        return CollectionUtil.mapList(melekDataList, data -> {
            DataGraph.DataPoint point = new DataGraph.DataPoint();
            // timePoint is the x value in both modes: an hour in day view, a day of the month in
            // month view.
            point.hour = data.getTimePoint();
            point.value = data.getDataValue();
            return point;
        });
    }

    /**
     * 重置数值
     */
    private void resetValues() {
        // setMainValue(0) sets the level text, icon and colour to the lowest band. The value is
        // then overwritten with -1 to mean "no reading" while the band stays as it is.
        setMainValue(0);
        label.set(-1);
        valueOne.set(-1);
        valueTwo.set(-1);
        percent.set(-1);
        temperature.set(-1);
    }

    /**
     * Value 75 counts as excellent, 76 to 115 as good, and anything over 115 as polluted. A value
     * of -1 falls in the excellent band.
     */
    private void setMainValue(int value) {
        label.set(value);
        if (value <= 75) {
            title.set(getString(R.string.string_excellent));
            background.set(R.drawable.mlk_good);
        } else if (value <= 115) {
            title.set(getString(R.string.string_good));
            background.set(R.drawable.mlk_normal);
        } else {
            title.set(getString(R.string.string_pollute));
            background.set(R.drawable.mlk_bad);
        }

        textColor.set(colorFor(value));
    }

    /**
     * 展示图像信息
     */
    private void showPoints(List<DataGraph.DataPoint> points, int checkDate) {
        boolean yearMode = this.checked.get();
        if (null == points || points.isEmpty()) {
            // An empty list rather than null is given to the graph.
            binding.dataGraph.setData(new ArrayList<>(), yearMode, checkDate);
            setMainValue(-1);
            return;
        }

        binding.dataGraph.setData(points, yearMode, checkDate);
        // The main value is the y of the last point, so it assumes the points arrive in time
        // order.
        setMainValue((int) points.get(points.size() - 1).value);
    }

    private void styleTab(TabLayout.Tab tab, boolean selected) {
        TextView view = (TextView) tab.getCustomView();
        // Tabs without a custom view, such as the trailing tab from loadTabs, are left unstyled.
        if (null == view) return;
        TextPaint paint = view.getPaint();
        // Bold and colour mark the selected tab; the size below switches between the 16sp and 14sp
        // dimensions.
        paint.setFakeBoldText(selected);
        view.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_melek_text_dark : R.color.color_melek_text_light));
        // Sizes are read as pixel dimensions, so TextView must get COMPLEX_UNIT_PX to avoid
        // scaling them twice.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(selected ? R.dimen.dimen_16sp : R.dimen.dimen_14sp));
    }

    private void setCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Both values come from one Calendar read, so the hour and the day agree.
        binding.dataGraph.setCenterHour(calendar.get(Calendar.HOUR_OF_DAY));
        binding.dataGraph.setCurrentDate(calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void updateBinding(Device device) {
        super.updateBinding(device);
        // Only today's day view is reloaded when the device updates; past days and month views do
        // not change.
        if (!checked.get() && binding.dataGraph.isCurrentDate()) {
            Calendar calendar = Calendar.getInstance();
            // Summary fields are not reset here; a type missing from the new list keeps its
            // earlier value.
            loadData(1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
    }

    /**
     * The day/month switch was tapped; checked already holds the new mode, so the tabs of that
     * mode are built again.
     */
    public void onDateClick() {
        loadTabs();
    }

    /**
     * Rebuilds the tabs oldest first. The listener is added after the tabs so that adding the
     * selected tab does not trigger a load; onContentAttached makes the first load instead.
     */
    public void loadTabs() {
        // Removing the tabs does not remove tabListener, so on later calls, such as from
        // onDateClick, it is still registered and adding the selected tab loads its day or month.
        binding.tabLayout.removeAllTabs();
        boolean yearMode = this.checked.get();
        Calendar calendar = Calendar.getInstance();
        if (yearMode) {
            int currentMonth = calendar.get(Calendar.MONTH);
            // Steps back 12 months and then forward one at a time, so the last tab is the current
            // month.
            calendar.add(Calendar.MONTH, -12);
            // For example, in March the tabs run from the previous April to this March, and only
            // the last one is selected.
            for (int i = 0; i < 12; ++i) {
                // Adding months clamps the day: starting from 31 March, the April tab holds 30
                // April, and later tabs keep day 30 but still fall in the right month.
                calendar.add(Calendar.MONTH, 1);
                // The label is the year, the year string and the short month name; the tab is
                // selected only for the current month.
                addTab(calendar.get(Calendar.YEAR) + getString(R.string.string_year) + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()), calendar.getTimeInMillis(), calendar.get(Calendar.MONTH) == currentMonth);
            }
        } else {
            int currentDate = calendar.get(Calendar.DATE);
            int currentMonth = calendar.get(Calendar.MONTH);
            // Starting 30 days back and stepping forward 30 times gives tabs from 29 days ago
            // through today.
            calendar.add(Calendar.DATE, -30);
            for (int i = 0; i < 30; ++i) {
                calendar.add(Calendar.DATE, 1);
                // Both day and month are compared, because the same date number also appears 30
                // days back in the previous month.
                boolean today = calendar.get(Calendar.DATE) == currentDate && calendar.get(Calendar.MONTH) == currentMonth;
                // Today's tab shows the today string; the others show the short month name, the
                // day number and the day string.
                addTab(today ? getString(R.string.string_today) : calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + calendar.get(Calendar.DATE) + getString(R.string.string_day), calendar.getTimeInMillis(), today);
            }
        }


        // A trailing tab with no tag and no custom view. Selecting it does nothing beyond styling.
        TabLayout.Tab fakeTab = binding.tabLayout.newTab();
        binding.tabLayout.addTab(fakeTab);

        // After a short delay the current tab is selected again, so the already-registered
        // listener handles it. Because the tab is already selected, that goes to onTabReselected,
        // which does nothing.
        binding.tabLayout.postDelayed(() -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition())), 120);
        binding.tabLayout.addOnTabSelectedListener(tabListener);
    }
}
