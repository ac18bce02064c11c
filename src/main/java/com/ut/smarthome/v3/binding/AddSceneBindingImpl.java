/*
 * Binds the add-scene layout. mapBindings fills a ten-slot array in which slot 0 is the root
 * LinearLayout and slots 1 to 9 are the views handed to AddSceneBinding. The only variable is the
 * fragment, matched by id 25; setting it marks bit 0x1, notifies observers and requests a rebind.
 * executeBindings only clears the flags, so the stored fragment reaches no view in this class.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ut.smarthome.v3.ui.smart.AddSceneFragment;

/**
 * In the dirty flags, 0x1 means the fragment changed and 0x2 means everything was invalidated.
 */
public class AddSceneBindingImpl extends AddSceneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction on.
     */
    private long mDirtyFlags = -1;

    public AddSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. A wrong view type in any of the nine slots throws
        // ClassCastException at this call.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                , (Button) bindings[4]
                , (CheckBox) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[9]
        );
        // Slot 0 is the outermost layout. It is kept only here because the superclass has no field
        // for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // this.root is the superclass view field taken from slot 1, not the root view passed in;
        // setRootTag below uses that parameter.
        this.root.setTag(null);
        this.list.setTag(null);
        this.refresh.setTag(null);
        this.button.setTag(null);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.emptyText.setTag(null);
        this.hintText.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 25 is the fragment's variable id. Any other id returns false, so the caller knows the
        // variable was not consumed.
        if (25 == variableId) {
            setFragment((AddSceneFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(AddSceneFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // The bit is ORed in under the lock, so a pending invalidation bit is kept and the
            // update is serialized with executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 25 that setVariable matches, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags. hasPendingBindings then stays
            // false until the next set or invalidation.
            mDirtyFlags = 0;
        }
    }
}
