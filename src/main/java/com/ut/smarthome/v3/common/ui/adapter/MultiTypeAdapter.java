/*
 * A RecyclerView adapter that shows a list of TypedItem entries, each carrying an integer view
 * type that selects a registered ItemConfig with the layout to inflate, a span size and an
 * optional data-binding variable id. Callers register each view type with registerLayoutInfo, then
 * pass a list to setItems, which keeps the list and redraws every row. onCreateViewHolder inflates
 * the config's layout. onBindViewHolder binds the item's data to that view when a variable id is
 * set, then hands the binding, or null, to the optional OnBindListener.
 */
package com.ut.smarthome.v3.common.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.BindingViewHolder> {

    private Context mContext;

    private List<TypedItem> mItems;

    private OnBindListener mListener;

    /**
     * Configs keyed by view type; every type used by an item must be registered here before its
     * row is created, or onCreateViewHolder throws.
     */
    private SparseArray<ItemConfig> mLayoutInfos;


    public MultiTypeAdapter(Context context) {
        // span size lookup built from the registered item configs; it is not attached to any layout manager
        new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mItems.get(position).viewType;
                return mLayoutInfos.get(viewType).spanSize;
            }
        };
        this.mContext = context;
        mLayoutInfos = new SparseArray<>();
    }

    public void registerLayoutInfo(int viewType, ItemConfig info) {
        // SparseArray.append falls back to a normal put when the key is not larger than the last
        // one, so registering a view type again replaces its earlier config.
        mLayoutInfos.append(viewType, info);
    }

    public List<TypedItem> getItems() {
        // Returns the list given to setItems itself, and null before the first call; edits to it
        // show only after a notify call.
        return mItems;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        TypedItem item = mItems.get(position);
        int viewType = item.viewType;
        ItemConfig layout = mLayoutInfos.get(viewType);
        int variableId = layout.variableId;
        ViewDataBinding databinding = null;
        // Binding is skipped when the item has no data or the config keeps the default variable id
        // of -1 from the two-argument constructor; the listener then receives a null binding.
        if (item.data != null && variableId > -1) {
            try {
                // Any exception from binding is caught and printed, so the listener below still
                // runs for this row, possibly with a null binding.
                databinding = DataBindingUtil.bind(holder.itemView);
                databinding.setVariable(variableId, item.data);
                databinding.executePendingBindings();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called for every bound position, bound or not, so rows without a variable id can be
        // filled by hand from the view.
        if (mListener != null) {
            mListener.onBind(databinding, holder.itemView, viewType, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows nothing until setItems is called.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).viewType;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemConfig config = mLayoutInfos.get(viewType);
        if (config == null) {
            throw new NullPointerException("can't find the layoutInfo for viewType:" + viewType);
        }
        // Passing parent with attachToRoot false applies the layout root's layout params while
        // leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(config.layoutId, parent, false);
        return new BindingViewHolder(view);
    }

    public void setOnBindListener(OnBindListener listener) {
        this.mListener = listener;
    }

    /**
     * 动态改变项总数
     */
    public void setItems(List<TypedItem> data) {
        // The list is kept by reference and every row is rebound; there is no per-item change
        // tracking.
        mItems = data;
        notifyDataSetChanged();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public BindingViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemConfig {
        public int layoutId;
        public int spanSize;
        /**
         * -1 means there is no variable to bind; onBindViewHolder binds only when this is 0 or
         * more.
         */
        public int variableId = -1;

        public ItemConfig(int layoutId, int spanSize, int variableId) {
            this.layoutId = layoutId;
            this.spanSize = spanSize;
            this.variableId = variableId;
        }

        public ItemConfig(int layoutId, int spanSize) {
            this.layoutId = layoutId;
            this.spanSize = spanSize;
        }
    }

    public interface OnBindListener {
        /**
         * databinding is null when the item had no data, the type had no variable id, or binding
         * threw before it was assigned.
         */
        void onBind(ViewDataBinding databinding, View view, int viewType, int position);
    }

    public static class TypedItem {

        public TypedItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }

        public Object data;
        public int viewType;
    }
}
