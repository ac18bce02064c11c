/*
 * Declares only the callbacks the lock detail layout uses (title text, primary and secondary
 * clicks, a touch click) and adds no behavior of its own.
 */
package com.ut.module_lock.activity;

import android.view.View;

import com.ut.module_lock.activity2.BaseActivity;

/**
 * Lock detail screen of the activity_lock_detail layout; LockDetailBinding calls back through
 * LockDetailListener.
 */
public class LockDetailActivity extends BaseActivity {

    public interface LockDetailListener {
        String getTitleText();

        void onPrimaryClick(View view);

        void onSecondaryClick(View view);

        void onTouchClick();
    }
}
