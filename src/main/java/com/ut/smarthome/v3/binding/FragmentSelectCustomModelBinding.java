/*
 * Abstract base that holds thirteen views of a pager card screen and two Integer values. A
 * subclass constructor assigns the views once. The min and max values start as null and change
 * only through the abstract setters that a subclass implements, and the getters read the fields
 * directly.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for a pager card with a min and max value. The getters return the stored Integers,
 * which may be null until a subclass's setters run.
 */
public abstract class FragmentSelectCustomModelBinding extends ViewDataBinding {
    /**
     * Protected, so a subclass's setter and execution pass can write and read it. It is a boxed
     * Integer, so null means no value yet, and unboxing it in arithmetic would throw
     * NullPointerException.
     */
    protected Integer minValue;
    protected Integer maxValue;
    /**
     * Fields ending in First, Second and Third share types in groups of three, so only argument
     * position links each field to a view.
     */
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final FrameLayout frameLayout;
    public final ImageButton imageButtonFirst;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final ImageButton imageButtonSecond;
    public final ImageButton imageButtonThird;
    public final LinearLayout layoutThird;
    public final TextView titleView;
    public final CardView cardView;
    public final ViewPager2 viewPager;

    /**
     * Returns null until setMinValue has stored a value.
     */
    public Integer getMinValue() {
        return minValue;
    }

    /**
     * Follows the same rule as getMinValue: it returns the stored field, which is null before
     * setMaxValue runs.
     */
    public Integer getMaxValue() {
        return maxValue;
    }

    /**
     * Nothing here checks that the minimum is below the maximum, so any ordering rule is up to
     * callers or the subclass.
     */
    public abstract void setMinValue(Integer V);

    public abstract void setMaxValue(Integer V);

    /**
     * The views are positional. Several buttons, image buttons and layouts share types, so their
     * order must match the subclass exactly.
     */
    protected FragmentSelectCustomModelBinding(Object bindingComponent, View root, int localFieldCount
            , Button buttonFirst, Button buttonSecond, Button buttonThird, FrameLayout frameLayout, ImageButton imageButtonFirst, LinearLayout layoutFirst, LinearLayout layoutSecond, ImageButton imageButtonSecond, ImageButton imageButtonThird, LinearLayout layoutThird, TextView titleView, CardView cardView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.frameLayout = frameLayout;
        this.imageButtonFirst = imageButtonFirst;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.imageButtonSecond = imageButtonSecond;
        this.imageButtonThird = imageButtonThird;
        this.layoutThird = layoutThird;
        this.titleView = titleView;
        this.cardView = cardView;
        this.viewPager = viewPager;
    }

}
