/*
 * Declares only the three standard constructors, each forwarding to EditText, so the view can be
 * made in code, inflated from XML or given a default style attribute.
 */
package com.ut.commoncomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可清除内容的输入框
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
