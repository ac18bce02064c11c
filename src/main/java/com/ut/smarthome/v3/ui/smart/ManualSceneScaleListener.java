package com.ut.smarthome.v3.ui.smart;

import com.ut.smarthome.v3.common.ui.view.ScaleView;

/**
 * When a scale view starts dragging, collapses every other expanded scale view
 * of {@link ManualSceneSettingFragment}.
 */
class ManualSceneScaleListener implements ScaleView.ScaleListener {

    /**
     * The fragment whose other scale views are collapsed when a drag starts.
     */
    final ManualSceneSettingFragment fragment;

    ManualSceneScaleListener(ManualSceneSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStart(ScaleView view) {
        fragment.resetScaleViewsExcept(view);
    }

    @Override
    public void onExpanded(ScaleView view) {
    }

    @Override
    public void onCollapsed(ScaleView view) {
    }
}
