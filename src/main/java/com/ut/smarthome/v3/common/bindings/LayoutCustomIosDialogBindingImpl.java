/*
 * Binds IosDialog.Params onto a card layout. setCallback stores the params, sets a dirty bit and
 * requests a rebind. executeBindings then copies and clears the flags under the lock, reads each
 * text from the params, picks GONE, INVISIBLE or VISIBLE from whether the text is empty, and
 * writes the text and visibility into the views. mapBindings first fills a 12-slot array from the
 * inflated tree, and the private constructor casts those slots into the inherited fields.
 * hasPendingBindings reports whether mDirtyFlags, which is guarded by synchronized(this), is
 * non-zero.
 */
package com.ut.smarthome.v3.common.bindings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.BindingIds;
import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.ui.view.IosDialog;

/**
 * Binding for the card item layout; it fills the inherited text, checkbox and divider views from
 * the IosDialog.Params set as the callback variable.
 */
public class LayoutCustomIosDialogBindingImpl extends LayoutCustomIosDialogBinding {
  /**
   * There are no included layouts, so mapBindings resolves only the views of this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the bindings array; the constructor casts slots 9,
    // 10 and 11 to the layout, progress bar and divider line, so the numbers must match those
    // casts.
    sViewsWithIds.put(R.id.layout_content, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
    sViewsWithIds.put(R.id.div_line, 11);
  }
  // views
  @NonNull
  private final CardView cardView;
  /**
   * divider2 sits in slot 7 and is the divider whose visibility executeBindings sets;
   * executeBindings does not write the inherited divider field in slot 11.
   */
  @NonNull
  private final View divider2;

  /**
   * Starts with every bit set so a rebind is pending from construction; bit 0x1 marks the callback
   * as changed and bit 0x2 marks a full invalidate.
   */
  private long mDirtyFlags = -1L;

