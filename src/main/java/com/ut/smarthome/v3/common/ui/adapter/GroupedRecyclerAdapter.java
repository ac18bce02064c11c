/*
 * Shows a map of group keys to child lists as one flat RecyclerView list in which each key is
 * followed by its children, with optional header and footer views and a blank view when there are
 * no rows. rebuildItems and addGroups turn the group map into flatItems. getItemCount,
 * getItemViewType and onBindViewHolder all index into flatItems after subtracting the count of
 * extra slots. An entry is a group row when it is a key of the groups map and a child row
 * otherwise. Group and child rows are bound through data binding under their own variable ids,
 * then passed to onBindGroup or onBindChild for subclasses.
 */
package com.ut.smarthome.v3.common.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupedRecyclerAdapter<T, E> extends RecyclerView.Adapter<GroupedRecyclerAdapter<T, E>.GroupViewHolder> {

    private View headerView;
    private View footerView = null;
    private View emptyView;

    /**
     * Flattened rows in display order, each group key followed by its children; it holds both T
     * and E objects, which is why it is typed Object.
     */
    private List<Object> flatItems = new ArrayList<>();

    /**
     * Insertion-ordered group map; its key set decides which flat entries are group rows.
     */
    protected LinkedHashMap<T, List<E>> groups;

    private Context context;

    private int groupLayoutRes;
    private int childLayoutRes;

    private int groupVariableId;
    private int childVariableId;

    /**
     * When set, rebuildItems orders groups by it instead of by map order.
     */
    private ItemComparator<T> comparator;
    private OnChildClickListener<E> childClickListener = null;

    public GroupedRecyclerAdapter(Context context,
                                  int groupLayoutRes,
                                  int groupVarId,
                                  int childLayoutRes,
                                  int childVarId,
                                  HashMap<T, List<E>> groups) {

        this.context = context;

        this.groupLayoutRes = groupLayoutRes;
        this.groupVariableId = groupVarId;

        this.childLayoutRes = childLayoutRes;
        this.childVariableId = childVarId;

        if(groups == null) {
            this.groups = new LinkedHashMap<>();
        } else {
            this.groups = new LinkedHashMap<>(groups);
        }

        if(groups != null && groups.size() > 0) {
            // flatItems is built from the caller's map rather than the copy, so that map's
            // iteration order sets the initial row order.
            rebuildItems(groups);
        }

        // A bare View fills the empty slot, so getItemCount reports one row when there are no
        // items.
        emptyView = new View(context);
    }

    /**
     * Converts an adapter position into a flatItems index by removing the extra slots, then
     * reports a group row when that entry is a map key.
     */
    private int resolveItemType(int position) {
        int offset = getItemCount() - flatItems.size();
        int i = position - offset;

        if (flatItems.size() == 0) {
            return GroupViewHolder.TYPE_EMPTY;
        }

        Object item = flatItems.get(i);

        Set<T> keys = groups.keySet();
        if (keys.contains(item)) {
            return GroupViewHolder.TYPE_GROUP;
        }

        return GroupViewHolder.TYPE_CHILD;
    }

    /**
     * Merges new groups. For a key already shown, its children are appended to the map list,
     * inserted into flatItems and the key is removed from items. Keys left in items are appended
     * at the end as new groups, so the caller's map is changed.
     */
    public void addGroups(LinkedHashMap<T, List<E>> items) {
        // Iterates over a copy because merged groups are removed from the map inside the loop.
        for (T t : new ArrayList<>(items.keySet())) {
            if (this.groups.containsKey(t)) {
                this.groups.get(t).addAll(items.get(t));
            } else {
                this.groups.put(t, items.get(t));
            }

            int endIndex = -1;
            for (Object item : this.flatItems) {
                if (item.equals(t)) {
                    int index = this.flatItems.indexOf(item);
                    // Walks forward from the key to the first entry of the same class as the key,
                    // which is the next group row, or to the end of the list; the children are
                    // inserted there.
                    do {
                        index++;
                        if (index >= this.flatItems.size()) {
                            break;
                        }
                        Log.e("t-->", t.getClass().getSimpleName());
                    } while (this.flatItems.get(index).getClass() != t.getClass());
                    endIndex = index;
                    break;
                }
            }

            if (endIndex != -1) {
                this.flatItems.addAll(endIndex, items.get(t));
                items.remove(t);
            }
        }

        if (items.size() > 0) {
            for (Map.Entry<T, List<E>> entry : items.entrySet()) {
                this.flatItems.add(entry.getKey());
                this.flatItems.addAll(entry.getValue());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Concatenates every group's children in map order into a new list, skipping null lists.
     */
    public List<E> getAllChildren() {
        List<E> children = new ArrayList<>();
        for (Object items : this.groups.values()) {
            if (items != null) {
                children.addAll((List<E>) items);
            }
        }
        return children;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Object> getFlatItems() {
        return flatItems;
    }

    /**
     * Returns the first key in map order whose list contains the child by equals, or null if none
     * does.
     */
    protected T findGroupKey(E childItem) {
        for (Map.Entry<T, List<E>> entry : groups.entrySet()) {
            if (entry.getValue() != null) {
                if (entry.getValue().contains(childItem)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Extra slots are one each for a header and a footer when set, plus one for the empty view
        // only while flatItems is empty; with no header, no footer and no data the count is 1.
        return flatItems.size() +
                (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1) +
                (emptyView == null || flatItems.size() != 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 and the footer the last position; every other position is
        // resolved from flatItems.
        if (position == 0) {
            return headerView == null ? resolveItemType(position) : GroupViewHolder.TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            if (footerView != null) {
                return GroupViewHolder.TYPE_FOOTER;
            } else {
                return resolveItemType(position);
            }
        }

        return resolveItemType(position);
    }

    /**
     * Clears flatItems and refills it from items. With a comparator, groups are sorted ascending
     * and then added from the last, so they appear in descending order; without one, map order is
     * kept and keys whose list is null are dropped from items.
     */
    public void rebuildItems(HashMap<T, List<E>> items) {
        flatItems.clear();
        Set<T> fences = items.keySet();

        if (comparator != null) {
            List<SortableGroup> sortableItems = new ArrayList<>();

            for (T item : fences) {
                sortableItems.add(new SortableGroup(item));
            }

            Collections.sort(sortableItems);

            for (int i = sortableItems.size() - 1; i >= 0; i--) {
                T key = sortableItems.get(i).groupKey;

                List<E> members = items.get(key);
                flatItems.add(key);
                flatItems.addAll(members);
            }

        } else {
            // Iterates over a copy because groups without children are removed inside the loop.
            for (T fence : new ArrayList<>(fences)) {
                List<E> members = items.get(fence);
                if (members != null) {
                    flatItems.add(fence);
                    flatItems.addAll(members);
                } else {
                    items.remove(fence);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = null;

        // Header, footer and empty rows reuse the single views held by the adapter instead of
        // inflating new ones.
        switch (viewType) {
            case GroupViewHolder.TYPE_GROUP: {
                parentView = LayoutInflater.from(context).inflate(groupLayoutRes, parent, false);
                break;
            }

            case GroupViewHolder.TYPE_CHILD: {
                parentView = LayoutInflater.from(context).inflate(childLayoutRes, parent, false);
                break;
            }

            case GroupViewHolder.TYPE_HEADER: {
                parentView = headerView;
                break;
            }

            case GroupViewHolder.TYPE_FOOTER: {
                parentView = footerView;
                break;
            }

            case GroupViewHolder.TYPE_EMPTY: {
                parentView = emptyView;
                break;
            }
        }

        return new GroupViewHolder(parentView);
    }

    public void setGroups(LinkedHashMap<T, List<E>> groups) {
        this.groups.clear();
        this.groups.putAll(groups);
        rebuildItems(this.groups);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Uses the same offset as resolveItemType, so position becomes a flatItems index.
        int offset = getItemCount() - flatItems.size();

        position = position - offset;

        if (viewType == GroupViewHolder.TYPE_GROUP) {
            final Object group = flatItems.get(position);
            DataBindingUtil.bind(holder.itemView).setVariable(this.groupVariableId, group);

            onBindGroup(holder.itemView, (T) group);
        } else if (viewType == GroupViewHolder.TYPE_CHILD) {
            final Object child = flatItems.get(position);
            DataBindingUtil.bind(holder.itemView).setVariable(this.childVariableId, child);

            onBindChild(holder.itemView, (E) child);

            // The listener captures this bind's child, so a tap reports the item the row currently
            // shows.
            if (childClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    childClickListener.onChildClick(view, (E) child);
                });
            }
        }
    }

    /**
     * Hook for subclasses, called after the child is set on its binding; it does nothing here.
     */
    protected void onBindChild(View itemView, E child) {
    }

    protected void onBindGroup(View itemView, T group) {
    }

    public interface OnChildClickListener<E> {
        void onChildClick(View view, E child);
    }

    /**
     * Wraps a key so Collections.sort can order keys with the adapter's comparator, which must be
     * set before sorting.
     */
    class SortableGroup implements Comparable<SortableGroup> {

        T groupKey;

        public SortableGroup(T groupKey) {
            this.groupKey = groupKey;
        }

        @Override
        public int compareTo(SortableGroup another) {
            return comparator.compare(groupKey, another.groupKey);
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * View type ids; only group and child rows are inflated from layouts.
         */
        public static final int TYPE_GROUP = 1;
        public static final int TYPE_CHILD = 2;
        public static final int TYPE_HEADER = 3;
        public static final int TYPE_FOOTER = 4;
        public static final int TYPE_EMPTY = 5;

        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemComparator<T> {
        int compare(T o1, T o2);
    }
}
