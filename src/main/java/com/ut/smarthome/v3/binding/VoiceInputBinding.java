/*
 * Binds the voice dialog layout to a VoiceDialog variable, showing its two observable boolean
 * fields, isExpanded and isPressed, on four views. setDialog and invalidateAll set dirty bits and
 * request a rebind. executeBindings then reads the dialog and re-registers listeners on both
 * fields, so later changes arrive through onFieldChange as local fields 0 and 1, and it applies
 * only the view updates whose bits are set. isExpanded drives the close icon image and the
 * container visibility, while isPressed drives the analysis text visibility and the rootLayout
 * background.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.VoiceDialog;

public class VoiceInputBinding extends VoiceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 5 to 11; slots 0 to 4 hold the root and the four views that
        // receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_tip_layout, 5);
        sViewsWithIds.put(R.id.voice_wave_image, 6);
        sViewsWithIds.put(R.id.voice_input_layout, 7);
        sViewsWithIds.put(R.id.voice_analysis, 8);
        sViewsWithIds.put(R.id.voice_text_warn, 9);
        sViewsWithIds.put(R.id.voice_text_input, 10);
        sViewsWithIds.put(R.id.voice_wave, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Held here rather than passed to the superclass; executeBindings sets its visibility from
     * isPressed.
     */
    @NonNull
    private final TextView mAnalysisView;

    // 0x1: isExpanded changed, 0x2: isPressed changed, 0x4: voiceDialog changed, 0x8: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiceInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VoiceInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for isExpanded and slot 1 for
        // isPressed.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (com.ut.smarthome.v3.common.ui.view.VoiceWaveView) bindings[11]
                , (android.widget.ImageView) bindings[6]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAnalysisView = (TextView) bindings[2];
        this.mAnalysisView.setTag(null);
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // executeBindings registers voiceDialog.isExpanded as local field 0, so this path
                // sets bit 0x1; local field 1 is isPressed and sets 0x2.
                return onChangeRecordingState((ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeWakeState((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeRecordingState(ObservableField<Boolean> recordingState, int fieldId) {
        // Only fieldId 0, the whole-field change an ObservableField reports on set, marks the
        // binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWakeState(ObservableField<Boolean> wakeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is also the id this class passes to notifyPropertyChanged for the dialog; any other
        // id returns false, so the caller knows the variable was not taken.
        if (13 == variableId) {
            setDialog((VoiceDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable VoiceDialog VoiceDialog) {
        // The field is written before the dirty bit, so executeBindings, which reads it after
        // taking the flags, sees the new dialog; requestRebind then schedules that pass.
        this.voiceDialog = VoiceDialog;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving during the rest of
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceDialog voiceDialog = this.voiceDialog;
        boolean voiceDialogIsExpanded = false;
        android.graphics.drawable.Drawable androidBuiltInDrawableMDPICIconYAndroidBuiltInDrawableMDPICVoiceHelp = null;
        android.graphics.drawable.Drawable androidBuiltInDrawableMDPICVoiceBtnLayoutPressAndroidBuiltInDrawableMDPICVoiceBtnLayout = null;
        androidx.databinding.ObservableField<Boolean> voiceDialogIsExpanded1 = null;
        int analysisViewJavaLangBooleanFalseViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<Boolean> voiceDialogIsPressed = null;
        int voiceDialogIsExpandedViewVISIBLEViewGONE = 0;
        boolean voiceDialogIsPressed1 = false;
        Boolean javaLangBooleanFalse = null;

        // 0xd is 0x1|0x4|0x8 (isExpanded, dialog, all) and 0xe is 0x2|0x4|0x8 (isPressed, dialog,
        // all). For example, setDialog alone sets 0x4, which passes both tests, while an isPressed
        // change sets only 0x2, which passes 0xe but not 0xd, so the close icon and the container
        // are left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                voiceDialogIsExpanded1 = null;
                if (voiceDialog != null) {
                    // read voiceDialog.isExpanded
                    voiceDialogIsExpanded1 = voiceDialog.isExpanded;
                }
                // Moves the field-0 listener to the current isExpanded observable, or drops it
                // when the dialog or the field is null, so the old dialog's field stops marking
                // this binding dirty.
                updateRegistration(0, voiceDialogIsExpanded1);


                javaLangBooleanFalse = null;
                if (voiceDialogIsExpanded1 != null) {
                    // read voiceDialog.isExpanded.get()
                    javaLangBooleanFalse = voiceDialogIsExpanded1.get();
                }


                // safeUnbox turns a null Boolean into false, so a missing dialog, field or value
                // gives the collapsed state: the help icon and a GONE container.
                voiceDialogIsExpanded = ViewDataBinding.safeUnbox(javaLangBooleanFalse);
                if((dirtyFlags & 0xdL) != 0) {
                    if(voiceDialogIsExpanded) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read voiceDialog.isExpanded.get() ? @drawable/ic_voice_btn_icon_y : @drawable/ic_voice_help
                androidBuiltInDrawableMDPICIconYAndroidBuiltInDrawableMDPICVoiceHelp = AppCompatResources.getDrawable(closeIcon.getContext(), voiceDialogIsExpanded ? R.drawable.ic_voice_btn_icon_y : R.drawable.ic_voice_help);
                // read voiceDialog.isExpanded.get() ? View.VISIBLE : View.GONE
                voiceDialogIsExpandedViewVISIBLEViewGONE = voiceDialogIsExpanded ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                voiceDialogIsPressed = null;
                if (voiceDialog != null) {
                    // read voiceDialog.isPressed
                    voiceDialogIsPressed = voiceDialog.isPressed;
                }
                updateRegistration(1, voiceDialogIsPressed);


                Boolean voiceDialogIsPressedGetJavaLangBooleanFalse = null;
                if (voiceDialogIsPressed != null) {
                    // read voiceDialog.isPressed.get()
                    voiceDialogIsPressedGetJavaLangBooleanFalse = voiceDialogIsPressed.get();
                }


                // The same null rule applies: no dialog or no value counts as not pressed, giving
                // a visible analysis text and the unpressed background.
                voiceDialogIsPressed1 = ViewDataBinding.safeUnbox(voiceDialogIsPressedGetJavaLangBooleanFalse);
                if((dirtyFlags & 0xeL) != 0) {
                    if(voiceDialogIsPressed1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // read voiceDialog.isPressed.get() ? View.GONE : View.VISIBLE
                analysisViewJavaLangBooleanFalseViewVISIBLEViewGONE = voiceDialogIsPressed1 ? View.GONE : View.VISIBLE;
                // read voiceDialog.isPressed.get() ? @drawable/ic_voice_btn_layout_press : @drawable/ic_voice_btn_layout
                androidBuiltInDrawableMDPICVoiceBtnLayoutPressAndroidBuiltInDrawableMDPICVoiceBtnLayout = AppCompatResources.getDrawable(rootLayout.getContext(), voiceDialogIsPressed1 ? R.drawable.ic_voice_btn_layout_press : R.drawable.ic_voice_btn_layout);
            }
        }
        // Views are written only after both values are computed, and each pair uses the same mask
        // that computed its value, so no view receives a default from a branch that did not run.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mAnalysisView.setVisibility(analysisViewJavaLangBooleanFalseViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.rootLayout, (android.graphics.drawable.Drawable) androidBuiltInDrawableMDPICVoiceBtnLayoutPressAndroidBuiltInDrawableMDPICVoiceBtnLayout);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.closeIcon, androidBuiltInDrawableMDPICIconYAndroidBuiltInDrawableMDPICVoiceHelp);
            this.container.setVisibility(voiceDialogIsExpandedViewVISIBLEViewGONE);
        }
    }

}
