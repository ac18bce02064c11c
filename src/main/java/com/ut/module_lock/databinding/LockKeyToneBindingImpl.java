/*
 * Copies four values of a LockKey onto the screen: alarmVol and volume become seek bar progress,
 * while beeper and doorBell turn their switches on only when equal to 1. setLockKey stores the
 * key, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the
 * instance lock and, if bit 0x1 or the 0x2 from invalidateAll is present, writes all four views in
 * one pass. This class installs no listener that writes user changes back into the LockKey.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;
import com.warkiz.tickseekbar.TickSeekBar;

public class LockKeyToneBindingImpl extends LockKeyToneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 12 are resolved by resource id. Slots 0 to 4 (the root, switchBeeper,
        // switchDoorBell, seekBarVolume and seekBarAlarm) come from layout tags, and those tags
        // are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.tv_voice_tip, 7);
        sViewsWithIds.put(R.id.rl_voice, 8);
        sViewsWithIds.put(R.id.tv_alarm_tip, 9);
        sViewsWithIds.put(R.id.rl_alarm_voice, 10);
        sViewsWithIds.put(R.id.tv_device_lock_tip, 11);
        sViewsWithIds.put(R.id.btn_lock_tone_save, 12);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LockKeyToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LockKeyToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (TickSeekBar) bindings[4]
            , (TickSeekBar) bindings[3]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            , (Switch) bindings[1]
            , (Switch) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (View) bindings[6]
            );
        this.seekBarAlarm.setTag(null);
        this.seekBarVolume.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchBeeper.setTag(null);
        this.switchDoorBell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.lockKey is accepted; other ids return false. A value that is not a LockKey fails
        // the cast.
        if (BR.lockKey == variableId) {
            setLockKey((LockKey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockKey(LockKey LockKey) {
        this.mLockKey = LockKey;
        synchronized(this) {
            // OR-ing in the bit keeps any pending 0x2, so one pass serves both requests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lockKey);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means bits set by a concurrent setLockKey during this pass
            // stay for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/local variables
        int doorBellLock = 0;
        int alarmAlarmVol = 0;
        int valVolumeLockKeyVolume = 0;
        int valBeeperLockKeyBeeper = 0;
        boolean isDoorBellLockKey = false;
        boolean isBeeperLockKeyBeeper = false;
        com.ut.database.entity.LockKey lockKey = mLockKey;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null key every value stays 0, so both bars go to 0 and both switches end
                // up unchecked.
                if (lockKey != null) {
                    // read lockKey.doorBell
                    doorBellLock = lockKey.getDoorBell();
                    // read lockKey.alarmVol
                    alarmAlarmVol = lockKey.getAlarmVol();
                    // read lockKey.volume
                    valVolumeLockKeyVolume = lockKey.getVolume();
                    // read lockKey.beeper
                    valBeeperLockKeyBeeper = lockKey.getBeeper();
                }


                // read lockKey.doorBell == 1
                isDoorBellLockKey = (doorBellLock) == (1);
                // read lockKey.beeper == 1
                isBeeperLockKeyBeeper = (valBeeperLockKeyBeeper) == (1);
        }
        // Only an exact 1 checks a switch: beeper 1 gives checked, while 0, 2 or -1 all give
        // unchecked. Both bars and both switches are written on every pass that carries 0x1 or
        // 0x2, even when only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.seekBarAlarm.setProgress(alarmAlarmVol);
            this.seekBarVolume.setProgress(valVolumeLockKeyVolume);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBeeper, isBeeperLockKeyBeeper);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchDoorBell, isDoorBellLockKey);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
