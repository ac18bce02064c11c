/*
 * Draws a horizontally scrollable line chart of values over a fixed x range (0 to 23 by default),
 * with twelve x ticks visible at a time, and lets the user tap to select the nearest point.
 * onMeasure derives step sizes, the scroll limit and label positions from the view size and the
 * axis ranges. onDraw then draws the x axis, the y axis and the data in that order, all reading
 * the shared scrollOffset. setData replaces the points, refits the y range and may scroll to and
 * select centerHour. Dragging changes scrollOffset within 0..maxScrollX, while a touch that stays
 * inside the touch slop selects a point through selectAtX and selectNearest, which notify the
 * listener.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.res.ResourcesCompat;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数据图。
 * 
 * <pre>
 * 1. x轴一屏固定显示12个数据，左右可以滑动显示。
 * 2. 提供setData() 重设数据。参数为数据list、boolean autoCenter与默认日期。
 * </pre>
 */
public class DataGraph extends View {

	/** x轴标签字体大小（单位：像素） */
	private float labelTextSize = 30;
	/** x轴标签颜色 */
	private int labelColor = 0xff666666;
	/** y轴数据初始最小值 */
	private float yMin = 0;
	/** y轴数据初始最大值 */
	private float yMax = 120;
	/** x轴数据固定最小值 */
	private float xMin = 0;
	/** x轴数据固定最大值（一天有24小时，故分配24个数据点） */
	private float xMax = 23;
	/** 标度纵长度 */
	private float tickLength = 30;
	/** 线宽 */
	private float lineWidth = 10;
	/** 标度颜色 */
	private int tickColor = 0xffbecad4;
	/** x轴刻度值每一格的数据 */
	private float xUnit = 1;
	/** y轴刻度值每一格的数据 */
	private float yUnit = 10;
	/** 数据画图层，底部的padding */
	private float bottomPadding = 100;
	/** 数据画图层，左侧的padding */
	private float leftPadding = 100;
	/** 左右刻度线的外间距 */
	private float horizontalMargin = 50;
	/** 上下刻度线的外间距 */
	private float verticalMargin = 100;
	/** x轴刻度值所在的Rect */
	private RectF xScaleRect = new RectF();
	/** y轴刻度值所在的Rect */
	private RectF yScaleRect = new RectF();
	/** 数据 */
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	/** 选中的点颜色 */
	private int selectedColor = 0xff41d39a;
	/** 中间时间点 */
	private int centerHour = -1;
	/** 当前时间 */
	private int currentDate = -1;
	/** 是否居中 */
	private boolean autoCenter = false;
	/** 默认日期 */
	private int defaultDate = -2;
	private int stepWidth; // 格子宽
	private int stepHeight; // 格子高
	private int yStepCount; // 纵向格数
	private int xStepCount; // 横向格数
	private float baselineY;// 标度所在的Y坐标
	private float labelBaselineY;// 文本所在的Y坐标
	/**
	 * Pixels the content is shifted left, kept within 0..maxScrollX while dragging; every measure
	 * resets it to 0 before scrollToCenterHour may move it again.
	 */
	private float scrollOffset; // x轴当前滚动距离
	/**
	 * With the default 0..23 range xStepCount is 23, so this is stepWidth * 13.
	 */
	private float maxScrollX;// 画图层最后一页时，最多能滚动的距离
	private TextPaint textPaint; // 文本画笔
	private Paint scalePaint; //标度画笔
	private float firstTickX;// 第一个标度的X坐标
	private float tickY;// 标尺标度的Y坐标
	/**
	 * Set by drawXAxis on each frame; the tick with this index gets a text label instead of a
	 * line.
	 */
	private int lastTickIndex; // 第一个可见标度的序号（显示文本）
	private float tagWidth;// 标签宽
	private float tagHeight;// 标签高
	private float tagRadius;// 标签注圆角
	private float curveWidth; // 曲线宽

	private float tagImageWidth; // 标签背景宽
	private float tagImageOffset; // 标签背景偏移

