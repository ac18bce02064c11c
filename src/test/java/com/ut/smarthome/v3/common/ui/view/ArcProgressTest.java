/*
 * Checks that ArcProgress takes its radius, thumb size, sweep angle and value range from XML
 * attributes, measures itself from them, rejects a progress beyond the range and reports each
 * change to its listener. The attribute set is built before construction, because the view reads
 * it in its constructor; the listener is set before any change, so every report is caught.
 */
package com.ut.smarthome.v3.common.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArcProgressTest {

    @Test
    public void arcTakesItsRangeAndSizeFromAttributesAndReportsTheProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ac_radius, "300px")
                .addAttribute(R.attr.ac_thumbSize, "100px")
                .addAttribute(R.attr.ac_angle, "120")
                .addAttribute(R.attr.ac_min, "16")
                .addAttribute(R.attr.ac_max, "30")
                .build();
        ArcProgress arc = new ArcProgress(activity, attrs);
        List<String> reported = new ArrayList<>();
        arc.setProgressListener((progress, autoBack) -> reported.add(progress + (autoBack ? " up" : "")));
        // With both specs UNSPECIFIED, the parent imposes no size, so the size can come only from
        // the attributes: 2·300·sin 60° ≈ 519.6, plus 100, gives 619.
        arc.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // chord of 120 degrees on radius 300 plus the thumb, arc height (149.99..., cut to int)
        // plus the thumb
        assertEquals(619, arc.getMeasuredWidth());
        assertEquals(249, arc.getMeasuredHeight());
        assertEquals(16, arc.getAc_min());
        assertEquals(30, arc.getAc_max());

        arc.setProgress(20);
        // 31 is above ac_max (30), so the progress stays at 20, and the listener gets no second
        // report.
        arc.setProgress(31);
        assertEquals(20, arc.getProgress());

        // a touch beyond the right end snaps the thumb to the end: the maximum
        long now = SystemClock.uptimeMillis();
        // x = 619 is the measured width, the far right edge. The down event reports "30", and the
        // up event reports it again with autoBack set.
        arc.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 619, 250, 0));
        arc.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 619, 250, 0));
        assertEquals(30, arc.getProgress());
        assertEquals(List.of("20", "30", "30 up"), reported);
    }
}
