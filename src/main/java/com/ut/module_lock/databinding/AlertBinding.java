/*
 * Binds the alert dialog layout to a title, a content string and a ClickHandler. Each setter
 * stores its value in the base-class field, ORs its own bit into mDirtyFlags, notifies observers
 * and requests a rebind. executeBindings later copies and clears the flags under the lock and
 * updates only the views whose inputs changed. The two nested listeners adapt the handler to
 * View.OnClickListener: a click on textView1 goes to onConfirmClick and a click on textView2 goes
 * to onCancelClick.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.module_lock.R;

public class AlertBinding extends AlertBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the three views the binding never writes to are listed, in slots 5 to 7; slots 1 to
        // 4 hold the four text views that get listeners or text and have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lly_content, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.line_alert, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private PrimaryClickListener primaryListener;
    @Nullable
    private SecondaryClickListener secondaryListener;

    public AlertBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the four bound text views at 1 to 4 and the three listed ids
        // at 5 to 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: textView1 takes slot 3 and textView4 takes slot
        // 1, while view takes slot 7 (line_alert).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags of the four bound text views after mapping, as was done for the root.
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void  setCallback(@Nullable com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 marks the callback; executeBindings tests it through mask 0x9, together with
            // the invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.callback);
        super.requestRebind();
    }
    @Override
    public void  setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.content);
        super.requestRebind();
    }
    @Override
    public void  setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.title);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which every mask in executeBindings (0x9, 0xc, 0xa) contains,
                // so the next bind rewrites both listeners, the title and the content.
                mDirtyFlags = 0x8L;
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
        // Routes a variable id to its setter; a value of the wrong type throws ClassCastException
        // at the cast, and an unknown id returns false.
        boolean variableSet = true;
            if (com.ut.module_lock.BR.callback == variableId) {
                    setCallback((com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler) variable);
            }
            else if (com.ut.module_lock.BR.content == variableId) {
                    setContent((java.lang.String) variable);
            }
            else if (com.ut.module_lock.BR.title == variableId) {
                    setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the bind sets a
        // fresh bit for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler callback = mCallback;
        java.lang.String content = mContent;
        com.ut.module_lock.databinding.AlertBinding.PrimaryClickListener callbackOnConfirmClickAndroidxDatabindingViewDataBindingSafeUnboxCallback = null;
        java.lang.String title = mTitle;
        com.ut.module_lock.databinding.AlertBinding.SecondaryClickListener callbackOnCancelClickAndroidxDatabindingViewDataBindingSafeUnboxCallback = null;

        // With a non-null callback both listeners point at it; with a null callback both locals
        // stay null, and the setOnClickListener calls below remove the views' click listeners.
        if (((dirtyFlags & 0x9L) != 0)                  && (callback != null)) {
                // read (callback) -> callback.onConfirmClick(view)
                callbackOnConfirmClickAndroidxDatabindingViewDataBindingSafeUnboxCallback = (((primaryListener == null) ? (primaryListener = new PrimaryClickListener()) : primaryListener).setListener(callback));
                // read (callback) -> callback.onCancelClick(view)
                callbackOnCancelClickAndroidxDatabindingViewDataBindingSafeUnboxCallback = (((secondaryListener == null) ? (secondaryListener = new SecondaryClickListener()) : secondaryListener).setListener(callback));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.textView1.setOnClickListener(callbackOnConfirmClickAndroidxDatabindingViewDataBindingSafeUnboxCallback);
            this.textView2.setOnClickListener(callbackOnCancelClickAndroidxDatabindingViewDataBindingSafeUnboxCallback);
        }
        // Example: after only setTitle the flags are 0x4; 0x4 & 0x9 and 0x4 & 0xa are both 0, so
        // only textView3 receives the new title.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, content);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler value;
        public PrimaryClickListener setListener(com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler value) {
            this.value = value;
        // Returning null for a null handler lets the result go straight to setOnClickListener and
        // clear the listener.
        return (value == null) ? null : this;
    }
        @Override
        public void onClick(android.view.View arg0) {
        // Expects a non-null handler, which holds because executeBindings attaches this listener
        // only after setListener returned it for a non-null callback.
        this.value.onConfirmClick(arg0);
    }
    }

    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler value;
        public SecondaryClickListener setListener(com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler value) {
            this.value = value;
        return (value == null) ? null : this;
    }
        @Override
        public void onClick(android.view.View arg0) {
        this.value.onCancelClick(arg0);
    }
    }
    // dirty flag: 0x1 callback, 0x2 content, 0x4 title, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
