/*
 * Shows one Scenes item as a check box and a title. setScenes or invalidateAll raises dirty bits
 * and requests a rebind. executeBindings takes the flags under the lock, copies the scene's
 * selected flag and linkage name into the views, and on an invalidate also attaches
 * checkBoxListener. That listener stores each toggle into whichever scene is current, so the scene
 * field is the only state the two directions share.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.ut.smarthome.v3.base.model.Scenes;

/**
 * Binds one Scenes item to a check box and a title. The check box works two ways: the scene's
 * selected state is shown, and user toggles are written back into the scene.
 */
public class SceneCheckBindingImpl extends SceneCheckBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout frameLayout;
    /**
     * Title view at slot 1; the check box at slot 2 is held by the base class.
     */
    private final android.widget.TextView titleView;
    // writes the check box state back into the scene
    private androidx.databinding.InverseBindingListener checkBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Read from the widget at the moment of the change, not from the scene, so the scene
            // follows the box.
            boolean checkBoxJavaLangObjectNull = checkBox.isChecked();
            // Reads the current scene field, so after setScenes the listener writes into the new
            // scene, not the one shown when it was attached.
            Scenes dataGetSelected = scene;
            boolean dataGetSelectedJavaLangObjectNull = false;
            // Only the scene's selected flag is updated; no rebind is requested, so the title is
            // not refreshed here.
            dataGetSelectedJavaLangObjectNull = dataGetSelected != null;
            if (dataGetSelectedJavaLangObjectNull) {
                // The ternary passes the checked state through unchanged: checked gives true and
                // unchecked gives false.
                dataGetSelected.setSelected(((checkBoxJavaLangObjectNull) ? (true) : false));
            }
        }
    };
    // 0x1: scene, 0x2: listeners
    private long dirtyFlags = -1L;

    public SceneCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of bound views: frame root, title and check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SceneCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]);
        // Tags are cleared on all three views once mapBindings has used them to find the views.
        this.checkBox.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Queues the first binding so the views get their state before the first frame.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 76 is accepted; any other id returns false so the caller can tell it
        // was not bound.
        if (76 == variableId) {
            // A value that is not a Scenes throws ClassCastException. Null is accepted and binds
            // as an empty row.
            setScenes((Scenes) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock; only the dirty bit is guarded, and executeBindings
     * reads the field afresh.
     */
    public void setScenes(Scenes Scenes) {
        this.scene = Scenes;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        // requestRebind only schedules the update; the views change on the next pass, not within
        // this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so changes made during binding queue a new
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String sceneLinkageName = null;
        boolean sceneSelected = false;
        com.ut.smarthome.v3.base.model.Scenes scene = this.scene;

        // Runs for a new scene (0x1) or an invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // A null scene leaves the defaults: unchecked box and null title text.
            if (scene != null) {
                // read scene.selected
                sceneSelected = scene.isSelected();
                // read scene.linkageName
                sceneLinkageName = scene.getLinkageName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a scene with selected true and linkageName Home leaves the box checked and
            // the title reading Home.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, sceneSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sceneLinkageName);
        }
        // The change listener is attached only in the pass that invalidateAll sets up, not on
        // every scene change.
        if ((dirtyFlags & 0x2L) != 0) {

            // The null first argument means no other OnCheckedChangeListener is combined with the
            // inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first pass, and after every setScenes or
            // invalidateAll until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. Bit 0x2 still passes the 0x3 test, so scene
            // values are applied as well.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
