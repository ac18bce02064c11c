/*
 * Activity that hosts AmmeterSettingFragment for the device whose id arrives in the device_id
 * extra, using 0 when the extra is absent. It pushes itself onto ActivityStack on create and
 * removes itself on destroy.
 */
package com.ut.smarthome.v3.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.ui.device.AmmeterSettingFragment;

public class SettingAmmeterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        // 切换状态栏浅色模式标志
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        // XOR flips the light-status-bar flag: it is cleared if already set and set otherwise.
        getWindow().getDecorView().setSystemUiVisibility(flag ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //进行布局调整
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_second);
        // FragmentNavigator must be initialized with this activity and container before
        // getInstance is used.
        FragmentNavigator.init(this, R.id.content_fragment);
        FragmentNavigator.getInstance().showFragment(AmmeterSettingFragment.newInstance(getIntent().getLongExtra("device_id", 0)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
