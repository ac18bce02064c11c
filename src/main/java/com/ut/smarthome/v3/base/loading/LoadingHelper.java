/*
 * Builds one overlay view once and moves it onto whatever parent show receives, covering that
 * parent with a centered spinner. hide detaches the overlay from its current parent, so show and
 * hide can be repeated with different parents.
 */
package com.ut.smarthome.v3.base.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Lays a progress view over a given parent (for example a dialog's decor view) and removes it
 * again on hide.
 */
public class LoadingHelper {
    private final FrameLayout loadingView;

    public LoadingHelper(Context context) {
        loadingView = new FrameLayout(context);
        // The overlay swallows touches so that nothing under it is clicked while it shows.
        loadingView.setClickable(true);
        loadingView.addView(new ProgressBar(context),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(ViewGroup parent) {
        // A view can have only one parent, so a second show while attached does nothing instead of
        // failing in addView. A show on a new parent while still attached elsewhere is ignored
        // until hide runs.
        if (loadingView.getParent() == null) {
            parent.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        // Checking the parent first makes hide before any show, or a second hide, do nothing.
        if (loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }
}
