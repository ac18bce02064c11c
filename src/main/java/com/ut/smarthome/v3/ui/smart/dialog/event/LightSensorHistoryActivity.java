/*
 * Hosts LightSensorHRFragment for the device id that LightSensorEventDialog passes as "device_id",
 * handing it on under the key "DeviceID"; a missing extra gives 0. The activity registers itself
 * in ActivityStack on create and removes itself on destroy.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.ui.smart.LightSensorHRFragment;

public class LightSensorHistoryActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        // XOR flips the light-status-bar flag from whatever the decor view already had, rather
        // than setting it.
        flag ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_second);
        // The navigator must be bound to this activity's container before showFragment is called.
        FragmentNavigator.init(this, R.id.content_fragment);
        LightSensorHRFragment hrFragment = new LightSensorHRFragment();
        hrFragment.setTopLevel(false);
        Bundle bundle = new Bundle();
        bundle.putLong("DeviceID", getIntent().getLongExtra("device_id", 0L));
        hrFragment.setArguments(bundle);
        FragmentNavigator.getInstance().showFragment(hrFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
