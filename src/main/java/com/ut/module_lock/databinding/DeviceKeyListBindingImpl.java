/*
 * Binds a ClickHandler to the device key list screen. The handler's add-key callback goes on
 * addIcon and its retry callback on titleText. setHandler, reached directly or through
 * setVariable, stores the handler and sets dirty bit 0x1; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it wraps the
 * handler in two reusable listener objects and installs them, or installs null listeners when the
 * handler is null.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import com.ut.module_lock.R;

public class DeviceKeyListBindingImpl extends DeviceKeyListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 9 are found by id; slots 0 to 3 hold views that carry binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_device_key, 4);
        sViewsWithIds.put(R.id.iv_return, 5);
        sViewsWithIds.put(R.id.tv_title_msg, 6);
        sViewsWithIds.put(R.id.ll_key_state, 7);
        sViewsWithIds.put(R.id.tv_device_state, 8);
        sViewsWithIds.put(R.id.lv_device_key, 9);
    }
    // listeners
    private DeviceKeyListBindingImpl.OnAddKeyClickListener mOnAddKeyClickListener;
    private DeviceKeyListBindingImpl.OnRetryClickListener mOnRetryClickListener;

    /**
     * Forwards each click to the current handler's onRetryClick; it must be given a non-null
     * handler before a click arrives.
     */
    public static class OnRetryClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryClick(arg0); 
        }
        /**
         * Returns null for a null handler so the caller installs no listener; otherwise returns
         * this same instance.
         */
        public DeviceKeyListBindingImpl.OnRetryClickListener setValue(com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler value) {
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    public static class OnAddKeyClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddKeyClick(arg0); 
        }
        public DeviceKeyListBindingImpl.OnAddKeyClickListener setValue(com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler value) {
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public DeviceKeyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceKeyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ListView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the views that mapBindings located by tag.
        this.addIcon.setTag(null);
        this.keyStateLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the whole layout and falls inside the 0x3 mask, so a full
                // invalidation redoes the click wiring.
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
        // Returns true only for the handler id after passing the value to setHandler; any other id
        // returns false.
        if (com.ut.module_lock.BR.handler == variableId) {
            setHandler((com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 under the lock, notifies observers of the handler property, and schedules a
     * rebind. A rebind with handler null removes both listeners.
     */
    @Override
    public void setHandler(com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags inside one lock, so a flag set while the views are
            // updated is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnAddKeyClickAndroidViewViewOnClickListenerNull = null;
        com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler handler = this.handler;
        android.view.View.OnClickListener handlerOnRetryClickAndroidViewViewOnClickListenerNull = null;

        // Example: after setHandler the flags are 0x1, and 0x1 & 0x3 is non-zero, so the listeners
        // are rebuilt if the handler is non-null.
        if ((dirtyFlags & 0x3L) != 0
                    && (handler != null)) {

                if(mOnAddKeyClickListener == null){ mOnAddKeyClickListener = new DeviceKeyListBindingImpl.OnAddKeyClickListener();}
                handlerOnAddKeyClickAndroidViewViewOnClickListenerNull = mOnAddKeyClickListener.setValue(handler);


                if(mOnRetryClickListener == null){ mOnRetryClickListener = new DeviceKeyListBindingImpl.OnRetryClickListener();}
                handlerOnRetryClickAndroidViewViewOnClickListenerNull = mOnRetryClickListener.setValue(handler);

        }
        // Runs even when the handler is null; the listener locals are then still null and both
        // views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addIcon.setOnClickListener(handlerOnAddKeyClickAndroidViewViewOnClickListenerNull);
            this.titleText.setOnClickListener(handlerOnRetryClickAndroidViewViewOnClickListenerNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
