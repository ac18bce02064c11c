/*
 * Drives the mute check box and the value text of a volume panel from five
 * ObservableField<Boolean> values on one PlayerUiState. setVolumeItem and the field-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes those bits,
 * reads just the fields they touch, re-registers listeners on them and writes the views. The check
 * box is enabled when isCapturing and showRecord are both true, and the text is enabled when
 * isPlaybackMode and showSnapshot are both true. isFullScreen sets the check box's checked state.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.view.VolumeView;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Binds one PlayerUiState to the volume controls; bits 0x1–0x10 track five observed boolean
 * fields, 0x20 the item itself, 0x40 a full rebind.
 */
public class VolumeControlBindingImpl extends VolumeControlBinding {

  /**
   * No included layouts; the root and the two tagged views are found by their layout tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array from mapBindings; they must match the casts in the
    // private constructor.
    sViewsWithIds.put(R.id.textView32, 3);
    sViewsWithIds.put(R.id.hangUp, 4);
    sViewsWithIds.put(R.id.volumeView, 5);
    sViewsWithIds.put(R.id.volumeView2, 6);
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x40.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public VolumeControlBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: root at 0, two tagged views at 1–2, and the four id-only views at 3–6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VolumeControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the count of observed fields, one per localFieldId case in onFieldChange.
    super(bindingComponent, root, 5
        , (TextView) bindings[4]
        , (CheckBox) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (VolumeView) bindings[5]
        , (VolumeView) bindings[6]);
    // Slot 0 is the root ConstraintLayout, kept only to clear its tag.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // muteCheckBox (slot 2) and valueText (slot 1) are the views found by tag, so their tags are
    // cleared like the root's.
    this.muteCheckBox.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    // Starts with every flag set so the first executeBindings fills all views.
    invalidateAll();
  }

  /**
   * Nonzero means some bit from a set, a field change or invalidateAll has not yet been consumed
   * by executeBindings.
   */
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
      // 64 is 0x40, the bit every mask in executeBindings includes, so a full rebind touches all
      // views.
      mDirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the index passed to updateRegistration: 0 showSnapeShot, 1
    // voiceOrVideo, 2 valueEnabled, 3 crtCanSnapeShot, 4 sdCardShow.
    switch (localFieldId) {
      case 0 :
        return onChangeFieldBit1((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeFieldBit2((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeFieldBit4((ObservableField<Boolean>) object, fieldId);
      case 3 :
        return onChangeFieldBit8((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeFieldBit16((ObservableField<Boolean>) object, fieldId);
    }
    // Unknown ids report that nothing changed.
    return false;
  }
  /**
   * Each handler ORs in its own bit and returns true, telling the base class the binding is dirty;
   * the bit values 0x1 to 0x10 are what the masks in executeBindings test.
   */
  private boolean onChangeFieldBit1(ObservableField<Boolean> object, int fieldId) {
    // Only fieldId 0, a change of the whole field value, marks the view dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFieldBit2(ObservableField<Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFieldBit4(ObservableField<Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFieldBit8(ObservableField<Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFieldBit16(ObservableField<Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 15 is the variable id this layout uses for volumeItem; any other id returns false, so the
      // caller knows it was not taken.
      if (15 == variableId) {
        setVolumeItem((PlayerUiState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVolumeItem(PlayerUiState volumeItem) {
    // The item is stored before the dirty bit is set, so the pass triggered below reads the new
    // item.
    this.mVolumeItem = volumeItem;
    synchronized(this) {
      // Setting a new item dirties everything that reads from it, since 0x20 is in every mask.
      mDirtyFlags |= 0x20L;
    }
    // Notifies listeners on this binding of the property change, then schedules the pass that
    // reads the new item.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Bits 0x80 and above are added only to this local copy during the pass and are never stored
    // in mDirtyFlags, so they never outlive it.
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared under the lock so changes that arrive during binding set new
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The item is read once into a local, so every block in this pass reads fields of the same
    // object even if setVolumeItem runs meanwhile.
    PlayerUiState volumeItem = this.mVolumeItem;

    boolean voiceOrVideoGet = false;
    boolean valueEnabledGet = false;
    boolean crtCanSnapeShotGet = false;
    boolean showSnapeShotGet = false;
    boolean sdCardShowGet = false;
    // These are the defaults used when a block is skipped; the view writes below run under the
    // same masks, so a skipped block's default is never written.
    boolean checkBoxEnabled = false;
    float checkBoxAlpha = 0.0f;
    boolean textEnabled = false;
    float textAlpha = 0.0f;
    // 0x7f covers bits 0x1–0x40, so any input change enters this block.
    if ((dirtyFlags & 0x7fL) != 0) {

      // 0x63 is showSnapeShot, voiceOrVideo, the item and full rebind: the inputs of the mute box
      // enabled state.
      if ((dirtyFlags & 0x63L) != 0) {
        ObservableField<Boolean> voiceOrVideo = null;
        if (volumeItem != null) {
          // read volumeItem.isCapturing
          voiceOrVideo = volumeItem.isCapturing;
        }
        // Re-registering moves the listener to the current item's field, or drops it when the item
        // is null.
        updateRegistration(1, voiceOrVideo);

        // read volumeItem.isCapturing.get()
        voiceOrVideoGet = ViewDataBinding.safeUnbox(voiceOrVideo != null ? voiceOrVideo.get() : null);
        if((dirtyFlags & 0x63L) != 0) {
          // showSnapeShot is read only when voiceOrVideo is true, which the 0x100 bit gates below;
          // otherwise it stays false.
          if(voiceOrVideoGet) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }
      }

      // 0x74 is valueEnabled, sdCardShow, the item and full rebind: the inputs of the value text
      // state.
      if ((dirtyFlags & 0x74L) != 0) {
        ObservableField<Boolean> valueEnabled = null;
        if (volumeItem != null) {
          // read volumeItem.isPlaybackMode
          valueEnabled = volumeItem.isPlaybackMode;
        }
        updateRegistration(2, valueEnabled);

        // read volumeItem.isPlaybackMode.get()
        valueEnabledGet = ViewDataBinding.safeUnbox(valueEnabled != null ? valueEnabled.get() : null);
        if((dirtyFlags & 0x74L) != 0) {
          // sdCardShow is read only when valueEnabled is true, via the 0x40000 bit.
          if(valueEnabledGet) {
                dirtyFlags |= 0x40000L;
          }
          else {
                dirtyFlags |= 0x20000L;
          }
        }
      }

      // 0x68 covers crtCanSnapeShot, the item and a full rebind; a change to showRecord or to the
      // playback fields alone skips this read and leaves the checked state alone.
      if ((dirtyFlags & 0x68L) != 0) {
        ObservableField<Boolean> crtCanSnapeShot = null;
        if (volumeItem != null) {
          // read volumeItem.isFullScreen
          crtCanSnapeShot = volumeItem.isFullScreen;
        }
        updateRegistration(3, crtCanSnapeShot);

        // read volumeItem.isFullScreen.get()
        crtCanSnapeShotGet = ViewDataBinding.safeUnbox(crtCanSnapeShot != null ? crtCanSnapeShot.get() : null);
      }
    }

    // Worked case: setVolumeItem sets 0x20, and 0x20 & 0x63 is nonzero, so isCapturing is read; if
    // it is true, 0x100 is added and showRecord is read and registered here.
    if ((dirtyFlags & 0x100L) != 0) {
      ObservableField<Boolean> showSnapeShot = null;
      if (volumeItem != null) {
        // read volumeItem.showRecord
        showSnapeShot = volumeItem.showRecord;
      }
      // When voiceOrVideo is false this registration is skipped, so changes to showSnapeShot alone
      // are not observed until a rebind.
      updateRegistration(0, showSnapeShot);

      // read volumeItem.showRecord.get()
      showSnapeShotGet = ViewDataBinding.safeUnbox(showSnapeShot != null ? showSnapeShot.get() : null);
    }

    // A change of showSnapshot alone sets 0x10, which passes the 0x74 test, so isPlaybackMode is
    // reread. If that is false, this block is skipped and sdCardShowGet stays false, which gives
    // the same result because textEnabled needs both values.
    if ((dirtyFlags & 0x40000L) != 0) {
      ObservableField<Boolean> sdCardShow = null;
      if (volumeItem != null) {
        // read volumeItem.showSnapshot
        sdCardShow = volumeItem.showSnapshot;
      }
      updateRegistration(4, sdCardShow);

      // read volumeItem.showSnapshot.get()
      sdCardShowGet = ViewDataBinding.safeUnbox(sdCardShow != null ? sdCardShow.get() : null);
    }

    if ((dirtyFlags & 0x63L) != 0) {
      // A null item, or null field values, unbox to false, so the box is disabled.
      checkBoxEnabled = voiceOrVideoGet && showSnapeShotGet;
      if((dirtyFlags & 0x63L) != 0) {
        if(checkBoxEnabled) {
              dirtyFlags |= 0x400L;
              dirtyFlags |= 0x4000L;
        }
        else {
              dirtyFlags |= 0x200L;
              dirtyFlags |= 0x2000L;
        }
      }
      // Disabled controls stay visible but faded: 0.2 alpha against 1.0.
      checkBoxAlpha = checkBoxEnabled ? 1.0f : 0.2f;
    }

    if ((dirtyFlags & 0x74L) != 0) {
      // Both isPlaybackMode and showSnapshot must be true; for example, true and false gives a
      // disabled text at alpha 0.2.
      textEnabled = valueEnabledGet && sdCardShowGet;
      if((dirtyFlags & 0x74L) != 0) {
        if(textEnabled) {
              dirtyFlags |= 0x1000L;
              dirtyFlags |= 0x10000L;
        }
        else {
              dirtyFlags |= 0x800L;
              dirtyFlags |= 0x8000L;
        }
      }
      textAlpha = textEnabled ? 1.0f : 0.2f;
    }

    if ((dirtyFlags & 0x68L) != 0) {
      // The checked state comes from crtCanSnapeShot, not from showSnapeShot or voiceOrVideo.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.muteCheckBox, crtCanSnapeShotGet);
    }
    // Runs whenever any input of checkBoxEnabled changed, so the enabled state and the alpha are
    // always written together.
    if ((dirtyFlags & 0x63L) != 0) {
      this.muteCheckBox.setEnabled(checkBoxEnabled);
      // View.setAlpha exists from API level 11, so older builds keep only the enabled state.
      if(ViewDataBinding.getBuildSdkInt() >= 11) {
        this.muteCheckBox.setAlpha(checkBoxAlpha);
      }
    }
    if ((dirtyFlags & 0x74L) != 0) {
      this.valueText.setEnabled(textEnabled);
      if(ViewDataBinding.getBuildSdkInt() >= 11) {
        this.valueText.setAlpha(textAlpha);
      }
    }
  }
}
