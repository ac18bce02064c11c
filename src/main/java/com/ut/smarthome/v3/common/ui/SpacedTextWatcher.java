/*
 * Limits an EditText to digits and groups them 3-4-4 with spaces as the user types. Each change
 * rebuilds the text with spaces at positions 3 and 8. When the result differs from the current
 * text, it is written back and the cursor is moved past any inserted space.
 */
package com.ut.smarthome.v3.common.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * <pre>
 *     desc  : 按 3-4-4 格式在数字间插入空格的TextWatcher
 * </pre>
 */
public class SpacedTextWatcher implements TextWatcher {

    private EditText editText;

    public SpacedTextWatcher(EditText edText) {
        editText = edText;
        edText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // Thirteen characters hold eleven digits plus the two separator spaces.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Drops every space except those already at index 3 or 8. When the builder reaches
            // length 4 or 9 ending in a digit, a space goes in before that digit, so "1234"
            // becomes "123 4".
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }

        // setText runs this watcher again. The rebuilt text then equals itself, so the nested call
        // writes nothing and the recursion stops.
        if (!sb.toString().equals(s.toString())) {
            if (sb.length() > 0) {
                // 根据输入或删除调整光标位置，跳过插入的空格
                int index = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index += 1;
                    } else {
                        index -= 1;
                    }
                } else if (before == 1) {
                    index -= 1;
                }
                editText.setText(sb.toString());
                editText.setSelection(index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
