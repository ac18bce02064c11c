/*
 * Shows a LockKey's mac and flow number in two text views. setKey and invalidateAll mark the flags
 * and request a rebind. executeBindings then copies and clears the flags, reads both values once
 * from the key and writes them. mapBindings locates the root, an inner layout, two tagged text
 * views and eight views by id, and the constructor hands them to the base in its positional order.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;

/**
 * Binds a LockKey's mac and flowNo into two text views. The other id-mapped views are only looked
 * up here, not bound.
 */
public class ActivityLockParameterBindingImpl extends ActivityLockParameterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids fill binding slots 4 to 11, and slots 0 to 3 are the tagged views.
        // mapBindings is told there are 12 slots, so every index here must stay below 12.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tv_device_type, 5);
        sViewsWithIds.put(R.id.tv_device_manufacturer, 6);
        sViewsWithIds.put(R.id.tv_device_statute, 7);
        sViewsWithIds.put(R.id.tv_main_app_version, 8);
        sViewsWithIds.put(R.id.tv_device_main_boot_version, 9);
        sViewsWithIds.put(R.id.tv_device_form_app_version, 10);
        sViewsWithIds.put(R.id.tv_device_form_boot_version, 11);
    }


    private final ScrollView scrollView;
    private final LinearLayout linearLayout;

    /**
     * Read and written only inside blocks synchronized on this object.
     */
    private long mDirtyFlags;

    public ActivityLockParameterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count, one more than the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLockParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index to field: 4 to divider, 10 to validText, 11 to invalidText, 3 to timeLabel, 9 to
        // timeValue, 6 to remainText, 2 to startDateText, 7 to endDateText, 5 to timesLeftText, 8
        // to timesText. Changing a slot in the id table means changing this list too.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // All bits set so hasPendingBindings reports true until the first executeBindings clears
        // them.
        this.mDirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        // Apart from the root and the inner layout, only the two text views that receive data have
        // their tags cleared.
        this.timeLabel.setTag(null);
        this.startDateText.setTag(null);
        setRootTag(root);
        // The first pass runs with whatever key is set by then, which may be none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1 means the key changed. executeBindings
                // acts on either bit (mask 0x3).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.key is rejected with false. A value that is not a LockKey throws
        // ClassCastException in the cast.
        if (BR.key == variableId) {
            setKey((com.ut.database.entity.LockKey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKey(LockKey Key) {
        this.key = Key;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.key are told before the rebind is scheduled.
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no fields are observed and this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setKey arriving during binding sets
            // 0x1 again and causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both texts come from the same key even if setKey replaces it during the
        // pass.
        com.ut.database.entity.LockKey Key = this.key;
        java.lang.String keyValue = null;
        java.lang.String keyStatusStr = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null key leaves both strings null, which clears the two texts.
                if (Key != null) {
                    // read Key.mac
                    keyValue = Key.getMac();
                    // read Key.flowNo
                    keyStatusStr = Key.getFlowNo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The mac goes into timeLabel and flowNo into startDateText. The view names do not
            // describe what they show.
            TextViewBindingAdapter.setText(this.timeLabel, keyValue);
            TextViewBindingAdapter.setText(this.startDateText, keyStatusStr);
        }
    }
}
