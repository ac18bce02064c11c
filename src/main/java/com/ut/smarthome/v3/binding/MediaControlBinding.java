/*
 * Declares the view references of a media control layout and a protected BgMusicResultDialog, and
 * leaves the binding of that object to a subclass through setViewModel. The views are fixed at
 * construction and never reassigned, while the bound object is held in item for a subclass to
 * read.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BgMusicResultDialog;

public abstract class MediaControlBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView imageView23;
    public final ImageView imageView24;
    public final ImageView imageView25;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final ImageButton prevButton;
    public final ImageButton pauseButton;
    public final ImageButton stopButton;
    public final TextView titleText;
    public final SeekBar progressBar;
    public final TextView timeText;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores a value.
     */
    protected BgMusicResultDialog item;

    /**
     * Each view is stored in the field of the same name. Five arguments share the ImageButton type
     * and three share ImageView, so a caller that passes them in the wrong order still compiles
     * but wires the wrong buttons.
     */
    protected MediaControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , ImageView imageView23
            , ImageView imageView24
            , ImageView imageView25
            , ImageButton playButton
            , ImageButton nextButton
            , ImageButton prevButton
            , ImageButton pauseButton
            , ImageButton stopButton
            , TextView titleText
            , SeekBar progressBar
            , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.pauseButton = pauseButton;
        this.stopButton = stopButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.timeText = timeText;
    }

    public abstract void setViewModel(BgMusicResultDialog viewModel);
}
