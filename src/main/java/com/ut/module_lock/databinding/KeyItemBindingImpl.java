/*
 * Renders one Key into a row. setKey or setVariable stores the key, sets a dirty bit and requests
 * a rebind. executeBindings then snapshots and clears the bits, reads the key's name, status text,
 * status color, rule type and invalid and authorized states, and writes them to the four views.
 * mDirtyFlags is shared by the setters and the binding pass, guarded by synchronized(this). The
 * constructor calls invalidateAll, so the first pass runs even if no key is ever set.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.BR;

public class KeyItemBindingImpl extends KeyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public KeyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves 5 views from the inflated root; there are no included layouts and
        // no id-only views, so every slot is found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout; slots 3, 2, 4 and 1 go to iconView, nameText, statusText and
     * ruleTypeText in the order the base constructor expects.
     */
    private KeyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
        );
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.ruleTypeText.setTag(null);
        setRootTag(root);
        // Must come last: it marks everything dirty and requests the first bind only after all
        // view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 lies inside the 0x3 mask in
                // executeBindings, so every view is rewritten on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the key variable is accepted; any other id returns false without touching state.
        if (BR.key == variableId) {
            setKey((com.ut.database.entity.Key) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKey(@Nullable com.ut.database.entity.Key Key) {
        this.mKey = Key;
        synchronized(this) {
            // Set under the same lock executeBindings uses, so a key set during a pass is not
            // lost: the pass already cleared its snapshot, and this bit triggers another.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so changes inside a Key object
        // are not shown until setKey or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyRuleTypeString = null;
        java.lang.String keyKeyName = null;
        boolean keyIsInvalid = false;
        int androidxDatabindingViewDataBindingSafeUnboxKeyIsAuthorizedViewVISIBLEViewGONE = 0;
        java.lang.String keyStatusString = null;
        float androidxDatabindingViewDataBindingSafeUnboxKeyIsInvalid1 = 0f;
        com.ut.database.entity.Key key = null;
        boolean keyIsAuthorized = false;
        float androidxDatabindingViewDataBindingSafeUnboxKeyIsInvalidIconViewAndroidAlpha3f = 0f;
        boolean keyIsInvalid1 = false;
        int keyStatusColor = 0;

        key = mKey;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null key every value keeps its default: null texts, color 0 (fully
                // transparent as ARGB), and invalid and authorized both false, so the icon is
                // hidden, alpha is 1 and ruleTypeText is enabled.
                if (key != null) {
                    // read key.ruleTypeString
                    keyRuleTypeString = key.getRuleTypeString();
                    // read key.keyName
                    keyKeyName = key.getKeyName();
                    // read key.isInvalid
                    keyIsInvalid = key.isInvalid();
                    // read key.isAuthorized
                    keyIsAuthorized = key.isAuthorized();
                    // read key.statusString
                    keyStatusString = key.getStatusString();
                    // read key.statusColor
                    keyStatusColor = key.statusColor();
                }
                // Authorized keys end up with View.VISIBLE on iconView; the rest get GONE, which
                // also removes the icon from layout.
                if((dirtyFlags & 0x3L) != 0) {
                    if(keyIsAuthorized) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: an invalid key gives alpha 0.3 on both the icon and the name and
                // disables ruleTypeText; a valid key gives alpha 1 and leaves it enabled.
                if((dirtyFlags & 0x3L) != 0) {
                    if(keyIsInvalid) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read key.isAuthorized ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxKeyIsAuthorizedViewVISIBLEViewGONE = ((keyIsAuthorized) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !key.isInvalid
                keyIsInvalid1 = !keyIsInvalid;
                // read key.isInvalid ? 0.3f : 1f
                androidxDatabindingViewDataBindingSafeUnboxKeyIsInvalid1 = ((keyIsInvalid) ? (0.3f) : (1f));
                // read key.isInvalid ? 0.3f : 1f
                androidxDatabindingViewDataBindingSafeUnboxKeyIsInvalidIconViewAndroidAlpha3f = ((keyIsInvalid) ? (0.3f) : (1f));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Alpha is applied only when the build SDK is 11 or later; visibility, texts, color
            // and enabled state are written regardless.
            if(getBuildSdkInt()>=11){
                {

                    this.iconView.setAlpha(androidxDatabindingViewDataBindingSafeUnboxKeyIsInvalidIconViewAndroidAlpha3f);
                }
                {

                    this.nameText.setAlpha(androidxDatabindingViewDataBindingSafeUnboxKeyIsInvalid1);
                }
            }
            this.iconView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxKeyIsAuthorizedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, keyKeyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, keyStatusString);
            // setTextColor treats this value as an ARGB color int.
            this.statusText.setTextColor(keyStatusColor);
            {

                this.ruleTypeText.setEnabled(keyIsInvalid1);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ruleTypeText, keyRuleTypeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): key
        flag 1 (0x2L): null
    flag mapping end*/
}
