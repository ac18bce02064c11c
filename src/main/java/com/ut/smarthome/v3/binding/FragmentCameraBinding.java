/*
 * Abstract binding base for the camera screen. It stores the views and nested include bindings
 * that the Impl subclass pulls out of its slot array, plus the PlayerUiState item. The constructor
 * assigns every field once and links each nested binding to this one. setItem is left to the
 * subclass, which turns the item into the enabled state of checkFirst and the text of textTitle.
 */
package com.ut.smarthome.v3.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Views of the device control screen, bound to a PlayerUiState. Nine fields are nested bindings of
 * included layouts rather than plain views: barPower, barMode, settingPanel, barTimer,
 * barProgress, slider, header, colorPanel and statusBar.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
    /**
     * Slot 3 in the subclass: a tagged view that also hosts the include_camera_control and
     * include_camera_control_record layouts.
     */
    public final ConstraintLayout layoutTop;

    /**
     * Found by the blackContainer id, at slot 27.
     */
    public final ConstraintLayout layoutMiddle;

    /**
     * Slot 4: a tagged view that hosts the control2, voice and sd includes.
     */
    public final ConstraintLayout layoutBottom;

    public final CheckBox checkFirst;

    /**
     * Found by the cb_star id, at slot 19; only checkFirst gets a bound value.
     */
    public final CheckBox checkSecond;

    /**
     * Holds the include_camera_control layout at slot 10.
     */
    public final IncludeCameraControlBinding barPower;

    /**
     * Holds the include_camera_control_record layout at slot 11.
     */
    public final IncludeCameraControlRecordBinding barMode;

    public final IncludeCameraControl2Binding settingPanel;

    /**
     * Holds the include_camera_controlbar_fullscreen layout at slot 8.
     */
    public final IncludeCameraControlbarFullscreenBinding barTimer;

    /**
     * A plain View found by the coverContainer id, at slot 5.
     */
    public final View divider;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final CameraLoadingBinding barProgress;

    public final ConstraintLayout layoutMain;

    public final ImageView iconFourth;

    /**
     * Holds the include_camera_controlbar_fullscreen_playback layout at slot 9.
     */
    public final IncludeCameraControlbarFullscreenPlaybackBinding slider;

    /**
     * Holds the camera_record_timer layout at slot 7.
     */
    public final CameraRecordTimerBinding header;

    public final ImageView iconFifth;

    public final ConstraintLayout layoutWide;

    public final ConstraintLayout layoutExtra;

    /**
     * Holds the include_camera_sd layout at slot 14.
     */
    public final IncludeCameraSdBindingBase colorPanel;

    public final SurfaceView surface;

    public final ConstraintLayout layoutVideo;

    /**
     * Slot 1; its text comes from the item's device name.
     */
    public final TextView textTitle;

    public final TextView textSubtitle;

    /**
     * Found by the videoFlag id, at slot 26.
     */
    public final ImageView iconPlay;

    /**
     * Holds the include_camera_voice layout at slot 13.
     */
    public final VolumeControlBinding statusBar;

    /**
     * Written only by the subclass's setItem and read once at the start of each executeBindings
     * pass; null is allowed.
     */
    protected PlayerUiState mItem;

    protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutTop, ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom,
            CheckBox checkFirst, CheckBox checkSecond, IncludeCameraControlBinding barPower, IncludeCameraControlRecordBinding barMode,
            IncludeCameraControl2Binding settingPanel, IncludeCameraControlbarFullscreenBinding barTimer, View divider, ImageView iconFirst,
            ImageView iconSecond, ImageView iconThird, CameraLoadingBinding barProgress, ConstraintLayout layoutMain,
            ImageView iconFourth, IncludeCameraControlbarFullscreenPlaybackBinding slider, CameraRecordTimerBinding header, ImageView iconFifth,
            ConstraintLayout layoutWide, ConstraintLayout layoutExtra, IncludeCameraSdBindingBase colorPanel,
            SurfaceView surface, ConstraintLayout layoutVideo, TextView textTitle, TextView textSubtitle,
            ImageView iconPlay, VolumeControlBinding statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.barPower = barPower;
        // Each included binding is registered with setContainedBinding right after its field is
        // assigned, so the child's rebind requests go through this binding. A new included field
        // needs the same call, or it updates apart from the rest.
        setContainedBinding(this.barPower);
        this.barMode = barMode;
        setContainedBinding(this.barMode);
        this.settingPanel = settingPanel;
        setContainedBinding(this.settingPanel);
        this.barTimer = barTimer;
        setContainedBinding(this.barTimer);
        this.divider = divider;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.barProgress = barProgress;
        setContainedBinding(this.barProgress);
        this.layoutMain = layoutMain;
        this.iconFourth = iconFourth;
        this.slider = slider;
        setContainedBinding(this.slider);
        this.header = header;
        setContainedBinding(this.header);
        this.iconFifth = iconFifth;
        this.layoutWide = layoutWide;
        this.layoutExtra = layoutExtra;
        this.colorPanel = colorPanel;
        setContainedBinding(this.colorPanel);
        this.surface = surface;
        this.layoutVideo = layoutVideo;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.iconPlay = iconPlay;
        this.statusBar = statusBar;
        setContainedBinding(this.statusBar);
    }

    /**
     * This sets only this binding's PlayerUiState. The nested settingPanel declares its own
     * setItem of the same type.
     */
    public abstract void setItem(PlayerUiState item);
}
