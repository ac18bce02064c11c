/*
 * Runs a subclass's one-time setup on its first onStart; later starts, such as after coming back
 * from the background, skip it.
 */
package com.ut.module_lock.activity2;

import androidx.fragment.app.Fragment;

/**
 * Base of the key permission pages: initialize runs once, on the first start, after the page has
 * read its arguments in onActivityCreated.
 */
public class BaseFragment extends Fragment {
    private boolean initialized = false;

    @Override
    public void onStart() {
        super.onStart();
        if (!initialized) {
            initialized = true;
            initialize();
        }
    }

    protected void initialize() {
    }
}
