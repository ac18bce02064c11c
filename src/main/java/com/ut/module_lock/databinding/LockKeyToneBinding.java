/*
 * Declares the views of a layout holding two TickSeekBars, two Switches, a save button, tip texts
 * and layout containers. It also holds the LockKey whose values the subclass copies onto the bars
 * and switches. The protected constructor receives each view already resolved and keeps it in a
 * final field. mLockKey changes only through setLockKey, which implementations pair with a rebind
 * request.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.warkiz.tickseekbar.TickSeekBar;

public abstract class LockKeyToneBinding extends ViewDataBinding {
    public final Button btnLockToneSave;
    public final TickSeekBar seekBarAlarm;
    public final TickSeekBar seekBarVolume;
    public final RelativeLayout rlAlarmVoice;
    public final RelativeLayout rlVoice;
    public final Switch switchBeeper;
    public final Switch switchDoorBell;
    public final View titleView;
    public final TextView tvAlarmTip;
    public final TextView tvDeviceLockTip;
    public final TextView tvVoiceTip;
    public final View viewDivider;

    /**
     * Source for seekBarAlarm, seekBarVolume, switchBeeper and switchDoorBell. While it is null,
     * all four show zero or unchecked.
     */
    protected LockKey mLockKey;

    protected LockKeyToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLockToneSave, TickSeekBar seekBarAlarm, TickSeekBar seekBarVolume,
            RelativeLayout rlAlarmVoice, RelativeLayout rlVoice, Switch switchBeeper,
            Switch switchDoorBell, View titleView, TextView tvAlarmTip, TextView tvDeviceLockTip,
            TextView tvVoiceTip, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLockToneSave = btnLockToneSave;
        this.seekBarAlarm = seekBarAlarm;
        this.seekBarVolume = seekBarVolume;
        this.rlAlarmVoice = rlAlarmVoice;
        this.rlVoice = rlVoice;
        this.switchBeeper = switchBeeper;
        this.switchDoorBell = switchDoorBell;
        this.titleView = titleView;
        this.tvAlarmTip = tvAlarmTip;
        this.tvDeviceLockTip = tvDeviceLockTip;
        this.tvVoiceTip = tvVoiceTip;
        this.viewDivider = viewDivider;
    }

    /**
     * Setting a value schedules a rebind rather than updating the views at once.
     */
    public abstract void setLockKey(LockKey lockKey);
}
