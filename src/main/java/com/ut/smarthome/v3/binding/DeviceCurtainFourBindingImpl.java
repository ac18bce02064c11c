/*
 * Binds two curtain seek bars and four text views from a Device and a boxed inside flag held in
 * the parent's checked field. Each setter stores its value and sets a dirty bit under the lock
 * (0x1 for the device, 0x2 for the flag). It then notifies that property id and requests a rebind.
 * executeBindings later takes and clears the bits and rewrites only the views they cover. The flag
 * picks the colour and label resources and the device status slots that feed the bars and
 * percentage labels, and a full invalidate (0x4) also sets the seek bar thumbs.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.SeekBarUtils;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Binds the curtain control layout: two seek bars and two percentage labels show device status for
 * either the inside or the outside curtain, chosen by the inside flag.
 */
public class DeviceCurtainFourBindingImpl extends DeviceCurtainFourBinding {

    /**
     * No included layouts, so mapBindings receives null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot this view id takes in the bindings array built by mapBindings;
        // slots 0 to 7 are the root and the tagged views, so these start at 8.
        sViewsWithIds.put(R.id.layout_curtain, 8);
        sViewsWithIds.put(R.id.frameLayout, 9);
        sViewsWithIds.put(R.id.layout_gauze, 10);
        sViewsWithIds.put(R.id.frameLayout_2, 11);
        sViewsWithIds.put(R.id.constraintLayout, 12);
        sViewsWithIds.put(R.id.imageView31, 13);
        sViewsWithIds.put(R.id.textView60, 14);
        sViewsWithIds.put(R.id.fy_close_curtain, 15);
        sViewsWithIds.put(R.id.imageView32, 16);
        sViewsWithIds.put(R.id.textView61, 17);
        sViewsWithIds.put(R.id.fy_pause, 18);
        sViewsWithIds.put(R.id.imageView33, 19);
        sViewsWithIds.put(R.id.textView62, 20);
        sViewsWithIds.put(R.id.fy_open_curtain, 21);
        sViewsWithIds.put(R.id.curtain, 22);
        sViewsWithIds.put(R.id.gauze, 23);
    }
    /**
     * The root view at slot 0. The parent receives slot 12 as its rootLayout, which is a different
     * view.
     */
    private final ConstraintLayout mRoot;
    /**
     * Starts at -1 so every flag is set until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public DeviceCurtainFourBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the size of the bindings array and must exceed the highest slot used, here 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DeviceCurtainFourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false. Slots 1 to 7
        // are the views written by executeBindings, and the rest come from the id table.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[12]
                , (RadioButton) bindings[22]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[21]
                , (FrameLayout) bindings[18]
                , (RadioButton) bindings[23]
                , (ImageView) bindings[13]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[10]
                , (SeekBar) bindings[3]
                , (RadioGroup) bindings[7]
                , (SeekBar) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find the bound views, which are exactly the
        // views executeBindings writes to.
        this.seekBar.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.modeGroup.setTag(null);
        this.seekBar2.setTag(null);
        this.valueText4.setTag(null);
        this.valueText5.setTag(null);
        this.valueText6.setTag(null);
        this.valueText7.setTag(null);
        // Attaches this binding to the root. invalidateAll then sets the full-refresh bit, so the
        // first pass fills every bound view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 and 36 are the ids the setters pass to notifyPropertyChanged. A non-null value of the
        // wrong type throws ClassCastException at the cast, while null passes through.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else if (36 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        synchronized(this) {
            // Bit 0x1 marks the device as changed; bit 0x2 marks the inside flag, bit 0x4 a full
            // invalidate.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear id 15 immediately. The views change only when the scheduled
        // rebind runs executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setChecked(Boolean inside) {
        // Stored into the parent's checked field, so getChecked returns exactly what was passed
        // here, null included.
        this.checked = inside;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during this
            // pass sets fresh bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so the whole pass works from a single pair of
        // values even if a setter runs meanwhile.
        Device device = this.device;
        Boolean inside = this.checked;
        // Progress stays at these zero defaults when device is null. The texts and colours are
        // always computed before the blocks that write them.
        String valueText4Text = null;
        String valueText5Text = null;
        String valueText6Text = null;
        String valueText7Text = null;
        int valueText4Color = 0;
        int valueText5Color = 0;
        int seekBarProgress = 0;
        int seekBar2Progress = 0;

        // 0x7 covers device, inside and invalidate, so any change recomputes the status values.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null inside unboxes to false, so the outside curtain is shown until a value is
            // set.
            boolean isInside = ViewDataBinding.safeUnbox(inside);

            // These extra bits are only added to the local copy and are not read later in this
            // method.
            if ((dirtyFlags & 0x6L) != 0) {
                if (isInside) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isInside) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // Labels and colours depend only on inside or a full invalidate, not on the device.
            if ((dirtyFlags & 0x6L) != 0) {
                // With inside true, valueText6 and valueText7 get the inside-curtain strings and
                // both percentage labels use the curtain progress colour. With false they get the
                // outside strings and primary blue.
                valueText7Text = valueText7.getResources().getString(isInside ? R.string.string_right_inside_curtain : R.string.string_right_outside_curtain);
                valueText4Color = isInside ? ViewDataBinding.getColorFromResource(valueText4, R.color.color_curtain_progress_text) : ViewDataBinding.getColorFromResource(valueText4, R.color.color_primary_blue);
                valueText6Text = valueText6.getResources().getString(isInside ? R.string.string_left_inside_curtain : R.string.string_left_outside_curtain);
                valueText5Color = isInside ? ViewDataBinding.getColorFromResource(valueText5, R.color.color_curtain_progress_text) : ViewDataBinding.getColorFromResource(valueText5, R.color.color_primary_blue);
            }
            // the device status indices differ between the inside and the outside curtain
            int valueText4Index = isInside ? 1 : 7;
            // The inside curtain reads status slots 0, 1, 3 and 4; the outside one reads 6, 7, 9
            // and 10, six further on.
            int seekBarIndex = isInside ? 0 : 6;
            // Example: inside true reads slots 1 and 4 for the labels, so a status of 35 in slot 1
            // shows "35%" on valueText4. Inside false reads slots 7 and 10 instead.
            int valueText5Index = isInside ? 4 : 10;
            int seekBar2Index = isInside ? 3 : 9;

            int valueText4Status = 0;
            int valueText5Status = 0;
            // With no device all values stay 0, so the seek bars show 0 and the labels read "0%".
            if (device != null) {
                valueText4Status = device.getProductDevStatus(valueText4Index);
                seekBarProgress = device.getProductDevStatus(seekBarIndex);
                valueText5Status = device.getProductDevStatus(valueText5Index);
                seekBar2Progress = device.getProductDevStatus(seekBar2Index);
            }
            // The number is concatenated as-is with no clamping, so the label shows whatever the
            // status slot holds.
            valueText4Text = String.valueOf(valueText4Status) + "%";
            valueText5Text = String.valueOf(valueText5Status) + "%";
        }
        // Repeats the 0x7 test, so the views are written only when the values above were computed
        // in this pass.
        if ((dirtyFlags & 0x7L) != 0) {
            // SeekBarBindingAdapter.setProgress only calls setProgress when the value differs from
            // the bar's current progress.
            SeekBarBindingAdapter.setProgress(this.seekBar, seekBarProgress);
            SeekBarBindingAdapter.setProgress(this.seekBar2, seekBar2Progress);
            TextViewBindingAdapter.setText(this.valueText4, valueText4Text);
            TextViewBindingAdapter.setText(this.valueText5, valueText5Text);
        }
        // Drawables and outline clipping are set only on a full invalidate, since they never
        // depend on the variables.
        if ((dirtyFlags & 0x4L) != 0) {
            SeekBarUtils.setThumb(this.seekBar, AppCompatResources.getDrawable(this.seekBar.getContext(), R.drawable.device_curtain_lrpinch));
            SeekBarUtils.setThumb(this.seekBar2, AppCompatResources.getDrawable(this.seekBar2.getContext(), R.drawable.device_curtain_lrpinch));
            // setClipToOutline exists only from API 21, so older builds skip it.
            if (getBuildSdkInt() >= 21) {
                this.modeGroup.setClipToOutline(true);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // These writes sit under 0x6 only, so a device-only change (bit 0x1) leaves colours
            // and side labels as the last pass set them.
            this.valueText4.setTextColor(valueText4Color);
            this.valueText5.setTextColor(valueText5Color);
            TextViewBindingAdapter.setText(this.valueText6, valueText6Text);
            TextViewBindingAdapter.setText(this.valueText7, valueText7Text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks all the expressions of bindings as requiring a recalculation.
     * By calling this method, the bindings will auto-refresh as needed.
     */
    @Override
    public void invalidateAll() {
        // The assignment drops any pending 0x1 or 0x2 bits. Nothing is lost, because every block
        // guarded by those bits also tests 0x4.
        synchronized (this) {
            // Sets only the invalidate bit; executeBindings treats it as a superset of every
            // variable change.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no field change can reach this method with work to
        // do, so it always reports false.
        return false;
    }
}
