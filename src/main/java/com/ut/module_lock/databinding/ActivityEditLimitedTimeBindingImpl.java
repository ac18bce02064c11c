/*
 * The constructor has mapBindings fill an 11-slot array, passes seven of the views to the base
 * class and keeps the root and three icons itself. setKey and invalidateAll write into mDirtyFlags
 * under the object lock and request a rebind. executeBindings takes and clears the bits, reads
 * mKey once, and derives one visibility and one clickable flag from keyId. The start and end
 * strings are copied unchanged to two text views.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.module_lock.R;

/**
 * Binds a Key to the detail screen: the key id drives visibility and clickability, and its start
 * and end times fill two text views.
 */
public class ActivityEditLimitedTimeBindingImpl extends ActivityEditLimitedTimeBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only total_num needs an id mapping; slots 1 to 9 are found through tags in the layout,
        // so its slot is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.total_num, 10);
    }
    /**
     * Slot 0, the root view passed to the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * imageView1, 2 and 3 are slots 3, 6 and 8; they are private here, so only this binding can
     * reach them.
     */
    @NonNull
    private final android.widget.ImageView imageView1;
    @NonNull
    private final android.widget.ImageView imageView2;
    @NonNull
    private final android.widget.ImageView imageView3;

    public ActivityEditLimitedTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slot 0 through the highest slot 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEditLimitedTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: button is slot 9 and textView1 is total_num at slot
        // 10.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                );
        // Tags used to locate bound views are cleared once found.
        this.button.setTag(null);
        this.frameLayout1.setTag(null);
        this.frameLayout2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView1 = (android.widget.ImageView) bindings[3];
        this.imageView1.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[6];
        this.imageView2.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[8];
        this.imageView3.setTag(null);
        this.frameLayout3.setTag(null);
        // These two views keep the tag "time" after binding, so lookups by that tag still find
        // them.
        this.textView2.setTag("time");
        this.textView3.setTag("time");
        // Marks the root view with this binding so the binding can be found from the view; this
        // happens before invalidateAll asks for the first pass.
        setRootTag(root);
        // The initial dirty value covers the key bit, so the first pass binds with whatever mKey
        // is then.
        invalidateAll();
    }

    /**
     * The field is set before the dirty bit, so a pass that sees 0x1 also reads the new key;
     * listeners on BR.key are then told of the change.
     */
    @Override
    public void  setKey(@Nullable com.ut.database.entity.Key Key) {
        this.mKey = Key;
        synchronized(this) {
            // Bit 0x1 marks the key dirty; executeBindings reads it through mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.key);
        super.requestRebind();
    }

    /**
     * Assigning 0x2 replaces the all-ones start value and any pending 0x1, which loses nothing
     * because 0x2 alone passes the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind; mask 0x3 in executeBindings picks up either it or
                // the key bit.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass instead of running it here, so several calls before it
        // lead to one executeBindings.
        requestRebind();
    }

    /**
     * True while any bit waits for executeBindings, for example 0x2 between construction and the
     * first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.key is accepted; the cast lets null through and throws ClassCastException for any
     * object that is not a Key.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (com.ut.module_lock.BR.key == variableId) {
                    setKey((com.ut.database.entity.Key) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Always false: 0 observed fields were passed to the base class, so only setKey and
     * invalidateAll can make this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: keyId 5 makes keyIdZero false, so 0x4 is set, keyIdVisibility stays VISIBLE and
     * keyIdPositive is true. keyId 0, or a null key, gives 0x8, GONE and false, so the button and
     * icons vanish and the three frames ignore taps.
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock so a setKey during the pass schedules a fresh
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ut.database.entity.Key key = mKey;
        java.lang.String valueOfStartTime = null;
        java.lang.String valueOfEndTime = null;
        // keyId starts at 0, so a null key takes the GONE branch below.
        long keyId = 0;
        boolean keyIdPositive = false;
        // VISIBLE is the default; only keyId 0 changes it.
        int keyIdVisibility = android.view.View.VISIBLE;

        // 0x3 is key plus full rebind; any other bit alone skips the view updates.
        if ((dirtyFlags & 0x3L) != 0) {
                if (key != null) {
                    // read key.startTime
                    valueOfStartTime = key.getStartTime();
                    // read key.endTime
                    valueOfEndTime = key.getEndTime();
                    // read key.keyId
                    keyId = key.getKeyId();
                }

                // read key.keyId == 0
                boolean keyIdZero = keyId == 0;
                // read key.keyId > 0
                keyIdPositive = keyId > 0;
            // Bits 0x4 and 0x8 only record which branch was taken; nothing later in this pass
            // reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(keyIdZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read key.keyId == 0 ? GONE : VISIBLE
                if (keyIdZero) {
                    keyIdVisibility = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The button and three icons share one visibility, so they always appear or hide
            // together.
            this.button.setVisibility(keyIdVisibility);
            // Clickability uses keyId greater than 0, not the visibility test, which is why a
            // negative id shows but cannot be tapped.
            this.frameLayout1.setClickable(keyIdPositive);
            this.frameLayout2.setClickable(keyIdPositive);
            this.imageView1.setVisibility(keyIdVisibility);
            this.imageView2.setVisibility(keyIdVisibility);
            this.imageView3.setVisibility(keyIdVisibility);
            this.frameLayout3.setClickable(keyIdPositive);
            // textView2 shows the end time and textView3 the start time; a null key passes null to
            // both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, valueOfEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, valueOfStartTime);
        }
    }
    // dirty flag: 0x1 key, 0x2 invalidate all, 0x4/0x8 key.keyId != 0 / == 0
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
