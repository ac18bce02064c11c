/*
 * The activity stays registered in ActivityStack from the start of onCreate until after onDestroy.
 * It inflates activity_main, whose navigation host supplies every screen.
 */
package com.ut.smarthome.v3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ut.smarthome.v3.base.app.ActivityStack;

/**
 * The launcher: holds the NavHostFragment (R.id.nav_host_fragment) of R.xml.main_navigation, whose
 * start destination is the splash screen. The screens find the host through the activity stack.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed before super.onCreate, so the fragments the host restores already find it.
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal comes after super.onDestroy, so the fragments are torn down while the activity
        // is still on the stack.
        ActivityStack.getInstance().removeActivity(this);
    }
}
