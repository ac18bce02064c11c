/*
 * A refresh footer for SmartRefreshLayout that shows one centred line of text with a minimum
 * height taken from a dimension resource. It implements RefreshFooter but leaves every drag,
 * animation, state and colour callback empty, so its look never changes with load-more progress.
 */
package com.ut.smarthome.v3.ui.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.ut.smarthome.v3.R;

public class ClassicsSceneFooter extends LinearLayout implements RefreshFooter {
    private TextView textView;

    public ClassicsSceneFooter(Context context) {
        super(context);

        setGravity(Gravity.CENTER);

        textView = new TextView(context);
        textView.setText(getResources().getText(R.string.string_home_scene_foot_text));
        // -2 is WRAP_CONTENT for both width and height, so the text keeps its natural size and the
        // layout's CENTER gravity positions it.
        addView(textView, -2, -2);

        // The minimum height keeps the footer a fixed size even though the text alone is shorter.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dimen_64dp));
    }

    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the footer in place in front of the content instead of moving with the
        // drag.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float i, int offset, int y) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Zero means no extra delay after loading finishes before the layout retracts the footer.
        return 0;
    }

    @Override
    public void onMoving(boolean success, float headerDragRate, int offset, int headerHeight, int footerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, and onHorizontalDrag does nothing anyway.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean net) {
        // Returning false tells the layout that this footer does not handle the no-more-data
        // state.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
