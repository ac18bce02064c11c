/*
 * Gives RecyclerView items fixed pixel gaps, picking grid or linear rules from the attached layout
 * manager. In grids, the spacing across the span axis is split so each item gives up the same
 * total size, and the other axis gets a gap between rows. In lists, items get a trailing gap along
 * the orientation, with none after the last. A color and paint are prepared, but onDraw only calls
 * the superclass, so nothing is painted in the gaps.
 */
package com.ut.smarthome.v3.common.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int color;
    private Paint paint;

    public SpaceItemDecoration(int spacing) {
        this(spacing, false, 0);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔的颜色
        paint.setColor(color);
        // 设置画笔的风格，这里是实心
        paint.setStyle(Paint.Style.FILL);
        // 设置画笔的宽度
        paint.setStrokeWidth(spacing);
    }

    public SpaceItemDecoration(int spacing, boolean isDash, int color) {
        this.spacing = spacing;
        this.color = color;
        initPaint();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager is cast to LinearLayoutManager in getLinearOffsets, so it must
        // be one or a subclass.
        if (layoutManager instanceof GridLayoutManager) {
            getGridOffsets(outRect, view, parent);
        } else {
            getLinearOffsets(outRect, view, parent);
        }
    }

    private void getGridOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int totalChildCount = parent.getLayoutManager().getItemCount();
        // Each item gives up spacing*(spanCount-1)/spanCount so all spans keep equal size: spacing
        // 12 with 3 spans gives 8, and columns get left/right 0/8, 4/4 and 8/0, leaving 12 between
        // neighbours.
        float space = (float) spacing * (spanCount - 1) / spanCount;// 减少的总间隔宽度
        // Row and column assume each item fills one span; span sizes from a lookup are not taken
        // into account.
        int row = position / spanCount;
        int column = position % spanCount;
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        int orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
        if (orientation == RecyclerView.VERTICAL) {
            // With spanCount 1 this is 0/0 in float, giving NaN, which the int cast below turns
            // into 0.
            left = column * space / (spanCount - 1);
            right = space - left;
            // Integer division, so spacing 5 gives 2 above and 2 below, leaving 4 between rows.
            top = spacing / 2;
            bottom = spacing / 2;
        } else {
            // In a horizontal grid the span axis is vertical, so the same split goes to top and
            // bottom and the trailing gap goes to the right.
            top = column * space / (spanCount - 1);
            bottom = space - top;
            right = spacing;
            // Items in the last row get no trailing gap.
            if ((totalChildCount - 1) / spanCount == row) {
                right = 0;
            }
        }
        outRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    private void getLinearOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent) {
        int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        int position = parent.getChildAdapterPosition(view);
        // The layout manager's item count is the adapter's full count, not just the attached
        // views, so the last-item check matches the real end of the data.
        int childCount = parent.getLayoutManager().getItemCount();
        // With a single item, position 0 still takes the first branch and keeps its trailing gap.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // 水平方向
            if (position == 0) {
                // 第一个Item只需要设置右边距
                outRect.set(0, 0, spacing, 0);
            } else {
                // 不是最后一个则需要设置右边距
                if (position == childCount - 1) {
                    //最后一个
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, spacing, 0);
                }
            }

        } else {
            // 垂直方向
            if (position == 0) {
                // 第一个Item只需要设置下边距
                outRect.set(0, 0, 0, spacing);
            } else {
                // 不是最后一个则需要设置下边距
                if (position == childCount - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, spacing);
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the default drawing runs, so the gaps show whatever lies behind the items.
        super.onDraw(canvas, parent, state);
    }
}
