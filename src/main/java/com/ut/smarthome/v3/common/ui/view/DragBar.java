package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.common.util.DisplayUtil;

/**
 * 可上下拖动的拖动条
 */

public class DragBar extends View {
    private DragListener dragListener = null;

    /** 滑动的屏幕宽度 */
    private int screenWidth;
    /** 滑动的屏幕高度 */
    private int screenHeight;
    /** 滑动的view宽度 */
    private int viewWidth;
    /** 滑动的view高度 */
    private int viewHeight;
    /** 初始落点X */
    private float downX;
    /** 初始落点Y */
    private float downY;
    /** view顶部能移动到的最大坐标 */
    private int maxTop;
    /** view顶部能移动到的最小坐标 */
    private int minTop;

    private Context context;

    public DragBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar height dimension by name so the drag range excludes
        // it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取view宽度
        viewWidth = getMeasuredWidth();
        //获取view高度
        viewHeight = getMeasuredHeight();
        //获取屏幕宽度
        screenWidth = DisplayUtil.getScreenWidth(context);

        //获取屏幕高度
        screenHeight = DisplayUtil.getScreenHeight(context) - getStatusBarHeight();
        //对最高及最低点做限制
        minTop = (int) DisplayUtil.dpToPx(context, 250);
        maxTop = (int) DisplayUtil.dpToPx(context, 500);
    }

    //重写View的触碰方法，判断view被拖动后的逻辑均在该方法中进行
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call runs even for a disabled view; returning true afterwards keeps this view
        // receiving the rest of the gesture.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            //点下时记录点下位置
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;

            }

            //滑动时view记录滑动后位置并跟随绘制
            case MotionEvent.ACTION_MOVE: {

                float moveX = event.getX() - downX;

                float moveY = event.getY() - downY;

                // A 10 px dead zone keeps small jitters from moving the bar.
                if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {

                    //滑动后的左边坐标（水平方向不做限制）
                    int viewLeft = (int) (getLeft() + moveX);

                    //滑动后的右边坐标
                    int viewRight = viewWidth + viewLeft;

                    //滑动后的顶部坐标
                    int viewTop = (int) (getTop() + moveY);

                    //滑动后的底部坐标
                    int viewBottom = viewHeight + viewTop;

                    int newTop = 0;
                    // Above the screen the top becomes 0 and the bottom one view height below it;
                    // the later minTop clamp then moves the bottom along with the top.
                    if (viewTop < 0) {
                        viewBottom = newTop + viewHeight;
                    } else if (viewBottom > screenHeight) {
                        viewBottom = screenHeight;
                        newTop = screenHeight - viewHeight;
                    } else {
                        newTop = viewTop;
                    }

                    // Whatever the screen bounds allow, the top stays between 250dp and 500dp.
                    if (newTop < minTop) {
                        newTop = minTop;
                    }

                    if (newTop > maxTop) {
                        newTop = maxTop;
                    }
                    viewBottom = newTop + viewHeight;

                    // Horizontal movement is computed but not applied; only top and bottom change.
                    layout(getLeft(), newTop, getRight(), viewBottom);

                    if (null != dragListener) {
                        dragListener.onDrag(getLeft(), newTop, getRight(), viewBottom);
                    }

                }
                break;

            }

            case MotionEvent.ACTION_CANCEL: {

                // 取消
                setPressed(false);
                break;

            }

            case MotionEvent.ACTION_UP: {

                // 结束
                setPressed(false);
                break;

            }

        }
        return true;

    }
    /**
     * 接口
     */
    public interface DragListener {

        /** onDrag:拖动视图 时 获取该控件 四个边 坐标 . <br/>
        * 获取该控件 四个边 坐标 <br/>
        * @param left 控件 左边 坐标
        * @param top 控件 上边 坐标
        * @param right 控件 右边 坐标
        * @param bottom 控件 下边 坐标
        */
        void onDrag(float left, float top, float right, float bottom);
    }
    /** setDragListener:随着拖动 控件边的坐标 变化 并传出来 <br/>
    * 随着拖动 控件边的坐标 变化 并传出来 <br/>
    * @param dragListener 监听拖动接口
    */
    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }
}
