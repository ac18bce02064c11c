/*
 * Binds an edit screen's view model to a constraint layout holding two buttons, a toolbar view, a
 * list and two included layouts. Observable changes and setState set bits in dirtyFlags under a
 * lock; executeBindings snapshots and clears those bits, then sets the buttons' visibility from
 * the state's isSelected flag and hands the state to both included bindings. The included bindings
 * are invalidated, checked and executed together with this one.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

public class SceneEditBinding extends FragmentManualSceneSetting1Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root at 0, the two buttons at 1 and 2, the toolbar at 3, the two includes
        // at 4 and 5, the list at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"layout_scene_edit_name", "layout_scene_edit_icon"}
                , new int[] {4, 5}
                , new int[] {R.layout.layout_scene_edit_name, R.layout.layout_scene_edit_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    public SceneEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SceneEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[1]
                , (LayoutSceneEditIconBinding) bindings[5]
                , (LayoutSceneEditNameBinding) bindings[4]
                , (View) bindings[3]
                , (RecyclerView) bindings[6]
                , (Button) bindings[2]
        );
        // Tags are cleared once mapBindings has read them to find the views.
        this.saveButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with only the full-refresh bit 0x10, then queues the first
        // bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot marks its own bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4. Any other slot is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((LayoutSceneEditIconBinding) object, fieldId);
            case 1 :
                return onIconLayoutChanged((LayoutSceneEditNameBinding) object, fieldId);
            case 2 :
                return onBooleanFieldChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(LayoutSceneEditIconBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconLayoutChanged(LayoutSceneEditNameBinding IconLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanFieldChanged(ObservableField<Boolean> BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false and changes nothing.
        if (13 == variableId) {
            setState((LinkageEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(LinkageEditViewModel State) {
        this.sceneState = State;
        synchronized(this) {
            // Bit 0x8 both re-reads isSelected and re-sends the state to the includes.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits and is picked up by the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // state != null ? (state.isSelected) : null
        androidx.databinding.ObservableField<java.lang.Boolean> stateIsSelected = null;
        // state.isSelected.get()
        boolean isShowDeleteGet = false;
        LinkageEditViewModel state = this.sceneState;
        // visibility of the save button
        int setVisibility = 0;
        // visibility of the add button
        int setVisibility1 = 0;

        // Mask 0x1c covers the flag change, a new state and a full refresh; changes inside the
        // included layouts alone do not reach this block.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (state != null) {
                    // read state.isSelected
                    stateIsSelected = state.isSelected;
                }

                        // Moves observable slot 2 onto the current isSelected field, or drops it
                        // when state is null, so later changes to that field call onFieldChange
                        // with slot 2.
                        updateRegistration(2, stateIsSelected);

                // read state.isSelected.get()
                isShowDeleteGet = ViewDataBinding.safeUnbox(stateIsSelected != null ? stateIsSelected.get() : null);
            if((dirtyFlags & 0x1cL) != 0) {
                if(isShowDeleteGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // read state.isSelected.get() ? View.GONE : View.VISIBLE
                setVisibility = ((isShowDeleteGet) ? (View.GONE) : (View.VISIBLE));

                // read state.isSelected.get() ? View.VISIBLE : View.GONE
                setVisibility1 = ((isShowDeleteGet) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: isSelected true hides the save button and shows the add button; a null state or
        // null value unboxes to false, giving the reverse.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.saveButton.setVisibility(setVisibility);
            this.addButton.setVisibility(setVisibility1);
        }
        // Only a new state or a full refresh passes the state down, not a flag change.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerInclude.setViewModel(state);
            this.footerInclude.setViewModel(state);
        }
        // Runs any work the includes have pending, whether or not this pass changed them.
        ViewDataBinding.executeBindingsOn(footerInclude);
        ViewDataBinding.executeBindingsOn(headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; the includes are asked only when none are
            // set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending bits, since 0x10 already forces every
            // block in executeBindings to run.
            dirtyFlags = 0x10L;
        }
        footerInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }
}
