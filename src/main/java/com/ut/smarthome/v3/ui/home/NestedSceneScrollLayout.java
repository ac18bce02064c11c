/*
 * Lets a header and the content below it scroll as one unit inside a nested-scrolling chain. The
 * layout acts as both a nested-scroll parent and a nested-scroll child. Each pre-scroll from a
 * descendant is offered first to this view's own parent, and only if that parent consumes nothing
 * does the layout move itself with scrollBy, up to the header's measured height. onMeasure decides
 * whether this outer scroll is active and, if so, makes the layout one header-height taller so the
 * header can slide out of view, while a global layout listener keeps the range current and reports
 * the state. setNestedScrollingEnabled must be called with true before any outer scrolling
 * happens.
 */
package com.ut.smarthome.v3.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class NestedSceneScrollLayout extends LinearLayout implements NestedScrollingParent3, NestedScrollingChild3 {

    private NestedScrollingParentHelper parentHelper;
    private NestedScrollingChildHelper childHelper;

    /**
     * Set only through setNestedScrollingEnabled; onMeasure copies it into outerScrollActive when
     * the measured RecyclerView is shorter than the available height.
     */
    private boolean nestedScrollEnabled;
    /**
     * True when the layout itself may scroll; recomputed on each measure pass with at least two
     * children and reset to false whenever nested scrolling is toggled.
     */
    private boolean outerScrollActive = false;
    /**
     * Maximum scrollY for the outer scroll, taken from the header's measured height after each
     * global layout; it is zero until the first layout, so no upward outer scroll happens before
     * then.
     */
    private int outerScrollRange = 0;

    /**
     * Measured height of the RecyclerView found in the header's subtree; it stays 0 if none is
     * found, which leaves the outer scroll eligible.
     */
    private int recyclerHeight = 0;
    /**
     * Held weakly and located once in the second child's subtree, so preScrollOuter can ask
     * whether the list can still scroll toward its top.
     */
    private WeakReference<RecyclerView> recyclerViewRef;
    private OnInternalNestedScrollingChangedListener scrollListener;

    public NestedSceneScrollLayout(Context context) {
        super(context);
        initHelpers();
    }

    public NestedSceneScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public NestedSceneScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers();
    }

    /**
     * Depth-first search that stores the measured height of each RecyclerView it reaches, so the
     * last one visited wins. It must run after those views were measured, which onMeasure ensures
     * by measuring the header first.
     */
    private void measureRecyclerHeight(ViewGroup viewGroup) {
        if (viewGroup instanceof RecyclerView) {
            recyclerHeight = viewGroup.getMeasuredHeight();
        } else if (viewGroup instanceof ViewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    measureRecyclerHeight((ViewGroup) child);
                }
            }
        }
    }

    /**
     * Depth-first search in which a later match overwrites an earlier one; the search does not
     * descend into a RecyclerView's own children.
     */
    private void findRecyclerView(ViewGroup viewGroup) {
        if (viewGroup instanceof RecyclerView) {
            recyclerViewRef = new WeakReference<>((RecyclerView) viewGroup);
        } else {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    findRecyclerView((ViewGroup) child);
                }
            }
        }
    }


    private void initHelpers() {
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        // The child side is enabled here, and the overridden setNestedScrollingEnabled never
        // changes it, so scroll events keep being forwarded to this view's parent.
        childHelper.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepts any gesture with a vertical component, so horizontal-only nested scrolls pass
        // this layout by.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Consumes as much of dy as the outer range allows and writes the amount actually moved into
     * consumed[1]. Example: with scrollY 100, range 300 and dy 250, dy is clamped to 200 and 200
     * is reported consumed; with scrollY 50 and dy -80, dy becomes -50 and the header is fully
     * shown again.
     */
    private void preScrollOuter(int dy, int[] consumed, int type) {
        //嵌套滚动没有启用，直接禁用外部滚动
        if (!outerScrollActive) {
            return;
        }

        //当RecyclerView尚未滚动回顶部，不允许下滚
        boolean refreshEnabled = true;
        if (recyclerViewRef != null) {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView != null) {
                refreshEnabled = !recyclerView.canScrollVertically(-1);
            }
        }
        // A negative dy reveals the header, and it is refused while the list can still scroll up,
        // so the list returns to its top before the header comes back.
        if (dy < 0 && !refreshEnabled) {
            return;
        }

        int scrollY = getScrollY();
        if (dy > 0) {
            //向上滚动不超过头部高度
            if (scrollY > outerScrollRange) {
                dy = 0;
            } else if (scrollY + dy > outerScrollRange) {
                dy = outerScrollRange - scrollY;
            }
            if (dy <= 0) {
                return;
            }
        } else {
            //向下滚动不超过顶部
            if (scrollY <= 0) {
                return;
            }
            if (scrollY + dy <= 0) {
                dy = -scrollY;
            }
        }
        scrollBy(0, dy);
        // Reported from the resulting scroll position rather than from dy, so the child only gets
        // back what really moved.
        consumed[1] = getScrollY() - scrollY;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // This layout's parent gets first pick. dispatchNestedPreScroll returns true only if that
        // parent consumed some distance, and in that case the layout does not move itself in this
        // step.
        boolean preScrollChild = dispatchNestedPreScroll(dx, dy, consumed, null, type);
        if (!preScrollChild) {
            preScrollOuter(dy, consumed, type);
        }
    }

    /**
     * The six-argument callback does nothing; leftover distance is forwarded only through the
     * seven-argument variant.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Leftover distance from the descendant is handed up to this view's own parent, which may
        // add its share to consumed.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Opens a matching nested scroll toward this view's own parent with the same input type,
        // so the pre-scroll and scroll dispatches have a receiver.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        // Closes the upward scroll that onNestedScrollAccepted opened.
        stopNestedScroll(type);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Does not call the View implementation; it resets the outer scroll to the top and leaves
        // it to the next measure pass to decide whether outer scrolling is active.
        outerScrollActive = false;
        nestedScrollEnabled = enabled;
        scrollTo(0, 0);
        postInvalidate();
    }

    public void setOnInternalNestedScrollingChangedListener(OnInternalNestedScrollingChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Expects at least one child: the first is the header, whose height becomes the outer
        // scroll range.
        View headerView = getChildAt(0);
        // Runs after every global layout, so the range follows header size changes and the
        // listener hears the current outer and inner flags each time.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            outerScrollRange = headerView.getMeasuredHeight();
            if (scrollListener != null) {
                scrollListener.onInternalScrollStateChanged(outerScrollActive, nestedScrollEnabled);
            }
        });

        View recyclerViewCanditate = getChildAt(1);
        // Looks for the list only in the second child, and only while none has been found yet.
        if (recyclerViewRef == null && recyclerViewCanditate instanceof ViewGroup) {
            findRecyclerView((ViewGroup) recyclerViewCanditate);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        // With fewer than two children the layout measures normally and outerScrollActive keeps
        // its previous value.
        if (childCount < 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View headerView = getChildAt(0);
        // The header may grow up to three times the available height before the layout sizes
        // itself.
        headerView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight * 3, MeasureSpec.AT_MOST));

        if (headerView instanceof ViewGroup) {
            measureRecyclerHeight((ViewGroup) headerView);
        }
        // Example: an available height of 1000 and a list measured at 1200 disables the outer
        // scroll, while a list of 600 enables it if nestedScrollEnabled is set.
        if (recyclerHeight >= desiredHeight) {
            outerScrollActive = false;
        } else {
            outerScrollActive = nestedScrollEnabled;
        }

        // When active, the layout is made exactly one header-height taller than its slot; for
        // example, 1000 plus a 300 header gives 1300, which is the room that preScrollOuter
        // scrolls away.
        heightMeasureSpec = outerScrollActive ? MeasureSpec.makeMeasureSpec(desiredHeight + headerView.getMeasuredHeight(), MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Notified after each global layout with whether the layout itself scrolls and whether nested
     * scrolling was enabled.
     */
    public interface OnInternalNestedScrollingChangedListener {
        void onInternalScrollStateChanged(boolean isOuterActive, boolean isInnerActive);
    }
}
