/*
 * Concrete binding that has mapBindings fill 17 slots, including the week-chooser binding inflated
 * from an include, and passes 16 of them to the base class. Key changes and full invalidates set
 * bits in mDirtyFlags under the object lock. Changes to the included binding's week property
 * arrive through onFieldChange and set bit 1. executeBindings takes and clears the bits, formats
 * four strings through the key's getDateStr and getTimeStr, sets the button visibility, and then
 * always runs the included binding's pass.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.database.entity.Key;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;

/**
 * Binds a key's start and end dates and times, the delete button's visibility and the included
 * week chooser. Dirty bits: 1 is the week binding, 2 is the key variable, 4 is a full invalidate.
 */
public class ActivityEditLoopBindingImpl extends ActivityEditLoopBinding {

    /**
     * Built in the static block; slot 1 is the only slot with an include.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Guarded by synchronized(this); it holds 0 until the constructor sets all bits after the base
     * constructor returns.
     */
    private long mDirtyFlags;
    /**
     * Slot 0, the outermost view; it is separate from the base class rootLayout at slot 1.
     */
    private final ConstraintLayout rootLayout3;

    static {
            // The bindings array has 17 slots: 0 to 8 are bound or tagged views, 9 to 16 are views
            // reached only through their ids.
            ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
            INCLUDES = includes;
            // Slot 1 holds the include; its layout_choose_week binding is stored in slot 8 and is
            // handed to the base class as the week binding.
            includes.setIncludes(1, new String[]{"layout_choose_week"}, new int[]{8}, new int[]{R.layout.layout_choose_week});
            SparseIntArray sparseIntArray = new SparseIntArray();
            VIEWS_WITH_IDS = sparseIntArray;
            // The top view goes to slot 7, which the constructor passes as view4.
            sparseIntArray.put(R.id.top, 7);
            // Slots 9 to 16 become textView4 to textView8 and view1 to view3 in the constructor.
            VIEWS_WITH_IDS.put(R.id.textView21, 9);
            VIEWS_WITH_IDS.put(R.id.divider11, 10);
            VIEWS_WITH_IDS.put(R.id.textView22, 11);
            VIEWS_WITH_IDS.put(R.id.divider12, 12);
            VIEWS_WITH_IDS.put(R.id.textView24, 13);
            VIEWS_WITH_IDS.put(R.id.textView26, 14);
            VIEWS_WITH_IDS.put(R.id.divider13, 15);
            VIEWS_WITH_IDS.put(R.id.textView28, 16);
    }

