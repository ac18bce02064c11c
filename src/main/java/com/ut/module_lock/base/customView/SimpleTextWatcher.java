/*
 * Subclasses override onAfterTextChanged instead of afterTextChanged; the before and on callbacks
 * stay the empty ones inherited from the adapter.
 */
package com.ut.module_lock.base.customView;

import android.text.Editable;

/**
 * TextWatcherAdapter that hands the edited text to onAfterTextChanged.
 */
public class SimpleTextWatcher extends TextWatcherAdapter {

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    protected void onAfterTextChanged(Editable e) {
    }
}
