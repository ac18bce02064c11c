/*
 * Draws a TextView's left compound drawable and its text as one block centred across the view's
 * width. Before the normal TextView drawing, the canvas is shifted right by half the width that
 * the text, the drawable padding and the drawable leave free. The constructors read the drawable's
 * size from its bounds at construction. The two setters can override the right and bottom edges
 * that are applied at draw time.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableleftCenterTextView extends TextView{
    private int drawableWidth = 0, drawableHeight = 0;

    public DrawableleftCenterTextView(Context context) {
        super(context);
        updateDrawableSize();
    }

    /**
     * Leaves both sizes at 0 when there is no left drawable, so onDraw keeps the drawable's own
     * bounds.
     */
    private void updateDrawableSize(){
        if (getDrawableLeft() != null){
            drawableWidth = getDrawableLeft().getBounds().width();
            drawableHeight = getDrawableLeft().getBounds().height();
        }
    }
    
    private Drawable getDrawableLeft(){
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the left drawable.
        if (drawables != null && drawables.length > 0){
            return drawables[0];
        }
        return  null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translate below is undone by the matching restore, so it cannot shift anything drawn
        // later on this canvas.
        canvas.save();
        Drawable drawable_left = getDrawableLeft();
        if (drawable_left != null){
            // The whole text is measured as one run. The centring therefore assumes a single line.
            String sell_text = getText().toString();
            TextPaint textPaint = getPaint();
            float text_width = textPaint.measureText(sell_text);
            Rect rect = drawable_left.getBounds();
            // drawableWidth and drawableHeight are used as the right and bottom edges, so they
            // equal the drawn size only when left and top are 0. A size still 0 keeps the
            // drawable's own edge.
            drawable_left.setBounds(rect.left, rect.top, drawableWidth > 0 ? drawableWidth : rect.right, drawableHeight > 0 ? drawableHeight : rect.bottom);
            // Uses the intrinsic width, not the bounds just set. Example: view 300, text 100,
            // padding 8, drawable 32 leaves 160, so the content shifts 80 px right. Content wider
            // than the view gives a negative shift, which moves it left.
            float padding_width = getWidth() - (text_width + getCompoundDrawablePadding() + drawable_left.getIntrinsicWidth());
            float offset_width = padding_width/2;
            canvas.translate(offset_width, 0);
        }
        super.onDraw(canvas);
        canvas.restore();

    }

    /**
     * The float is truncated to whole pixels; 12.9 becomes 12.
     */
    public void setDrawableHeight(float drawable_height) {
        this.drawableHeight = (int)drawable_height;
    }

    public void setDrawableWidth(float drawable_width) {
        this.drawableWidth = (int)drawable_width;
    }

    public DrawableleftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateDrawableSize();
    }

    public DrawableleftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateDrawableSize();
    }
}