    public ActivityEditLoopBindingImpl(DataBindingComponent component, View view) {
            // Maps the inflated view tree into 17 slots; the slot indices below must match the
            // include and id tables above.
            this(component, view, ViewDataBinding.mapBindings(component, view, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityEditLoopBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
            // The 1 tells the base class there is one observed field, id 0, and onFieldChange
            // reports it as the week binding.
            super(component, view, 1, (Button) objArr[6], (ConstraintLayout) objArr[1], (View) objArr[10], (View) objArr[12], (View) objArr[15], (TextView) objArr[5], (LayoutChooseWeekBinding) objArr[8], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[9], (TextView) objArr[11], (TextView) objArr[13], (TextView) objArr[14], (TextView) objArr[16], (View) objArr[7], (TextView) objArr[2]);
            // All bits start set so that nothing is skipped before the first invalidateAll.
            this.mDirtyFlags = -1L;
            // Slots 0 to 6 were located by their binding tags, so each tag is cleared once its
            // view is stored.
            this.button.setTag(null);
            this.rootLayout.setTag(null);
            this.textView1.setTag(null);
            this.textView2.setTag(null);
            ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
            this.rootLayout3 = constraintLayout;
            constraintLayout.setTag(null);
            this.textView3.setTag(null);
            this.textView9.setTag(null);
            // Root tag must be set before invalidateAll so a rebind can find this binding from its
            // view.
            setRootTag(view);
            // invalidateAll replaces the all-ones value with 4 and also invalidates the included
            // binding.
            invalidateAll();
    }

    /**
     * Only a change of the week property marks bit 1; other properties of the included binding do
     * not schedule a rebind.
     */
    private boolean onChangeWeek(LayoutChooseWeekBinding lockPermissionBinding, int i) {
            if (i != BR.week) {
                    return false;
            }
            synchronized (this) {
                    this.mDirtyFlags |= 1;
            }
            return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
            // Field id 0 is the only observed field here, so any other id is ignored.
            if (i == 0) {
                    return onChangeWeek((LayoutChooseWeekBinding) obj, i2);
            }
            return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
            // Only the key variable is accepted; returning false lets the caller know the variable
            // is not used by this layout.
            if (BR.key != i) {
                    return false;
            }
            // The cast lets null through and throws ClassCastException for an object that is not a
            // Key.
            setKey((Key) obj);
            return true;
    }

    @Override
    public void setKey(Key key) {
            // The key is stored before the bit is set, so a pass that sees bit 2 reads this key.
            this.mKey = key;
            // Bit 2 marks the key as changed; it is or-ed in so bits already pending are kept.
            synchronized (this) {
                    this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(BR.key);
            super.requestRebind();
    }

    /**
     * Example: a key with keyId 0 sets bit 16 and i = 8, so the button is gone; keyId 7 sets bit 8
     * and i = 0. A pass with only bit 1, from a week change, skips the key block and the view
     * updates and runs only the included pass.
     */
    @Override
    protected void executeBindings() {
            long j;
            long keyId;
            String str;
            String str2;
            String str3;
            String str4;
            String str5;
            int i;
            // Flags are read and cleared under the lock so a change made during binding sets fresh
            // bits and triggers a later pass.
            synchronized (this) {
                    j = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
            }
            // mKey is read once, outside the lock, so the whole pass uses one key.
            Key key = this.mKey;
            String str6 = null;
            // Mask 6 means the key changed (2) or everything was invalidated (4). Week-only
            // changes (1) just rebind the include.
            long j2 = j & 6;
            if (j2 != 0) {
                    // The raw values go into reused locals: str5 is the start time, str4 the end
                    // time range, str3 the end time and str2 the start time range.
                    if (key != null) {
                            str5 = key.getStartTime();
                            str4 = key.getEndTimeRange();
                            str3 = key.getEndTime();
                            keyId = key.getKeyId();
                            str2 = key.getStartTimeRange();
                    } else {
                            // With a null key the id is 0, which hides the button below.
                            keyId = 0;
                            str5 = null;
                            str4 = null;
                            str2 = null;
                            str3 = null;
                    }
                    if (key != null) {
                            // The raw start, end and range values are each passed through the
                            // key's date or time formatter. A null key leaves every text null.
                            String dateStr = key.getDateStr(str5);
                            String timeStr = key.getTimeStr(str4);
                            String dateStr2 = key.getDateStr(str3);
                            str6 = key.getTimeStr(str2);
                            // str2 switches here from the start time range, already formatted into
                            // str6, to the formatted start date; str and str3 now hold the end
                            // range time and the end date.
                            str = timeStr;
                            str2 = dateStr;
                            str3 = dateStr2;
                    } else {
                            str2 = null;
                            str = null;
                            str3 = null;
                    }
                    // the button is hidden while the key has no id yet
                    boolean z2 = keyId == 0;
                    // Always true here, since this block runs only when j2 is nonzero.
                    if (j2 != 0) {
                            // Bits 16 and 8 record which branch of the id test was taken; nothing
                            // later reads them.
                            j |= z2 ? 16 : 8;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    i = z2 ? 8 : 0;
            } else {
                    str = null;
                    str2 = null;
                    str3 = null;
                    i = 0;
            }
            // Bits 8 and 16 added above lie outside mask 6, so this repeats the j2 test.
            if ((j & 6) != 0) {
                    // textView1 gets the end date, textView2 the end range time, textView3 the
                    // start date and textView9 the start range time.
                    this.button.setVisibility(i);
                    TextViewBindingAdapter.setText(this.textView1, str3);
                    TextViewBindingAdapter.setText(this.textView2, str);
                    TextViewBindingAdapter.setText(this.textView3, str2);
                    TextViewBindingAdapter.setText(this.textView9, str6);
            }
            // The included week binding is rebound on every pass, whatever bits were set.
            ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized (this) {
                    if (this.mDirtyFlags != 0) {
                            return true;
                    }
            }
            // Pending work in the included week binding counts as pending work here.
            return this.includedBinding.hasPendingBindings();
    }

    /**
     * The include is invalidated after the lock is released and before requestRebind, so both
     * bindings are dirty when the next pass runs.
     */
    @Override
    public void invalidateAll() {
            synchronized (this) {
                    // Setting bit 4 forces every key-driven view to be rebound on the next pass;
                    // the include is invalidated separately.
                    this.mDirtyFlags = 4;
            }
            this.includedBinding.invalidateAll();
            requestRebind();
    }
}
