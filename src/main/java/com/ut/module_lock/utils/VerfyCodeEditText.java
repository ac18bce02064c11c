/*
 * EditText that keeps the cursor at the end of its text and swallows a press that comes within 500
 * ms of the previous one.
 */
package com.ut.module_lock.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自定义验证码输入框的EditText
 */
public class VerfyCodeEditText extends AppCompatEditText {
    public VerfyCodeEditText(Context context) {
        super(context);
    }

    public VerfyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerfyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Any selection change, including a range selection, collapses back to a cursor after the
        // last character.
        super.onSelectionChanged(selStart, selEnd);
        // 使光标停留到字符末尾
        setSelection(getText().length());
    }

    private long lastTouchTime = 0;

    /***
     * 防止多次点击
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            long curTouchTime = System.currentTimeMillis();
            if (curTouchTime - lastTouchTime < 500) {
                // The time is updated even for swallowed presses, so taps every 400 ms are all
                // dropped after the first: 0 passes, while 400 and 800 each fall within 500 ms of
                // the press before.
                lastTouchTime = curTouchTime;
                // Returning true consumes the press, so the EditText does not react to it.
                return true;
            }
            lastTouchTime = curTouchTime;
        }
        return super.onTouchEvent(event);
    }
}
