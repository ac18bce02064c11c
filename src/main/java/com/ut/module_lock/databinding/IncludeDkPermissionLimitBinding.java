/*
 * Exposes the lock time layout's three row containers and their text views as public fields. A
 * generated subclass casts them from its bindings array and passes them in; no data is bound.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the lock time layout. It only exposes the three time rows and their text views.
 */
public abstract class IncludeDkPermissionLimitBinding extends ViewDataBinding {
    public final RelativeLayout invalidTimeLayout;
    public final RelativeLayout timeLayout;
    public final RelativeLayout validTimeLayout;
    public final TextView invalidTimeText;
    public final TextView timeText;
    public final TextView validTimeText;

    /**
     * Arguments are positional and must line up with the order the subclass casts from its
     * bindings array.
     */
    protected IncludeDkPermissionLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rlyInvalidTime, RelativeLayout rlyTime, RelativeLayout rlyValidTime
            , TextView tvLockKeyInvaildTime, TextView tvLockKeyTime, TextView tvLockKeyVaildTime
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observable-field tracking
        // from it; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.invalidTimeLayout = rlyInvalidTime;
        this.timeLayout = rlyTime;
        this.validTimeLayout = rlyValidTime;
        this.invalidTimeText = tvLockKeyInvaildTime;
        this.timeText = tvLockKeyTime;
        this.validTimeText = tvLockKeyVaildTime;
    }


}
