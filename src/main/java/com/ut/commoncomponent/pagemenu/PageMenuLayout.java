/*
 * A vertical LinearLayout that stacks a pager above a centred MagicIndicator, creating both views
 * in code while it is constructed. It reads the per-row item count from XML attributes. It also
 * exposes the pager's page count and page-change events to callers.
 */
package com.ut.commoncomponent.pagemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ut.commoncomponent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class PageMenuLayout<T> extends LinearLayout {
    //每行展示的数量
    private int spanCount = 5;

    private CustomViewPager viewPager;
    private MagicIndicator indicator;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and a zero style, so every construction path ends
     * in initViews.
     */
    public PageMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        if (ta != null) {
            ta.getInteger(R.styleable.PageMenuLayout_pagemenu_row_count, 2);
            this.spanCount = ta.getInteger(R.styleable.PageMenuLayout_pagemenu_span_count, 5);
            // Recycling returns the TypedArray to the system pool, so it must come after all
            // attribute reads.
            ta.recycle();
        }
        // Vertical orientation stacks the children in addView order, which puts the pager first
        // and the indicator below it.
        this.setOrientation(LinearLayout.VERTICAL);
        viewPager = new CustomViewPager(context);
        LayoutParams pagerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(viewPager, pagerParams);

        indicator = new MagicIndicator(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The negative margin pulls the indicator up by 4 dp, converted to pixels for the screen
        // density, so it overlaps the bottom of the pager slightly.
        indicatorParams.topMargin = UIUtil.dip2px(context, -4);
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(indicator, indicatorParams);
    }

    /**
     * Returns 0 until an adapter has been set on the pager.
     */
    public int getPageCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        } else {
            return 0;
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * The listener is added rather than swapped in, so calling this twice leaves both listeners
     * receiving events.
     */
    public void setOnPageListener(ViewPager.OnPageChangeListener onPageListener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(onPageListener);
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setRowCount(int rowCount) {
    }
}
