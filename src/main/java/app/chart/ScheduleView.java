/*
 * Draws a scrollable schedule grid: one column per entry, each headed by a circular avatar, a name
 * from tableNames and a colored shift badge, with a time-label column on the left holding one
 * label per half hour, slot cells carrying up to four text lines and a status bitmap, and an
 * optional current-time line. Callers pass columns through setColumns and slot arrays through
 * setData or setListData, and setColumns should come first because columnCount bounds the loop
 * that widens endHour. scrollX, scrollY and gridOriginX are the shared scroll state: onScroll and
 * the handler's fling steps move them, clampScroll bounds them, onDraw places everything from
 * them, and onTouch maps a tap back through them to a column and slot. onDraw paints in a fixed
 * order and uses opaque rectangles to mask the header band and the label column, so scrolled
 * content never shows under them.
 */
package app.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The view is its own gesture listener and touch listener: onTouch feeds each event to the
 * GestureDetector, which calls onScroll and onFling back here, and then onTouch does its own tap
 * detection on ACTION_UP.
 */
public class ScheduleView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener{

    /**
     * touchState values: ACTION_DOWN sets MODE_FLING, onScroll switches it to MODE_DRAG, and a tap
     * is reported on ACTION_UP only if it is still MODE_FLING, meaning the finger never dragged.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_FLING = 2;

    //滑动速度
    public static final int FLING_THRESHOLD = 250;

    /**
     * Written by onTouch and onScroll and reset to MODE_NONE after every ACTION_UP.
     */
    public int touchState = 0;
    // 回调 handler
    public final int MSG_FLING = 100;

    /**
     * Layer ids for drawLayer. LAYER_BACKGROUND fills the whole view; the other three paint white
     * masks that hide grid content scrolled under the header band, the label column or their
     * shared corner.
     */
    public final int LAYER_BACKGROUND = 99;
    public final int LAYER_GRID = 98;
    public final int LAYER_HEADER = 97;
    public final int LAYER_TOP = 96;

    public int backgroundColor = 0xFFFFFFFF;

    // 时间区间
    public double startHour = 09.4d;
    /**
     * Default range only; setHourRange replaces both ends, and updateHourRange can raise endHour
     * when slot data ends later.
     */
    public double endHour = 19.7d;

    /**
     * Left x of the left-aligned time labels and of the current-time label.
     */
    public float timeLabelX = 50;

    /**
     * Top y of each header avatar; the header text rows are laid out below it.
     */
    public float topMargin = 10;

    /**
     * Horizontal gap after each column; every column offset uses the pitch columnWidth +
     * columnGap.
     */
    public float columnGap = 100;

    public float lineWidth = 1;

    public int labelColor = 0xFF444444;

    public int lineColor = 0xFF888888;
    public int currentTimeColor = 0xFF0000FF;

    // column 相关
    public String[] tableNames = {"15号"};

    public int headerColor = 0xFF888888;

    /**
     * Indexed by column - 1. The values "休息" and "请假" suppress the block background in
     * drawBlockBackground, and each value picks the badge color in drawColumnHeader.
     */
    public String[] shiftNames = {"早班"};

    /**
     * Column ids, indexed like tableNames, that key avatarCache, avatarMap, nameMap and
     * loadedNames. It starts empty, and columnCount starts at 0, so loadAvatars has nothing to do
     * when the constructor calls it.
     */
    public Integer[] columnIds = new Integer[0];

    public int selectedColor = 0xFF0000FF;

    public int headerTextColor = 0xFFFFFFFF;

    public int gestureMode;

