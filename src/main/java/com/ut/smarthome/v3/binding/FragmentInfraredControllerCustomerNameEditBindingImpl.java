/*
 * Binds a layout whose only computed value is the title text. The constructor gets five slots from
 * mapBindings, passes three id-mapped views to the base class and keeps the root and the title
 * view for itself; the title view has no id entry. invalidateAll marks the single flag and
 * requests a rebind. executeBindings takes and clears the flags under the lock, and if the flag
 * was set it reads the device-name string from resources, appends a suffix character and sets the
 * result on the title.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Only the title label is bound, to a fixed string resource with a colon added.
 */
public class FragmentInfraredControllerCustomerNameEditBindingImpl extends FragmentInfraredControllerCustomerNameEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 1 is the title view, which is placed by its tag rather
        // than by id.
        sViewsWithIds.put(R.id.include_title, 2);
        sViewsWithIds.put(R.id.edt_key_name, 3);
        sViewsWithIds.put(R.id.btn_next_step, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;

    /**
     * All bits set means pending until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentInfraredControllerCustomerNameEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: root 0, the tagged title at 1, and ids 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentInfraredControllerCustomerNameEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the button, the edit field and the include in that order, which is
        // slots 4, 3 and 2.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        // The title's tag is cleared once its slot has been read, the same as the root's tag.
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, so the title is built on the first bind and after each
            // invalidate.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // There are no variables, yet every id is accepted.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means that an invalidateAll made during
            // this pass sets a new flag and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleViewJavaLangObjectDeviceNameEditBindingTitleViewJavaLangObjectR2String0 = null;
        String titleViewResourcesGetStringRStringStringDeviceName0 = null;

        // When the flag is clear, neither string is read and the title keeps its current text. The
        // inner checks repeat the same test.
        if ((dirtyFlags & 0x1L) != 0) {


            if ((dirtyFlags & 0x1L) != 0) {
                // read titleView.getResources().getString(R.string.string_device_name)
                titleViewResourcesGetStringRStringStringDeviceName0 = mTitleView.getResources().getString(R.string.string_device_name);
                // read titleView.getResources().getString(R.string.string_device_name) + "\uff1a"
                titleViewJavaLangObjectDeviceNameEditBindingTitleViewJavaLangObjectR2String0 = titleViewResourcesGetStringRStringStringDeviceName0 + "\uff1a";
            }

            if ((dirtyFlags & 0x1L) != 0) {
                // If the resource holds, say, Device name, the title shows that text with the one
                // suffix character added, so its length grows by one.
                TextViewBindingAdapter.setText(this.mTitleView, titleViewJavaLangObjectDeviceNameEditBindingTitleViewJavaLangObjectR2String0);
            }
        }
    }

}
