package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for bigman's customcardview CardView (com.bigman.wmzx.customcardview, no registry
 * serves it): a FrameLayout card with rounded corners (8dp), a white face and a small raise. A
 * background set in the layout replaces the white face.
 */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable face = new GradientDrawable();
            face.setColor(Color.WHITE);
            face.setCornerRadius(8 * density);
            setBackground(face);
        }
        setElevation(2 * density);
        setClipToOutline(true);
    }
}
