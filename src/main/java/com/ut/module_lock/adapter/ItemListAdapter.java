/*
 * Binds a list of items to RecyclerView rows through data binding, giving each row its item as one
 * binding variable. When the list is empty and an empty layout id was given, it shows a single
 * empty-state row instead. getItemCount and getItemViewType together choose between view type 0
 * (data rows) and type 1 (the lone empty row). onCreateViewHolder inflates the matching layout and
 * onBindViewHolder sets the variable. Each data row's position is stored as its view tag, so the
 * shared onClick can hand it to the click listener.
 */
package com.ut.module_lock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter<T, ET> extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> implements View.OnClickListener {

    /**
     * The constructor copies the given items into this list, so later changes to the caller's list
     * are not seen here; a null list leaves it empty.
     */
    private List<T> items = new ArrayList<>();
    private ET emptyItem = null;
    private int layoutId = 0;
    /**
     * -1 means no empty layout, so an empty list then yields zero rows instead of one empty row.
     */
    private int emptyLayoutId = -1;
    private int variableId;
    private int emptyVariableId;

    private LayoutInflater inflater = null;
    private OnItemClickListener clickListener = null;
    private OnItemBoundListener boundListener = null;
    /**
     * Time in milliseconds of the last click passed to the listener; onClick uses it to drop
     * clicks that follow within 800 ms.
     */
    private long lastClickTime = 0;

    public ItemListAdapter(Context context, List<T> items, int layoutId, int variableId, ET emptyItem, int emptyLayoutId, int emptyVariableId) {
        if (items != null)
            this.items.addAll(items);
        this.emptyItem = emptyItem;
        this.layoutId = layoutId;
        this.emptyLayoutId = emptyLayoutId;
        this.variableId = variableId;
        this.emptyVariableId = emptyVariableId;
        inflater = LayoutInflater.from(context);
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Type 0 is a data row; any other type is the empty row, which is bound to emptyItem under
        // emptyVariableId.
        if (holder.viewType == 0) {
            // onClick reads this tag back as the position for the listener, so it has to be reset
            // on every bind as recycled views move to new positions.
            holder.itemView.setTag(position);
            holder.bind(items.get(position), variableId);
            if (boundListener != null)
                boundListener.onItemBound(holder.itemView, items, position);
        } else {
            holder.bind(emptyItem, emptyVariableId);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(layoutId, parent, false);
            itemView.setOnClickListener(this);
            return new ItemViewHolder(itemView, viewType, true);
        } else {
            View itemView = inflater.inflate(this.emptyLayoutId, parent, false);
            // Without an emptyItem no binding is created for the empty layout, so bind later does
            // nothing for it.
            if (this.emptyItem != null) {
                return new ItemViewHolder(itemView, viewType, true);
            }
            return new ItemViewHolder(itemView, viewType, false);
        }
    }

    public void setOnItemBoundListener(OnItemBoundListener listener) {
        this.boundListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list shows a single empty-state item when an empty layout is set
        if (items.size() == 0 && emptyLayoutId != -1)
            return 1;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount, so the single row at position 0 is type 1 only when
        // the list is empty and an empty layout was given.
        if (items.size() <= 0 && emptyLayoutId != -1)
            return 1;
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;
        long time = System.currentTimeMillis();
        // Debouncing 防抖动
        if (time - lastClickTime >= 800 || time - lastClickTime < 0) {
            clickListener.onItemClick(v, items, (int) v.getTag());
            lastClickTime = time;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, to go with the stable-ids flag set in the constructor.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, List<?> list, int position);
    }

    public interface OnItemBoundListener {
        void onItemBound(View view, List<?> list, int position);
    }

    /**
     * Keeps the view type chosen at creation and, when isData is true, a binding made on the
     * inflated view; bind sets one variable and skips when either the binding or the data is null.
     */
    public static class ItemViewHolder<T, ET> extends RecyclerView.ViewHolder {

        public int viewType = 0;
        private ViewDataBinding binding;

        public ItemViewHolder(View itemView, int viewType, boolean isData) {
            super(itemView);
            this.viewType = viewType;
            if (isData)
                this.binding = DataBindingUtil.bind(itemView);
        }

        public void bind(Object data, int variableId) {
            if (binding != null && data != null) {
                binding.setVariable(variableId, data);
            }
        }
    }
}
