/*
 * Wraps display and window chores for activities and views: dp and pixel conversion by density,
 * screen size, soft keyboard, status bar look, window alpha and an endless spin animation. The
 * status bar modes are bit flags that setStatusBarStyle turns into system UI visibility flags, and
 * setStatusBarMode also routes there. Nothing is kept between calls.
 */
package com.ut.smarthome.v3.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, unit conversion, keyboard and status bar helpers.
 */
public class DisplayUtil {

    public static float dpToPx(Context context, float dp) {
        // Unrounded, unlike DensityUtils.dip2px: 10 dp at density 2.75 gives 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /** Status bar mode bits: dark icons on a light bar. */
    public static final int STATUS_BAR_LIGHT = 0x1;
    /** Content drawn behind the status bar. */
    public static final int STATUS_BAR_TRANSLUCENT = 0x2;
    /** Status bar hidden. */
    public static final int STATUS_BAR_HIDDEN = 0x4;

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus comes first, since the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        // Any view still attached to the window serves, as only its window token is used.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setStatusBarMode(Activity activity, int mode, int color) {
        setStatusBarStyle(activity, mode, color);
    }

    /**
     * mode combines STATUS_BAR_LIGHT, STATUS_BAR_TRANSLUCENT and STATUS_BAR_HIDDEN; color is the
     * bar's colour.
     */
    public static void setStatusBarStyle(Activity activity, int mode, int color) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the layout insets fixed while bars come and go. Example: mode 0x3
        // adds dark icons and the full-screen layout.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if ((mode & STATUS_BAR_LIGHT) != 0) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if ((mode & STATUS_BAR_TRANSLUCENT) != 0) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if ((mode & STATUS_BAR_HIDDEN) != 0) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Replaces the whole visibility set, so bits absent from mode are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0 is fully transparent and 1 opaque; the changed attributes must be set back to apply.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Spins the view endlessly, one turn per duration milliseconds.
     */
    public static void startRotateAnimation(View view, long duration) {
        // Pivot at the view's centre, half its width and half its height.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setRepeatCount(Animation.INFINITE);
        // Linear speed, so the turns join without slowing at each repeat; a duration of 1000 gives
        // one turn per second.
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
