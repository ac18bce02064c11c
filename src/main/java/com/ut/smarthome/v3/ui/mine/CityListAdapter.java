/*
 * Shows a navigable province and city list in a RecyclerView, built from a bundled JSON asset. The
 * constructor reads the asset into a JSONArray, and parseCities flattens it into CityData rows,
 * each holding its group's "capital", its "ssqname" and its nested "data" array. Tapping a row
 * notifies the listener and then calls showChildren. showChildren replaces the list in place with
 * that row's nested array, parsed the same way; passing null reloads the top level instead. The
 * group label is hidden on every row whose capital matches the row above, so rows of one group
 * have to stay next to each other.
 */
package com.ut.smarthome.v3.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.CityData;
import com.ut.smarthome.v3.binding.CityItemBindingBase;
import com.ut.smarthome.v3.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {


    private Context context;
    private List<CityData> cities;

    private OnCityClickListener listener;

    protected interface OnCityClickListener{
        void onCityClick(CityData city);
    }

    public CityListAdapter(Context context) {
        this.context = context;
        // The asset is read once here; later drill-downs reparse the nested arrays already held by
        // each CityData.
        cities = parseCities(loadCityArray(context));
    }

    private JSONArray loadCityArray(Context context) {
        JSONArray jsonArray = null;
        String jsonStr = AppUtil.readAsset("province_n_city.json", context);
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Flattens two levels: every row built from an outer object's inner "data" entries shares that
     * object's capital. For example, an outer object with two inner entries gives two CityData
     * with the same capital. A JSONException ends both loops and returns the rows built so far.
     */
    private List<CityData> parseCities(JSONArray jsonArray){
        if (jsonArray == null) return null;
        List<CityData> cityList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject cityObj = jsonArray.optJSONObject(i);
                String capital = cityObj.optString("capital");
                JSONArray data = cityObj.optJSONArray("data");

                for (int j = 0; j < data.length(); j++){
                    JSONObject ssqDataObj = data.optJSONObject(j);
                    String name = ssqDataObj.optString("ssqname");
                    // A missing or JSON-null child array is stored as null; showing the children
                    // of such a row leaves the list empty.
                    JSONArray cityData = ssqDataObj.isNull("data") ? null : ssqDataObj.getJSONArray("data");
                    cityList.add(new CityData(capital, name, cityData));
                }
            }
        }catch (JSONException exception){
            exception.printStackTrace();
        }
        return cityList;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {

        CityItemBindingBase binding = (CityItemBindingBase) DataBindingUtil.bind(holder.itemView);
        final CityData cityData = cities.get(position);
        binding.setCityData(cityData);

        // Only the first row of each capital group shows the label, so capitals A, A, B give
        // visible, invisible, visible. INVISIBLE keeps the label's space, so rows stay aligned.
        if (position > 0){
            CityData prev = cities.get(position - 1);
            binding.nameText.setVisibility(prev.capital.equals(cityData.capital) ? View.INVISIBLE : View.VISIBLE);
        }else {
            binding.nameText.setVisibility(View.VISIBLE);
        }

        // The lambda captures this bind's cityData; the listener sees the tapped row before
        // showChildren swaps the data under it.
        binding.getRoot().setOnClickListener(view -> {
            if (listener != null){
                listener.onCityClick(cityData);
            }
            showChildren(cityData);
        });
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_data, null));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void showChildren(CityData cityData){
        cities.clear();
        List<CityData> newCities = parseCities(cityData == null ? loadCityArray(context) : cityData.data);
        if (newCities != null) this.cities.addAll(newCities);
        notifyDataSetChanged();
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    protected static class CityViewHolder extends RecyclerView.ViewHolder{
        public CityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
