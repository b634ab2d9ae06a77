/*
 * Draws a bar chart on a SurfaceView and repaints it from a background RenderThread, in single
 * mode or in stacked double mode. Data and style fields are set from layout attributes or from
 * public setters, and each setter calls renderThread.reset() so the thread repaints for a short
 * burst and then idles. The surface callbacks run the lifecycle: surfaceCreated starts the thread,
 * surfaceChanged derives baseY, scaledHeight and centerX from the new size and installs the touch
 * listener, and surfaceDestroyed stops and joins the thread. Dragging changes scrollIndex, the
 * data index of the bar drawn on the vertical axis line, and the draw helpers lay the other bars
 * out around that line.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.torroren.business.R;

@SuppressWarnings( { "deprecation", "unused" })
public class BarChartView extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener {

	// Used three ways: it shrinks the bar width read from XML, it makes the tallest bar 70% of the
	// chart height, and it puts the axis line at 70% of the view width.
	public static final float SCALE = 0.7f; // 缩放系数

	public static final int MODE_SINGLE = 0; // 单柱状图
	public static final int MODE_DOUBLE = 1; // 双柱状图

	// Either MODE_SINGLE or MODE_DOUBLE; it selects both how maxValue is computed and which pair
	// of draw helpers the render loop calls.
	public int mode;

	public int axisColor; // 图表区域颜色
	public int backColor; // 背景色
	public int barColor; // 柱状图颜色
	public int barHighlightColor; // 高亮颜色
	public int secondaryColor; // 双柱图次要颜色
	public int secondaryHighlightColor; // 双柱图次要高亮颜色
	public int valueColor; // 数值颜色
	public int valueHighlightColor; // 数值高亮颜色
	public int labelColor; // 标签颜色
	public int labelHighlightColor; // 标签高亮颜色

	public float width; // 控件宽
	public float height; // 控件高
	public float bottomMargin; // 底部边距
	public float barGap; // 柱子间距
	public float barWidth; // 柱子宽度

	public float valueTextSize; // 数值字号
	public int valueTypefaceStyle;

	public float labelTextSize; // 标签字号
	public int labelTypefaceStyle;

	// Scratch geometry for the bar being drawn; each draw helper overwrites these and reads them
	// only within the same call.
	public float barLeft;
	public float barTop;
	public float barRight;
	public float barBottom;
	public float splitTop;
	public float labelX;

	// scrollBase holds the index committed at the last ACTION_UP, and scrollIndex holds the live
	// index during a drag, measured from scrollBase.
	public int scrollBase = 0; // 初始左偏移基准柱索引
	public int scrollIndex = 0; // 滚动后居中柱索引
	public float touchDownX; // 触摸时的横坐标
	public float centerX; // 中间轴
	public float baseY; // 基准线等于底部:height-bottomMargin
	public float scaledHeight; // 基准线考虑缩放后的新高度

	// The divisor for every bar height, so the largest value (or stacked sum) reaches exactly
	// scaledHeight.
	public int maxValue = 0; // 最大值

	// 测试数据
	public int[] values = { 100, 160, 470, 250, 390, 290, 180, 350, 210, 310 };
	// In double mode this is read at the same indices as values, so it must be at least as long as
	// values.
	public int[] values2 = { 160, 470, 250, 390, 290, 180, 350, 210, 310, 100 };
	public String[] labels = { "今天", "昨天", "前天", "4.7", "4.6", "4.5", "4.4",
			"4.3", "4.2", "4.1" };

	// 渲染线程
	public RenderThread renderThread;

	// 计算在mode下的最大值
	private void computeMaxValue() {
		maxValue = 0;
		// Single mode takes the largest value; double mode takes the largest per-index sum,
		// because stacked bars are as tall as both parts together. With the arrays above the
		// largest sum is 470+250=720.
		switch (mode) {
		case MODE_SINGLE:
			for (int val : values) {
				if (val > maxValue)
					maxValue = val;
			}
			break;
		case MODE_DOUBLE:
			for (int i = 0; i < values.length; ++i) {
				if (values[i] + values2[i] > maxValue)
					maxValue = values[i] + values2[i];
			}
			break;
		}
		// The draw helpers divide by maxValue, so an empty array or all values at or below zero
		// falls back to 1 instead of 0.
		if (maxValue == 0)
			maxValue = 1;
	}

	// 供外部调用
	public void toggleMode() {
		// Alternates 0 and 1, and the scale is recomputed because single and double mode use
		// different maxima.
		mode = (mode + 1) % 2;
		computeMaxValue();
		// Several setters call renderThread. It is null before surfaceCreated and after
		// surfaceDestroyed, so calling an unguarded setter then throws.
		renderThread.reset();
	}

	/** 使用数组设置数据 */
	public void setData(int[] data, String[] labels) throws Exception {
		// Labels are read at the same index as each value, so a length mismatch is rejected before
		// any field changes.
		if (data.length != labels.length)
			throw new Exception("两列数组长度不一致");
		mode = MODE_SINGLE;
		this.values = data;
		this.labels = labels;
		// Scrolling restarts at index 0 so an old scroll position cannot point past the end of a
		// shorter array.
		scrollBase = 0;
		scrollIndex = 0;
		computeMaxValue();
		if (renderThread != null)
			renderThread.reset();
	}

	/** 使用数组设置数据 */
	public void setDoubleData(int[] primaryData, int[] superData,
			String[] labels) throws Exception {
		// primaryData goes to values2, which forms the upper segment, and superData goes to
		// values, which forms the lower segment and sets splitTop. The lengths are not checked and
		// the scroll position is kept.
		mode = MODE_DOUBLE;
		this.values2 = primaryData;
		this.values = superData;
		this.labels = labels;
		computeMaxValue();
		renderThread.reset();
	}

	/** 设置各部分宽度 */
	public void setSpacing(int barWidth, int barGap) {
		// -1 means keep the current value. Values passed here are stored as given, without the
		// SCALE factor that readAttributes applies to the bar width.
		if (barWidth != -1)
			this.barWidth = barWidth;
		if (barGap != -1)
			this.barGap = barGap;
		renderThread.reset();
	}

	/** 设置各部分样式 */
	public void setStyle(int barColor, int barHighlightColor, int valueColor,
			int valueHighlightColor, int valueTextSize, int valueTypefaceStyle,
			int labelColor, int labelHighlightColor, int labelTextSize,
			int labelTypefaceStyle) {
		// 0 means keep the current value, so a fully transparent color or typeface style 0 cannot
		// be set through this method.
		if (barColor != 0)
			this.barColor = barColor;
		if (barHighlightColor != 0)
			this.barHighlightColor = barHighlightColor;
		if (valueColor != 0)
			this.valueColor = valueColor;
		if (valueHighlightColor != 0)
			this.valueHighlightColor = valueHighlightColor;
		if (valueTextSize != 0)
			this.valueTextSize = valueTextSize;
		if (valueTypefaceStyle != 0)
			this.valueTypefaceStyle = valueTypefaceStyle;
		if (labelColor != 0)
			this.labelColor = labelColor;
		if (labelHighlightColor != 0)
			this.labelHighlightColor = labelHighlightColor;
		if (labelTextSize != 0)
			this.labelTextSize = labelTextSize;
		if (labelTypefaceStyle != 0)
			this.labelTypefaceStyle = labelTypefaceStyle;
		if (renderThread != null)
			renderThread.reset();
	}

	/** 设置各部分样式 */
	public void setDisplayStyle(int barColor, int barHighlightColor,
			int secondaryColor, int secondaryHighlightColor, int valueColor,
			int valueHighlightColor, int valueTextSize, int valueTypefaceStyle,
			int labelColor, int labelHighlightColor, int labelTextSize,
			int labelTypefaceStyle) {
		setStyle(barColor, barHighlightColor, valueColor, valueHighlightColor,
				valueTextSize, valueTypefaceStyle, labelColor,
				labelHighlightColor, labelTextSize, labelTypefaceStyle);
		if (secondaryColor != 0)
			this.secondaryColor = secondaryColor;
		if (secondaryHighlightColor != 0)
			this.secondaryHighlightColor = secondaryHighlightColor;
		if (renderThread != null)
			renderThread.reset();
	}

	/** 设置颜色 */
	public void setColors(int axisColor, int backColor) {
		if (axisColor != 0)
			this.axisColor = axisColor;
		if (backColor != 0)
			this.backColor = backColor;
		renderThread.reset();
	}

	// 获取SurfaceHolder
	public SurfaceHolder holder = getHolder();

	/** 开始线程 */
	public void startThread() {
		// 看看如果引用已经存在,就不构造出新的渲染线程
		if (renderThread == null) {
			// running is set before start() so the loop condition is true on the first iteration.
			renderThread = new RenderThread(holder);
			renderThread.setName("SurfaceThread");
			renderThread.running = true;
			renderThread.start();
		} else {
			// If a thread already exists, only a new repaint burst is requested.
			renderThread.reset();
		}
	}

	public void refresh() {
		renderThread.reset();
	}

	public void stopThread() {
		if (renderThread != null) {
			// Clearing running ends the loop at its next check, and join waits for that, which
			// takes at most one frame plus a sleep of up to frameDelay.
			renderThread.running = false;
			try {
				renderThread.join();
			} catch (Exception e) {
			} finally {
				// The reference is cleared even if join is interrupted, so a later surfaceCreated
				// builds a fresh thread.
				renderThread = null;
			}
		}
	}

	// The other two constructors delegate here, so every instance registers the surface callbacks
	// and reads attributes.
	public BarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		holder.addCallback(this);
		readAttributes(context, attrs);
	}

	public BarChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BarChartView(Context context) {
		this(context, null);
	}

	/** 读取指定的布局参数 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Styleable entries are read by position, and each default applies when the layout does
		// not set that attribute.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.b1);
		axisColor = a.getColor(0, Color.parseColor("#313437"));

		backColor = a.getColor(1, 0xffffffff);

		barColor = a.getColor(9, Color.parseColor("#944525"));
		barHighlightColor = a.getColor(10, Color.parseColor("#FF4E00"));
		secondaryColor = a.getColor(7, Color.parseColor("#8B5720"));
		secondaryHighlightColor = a.getColor(8, Color.parseColor("#FF9933"));
		barGap = a.getDimension(11, 10);
		// The 100 default becomes 70 after SCALE.
		barWidth = a.getDimension(13, 100) * SCALE;
		mode = a.getInt(12, 0);

		valueColor = a.getColor(14, Color.parseColor("#944525"));
		valueHighlightColor = a.getColor(15, Color.parseColor("#FF4E00"));
		valueTextSize = a.getDimension(16, 20);
		valueTypefaceStyle = a.getInt(17, 0);

		bottomMargin = a.getDimension(2, 50);

		labelTextSize = a.getDimension(5, 30);
		labelTypefaceStyle = a.getInt(6, 0);
		labelColor = a.getColor(3, Color.parseColor("#999999"));
		labelHighlightColor = a.getColor(4, Color.parseColor("#FF4E00"));
		a.recycle();

		// mode has just been read from attributes, so the maximum must match it.
		computeMaxValue();
	}

	// 实现SurfaceHolder接口的方法
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startThread();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Example: a 1000x800 surface with bottomMargin 50 gives baseY 750, scaledHeight 525 and
		// centerX 700.
		this.height = height;
		this.baseY = height - bottomMargin;
		this.width = width;
		this.scaledHeight = baseY * SCALE;
		this.centerX = width * SCALE;
		// The listener is installed only once a size is known, so no drag is handled before
		// centerX and the bar widths are meaningful.
		this.setOnTouchListener(this);

		renderThread.reset();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopThread();
	}

	// 渲染线程
	public class RenderThread extends Thread {
		// 过渡期间已重绘帧数
		public int totalFrames;
		// 是否重绘
		public boolean drawing;
		// 是否过渡
		public boolean animating;
		// 上次重绘时刻
		public long frameStart;
		// 本次重绘时刻
		public long frameEnd;

		// 帧间延迟
		public int frameDelay;

		// 重新开始重绘
		public void reset() {
			// Starts a burst: totalFrames is cleared and frameDelay is 0, so frames are drawn back
			// to back until the loop ends the burst.
			this.totalFrames = 0;
			this.animating = true;
			this.drawing = true;
			this.frameDelay = 0;
		}

		/**
		 * Restarts the frame count without changing drawing or frameDelay.
		 */
		public void resetFrames() {
			this.animating = true;
			this.totalFrames = 0;
		}

		public SurfaceHolder surfaceHolder;

		public RenderThread(SurfaceHolder surfaceHolder) {
			this.drawing = true;
			this.animating = true;
			this.totalFrames = 0;
			// The first burst, right after construction, is paced at 50 ms per frame because
			// reset() has not yet set the delay to 0.
			this.frameDelay = 50;
			this.surfaceHolder = surfaceHolder;
		}

		// 线程是否运行
		public volatile boolean running;

		@Override
		public void run() {
			Paint p = new Paint();
			p.setColor(barColor);
			Path path = new Path();
			// The white triangle marks the axis base with a 15px half-width. It is rebuilt
			// every frame from the current centerX and baseY.
			while (running) {
				frameStart = System.currentTimeMillis();
				if (animating) {
					// totalFrames goes up once per frame drawn while animating, so frames with
					// counts 0 through 15 are drawn, 16 in all, and then drawing stops. When idle,
					// the loop only sleeps 50 ms per pass.
					if (totalFrames > 15) {
						drawing = false;
						animating = false;
						frameDelay = 50;
					}
				}
				if (drawing) {
					Canvas canvas = null;
					try {
						synchronized (surfaceHolder) {
							// lockCanvas and the drawing are done under the holder's lock.
							canvas = surfaceHolder.lockCanvas();
							// 清屏
							p.setXfermode(new PorterDuffXfermode(
									PorterDuff.Mode.CLEAR));
							canvas.drawPaint(p);
							p.setXfermode(new PorterDuffXfermode(
									PorterDuff.Mode.SRC));

							// 绘制背景和中间轴线
							canvas.drawColor(backColor);
							p.setColor(axisColor);
							// The axis-colored panel covers only the area above baseY. The bottom
							// margin keeps the background color and holds the labels.
							canvas.drawRect(0, 0, width, baseY, p);
							p.setColor(barColor);
							canvas.drawLine(centerX, 0, centerX, baseY, p);

							switch (mode) {
							case MODE_SINGLE:
								// 绘制左边
								for (int i = 0; i < 3; ++i) {
									// Up to 3 bars with lower indices than scrollIndex, placed
									// right of the axis.
									drawLeft(scrollIndex, i, canvas, p);
								}
								// 绘制右边
								for (int i = 0; i < 10; ++i) {
									// scrollIndex and up to 9 following indices, placed leftward
									// from the axis.
									drawRight(scrollIndex, i, canvas, p);
								}
								break;
							case MODE_DOUBLE:
								for (int i = 0; i < 3; ++i) {
									drawLeftPair(scrollIndex, i, canvas, p,
											barColor, secondaryColor);
								}
								for (int i = 0; i < 10; ++i) {
									drawRightPair(scrollIndex, i, canvas, p,
											barColor, secondaryColor);
								}
								break;
							}
							// 绘制三角形
							path.reset();
							path.moveTo(centerX, baseY - 15);
							path.lineTo(centerX - 15, baseY);
							path.lineTo(centerX + 15, baseY);
							path.close();
							p.setColor(Color.WHITE);
							canvas.drawPath(path, p);
						}
					} catch (Exception e) {
					} finally {
						// The count also goes up when drawing throws, so a failing frame still
						// ends the burst after 16 attempts.
						if (animating) {
							++totalFrames;
						}
						if (canvas != null) {
							surfaceHolder.unlockCanvasAndPost(canvas);
						}
					}
				}
				frameEnd = System.currentTimeMillis();
				// Sleeps only for the rest of frameDelay. A frame slower than the delay is
				// followed by the next one at once.
				if (frameEnd - frameStart < frameDelay) {
					try {
						Thread.sleep(frameDelay - (frameEnd - frameStart));
					} catch (Exception e) {

					}
				}
			}
		}
	}

	// 为Paint设置文字样式
	private void applyTextStyle(Paint p, int type, boolean isEmphasis) {
		// type 0 styles value text and type 1 styles labels. The two map typeface style codes
		// oppositely: 0 is bold for values and regular for labels. Any other code leaves the
		// paint's previous typeface in place.
		switch (type) {
		case 0:
			// value型
			p.setTextSize(valueTextSize);
			if (isEmphasis) {
				p.setColor(valueHighlightColor);
			} else {
				p.setColor(valueColor);
			}
			p.setTextAlign(Paint.Align.CENTER);
			if (valueTypefaceStyle == 0) {
				p.setTypeface(Typeface.DEFAULT_BOLD);
			} else if (valueTypefaceStyle == 1) {
				p.setTypeface(Typeface.DEFAULT);
			}
			break;
		case 1:
			// label型
			p.setTextSize(labelTextSize);
			if (isEmphasis) {
				p.setColor(labelHighlightColor);
			} else {
				p.setColor(labelColor);
			}
			p.setTextAlign(Paint.Align.CENTER);
			if (labelTypefaceStyle == 0) {
				p.setTypeface(Typeface.DEFAULT);
			} else if (labelTypefaceStyle == 1) {
				p.setTypeface(Typeface.DEFAULT_BOLD);
			} 
			break;
		}
	}

	private void drawLeft(int scrollIndex, int indexOffset, Canvas canvas,
			Paint p) {
		// indexOffset 0 shows the bar just before scrollIndex. With centerX 700, barWidth 70 and
		// barGap 10 it spans 745 to 815, with its label centered at 780.
		int pos = scrollIndex - indexOffset - 1;
		if (pos < 0)
			return;
		splitTop = 0;
		barLeft = centerX + barWidth / 2 * (2 * indexOffset + 1) + barGap
				* (indexOffset + 1);
		// The tallest bar rises scaledHeight above the base. With height 800 and bottomMargin 50,
		// baseY is 750, scaledHeight is 525 and that bar's top is at 225.
		barTop = baseY - values[pos] * 1.0f / maxValue * scaledHeight;
		barRight = centerX + barWidth / 2 * (2 * indexOffset + 3) + barGap
				* (indexOffset + 1);
		barBottom = baseY;

		labelX = centerX + (barGap + barWidth) * (indexOffset + 1);
		// Bars that start at or past the right edge are skipped.
		if(barLeft < width) {
			p.setColor(barColor);
			canvas.drawRect(barLeft, barTop, barRight, baseY, p);
			applyTextStyle(p, 0, false);
			
			canvas.drawText("￥"+ values[pos], labelX, barTop - valueTextSize / 2, p);
			applyTextStyle(p, 1, false);
			canvas.drawText(labels[pos], labelX, barBottom + labelTextSize, p);
		}
	}

	private void drawRight(int scrollIndex, int indexOffset, Canvas canvas,
			Paint p) {
		// indexOffset 0 is the highlighted bar centered on the axis (665 to 735 in the same
		// example), and each following index moves barWidth+barGap to the left: index 1 spans 585
		// to 655.
		int pos = scrollIndex + indexOffset;
		if (pos >= values.length)
			return;
		splitTop = 0;
		barLeft = centerX - barWidth / 2 * (2 * indexOffset + 1) - barGap
				* indexOffset;
		barTop = baseY - values[pos] * 1.0f / maxValue * scaledHeight;
		barRight = centerX - barWidth / 2 * (2 * indexOffset - 1) - barGap
				* indexOffset;
		barBottom = baseY;

		labelX = centerX - (barGap + barWidth) * indexOffset;
		// Bars that end at or left of x=0 are off screen and are not drawn.
		if (barRight <= 0)
			return;
		// 最中间一个高亮
		if (indexOffset == 0) {
			p.setColor(barHighlightColor);
		} else {
			p.setColor(barColor);
		}
		canvas.drawRect(barLeft, barTop, barRight, barBottom, p);
		applyTextStyle(p, 0, indexOffset == 0);

		canvas.drawText("￥"+ values[pos], labelX, barTop - valueTextSize / 2, p);
		applyTextStyle(p, 1, indexOffset == 0);
		canvas.drawText(labels[pos], labelX, barBottom + labelTextSize, p);
	}

	private void drawLeftPair(int scrollIndex, int indexOffset, Canvas canvas,
			Paint p, int primaryColor, int superColor) {
		int pos = scrollIndex - indexOffset - 1;
		if (pos < 0)
			return;
		barLeft = centerX + barWidth / 2 * (2 * indexOffset + 1) + barGap
				* (indexOffset + 1);

		// The lower segment is values[pos] high, and barTop adds values2 on top, so the value text
		// shows the stacked sum.
		splitTop = baseY - values[pos] * 1.0f / maxValue * scaledHeight;
		barTop = baseY - (values2[pos] + values[pos]) * 1.0f / maxValue
				* scaledHeight;
		barRight = centerX + barWidth / 2 * (2 * indexOffset + 3) + barGap
				* (indexOffset + 1);
		barBottom = baseY;

		labelX = centerX + (barGap + barWidth) * (indexOffset + 1);
		if (barLeft < width) {
			p.setColor(primaryColor);
			canvas.drawRect(barLeft, splitTop, barRight, barBottom, p);
			p.setColor(superColor);
			canvas.drawRect(barLeft, barTop, barRight, splitTop, p);

			applyTextStyle(p, 0, false);
			canvas.drawText("￥"+ (values2[pos] + values[pos]), labelX, barTop - valueTextSize
					/ 2, p);
			applyTextStyle(p, 1, false);
			canvas.drawText(labels[pos], labelX, barBottom + labelTextSize, p);
		}
	}

	private void drawRightPair(int scrollIndex, int indexOffset, Canvas canvas,
			Paint p, int primaryColor, int superColor) {
		int pos = scrollIndex + indexOffset;
		if (pos >= values.length)
			return;
		barLeft = centerX - barWidth / 2 * (2 * indexOffset + 1) - barGap
				* indexOffset;

		barTop = baseY - (values[pos] + values2[pos]) * 1.0f / maxValue
				* scaledHeight;
		splitTop = baseY - values[pos] * 1.0f / maxValue * scaledHeight;
		barRight = centerX - barWidth / 2 * (2 * indexOffset - 1) - barGap
				* indexOffset;
		barBottom = baseY;

		labelX = centerX - (barGap + barWidth) * indexOffset;
		if (barRight <= 0)
			return;

		// Only the bar on the axis uses the highlight colors, with one highlight color for each
		// segment.
		if (indexOffset == 0) {
			p.setColor(barHighlightColor);
		} else {
			p.setColor(primaryColor);
		}
		canvas.drawRect(barLeft, splitTop, barRight, barBottom, p);
		if (indexOffset == 0) {
			p.setColor(secondaryHighlightColor);
		} else {
			p.setColor(superColor);
		}
		canvas.drawRect(barLeft, barTop, barRight, splitTop, p);
		applyTextStyle(p, 0, indexOffset == 0);
		canvas.drawText("￥"+ (values2[pos] + values[pos]), labelX, barTop - valueTextSize / 2,
				p);
		applyTextStyle(p, 1, indexOffset == 0);
		canvas.drawText(labels[pos], labelX, barBottom + labelTextSize, p);
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN records the start point, ACTION_MOVE updates scrollIndex from it, and
		// ACTION_UP saves the result as the base for the next drag.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			scrollBase = scrollIndex;
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag distance is divided by one bar pitch and truncated toward zero. With a
			// pitch of 80, dragging right by 170 adds 2 and dragging left by 170 subtracts 2, and
			// the result is clamped to 0 through values.length-1.
			scrollIndex = scrollBase
					+ (int) ((event.getX() - touchDownX) / (barWidth + barGap));
			if (scrollIndex < 0)
				scrollIndex = 0;
			if (scrollIndex >= values.length)
				scrollIndex = values.length - 1;

			renderThread.reset();
			break;
		}
		// Every event is consumed, so the later MOVE and UP events of a gesture keep arriving
		// here.
		return true;
	}
}
