/*
 * Binds a String onto the row's text view. setVariable routes the text id to setText, which stores
 * the string in the inherited field, sets bit 0x1 and requests a rebind. executeBindings then
 * copies and clears the flags under the lock and writes the stored string to the text view. The
 * tags of the root and the text view are cleared once mapBindings has used them to fill the three
 * slots.
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.common.BindingIds;
import com.ut.smarthome.v3.common.R;

public class SpinnerBodyItemBindingImpl extends SpinnerBodyItemBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the underline needs an id entry; the text view in slot 1 is found through its binding
    // tag, which the constructor then clears.
    sViewsWithIds.put(R.id.underLine, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;

  /**
   * Starts at -1 at construction, and invalidateAll then replaces it with 2; either value matches
   * the 0x3 mask that executeBindings tests.
   */
  private long mDirtyFlags = -1L;

  public SpinnerBodyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 covers the root, text view and underline in slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SpinnerBodyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the full invalidate bit, and it lies within the 0x3 mask that executeBindings
      // checks.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BindingIds.text has the same value as BindingIds.item, so a caller setting the item id with
    // a String reaches setText here.
    if (BindingIds.text == variableId) {
      // The value is cast to String, so a non-String value for this id throws ClassCastException.
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this always returns false and triggers no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  public void setText(@Nullable String Text) {
    // The field is written before the lock is taken; the synchronized block that follows makes the
    // value visible to the pass that clears bit 0x1.
    this.text = Text;
    synchronized(this) {
      // Bit 0x1 marks the text as changed; the text view is updated on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so the pass writes one value even if setText runs during it.
    java.lang.String text = this.text;

    // A null text reaches the adapter as well, so clearing the variable also clears the shown
    // text.
    if((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
