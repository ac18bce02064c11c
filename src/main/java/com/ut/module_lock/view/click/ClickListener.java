/*
 * Forwards a click to a ClickCallback with the position fixed at construction, so one callback can
 * tell list items apart.
 */
package com.ut.module_lock.view.click;

import android.view.View;

/**
 * 子view item的回调监听器
 */
public final class ClickListener implements View.OnClickListener {
  final ClickCallback callback;
  final int position;

  public ClickListener(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override public void onClick(View v) {
    callback.onViewClicked(position, v);
  }

  public interface ClickCallback {
    void onViewClicked(int position, View v);
  }
}
