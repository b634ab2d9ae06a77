/*
 * Draws a horizontally scrollable bar chart, either single bars or two-segment stacked bars, with
 * one bar pinned under a white triangle at 70% of the width. Each onDraw recomputes the geometry
 * from the view size, then drawChart walks outward from startIndex: the drawRight methods place
 * lower indices to the right of centre, and the drawLeft methods place startIndex and higher
 * indices at and left of centre, each stopping at the first bar that is off screen or past the
 * data. Touch input only moves scrollOffset; drags, flings (flingHandler) and tap snaps
 * (snapHandler) end by committing the bar found under the centre during drawing to startIndex and
 * zeroing the offset. Whichever bar covers centerX becomes currentIndex and is reported through
 * OnSelectionListener once per change.
 */
package com.torroren.business.view;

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
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.R;
import app.util.DensityUtil;
import app.util.BusinessLogger;
import app.util.NumberFormatUtil;

import java.math.BigDecimal;

/**
 * 在Android中自定义柱状图
 * 封装类，使用接口回调和暴露给外部进行自定义设置
 */
@SuppressLint("ClickableViewAccessibility")
public class HistogramImageView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Values of dataMode: MODE_SINGLE draws values alone, and MODE_DUAL stacks secondValues on top
     * of values; toggleMode flips between them with (mode + 1) % 2.
     */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_DUAL = 1;

    private int valueStyle;
    private int valueColor;
    private int valueHighlightColor;
    private float bottomMargin;
    private float labelSize;
    private int labelStyle;
    private int labelColor;
    private int labelHighlightColor;

    /**
     * Horizontal shift in pixels added to every bar while dragging, flinging or snapping. A
     * positive value moves bars right and brings higher indices toward the centre. It is reset to
     * 0 whenever the move is committed to startIndex.
     */
    private float scrollOffset = 0;
    /**
     * Offset already built up before the current drag; onScroll adds the drag distance to it, and
     * flingHandler advances it together with scrollOffset.
     */
    private float scrollStartOffset = 0;

    /**
     * Fling speed in px/s that must be exceeded to keep stepping; each 10 ms step also lowers the
     * remaining speed by this amount.
     */
    private int flingThreshold = 250;

    /**
     * These two flags block each other: onScroll and flingHandler do nothing while a snap runs,
     * snapHandler does nothing while a fling runs, and ACTION_UP commits only when not flinging.
     */
    private boolean flinging = false;
    private boolean snapping = false;

    /**
     * A tap snap of targetOffset pixels runs in |targetOffset| / 20 frames of 10 ms each, for
     * example 160 px in 8 frames.
     */
    private int stepDivisor = 20;

    /**
     * Last index reported to the listener, so onIndexChanged fires only when the centred bar
     * changes; currentIndex is the bar found covering centerX in the latest draw.
     */
    private int lastSelectedIndex = 0;
    private int currentIndex = 0;
    private int startIndex = 0;  // 当前位于中心的数据索引
    private GestureDetector gestureDetector = null;
    /**
     * Geometry of the bar being drawn, written by each draw method and read by drawMarker, so a
     * marker must be drawn after barLeft is set.
     */
    private float barLeft;
    private float barTop;
    private float barRight;
    private float barBottom;
    private float barMidTop;
    private float labelX;
    private int arrowSize;
    OnSelectionListener listener;
    Paint barPaint;
    Paint clearPaint;
    Path arrowPath;

    private float viewWidth;
    private float viewHeight;

    private int plotBackgroundColor;
    private int backgroundColor;
    private float plotBottom;
    private int barColor;
    private int barHighlightColor;
    private int secondBarColor;
    private int secondBarHighlightColor;
    private float barGap;
    private float barWidth;
    private final float scaleFactor = 0.7F; // 控制最大bar的高度

    /**
     * Set in every onDraw: maxBarHeight is 70% of plotBottom, so a bar equal to maxValue stops 30%
     * below the top of the plot; centerX is 70% of the width.
     */
    private float maxBarHeight;
    private float centerX;
    private boolean showCenterLine = false;
    private double maxValue; // 数据最大值

    private int dataMode;
    private int decimals = 2; //显示数据默认保留两位小数
    private float valueSize;

    // 每一条柱状图的数据和标签
    private double[] values = new double[]{0d};
    /**
     * Upper segments for MODE_DUAL, indexed in step with values and labels.
     */
    private double[] secondValues = new double[]{0d};
    private String[] labels = new String[]{"今天"};

    // 需要画标记线的索引，-1表示不画
    int selectedIndex = -1;
    String selectedLabel = "2016年";  // 标记文字

    /**
     * @param context 上下文
     * @param attrs   属性集合
     */
    public HistogramImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramImageView(Context context) {
        this(context, null);
    }

    /**
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr style样式
     */
    public HistogramImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before touch handling is attached; this step also creates the paints
        // and the arrow path that onDraw needs.
        readAttributes(context, attrs);
        // 加了才能检测down，move，up事件
        setOnTouchListener(this);
        // 实例化手势检测器
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * When secondValues differs from values in length, it is replaced by zeros, so the stacked
     * sums equal the plain values and no index runs past its end.
     */
    public void toggleMode() {
        dataMode = (dataMode + 1) % 2;
        if (secondValues.length != values.length) {
            secondValues = new double[values.length];
        }
        refresh();
    }

    /**
     * 设置单组数据
     * 当传入数据长度不一致时抛异常
     */
    public void setData(double[] values, String[] labels) throws Exception {
        // The lengths are checked before any field changes, so a failed call leaves the previous
        // data in place.
        if (values.length != labels.length) {
            throw new Exception("两列数组长度不一致");
        }
        dataMode = MODE_SINGLE;
        this.values = values;
        this.labels = labels;
        // The listener is told index 0 before the redraw, matching the startIndex reset in
        // refresh.
        if (listener != null) {
            listener.onIndexChanged(0);
        }
        refresh();
    }

    /**
     * 设置两组数据，以堆叠Bar显示
     * 两组数据必须一一对应
     * */
    public void setDualData(double[] upperValues, double[] lowerValues, String[] barLabels) throws Exception {
        // upperValues becomes the upper segment (secondValues) and lowerValues the lower one
        // (values).
        // computeMaxValue and the draw methods index all three arrays by the same position, so
        // they must have equal length.
        dataMode = MODE_DUAL;
        secondValues = upperValues;
        values = lowerValues;
        labels = barLabels;
        if (listener != null) {
            listener.onIndexChanged(0);
        }
        refresh();
    }

    /**
     * Applies the shared colours, text sizes and styles through setStyle, then the upper-segment
     * colours; as there, 0 keeps the current value.
     */
    public void setDualStyle(int mode1Color, int highlightColor1, int mode2Color, int highlightColor2, int valueColor, int valueHighlightColor, int valueSize, int valueStyle, int labelColor, int labelHighlightColor, int labelSize, int labelStyle) {
        setStyle(mode1Color, highlightColor1, valueColor, valueHighlightColor, valueSize, valueStyle, labelColor, labelHighlightColor, labelSize, labelStyle);
        if (mode2Color != 0) {
            secondBarColor = mode2Color;
        }
        if (highlightColor2 != 0) {
            secondBarHighlightColor = highlightColor2;
        }
        refresh();
    }

    /**
     * Each argument equal to 0 leaves its setting unchanged, so 0 cannot be set through this
     * method, including valueStyle 0 (bold) and labelStyle 0 (normal). Sizes are taken as pixels.
     */
    public void setStyle(int barColor, int highlightColor, int valueColor, int valueHighlightColor, int valueSize, int valueStyle, int labelColor, int labelHighlightColor, int labelSize, int labelStyle) {
        if (barColor != 0) {
            this.barColor = barColor;
        }
        if (highlightColor != 0) {
            barHighlightColor = highlightColor;
        }
        if (valueColor != 0) {
            this.valueColor = valueColor;
        }
        if (valueHighlightColor != 0) {
            this.valueHighlightColor = valueHighlightColor;
        }
        if (valueSize != 0) {
            this.valueSize = valueSize;
        }
        if (valueStyle != 0) {
            this.valueStyle = valueStyle;
        }
        if (labelColor != 0) {
            this.labelColor = labelColor;
        }
        if (labelHighlightColor != 0) {
            this.labelHighlightColor = labelHighlightColor;
        }
        if (labelSize != 0) {
            this.labelSize = labelSize;
        }
        if (labelStyle != 0) {
            this.labelStyle = labelStyle;
        }
        refresh();
    }

    /**
     * Passing 0 keeps the current colour.
     */
    public void setBackgroundColors(int plotBackgroundColor, int backgroundColor) {
        if (plotBackgroundColor != 0) {
            this.plotBackgroundColor = plotBackgroundColor;
        }
        if (backgroundColor != 0) {
            this.backgroundColor = backgroundColor;
        }
        refresh();
    }

    /**
     * Passing -1 keeps the current size. Unlike the attribute value in readAttributes, width is
     * stored without the 0.7 scale.
     */
    public void setBarSize(int width, int gap) {
        if (width != -1) {
            barWidth = width;
        }
        if (gap != -1) {
            barGap = gap;
        }
        refresh();
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * An index of -1, or any index outside the data, draws no marker.
     */
    public void setMarker(int index, String label) {
        selectedIndex = index;
        selectedLabel = label;
        refresh();
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 重新计算最大值，回到第一项并重绘
     */
    public void refresh() {
        // Recomputing first keeps bar heights in scale with the new data; startIndex returns to 0
        // so the first entry sits under the centre.
        computeMaxValue();
        startIndex = 0;
        invalidate();
        setOnTouchListener(this);
    }

    /*加状态*/
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Measures the time for the whole draw and writes it to the debug log.
        long startTime = System.currentTimeMillis();
        super.onDraw(canvas);
        // Geometry is rebuilt from the current size on every frame; for example, height 500 and
        // bottomMargin 50 give plotBottom 450 and maxBarHeight 315.
        viewHeight = getHeight();
        viewWidth = getWidth();

        plotBottom = viewHeight - bottomMargin;
        maxBarHeight = plotBottom * scaleFactor;
        centerX = viewWidth * 0.7F;
        drawChart(canvas);
        BusinessLogger.logDebug("绘制用时：" + (System.currentTimeMillis() - startTime) + "ms");
    }


    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Every event goes to the gesture detector first. Returning true consumes the whole
        // stream, so the detector sees each down, move and up, and its own return values are
        // ignored.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            // At the end of a drag, the bar last found under the centre becomes startIndex and the
            // offset is cleared, which snaps that bar to the centre. The first fling step runs 10
            // ms later, so flinging is still false here when a fling begins: the drag is committed
            // first and the fling moves on from there.
            case MotionEvent.ACTION_UP:
                if (!flinging) {
                    startIndex = currentIndex;
                    scrollOffset = 0;
                    scrollStartOffset = 0;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 通过属性集合进行定制
     *
     * @param context 设备上下文信息
     * @param attrs   属性获取，来源于attrs.xml配置文件
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // 获取定制属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HistogramImageView);
        // 绘图区背景色
        plotBackgroundColor = array.getColor(0, Color.parseColor("#313437"));
        // 整体背景色
        backgroundColor = array.getColor(1, Color.WHITE);
        // 次要Bar项-普通状态
        secondBarColor = array.getColor(2, Color.parseColor("#944525"));
        // 次要Bar项-选中状态
        secondBarHighlightColor = array.getColor(3, Color.parseColor("#FF4E00"));
        // 主要Bar项-普通状态
        barColor = array.getColor(4, Color.parseColor("#8B5720"));
        // 主要Bar项-选中状态
        barHighlightColor = array.getColor(5, Color.parseColor("#FF9933"));
        // 两个Bar项之间的间隔
        barGap = array.getDimension(6, 10);
        // 单个Bar项的宽度
        barWidth = array.getDimension(7, 100);
        // The attribute width is scaled by 0.7, so the default 100 gives 70 pixels per bar.
        barWidth *= scaleFactor;
        // 统计图Bar的项目数量
        dataMode = array.getInt(8, MODE_SINGLE);
        // Value的默认颜色
        valueColor = array.getColor(9, Color.parseColor("#944525"));
        valueHighlightColor = array.getColor(10, Color.parseColor("#FF4E00"));
        // Value文字大小
        valueSize = array.getDimension(11, 20);
        // valueStyle
        valueStyle = array.getInt(12, 0); // 默认为粗体
        // 统计图底部预留一定的边距
        bottomMargin = array.getDimension(13, 50);
        // label size
        labelSize = array.getDimension(16, 30);
        // Keeps the bottom margin at least 1.1 times the label size, so labels drawn at plotBottom
        // + labelSize fit; with the defaults, max(50, 33) = 50.
        bottomMargin = Math.max(bottomMargin, labelSize * 1.1F);
        // label style
        labelStyle = array.getInt(17, 0); // 默认普通字体
        // labelColor
        labelColor = array.getColor(14, Color.parseColor("#999999"));
        // labelHighLight
        labelHighlightColor = array.getColor(15, Color.parseColor("#FF4E00"));
        // 获取数据最大值
        computeMaxValue();
        // bar画笔
        barPaint = new Paint();
        // 用于擦除画布
        clearPaint = new Paint();
        // CLEAR mode erases to transparent when drawChart paints the whole canvas with it.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 中心指示器小三角
        arrowPath = new Path();
        // Half-width and height of the centre triangle: 7 dp converted to pixels.
        arrowSize = DensityUtil.dp2px(context, 7F);
        // 回收
        array.recycle();
    }

    /**
     * 作用：获取数据最大值，用于计算Bar的高度
     */
    private void computeMaxValue() {
        // 每次开始前都要清0
        maxValue = 0;
        // maxValue starts at 0, so it is never negative. If every value is at or below 0 it stays
        // 0, and the draw methods lay each bar flat on plotBottom instead of dividing by it.
        switch (dataMode) {
            case MODE_SINGLE:
                for (double d : values) {
                    if (d > maxValue) {
                        maxValue = d;
                    }
                }
                break;
            case MODE_DUAL:
                // In stacked mode the tallest bar is the largest sum of both segments; for
                // example, pairs (3, 5) and (6, 1) give 8. secondValues must be at least as long
                // as values.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] + secondValues[i] > maxValue) {
                        maxValue = values[i] + secondValues[i];
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绘制图表Bar
     * 该画法的好处是只绘制当前屏幕内容，大于屏幕的内容不会进行绘制
     *
     * @param canvas 画布
     */
    public void drawChart(Canvas canvas) {
        // 画笔颜色--Bar的默认颜色
        barPaint.setColor(barColor);
        // 抗锯齿
        barPaint.setAntiAlias(true);
        // Order of painting: clear, fill the background, draw the plot area from the top to
        // plotBottom, then the bars, then the triangle last so it stays on top. The strip below
        // plotBottom keeps backgroundColor and holds the labels.
        synchronized (canvas) {
            // 清空画布，每次都要清空之前的绘制结果
            canvas.drawPaint(clearPaint);
            // 画布背景色
            canvas.drawColor(backgroundColor);
            // 画笔颜色--绘图区背景色
            barPaint.setColor(plotBackgroundColor);
            // 画绘图区
            canvas.drawRect(0, 0, viewWidth, plotBottom, barPaint);
            // 画笔颜色--Bar的默认颜色
            barPaint.setColor(barColor);
            if (showCenterLine) {
                canvas.drawLine(centerX, 0, centerX, plotBottom, barPaint);
            }
            // Each loop walks outward from the centre and stops at the first bar that is off
            // screen or past the data. The right side holds indices below startIndex; the left
            // side holds startIndex and above.
            switch (dataMode) {
                case MODE_SINGLE:
                    // 中心右侧的Bar
                    for (int i = 0; i < labels.length; i++) {
                        if (!drawRightBar(startIndex, i, canvas, barPaint)) {
                            break;
                        }
                    }
                    // 中心及左侧的Bar
                    for (int i = 0; i < labels.length; i++) {
                        if (!drawLeftBar(startIndex, i, canvas, barPaint)) {
                            break;
                        }
                    }
                    break;
                case MODE_DUAL:
                    for (int i = 0; i < labels.length; i++) {
                        if (!drawRightStackedBar(startIndex, i, canvas, barPaint, barColor, secondBarColor)) {
                            break;
                        }
                    }
                    for (int i = 0; i < labels.length; i++) {
                        if (!drawLeftStackedBar(startIndex, i, canvas, barPaint, barColor, secondBarColor)) {
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }

            // 中心指示三角形
            arrowPath.reset();
            // The triangle points up, with its tip arrowSize above plotBottom and a base 2 *
            // arrowSize wide on the plot's bottom edge.
            arrowPath.moveTo(centerX, plotBottom - arrowSize);
            arrowPath.lineTo(centerX - arrowSize, plotBottom);
            arrowPath.lineTo(centerX + arrowSize, plotBottom);
            arrowPath.close();// 使这些点成为闭合的多边形

            barPaint.setColor(Color.WHITE);
            // 画三角形
            canvas.drawPath(arrowPath, barPaint);
        }
    }

    /**
     * 绘制中心及左侧的单组Bar
     *
     * @return 是否已绘制，超出屏幕左侧或数据已画完时返回false
     */
    private boolean drawLeftBar(int placeIndex, int dataIndex, Canvas canvas, Paint paint) {
        boolean r = false;
        // 当data个数已经画完，直接返回
        if (placeIndex + dataIndex >= values.length) {
            return r;
        }
        barMidTop = 0;
        // Slot dataIndex sits (barWidth + barGap) * dataIndex left of centre. With width 70 and
        // gap 10, slot 1 spans centerX - 115 to centerX - 45, and its text is centred at centerX -
        // 80.
        barLeft = centerX - barWidth / 2 * (dataIndex * 2 + 1) - barGap * dataIndex + scrollOffset;
        if (maxValue == 0) {
            barTop = plotBottom;
        } else {
            // Height is proportional to value / maxValue. For example, plotBottom 450,
            // maxBarHeight 315 and a value of 50 out of a maximum of 100 give barTop 292.5. A
            // negative value puts barTop below plotBottom.
            barTop = plotBottom - ((float) values[placeIndex + dataIndex] / (float) maxValue) * maxBarHeight;
        }
        barRight = centerX - barWidth / 2 * (dataIndex * 2 - 1) - barGap * dataIndex + scrollOffset;
        barBottom = plotBottom;
        labelX = centerX - (barGap + barWidth) * dataIndex + scrollOffset;

        // 标记线
        drawMarker(canvas, placeIndex + dataIndex);

        // A bar whose right edge is at or left of 0 is off screen, and returning false ends the
        // left-side loop.
        if (barRight > 0) {
            // 是否位于中心（选中）
            if (centerX > barLeft && centerX < barRight) {
                currentIndex = placeIndex + dataIndex;
                if (lastSelectedIndex != currentIndex) {
                    lastSelectedIndex = currentIndex;
                    if (listener != null) {
                        listener.onIndexChanged(currentIndex);
                    }
                }
                paint.setColor(barHighlightColor);
            } else {
                paint.setColor(barColor);
            }
            // 画Bar
            canvas.drawRect(barLeft, barTop, barRight, barBottom, paint);
            // 设置Bar上面文字的字体
            applyTextStyle(paint, 0, centerX > barLeft && centerX < barRight);
            // The value sits half a text size above the bar top, or above the baseline when a
            // negative value makes the bar hang below it.
            canvas.drawText(NumberFormatUtil.formatFixed(decimals, values[placeIndex + dataIndex]), labelX, barTop > barBottom
                    ? (barBottom - valueSize / 2) : (barTop - valueSize / 2), paint);
            // 设置Bar下面文字的字体
            r = centerX > barLeft && centerX < barRight;
            applyTextStyle(paint, 1, r);
            // Labels sit one label size below plotBottom, inside the bottom margin.
            canvas.drawText(labels[placeIndex + dataIndex], labelX, barBottom + labelSize, paint);
            // Returns true for any drawn bar, whatever the selection test left in r.
            r = true;
        }
        return r;
    }

    /**
     * 绘制中心及左侧的两组堆叠Bar
     *
     * @param color1 下段颜色
     * @param color2 上段颜色
     * @return 是否已绘制，超出屏幕左侧或数据已画完时返回false
     */
    private boolean drawLeftStackedBar(int placeIndex, int dataIndex, Canvas canvas, Paint paint, int color1, int color2) {
        boolean r = false;
        if (placeIndex + dataIndex >= values.length) {
            return r;
        }
        barLeft = centerX - barWidth / 2 * (dataIndex * 2 + 1) - barGap * dataIndex + scrollOffset;
        if (maxValue == 0) {
            barTop = plotBottom;
            barMidTop = plotBottom;
        } else {
            // barMidTop splits the lower segment (values) from the upper one (secondValues), and
            // barTop is the top of their sum. For example, with values 2, secondValues 3, max 10,
            // maxBarHeight 300 and plotBottom 450, barMidTop is 390 and barTop is 390 - 90 = 300.
            barTop = plotBottom - (float) (secondValues[placeIndex + dataIndex] + values[placeIndex + dataIndex]) / (float) maxValue * maxBarHeight;
            barMidTop = plotBottom - (float) values[placeIndex + dataIndex] / (float) maxValue * maxBarHeight;
        }
        // 标记线
        drawMarker(canvas, placeIndex + dataIndex);
        barRight = centerX - barWidth / 2 * (dataIndex * 2 - 1) - barGap * dataIndex + scrollOffset;
        barBottom = plotBottom;
        labelX = centerX - (barGap + barWidth) * dataIndex + scrollOffset;
        if (barRight > 0) {
            if (centerX > barLeft && centerX < barRight) {
                currentIndex = placeIndex + dataIndex;
                if (lastSelectedIndex != currentIndex) {
                    lastSelectedIndex = currentIndex;
                    if (listener != null) {
                        listener.onIndexChanged(currentIndex);
                    }
                }
                // When centred, each segment gets its own highlight colour; otherwise color1 and
                // color2 are used as passed.
                paint.setColor(barHighlightColor);
                canvas.drawRect(barLeft, barMidTop, barRight, barBottom, paint);
                paint.setColor(secondBarHighlightColor);
                canvas.drawRect(barLeft, barTop, barRight, barMidTop, paint);
            } else {
                paint.setColor(color1);
                canvas.drawRect(barLeft, barMidTop, barRight, barBottom, paint);
                paint.setColor(color2);
                canvas.drawRect(barLeft, barTop, barRight, barMidTop, paint);
            }
            // The value text shows the sum of both segments.
            applyTextStyle(paint, 0, centerX > barLeft && centerX < barRight);
            // 显示两组数据之和
            canvas.drawText(NumberFormatUtil.formatFixed(decimals, secondValues[placeIndex + dataIndex] + values[placeIndex + dataIndex]), labelX, barTop > barBottom
                    ? (barBottom - valueSize / 2) : (barTop - valueSize / 2), paint);
            // 标签字的位置
            r = centerX > barLeft && centerX < barRight;
            applyTextStyle(paint, 1, r);
            canvas.drawText(labels[placeIndex + dataIndex], labelX, barBottom + labelSize, paint);
            r = true;
        }
        return r;
    }

    /**
     * 绘制中心右侧的单组Bar
     *
     * @return 是否已绘制，超出屏幕右侧或数据已画完时返回false
     */
    private boolean drawRightBar(int placeIndex, int dataIndex, Canvas canvas, Paint paint) {
        boolean r = false;
        // Right-side slot dataIndex holds entry startIndex - dataIndex - 1, so nothing is drawn
        // right of centre when startIndex is 0.
        if (placeIndex - dataIndex - 1 < 0) {
            return r;
        }
        barMidTop = 0;
        // Right-side slots begin one full slot right of centre. With width 70 and gap 10, slot 0
        // spans centerX + 45 to centerX + 115, with its text at centerX + 80.
        barLeft = centerX + barWidth / 2 * (dataIndex * 2 + 1) + barGap * (dataIndex + 1) + scrollOffset;
        if (maxValue == 0) {
            barTop = plotBottom;
        } else {
            barTop = plotBottom - ((float) values[placeIndex - dataIndex - 1] / (float) maxValue) * maxBarHeight;
        }
        barRight = centerX + barWidth / 2 * (dataIndex * 2 + 3) + barGap * (dataIndex + 1) + scrollOffset;
        barBottom = plotBottom;
        labelX = centerX + (barWidth + barGap) * (dataIndex + 1) + scrollOffset;
        drawMarker(canvas, placeIndex - dataIndex - 1);
        // A bar starting at or past the right edge is off screen and ends the right-side loop.
        if (barLeft < viewWidth) {
            if (centerX > barLeft && centerX < barRight) {
                currentIndex = placeIndex - dataIndex - 1;
                if (lastSelectedIndex != currentIndex) {
                    lastSelectedIndex = currentIndex;
                    if (listener != null) {
                        listener.onIndexChanged(currentIndex);
                    }
                }
                // 选中的bar 设置为highlight
                paint.setColor(barHighlightColor);
            } else {
                // unselected bars
                paint.setColor(barColor);
            }
            canvas.drawRect(barLeft, barTop, barRight, plotBottom, paint);
            applyTextStyle(paint, 0, centerX > barLeft && centerX < barRight);
            canvas.drawText(NumberFormatUtil.formatFixed(decimals, values[placeIndex - dataIndex - 1]), labelX, barTop > barBottom
                    ? (barBottom - valueSize / 2) : (barTop - valueSize / 2), paint);
            r = centerX > barLeft && centerX < barRight;
            applyTextStyle(paint, 1, r);
            canvas.drawText(labels[placeIndex - dataIndex - 1], labelX, barBottom + labelSize, paint);
            r = true;
        }
        return r;
    }

    /**
     * Mirrors drawLeftStackedBar for entries below startIndex, using drawRightBar's slot positions
     * and stop rules.
     */
    private boolean drawRightStackedBar(int placeIndex, int dataIndex, Canvas canvas, Paint paint, int color1, int color2) {
        boolean r = false;
        if (placeIndex - dataIndex - 1 < 0) {
            return r;
        }
        barLeft = centerX + barWidth / 2 * (dataIndex * 2 + 1) + barGap * (dataIndex + 1) + scrollOffset;
        if (maxValue == 0) {
            barTop = plotBottom;
            barMidTop = plotBottom;
        } else {
            barMidTop = plotBottom - (float) values[placeIndex - dataIndex - 1] / (float) maxValue * maxBarHeight;
            barTop = plotBottom - (float) (secondValues[placeIndex - dataIndex - 1] + values[placeIndex - dataIndex - 1]) / (float) maxValue * maxBarHeight;
        }
        drawMarker(canvas, placeIndex - dataIndex - 1);
        barRight = centerX + barWidth / 2 * (dataIndex * 2 + 3) + barGap * (dataIndex + 1) + scrollOffset;
        barBottom = plotBottom;
        labelX = centerX + (barWidth + barGap) * (dataIndex + 1) + scrollOffset;
        if (barLeft < viewWidth) {
            if (centerX > barLeft && centerX < barRight) {
                currentIndex = placeIndex - dataIndex - 1;
                if (lastSelectedIndex != currentIndex) {
                    lastSelectedIndex = currentIndex;
                    if (listener != null) {
                        listener.onIndexChanged(currentIndex);
                    }
                }
                paint.setColor(barHighlightColor);
                canvas.drawRect(barLeft, barMidTop, barRight, barBottom, paint);
                paint.setColor(secondBarHighlightColor);
                canvas.drawRect(barLeft, barTop, barRight, barMidTop, paint);
            } else {
                paint.setColor(color1);
                canvas.drawRect(barLeft, barMidTop, barRight, barBottom, paint);
                paint.setColor(color2);
                canvas.drawRect(barLeft, barTop, barRight, barMidTop, paint);
            }
            applyTextStyle(paint, 0, centerX > barLeft && centerX < barRight);
            canvas.drawText(NumberFormatUtil.formatFixed(decimals, secondValues[placeIndex - dataIndex - 1] + values[placeIndex - dataIndex - 1]), labelX, barTop > barBottom
                    ? (barBottom - valueSize / 2) : (barTop - valueSize / 2), paint);
            r = centerX > barLeft && centerX < barRight;
            applyTextStyle(paint, 1, r);
            canvas.drawText(labels[placeIndex - dataIndex - 1], labelX, barBottom + labelSize, paint);
            r = true;
        }
        return r;
    }

    /**
     * 在指定索引的Bar左侧画标记线和标记文字
     *
     * @param canvas 画布
     * @param index  要标记的数据索引
     */
    private void drawMarker(Canvas canvas, int index) {
        // Draws a 2-pixel-wide line centred in the gap left of the bar, running the full plot
        // height, with selectedLabel centred above it at y = valueSize in the value text style.
        if (selectedIndex == index) {
            applyTextStyle(barPaint, 0, true);
            barPaint.setColor(secondBarHighlightColor);
            canvas.drawRect(barLeft - barGap / 2 - 1, 0, barLeft - barGap / 2 + 1, plotBottom, barPaint);
            canvas.drawText(selectedLabel, barLeft - barGap / 2, valueSize, barPaint);
        }
    }

    /**
     * 设置字体文字信息
     *
     * @param paint      画笔
     * @param drawStyle  0为Bar上的数值文字，1为底部标签
     * @param isSelected 是否选中。高亮
     */
    private void applyTextStyle(Paint paint, int drawStyle, boolean isSelected) {
        // The paint is shared, so a style code other than 0 or 1 keeps whatever typeface was
        // applied before.
        switch (drawStyle) {
            // Value文本
            case 0:
                paint.setTextSize(valueSize);
                if (isSelected) {
                    paint.setColor(valueHighlightColor);
                } else {
                    paint.setColor(valueColor);
                }
                paint.setTextAlign(Paint.Align.CENTER);
                // setTypeface样式 0粗体------1 默认
                if (valueStyle == 0) {
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                } else if (valueStyle == 1) {
                    paint.setTypeface(Typeface.DEFAULT);
                }
                break;
            // 底部lable
            case 1:
                paint.setTextSize(labelSize);
                if (isSelected) {
                    paint.setColor(labelHighlightColor);
                } else {
                    paint.setColor(labelColor);
                }
                paint.setTextAlign(Paint.Align.CENTER);
                // setTypeface样式 0默认------1 粗体
                if (labelStyle == 0) {
                    paint.setTypeface(Typeface.DEFAULT);
                } else if (labelStyle == 1) {
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Resynchronises the change check with the committed centre, so the listener fires on the
        // first other bar that moves under the centre during this gesture. The return value is
        // unused, because onTouch ignores the detector's result.
        lastSelectedIndex = startIndex;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap's distance from centre is rounded to whole slots. For example, with centerX 700,
        // a tap at 530 and a slot of 80, 170 / 80 = 2.125 rounds to 2, giving 160 px. Positive
        // values move bars right, bringing higher indices to the centre.
        int targetOffset = (int) (new BigDecimal(centerX - e.getX())
                .divide(new BigDecimal(barWidth + barGap), 0, BigDecimal.ROUND_HALF_UP).intValue()
                * (barWidth + barGap));
        // Clamped so the snap lands between index 0 and the last label; for example, 5 labels with
        // startIndex 1 and a slot of 80 allow -80 to 240.
        if (targetOffset > (barWidth + barGap) * (labels.length - 1 - startIndex)) {
            targetOffset = (int) ((barWidth + barGap) * (labels.length - 1 - startIndex));
        } else if (targetOffset < -(barWidth + barGap) * startIndex) {
            targetOffset = (int) (-(barWidth + barGap) * startIndex);
        }
        Message message = new Message();
        message.what = targetOffset;
        // arg1 holds the frame count and arg2 the frames left. An offset under 20 px gives 0
        // frames, so the snap finishes at once.
        message.arg1 = Math.abs(message.what / stepDivisor);
        message.arg2 = Math.abs(message.what / stepDivisor);
        snapHandler.sendMessageDelayed(message, 10);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!snapping) {
            // The offset follows the total horizontal drag since the down event, not the per-call
            // distance, and is added to any offset kept from a fling.
            scrollOffset = scrollStartOffset + (e2.getX() - e1.getX());
            // startIndex is only kept in range here; the drag itself is committed on ACTION_UP.
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (startIndex >= values.length) {
                startIndex = values.length - 1;
            }
            invalidate();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The horizontal velocity in px/s, cut to an int, is sent as the message code to start the
        // fling loop 10 ms later.
        flingHandler.sendEmptyMessageDelayed((int) velocityX, 10);
        return false;
    }

    /**
     * Runs fling steps as messages 10 ms apart; each message code is the remaining speed.
     */
    Handler flingHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!snapping) {
                // While the speed exceeds 250, each 10 ms step moves speed / 100 pixels (integer
                // division) and reposts with 250 less speed. For example, 1000 px/s gives steps of
                // 10, 7 and 5 px, then stops at 250.
                if (msg.what > flingThreshold) {
                    flinging = true;
                    scrollOffset += (msg.what / 100);
                    scrollStartOffset += (msg.what / 100);
                    invalidate();
                    flingHandler.sendEmptyMessageDelayed(msg.what - flingThreshold, 10);
                } else if (msg.what < -flingThreshold) {
                    flinging = true;
                    scrollOffset += (msg.what / 100);
                    scrollStartOffset += (msg.what / 100);
                    invalidate();
                    flingHandler.sendEmptyMessageDelayed(msg.what + flingThreshold, 10);
                } else {
                    flinging = false;
                    scrollOffset = 0;
                    scrollStartOffset = 0;
                    startIndex = currentIndex;
                    invalidate();
                }

                // Holds the offset between -slot * startIndex and slot * (labels.length - 1 -
                // startIndex), so motion cannot pass the first or last entry.
                if (scrollOffset >= (barWidth + barGap) * (labels.length - 1 - startIndex)) {
                    scrollOffset = (barWidth + barGap) * (labels.length - 1 - startIndex);
                } else if (scrollOffset <= -(barWidth + barGap) * startIndex) {
                    scrollOffset = -(barWidth + barGap) * startIndex;
                }
            }
        }

        ;
    };

    Handler snapHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!flinging) {
                if (msg.arg2 >= 1) {
                    snapping = true;
                    // Eases with a half cosine. At arg2 = arg1 the offset is 0, and it rises
                    // toward msg.what as arg2 counts down; for example, 160 px over 8 frames gives
                    // about 6 px on the second frame and 154 px on the last. After the final frame
                    // the centred bar becomes startIndex and the offset resets, so the chart lands
                    // exactly on the slot.
                    scrollOffset = (float) ((Math.cos(Math.PI * msg.arg2 / msg.arg1) + 1) / 2 * msg.what);
                    invalidate();
                    android.os.Message message = new android.os.Message();
                    message.what = msg.what;
                    message.arg1 = msg.arg1;
                    message.arg2 = msg.arg2 - 1;
                    snapHandler.sendMessageDelayed(message, 10);
                } else {
                    snapping = false;
                    scrollOffset = 0;
                    scrollStartOffset = 0;
                    startIndex = currentIndex;
                    invalidate();
                }
            }
        }

        ;
    };

    /**
     * Receives the data index of the bar newly under the centre, either from drawing or as 0 from
     * setData and setDualData.
     */
    public interface OnSelectionListener {
        void onIndexChanged(int index);
    }
}
