/*
 * Fills a form that has a phone EditText and a confirm button with two numeric values and their
 * companion totals, driven by five plain binding variables rather than observable fields. Each
 * setter stores its value, marks one dirty bit (0x1, 0x2, 0x4, 0x8 or 0x10) and schedules a
 * rebind; invalidateAll sets 0x20, which every view's mask includes. executeBindings snapshots and
 * clears the bits, computes texts and visibilities only for the dirty groups, and writes only the
 * views whose mask matched.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class PhoneInputBinding extends FragmentAddMemberBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final TextView tvPhoneLabel;

  private final TextView tvTotalCount;

  private final TextView tvTotalLabel;

  private final TextView tvStatusLabel;

  static {
    sViewsWithIds = new SparseIntArray();
    // The EditText in slot 8 is located by its id instead of a binding tag, which is why it alone
    // gets no setTag(null) below.
    sViewsWithIds.put(R.id.edt_phone, 8);
  }

  public PhoneInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots: 0 the root, 1 and 4 the panels, 2, 3, 5 and 6 the text views, 7 the button, 8
    // the EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PhoneInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields are registered, so onFieldChange never has a change to report.
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (EditText) bindings[8]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        );
    this.confirmButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvPhoneLabel = (TextView) bindings[2];
    this.tvPhoneLabel.setTag(null);
    this.tvTotalCount = (TextView) bindings[3];
    this.tvTotalCount.setTag(null);
    this.tvTotalLabel = (TextView) bindings[5];
    this.tvTotalLabel.setTag(null);
    this.tvStatusLabel = (TextView) bindings[6];
    this.tvStatusLabel.setTag(null);
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each accepted id matches the id its setter passes to notifyPropertyChanged; an unknown id
    // returns false and changes nothing.
    if (16 == variableId) {
        setStartHour((Integer) variable);
    }
    else if (19 == variableId) {
        setStartMinute((Integer) variable);
    }
    else if (7 == variableId) {
        setEnabled((Boolean) variable);
    }
    else if (77 == variableId) {
        setEndHour((Integer) variable);
    }
    else if (78 == variableId) {
        setEndMinute((Integer) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void setEnabled(Boolean enabled) {
    this.mEnabled = enabled;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setStartHour(Integer startHour) {
    this.mStartHour = startHour;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setStartMinute(Integer startMinute) {
    this.mEndMinute = startMinute;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setEndHour(Integer endHour) {
    this.mEndHour = endHour;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  public void setEndMinute(Integer endMinute) {
    this.mStartMinute = endMinute;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    java.lang.Integer startHour = this.mStartHour;
    java.lang.Integer endMinute = this.mEndMinute;
    java.lang.Boolean enabled = this.mEnabled;
    java.lang.Integer endHour = this.mEndHour;
    java.lang.Integer startMinute = this.mStartMinute;

    // a zero (or missing) value shows the placeholder text and hides the matching total
    long startHourFlags = dirtyFlags & 0x21L;
    int startHourValue;
    boolean startHourZero;
    int tvTotalCountVisibility;
    // Mask 0x21 means startHour changed or a full invalidate. Example: a null startHour unboxes to
    // 0, so tvTotalCount becomes 8 (GONE) and the phone label later gets R.string.string_null;
    // startHour 7 keeps tvTotalCount at 0 (VISIBLE) and the label shows "7".
    if (startHourFlags != 0L) {
      startHourValue = ViewDataBinding.safeUnbox(startHour);
      startHourZero = startHourValue == 0;
      if (startHourFlags != 0L) {
        if (startHourZero) {
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x800L;
        } else {
          // 0x100 is read below to decide whether the phone label shows the number itself.
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
        }
      }
      tvTotalCountVisibility = startHourZero ? 8 : 0;
    } else {
      startHourValue = 0;
      startHourZero = false;
      tvTotalCountVisibility = 0;
    }
    // Rebuilt only under mask 0x22, formatting the endMinute snapshot into
    // R.string.string_to_total.
    String tvTotalCountText = (dirtyFlags & 0x22L) != 0L
        ? String.format(tvTotalCount.getResources().getString(R.string.string_to_total), endMinute)
        : null;
    boolean enabledValue;
    if ((dirtyFlags & 0x24L) != 0L) {
      // A null enabled unboxes to false, which disables the button, the phone label and both
      // panels.
      enabledValue = ViewDataBinding.safeUnbox(enabled);
    } else {
      enabledValue = false;
    }
    long endHourFlags = dirtyFlags & 0x28L;
    int endHourValue;
    boolean endHourZero;
    int tvStatusLabelVisibility;
    // Same pattern for endHour under mask 0x28: zero or null hides tvStatusLabel and gives
    // tvTotalLabel R.string.string_null, while a nonzero value is shown as decimal text through
    // bit 0x40.
    if (endHourFlags != 0L) {
      endHourValue = ViewDataBinding.safeUnbox(endHour);
      endHourZero = endHourValue == 0;
      if (endHourFlags != 0L) {
        if (endHourZero) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x1000L;
        }
      }
      tvStatusLabelVisibility = endHourZero ? 8 : 0;
    } else {
      endHourValue = 0;
      tvStatusLabelVisibility = 0;
      endHourZero = false;
    }
    long startMinuteFlags = dirtyFlags & 0x30L;
    String tvStatusLabelText = startMinuteFlags != 0L
        ? String.format(tvStatusLabel.getResources().getString(R.string.string_to_total), startMinute)
        : null;
    String tvPhoneLabelText = (0x100L & dirtyFlags) != 0L ? String.valueOf(startHourValue) : null;
    String tvTotalLabelText = (dirtyFlags & 0x40L) != 0L ? String.valueOf(endHourValue) : null;
    long endHourTextFlags = dirtyFlags & 0x28L;
    // When the value is zero the placeholder replaces the numeric text; when this group is not
    // dirty the text is nulled, and its setText is skipped under the same mask.
    if (endHourTextFlags != 0L) {
      if (endHourZero) {
        tvTotalLabelText = tvTotalLabel.getResources().getString(R.string.string_null);
      }
    } else {
      tvTotalLabelText = null;
    }
    long startHourTextFlags = 0x21L & dirtyFlags;
    if (startHourTextFlags != 0L) {
      if (startHourZero) {
        tvPhoneLabelText = tvPhoneLabel.getResources().getString(R.string.string_null);
      }
    } else {
      tvPhoneLabelText = null;
    }
    if ((0x24L & dirtyFlags) != 0L) {
        this.confirmButton.setEnabled(enabledValue);
        this.tvPhoneLabel.setEnabled(enabledValue);
        this.leftPanel.setEnabled(enabledValue);
        this.rightPanel.setEnabled(enabledValue);
    }
    // Text and visibility of the start group are written together, under the same 0x21 mask they
    // were computed under.
    if (startHourTextFlags != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneLabel, tvPhoneLabelText);
        this.tvTotalCount.setVisibility(tvTotalCountVisibility);
    }
    if ((dirtyFlags & 0x22L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalCount, tvTotalCountText);
    }
    if (endHourTextFlags != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalLabel, tvTotalLabelText);
        this.tvStatusLabel.setVisibility(tvStatusLabelVisibility);
    }
    if (startMinuteFlags != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusLabel, tvStatusLabelText);
    }
  }
}
