/*
 * Forwards every click to one OnNotSpeedListener together with a fixed source id. A single handler
 * can serve several views and tell them apart by that id, which is set once in the constructor.
 */
package com.ut.module_lock.generated.callback;

public final class OnClickListeners implements android.view.View.OnClickListener {
    final OnNotSpeedListener mListener;
    final int mSourceId;

    public OnClickListeners(OnNotSpeedListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onViewClicked(mSourceId, callbackArg_0);
    }

    public interface OnNotSpeedListener {
        void onViewClicked(int sourceId, android.view.View callbackArg_0);
    }
}
