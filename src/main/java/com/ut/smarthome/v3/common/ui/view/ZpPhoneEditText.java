/*
 * An edit text that keeps a phone number grouped as three, four and four characters separated by
 * spaces. onTextChanged rebuilds the text after each edit, sets it back and moves the cursor.
 * beforeTextChanged keeps the previous text so that a lone space can be undone, and getPhoneText
 * returns the content with its whitespace removed.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码输入框
 * 格式：xxx xxxx xxxx
 */

public class ZpPhoneEditText extends AppCompatEditText implements TextWatcher {

    private String previousText = "";

    public ZpPhoneEditText(Context context) {
        super(context);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 去除空格和换行
     */
    private String stripWhitespace(String str) {
        String dest = "";
        if (str != null) {
            // \s* also matches the empty string, so find succeeds on any non-null input and
            // replaceAll removes every whitespace run; null yields an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (TextUtils.isEmpty(s)) return;
        // An edit that leaves only a space restores the text seen in beforeTextChanged.
        if (" ".equals(s.toString())) {
            setText(previousText);
            setSelection(previousText.length());
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Spaces are kept only at indexes 3 and 8, and a space is inserted when the builder
        // reaches length 4 or 9; for 13812345678 this gives 138 1234 5678.
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(s.charAt(i));
                //判断添加：当前达到3,8,而且最后的字符不是空格
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)
                        && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                    stringBuilder.insert(stringBuilder.length() - 1, ' ');
                }
            }
        }
        // The equality check ends the recursion: setText calls onTextChanged again, and that
        // second pass produces the same text, so it changes nothing.
        if (stringBuilder.length() > start && !stringBuilder.toString().equals(s.toString())) {
            int index = start + 1;
            // The cursor goes after the edited character. If that position now holds a space, it
            // moves past the space on insertion and before it on deletion; a one-character
            // deletion elsewhere leaves it at start.
            if (stringBuilder.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            setText(stringBuilder.toString());
            setSelection(index);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 获取去除空格后的内容
     */
    public String getPhoneText() {
        String text = getText().toString();
        return stripWhitespace(text);
    }
}
