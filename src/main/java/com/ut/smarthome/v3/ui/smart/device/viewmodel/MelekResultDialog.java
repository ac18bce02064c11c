/*
 * Shows an air-quality reading with temperature, humidity, feels-like and CO2 values, an hourly
 * graph and a strip of date tabs. bindView attaches the layout, then runs loadDefaults, then
 * bindListeners. loadDefaults fills the observable fields and the graph. bindListeners builds the
 * tabs and colours graph selections. updateAqi and colorForAqi use the same three bands, so the
 * label, icon, text colour and selected graph colour agree for any one value. Every method that
 * touches binding needs bindView to have run first.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.StatisticsDetailBinding;
import com.ut.smarthome.v3.common.ui.view.DataGraph;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Result dialog for an air reading: `aqi` is shown with a quality label, icon and colour, next to a
 * 24-point graph and a row of day or month tabs.
 */
public class MelekResultDialog extends BaseDeviceResultDialog<SwitchStatusCondition> {
    /**
     * The layout reads these through setViewModel(this). All of them stay null until loadDefaults
     * runs.
     */
    public ObservableField<Integer> aqi = new ObservableField<>();
    public ObservableField<Integer> temperature = new ObservableField<>();
    public ObservableField<Integer> humidity = new ObservableField<>();
    public ObservableField<Integer> feelsLike = new ObservableField<>();
    public ObservableField<Integer> co2Level = new ObservableField<>();
    public ObservableField<Integer> iconRes = new ObservableField<>();
    public ObservableField<String> qualityText = new ObservableField<>();
    public ObservableField<Integer> colorValue = new ObservableField<>();
    public ObservableField<Boolean> monthMode = new ObservableField<>();

    private StatisticsDetailBinding binding;
    /**
     * Only createSampleData draws from it, so each bindView gives a new set of graph values.
     */
    private Random random = new Random();
    /**
     * Restyles tabs as the selection moves. The filler tab from refreshTabs has no custom view,
     * and styleTab would fail on its null TextView, which is why both callbacks check for null.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                styleTab(tab, true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                styleTab(tab, false);
            }
        }

        // Reselecting keeps the tab's current style, so nothing needs doing.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    protected MelekResultDialog() {
        super(null);
    }

    @Override
    protected SwitchStatusCondition createModel(Device device) {
        return new SwitchStatusCondition(device);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_melek_result;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void bindView(View view) {
        // The binding is stored before loadDefaults because applyData writes to binding.graph and
        // refreshTabs writes to binding.tabLayout.
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);
        loadDefaults();
        bindListeners();
    }

    /**
     * Order matters. applyData replaces `aqi` with the last graph point but leaves the label, icon
     * and colour alone. The second updateAqi call brings those back in line with the new value.
     */
    private void loadDefaults() {
        // 116 falls in the top band, so the fields start with the polluted label, icon and colour
        // until the graph data replaces the value.
        updateAqi(116);
        temperature.set(26);
        humidity.set(40);
        feelsLike.set(26);
        co2Level.set(57);
        monthMode.set(false);
        // For 24 points whose last value is, say, 80, aqi becomes 80 here.
        applyData(createSampleData());
        // aqi cannot be null here because applyData has just set it from a non-empty list. With
        // 80, this moves the label, icon and colour to the middle band.
        updateAqi(aqi.get());
    }

    private void bindListeners() {
        refreshTabs();
        // The point's value is cut toward zero before banding, so 115.9 is coloured as 115, which
        // is in the middle band.
        binding.graph.setSelectedListener(point -> {
            int value = (int) point.value;
            binding.graph.setSelectedColor(colorForAqi(value));
        });
    }

