/*
 * Binds a list of items into rows inflated from one layout, setting each item on its row's binding
 * under a single variable id, and tracks one selected row. Selection lives in two fields, the
 * selected index and the binding that last showed it. Binding, clicks, long clicks and setSelected
 * all update those fields, clearing the old row's selected flag before marking the new one.
 * Optional listeners hear of binds, selections and long selections, and a positive height ratio
 * sizes each row from the screen height when its view holder is created.
 */
package com.ut.smarthome.v3.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single-layout data-binding adapter that tracks one selected row. Selection is stored as the
 * row's index, together with the binding that last showed that row.
 */
public class DataBindingAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBindingAdapter.BindingViewHolder> {
    private List<T> items;

    private int layoutRes;
    private int variableId;
    private Context context;
    private OnItemSelectListener<V> selectionListener;
    private OnItemBindListener<V> bindListener;
    private OnItemLongSelectListener<V> longClickListener;
    /**
     * Binding last shown as selected; its root is deselected when another row is chosen. It stays
     * null until a row is bound at selectedPosition or is clicked.
     */
    private V selectedBinding;
    /**
     * Read by onBindViewHolder to decide which rebound row shows as selected.
     */
    private int selectedPosition = 0;
    private OnBindingCreatedListener bindingCreatedListener;
    /**
     * Fraction of the screen height given to each row; zero or below keeps the layout's own
     * height.
     */
    private double heightRatio = -1;

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public BindingViewHolder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public DataBindingAdapter(Context context, int layoutId,  int varId) {
        this.context = context;
        this.layoutRes = layoutId;
        this.variableId = varId;
    }

    /**
     * Scales the display height in pixels by ratio and truncates, so a 1920-pixel display with
     * ratio 0.25 gives 480.
     */
    public static int computeHeightPixels(Context context, double ratio) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return (int) ((double)height * ratio);
    }

    /**
     * Unmarks the previous binding, marks this row and tells the selection listener before storing
     * the new binding and index, so the listener still receives the old selection as lastSelected.
     */
    private void selectItemOnClick(BindingViewHolder holder, int position) {
        V lastSelected = selectedBinding;

        if(lastSelected != null) {
            lastSelected.getRoot().setSelected(false);
        }

        holder.itemView.setSelected(true);

        if(selectionListener != null) {
            selectionListener.onItemSelect(
                    (V) holder.binding, position, lastSelected);
        }

        selectedBinding = (V) holder.binding;
        selectedPosition = position;
    }

    /**
     * Same steps as a click, but reports to the long-click listener instead of the selection
     * listener.
     */
    private void selectItemOnLongClick(BindingViewHolder holder, int position) {
        V lastSelected = selectedBinding;

        if(lastSelected != null) {
            lastSelected.getRoot().setSelected(false);
        }

        holder.itemView.setSelected(true);

        if(longClickListener != null) {
            longClickListener.onItemLongSelect(
                    (V) holder.binding, position, lastSelected);
        }

        selectedBinding = (V) holder.binding;
        selectedPosition = position;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // An index outside the list throws; null is returned only when no list has been set.
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public V getSelectedBinding() {
        return selectedBinding;
    }

    /**
     * Selects a row from code rather than a tap. The binding must not be null, since its root is
     * marked selected directly, and the selection listener is called just as for a click.
     */
    public void setSelected(V selectedBinding, int position) {
        V lastSelected = this.selectedBinding;

        if(lastSelected != null) {
            lastSelected.getRoot().setSelected(false);
        }

        selectedBinding.getRoot().setSelected(true);

        if(selectionListener != null) {
            selectionListener.onItemSelect(
                    selectedBinding, position, lastSelected);
        }

        this.selectedBinding = selectedBinding;
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // items is non-null here because getItemCount returns 0 while it is null, so no bind
        // happens before setItems.
        holder.binding.setVariable(variableId, items.get(position));
        holder.binding.executePendingBindings();

        // The selected state follows the stored selected position, so recycled rows do not keep
        // a stale state. The first row is selected until the user selects another.
        boolean isSelected = position == selectedPosition;
        holder.itemView.setSelected(isSelected);
        if(isSelected) {
            // Refreshes the stored binding so a later deselection reaches the view that now shows
            // the selected row, not a recycled one.
            selectedBinding = (V) holder.binding;
        }

        if(bindListener != null) {
            bindListener.onItemBind((V) holder.binding, position);
        }

        // Both listeners capture this bind's holder and position and are replaced on every rebind,
        // so they report the position the row had at its last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemOnClick(holder, position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectItemOnLongClick(holder, position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public DataBindingAdapter.BindingViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context) .inflate(layoutRes, parent, false);
        // The layout must be a data-binding layout, since this binding is used unchecked on every
        // bind.
        ViewDataBinding binding = DataBindingUtil.bind(layoutView);

        if(heightRatio > 0) {  //compute screen height here and then set height of every items.
            // The cast holds because inflating with the RecyclerView as parent and attachToRoot
            // false gives the view RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) layoutView.getLayoutParams();

            params.height = computeHeightPixels(context, heightRatio);
            layoutView.setLayoutParams(params);
        }

        if(bindingCreatedListener != null) {
            // Called once per created holder, before any item is bound to it.
            bindingCreatedListener.onBindingCreated(binding);
        }

        return new BindingViewHolder(
                layoutView,
                binding);
    }

    public void setBindListener(OnItemBindListener<V> bindListener) {
        this.bindListener = bindListener;
    }

    public void setItems(List<T> vals) {
        this.items = vals;
        // A new list starts with its first row selected, as each list did before.
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSelectionListener(OnItemSelectListener<V> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface OnItemSelectListener<U> {
        /**
         * previousItem is the binding selected before this one, or null if none was stored.
         */
        void onItemSelect(U item, int position, U previousItem);
    }

    public interface OnItemLongSelectListener<U> {
        /**
         * selectedItem is the previously selected binding, not the new one.
         */
        void onItemLongSelect(U item, int position, U selectedItem);
    }

    public interface OnItemBindListener<S> {
        void onItemBind(S item, int position);
    }

    interface OnBindingCreatedListener<R> {
        void onBindingCreated(R binding);
    }
}
