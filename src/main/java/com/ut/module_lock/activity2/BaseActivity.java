/*
 * Gives the lock screens a shared lifecycle and helpers. Each activity is pushed on ActivityStack
 * in onCreate and removed in onDestroy, where pending delayed work and the loading dialog are also
 * cleared. The loading dialog is created on first use and reused. showLoadingForDuration posts its
 * dismiss on a main-thread handler that onDestroy empties. The status bar helpers set the window
 * flags a transparent status bar needs.
 */
package com.ut.module_lock.activity2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.loading.LoadingDialog;

/**
 * Base of the lock screens: keeps the activity on ActivityStack while it lives, shows one loading
 * dialog at a time and sets the status bar styles the screens ask for.
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        // Pending dismisses are dropped first so they cannot touch the dialog after the activity
        // is gone. The dialog is then closed so its window does not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showLoading() {
        // A finishing or destroyed activity cannot show a window, so the call is ignored.
        if (!isActivityAlive(this)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loading dialog closes by itself after duration milliseconds.
     */
    public void showLoadingForDuration(long duration) {
        showLoading();
        // Each call posts its own dismiss, and an earlier one still runs, closing a dialog shown
        // again later.
        handler.postDelayed(this::dismissLoading, duration);
    }

    public boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void showToast(String message) {
        // The application context lets the toast stay up after this activity closes.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The lock screens ask for the location permission BLE scanning needs; a refusal is told to
     * the user, a grant needs nothing more.
     */
    public void onPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The first refused permission gives one message and stops; an empty result, such as a
        // cancelled request, gives none.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, activity.getString(R.string.lock_location_need_tips), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    public void setImmersiveStatusBar() {
        // Content is laid out under the status bar, and the light flag makes its icons dark for a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setTransparentStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setupFullScreenImmersive() {
        // The window must draw system bar backgrounds for the status bar color to apply.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setTransparentStatusBar();
    }

    public void setupImmersiveToolbar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setImmersiveStatusBar();
    }
}
