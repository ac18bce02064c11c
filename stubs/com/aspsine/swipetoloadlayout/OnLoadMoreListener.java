package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for Aspsine's OnLoadMoreListener (com.aspsine.swipetoloadlayout, not served by any
 * registry): told when the user pulls a SwipeToLoadLayout up far enough to load more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
