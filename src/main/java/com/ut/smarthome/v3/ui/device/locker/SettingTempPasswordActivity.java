/*
 * Starts a lock settings screen. It registers itself in ActivityStack, gives the shared
 * DeviceControlViewModel the lock from the "device" extra, sets up FragmentNavigator on
 * content_fragment and shows one of the two forms.
 */
package com.ut.smarthome.v3.ui.device.locker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

/**
 * Hosts the temporary key form (QuizKeyFragment) or the anti-hijacking form (AntiHijackingFragment)
 * of the lock in the "device" extra. The form
 * shares this activity's DeviceControlViewModel, whose current device is that lock; the
 * "locker_settings" extra names the entry (temporary password or anti-hijacking password).
 */
public class SettingTempPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed when created and removed in onDestroy, so the stack holds this activity for as
        // long as it exists.
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        Device device = getIntent().getParcelableExtra("device");
        // The device is set before any form is shown, because the forms reach this same view model
        // instance through their context.
        new ViewModelProvider(this).get(DeviceControlViewModel.class).setCurrentDevice(device);
        // The navigator must be initialised with the container id before showFragment is called.
        FragmentNavigator.init(this, R.id.content_fragment);
        // the entry names the form: a temporary password or the anti-hijacking receiver
        if ("locker_anti_hijacking_create".equals(getIntent().getStringExtra("locker_settings"))) {
            FragmentNavigator.getInstance().showFragment(new AntiHijackingFragment());
        } else {
            FragmentNavigator.getInstance().showFragment(new QuizKeyFragment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