    // handler 回调
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fling is a chain of MSG_FLING messages: arg1 and arg2 hold the remaining x and y
            // velocity. Each step moves the content by velocity / 50 and moves the velocity 250
            // closer to zero, then reposts itself after 5 ms, until neither axis exceeds the
            // threshold. Example: arg1 = 1000 moves 20 px, then 750 moves 15, then 500 moves 10,
            // then 250 stops the chain, 45 px in all. An axis already at or below the threshold
            // keeps arg 0 in the new message, so it stops while the other goes on.
            switch (msg.what) {
                case MSG_FLING:
                    if (Math.abs(msg.arg1) > FLING_THRESHOLD || Math.abs(msg.arg2) > FLING_THRESHOLD) {
                        Message nextMsg = handler.obtainMessage();
                        nextMsg.what = MSG_FLING;
                        if (Math.abs(msg.arg1) > FLING_THRESHOLD) {
                            // gridOriginX moves with scrollX so it stays scrollX + columnWidth,
                            // which the culling and tap tests depend on.
                            scrollX += msg.arg1 / 50;
                            gridOriginX += msg.arg1 / 50;
                            if (msg.arg1 > FLING_THRESHOLD) {
                                nextMsg.arg1 = msg.arg1 - FLING_THRESHOLD;
                            } else {
                                nextMsg.arg1 = msg.arg1 + FLING_THRESHOLD;
                            }
                        }
                        if (Math.abs(msg.arg2) > FLING_THRESHOLD) {
                            scrollY += msg.arg2 / 50;
                            if (msg.arg2 > FLING_THRESHOLD) {
                                nextMsg.arg2 = msg.arg2 - FLING_THRESHOLD;
                            } else {
                                nextMsg.arg2 = msg.arg2 + FLING_THRESHOLD;
                            }
                        }
                        // Each step is clamped, so a fling that hits an edge stays there while its
                        // velocity keeps decaying.
                        clampScroll();
                        invalidate();
                        handler.sendMessageDelayed(nextMsg, 5);
                    }
                    break;
            }
        }
    };
    /**
     * The name recorded per column id at the last avatar build; loadAvatars rebuilds an avatar
     * only when nameMap no longer matches this.
     */
    public ArrayMap<Integer, String> loadedNames;

    /**
     * column is a zero-based column index and slot an index into that column's slot arrays, as
     * worked out in onTouch.
     */
    public interface SlotClickListener {
        void onSlotClick(int column, int slot);
    }

    /**
     * leftBound is the x where the grid starts after the label column, and bottomBound the y of
     * the first row below the header. They are also the starting and the largest values of scrollX
     * and scrollY.
     */
    public float leftBound;
    public float bottomBound;
    /**
     * Drawn at a cell's top-left when its markedFlags or leaveFlags entry is true.
     */
    public Bitmap waitBitmap;
    public Bitmap overBitmap;
    public float columnWidth;

    /**
     * gridOriginX is recomputed because it must keep equal to scrollX + columnWidth.
     */
    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
        this.gridOriginX = scrollX + columnWidth;
    }

    /**
     * Like the other simple setters here, this only stores the value; nothing is redrawn until
     * requestRedraw or requestRedrawAsync is called or the view is invalidated another way.
     */
    public void setColumnTextSize(float columnTextSize) {
        this.columnTextSize = columnTextSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    /**
     * Text sizes for the header name and the shift badge; each also sets that text's baseline
     * distance below the avatar.
     */
    public float columnTextSize;
    public float shiftTextSize;


    public GestureDetector gestureDetector;
    public int largePadding;

    /**
     * Filled in onMeasure and read only by the background layer; the other layers use getWidth and
     * getHeight.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * scrollX is the x of column 0's left edge and scrollY the y of startHour. Both start at
     * leftBound and bottomBound and clampScroll never lets them grow past those, so scrolling only
     * moves content left or up from there.
     */
    public float scrollX;
    public float scrollY;
    /**
     * Always set to scrollX + columnWidth, the right edge of the first column without its gap.
     */
    public float gridOriginX;

    /**
     * Corner radii of the shift badge; cornerRadiusX also sets the badge's horizontal insets.
     */
    public float cornerRadiusX;
    public float cornerRadiusY;

    public SlotClickListener listener;

    /**
     * currentHour is recomputed from the clock at the start of each onDraw and in centerOnNow.
     */
    public boolean showCurrentTime;
    public double currentHour;
    /**
     * Vertical gap, set to 7 dp, between the avatar and the header text rows.
     */
    public int smallPadding;

    public ScheduleView(Context context) {
        this(context, null);
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaint runs first, so the paint takes the default lineWidth of 1; every draw helper sets
     * its own stroke width afterwards.
     */
    public ScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
        initAttributes(context, attrs);
    }

    /**
     * Converts the 7 dp and 10 dp paddings to pixels for this display, then reads every styled
     * attribute by its index with a literal fallback for when the layout leaves it unset.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        largePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.u);
        backgroundColor = a.getColor(6, 0xFFF3F3F3);
        lineWidth = a.getDimension(15, 1);
        leftBound = a.getDimension(1, 200);
        bottomBound = a.getDimension(2, 350);

        avatarSize = (int) a.getDimension(12, 200);
        blockColor = a.getColor(17, 0xFFFFFFFF);
        timeLabelX = a.getDimension(5, 50);
        selectedColor = a.getColor(24, Color.parseColor("#ff0099ff"));
        headerTextColor = a.getColor(25, 0xFFFFFFFF);
        headerColor = a.getColor(3, 0xFF888888);
        columnTextSize = a.getDimension(16, 40);
        shiftTextSize = a.getDimension(14, 40);

        cornerRadiusX = a.getDimension(10, 5);
        cornerRadiusY = a.getDimension(11, 5);

        topMargin = a.getDimension(23, 10);

        columnGap = a.getDimension(0, 100);
        cellTextSize = a.getDimension(9, 40);
        rowLabelSize = a.getDimension(7, 60);

        leftMargin = a.getDimension(4, 10);

        columnWidth = a.getDimension(13, 300);
        labelColor = a.getColor(21, Color.DKGRAY);
        rowHeight = a.getDimension(22, 45);
        lineColor = a.getColor(19, 0xFF888888);
        currentTimeColor = a.getColor(20, Color.parseColor("#ff0099ff"));

        hourSlots = a.getInt(18, 4);

        // The TypedArray must be recycled once read, and all values have been copied into fields
        // before this.
        a.recycle();

        waitBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.book_table_wait);
        overBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.book_table_over);
        // avatarCache must exist before loadAvatars, which writes into it; columnCount is still 0
        // here, so the call only creates loadedNames.
        avatarCache = new ArrayMap<>();
        loadAvatars(false);
        // 起始位置
        scrollX = leftBound;
        // Content starts at its top-left limit: column 0 at leftBound and startHour at
        // bottomBound.
        scrollY = bottomBound;
        gridOriginX = scrollX + columnWidth;
        // Lets the first onDraw recenter on the current time when recenterOnNow is set.
        reloadPending = true;
    }

    /**
     * The int argument is stored as a float radius.
     */
    public void setCornerRadiusX(int cornerRadiusX) {
        this.cornerRadiusX = cornerRadiusX;
    }

    public void setCornerRadiusY(int cornerRadiusY) {
        this.cornerRadiusY = cornerRadiusY;
    }

    /**
     * 给avatarCache加载头像并切成圆形
     */
    private void loadAvatars(boolean reset) {
        // Walks the first columnCount ids, so columnIds needs at least that many entries, and
        // nameMap and avatarMap must be set whenever columnCount is above 0.
        if(loadedNames == null) {
            loadedNames = new ArrayMap<>();
        }
        for(int i=0;i<columnCount;i++) {
            Integer id = columnIds[i];
            // An avatar is rebuilt on reset, when no name is recorded for the id, or when nameMap
            // now holds a different name. A new bitmap in avatarMap under an unchanged name is not
            // picked up unless reset is true, and a null name counts as no record, so that column
            // is rebuilt on every call.
            if(reset || loadedNames.get(id)==null || !loadedNames.get(id).equals(nameMap.get(id))) {
                Bitmap baseAvatar = avatarMap.get(id);
                if(baseAvatar == null) {
                    // Columns without a supplied bitmap get the default head image, cropped to a
                    // circle like the rest.
                    baseAvatar = BitmapFactory.decodeResource(this.getResources(), R.mipmap.head_default);
                    baseAvatar = makeCircleAvatar(baseAvatar, avatarSize);
                    avatarCache.put(id, baseAvatar);
                } else {
                    baseAvatar = makeCircleAvatar(baseAvatar, avatarSize);
                    avatarCache.put(id, baseAvatar);
                }
            }
            // Recorded after the check so the next call compares against the name used now.
            loadedNames.put(id, nameMap.get(id));
        }
    }

    /** 绘制竖直的列分割线 */
    private void drawHourLine(Canvas canvas, int hour) {
        // Draws a full-height vertical divider at the left edge of column index hour, shifted left
        // by leftMargin. Example: scrollX 200, columnWidth 300, columnGap 100, leftMargin 10,
        // lineWidth 1 and hour 2 give x = 200 + 800 - 10 + 1 = 991.
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(lineColor);

        canvas.drawLine(scrollX + hour * (columnWidth + columnGap) - leftMargin + lineWidth, 0,
                        scrollX + hour * (columnWidth + columnGap) - leftMargin + lineWidth, getHeight(),
                        paint);
    }

    /**
     * Draws a horizontal line from the label column's edge to the right side. onDraw counts one
     * row per half hour, and each half hour is hourSlots * rowHeight pixels; with 4 and 45, row 3
     * sits 540 px below scrollY, which matches 1.5 hours in the time-to-y formula used by the
     * cells.
     */
    private void drawRowLine(Canvas canvas, int row) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(rowHeight);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        float y = scrollY + hourSlots * rowHeight * row;
        canvas.drawLine(leftBound - leftMargin, y, getWidth(), y, paint);
    }

    /**
     * 时间数字
     */
    private void drawTimeLabel(Canvas canvas, int row, String text) {
        // Draws one time label, with its baseline rowHeight / 4 below the row line. It is skipped
        // once it scrolls up past the header line or lies more than hourSlots rows below the
        // view's bottom.
        paint.setColor(labelColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(rowHeight);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getFontMetrics();
        float y = scrollY + row * hourSlots * rowHeight + rowHeight / 4;
        if (y > bottomBound - rowHeight / 2
                && y <= getHeight() + rowHeight * hourSlots) {
            canvas.drawText(text, timeLabelX, y, paint);
        }
    }


    /**
     * onDraw calls these in a set order so each mask covers what was painted before it. drawLayer
     * sets only the color, so style and stroke carry over from the helper that ran last.
     */
    private void drawLayer(Canvas canvas, int layer) {
        switch (layer) {
            case LAYER_BACKGROUND:
                paint.setColor(backgroundColor);
                canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
                break;
            // The top-left corner where the header band meets the label column; drawn last so it
            // hides time labels scrolled up into the header.
            case LAYER_TOP:
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(0, 0, leftBound - leftMargin + 2.5f * lineWidth,
                        bottomBound - rowHeight/2 - lineWidth, paint);
                break;
            // The label column strip at full height; drawn before the time labels so they sit on
            // top of it while cells and headers under it are hidden.
            case LAYER_HEADER:
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(0, 0, leftBound - leftMargin + lineWidth, getHeight(), paint);
                break;
            // The header band across the whole width; drawn after the cells and before the column
            // headers.
            case LAYER_GRID:
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(0, 0, getWidth(), bottomBound - rowHeight / 2 - lineWidth, paint);
                break;
        }
    }


    /**
     * column is 1-based. Fills the column's shift span, from startTimes to endTimes, with
     * blockColor across one full pitch between its dividers, unless its shift name is "休息" or
     * "请假". Both entries for the column are unboxed, so they must be non-null.
     */
    private void drawBlockBackground(Canvas canvas, int column) {
        float top = scrollY + (float) ((startTimes[column - 1] - startHour)
                * hourSlots * rowHeight * 2);
        float bottom = scrollY + (float) ((endTimes[column - 1] - startHour)
                * hourSlots * rowHeight * 2);
        if (!"休息".equals(shiftNames[column - 1]) && !"请假".equals(shiftNames[column - 1])) {
            paint.setColor(blockColor);
            canvas.drawRect(scrollX + (column - 1) * (columnWidth + columnGap) - leftMargin
                                    + lineWidth,
                    top,
                    scrollX + column * (columnWidth + columnGap) - leftMargin,
                    bottom,
                    paint);
        }
    }

    /**
     * Starts at maxTextSize and shrinks by 1 px until the text's width fits in maxWidth -
     * leftMargin, with a floor of cellTextSize / 4. Example: with cellTextSize 40 the floor is 10;
     * text measuring 300 px at size 60 against maxWidth 250 must fit 240, which at widths scaling
     * linearly stops at 48. A maxWidth of 0 or less returns maxTextSize unchanged.
     */
    private float fitTextSize(String text, int maxWidth, float maxTextSize) {
        if (maxWidth > 0) {
            Paint labelPaintT = new Paint();
            float textSize = maxTextSize;
            labelPaintT.setTextSize(textSize);
            while (textSize > cellTextSize / 4
                    && labelPaintT.measureText(text) > maxWidth - leftMargin) {
                textSize -= 1;
                if (textSize <= cellTextSize / 4) {
                    textSize = cellTextSize / 4;
                    break;
                }
                labelPaintT.setTextSize(textSize);
            }

            return textSize;
        } else {
            return maxTextSize;
        }

    }

    /**
     * Draws the current time in the label column, using its own paint with a white shadow, and a
     * short tick running from 3 * leftMargin left of the grid edge to the edge. Both are drawn
     * only while the label's baseline lies below the header line.
     */
    private void drawCurrentTimeLabel(Canvas canvas) {
        paint.setColor(currentTimeColor);
        paint.setStrokeWidth(4 * lineWidth);

        Paint labelPaint = new Paint();
        labelPaint.setColor(currentTimeColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTextSize(rowHeight);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setStrokeWidth(2 * lineWidth);
        labelPaint.setShadowLayer(5, 3, 5, 0xffffffff);
        String timeText = formatTime(currentHour);
        float y = scrollY + (float) ((currentHour - startHour) * hourSlots * rowHeight * 2);
        float padding = y + rowHeight / 4;
        float line = y;
        if (padding > bottomBound - rowHeight / 2
                && padding < bottomBound + getHeight()) {
            canvas.drawText(timeText, timeLabelX, padding, labelPaint);
            canvas.drawLine(leftBound - leftMargin * 3, line,
                    leftBound - leftMargin + 2 * lineWidth,
                    line, paint);
        }
    }

    /**
     * Full-width line at the current time; onDraw draws it after the cells and before the header
     * mask, so it shows over cells but never over the header band.
     */
    private void drawNowLine(Canvas canvas) {
        paint.setColor(currentTimeColor);
        paint.setStrokeWidth(4 * lineWidth);
        float y = scrollY + (float) ((currentHour - startHour) * hourSlots * rowHeight * 2);
        canvas.drawLine(leftBound - leftMargin, y, getWidth(), y, paint);
    }

    // region 参数

    public int avatarSize;
    public Integer[][] firstIds;
    public Integer[][] secondIds;
    /**
     * Per column, per slot: leftColors fills the cell, and rightColors colors the left stripe and
     * the cell text.
     */
    public Integer[][] leftColors, rightColors;
    /**
     * Per column, per slot lines drawn in the order leftTexts, rightTexts, bottomTexts, topTexts,
     * each below the one before; null or empty entries are skipped.
     */
    public String[][] leftTexts, rightTexts, topTexts, bottomTexts;
    /**
     * Slot start and end in hours on the same scale as startHour; startHours sets how many slots
     * drawCell visits in each column.
     */
    public Double[][] startHours, endHours;
    /**
     * Choose between waitBitmap and overBitmap, with marked taking precedence. Entries are
     * unboxed, so each slot needs a non-null value.
     */
    public Boolean[][] markedFlags, leaveFlags;
    /**
     * Every column-indexed array and each slot array set must have at least this many columns.
     */
    public int columnCount; // 列数
    /**
     * One half hour is hourSlots * rowHeight pixels and one hour twice that; the defaults 4 and 45
     * give 180 and 360.
     */
    public int hourSlots; // 每半小时的行高倍数
    public float rowHeight; // 行高
    /**
     * Used as the inset of dividers and blocks from column edges, as the stroke width of each
     * cell's left stripe, and as extra padding in fitTextSize.
     */
    public float leftMargin;
    /**
     * Each column's shift span, filled by drawBlockBackground.
     */
    public Double[] startTimes, endTimes;

    /**
     * cellTextSize sizes the cell text and spacing and sets the floor in fitTextSize; rowLabelSize
     * caps and spaces the first cell line.
     */
    public float cellTextSize;
    public float rowLabelSize;

    /**
     * avatarCache holds the circular avatars drawn in headers, built by loadAvatars from the
     * source bitmaps in avatarMap, with nameMap telling it when to rebuild.
     */
    public ArrayMap<Integer, Bitmap> avatarCache;
    public ArrayMap<Integer, Bitmap> avatarMap;
    public ArrayMap<Integer, String> nameMap;
    public int blockColor;
    /**
     * onDraw clears reloadPending once it has acted on it, and recenters only when recenterOnNow
     * is also set.
     */
    public boolean reloadPending;
    public boolean recenterOnNow;

    /**
     * State left on this paint by one helper carries into the next helper that doesn't set it, so
     * the drawing order matters.
     */
    public Paint paint;  // onDraw 重用Paint

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    public void setCellTextSize(float cellTextSize) {
        this.cellTextSize = cellTextSize;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }


    /**
     * Each frame is painted back to front: background, blocks and dividers, row lines, cells, now
     * line, header mask, column headers and their underline, label-column mask, time labels, label
     * separator, current-time label and the corner mask.
     */
    @Override
    public void onDraw(Canvas canvas) {
        synchronized ("") {

            // The clock is read before a possible recenter, so centerOnNow and the now line use
            // the same time.
            updateCurrentHour();
            // Runs once after construction or setReloadPending(true); clearing the flag keeps
            // later frames at the user's scroll position.
            if (reloadPending) {
                if (recenterOnNow) {
                    centerOnNow();
                }
                reloadPending = false;
            }

            // 底层
            drawLayer(canvas, LAYER_BACKGROUND);

            // 条纹
            if (columnCount >= 0) {

                // Columns are 1-based here and in every draw helper that takes a column.
                for (int column = 1; column < columnCount + 1; column++) {
                    drawBlockBackground(canvas, column);
                }

                // 绘制表列线
                if (columnCount == 0) {
                    // With no columns, four dividers are still drawn so the empty grid keeps its
                    // look; otherwise columnCount + 1 dividers bound every column.
                    for (int column = 0; column < 4; column++) { // 无列时绘制四条列线
                        drawHourLine(canvas, column);
                    }
                } else {
                    for (int column = 0; column < columnCount + 1; column++) {
                        drawHourLine(canvas, column);
                    }
                }
            }

            int row = 0;
            double d;
            // One row line per half hour, end inclusive. Example: 9.0 to 12.0 yields seven lines,
            // at 9.0, 9.5 and so on up to 12.0; steps of 0.5 add exactly in binary, so half-hour
            // bounds are always reached.
            for (d = startHour; d <= endHour; d += 0.5d) {
                drawRowLine(canvas, row);
                row++;
            }


            if (columnCount > 0) {

                // 绘制单元格
                for (int column = 1; column < columnCount + 1; column++) {

                    // A column whose startHours entry is null or empty has no cells; its other
                    // slot arrays are indexed with the same slot numbers.
                    if (startHours[column - 1] != null
                            && startHours[column - 1].length > 0) {
                        for (int slot = 0; slot < startHours[column - 1].length; slot++) {

                            // Culls whole columns: one whose right edge, gap included, lies left
                            // of leftBound is behind the label column, and one whose left edge
                            // lies past the view's width is off screen.
                            if (gridOriginX + (column - 1) * (columnWidth + columnGap) + lineWidth
                                    + columnGap < leftBound
                                    || scrollX + (column - 1) * (columnWidth + columnGap)
                                    - lineWidth > getWidth()) {
                                continue;
                            }
                            // Keeps a slot whose top is at or above the view's bottom and whose
                            // bottom reaches the header line, so partly visible slots are still
                            // drawn.
                            if (((startHours[column - 1][slot] - startHour)
                                    * hourSlots * rowHeight * 2 + scrollY - lineWidth <= getHeight())
                                    && ((endHours[column - 1][slot] - startHour)
                                    * hourSlots * rowHeight * 2 + scrollY + rowHeight / 2
                                    + lineWidth >= bottomBound)) {

                                drawCell(canvas, column, slot);
                            }
                        }
                    }

                }



            }

            if (showCurrentTime) {
                drawNowLine(canvas);
            }

            drawLayer(canvas, LAYER_GRID);

            // 表头
            if (columnCount > 0) {
                // A header is drawn while any part of its column is on screen, using the avatar
                // cached for that column's id; loadAvatars puts one in the cache for each column.
                for (int column = 1; column < columnCount + 1; column++) {
                    if (gridOriginX + (column - 1) * (columnWidth + columnGap) + lineWidth
                            >= leftBound
                            && scrollX + (column - 1) * (columnWidth + columnGap) - lineWidth
                            <= getWidth()) {
                        drawColumnHeader(canvas,
                                avatarCache.get(columnIds[column - 1]),
                                column);
                    }
                }

            }
            // Line under the header band, ending at the right edge of the last column.
            paint.setColor(lineColor);
            canvas.drawLine(0, bottomBound - rowHeight / 2 - lineWidth,
                    scrollX + columnCount * (columnWidth + columnGap) - leftMargin,
                    bottomBound - rowHeight / 2 - lineWidth,
                    paint);
            drawLayer(canvas, LAYER_HEADER);

            // Labels match the row lines one to one, so both loops must use the same start, end
            // and step.
            int slot = 0;
            for (d = startHour; d <= endHour; d += 0.5d) {
                String label = formatTime(d);
                drawTimeLabel(canvas, slot++, label);
            }

            // Vertical line between the label column and the grid, below the header line.
            paint.setColor(lineColor);
            canvas.drawLine(leftBound - leftMargin + lineWidth,
                    bottomBound - rowHeight / 2 - lineWidth,
                    leftBound - leftMargin + lineWidth, getHeight(), paint);

            if (showCurrentTime) {
                drawCurrentTimeLabel(canvas);
            }

            // The corner mask comes last so nothing drawn earlier shows in it.
            drawLayer(canvas, LAYER_TOP);
        }
    }

    /**
     * Fills the cell from the start to the end time, padded by lineWidth, from the column's left x
     * to its right divider, then draws a leftMargin-wide stripe on its left divider. Text lines
     * are stacked by advancing top; as soon as a baseline would fall below the cell bottom the
     * method returns, which also drops every later line. Example: rowLabelSize 60 and cellTextSize
     * 40 put the baselines at top + 65, 115, 165 and 215, all inside a one-hour slot of 360 px.
     */
    private void drawCell(Canvas canvas, int column, int slot) {
        float top = scrollY + (float) ((startHours[column - 1][slot] - startHour)
                * hourSlots * rowHeight * 2);
        float bottom = scrollY + (float) ((endHours[column - 1][slot] - startHour)
                * hourSlots * rowHeight * 2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(leftColors[column - 1][slot]);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(
                scrollX + (column - 1) * (columnWidth + columnGap),
                top - lineWidth,
                scrollX + column * (columnWidth + columnGap) - leftMargin,
                bottom + lineWidth,
                paint);

        paint.setColor(rightColors[column - 1][slot]);
        paint.setStrokeWidth(leftMargin);
        canvas.drawLine(scrollX + (column - 1) * (columnWidth + columnGap) - leftMargin / 2
                        + lineWidth,
                top - lineWidth,
                scrollX + (column - 1) * (columnWidth + columnGap) - leftMargin / 2
                        + lineWidth,
                bottom + lineWidth,
                paint);

        paint.setColor(rightColors[column - 1][slot]);
        paint.setStrokeWidth(lineWidth);
        paint.setTextSize(cellTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        float startX = scrollX + (column - 1) * (columnWidth + columnGap);
        float endX = startX + columnWidth;
        // Texts are drawn center-aligned on the column's middle shifted right by cellTextSize / 4.
        float centerX = (startX + endX) / 2 + (cellTextSize / 4);
        float top1, top2;
        // The status bitmap sits at the column's left x, 0.4 * cellTextSize below the cell top.
        if (markedFlags[column - 1][slot]) {
            canvas.drawBitmap(waitBitmap,
                    scrollX + (column - 1) * (columnWidth + columnGap),
                    (float) (top + cellTextSize * 0.4),
                    paint);
        } else if (leaveFlags[column - 1][slot]) {
            canvas.drawBitmap(overBitmap,
                    scrollX + (column - 1) * (columnWidth + columnGap),
                    (float) (top + cellTextSize * 0.4),
                    paint);
        }
        if (leftTexts[column - 1][slot] != null
                && !"".equals(leftTexts[column - 1][slot])) {
            // Available width is columnWidth - 1.5 * cellTextSize, then leftMargin less inside
            // fitTextSize; 300, 40 and 10 leave 230 px.
            float textSize = fitTextSize(leftTexts[column - 1][slot],
                    (int) (columnWidth - cellTextSize * 1.5),
                    rowLabelSize);
            paint.setTextSize(textSize);
            top1 = (float) (top + rowLabelSize + cellTextSize * 0.5 - (rowLabelSize / 4));
            // top becomes this baseline so the next line is placed below it.
            top = top1;
            if (top1 > bottom) {
                return;
            }
            canvas.drawText(leftTexts[column - 1][slot], centerX, top1, paint);
        }
        if (rightTexts[column - 1][slot] != null
                && !"".equals(rightTexts[column - 1][slot])) {
            // This exact right text is sized and spaced with rowLabelSize like the first line; any
            // other right text uses cellTextSize.
            if ("暂停/请假".equals(rightTexts[column - 1][slot])) {
                float textSize = fitTextSize(rightTexts[column - 1][slot],
                        (int) (columnWidth - cellTextSize * 1.5),
                        rowLabelSize);
                paint.setTextSize(textSize);
                top2 = (float) (top + rowLabelSize + cellTextSize * 0.5 - (rowLabelSize / 4));
                if (top2 > bottom) {
                    return;
                }
            } else {
                float textSize = fitTextSize(rightTexts[column - 1][slot],
                        (int) (columnWidth - cellTextSize * 1.5),
                        cellTextSize);
                paint.setTextSize(textSize);
                top2 = (float) (top + cellTextSize + cellTextSize * 0.5 - (cellTextSize / 4));
                if (top2 > bottom) {
                    return;
                }
            }
            top = top2;
            canvas.drawText(rightTexts[column - 1][slot], centerX, top2, paint);
        }
        // Bottom and top texts fit the wider columnWidth - leftMargin and each sits 1.25 *
        // cellTextSize below the previous baseline.
        if (bottomTexts[column - 1][slot] != null
                && !"".equals(bottomTexts[column - 1][slot])) {
            float textSize = fitTextSize(bottomTexts[column - 1][slot],
                    (int) (columnWidth - leftMargin),
                    cellTextSize);
            paint.setTextSize(textSize);
            float top3 = (float) (top + cellTextSize + cellTextSize * 0.5 - (cellTextSize / 4));
            top = top3;
            if (top3 > bottom) {
                return;
            }
            canvas.drawText(bottomTexts[column - 1][slot], centerX, top3, paint);
        }
        // Drawn last, so top is not advanced afterwards.
        if (topTexts[column - 1][slot] != null
                && !"".equals(topTexts[column - 1][slot])) {
            float textSize = fitTextSize(topTexts[column - 1][slot],
                    (int) (columnWidth - leftMargin), cellTextSize);
            paint.setTextSize(textSize);
            float top4 = (float) (top + cellTextSize + cellTextSize * 0.5 - (cellTextSize / 4));
            if (top4 > bottom) {
                return;
            }
            canvas.drawText(topTexts[column - 1][slot], centerX, top4, paint);
        }
    }

    /**
     * Centers the avatar within columnWidth, offset by half a gap, then puts the name
     * right-aligned so it ends at the avatar's center, and the shift badge starting just right of
     * that center. Both text rows share a baseline rule: top margin, plus the avatar height, which
     * makeCircleAvatar makes avatarSize, plus smallPadding and their own text size.
     */
    private void drawColumnHeader(Canvas canvas, Bitmap avatar, int column) {
        paint.setColor(0xFF888888);
        paint.setStrokeWidth(lineWidth);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(columnTextSize);
        paint.setColor(headerColor);
        float x = scrollX + (column - 1) * (columnWidth + columnGap)
                + (columnWidth - avatar.getWidth()) / 2 + columnGap / 2;
        canvas.drawBitmap(avatar, x, topMargin, paint);
        float centerX = x + (avatar.getWidth() / 2);
        float centerY = topMargin + avatar.getHeight() + smallPadding + columnTextSize;
        canvas.drawText(tableNames[column - 1], centerX, centerY, paint);

        float shiftCenterY = topMargin + avatar.getHeight() + smallPadding + shiftTextSize;
        paint.setTextSize(shiftTextSize);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // The badge spans the text's ascent to descent around its baseline and is 2 *
        // shiftTextSize + 2 * cornerRadiusX wide.
        RectF rectTop = new RectF(
                centerX + cornerRadiusX,
                fmi.ascent + shiftCenterY,
                (shiftTextSize * 2) + centerX + cornerRadiusX * 3,
                fmi.descent + shiftCenterY);
        // Badge color comes from the shift name, with background_bar for any other name.
        if ("通班".equals(shiftNames[column - 1])) {
            paint.setColor(getResources().getColor(R.color.gray_light));
        } else if ("早班".equals(shiftNames[column - 1])) {
            paint.setColor(getResources().getColor(R.color.morning));
        } else if ("中班".equals(shiftNames[column - 1])) {
            paint.setColor(getResources().getColor(R.color.noon));
        } else if ("晚班".equals(shiftNames[column - 1])) {
            paint.setColor(getResources().getColor(R.color.night));
        } else if ("休息".equals(shiftNames[column - 1])) {
            paint.setColor(getResources().getColor(R.color.rest));
        } else if ("请假".equals(shiftNames[column - 1])) {
            paint.setColor(getResources().getColor(R.color.holiday));
        } else {
            paint.setColor(getResources().getColor(R.color.background_bar));
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectTop, cornerRadiusX, cornerRadiusY, paint);
        paint.setColor(headerTextColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // The shift text is left-aligned, one cornerRadiusX inside the badge's left edge.
        canvas.drawText(shiftNames[column - 1], centerX + cornerRadiusX * 2, shiftCenterY,
                paint);
    }

    public void setColumnGap(float columnGap) {
        this.columnGap = columnGap;
    }

    /**
     * postInvalidate can be called from any thread; requestRedraw's invalidate must run on the UI
     * thread.
     */
    public void requestRedrawAsync() {
        postInvalidate();
    }

    public void requestRedraw() {
        invalidate();
    }

    public void setShowCurrentTime(boolean showCurrentTime) {
        this.showCurrentTime = showCurrentTime;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setCurrentTimeColor(int currentTimeColor) {
        this.currentTimeColor = currentTimeColor;
    }

    /**
     * If the whole grid fits in the view, scrollY is left alone. Otherwise the current time is
     * placed at mid-height, capped at bottomBound, and then the grid is raised if its bottom would
     * leave a gap. Example: height 1000, startHour 9 and currentHour 12 with 360 px per hour give
     * scrollY = 500 - 1080 = -580.
     */
    private void centerOnNow() {
        updateCurrentHour();
        if (hourSlots * rowHeight * (endHour - startHour) * 2 < getHeight()) {
            return;
        }
        scrollY = getHeight() / 2
                - (float) ((currentHour - startHour)
                * hourSlots * rowHeight * 2);
        if (scrollY > bottomBound) {
            scrollY = bottomBound;
        }

        if (hourSlots * rowHeight * (endHour - startHour) * 2 < getHeight()) {
            return;
        }
        // 底部不留空白
        if (scrollY + (hourSlots * rowHeight * (endHour - startHour) * 2)
                + rowHeight / 2 < getHeight()) {
            scrollY = (float) (getHeight()
                    - (hourSlots * rowHeight * (endHour - startHour) * 2) - rowHeight / 2);
        }

    }

    /**
     * Turns the clock's HH:mm into fractional hours, dropping seconds, so 14:30 becomes 14.5.
     * Early hours count as the next day when the range runs past midnight: with endHour 26 the
     * cutoff is 1, so 00:30 becomes 24.5 while 01:30 stays 1.5.
     */
    private void updateCurrentHour() {
        //获取当前时间戳
        long time = System.currentTimeMillis();
        //将当前时间戳转换为时间
        Date date = new Date(time);
        //将时间转换为String类型
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String currentTime = fm.format(date);
        //转换为double类型的
        currentTime = currentTime.substring(11, 16);
        String[] s = currentTime.split(":");
        currentHour = Double.parseDouble(s[0]) + Double.parseDouble(s[1]) / 60;
        if (currentHour <= endHour - 25) {
            currentHour += 24;
        }

    }

    /**
     * onDraw and centerOnNow read the clock again, so a value set here is replaced at the next
     * frame.
     */
    public void setCurrentHour(double currentHour) {
        this.currentHour = currentHour;
    }

    /**
     * Scroll values are not adjusted here; clampScroll applies the new bound at the next scroll.
     */
    public void setLeftBound(float leftBound) {
        this.leftBound = leftBound;
    }

    public void setBottomBound(float bottomBound) {
        this.bottomBound = bottomBound;
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public void setRecenterOnNow(boolean recenterOnNow) {
        this.recenterOnNow = recenterOnNow;
    }

    /**
     * Setting true makes the next onDraw recenter on the current time if recenterOnNow is set.
     */
    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    public void setTimeLabelX(int timeLabelX) {
        this.timeLabelX = timeLabelX;
    }

    public void setAvatarSize(int size) {
        this.avatarSize = size;
    }

    public void setHourRange(double start, double end) {
        // The start is rounded down to a half hour; the end is rounded up to a half hour and then
        // extended by one hour. Example: 9.4 and 19.7 give 9.0 and 21.0, while an end of 19.5
        // gives 20.5.
        startHour = (int) (start * 2) / 2.0d;
        double t = end * 2;
        int i = (int) t;
        if (t == i) {
            endHour = end;
        } else {
            endHour = (i + 1) / 2.0d;
        }
        endHour += 1;
    }

    /**
     * Sets every per-slot array that drawCell reads, as setListData does from lists.
     */
    public void setData(
            Integer[][] leftColors,
            Integer[][] rightColors,
            String[][] leftTexts,
            String[][] rightTexts,
            String[][] topTexts,
            String[][] bottomTexts,
            Double[][] startHours,
            Double[][] endHours,
            Boolean[][] markedFlags,
            Boolean[][] leaveFlags
                       ) {
        // The arrays are stored as passed in and read directly by drawCell and onTouch.
        this.leftColors = leftColors;
        this.rightColors = rightColors;
        this.markedFlags = markedFlags;
        this.leaveFlags = leaveFlags;
        this.leftTexts = leftTexts;
        this.rightTexts = rightTexts;
        this.topTexts = topTexts;
        this.bottomTexts = bottomTexts;
        this.startHours = startHours;
        this.endHours = endHours;

        // Can only push endHour later; it never reduces it.
        updateHourRange(endHours);

    }

    /**
     * Takes the largest end time among the first columnCount columns, reading only each column's
     * last slot, so slots are expected in time order and endHours needs at least columnCount rows.
     * A later maximum is rounded up to a half hour without the extra hour setHourRange adds: 21.2
     * gives 21.5. Empty data leaves endHour unchanged.
     */
    private void updateHourRange(Double[][] endHours) {
        double max = 0.0d;
        for (int i = 0; i < columnCount; i++) {
            if (endHours[i] != null && endHours[i].length > 0
                    && endHours[i][endHours[i].length - 1] > max) {
                max = endHours[i][endHours[i].length - 1];
            }
        }
        if (max > endHour) {
            double t = max * 2;
            if (t == (int) t) {
                endHour = max;
            } else {
                endHour = ((int) t + 1) / 2.0d;
            }
        }
    }

    /**
     * Copies each column's list into an array. Outer sizes come from each list, but the loop runs
     * over leftMap.size(), so every list needs at least that many columns; within a column the
     * slot lists should have matching lengths, since drawCell and onTouch index them all with the
     * same slot.
     */
    public void setListData(List<List<Integer>> firstIdList,
                   List<List<Integer>> secondIdList,
                   List<List<Integer>> leftMap,
                   List<List<Integer>> rightMap,
                   List<List<String>> leftList,
                   List<List<String>> rightList,
                   List<List<String>> topList,
                   List<List<String>> bottomList,
                   List<List<Double>> startList,
                   List<List<Double>> endList,
                   List<List<Boolean>> bookSlots,
                   List<List<Boolean>> leaveSlots) {

        this.firstIds = new Integer[firstIdList.size()][];
        this.secondIds = new Integer[secondIdList.size()][];

        this.leftColors = new Integer[leftMap.size()][];
        this.rightColors = new Integer[rightMap.size()][];
        this.leftTexts = new String[leftMap.size()][];
        this.rightTexts = new String[leftMap.size()][];
        this.topTexts = new String[leftMap.size()][];
        this.bottomTexts = new String[leftMap.size()][];
        this.startHours = new Double[leftMap.size()][];
        this.endHours = new Double[leftMap.size()][];
        this.markedFlags = new Boolean[bookSlots.size()][];
        this.leaveFlags = new Boolean[leaveSlots.size()][];

        for(int i = 0; i < leftMap.size(); i++) {
            firstIds[i] = firstIdList.get(i).toArray(new Integer[firstIdList.get(i).size()]);
            secondIds[i] = secondIdList.get(i).toArray(new Integer[secondIdList.get(i).size()]);
            leftColors[i] = leftMap.get(i).toArray(new Integer[leftMap.get(i).size()]);
            rightColors[i] = rightMap.get(i).toArray(new Integer[rightMap.get(i).size()]);
            leftTexts[i] = leftList.get(i).toArray(new String[leftList.get(i).size()]);
            rightTexts[i] = rightList.get(i).toArray(new String[rightList.get(i).size()]);
            topTexts[i] = topList.get(i).toArray(new String[topList.get(i).size()]);
            bottomTexts[i] = bottomList.get(i).toArray(new String[bottomList.get(i).size()]);
            startHours[i] = startList.get(i).toArray(new Double[startList.get(i).size()]);
            endHours[i] = endList.get(i).toArray(new Double[endList.get(i).size()]);
            markedFlags[i] = bookSlots.get(i).toArray(new Boolean[bookSlots.get(i).size()]);
            leaveFlags[i] = leaveSlots.get(i).toArray(new Boolean[leaveSlots.get(i).size()]);
        }

        // 校正结束时间
        updateHourRange(endHours);

    }

    /**
     * Stores column arrays as given, then refreshes avatars only for ids whose name changed.
     */
    public void setColumns(int columnCount,
                           ArrayMap<Integer, String> nameMap,
                           ArrayMap<Integer, Bitmap> avatarMap,
                           String[] tableNames,
                           Integer[] columnIds,
                           String[] shiftNames,
                           Double[] startTimes,
                           Double[] endTimes) {
        this.columnCount = columnCount;
        this.avatarMap = avatarMap;
        this.nameMap = nameMap;
        this.tableNames = tableNames;
        this.columnIds = columnIds;
        this.shiftNames = shiftNames;
        this.startTimes = startTimes;
        this.endTimes = endTimes;

        loadAvatars(false);

    }

    /**
     * Registers the view as its own touch listener, so onTouch sees every event and hands it to
     * the detector.
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        // 手势
        gestureDetector = new GestureDetector(context, this);
        this.setOnTouchListener(this);
    }

    /**
     * EXACTLY and AT_MOST take the offered size; UNSPECIFIED falls back to 1000 px.
     */
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            return size;
        } else {
            return 1000;
        }
    }

    /**
     * Same rule as measureWidth, for height.
     */
    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            return size;
        } else {
            return 1000;
        }
    }

    /**
     * Formats fractional hours as zero-padded HH:mm, truncating minutes: 9.25 gives "09:15". Hours
     * of 24 or more have 24 subtracted once and their minutes padded afterwards: 24.125 gives
     * "0:7", then "00:7", then "00:07" after the insert at index 3.
     */
    public static String formatTime(double hour) {
        int h = (int) hour;
        int m = (int) (60.0d * (hour - h));
        String result = m < 10 ? h + ":0" + m : h + ":" + m;
        if (h < 10) {
            result = "0" + result;
        } else if (h >= 24) {
            h = h - 24;
            result = h + ":" + m;
            if (h < 10) {
                result = "0" + result;
            }

            if (m < 10) {
                StringBuffer r = new StringBuffer(result);
                r.insert(3, "0");
                result = r.toString();
            }
        }

        return result;
    }

    /**
     * The last column's right edge is leftBound plus columnCount pitches; horizontal scrolling is
     * allowed only when that passes the view's width. Example: leftBound 200 and three 400 px
     * pitches reach 1400, beyond a 1080 px view.
     */
    private boolean canScrollX() {
        return leftBound + columnWidth + (columnCount - 1) * (columnWidth + columnGap) + columnGap
                > getWidth();
    }

    /**
     * The grid's bottom is bottomBound plus all half-hour rows plus half a row; vertical scrolling
     * needs it past the view's height.
     */
    private boolean canScrollY() {
        return bottomBound + (hourSlots * rowHeight) * (endHour - startHour) * 2 + rowHeight / 2
                > getHeight();
    }

    /**
     * Along a scrollable axis, keeps the start edge no further than leftBound or bottomBound and
     * the far edge no closer than the view's edge. The far-edge check runs second, so it wins if
     * both apply. Example: width 1080, three columns of 300 with gaps of 100 and lineWidth 1 give
     * a minimum scrollX of -121.
     */
    private void clampScroll() {
        if (canScrollX()) {
            if (scrollX > leftBound) {
                scrollX = leftBound;
                gridOriginX = scrollX + columnWidth;
            }
            if (gridOriginX + (columnCount - 1) * (columnWidth + columnGap) + lineWidth + columnGap
                    < getWidth()) {
                scrollX = getWidth() - (columnCount - 1) * (columnWidth + columnGap) - lineWidth
                        - columnGap - columnWidth;
                gridOriginX = scrollX + columnWidth;
            }
        }
        if (canScrollY()) {
            if (scrollY > bottomBound) {
                scrollY = bottomBound;
            }
            if (scrollY + (hourSlots * rowHeight) * (endHour - startHour) * 2 + rowHeight / 2
                    < getHeight()) {
                scrollY = (float) (getHeight() - (hourSlots * rowHeight)
                        * (endHour - startHour) * 2 - rowHeight / 2);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_FLING;
        // Velocities go into the message only for axes that can scroll, so the other axis stays 0
        // and never moves. The detector's velocity is positive for rightward and downward motion,
        // so the content follows the finger.
        if (canScrollX()) {
            msg.arg1 = (int) velocityX;
        }
        if (canScrollY()) {
            msg.arg2 = (int) velocityY;
        }
        handler.sendMessageDelayed(msg, 5);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * onTouch ignores the detector's return value and passes it every event anyway.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size set here replaces the one super.onMeasure chose.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the newly measured size for the background layer.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        touchState = MODE_DRAG;
        if (canScrollX()) {
            scrollX -= distanceX * 1.0f;
            gridOriginX -= distanceX * 1.0f;
        }
        if (canScrollY()) {
            scrollY -= distanceY * 1.0f;
        }
        clampScroll();
        invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the rest of the gesture coming to this listener.
                touchState = MODE_FLING;
                return true;
            case MotionEvent.ACTION_UP:
                if (touchState == MODE_FLING) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // 不超过最右侧的一列
                    if (columnCount > 0 && x <= gridOriginX + (columnWidth + columnGap)
                            * (columnCount - 1)
                            && x > leftBound - leftMargin + lineWidth
                            && y > bottomBound - rowHeight / 2 - lineWidth) {
                        // 断档不触发事件
                        float columnIndex = (x - scrollX) / (columnWidth + columnGap);
                        if (columnIndex >= 0
                                && (columnIndex - (int) columnIndex) * (columnGap + columnWidth)
                                < columnWidth) {
                            // 这一列
                            int col = (int) columnIndex;
                            // leftTexts sets how many columns have slots; taps past it fire
                            // nothing.
                            if (col >= leftTexts.length) { // 根据左侧标签判定列数
                                return super.onTouchEvent(motionEvent);
                            }
                            // 这一块
                            for (int slot = 0; slot < leftTexts[col].length; slot++) {
                                double startY = (startHours[col][slot] - startHour)
                                        * hourSlots * rowHeight * 2 + scrollY;
                                double endY = (endHours[col][slot] - startHour)
                                        * hourSlots * rowHeight * 2 + scrollY + lineWidth;
                                if (startY < y && endY > y) {
                                    if (listener != null) {
                                        listener.onSlotClick(col, slot);

                                    }
                                }
                            }
                        }
                    }
                }
                touchState = MODE_NONE;
                return super.onTouchEvent(motionEvent);
            default:
                return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Stores the color used by the background layer only; super is not called, so the view's own
     * background stays as it was.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Scales the bitmap to a square, paints a white circle, then draws the bitmap with SRC_IN so
     * it is kept only where the circle is, which leaves transparent corners.
     */
    private Bitmap makeCircleAvatar(Bitmap base, int targetSize) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFFFFFFF);
        Bitmap raw = scaleBitmap(base, targetSize, targetSize);
        Bitmap output = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(targetSize / 2, targetSize / 2, targetSize / 2, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(raw, 0, 0, mPaint);
        return output;
    }

    /**
     * Width and height are scaled separately, so a non-square source is stretched rather than
     * cropped.
     */
    private Bitmap scaleBitmap(Bitmap base, int targetSize, int targetHeight) {
        int width = base.getWidth();
        int height = base.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) targetSize / width);
        float scaleHeight = ((float) targetHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(base, 0, 0, width, height, matrix, true);
    }

    /**
     * Holds one listener; a later call replaces it, and null stops tap reports.
     */
    public void setOnSlotClickListener(SlotClickListener listener) {
        this.listener = listener;
    }

}
