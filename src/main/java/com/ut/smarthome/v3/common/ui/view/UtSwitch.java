/*
 * A Switch whose performClick does nothing and reports false, so clicks routed through
 * performClick never toggle it; the constructors only pass their arguments on.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class UtSwitch extends Switch {
    public UtSwitch(Context context) {
        super(context);
    }

    public UtSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UtSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return false;//不调用父类实现，点击时不切换状态

    }

}
