/*
 * Binds a LockKey and a LockDetailListener to the lock detail layout, whose views are mostly held
 * by LockDetailBaseBinding. Each setter raises a dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits and runs up to three groups. The listener group (bit 0x1 or 0x4)
 * sets two click listeners and the title text from the handler. The key group (0x2 or 0x4) sets
 * enabled state, visibilities and texts from the key. The full-rebind group (0x4 alone) attaches
 * the fixed touch listener. The bit meanings are the reverse of CloudLockDetailBinding, where 0x1
 * marks the key.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;
import com.ut.module_lock.activity.LockDetailActivity;
import com.ut.module_lock.activity.LockDetailCloudActivity;
import com.ut.module_lock.generated.callback.OnClickListeners;

public class LockDetailBinding extends LockDetailBaseBinding implements OnClickListeners.OnNotSpeedListener {


    /**
     * These are the views in slots 9 and 7, which the base binding does not take. This class keeps
     * them and clears their tags itself.
     */
    private final ImageView touchButton;
    private final TextView electricityText;


    private SecondaryClickListener secondaryListener;


    private PrimaryClickListener primaryListener;

    /**
     * Created once in the constructor and never replaced, so executeBindings attaches it only on a
     * full rebind.
     */
    private final android.view.View.OnClickListener touchListener;
    // 0x1: listener changed, 0x2: key changed, 0x4: full rebind
    private long dirtyFlags = -1;


    /**
     * Forwards a click to the handler's onPrimaryClick. executeBindings attaches it to ivSecond.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener {
        private LockDetailActivity.LockDetailListener activity;

        public PrimaryClickListener setActivity(LockDetailActivity.LockDetailListener activity) {
            this.activity = activity;
            // Returns null for a null handler, so the result can go straight to
            // setOnClickListener. executeBindings itself only calls this with a non-null handler.
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onPrimaryClick(arg0);
        }
    }


    /**
     * Forwards a click to the handler's onSecondaryClick. It is attached to ivFirst, which is
     * enabled only when the key status is 8.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener {
        private LockDetailActivity.LockDetailListener activity;

        public SecondaryClickListener setActivity(LockDetailActivity.LockDetailListener activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onSecondaryClick(arg0);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by resource id, in slots 10 to 20 of the 21-slot bindings array. Slots 0 to 9
     * come from views tagged in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_content, 10);
        sViewsWithIds.put(R.id.cly_lock_content, 11);
        sViewsWithIds.put(R.id.iv_lock_detail_lock, 12);
        sViewsWithIds.put(R.id.tv_touch, 13);
        sViewsWithIds.put(R.id.iv_change_name, 14);
        sViewsWithIds.put(R.id.cb_favorite, 15);
        sViewsWithIds.put(R.id.tv_region, 16);
        sViewsWithIds.put(R.id.tip_lock_no_connect, 17);
        sViewsWithIds.put(R.id.tv_error_tip, 18);
        sViewsWithIds.put(R.id.drag_bar, 19);
        sViewsWithIds.put(R.id.rw_menu, 20);
    }

    public LockDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LockDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. Slots 7 and 9 are left out
        // because this class keeps those two views itself.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (CheckBox) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[19]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[14]
                , (com.ut.module_lock.view.BluetoothStatusView) bindings[2]
                , (ImageView) bindings[12]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[17]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
        );
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.layoutBluetoothStatus.setTag(null);
        // Assigned here in the constructor body because these final fields belong to this class,
        // not to the base class.
        this.electricityText = (TextView) bindings[7];
        this.electricityText.setTag(null);
        this.touchButton = (ImageView) bindings[9];
        this.touchButton.setTag(null);
        this.mainContent.setTag(null);
        this.textView3.setTag(null);
        this.tvBind.setTag(null);
        this.tvLockName.setTag(null);
        this.tvSignal.setTag(null);
        setRootTag(root);
        // listeners
        touchListener = new OnClickListeners(this, 1);
        // Sets only the full-rebind bit, which every mask in executeBindings includes, so the
        // first pass runs all three groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them, since 0x4 alone already selects
            // every group.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setDetailListener((LockDetailActivity.LockDetailListener) variable);
        } else if (BR.key == variableId) {
            setKey((LockKey) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKey(LockKey key) {
        // Stored in the base class field mLockKey, which executeBindings reads.
        this.mLockKey = key;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    public void setDetailListener(LockDetailActivity.LockDetailListener listener) {
        // Stored in the base class field mHandler, which both executeBindings and onViewClicked
        // read.
        this.mHandler = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean handlerJavaLangObjectNull = false;
        // Reads the handler once into a local, so a concurrent setDetailListener cannot change it
        // between the null check and the call. With no handler, the click is dropped.
        LockDetailActivity.LockDetailListener handler = this.mHandler;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onTouchClick();
        }
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock, so a setter called during the
        // pass is handled in the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LockDetailActivity.LockDetailListener handler = this.mHandler;
        LockKey key = this.mLockKey;
        String keyElectricityStr = null;
        SecondaryClickListener handlerSecondaryListener;
        String handlerTitleText;
        PrimaryClickListener handlerPrimaryListener;
        // The listener group runs on bit 0x1 or 0x4 with a non-null handler. Otherwise it yields
        // null listeners and a null title, which clear both click listeners and textView3.
        if ((dirtyFlags & 0x5L) != 0 && handler != null) {
            SecondaryClickListener secondary = this.secondaryListener;
            if (secondary == null) {
                secondary = new SecondaryClickListener();
                this.secondaryListener = secondary;
            }
            handlerSecondaryListener = secondary.setActivity(handler);
            // The title comes from the handler, not the key, so changing only the key does not
            // refresh textView3.
            handlerTitleText = handler.getTitleText();
            PrimaryClickListener primary = this.primaryListener;
            if (primary == null) {
                primary = new PrimaryClickListener();
                this.primaryListener = primary;
            }
            handlerPrimaryListener = primary.setActivity(handler);
        } else {
            handlerPrimaryListener = null;
            handlerSecondaryListener = null;
            handlerTitleText = null;
        }
        long keyDirtyFlags = dirtyFlags & 0x6L;
        int keyElectric;
        String statusTextValue;
        int statusViewVisibility;
        int nameTextVisibility;
        boolean keyStatusIs8;
        String keyName;
        if (keyDirtyFlags != 0) {
            boolean keyIsKeyValid;
            String keyStatusStr;
            int keyOpenVal;
            int keyKeyStatus;
            if (key != null) {
                keyIsKeyValid = key.isKeyValid();
                keyElectric = key.getElectric();
                keyStatusStr = key.getStatusStr();
                keyOpenVal = key.getOpenVal();
                keyKeyStatus = key.getKeyStatus();
                keyName = key.getName();
                keyElectricityStr = key.getElectricityStr();
            } else {
                // A null key binds defaults: no texts, open value 0, status 0, an invalid key and
                // electric level 0.
                keyElectricityStr = null;
                keyStatusStr = null;
                keyName = null;
                keyOpenVal = 0;
                keyKeyStatus = 0;
                keyIsKeyValid = false;
                keyElectric = 0;
            }
            if (keyDirtyFlags != 0) {
                dirtyFlags |= keyIsKeyValid ? 0x40L : 0x20L;
            }
            // INVISIBLE keeps the Bluetooth status layout's space when the key is not valid.
            statusViewVisibility = keyIsKeyValid ? View.VISIBLE : View.INVISIBLE;
            statusTextValue = tvBind.getResources().getString(R.string.key) + keyStatusStr;
            // tvLockName is shown only when the open value is exactly 1. For example, 0 or 2 makes
            // it GONE and removes it from the layout.
            boolean keyOpenValIs1 = keyOpenVal == 1;
            // ivFirst is enabled only for key status 8, so a null key's status 0 disables it.
            keyStatusIs8 = keyKeyStatus == 8;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= keyOpenValIs1 ? 0x10L : 0x8L;
            }
            nameTextVisibility = keyOpenValIs1 ? View.VISIBLE : View.GONE;
        } else {
            // These values are only placeholders: the key views below are left alone unless bit
            // 0x2 or 0x4 is set.
            statusTextValue = null;
            keyName = null;
            keyStatusIs8 = false;
            statusViewVisibility = 0;
            nameTextVisibility = 0;
            keyElectric = 0;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.ivFirst.setEnabled(keyStatusIs8);
            this.layoutBluetoothStatus.setVisibility(statusViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(electricityText, keyElectricityStr);
            // Uses the same static helper as the cloud binding, with the raw electric level, after
            // the electricity text is set.
            LockDetailCloudActivity.setElectricityDrawable(electricityText, keyElectric);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvBind, statusTextValue);
            this.tvLockName.setVisibility(nameTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvSignal, keyName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivFirst.setOnClickListener(handlerSecondaryListener);
            this.ivSecond.setOnClickListener(handlerPrimaryListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView3, handlerTitleText);
        }
        // Runs only on a full rebind, because touchListener is final and re-attaching it after a
        // key or listener change would change nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.touchButton.setOnClickListener(touchListener);
        }
    }

}
