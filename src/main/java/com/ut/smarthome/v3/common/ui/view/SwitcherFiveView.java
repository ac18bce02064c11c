/*
 * Draws a rectangular five-way selector and turns taps into a single selected section. Section 0
 * is a centre circle, and sections 1–4 are the left, top, right and bottom wedges, bounded by the
 * rounded background. Three pieces of state drive every draw: selectedSection, unselectedSections
 * (slot i holds i, or -1 when section i is selected or forbidden) and forbidenSections (section
 * numbers or -1). XML attributes seed them in the constructor, and onTouchEvent and the public
 * setters change them through updateSelectedSection or setForbidenSections, while onDraw paints
 * them in layers. onSizeChanged must run before any drawing or hit-testing, since it sets the
 * radius, corner points and background rectangle that every path uses.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ut.smarthome.v3.common.R;

import java.util.Arrays;

public class SwitcherFiveView extends View {

    // 索引与区域对应关系为 0-中 1-左 2-上 3-右 4-下
    // 默认所有区域都为未选中状态
    // 所有未选中数据设置为-1表示无效值，槽位i对应区域i
    private int[] unselectedSections = new int[]{0, 1, 2, 3, 4};
    // selectedSection 默认选中区域为-1，表示无选中
    private int selectedSection = -1;

    // 禁用区域，-1 表示该位置未被禁用
    private int [] forbidenSections = new int[]{-1,-1,-1,-1,-1};

    // 画笔
    Paint paint;

    // 背景
    Bitmap switcherBg;
    // 未选中时的图标
    Bitmap unselectedIcon;
    // 选中时的图标
    Bitmap selectedIcon;
    // 禁止时的图标
    Bitmap forbidenIcon;

    // 外边框颜色
    int bgStrokeColor;
    // 内边框未选中颜色
    int centerStrokeColor;
    // 内边框选中颜色
    int centerSelectedStrokeColor;
    // 背景圆角
    int bgCorner;
    // 背景线条宽度
    int bgStrokeWidth;
    // 内边框宽度
    int centerStrokeWidth;
    // 图标宽度
    int iconWidth;
    // 图标高度
    int iconHeight;
    // 禁用图标边长
    int forbidenIconSideLength;
    // 选中时的填充
    int selectedFillColor;

    // 中心圆点半径
    float circleRadius;

    /**
     * Corner points that each wedge outline runs to before its arc; set only in onSizeChanged,
     * where the other three mirror topLeftPoint across the width and height.
     */
    PointF topLeftPoint = new PointF();
    PointF topRightPoint = new PointF();
    PointF bottomLeftPoint = new PointF();
    PointF bottomRightPoint = new PointF();

    /**
     * Rounded background bounds, used both for the border stroke and as the clip for every wedge
     * path.
     */
    RectF backgroundRect = new RectF();

    /**
     * Receives selectedSection after each ACTION_DOWN that does not land on a forbidden section;
     * while null, nobody is told.
     */
    private OnSelectedListener onSelectedListener = null;

    public SwitcherFiveView(Context context) {
        this(context, null);
    }

    public SwitcherFiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitcherFiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read order matters: the selection is read before resetUnselectedSections so its slot is
        // cleared, then the forbidden bitmask clears its own slots, and recycle must come after
        // the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SwitcherFiveView, defStyleAttr, 0);

        switcherBg = loadBitmap(typedArray, R.styleable.SwitcherFiveView_switcher_bg);
        unselectedIcon = loadBitmap(typedArray, R.styleable.SwitcherFiveView_unselected_icon);
        selectedIcon = loadBitmap(typedArray, R.styleable.SwitcherFiveView_selected_icon);
        forbidenIcon = loadBitmap(typedArray, R.styleable.SwitcherFiveView_forbiden_icon);
        bgStrokeColor = typedArray.getColor(R.styleable.SwitcherFiveView_bg_stroke_color, Color.parseColor("#FF979797"));
        centerStrokeColor = typedArray.getColor(R.styleable.SwitcherFiveView_center_stroke_color, Color.parseColor("#FFCBE4FF"));
        centerSelectedStrokeColor = typedArray.getColor(R.styleable.SwitcherFiveView_center_selected_stroke_color, Color.parseColor("#FF828ADF"));
        bgCorner = typedArray.getDimensionPixelSize(R.styleable.SwitcherFiveView_bg_corner, dpToPx(8));
        bgStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.SwitcherFiveView_bg_stroke_width, dpToPx(1));
        centerStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.SwitcherFiveView_center_stroke_width, dpToPx(2));
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.SwitcherFiveView_icon_width, dpToPx(14));
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.SwitcherFiveView_icon_height, dpToPx(8));
        forbidenIconSideLength = typedArray.getDimensionPixelSize(R.styleable.SwitcherFiveView_forbiden_icon_side_length, dpToPx(20));
        selectedFillColor = typedArray.getColor(R.styleable.SwitcherFiveView_selected_fill_color, Color.parseColor("#FFE2E1F9"));
        // Not range-checked: a value outside 0..4 clears no slot and draws no selection.
        selectedSection = typedArray.getInt(R.styleable.SwitcherFiveView_selected_section, -1);
        resetUnselectedSections();

        // A bitmask where bit i stands for section i; the default -1 leaves forbidenSections all
        // -1.
        int forbidenValue = typedArray.getInt(R.styleable.SwitcherFiveView_forbiden_section, -1);
        resetForbidenSections(forbidenValue);
        typedArray.recycle();
        initPaint();
    }

    private void drawCenterFill(Canvas canvas, boolean isSelected) {
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected ? selectedFillColor : Color.WHITE);
        // The stroke is centred on circleRadius, so shrinking by half its width makes the fill end
        // at the stroke's inner edge; radius 60 with stroke 4 gives a fill radius of 58.
        float fillRadius = circleRadius - centerStrokeWidth * 0.5f;
        canvas.drawCircle(getMeasuredWidth() * 0.5f, getMeasuredHeight() * 0.5f, fillRadius, paint);
        canvas.restore();
    }

    private void drawCenterBitmap(Canvas canvas,Bitmap bitmap){

        RectF bitmapRect = new RectF();
        // Centres a forbidenIconSideLength square on the view centre; side 40 on a 300x200 view
        // spans 130..170 across and 80..120 down.
        bitmapRect.left = getMeasuredWidth() * 0.5f - (forbidenIconSideLength * 0.5f);
        bitmapRect.top = getMeasuredHeight() * 0.5f - (forbidenIconSideLength * 0.5f);
        bitmapRect.right = getMeasuredWidth() * 0.5f + (forbidenIconSideLength * 0.5f);
        bitmapRect.bottom = getMeasuredHeight() * 0.5f + (forbidenIconSideLength * 0.5f);
        canvas.drawBitmap(bitmap, null, bitmapRect, paint);

    }

    private void drawForbidenIcon(Canvas canvas, int angle, Bitmap bitmap) {
        if(bitmap == null) return;
        // The icon is laid out at the top-centre position and the canvas is turned about the view
        // centre, so 0, 90, 180 and 270 put it over the top, right, bottom and left wedges;
        // restore undoes the rotation for later draws.
        canvas.save();
        if (angle != 0) {
            canvas.rotate(angle, getMeasuredWidth() * 0.5f, getMeasuredHeight() * 0.5f);
        }
        RectF bitmapRect = new RectF();
        bitmapRect.left = getMeasuredWidth() * 0.5f - (forbidenIconSideLength * 0.5f);
        bitmapRect.top = dpToPx(13);
        bitmapRect.right = getMeasuredWidth() * 0.5f + (forbidenIconSideLength * 0.5f);
        bitmapRect.bottom = bitmapRect.top + forbidenIconSideLength;
        canvas.drawBitmap(bitmap, null, bitmapRect, paint);
        canvas.restore();
    }



    private void drawIcon(Canvas canvas, int angle, Bitmap bitmap) {
        if(bitmap == null) return;
        canvas.save();
        if (angle != 0) {
            canvas.rotate(angle, getMeasuredWidth() * 0.5f, getMeasuredHeight() * 0.5f);
        }
        // Same scheme as drawForbidenIcon, but an iconWidth by iconHeight box 18dp from the top
        // instead of a square at 13dp; the bitmap is scaled into this box.
        RectF bitmapRect = new RectF();
        bitmapRect.left = getMeasuredWidth() * 0.5f - (iconWidth * 0.5f);
        bitmapRect.top = dpToPx(18);
        bitmapRect.right = getMeasuredWidth() * 0.5f + (iconWidth * 0.5f);
        bitmapRect.bottom = bitmapRect.top + iconHeight;

        canvas.drawBitmap(bitmap, null, bitmapRect, paint);
        canvas.restore();
    }


    private void drawSectionFill(Canvas canvas, int section, boolean isSelected) {
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected ? selectedFillColor : Color.WHITE);
        // The wedge is rebuilt on every call from the current size fields.
        Path sectionPath = createSectionPath(section);
        canvas.drawPath(sectionPath, paint);
        canvas.restore();
    }

    private int dpToPx(int value) {
        // Truncates toward zero: at density 2.0, 8dp gives 16px; at 1.5, 1dp gives 1px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics()));
    }

    /**
     * 绘制背景线
     *
     * @param canvas 画布
     */
    private void drawBgStroke(Canvas canvas) {
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bgStrokeColor);
        paint.setStrokeWidth(bgStrokeWidth);
        // Drawn last in onDraw, so the border sits over the wedge fills that reach the same edge.
        canvas.drawRoundRect(backgroundRect, bgCorner, bgCorner, paint);
        canvas.restore();
    }

    private void drawCenterStroke(Canvas canvas, boolean isSelected) {
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(isSelected ? centerSelectedStrokeColor : centerStrokeColor);
        paint.setStrokeWidth(centerStrokeWidth);
        // The stroke runs along circleRadius itself; createSectionPath widens its arc by half the
        // stroke so the wedges stop at the ring's outer edge.
        canvas.drawCircle(getMeasuredWidth() * 0.5f, getMeasuredHeight() * 0.5f, circleRadius, paint);
        canvas.restore();
    }

    private void drawForbidenSections(Canvas canvas) {
        // Runs after the selected layer, so a forbidden wedge is repainted white with the
        // forbidden icon over whatever was there; the centre gets only the icon, with no fill or
        // stroke.
        for (int section : forbidenSections) {
            switch (section) {
                case 0:
                    drawCenterBitmap(canvas, forbidenIcon);
                    break;
                case 1:
                    drawSectionFill(canvas, section, false);
                    drawForbidenIcon(canvas, 270, forbidenIcon);
                    break;
                case 2:
                    drawSectionFill(canvas, section, false);
                    drawForbidenIcon(canvas, 0, forbidenIcon);
                    break;
                case 3:
                    drawSectionFill(canvas, section, false);
                    drawForbidenIcon(canvas, 90, forbidenIcon);
                    break;
                case 4:
                    drawSectionFill(canvas, section, false);
                    drawForbidenIcon(canvas, 180, forbidenIcon);
                    break;
                case -1:
                default:
            }
        }
    }

    private void drawSelectedSection(Canvas canvas) {
        // Draws at most one section, in the same way as the unselected layer but with
        // selectedFillColor, the selected stroke colour and selectedIcon; -1 or any value outside
        // 0..4 draws nothing.
        switch (selectedSection) {
            case 0:
                drawCenterFill(canvas, true);
                drawCenterStroke(canvas, true);
                break;
            case 1:
                drawSectionFill(canvas, selectedSection, true);
                drawIcon(canvas, 270, selectedIcon);
                break;
            case 2:
                drawSectionFill(canvas, selectedSection, true);
                drawIcon(canvas, 0, selectedIcon);
                break;
            case 3:
                drawSectionFill(canvas, selectedSection, true);
                drawIcon(canvas, 90, selectedIcon);
                break;
            case 4:
                drawSectionFill(canvas, selectedSection, true);
                drawIcon(canvas, 180, selectedIcon);
                break;
            case -1:
            default:
        }
    }

    private void drawUnselectedSections(Canvas canvas) {
        // Walks all five slots and skips those holding -1, which is how selected and forbidden
        // sections are left out of this layer.
        for (int section : unselectedSections) {
            switch (section) {
                case 0:
                    drawCenterFill(canvas, false);
                    drawCenterStroke(canvas, false);
                    break;
                case 1:
                    drawSectionFill(canvas, section, false);
                    drawIcon(canvas, 270, unselectedIcon);
                    break;
                case 2:
                    drawSectionFill(canvas, section, false);
                    drawIcon(canvas, 0, unselectedIcon);
                    break;
                case 3:
                    drawSectionFill(canvas, section, false);
                    drawIcon(canvas, 90, unselectedIcon);
                    break;
                case 4:
                    drawSectionFill(canvas, section, false);
                    drawIcon(canvas, 180, unselectedIcon);
                    break;
                case -1:
                default:
            }
        }
    }

    /**
     * Returns null when the attribute is absent. The icon draw methods return early when the
     * bitmap passed to them is null.
     */
    private Bitmap loadBitmap(TypedArray typedArray, int index) {
        Bitmap bitmap = null;
        if (typedArray.hasValue(index)) {
            int bitmapRef = typedArray.getResourceId(index, 0);
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapRef);
        }
        return bitmap;
    }

    /**
     * Outlines a wedge as outer corner, corner point, a 90° arc of the ring, next outer corner,
     * then closes back. Arc angles run clockwise from 3 o'clock, so 135° starts lower-left for the
     * left wedge, 225° upper-left for the top, 315° upper-right for the right and 45° lower-right
     * for the bottom.
     */
    private Path createSectionPath(int index) {
        Path path = new Path();
        RectF circleRect = new RectF();
        // The circle box is grown by half the centre stroke, so the arc follows the ring's outer
        // edge.
        circleRect.left = getMeasuredWidth() * 0.5f - circleRadius - centerStrokeWidth * 0.5f;
        circleRect.top = getMeasuredHeight() * 0.5f - circleRadius - centerStrokeWidth * 0.5f;
        circleRect.right = getMeasuredWidth() * 0.5f + circleRadius + centerStrokeWidth * 0.5f;
        circleRect.bottom = getMeasuredHeight() * 0.5f + circleRadius + centerStrokeWidth * 0.5f;
        switch (index) {
            case 1:
                path.moveTo(bgStrokeWidth, getMeasuredHeight() - bgStrokeWidth);
                path.lineTo(bottomLeftPoint.x, bottomLeftPoint.y);
                path.arcTo(circleRect, 135, 90);
                path.lineTo(bgStrokeWidth, bgStrokeWidth);
                break;
            case 2:
                path.moveTo(bgStrokeWidth, bgStrokeWidth);
                path.lineTo(topLeftPoint.x, topLeftPoint.y);
                path.arcTo(circleRect, 225, 90);
                path.lineTo(getMeasuredWidth() - bgStrokeWidth, bgStrokeWidth);
                break;
            case 3:
                path.moveTo(getMeasuredWidth() - bgStrokeWidth, bgStrokeWidth);
                path.lineTo(topRightPoint.x, topRightPoint.y);
                path.arcTo(circleRect, 315, 90);
                path.lineTo(getMeasuredWidth() - bgStrokeWidth, getMeasuredHeight() - bgStrokeWidth);
                break;
            case 4:
                path.moveTo(getMeasuredWidth() - bgStrokeWidth, getMeasuredHeight() - bgStrokeWidth);
                path.lineTo(bottomRightPoint.x, bottomRightPoint.y);
                path.arcTo(circleRect, 45, 90);
                path.lineTo(bgStrokeWidth, getMeasuredHeight() - bgStrokeWidth);
                break;
            // Index 0 or any other value leaves the path empty.
            case 0:
            default:
                break;
        }
        // Path.op exists from API 19; there the wedge is intersected with the rounded background
        // so its outer corners follow bgCorner, while on older systems it is left unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Path bgRectPath = new Path();
            bgRectPath.addRoundRect(backgroundRect, bgCorner, bgCorner, Path.Direction.CW);
            path.op(bgRectPath, Path.Op.INTERSECT);
        }

        path.close();
        return path;
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private boolean isInSection1(int x, int y) {
        Path path = createSectionPath(1);
        return isPointInPath(x, y, path);
    }

    private boolean isInSection2(int x, int y) {
        Path path = createSectionPath(2);
        return isPointInPath(x, y, path);
    }

    private boolean isInSection3(int x, int y) {
        Path path = createSectionPath(3);
        return isPointInPath(x, y, path);
    }

    private boolean isInSection4(int x, int y) {
        Path path = createSectionPath(4);
        return isPointInPath(x, y, path);
    }

    private boolean isInCenter(int x, int y) {
        Path path = new Path();
        // The hit circle uses circleRadius alone, without the half stroke the wedges add.
        path.addCircle(getMeasuredWidth() * 0.5f, getMeasuredHeight() * 0.5f, circleRadius, Path.Direction.CW);
        return isPointInPath(x, y, path);
    }

    /**
     * Rasterises the path into a Region clipped to its integer-truncated bounds and tests the
     * point against it; an empty path gives an empty region, so the answer is false.
     */
    private boolean isPointInPath(int x, int y, Path path) {
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(path,
                new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains(x, y);
    }

    // 禁用区域不是有序数组，逐项比较
    private boolean isForbiden(int section) {
        for (int forbiden : forbidenSections) {
            if (forbiden == section) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置禁用区域和未选中区域
     * 如果禁用区域里有一个和未选中区域相等，则清除未选中集合内该项，保证相互独立
     * 如果forbidenValue为-1,则不进行任何操作
     * @param forbidenValue 禁用位，第i位为1表示区域i被禁用
     */
    private void resetForbidenSections(int forbidenValue) {
        // -1 has every bit set, but it is read as no change, so both arrays keep what they held.
        if(forbidenValue == -1){//不处理
            return;
        }
        for(int i=0; i< forbidenSections.length; i++){
            // For example, forbidenValue 6 (binary 110) gives {-1, 1, 2, -1, -1} and clears
            // unselected slots 1 and 2; bits above 4 are never looked at.
            forbidenSections[i] = ((1<<i) & forbidenValue) == 0 ? -1: i;
            if(forbidenSections[i] != -1){
                unselectedSections[i] = -1;
            }
        }
        Log.i(SwitcherFiveView.class.getSimpleName(), "resetForbidenAndUnselectedSection forbidenSections:" + Arrays.toString(forbidenSections));
    }

    private void resetUnselectedSections() {
        // Clears the slot whose value equals the selection; since slot i holds i or -1, at most
        // one slot matches.
        if (selectedSection != -1) {
            for(int i=0; i<unselectedSections.length; i++) {
                if(unselectedSections[i] == selectedSection) {
                    unselectedSections[i] = -1;
                }
            }
        }
        Log.i(SwitcherFiveView.class.getSimpleName(), "resetUnSelectedSections unSelectedSections:" + Arrays.toString(unselectedSections));
    }

    private void updateSelectedSection(int section) {
        // Before storing the new value, the old selection goes back into its slot unless it is -1,
        // out of range or forbidden, so it rejoins the unselected layer; the new value is not
        // checked against forbidden sections here.
        if (selectedSection >= 0 && selectedSection < unselectedSections.length && !isForbiden(selectedSection)) {
            unselectedSections[selectedSection] = selectedSection;
        }
        selectedSection = section;
        resetUnselectedSections();
    }

    public int[] getForbidenSections() {
        // Returns the live array, so writing to it changes what is drawn and what isForbiden
        // reports.
        return forbidenSections;
    }

    public int getSelectedSection() {
        return selectedSection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layer order: unselected first, then the selection, then forbidden sections over both,
        // then the border on top.
        super.onDraw(canvas);
        drawUnselectedSections(canvas);
        drawSelectedSection(canvas);
        drawForbidenSections(canvas);
        drawBgStroke(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is a fifth of the width, so the centre circle scales with width only.
        circleRadius = 0.2f * w;
        // Half the diagonal. With w=300 and h=200 the radius is 60 and the half-diagonal about
        // 180.3, so topLeftPoint comes to about (49.9, 33.3) less half the centre stroke.
        float slope = (float) (Math.sqrt(w * w + h * h) * 0.5);
        topLeftPoint.x = w * 0.5f * circleRadius / slope - centerStrokeWidth * 0.5f;
        topLeftPoint.y = h * 0.5f * circleRadius / slope - centerStrokeWidth * 0.5f;
        topRightPoint.x = w - topLeftPoint.x;
        topRightPoint.y = topLeftPoint.y;
        bottomLeftPoint.x = topLeftPoint.x;
        bottomLeftPoint.y = h - topLeftPoint.y;
        bottomRightPoint.x = topRightPoint.x;
        bottomRightPoint.y = bottomLeftPoint.y;
        backgroundRect.left = bgStrokeWidth * 0.5f;
        backgroundRect.top = bgStrokeWidth * 0.5f;
        backgroundRect.right = getMeasuredWidth() - bgStrokeWidth;
        backgroundRect.bottom = getMeasuredHeight() - bgStrokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects; every other action is accepted and ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The centre is tested first, so a tap inside the ring wins over any wedge it
            // overlaps; each wedge test rebuilds its path on every tap.
            if (isInCenter(x, y)) {
                if(isForbiden(0)){ //如果是禁用，就点击无效
                    // Returning false on ACTION_DOWN means this view gets no more events of the
                    // gesture, and the listener is not called.
                    return false;
                }
                updateSelectedSection(0);
                invalidate();
            } else if (isInSection1(x, y)) {
                if(isForbiden(1)){ //如果是禁用，就点击无效
                    return false;
                }
                updateSelectedSection(1);
                invalidate();
            } else if (isInSection2(x, y)) {
                if(isForbiden(2)){ //如果是禁用，就点击无效
                    return false;
                }
                updateSelectedSection(2);
                invalidate();
            } else if (isInSection3(x, y)) {
                if(isForbiden(3)){ //如果是禁用，就点击无效
                    return false;
                }
                updateSelectedSection(3);
                invalidate();
            } else if (isInSection4(x, y)) {
                if(isForbiden(4)){ //如果是禁用，就点击无效
                    return false;
                }
                updateSelectedSection(4);
                invalidate();
            }
            // Also reached when the tap hits no section, so the listener may receive an unchanged
            // selection or -1.
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(selectedSection);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Keeps the caller's array as is. Entries are section numbers or -1, read by isForbiden and
     * drawForbidenSections; unselectedSections is updated to match.
     */
    public void setForbidenSections(int[] forbidenSections) {
        // First returns the old forbidden sections to their unselected slots, except the selected
        // one, so a section freed here is drawn again.
        for (int section : this.forbidenSections) {
            if (section >= 0 && section < unselectedSections.length && section != selectedSection) {
                unselectedSections[section] = section;
            }
        }
        this.forbidenSections = forbidenSections;
        for (int section : forbidenSections) {
            if (section >= 0 && section < unselectedSections.length) {
                unselectedSections[section] = -1;
            }
        }
        // postInvalidate may be called from any thread; it schedules the redraw on the UI thread.
        postInvalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setSelectedSection(int selectedSection) {
        // Unlike a tap, this has no forbidden or range check, so a forbidden section can become
        // selected; the listener is not called.
        updateSelectedSection(selectedSection);
        postInvalidate();
    }

    public interface OnSelectedListener {
        /**
         * Gets selectedSection, which is 0–4 or -1.
         */
        void onSelected(int index);
    }
}
