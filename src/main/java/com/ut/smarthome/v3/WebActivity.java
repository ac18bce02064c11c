/*
 * Registers with ActivityStack like MainActivity and points FragmentNavigator at
 * R.id.content_fragment in activity_second. It then shows a WebViewFragment built from the "title"
 * and "url" intent extras. A missing extra reaches the fragment as null.
 */
package com.ut.smarthome.v3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.ui.mine.WebViewFragment;

/**
 * Shows a web page (the service agreement, the privacy policy) in a WebViewFragment, taking the
 * page from the "url" and "title" extras.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // init runs before getInstance so the navigator targets this activity's container when
        // showFragment is called.
        FragmentNavigator.init(this, R.id.content_fragment);
        FragmentNavigator.getInstance().showFragment(WebViewFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("url")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
