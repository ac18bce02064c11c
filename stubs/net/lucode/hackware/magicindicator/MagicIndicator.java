package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for hackware1993's MagicIndicator (net.lucode.hackware.magicindicator, not served by any
 * registry): the frame that holds a page indicator under a pager. The app only creates and places
 * it; no navigator is set, so it lays out whatever children it is given, as a FrameLayout.
 */
public class MagicIndicator extends FrameLayout {

    /**
     * The library's setNavigator and onPageScrolled/onPageSelected/onPageScrollStateChanged
     * methods are absent here.
     */
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
