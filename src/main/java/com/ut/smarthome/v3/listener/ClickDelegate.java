/*
 * Binds a fixed position to a click listener, so one ClickAction can serve many views and still
 * learn which position was clicked.
 */
package com.ut.smarthome.v3.listener;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    final ClickAction act;
    final int pos;

    public ClickDelegate(ClickAction act,int pos){
        this.act = act;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        act.onAction(pos,v);
    }

    public interface ClickAction{
        void onAction(int pos, View view);
    }
}
