/*
 * Defines the base binding for one LockKey. It exposes a divider and nine text views as public
 * final fields and keeps the key that a subclass binds from. The subclass supplies the views
 * positionally and implements setKey, which stores the key and schedules the views to be refilled.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;

/**
 * Base binding for a lock key item. It holds the key and the views a subclass fills in from it.
 */
public abstract class ActivityLockParameterBinding extends ViewDataBinding {
    /**
     * Parameters are positional and are stored under different field names. The view passed as
     * tvAddEvaluate becomes validText, and the one passed as tvVaildTime becomes timesText.
     */
    protected ActivityLockParameterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider, TextView tvAddEvaluate, TextView tvScreenText
            , TextView tvLockKeyInvaildTime, TextView tvLockKeyTime, TextView tvLockKeyVaildTime
            , TextView tvSortName, TextView tvSortText, TextView tvTimesText
            , TextView tvVaildTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.validText = tvAddEvaluate;
        this.invalidText = tvScreenText;
        this.timeLabel = tvLockKeyInvaildTime;
        this.timeValue = tvLockKeyTime;
        this.remainText = tvLockKeyVaildTime;
        this.startDateText = tvSortName;
        this.endDateText = tvSortText;
        this.timesLeftText = tvTimesText;
        this.timesText = tvVaildTime;
    }

    /**
     * Public and final, so callers can use the views directly; each is assigned once, in the
     * constructor.
     */
    public final View divider;
    public final TextView endDateText;
    public final TextView invalidText;
    public final TextView remainText;
    public final TextView startDateText;
    public final TextView timeLabel;
    public final TextView timeValue;
    public final TextView timesLeftText;
    public final TextView timesText;
    public final TextView validText;



    /**
     * Written by the subclass's setKey and null until a key is set.
     */
    protected LockKey key;

    /**
     * Implementations store the key, set their dirty bit and request a rebind so the views show
     * it.
     */
    public abstract void setKey(LockKey key);
}
