/*
 * Passes the start of a drag on a ScaleView to its owning AutoSceneSettingFragment by calling
 * collapseOtherScaleViews with that view; the collapse and expand callbacks do nothing.
 */
package com.ut.smarthome.v3.ui.smart;

import com.ut.smarthome.v3.common.ui.view.ScaleView;

class SceneSettingScaleListener implements ScaleView.ScaleListener {
    final AutoSceneSettingFragment owner;

    SceneSettingScaleListener(AutoSceneSettingFragment fragmentSceneSetting) {
        this.owner = fragmentSceneSetting;
    }

    @Override
    public void onDragStart(ScaleView view) {
        owner.collapseOtherScaleViews(view);
    }

    @Override
    public void onCollapsed(ScaleView view) {
    }

    @Override
    public void onExpanded(ScaleView view) {

    }
}
