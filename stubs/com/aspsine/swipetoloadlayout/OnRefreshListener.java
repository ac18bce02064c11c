package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for Aspsine's OnRefreshListener (com.aspsine.swipetoloadlayout, not served by any
 * registry): told when the user pulls a SwipeToLoadLayout down far enough to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
