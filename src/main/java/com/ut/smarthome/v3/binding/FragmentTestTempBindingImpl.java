/*
 * Concrete binding that turns clicks on five text items into setTemp calls on a
 * HomeManageViewModel. The constructor maps seven slots and creates one ClickDelegate per item,
 * each given this binding and a source id from 1 to 5. It then calls invalidateAll, which sets the
 * full-rebind bit. The next executeBindings attaches the listeners, and onAction later maps the id
 * to a temperature. setViewModel only replaces the field and sets bit 0. dirtyFlags is shared
 * between the UI and any caller, so every read and write of it holds the lock on this binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.mine.HomeManageViewModel;

/**
 * Menu binding whose five text items each send a fixed temperature to the view model when clicked.
 */
public class FragmentTestTempBindingImpl extends FragmentTestTempBinding implements ClickDelegate.ClickAction{

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Only the title bar is found by id; the five item texts in slots 1 to 5 are tagged views.
        viewIdMap.put(com.ut.smarthome.v3.R.id.titleBar, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener fourthItemClickListener;
    /**
     * Each listener stays fixed for the binding's life and is attached only during a full rebind.
     */
    private final android.view.View.OnClickListener fifthItemClickListener;
    private final android.view.View.OnClickListener secondItemClickListener;
    private final android.view.View.OnClickListener thirdItemClickListener;
    private final android.view.View.OnClickListener firstItemClickListener;

    public FragmentTestTempBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root, five item texts and the title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    /**
     * Receives the seven slots that mapBindings filled from the root.
     */
    private FragmentTestTempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title bar found in slot 6 is passed as the base class's divider view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
        );
        // Slot 0 is the root LinearLayout; clearing the tags on the root and the five tagged texts
        // frees their tag slots once lookup is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.addressText.setTag(null);
        this.levelText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        fourthItemClickListener = new ClickDelegate(this, 4);
        fifthItemClickListener = new ClickDelegate(this, 5);
        secondItemClickListener = new ClickDelegate(this, 2);
        thirdItemClickListener = new ClickDelegate(this, 3);
        firstItemClickListener = new ClickDelegate(this, 1);
        // Overwrites the all-ones field initializer with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind flag; bit 0 is viewModel.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 53 is the view model; other ids return false.
            if (53 == variableId) {
                // A variable of any other type than HomeManageViewModel fails this cast with a
                // ClassCastException.
                setViewModel((HomeManageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeManageViewModel ViewModel) {
        // Changing the view model needs no listener rebinding, because clicks read this.viewModel
        // when they happen.
        this.viewModel = ViewModel;
            // Bit 0 alone never reaches the listener branch of executeBindings, so this pass
            // attaches nothing new.
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Tells observers of property 53, the same id setVariable accepts, that the model
            // changed.
            notifyPropertyChanged(53);
            super.requestRebind();
    }
    /**
     * Ids outside 1 to 5 match no case and do nothing; the clicked view argument is not used.
     */
    @Override
    public final void onAction(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once so the null check and the call use the same instance.
        HomeManageViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source ids 1 to 5 map to temperatures 5, 10, 15, 20 and 25; a click with no view model
            // is dropped.
            case 1: {
                // For example, a click on nameText (id 1) with a model set calls setTemp(5); with
                // a null model it returns without effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTemp(5);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTemp(10);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTemp(15);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTemp(20);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setTemp(25);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock, so a setViewModel call during the
        // pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are set only on a full rebind; a view model change only sets bit 0, so it does
        // not re-attach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nameText.setOnClickListener(firstItemClickListener);
            this.phoneText.setOnClickListener(secondItemClickListener);
            this.emailText.setOnClickListener(thirdItemClickListener);
            this.addressText.setOnClickListener(fourthItemClickListener);
            this.levelText.setOnClickListener(fifthItemClickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