  /**
   * Callers pass an inflated root; mapBindings walks it once, and the private constructor only
   * casts and stores what it found.
   */
  public LayoutCustomIosDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 12 covers slots 0 through 11, the highest index the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  /**
   * Slot to field: 1 fourthText, 2 firstText, 3 secondText, 4 thirdText, 5 checkBox, 6 title, 8
   * subtitle, 9 container, 10 progressBar, 11 divider; slots 0 and 7 stay in this class as
   * cardView and divider2. A cast that does not match the view type in the layout throws
   * ClassCastException here.
   */
  private LayoutCustomIosDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero is the count of observed local fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (CheckBox) bindings[5]
        , (View) bindings[11]
        , (LinearLayout) bindings[9]
        , (ProgressBar) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    // Clearing the tags leaves only the root tag set, which setRootTag relies on to find this
    // binding from the view.
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.checkBox.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.divider2 = (View) bindings[7];
    this.divider2.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings applies the current callback, or empty
    // values when it is null.
    invalidateAll();
  }
  /**
   * Any set bit counts, including the -1 that exists before invalidateAll replaces it with 2.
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
      // Only bit 0x2 is set; executeBindings tests the mask 0x3, so either bit alone triggers a
      // full refresh.
      mDirtyFlags = 2L;
    }
    // The request is made after the lock is released; the pass runs later and reads the flag set
    // above.
    requestRebind();
  }

  /**
   * Returns true only for BindingIds.callback. A value of another type fails the cast with
   * ClassCastException, while null passes the cast and clears the callback.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingIds.callback == variableId) {
      // Any other variable id returns false without touching state.
      setCallback((IosDialog.Params) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No observable fields are tracked, so every change report returns false and triggers no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setCallback(@Nullable IosDialog.Params Callback) {
    // The field is written before the lock is taken. Because executeBindings takes the same lock
    // before reading the field, a pass that clears bit 0x1 also sees this value.
    this.callback = Callback;
    synchronized(this) {
      // Bit 0x1 falls inside the 0x3 mask, so setting the callback reruns every view update.
      mDirtyFlags |= 0x1L;
    }
    // Property listeners hear of the callback change before the rebind is requested.
    notifyPropertyChanged(BindingIds.callback);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock so a change made while binding is kept for the
      // next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so the whole pass uses one params object even if setCallback runs
    // meanwhile.
    IosDialog.Params callbackParams = callback;
    java.lang.String callbackNegativeText = null;
    java.lang.CharSequence callbackMessage = null;
    boolean callbackCheckboxChecked = false;
    java.lang.CharSequence callbackTitle = null;
    java.lang.String callbackFirstExtraText = null;
    java.lang.String callbackSecondExtraText = null;
    java.lang.String callbackCheckboxText = null;
    java.lang.String callbackPositiveText = null;
    boolean negativeTextEmpty = false;
    boolean positiveTextEmpty = false;
    boolean negativeOrPositiveTextEmpty = false;
    int subtitleVisibility = 0;
    int titleVisibility = 0;
    int checkBoxVisibility = 0;
    int dividerVisibility = 0;
    int fourthTextVisibility = 0;
    int secondTextVisibility = 0;
    int thirdTextVisibility = 0;
    int firstTextVisibility = 0;

    // Both the setter bit and the invalidate bit pass this test; if the flags were already 0, the
    // pass changes no view.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null callback every text stays null, so every view below is hidden or made
      // invisible and the checkbox is unchecked.
      if (callbackParams != null) {
        callbackNegativeText = callbackParams.getNegativeText();
        callbackMessage = callbackParams.getMessage();
        callbackCheckboxChecked = callbackParams.getCheckboxChecked();
        callbackTitle = callbackParams.getTitle();
        callbackFirstExtraText = callbackParams.getFirstExtraText();
        callbackSecondExtraText = callbackParams.getSecondExtraText();
        callbackCheckboxText = callbackParams.getCheckboxText();
        callbackPositiveText = callbackParams.getPositiveText();
      }

      // TextUtils.isEmpty is true for both null and a zero-length text, so a missing value and ""
      // hide their view alike.
      negativeTextEmpty = TextUtils.isEmpty(callbackNegativeText);
      boolean messageEmpty = TextUtils.isEmpty(callbackMessage);
      boolean titleEmpty = TextUtils.isEmpty(callbackTitle);
      boolean firstExtraTextEmpty = TextUtils.isEmpty(callbackFirstExtraText);
      boolean secondExtraTextEmpty = TextUtils.isEmpty(callbackSecondExtraText);
      boolean checkboxTextEmpty = TextUtils.isEmpty(callbackCheckboxText);
      positiveTextEmpty = TextUtils.isEmpty(callbackPositiveText);
      // The bits set in these blocks are never read after this point; only the visibility values
      // computed below reach the views.
      if ((dirtyFlags & 0x3L) != 0) {
        if (negativeTextEmpty) {
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x80000L;
        }
        else {
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x40000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (messageEmpty) {
          dirtyFlags |= 0x8000L;
        }
        else {
          dirtyFlags |= 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (titleEmpty) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (firstExtraTextEmpty) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (secondExtraTextEmpty) {
          dirtyFlags |= 0x20000L;
        }
        else {
          dirtyFlags |= 0x10000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (checkboxTextEmpty) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (positiveTextEmpty) {
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x400L;
        }
      }

      // For example, a negative text "No" gives VISIBLE here, while null or "" gives GONE and the
      // subtitle takes no space.
      subtitleVisibility = negativeTextEmpty ? View.GONE : View.VISIBLE;
      firstTextVisibility = messageEmpty ? View.GONE : View.VISIBLE;
      // The two extra texts use INVISIBLE rather than GONE, so they keep their space in the layout
      // when empty.
      thirdTextVisibility = firstExtraTextEmpty ? View.INVISIBLE : View.VISIBLE;
      // The title view shows the positive text and the subtitle the negative text, while the
      // callback title goes into fourthText.
      titleVisibility = positiveTextEmpty ? View.GONE : View.VISIBLE;
      secondTextVisibility = secondExtraTextEmpty ? View.INVISIBLE : View.VISIBLE;
      fourthTextVisibility = titleEmpty ? View.GONE : View.VISIBLE;
      // The checkbox is shown or hidden by its text alone; the checked flag does not affect
      // visibility.
      checkBoxVisibility = checkboxTextEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // the divider is only shown when both the negative and the positive text are present
      negativeOrPositiveTextEmpty = negativeTextEmpty ? true : positiveTextEmpty;
      if ((dirtyFlags & 0x3L) != 0) {
        if (negativeOrPositiveTextEmpty) {
          dirtyFlags |= 0x2000L;
        }
        else {
          dirtyFlags |= 0x1000L;
        }
      }
      // For example, a negative text "Cancel" with an empty positive text gives GONE here, because
      // one empty side is enough to hide the divider.
      dividerVisibility = negativeOrPositiveTextEmpty ? View.GONE : View.VISIBLE;
    }

    // Both dirty bits share the 0x3 mask, so every view gets its text and visibility on each pass;
    // no single view is updated alone.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, callbackNegativeText);
      this.subtitle.setVisibility(subtitleVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, callbackPositiveText);
      this.title.setVisibility(titleVisibility);
      // The checked state is applied even when the checkbox is GONE, so a hidden checkbox still
      // holds the value from the params.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, callbackCheckboxChecked);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, callbackCheckboxText);
      this.checkBox.setVisibility(checkBoxVisibility);
      this.divider2.setVisibility(dividerVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, callbackTitle);
      this.fourthText.setVisibility(fourthTextVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, callbackSecondExtraText);
      this.secondText.setVisibility(secondTextVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, callbackFirstExtraText);
      this.thirdText.setVisibility(thirdTextVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, callbackMessage);
      this.firstText.setVisibility(firstTextVisibility);
    }
  }
}
