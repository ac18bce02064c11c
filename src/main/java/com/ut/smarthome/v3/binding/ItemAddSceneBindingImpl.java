/*
 * Keeps a scene row's checkbox in step with the item's selected ObservableField in both
 * directions, and shows the scene's linkage name. setSceneItem stores the item and marks bit 0x2.
 * executeBindings registers the item's selected field in slot 0, so a later set on that field
 * arrives through onFieldChange as bit 0x1 and reruns the checkbox update. The write-back listener
 * is attached only on the full-rebind pass; when the user toggles the box, the listener puts the
 * new state into selected, which leads to another pass that reapplies that state.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.ui.smart.AddSceneFragment;

/**
 * Binds one scene item's name and a two-way checked state to a checkbox; bit 0x1 is the selected
 * field, 0x2 the item, 0x4 a full rebind.
 */
public class ItemAddSceneBindingImpl extends ItemAddSceneBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Writes the checkbox state back into callback.selected; does nothing if the item or its field
   * is null.
   */
  private InverseBindingListener linkageCheckListener = new InverseBindingListener(){
    @Override
    public void onChange(){
        // Reads the state the user just produced on the checkbox.
        boolean voiceOrVideoGet = ItemAddSceneBindingImpl.this.selectCheckBox.isChecked();
        boolean voiceOrVideoJavaLangObjectNull = false;
        AddSceneFragment.SceneItem callback2 = ItemAddSceneBindingImpl.this.mCallback;

        voiceOrVideoJavaLangObjectNull = (callback2) != (null);
        if (voiceOrVideoJavaLangObjectNull) {
            ObservableField<Boolean> voiceOrVideo = null;
            voiceOrVideo = callback2.selected;
            boolean voiceOrVideoObjectJavaLangObjectNull = false;

            voiceOrVideoObjectJavaLangObjectNull = (voiceOrVideo) != (null);
            if (voiceOrVideoObjectJavaLangObjectNull) {
              // A changed value notifies the slot 0 registration, which marks 0x1 and schedules a
              // pass that sets the box to the state it already shows.
              voiceOrVideo.set(voiceOrVideoGet);
            }
        }
    }
  };

  /**
   * Starts as -1, but the constructor's invalidateAll replaces it with 4 before any pass runs.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public ItemAddSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root ConstraintLayout, 1 the name text and 2 the checkbox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemAddSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0, used for the item's selected field.
    super(bindingComponent, root, 1
        , (CheckBox) bindings[2]
        , (TextView) bindings[1]);
    this.selectCheckBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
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
      // 4 is 0x4, the only bit that installs the checkbox listener, so the listener is attached
      // just on a full rebind.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registration made, and it is made in executeBindings.
        return onChangeCheckedState((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCheckedState(ObservableField<Boolean> object, int fieldId) {
    // Field id 0 is the whole-object change that ObservableField reports on set; any other id is
    // not marked.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 13 is the item's variable id; any other id returns false.
      if (13 == variableId) {
        setSceneItem((AddSceneFragment.SceneItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setSceneItem(AddSceneFragment.SceneItem SceneItem) {
    // The item is stored in the inherited callback field, which the write-back listener also
    // reads.
    this.mCallback = SceneItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<Boolean> checkedLocal = null;
    java.lang.String voiceItemSceneLinkageName = null;
    boolean checkedObjectGet = false;
    AddSceneFragment.SceneItem callback = this.mCallback;

        if ((dirtyFlags & 0x7L) != 0) {

            if (callback != null) {
              // read callback.selected
              checkedLocal = callback.selected;
            }
            // Follows the current item's selected field so outside changes re-check the box.
            updateRegistration(0, checkedLocal);

            // read callback.selected.get()
            checkedObjectGet = ViewDataBinding.safeUnbox(checkedLocal != null ? checkedLocal.get() : null);

            // The name depends only on the item, not on selected, so a selection change skips the
            // text update.
            if ((dirtyFlags & 0x6L) != 0) {
                Scenes scene = null;
                if (callback != null) {
                  // read callback.scene
                  scene = callback.scene;
                }
                // A null scene leaves the name null, which clears the text.
                if (scene != null) {
                  // read callback.scene.linkageName
                  voiceItemSceneLinkageName = scene.getLinkageName();
                }
            }
      }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a selection change alone gives dirtyFlags 0x1, which passes the 0x7 check
            // here but fails the 0x4 and 0x6 checks, so only the checked state is written.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checkedObjectGet);
      }
        if ((dirtyFlags & 0x4L) != 0) {
            // No plain change listener is passed; the inverse listener is the only one installed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.linkageCheckListener);
      }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, voiceItemSceneLinkageName);
        }
  }
}
