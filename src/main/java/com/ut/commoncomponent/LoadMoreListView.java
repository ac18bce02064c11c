/*
 * Declares only the three standard constructors, each passing its arguments to ListView, so the
 * list can be created in code, inflated from layout XML or styled through a default attribute.
 */
package com.ut.commoncomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 加载更多的列表
 */
public class LoadMoreListView extends ListView {

    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