    /**
     * Clears and rebuilds every tab, so calling it after changing monthMode switches between the
     * monthly and daily strips.
     */
    public void refreshTabs() {
        binding.tabLayout.removeAllTabs();

        // monthMode is set by loadDefaults before bindView calls this, so the unboxing here does
        // not see null on first use.
        boolean monthly = monthMode.get();
        // Uses the default time zone, so the tabs follow the device's clock.
        Calendar cal = Calendar.getInstance();

        if (monthly) {
            int currentMonth = cal.get(Calendar.MONTH);
            // Stepping back 12 months and then forward one per loop gives the 12 months that end
            // with the current one. In March that is April of last year through March. Only the
            // last tab matches currentMonth, so it is the one selected.
            cal.add(Calendar.MONTH, -12);
            for (int i = 0; i < 12; i++) {
                cal.add(Calendar.MONTH, 1);
                // The year comes first, then the year string, then the short month name in the
                // device locale.
                String title = cal.get(Calendar.YEAR) + getString(R.string.string_year) +
                        cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                addTab(title, cal.get(Calendar.MONTH) == currentMonth);
            }
        } else {
            int currentDay = cal.get(Calendar.DAY_OF_MONTH);
            // One tab per day from the 1st to today. On the 5th this gives five tabs, and the last
            // one is titled "today" and selected.
            for (int i = 1; i <= currentDay; i++) {
                // Days before today are titled with the short month name, then the day number,
                // then the day string.
                String title = i == currentDay ? getString(R.string.string_today) :
                        cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + i + getString(R.string.string_day);
                addTab(title, i == currentDay);
            }
        }

        // extra empty tab after the last real one
        TabLayout.Tab filler = binding.tabLayout.newTab();
        binding.tabLayout.addTab(filler);
        // The listener is added below, before this delayed post runs. So tabListener also receives
        // this reselection of the current tab.
        binding.tabLayout.postDelayed(() -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition())), 200L);
        binding.tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Each real tab carries a TextView that fills it. styleTab and tabListener depend on that view
     * being present.
     */
    private void addTab(String title, boolean selected) {
        TabLayout.Tab tab = binding.tabLayout.newTab();

        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tab.setCustomView(tv);

        // Styled before it is added, so the first draw already shows the selected look: bold, dark
        // and 16sp, against light and 14sp for the rest.
        styleTab(tab, selected);
        // The selected flag makes this the selected tab, and the delayed reselect in refreshTabs
        // later targets it.
        binding.tabLayout.addTab(tab, selected);
    }

    private void styleTab(TabLayout.Tab tab, boolean selected) {
        // The cast needs a TextView custom view, so only tabs built by addTab may reach here.
        TextView tv = (TextView) tab.getCustomView();
        // Bold is drawn through the paint, so the TextView's typeface is left unchanged.
        tv.getPaint().setFakeBoldText(selected);
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), selected ? R.color.color_melek_text_dark : R.color.color_melek_text_light));
        // getDimension already returns pixels, so the size is given in PX to avoid scaling it a
        // second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? getResources().getDimension(R.dimen.dimen_16sp) : getResources().getDimension(R.dimen.dimen_14sp));
    }

    /**
     * Bands: up to 75 is excellent, 76–115 is good, and anything higher is polluted. colorForAqi
     * uses the same bounds, so change both together.
     */
    private void updateAqi(int value) {
        aqi.set(value);
        // Worked through: 75 gives excellent, 76 gives good, 115 gives good and 116 gives
        // polluted.
        if (value <= 75) {
            qualityText.set(getString(R.string.string_excellent));
            iconRes.set(R.drawable.mlk_good);
        } else if (value <= 115) {
            qualityText.set(getString(R.string.string_good));
            iconRes.set(R.drawable.mlk_normal);
        } else {
            qualityText.set(getString(R.string.string_pollute));
            iconRes.set(R.drawable.mlk_bad);
        }
        colorValue.set(colorForAqi(value));
    }

    /**
     * Returns the colour for each band. The graph's selection listener calls this directly,
     * without going through updateAqi.
     */
    private int colorForAqi(int value) {
        if (value <= 75) {
            return 0xFF41D39A;
        } else if (value <= 115) {
            return 0xFFF79900;
        } else {
            return 0xFFFC5050;
        }
    }

    /**
     * A null list leaves the graph and `aqi` untouched. An empty list fails at get(-1). `aqi`
     * takes the last point's value cut to int, and only `aqi` changes here.
     */
    private void applyData(List<DataGraph.DataPoint> data) {
        if (data == null) {
            return;
        }
        binding.graph.setData(data, false, -1);
        // With createSampleData's list, this is the hour 23 point.
        aqi.set((int) data.get(data.size() - 1).value);
    }

    /**
     * 24 points, for hours 0 through 23, each with a whole value from 0 to 120 inclusive.
     */
    private List<DataGraph.DataPoint> createSampleData() {
        List<DataGraph.DataPoint> list = new ArrayList<>();
        // Whole numbers from 0 to 23 are exact in float, so the loop runs exactly 24 times.
        for (float hour = 0; hour <= 23; hour++) {
            DataGraph.DataPoint p = new DataGraph.DataPoint();
            p.hour = hour;
            // Values 116 to 120, five of the 121 possible, fall in the polluted band.
            p.value = random.nextInt(121);
            list.add(p);
        }
        return list;
    }
}
