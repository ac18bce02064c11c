/*
 * Forwards each click to one shared Listener together with an int source id fixed at construction,
 * so a single Listener can serve many views and tell them apart by that id.
 */
package com.ut.smarthome.v3.generated.callback;

import android.view.View;

/**
 * Click listener the data binding compiler generates for layouts with lambda click handlers: it
 * passes each click on to the binding with the id of the view's callback.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View callbackArg_0);
    }
}
