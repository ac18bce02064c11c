/*
 * Exposes the views of an operation record list: an empty-state view, a load-more list view, and
 * the swipe-refresh layout around it. The constructor stores each one in a public final field.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OperationRecordBinding extends ViewDataBinding {

    protected OperationRecordBinding(Object bindingComponent, View root, int localFieldCount
        , View nodata, com.ut.commoncomponent.LoadMoreListView operationRecordList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = nodata;
        this.recordList = operationRecordList;
        this.refreshLayout = refreshLayout;
    }

    public final View emptyView;

    public final com.ut.commoncomponent.LoadMoreListView recordList;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

}
