/*
 * Forwards each TextWatcher callback, with its arguments unchanged, to a protected hook that does
 * nothing by default. A subclass overrides only the hooks it needs.
 */
package com.ut.smarthome.v3.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeText(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changedText(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterText(s);
    }

    protected void afterText(Editable s) {

    }

    protected void changedText(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps the argument order of beforeTextChanged (count, after), which differs from changedText
     * (before, count).
     */
    protected void beforeText(CharSequence s, int start, int count, int after) {

    }
}
