/*
 * Two-way binds subtitleText to the view model's linkageName. On the forward path, setViewModel, a
 * linkageName change routed through onFieldChange, or invalidateAll each set a dirty bit and
 * request a rebind; executeBindings then re-registers the observer, reads the value and sets the
 * text. On the reverse path, mTextWatcher copies the current text back into linkageName, and it is
 * installed only by a pass that carries the full-rebind bit. The constructor's invalidateAll is
 * the call that sets that bit, so without it the watcher would never be attached.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

/**
 * Two-way binding of viewModel.linkageName to subtitleText: model changes update the text and
 * edits are written back.
 */
public class LayoutSceneEditNameBindingImpl extends LayoutSceneEditNameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The tip and arrow views are mapped only by id; slot 0 is the root and slot 1 the bound
        // text.
        sViewsWithIds.put(R.id.tip, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }
    // Writes the edited text back into viewModel.linkageName
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.linkageName.get()
            String viewModelLinkageNameGet = TextViewBindingAdapter.getTextString(subtitleText);
            // Read into a local, so a setViewModel made partway through still leaves this edit
            // going to one consistent model.
            LinkageEditViewModel viewModel = mViewModel;
            // With no view model, or no linkageName field, the edit is dropped.
            if (viewModel != null) {
                // viewModel.linkageName
                final ObservableField<String> viewModelLinkageName = viewModel.linkageName;
                if (viewModelLinkageName != null) {
                    viewModelLinkageName.set(viewModelLinkageNameGet);
                }
            }
        }
    };

    /**
     * -1 sets every bit, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1;
    public LayoutSceneEditNameBindingImpl(DataBindingComponent bindingComponent, View root) {

        // 4 slots: the root, subtitleText, tip and iv_arrow.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSceneEditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed field, slot 0, which holds viewModel.linkageName.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
);
        // At this point iconView holds the iv_arrow view from slot 3 and titleText holds the tip
        // view from slot 2.
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Sets 0x4, which makes the first pass both set the text and attach the watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind flag; only it also installs the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue)  {
        boolean variableSet = true;
        // 13 is this binding's generated viewModel id.
        if (13 == variableId) {
            // A value of another type under id 13 fails this cast with a ClassCastException.
            setViewModel((LinkageEditViewModel) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(LinkageEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 marks a model swap; executeBindings treats it like a value change but not like a
            // full rebind, so the watcher is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLinkageName((ObservableField<String>) object, fieldId);
        }
        return false;
    }


    private boolean onChangeViewModelLinkageName(ObservableField<String> ViewModelLinkageName, int fieldId) {
        // Example: linkageName.set(x) notifies with fieldId 0, which sets 0x1 and returns true, so
        // a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        // The flags are taken and cleared together under the lock, so changes that arrive during
        // this pass start a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLinkageNameGet = null;
        ObservableField<String> viewModelLinkageName = null;
        LinkageEditViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null model leaves viewModelLinkageName null; the registration is then dropped and
            // the text is set from a null value.
            if (viewModel != null) {
                    // read viewModel.linkageName
                    viewModelLinkageName = viewModel.linkageName;
            }
            // Re-registering each pass moves the listener to the current view model's field, or
            // drops it when that field is null.
            updateRegistration(0, viewModelLinkageName);

            if (viewModelLinkageName != null) {
                // read viewModel.linkageName.get()
                viewModelLinkageNameGet = viewModelLinkageName.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Setting text here fires the watcher, which writes the same value back; the text
            // adapter and the observable field are relied on to stop this echo.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelLinkageNameGet);
        }
        // The watcher is attached once, on a full rebind, and not on every value change, so it is
        // not re-added.
        if ((dirtyFlags & 0x4L) != 0) {

            // The three nulls pass no before-, on- or after-change callbacks, so the inverse
            // listener is the only thing attached.
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, mTextWatcher);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.linkageName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
