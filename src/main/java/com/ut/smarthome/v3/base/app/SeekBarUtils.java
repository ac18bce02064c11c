/*
 * Passes drawables straight to the SeekBar. setThumb and setThumbDrawable do the same thing, and
 * setSeekBarDrawable replaces the progress drawable.
 */
package com.ut.smarthome.v3.base.app;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

/**
 * Binding adapters that set the drawables of a SeekBar: the thumb, or the progress track.
 */
public class SeekBarUtils {

    public static void setThumb(SeekBar seekBar, Drawable drawable) {
        seekBar.setThumb(drawable);
    }

    public static void setThumbDrawable(SeekBar seekBar, Drawable drawable) {
        seekBar.setThumb(drawable);
    }

    /**
     * The progress drawable draws the track and its filled part.
     */
    public static void setSeekBarDrawable(SeekBar seekBar, Drawable drawable) {
        seekBar.setProgressDrawable(drawable);
    }
}