	private float graphBottom; // 画图层的下边界
	private Drawable tagBackground; // 标签背景

	/**
	 * Refers to an element of the current data list; setData clears it and selectNearest sets it.
	 */
	private DataPoint selectedPoint; // 当前选中的点

	private TextValueFormatter textFormatter;// 格式化器
	
	public DataGraph(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 标注笔
		textPaint = new TextPaint();
		// Sizes below are converted from dp to pixels, while leftPadding, bottomPadding and
		// horizontalMargin keep their fixed pixel defaults.
		labelTextSize = DisplayUtil.dpToPx(getContext(), 9);
		textPaint.setTextSize(labelTextSize);
		textPaint.setColor(labelColor);
		//画线画笔
		lineWidth = DisplayUtil.dpToPx(getContext(), 1);
		scalePaint = new Paint();
		scalePaint.setStrokeWidth(lineWidth);
		scalePaint.setColor(tickColor);

		tagWidth = DisplayUtil.dpToPx(getContext(), 34);
		tagHeight = DisplayUtil.dpToPx(getContext(), 14);
		tagRadius = DisplayUtil.dpToPx(getContext(), 7);
		
		curveWidth = DisplayUtil.dpToPx(getContext(), 4);
		tagBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.melek_text_bg, null);
		tagImageWidth = DisplayUtil.dpToPx(getContext(), 42);
		tagImageOffset = DisplayUtil.dpToPx(getContext(), 30);
		tickLength = DisplayUtil.dpToPx(getContext(), 5);
		verticalMargin = DisplayUtil.dpToPx(getContext(), 15);
	}

	/**
	 * 调整y轴最大刻度
	 * <br/>
	 * 数据超过当前上限时上限调为该数据加20，最小为120。
	 */
	private void updateYMax() {
		// Starting at 20, each value above the running maximum raises it to that value plus 20, so
		// the result is at least every value; e.g. values 30, 150, 140 give 50, then 170, and 140
		// leaves 170.
		float newMax = 20;
		
		List<DataPoint> currentDataPoints = dataPoints;
		for (int i = 0; i < currentDataPoints.size(); i++) {
			float value = currentDataPoints.get(i).value;
			if (value > newMax) {
				newMax = value + 20;
			}
		} 
		
		// With no data or only small values the top stays at 120.
		if (newMax <= 120) newMax = 120;
		
		// yUnit splits the axis into twelve steps of yMax / 12 (10 for the default 120);
		// requestLayout is needed because yStepCount and stepHeight are computed only in
		// onMeasure.
		if (yMax != newMax) {
			this.yMax = newMax;
			this.yUnit = yMax / 12;
			this.requestLayout();
		}
	}

	
	/**
	 * 数据画图。
	 * 
	 * @param canvas
	 */
	private void drawData(Canvas canvas) {
		// Points are collected in content coordinates; the loop stops at the first value outside
		// yMin..yMax, so no later point is plotted either.
		List<PointF> points = new ArrayList<PointF>(); //数据点
		for (DataPoint dataPoint : dataPoints) {
			float value = dataPoint.value;
			if (value < yMin) {
				break;
			}
			if (value > yMax) {
				break;
			}

			PointF point = toScreenPoint(dataPoint);
			points.add(point);
		}

		//曲线路径
		Path path = createSmoothPath(points);
		//配置画笔
		scalePaint.setStyle(Paint.Style.STROKE);
		// scalePaint is shared with both axis methods, so every stroke setting the curve needs is
		// set again on each frame.
		scalePaint.setAntiAlias(true);
		scalePaint.setStrokeWidth(curveWidth);
		scalePaint.setColor(0xff5573ff);
		scalePaint.setStrokeCap(Paint.Cap.ROUND);
		// The gradient spans the whole view diagonally and replaces the plain colour for the
		// curve; it is removed before the dots are drawn.
		scalePaint.setShader(new LinearGradient(0F, 0F, this.getWidth(), this.getHeight(), 0xff5573ff, 0xff81c3fe, Shader.TileMode.MIRROR));
		
		canvas.save();
		// Shifting the canvas left by scrollOffset brings content-coordinate points into view; the
		// clip adds scrollOffset back so it stays fixed on screen, covering the tick area widened
		// by half a tag on each side so a tag at the edge is not cut.
		canvas.translate(-scrollOffset, 0);
		//裁剪区域
		canvas.clipRect(xScaleRect.left + horizontalMargin + scrollOffset - tagWidth
				/ 2, 0, xScaleRect.right - horizontalMargin + scrollOffset + tagWidth
				/ 2, getHeight());

		// createSmoothPath returns null when there are no points.
		if (path != null) {
			//加入canvas
			canvas.drawPath(path, scalePaint);
		}
		
		//渐变关闭
		scalePaint.setShader(null);
		//圆点半径
		float dotDiameter = DisplayUtil.dpToPx(getContext(), 6);
		// Each point gets a 3dp-radius blue disc with a white centre of half the curve width.
		float radius = dotDiameter / 2;
		for (PointF point : points) {
			//圆点填满
			scalePaint.setStyle(Paint.Style.FILL);
			//蓝色
			scalePaint.setColor(0xff5875fe);
			//画点
			canvas.drawCircle(point.x, point.y, radius, scalePaint);
			//白色画芯
			scalePaint.setColor(0xffffffff);
			//画点
			canvas.drawCircle(point.x, point.y, curveWidth / 2, scalePaint);
		}

		if (selectedPoint != null) {
			// The highlight line runs from the top of the x-axis band up to just below the dot,
			// fading from selectedColor with its alpha bits cleared (fully transparent) to the
			// full colour.
			PointF point = toScreenPoint(selectedPoint);
			//选中点渐变色
			Shader shader = new LinearGradient(point.x, xScaleRect.top, point.x, point.y
					, (selectedColor & 0xffffff), selectedColor, Shader.TileMode.MIRROR);
			scalePaint.setShader(shader);
			//configure line路径宽
			scalePaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 2));
			//画选中点渐变色竖线
			canvas.drawLine(point.x, xScaleRect.top, point.x, point.y + radius + 10, scalePaint);
			//渐变关闭
			scalePaint.setShader(null);

			//圆心填充
			scalePaint.setStyle(Paint.Style.FILL);
			//白色底
			scalePaint.setColor(0xffffffff);
			//画白色底
			canvas.drawCircle(point.x, point.y, radius, scalePaint);

			//选中点 画芯
			scalePaint.setColor(selectedColor);
			//画选中点 画芯
			canvas.drawCircle(point.x, point.y, curveWidth / 2, scalePaint);

			// The x-axis tag shows the selected hour through the formatter, or as HH:00 by
			// default, e.g. hour 7.6 becomes 07:00.
			String textValue;
			if (textFormatter != null) {
				textValue = textFormatter.format(selectedPoint.hour);
			} else {
				// 默认（显示时间）
				textValue = String.format(Locale.getDefault(), "%02d:00",
						(int) selectedPoint.hour);
			}
			float x = point.x;
			float y = point.y;
			float textWidth = textPaint.measureText(textValue);

			//选中点文字框填充
			scalePaint.setStyle(Paint.Style.FILL);
			//框颜色
			scalePaint.setColor(0xff5572ff);
			// The rounded tag is centred on tickY at the dot's x, so it covers the x-axis label
			// row beneath the point.
			float halfTagWidth = tagWidth / 2;
			float halfTagHeight = tagHeight / 2;
			//文字标签圆角框
			canvas.drawRoundRect(x - halfTagWidth
							, tickY - halfTagHeight
							, x + halfTagWidth
							, tickY + halfTagHeight
					, tagRadius
					, tagRadius
					, scalePaint);

			//标签 画芯颜色
			textPaint.setColor(0xffffffff);
			//x坐标，labelBaselineY坐标
			canvas.drawText(textValue, x - textWidth / 2, labelBaselineY, textPaint);

			// The background sits directly above the dot: its bottom edge is the dot's top, and it
			// is tagImageOffset tall and tagImageWidth wide.
			tagBackground.setBounds((int) (x - tagImageWidth / 2)
					, (int) (y - radius - tagImageOffset)
					, (int) (x + tagImageWidth / 2)
					, (int) (y - radius));
			tagBackground.draw(canvas);

			// The value is truncated to an integer, e.g. 72.9 shows as 72.
			String valueText = String.valueOf((int) selectedPoint.value);
			textPaint.setColor(selectedColor);
			// The paint keeps this 14sp size after drawing; drawXAxis sets labelTextSize again
			// before it draws a label.
			textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP
					, 14, getResources().getDisplayMetrics()));
			textWidth = textPaint.measureText(valueText);
			// valueCenterY is the middle of the background drawable, and the baseline is raised by
			// a further 2dp.
			float valueCenterY = y - radius - tagImageOffset / 2;
			float valueBaselineY = centerTextY(valueCenterY);
			canvas.drawText(valueText, x - textWidth / 2
					, valueBaselineY - DisplayUtil.dpToPx(getContext(), 2), textPaint);
		}
		
		// Balances the save above, so the translation and clip end with this method.
		canvas.restore();
	}

	/**
	 * 画x轴。
	 * <br/>
	 * 根据当前scrollOffset决定绘制刻度值。
	 * 
	 * @param canvas
	 */
	private void drawXAxis(Canvas canvas) {
		// offset is the distance from the first tick position to the first tick at or after the
		// scroll; e.g. stepWidth 60 and scrollOffset 150 give 150 % 60 = 30, offset 30, and
		// tickRef 2 + 1, so tick 3 is drawn 30px in. At scrollOffset 120 both modulos give 0 and
		// tickRef stays 2.
		int offset = stepWidth - ((int) scrollOffset % stepWidth);
		offset %= stepWidth;
		float tickX = leftPadding + horizontalMargin + offset;
		firstTickX = tickX;
		int tickRef = ((int) (scrollOffset / stepWidth));
		tickRef += (offset > 0 ? 1 : 0);
		lastTickIndex = tickRef;
		while (tickX <= xScaleRect.right - horizontalMargin
				&& tickRef <= xMax) {

			// 第一个和最后一个标度显示文本，其余画刻度线
			boolean drawText = false;
			// Labels go on the first visible tick, on the last tick that fits before the right
			// edge and on tick xMax; every other tick is a short vertical line centred on tickY.
			if (tickX + stepWidth > xScaleRect.right - horizontalMargin || tickRef == xMax) {
				drawText = true;
			}

			if (tickRef != lastTickIndex && !drawText) {
				scalePaint.setStrokeWidth(lineWidth);
				scalePaint.setColor(tickColor);
				canvas.drawLine(tickX, tickY - tickLength / 2, tickX, tickY
						+ tickLength / 2, scalePaint);
			} else {
				String text = formatLabel(tickRef);
				float textWidth = textPaint.measureText(text);
				textPaint.setColor(labelColor);
				textPaint.setTextSize(labelTextSize);
				canvas.drawText(text, tickX - textWidth / 2, labelBaselineY, textPaint);
			}

			tickRef++;
			tickX += stepWidth;
		}
	}

	/**
	 * 画y轴。
	 * 
	 * @param canvas
	 */
	private void drawYAxis(Canvas canvas) {
		// Runs yStepCount + 1 times from the baseline upward; only the bottom and top rows get
		// text, yMin and yMax printed as floats such as 0.0 and 120.0, and the rest get short
		// horizontal lines at leftPadding / 2.
		for (int i = 0; i <= yStepCount; i++) {
			// 画刻度(线)
			float tickX = leftPadding / 2;
			float tickY = baselineY - (i * stepHeight);
			// 画文字
			float textX = leftPadding / 2;
			// centerTextY uses textPaint's size from before the setTextSize below, and the colour
			// is never set here, so both carry over from drawXAxis.
			float textY = centerTextY(tickY);

			if (i == 0 || i == yStepCount) {
				String text = String.valueOf(i == 0 ? yMin : yMax);
				float textWidth = textPaint.measureText(text);
				textPaint.setTextSize(labelTextSize);
				canvas.drawText(text, textX - textWidth / 2, textY, textPaint);
			} else {
				scalePaint.setStrokeWidth(lineWidth);
				scalePaint.setColor(tickColor);
				canvas.drawLine(tickX - tickLength / 2, tickY, tickX + tickLength
						/ 2, tickY, scalePaint);
			}
		}
	}

	/**
	 * Builds one cubic segment per neighbouring pair, with control points set along the adjacent
	 * points at a factor of 0.2 and indices clamped at both ends; e.g. (0,0), (10,10), (20,0) give
	 * first-segment controls (2,2) and (6,10) ending at (10,10). A null or empty list returns
	 * null, and a single point yields only a moveTo.
	 */
	private Path createSmoothPath(List<PointF> points) {
		Path path = null;
		if (points != null && points.size() > 0) {
			path = new Path();
			PointF first = points.get(0);
			// contraK multiplies every y coordinate; at 1 it changes nothing.
			float contraK = 1;
			path.moveTo(first.x, first.y * contraK);
			for (int i = 1; i < points.size(); i++) {
				PointF p0 = points.get(Math.max(0, i - 2));
				PointF p1 = points.get(i - 1);
				PointF p2 = points.get(i);
				PointF p3 = points.get(Math.min(i + 1, points.size() - 1));

				float x1 = p1.x + (p2.x - p0.x) * 0.2f;
				float y1 = (p1.y + (p2.y - p0.y) * 0.2f) * contraK;
				float x2 = p2.x - (p3.x - p1.x) * 0.2f;
				float y2 = (p2.y - (p3.y - p1.y) * 0.2f) * contraK;
				float x3 = p2.x;
				float y3 = p2.y * contraK;

				path.cubicTo(x1, y1, x2, y2, x3, y3);
			}
		}

		return path;
	}

	/**
	 * 坐标转换
	 * 
	 * @param dataPoint
	 * @return
	 */
	private PointF toScreenPoint(DataPoint dataPoint) {
		PointF point = new PointF();

		// The result is in content coordinates without scrollOffset, which drawData applies by
		// translating the canvas; e.g. hour 3 with the defaults and stepWidth 60 gives x = 100 +
		// 50 + 180 = 330.
		float xOnScreen = xScaleRect.left + horizontalMargin + (dataPoint.hour - xMin) / xUnit * stepWidth;
		float yOnScreen = baselineY - (dataPoint.value - yMin) / yUnit * stepHeight;
		point.x = xOnScreen;
		point.y = yOnScreen;

		return point;
	}

	/**
	 * Uses the metrics of textPaint's current size, so that size must be set first; e.g. top -28
	 * and bottom 7 give height 35 and baseline centerY + 10.5, so the text spans centerY - 17.5 to
	 * centerY + 17.5.
	 */
	private float centerTextY(float centerY) {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float textHeight = fm.bottom - fm.top;
		// Returns a baseline that places the text's vertical centre on centerY.
		return centerY + textHeight / 2 - fm.bottom;
	}

	/**
	 * Converts a tick index back to an x value, e.g. tick 5 with xMin 0 and xUnit 1 is 5, shown as
	 * 05:00 without a formatter.
	 */
	private String formatLabel(int tickRef) {
		float x = xMin + tickRef * xUnit;
		if (textFormatter != null) {
			return textFormatter.format(x);
		} else {
			// 默认（显示时间）
			return String.format(Locale.getDefault(), "%02d:00", (int) x);
		}
	}

	// 滚动到centerHour附近并选中该点；非当天数据且force为false时不处理
	private void scrollToCenterHour(boolean force) {
		if (centerHour != -1) {
			if (!isCurrentDate() && !force) {
				return;
			}
			// The window starts five hours before centerHour, no earlier than xMin, and at xMax -
			// 5 near the end; with 0..23, centerHour 14 starts at 9, 2 at 0 and 21 at 18.
			int startHour = (int) Math.max(centerHour - 5, xMin);
			if (centerHour + 5 > xMax) {
				startHour = (int) (xMax - 5);
			}
			scrollOffset = startHour * stepWidth;
			selectNearest(centerHour);
		}
	}

	/**
	 * 根据屏幕坐标选中数据。
	 * 
	 * @param screenX
	 */
	private void selectAtX(float screenX) {
		if (dataPoints.isEmpty()) {
			return;
		}
		// Taps in the y-axis column left of leftPadding are ignored.
		if (screenX < xScaleRect.left || screenX > xScaleRect.right) {
			return;
		}
		// Inverts toScreenPoint with the scroll added back; e.g. screenX 330, scrollOffset 0 and
		// stepWidth 60 with the defaults give (330 - 100 - 50) / 60 = hour 3.
		float hour = xMin + ((screenX - xScaleRect.left - horizontalMargin + scrollOffset) / stepWidth) * xUnit;
		selectNearest(hour);
	}

	private void selectNearest(float realHour) {
		DataPoint point = null;
		// leftBar and rightBar are the x values at the first and twelfth visible tick positions.
		float leftBar = xMin + scrollOffset / stepWidth * xUnit;
		float rightBar = leftBar + (11 * xUnit);
		if (realHour < xMin) {
			realHour = xMin;
		}
		if (realHour > xMax) {
			realHour = xMax;
		}

		if (dataPoints.size() > 0) {
			float minDiff = -1;
			// The first point seeds both the candidate and minDiff even when it is outside the
			// window; later points inside it win only when strictly closer. E.g. target 10, window
			// 5..16 and hours 0, 9, 11 pick 9, and 11 loses the tie.
			point = dataPoints.get(0);
			for (int i = 0; i < dataPoints.size(); i++) {
				float diff = Math.abs(dataPoints.get(i).hour - realHour);
				if (minDiff < 0) {
					minDiff = diff;
				}
				if (dataPoints.get(i).hour < leftBar || dataPoints.get(i).hour > rightBar) {
					continue;
				}
				if (diff < minDiff) {
					point = dataPoints.get(i);
					minDiff = diff;
				}
			}
		} else {
			return;
		}

		// A point less than two x units away is selected, the listener is told and the view
		// redraws; otherwise the current selection stays.
		if (point != null && Math.abs(point.hour - realHour) < 2 * xUnit) {
			selectedPoint = point;
			if (selectedListener != null) {
				selectedListener.onSelected(point);
			}

			invalidate();
		}
	}

	public boolean isCurrentDate() {

		// Both start at different sentinels (-1 and -2), so nothing counts as current until
		// setCurrentDate and setData agree.
		return currentDate == defaultDate;
	}

	/**
	 * The list is kept by reference, not copied. The y range is refitted before scrolling, and
	 * scrollToCenterHour is forced when autoCenter is true; otherwise it moves only when
	 * isCurrentDate holds for the new defaultDate.
	 */
	public void setData(List<DataPoint> points, boolean autoCenter, int defaultDate) {
		dataPoints = points;
		selectedPoint = null;
		this.autoCenter = autoCenter;
		this.defaultDate = defaultDate;
		updateYMax();
		scrollToCenterHour(autoCenter);
		invalidate();
	}

	public static class DataPoint {
		/** 横坐标（此处是时间） */
		public float hour;
		/** 纵坐标（数值） */
		public float value;
	}

	public interface OnSelectedListener {
		void onSelected(DataPoint dataPoint);
	}

	/**
	 * Formats both the x-axis tick labels and the selected point's tag; without one, both use
	 * HH:00.
	 */
	public interface TextValueFormatter {
		String format(float value);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Data is drawn last, so the selection line, dot and tags appear above the axis labels.
		drawXAxis(canvas);
		drawYAxis(canvas);
		drawData(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		graphBottom = height - bottomPadding;

		// Twelve ticks fit the width between leftPadding and the two margins, hence eleven steps;
		// e.g. width 1000 with the defaults gives (1000 - 100 - 100) / 11 = 72px.
		stepWidth = (int) ((width - leftPadding - 2 * horizontalMargin) / 11.0f);
		// These counts use the current y and x ranges, so updateYMax, setXMax and setXMin call
		// requestLayout to rerun this.
		yStepCount = (int) ((yMax - yMin) / yUnit);
		stepHeight = (int) ((graphBottom - 2 * verticalMargin) / yStepCount);
		baselineY = graphBottom - verticalMargin / 2;
		xStepCount = (int) ((xMax - xMin) / xUnit);
		// Stays 0 when the whole x range fits in eleven steps.
		maxScrollX = stepWidth * (xStepCount > 11 ? (xStepCount - 11 + 1) : 0);
		xScaleRect.set(leftPadding, graphBottom, width, height);
		System.out.println("xScaleRect:" + xScaleRect.left + " " + xScaleRect.top + " " + xScaleRect.right + " " + xScaleRect.bottom);
		yScaleRect.set(0, 0, leftPadding, graphBottom);

		// Each measure resets the scroll and then reapplies the centring rule with the stored
		// autoCenter.
		scrollOffset = 0;
		scrollToCenterHour(autoCenter);
		// tickY is the middle of the bottom band, and the label baseline depends on textPaint's
		// size at this moment.
		tickY = graphBottom + bottomPadding / 2;
		labelBaselineY = centerTextY(tickY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private boolean dragging;
	private float touchDownX;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("MotionEvent:" + event.getAction());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				// dragging stays true while the touch is still a tap and becomes false once a move
				// passes the touch slop.
				dragging = true;
				// Raw screen x is used only for drag deltas; the tap position passed to selectAtX
				// is view-local.
				touchDownX = event.getRawX();
				break;
			}
			case MotionEvent.ACTION_MOVE : {
				float deltaX = touchDownX - event.getRawX();
				// Moves shorter than the slop from the last anchor are ignored and the anchor is
				// kept, so scrolling advances only once the accumulated movement passes the slop.
				if (Math.abs(deltaX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					break;
				}
				dragging = false;
				// A finger moving left gives a positive delta, which raises scrollOffset and
				// shifts the content left; the anchor then moves to the current position.
				scrollOffset += deltaX;
				touchDownX = event.getRawX();
				if (scrollOffset < 0) {
					scrollOffset = 0;
				} else if (scrollOffset > maxScrollX) {
					scrollOffset = maxScrollX;
				}
				invalidate();
				break;
			}
			case MotionEvent.ACTION_UP : {
				// Only a touch that never passed the slop selects, using view-local x.
				if (dragging) {
					selectAtX(event.getX());
				}
				break;
			}
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setXMax(float xMax) {
		this.xMax = xMax;
		// xStepCount and maxScrollX are derived in onMeasure, so a relayout is needed.
		this.requestLayout();
	}

	public void setXMin(float xMin) {
		this.xMin = xMin;
		this.requestLayout();
	}

	public void setCenterHour(int centerHour) {
		// Takes effect at the next setData or measure through scrollToCenterHour.
		this.centerHour = centerHour;
	}

	public void setCurrentDate(int currentDate) {
		this.currentDate = currentDate;
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}

	private OnSelectedListener selectedListener;

	public void setSelectedListener(OnSelectedListener selectedListener) {
		this.selectedListener = selectedListener;
	}

	public void setTextValueObtainer(TextValueFormatter textFormatter) {
		this.textFormatter = textFormatter;
	}

	public void setyMax(int yMax) {
		// Only redraws; yStepCount and stepHeight keep their measured values, and the next setData
		// replaces yMax through updateYMax.
		this.yMax = yMax;
		postInvalidate();
	}

	public void setyMin(int yMin) {
		this.yMin = yMin;
		postInvalidate();
	}
}
