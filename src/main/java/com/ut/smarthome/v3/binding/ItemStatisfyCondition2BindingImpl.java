/*
 * Concrete binding that shows or hides a divider and swaps the label's background from one
 * Boolean. setExpanded stores the value in the inherited mSelected field, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock and unboxes the value with null treated as false. It then sets the divider's visibility
 * and the label's background together.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Toggles a divider and the label's background by an expanded flag; bit 0x1 is the flag, 0x2 a
 * full rebind.
 */
public class ItemStatisfyCondition2BindingImpl extends ItemStatisfyCondition2Binding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The add view is taken by id only and gets no bindings.
    sViewsWithIds.put(R.id.add, 3);
  }

  /**
   * All bits are set at construction, so a binding is pending until the first pass clears it.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final View dividerView;

  public ItemStatisfyCondition2BindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, the label at 1, the divider at 2 and the add view at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemStatisfyCondition2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, the add view mapped by id, is what the base class stores as containerLayout, cast to
    // FrameLayout.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dividerView = (View) bindings[2];
    this.dividerView.setTag(null);
    this.labelText.setTag(null);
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
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 13 is handled; any other id returns false so the caller can tell the variable
      // belongs elsewhere.
      if (13 == variableId) {
        setExpanded((java.lang.Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setExpanded(Boolean expanded) {
    // The flag is stored in the inherited selected field.
    this.mSelected = expanded;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under one lock means a setExpanded that runs during this pass leaves its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean expanded = this.mSelected;
    boolean expandedBooleanUnboxed = false;
    int expandedBooleanVisibleGone = 0;
    Drawable expandedBooleanLabelTextGetContextGetDrawableRShapeBgCorner = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // read expanded unboxed
            expandedBooleanUnboxed = ViewDataBinding.safeUnbox(expanded);
          // Bits 0x4 to 0x20 are set on the local copy to record the branch taken; nothing later
          // in the method tests them.
          if((dirtyFlags & 0x3L) != 0) {
          // For example, true gives a VISIBLE divider and the top-rounded background, while false
          // or null gives a GONE divider and the fully rounded one.
          if(expandedBooleanUnboxed) {
                dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
          }
        }
            // read expanded ? View.VISIBLE : View.GONE
            expandedBooleanVisibleGone = expandedBooleanUnboxed ? View.VISIBLE : View.GONE;
          // read expanded ? AppCompatResources.getDrawable(labelText.getContext(), R.drawable.shape_bg_corner_8dp_top_color_white)
          expandedBooleanLabelTextGetContextGetDrawableRShapeBgCorner = expandedBooleanUnboxed ? AppCompatResources.getDrawable(labelText.getContext(), R.drawable.shape_bg_corner_8dp_top_color_white) : AppCompatResources.getDrawable(labelText.getContext(), R.drawable.shape_bg_corner_8dp_color_white);
      }
        // The defaults of 0 and a null drawable are never applied, because this write uses the
        // same mask as the block that computes the values.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dividerView.setVisibility(expandedBooleanVisibleGone);
          // Expanded uses a top-rounded background, which joins the visible divider below it.
          androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelText, expandedBooleanLabelTextGetContextGetDrawableRShapeBgCorner);
        }
  }
}
