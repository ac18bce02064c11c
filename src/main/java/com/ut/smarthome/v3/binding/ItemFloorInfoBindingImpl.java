/*
 * Shows a floor's name in a text view. setFloor, or setVariable with id 24, stores the floor and
 * marks it dirty, and invalidateAll requests a full pass. executeBindings takes and clears the
 * flags under the lock, then writes the floor's name, or null, into floorNameText. The flexbox and
 * icon views are only located and handed to the superclass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Floor;

/**
 * Shows a floor's name; bit 0x1 is the floor, 0x2 a full rebind.
 */
public class ItemFloorInfoBindingImpl extends ItemFloorInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These two views are found by id rather than by tag, which puts them in slots 2 and 3.
    sViewsWithIds.put(R.id.iv_dropdown_mark, 2);
    sViewsWithIds.put(R.id.flex_room, 3);
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 2.
   */
  private long mDirtyFlags = -1;

  private final LinearLayout rootLayout;

  private final TextView floorNameText;

  public ItemFloorInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: root at 0, name text at 1, dropdown mark at 2, room flex at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemFloorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes tagLayout and slot 2 floorIcon; zero local fields matches onFieldChange
    // observing nothing.
    super(bindingComponent, root, 0
        , (FlexboxLayout) bindings[3]
        , (ImageView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.floorNameText = (TextView) bindings[1];
    this.floorNameText.setTag(null);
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
      // Assigning rather than OR-ing drops a pending 0x1 bit, since a full pass also rereads the
      // floor.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields; only setFloor or a full rebind refreshes the text.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Other ids return false; a value that is not a Floor throws ClassCastException at the cast.
      if (24 == variableId) {
        setFloor((Floor) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setFloor(Floor Floor) {
    // Written before the flag is set under the lock, so a pass that sees bit 0x1 also sees this
    // floor.
    this.mFloor = Floor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String floorNameTextStringDataFloorName = null;
    boolean floorJavaLangObjectNull = false;
    // Read after the flags are cleared; a later setFloor sets the bit again and is bound on the
    // next pass.
    com.ut.smarthome.v3.base.model.Floor floor = this.mFloor;

        if ((dirtyFlags & 0x3L) != 0) {

            // read floor != null
            floorJavaLangObjectNull = (floor) != (null);
          // A null floor clears the name text.
          if (floorJavaLangObjectNull) {
            // read floor.floorName
            floorNameTextStringDataFloorName = floor.getFloorName();
          }
      }
        if ((dirtyFlags & 0x3L) != 0) {
        // A floor whose getFloorName returns null clears the text too.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorNameText, floorNameTextStringDataFloorName);
      }
  }
}
