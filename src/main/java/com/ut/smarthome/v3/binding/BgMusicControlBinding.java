/*
 * Binds a background-music device to a control layout by turning its status values into the icons,
 * enabled states, dimming, volume text and seek bar state of the transport buttons. setDevice and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears those bits, reads the device's status values, decides each
 * view's state and applies the results only when bit 0x1 or 0x2 was set. Device-independent
 * drawables are applied only on a full rebind (bit 0x2), which the constructor triggers once.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BgMusicDevIds;

public class BgMusicControlBinding extends DeviceBgmusicBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Lists views that have ids but no binding expressions, with their slot in the bindings array;
     * slots 9 to 12 match the casts in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.imageView23, 10);
        sViewsWithIds.put(R.id.imageView24, 11);
        sViewsWithIds.put(R.id.imageView25, 12);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BgMusicControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 13-slot array: slots 0 to 8 come from tagged
        // views and slots 9 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BgMusicControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order, and the 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the layout tags that mapBindings used to locate these views.
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        this.muteButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textOne.setTag(null);
        this.volumeSeek.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies every view, including the static
        // drawables.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is written under the same monitor by setDevice and invalidateAll, so it is
        // read under the lock too.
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
        // Id 15 is the only variable handled; any other id returns false so the caller knows it
        // was not consumed.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, announces property 15 and schedules executeBindings; a null device is
     * accepted and shown as offline.
     */
    public void setDevice(com.ut.smarthome.v3.base.model.Device Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, which is harmless because
                // the apply checks test 0x1 and 0x2 together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Device device = mDevice;
        boolean seekBarEnabled = false;
        // Nonzero when either the device was set (0x1) or a full rebind was requested (0x2).
        long deviceChanged = dirtyFlags & 0x3L;
        int loopMode;
        boolean online;
        boolean loopModeOff;
        Drawable playDrawable;
        Drawable muteDrawable;
        String volumeText;
        if (deviceChanged != 0L) {
            int playStateId = BgMusicDevIds.getPlayStateId();
            int loopModeId = BgMusicDevIds.getLoopModeId();
            int muteId = BgMusicDevIds.getMuteId();
            int volumeLevelId = BgMusicDevIds.getVolumeLevelId();
            int playState;
            int muteState;
            int volumeLevel;
            int isOnline;
            // With no device every status reads 0: offline, not playing, loop mode off, not muted
            // and volume text "0".
            if (device != null) {
                isOnline = device.getIsOnline();
                playState = device.getProductDevStatus(playStateId);
                loopMode = device.getProductDevStatus(loopModeId);
                muteState = device.getProductDevStatus(muteId);
                volumeLevel = device.getProductDevStatus(volumeLevelId);
            } else {
                muteState = 0;
                volumeLevel = 0;
                isOnline = 0;
                playState = 0;
                loopMode = 0;
            }
            // A value counts as on only when it is exactly 1, so a status of 2 is treated like 0.
            online = isOnline == 1;
            boolean playing = playState == 1;
            // Zero or negative loop-mode values count as off.
            loopModeOff = loopMode <= 0;
            boolean muted = muteState == 1;
            // Negative levels clamp to zero; for example -1 is shown as "0".
            int volume = Math.max(0, volumeLevel);
            if (deviceChanged != 0L) {
                // Bits 0x200 and 0x2000 are set only when online and gate the audio-source and
                // status-7 checks further down.
                if (online) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= playing ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= loopModeOff ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= muted ? 0x80L : 0x40L;
            }
            // While playing, the button shows the stop icon; otherwise it shows the play icon.
            playDrawable = playing
                    ? AppCompatResources.getDrawable(playButton.getContext(), R.drawable.device_music_stop)
                    : AppCompatResources.getDrawable(playButton.getContext(), R.drawable.device_music_play);
            Context muteContext;
            int muteIconRes;
            if (muted) {
                muteContext = muteButton.getContext();
                muteIconRes = R.drawable.device_music_muteclose;
            } else {
                muteContext = muteButton.getContext();
                muteIconRes = R.drawable.device_music_muteopen;
            }
            muteDrawable = AppCompatResources.getDrawable(muteContext, muteIconRes);
            volumeText = String.valueOf(volume);
        } else {
            playDrawable = null;
            muteDrawable = null;
            volumeText = null;
            online = false;
            loopModeOff = false;
            loopMode = 0;
        }
        long deviceDirty = dirtyFlags & 0x3L;
        // loop mode icon level: 2 when no loop mode is set
        if (deviceDirty != 0L) {
            if (loopModeOff) {
                loopMode = 2;
            }
        } else {
            // The level is unused here because the block that applies it also requires bit 0x1 or
            // 0x2.
            loopMode = 0;
        }
        // Status 7 is read only when the online bit 0x2000 is set, so an offline device never
        // makes the seek bar ready.
        boolean statusSevenReady = (0x2000L & dirtyFlags) != 0L
                && (device != null ? device.getProductDevStatus(7) : 0) == 2;
        boolean controlsEnabled;
        // Controls are enabled only when online and the audio-source status equals 2; for example,
        // online with source 1 leaves them disabled.
        if ((0x200L & dirtyFlags) != 0L
                && (device != null ? device.getProductDevStatus(BgMusicDevIds.getAudSourceId()) : 0) == 2) {
            controlsEnabled = true;
        } else {
            controlsEnabled = false;
        }
        float controlsAlpha;
        if (deviceDirty != 0L) {
            if (!online) {
                controlsEnabled = false;
            }
            if (online) {
                // Offline, the seek bar keeps its initial false value.
                seekBarEnabled = statusSevenReady;
            }
            if (deviceDirty != 0L) {
                dirtyFlags |= controlsEnabled ? 0x8L : 0x4L;
            }
            // Disabled controls are dimmed to 0.4 alpha rather than hidden.
            if (controlsEnabled) {
                controlsAlpha = 1.0F;
            } else {
                controlsAlpha = 0.4F;
            }
        } else {
            // These fallback values are never applied, because the apply block below uses the same
            // 0x3 mask.
            controlsAlpha = 0.0F;
            controlsEnabled = false;
        }
        if ((0x3L & dirtyFlags) != 0L) {
            // View.setAlpha needs API level 11, so older builds skip only the dimming and still
            // get the enabled states.
            if (getBuildSdkInt() >= 11) {
                buttonOne.setAlpha(controlsAlpha);
                buttonTwo.setAlpha(controlsAlpha);
                playButton.setAlpha(controlsAlpha);
                nextButton.setAlpha(controlsAlpha);
                muteButton.setAlpha(controlsAlpha);
            }
            buttonOne.setEnabled(controlsEnabled);
            buttonOne.setImageLevel(loopMode);
            buttonTwo.setEnabled(controlsEnabled);
            playButton.setEnabled(controlsEnabled);
            ImageViewBindingAdapter.setImageDrawable(playButton, playDrawable);
            nextButton.setEnabled(controlsEnabled);
            muteButton.setEnabled(controlsEnabled);
            ImageViewBindingAdapter.setImageDrawable(muteButton, muteDrawable);
            // The name text follows only the online state, ignoring the audio source.
            textOne.setEnabled(online);
            volumeSeek.setEnabled(seekBarEnabled);
            TextViewBindingAdapter.setText(textTwo, volumeText);
        }
        // These drawables do not depend on the device, so they are set only on a full rebind and
        // not on each device change.
        if ((dirtyFlags & 0x2L) != 0L) {
            TextView nameView = textOne;
            // The start drawable is passed with 20dp for both size arguments.
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableStart(nameView,
                    AppCompatResources.getDrawable(nameView.getContext(), R.drawable.ic_bg_music_grey_small),
                    textOne.getResources().getDimension(R.dimen.dimen_20dp),
                    textOne.getResources().getDimension(R.dimen.dimen_20dp));
            SeekBar seekBar = volumeSeek;
            com.ut.smarthome.v3.base.app.SeekBarThumbAdapter.setThumb(seekBar,
                    AppCompatResources.getDrawable(seekBar.getContext(), R.drawable.device_curtain_lrpinch));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    // 0x1: device changed, 0x2: full rebind; higher bits record which branch each expression took
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
