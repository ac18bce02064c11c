/*
 * Binds a list of items into rows inflated from one layout, with optional header, footer and empty
 * views around them and optional grid spacing applied as margins. getItemCount adds one slot each
 * for a header and a footer, plus one for the empty view while the list is empty. getItemViewType
 * maps positions to those slots, and onBindViewHolder shifts the position past the header to index
 * items. Rows are bound through data binding under one variable id, passed to onBindItem for
 * subclasses and wired to an optional click listener. removeRange keeps the removed items so
 * restoreRemovedItems can add them back.
 */
package com.ut.smarthome.v3.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter {
    private boolean includeEdge;
    /**
     * The constructor keeps the caller's list itself, so the adapter and the caller share it.
     */
    private List<T> items = null;

    private int itemLayoutRes = 0;
    private int variableId = 0;

    protected View footerView = null;
    protected View headerView = null;

    protected View emptyView = null;
    private OnItemClickListener<T> itemClickListener = null;

    private boolean gridEnabled = false;

    private int spanCount = 1;
    private int spacing;

    /**
     * Items taken out by the last removeRange call, kept for restoreRemovedItems.
     */
    private List<T> removedItems = new ArrayList<>();
    protected Context context;

    public HeaderFooterAdapter(Context context, int itemLayoutId, int varId, List<T> items) {
        this.context = context;
        this.items = (items == null ? new ArrayList<T>() : items);
        this.itemLayoutRes = itemLayoutId;
        this.variableId = varId;
    }

    /**
     * Sets margins for grid spacing. The first row gets a full top margin and the last row a full
     * bottom margin, with half elsewhere. The first column gets a full left margin, the last
     * column a full right margin and inner columns half on each side. With spanCount 3 and 7 items
     * there are 3 rows, and position 6 sits in row 3 and column 1, so it gets full bottom and left
     * margins and a half right margin.
     */
    private void applyGridMargins(View itemView, int position) {
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();

        layoutParams.topMargin = position < spanCount ? spacing : spacing / 2;

        int numOfRows = items.size() / spanCount + (items.size() % spanCount > 0 ? 1 : 0);

        // The 1-based row of this position, ceil((position + 1) / spanCount).
        int layoutType = (position + 1) / spanCount + ((position + 1) % spanCount > 0 ? 1 : 0);

        layoutParams.bottomMargin = layoutType == numOfRows ? spacing : spacing / 2;

        if ((position % spanCount) == 0) {
            // The chained assignment sets both sides, then the right side is cut back to half.
            layoutParams.rightMargin = layoutParams.leftMargin = spacing;
            layoutParams.rightMargin = spacing / 2;
        } else {
            if (((position + 1) % spanCount) == 0) {
                layoutParams.leftMargin = layoutParams.rightMargin = spacing;
                layoutParams.leftMargin = spacing / 2;
            } else {
                layoutParams.rightMargin = spacing / 2;
                layoutParams.leftMargin = spacing / 2;
            }
        }

        itemView.setLayoutParams(layoutParams);
    }

    public void setFooterView(View view) {
        // removeFooterView already notifies once; the notify after the new footer is set is the
        // one that shows it.
        removeFooterView();

        footerView = view;

        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // The insert starts after the header and the existing items, before any footer. When
        // the empty-view slot is showing, the whole list is refreshed instead.
        boolean emptySlotShown = this.items.isEmpty() && emptyView != null;
        // With a header and 4 items, the new items go in from adapter position 5.
        int startIndex = this.items.size() + (headerView == null ? 0 : 1);
        this.items.addAll(items);
        if (emptySlotShown) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, items.size());
        }
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // For example, a header, a footer, an empty view and no items give 3 slots.
        int itemSize = (items.size() +
                (footerView == null ? 0 : 1) +
                (headerView == null ? 0 : 1) +
                (emptyView == null ? 0 : (items.size() == 0 ? 1 : 0))
        );
        return itemSize;
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode as its id, so equal items share an id; with no items the
        // position itself is the id.
        if(getItems().size() > 0) {
            return getItems().get(position).hashCode();
        } return position;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        int normalItemType = 1;

        if(position == 0 && headerView != null) return SimpleViewHolder.TYPE_HEADER;
        // A footer is reported only for the last adapter position.
        if(position == itemCount - 1) {
            if(footerView != null) return SimpleViewHolder.TYPE_FOOTER;
        }
        // The empty type applies only when the list is empty and an empty view exists; every other
        // position is a normal row.
        if(items.isEmpty() && emptyView != null) return SimpleViewHolder.TYPE_EMPTY;
        return normalItemType;
    }


    public void removeFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    public void restoreRemovedItems() {
        addItems(removedItems);
        notifyDataSetChanged();
    }

    /**
     * Clears the items so the empty view shows at once, and sizes it to fill the RecyclerView.
     */
    public void setEmptyView(int emptyViewLayoutId) {

        if(items != null) {   items.clear(); }

        emptyView = View.inflate(context, emptyViewLayoutId, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
                ));
        notifyDataSetChanged();
    }

    public void setEmptyViewWithSize(int emptyViewLayoutId, int width, int height) {
        // Keeps the current items, unlike setEmptyView, so this view shows only once the list is
        // empty.
        emptyView = View.inflate(context, emptyViewLayoutId, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void removeRange(int startPosition, int length) {
        removedItems.clear();
        List<T> itemsCopy = new ArrayList<>(items);

        int actualStart;

        // Each pass removes at startPosition because the list closes up after every removal, while
        // itemsCopy, taken before any removal, supplies the item that was at index i.
        for(int i = startPosition; i < length; i++) {
            actualStart = startPosition;
            items.remove(actualStart);
            removedItems.add(itemsCopy.get(i));
            notifyItemRemoved(actualStart);
        }

        notifyDataSetChanged();
    }

    /**
     * Turns on grid margins for item rows; includeEdge decides only whether the footer also gets
     * grid margins.
     */
    public void enableGrid(int spanCount, int spacing, boolean includeEdge) {
        gridEnabled = true;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        notifyDataSetChanged();
    }

    protected void onBindItem(View view, T item) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long start = System.currentTimeMillis();
        int viewType = getItemViewType(position);
        if (viewType == SimpleViewHolder.TYPE_NORMAL) {
            ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);

            if(binding != null) {
                if(headerView != null)  {
                    // Adapter positions count the header, so one is taken off to index items; the
                    // grid margins below use this item index as well.
                    position = position - 1;
                }

                final T item = items.get(position);

                binding.setVariable(variableId, items.get(position));
                binding.executePendingBindings();
                onBindItem(holder.itemView, item);

                if(itemClickListener != null) {
                    holder.itemView.setOnClickListener(view ->
                            itemClickListener.onItemClick(holder.itemView, item));
                }
            }

            if(gridEnabled)  {
                applyGridMargins(holder.itemView, position);
            }

        } else if(viewType == SimpleViewHolder.TYPE_FOOTER) {
            if(includeEdge) {
                // With includeEdge the footer gets grid margins too, computed from its adapter
                // position.
                applyGridMargins(footerView, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, footer and empty rows reuse the single views held by the adapter; only normal
        // rows are inflated here, and the footer is given full width with its content's height.
        if(viewType == SimpleViewHolder.TYPE_FOOTER) {
            RecyclerView.LayoutParams layoutParam =
                    new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);

            footerView.setLayoutParams(layoutParam);

            return new SimpleViewHolder(footerView);

        } else if(viewType == SimpleViewHolder.TYPE_HEADER) {
            return new SimpleViewHolder(headerView);
        } else if(viewType == SimpleViewHolder.TYPE_EMPTY ) {
            return new SimpleViewHolder(emptyView);
        }

        View layoutView = LayoutInflater.from(
                parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new SimpleViewHolder(layoutView);
    }

    /**
     * Refills the same list object, so a list passed to the constructor sees the change; null
     * leaves the list empty.
     */
    public void replaceItems(List<T> newItems) {
        items.clear();

        if(newItems != null) {
            items.addAll(newItems);
        }

        notifyDataSetChanged();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Type ids; normal rows use 1, matching normalItemType in getItemViewType.
         */
        public static final int TYPE_FOOTER = 2;
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_EMPTY = 4;

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }
}
