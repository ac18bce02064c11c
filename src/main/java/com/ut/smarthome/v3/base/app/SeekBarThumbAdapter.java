/*
 * Sets the thumb drawable on the given SeekBar, passing both arguments to the widget unchanged.
 */
package com.ut.smarthome.v3.base.app;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

/**
 * Binding adapter that gives a SeekBar its thumb drawable.
 */
public class SeekBarThumbAdapter {

    public static void setThumb(SeekBar seekBar, Drawable drawable) {
        seekBar.setThumb(drawable);
    }
}
