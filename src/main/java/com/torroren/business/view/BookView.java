/*
 * Draws a scrollable booking grid: a fixed left column of half-hour time labels, a fixed header of
 * technician avatars, numbers and shift badges, and one column per technician showing working
 * hours and busy blocks. setData supplies the technicians and the minute range; onDraw repaints
 * every layer from horizontalOffset and verticalOffset, which drag and fling gestures change.
 * Fling motion is driven by scrollHandler, which reposts itself until the velocity decays. A tap
 * is mapped back to a technician column and a busy entry and passed to OnBusyClickListener.
 * Avatars load asynchronously into avatarCache, and each finished load triggers a redraw.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.BusyIssue;
import com.torroren.business.bean.TechManager;

import java.util.Calendar;
import java.util.List;

import app.util.DensityUtils;

import app.util.ImageLoader;

import imageanim.LoadAnimation;

import imagetarget.LoadTarget;

import app.util.DateUtil;
import app.util.OrderStatusHelper;

public class BookView extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * Amount removed from the fling velocity on each scrollHandler step; once a velocity is at or
     * below this value, that axis stops moving.
     */
    public static final int FLING_STEP = 250;
    private static final int ITEM_HEIGHT = 80;     // 每半小时段高度
    private static final int TIME_COLUMN_WIDTH = 60;  // 时间列宽
    private static final int COLUMN_WIDTH = 100; // 技师列宽
    private static final int HEADER_HEIGHT = 110; // 头部高度
    private static final int POINT_WIDTH = 2; // 左侧颜色条宽度

    /**
     * Pixel sizes scaled by DensityUtils from the constants above. They are computed once in the
     * constructor and used for all layout and hit testing.
     */
    public float timeColumnWidth;
    public float headerHeight;
    public float columnWidth;
    public float slotHeight;
    /**
     * Gap between the header and the first half-hour line; the clamps subtract it twice to leave
     * the same gap below the last slot.
     */
    public float topPadding;
    /**
     * Horizontal scroll of the technician columns, kept at or below 0 by clampHorizontalOffset.
     * Zero shows the first column next to the time column.
     */
    public float horizontalOffset;
    /**
     * Vertical scroll of the grid, kept at or below 0 by clampVerticalOffset; it is added to every
     * y position below the header.
     */
    public float verticalOffset;


    public ArrayMap<String, Bitmap> avatarCache = new ArrayMap<>();   // 点钟牌图片
    /**
     * Keyed by techId like avatarCache; a true value stops drawTechs from starting a second load
     * for an avatar that is already loading.
     */
    public ArrayMap<String, Boolean> avatarLoading = new ArrayMap<>(); // 记录点钟牌图片是否正在加载
    public Bitmap defaultAvatar;   // 点钟牌默认图片

    public Bitmap overTimeIcon;    //超时显示图片
    public Bitmap koubeiIcon;    //口碑预约显示图片
    public Bitmap miniIcon;    //小程序预约显示图片

    /**
     * Minutes since midnight, compared with hour * 60 + minute of the current time; y positions
     * are (minute - startMinute) / 30 slots below the grid top.
     */
    public int startMinute;   // 开始时间（分钟）

    /**
     * Set by setData to 60 minutes past the end it receives; drawing loops run up to and including
     * this minute.
     */
    public int endMinute;    // 结束时间（分钟）

    public boolean isToday; // 是否是当天日期

    /**
     * Number of half-hour slots between startMinute and endMinute; the vertical clamp and
     * canScrollUp use it for the total grid height.
     */
    public int slotCount;          // 时间段数量
    public List<TechManager> techList; // 技师列表
    /**
     * Shared paint whose color, size, alignment and style each draw step sets again before use,
     * because earlier steps leave their settings on it.
     */
    public Paint paint;

    /**
     * Makes onDraw centre the current time only on the first draw; later draws keep the user's
     * scroll.
     */
    public boolean firstDraw = true;  //第一次进入draw


    public interface OnBusyClickListener{
        /**
         * index is the position in techList, and childIndex is the position in that technician's
         * busyTimeList.
         */
        void onBusyClick(int index, int childIndex);
    }

    public OnBusyClickListener listener;

    public GestureDetector gestureDetector;


    public BookView(Context context) {
        this(context, null);
    }

    /**
     * Registers the view as its own touch listener and feeds every event to a GestureDetector that
     * calls back into this class. The constructor then scales the layout sizes and decodes the
     * status icons once.
     */
    public BookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        gestureDetector = new GestureDetector(context, this);
        paint = new Paint();

        timeColumnWidth = DensityUtils.scaleWidth(TIME_COLUMN_WIDTH);
        headerHeight = DensityUtils.scaleHeight(HEADER_HEIGHT);
        columnWidth = DensityUtils.scaleWidth(COLUMN_WIDTH);
        slotHeight = DensityUtils.scaleHeight(ITEM_HEIGHT);
        topPadding = DensityUtils.scaleHeight(10);

        overTimeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_book_over_time);
        koubeiIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.reserve_koubei);
        miniIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.reverse_mini);
        // The fallback avatar goes through the same circle crop and 70-unit scaled size as loaded
        // avatars, so both draw at the same offset.
        defaultAvatar = makeCircleAvatar(BitmapFactory.decodeResource(getResources(), R.mipmap.head_default), DensityUtils.scaleWidth(70));
    }

    /**
     * Draw order matters. Column backgrounds, grid lines and busy blocks go first, then the header
     * and the time column are painted over them, which hides any content scrolled under those
     * fixed areas. The corner square goes last and covers both.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Current time in minutes since midnight, in the same unit as startMinute and the busy
        // entries.
        int curTime = hour * 60 + minute;

        if (firstDraw && isToday) {
            firstDraw = false;
            // DensityUtils.scaleHeight(80) is the same value as slotHeight, since ITEM_HEIGHT is
            // 80. For example, with startMinute 600, a current time of 840, a view 1000 high and a
            // header of 110, the line sits at 8 * 80 + 10 = 650, which is past half of 890 (445).
            // The offset then becomes 445 - 650 = -205, which puts the current time line in the
            // middle of the visible area before clamping.
            if ((curTime - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding > (getHeight() - headerHeight) / 2f) {
                verticalOffset = (getHeight() - headerHeight) / 2f - (curTime - startMinute) / 30f * DensityUtils.scaleHeight(80) - topPadding;
                clampVerticalOffset();
            }
        }

        drawTechSlots(canvas);
        drawGrid(canvas);          // 绘制网格
        drawTechs(canvas);
        drawTimeLabels(canvas);
        if (isToday) {
            drawCurrentTimeLine(canvas, hour, minute, curTime);
        }

        // Painted last so that neither scrolled labels nor header content show in the top-left
        // square.
        drawCornerBackground(canvas);
    }



    /**
     * Returns true so the view keeps getting the whole gesture; the GestureDetector decides
     * whether it is a tap, scroll or fling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Hit test for busy blocks. Taps on the time column or the header are ignored. The column
     * comes from the x offset relative to the scrolled grid. Since horizontalOffset is at most 0,
     * x - timeColumnWidth - horizontalOffset is positive, and the index is never negative.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (x <= timeColumnWidth || y <= headerHeight || techList == null || techList.size() <= 0) {
            return false;
        }

        int index = (int) ((x - timeColumnWidth - horizontalOffset) / columnWidth);
        if (techList.size() <= index) {
            return false;
        }
        TechManager tech = techList.get(index);
        if (tech.busyTimeList == null) {
            return false;
        }

        // Searches from the last entry backwards. drawTechBusyIssues paints entries in list order,
        // so when blocks overlap, the one drawn on top is reported.
        int listIndex = tech.busyTimeList.size() - 1;
        for (; listIndex>=0; listIndex--) {
            int startTime = tech.busyTimeList.get(listIndex).startMinute;
            int endTime = tech.busyTimeList.get(listIndex).endMinute;
            // Converts the entry's start and end minutes to screen y using the same formula as
            // drawTechBusyIssues, so a tap anywhere inside the drawn block matches.
            if (y >= (startTime - startMinute) / 30f * DensityUtils.scaleHeight(80) + verticalOffset + topPadding + headerHeight &&
                    y <= (endTime - startMinute) / 30f * DensityUtils.scaleHeight(80) + verticalOffset + topPadding + headerHeight) {
                if (listener != null) {
                    listener.onBusyClick(index, listIndex);
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // An axis keeps a velocity of 0, so it is not animated, unless canScrollLeft or
        // canScrollUp allows it, or the content is already scrolled away from its start.
        Message message = scrollHandler.obtainMessage();
        // Allowed axes copy the velocity into message.arg1 and arg2 as integers, and scrollHandler
        // then animates them.
        if (canScrollLeft() || horizontalOffset < 0) {
            message.arg1 = (int)velocityX;
        }
        if (canScrollUp() || verticalOffset < 0) {
            message.arg2 = (int)velocityY;
        }
        scrollHandler.sendMessageDelayed(message, 5);
        return true;
    }

    /**
     * distanceX and distanceY are the finger movement since the last event, measured as old minus
     * new. Subtracting them moves the content with the finger; the clamps then stop it at the
     * edges.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("view", distanceX +":x");
        Log.d("view", distanceY +":y");
        horizontalOffset += (-distanceX);
        verticalOffset += (-distanceY);

        clampHorizontalOffset();
        clampVerticalOffset();
        invalidate();
        return false;
    }

    /**
     * Replaces the data and recomputes slotCount. For example, start 600 and end 1320 give
     * endMinute 1380 and slotCount (1380 - 600) / 30 = 26. The offsets are clamped again because
     * the new content may be smaller than the current scroll allows.
     */
    public void setData(List<TechManager> techList,
                        int startMinute, int endMinute, boolean today) {
        this.techList = techList;
        this.startMinute = startMinute;
        isToday = today;
        this.endMinute = endMinute + 60;
        slotCount = (this.endMinute - this.startMinute) / 30;

        clampVerticalOffset();
        clampHorizontalOffset();

        invalidate(); // 通知View重绘
    }

    /**
     * 将垂直偏移量限制在合理范围内，确保既不超过内容的起始位置，也不低于内容的结束位置,既不滑出屏幕上方也不滑出屏幕下方
     */
    private void clampVerticalOffset() {
        // Keeps verticalOffset within [min(0, H - header - slotCount * slotHeight - 2 *
        // topPadding), 0]. For a height of 1000, a header of 110, 26 slots of 80 and padding of
        // 10, the lower limit is 1000 - 110 - 2080 - 20 = -1210. The result depends on
        // getHeight(), so a clamp done before layout uses a height of 0.
        if (verticalOffset >= 0) {
            verticalOffset = 0;             //已到顶部，保持在顶部
        } else {
            if (getHeight() - headerHeight - slotCount * slotHeight - 2 * topPadding >= 0) {
                verticalOffset = 0;          //如果总表格高度小于绘图高度，保持垂直方向不动
            } else {
                //判断此时绘制日历表的总间距是否滑到页面下方
                if (getHeight() - headerHeight - slotCount * slotHeight - 2 * topPadding - verticalOffset > 0) {
                    verticalOffset = getHeight() - headerHeight - slotCount * slotHeight - 2 * topPadding;  //拉到下方保持在最下方
                }
            }
        }
    }

    /**
     * 限制水平滚动的偏移量，确保它不会使视图超出内容的边界。
     */
    private void clampHorizontalOffset() {
        // Same scheme as the vertical clamp, applied to the total width of techList.size() columns
        // beside the time column; the lower limit is the offset that puts the last column against
        // the right edge.
        if (techList == null || techList.isEmpty()) {
            horizontalOffset = 0;   // 如果当前没有数据，设置偏移量为0
        } else if (horizontalOffset >= 0) {
            horizontalOffset = 0;     // 如果偏移量大于等于0，说明已经到达内容的开始位置，将偏移量设为0
        } else {
            if (getWidth() - timeColumnWidth - techList.size() * columnWidth >= 0) {
                horizontalOffset = 0;   //表格宽度不超过可绘制宽度时不滚动
            } else {
                if (getWidth() - timeColumnWidth - techList.size() * columnWidth - horizontalOffset > 0) {
                    horizontalOffset = getWidth() - timeColumnWidth - techList.size() * columnWidth; //表格滑到最右侧
                }
            }
        }
    }

    /**
     * 判断是否能向左滚动
     */
    private boolean canScrollLeft() {
        if (techList == null) {
            return false;
        }

        // True while part of the last column is still off the right edge, which means there is
        // content that a leftward scroll could reveal.
        return getWidth() - timeColumnWidth - techList.size() * columnWidth - horizontalOffset < 0;                // 右侧还有未显示的内容时可以向左滚动
    }

    /**
     * 判断是否能向上滚动
     */
    private boolean canScrollUp() {
        // True while the grid bottom plus the bottom padding is still below the view bottom.
        return slotCount > 0 && getHeight() - headerHeight - slotCount * slotHeight - 2 * topPadding - verticalOffset < 0;      // 下方还有未显示的内容时可以向上滚动
    }

    /**
     * Runs one fling step per message. Each moving axis shifts its offset by velocity / 50 and
     * reposts with the velocity moved 250 toward zero. For a velocity of 1000, the shifts are 20,
     * 15 and 10 pixels, and the chain stops when 250 remains. The loop ends once both axes are at
     * or below FLING_STEP, and no further message is posted.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Math.abs(msg.arg1) > FLING_STEP || Math.abs(msg.arg2) > FLING_STEP) {
                Message message = scrollHandler.obtainMessage();                      //创建message对象
                if (Math.abs(msg.arg1) > FLING_STEP) {
                    // Integer division, so a step moves a whole number of pixels; the sign of the
                    // velocity gives the direction.
                    horizontalOffset += msg.arg1 / 50;
                    if (msg.arg1 > (FLING_STEP)) {
                        message.arg1 = msg.arg1 - (FLING_STEP);
                    } else {
                        message.arg1 = msg.arg1 + (FLING_STEP);
                    }
                }
                if (Math.abs(msg.arg2) > FLING_STEP) {
                    verticalOffset += msg.arg2 / 50;
                    if (msg.arg2 > (FLING_STEP)) {
                        message.arg2 = msg.arg2 - (FLING_STEP);
                    } else {
                        message.arg2 = msg.arg2 + (FLING_STEP);
                    }
                }

                // Clamped on every step, so a fling that reaches an edge stays there for its
                // remaining steps.
                clampHorizontalOffset();
                clampVerticalOffset();
                invalidate();                                                          //invalidate()重绘页面
                scrollHandler.sendMessageDelayed(message, 10);          //10ms后继续滚动
            }
        }
    };

    /**
     * 绘制左上角背景。
     */
    private void drawCornerBackground(Canvas canvas) {
        paint.setAntiAlias(true);                           // 开启抗锯齿以获得更平滑的边缘
        paint.setColor(Color.WHITE);                        // 设置背景为白色
        canvas.drawRect(0, 0, timeColumnWidth, headerHeight, paint); // 绘制矩形作为角落背景区域
    }

    /**
     * 绘制当前时间线及当前时间。
     */
    private void drawCurrentTimeLine(Canvas canvas, int hour, int minute, int curTime) {
        // Draws nothing when the current time is at or before startMinute. The line is drawn only
        // inside the grid area, but the time text is drawn whenever the time is after the start,
        // because the time column is painted over everything outside it.
        if (curTime - startMinute > 0) {
            float y = (curTime - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding + headerHeight + verticalOffset;
            if (y >= headerHeight && y <= getHeight()) {
                paint.setStrokeWidth(DensityUtils.lineWidth());
                paint.setColor(getResources().getColor(R.color.blue));
                canvas.drawLine(timeColumnWidth - DensityUtils.scaleWidth(5), y, getWidth(), y, paint);
            }
            paint.setTextSize(DensityUtils.scaleWidth(16));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // The text is drawn in the time column on the same y as the line, pushed 6 scaled
            // units down so it sits centred on the line.
            canvas.drawText(String.format("%02d", hour) + ":" + String.format("%02d", minute),
                    timeColumnWidth / 2f,
                    (curTime - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding + headerHeight + verticalOffset + DensityUtils.scaleHeight(6),
                    paint);
            paint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 绘制时间标签。
     */
    private void drawTimeLabels(Canvas canvas) {
        // White fill over the whole time column hides busy blocks and lines that were scrolled
        // under it.
        paint.setColor(Color.WHITE);                          // 设置画笔颜色为白色
        canvas.drawRect(0, headerHeight, timeColumnWidth, getHeight(), paint);

        // Counts half-hour marks from the first multiple of 30 at or after startMinute. Each mark
        // gets the next slot row.
        int slotIndex = 0;
        // 从startMinute到endMinute之间，每隔30分钟绘制一次时间标签
        for (int minute = startMinute; minute <= endMinute; minute++) {
            if (minute % 30 == 0) {
                int labelMinute = minute;
                // Minutes past midnight of the next day wrap around, so for example 1470 is shown
                // as 00:30.
                if (minute >= 1440) {
                    labelMinute = minute - 1440;    // 如果分钟数大于或等于一天的分钟数（1440分钟），则减去1440分钟以调整到第二天的时间
                }

                // drawTimeLabel returns true once a label lies below the view bottom, and the loop
                // stops there; labels above the header are skipped but still counted.
                if (drawTimeLabel(slotIndex, String.format("%02d",
                        labelMinute / 60) + ":" + String.format("%02d", labelMinute % 60), canvas)) {

                    break;
                }
                slotIndex++;
            }
        }

        paint.setColor(getResources().getColor(R.color.divider_line));
        paint.setStrokeWidth(1f);
        canvas.drawLine(timeColumnWidth, headerHeight, timeColumnWidth, getHeight(), paint);  //绘制时间列右侧竖线
    }

    /**
     * 绘制时间标签的详细信息
     */
    private boolean drawTimeLabel(int slotIndex, String text, Canvas canvas) {
        // 设置画笔的基本属性：字体大小、颜色及文本对齐方式
        paint.setTextSize(DensityUtils.scaleWidth(16));
        // The text height from getTextBounds centres the label on its slot line; rect.height() / 2
        // is integer division.
        paint.setColor(getResources().getColor(R.color.one_level));
        paint.setTextAlign(Paint.Align.CENTER);

        // 计算文本应该绘制的中心位置
        float x = timeColumnWidth / 2;
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect); // 获取文本的边界矩形

        // 计算文本垂直居中的 y 坐标位置
        float y = slotIndex * slotHeight
                + topPadding + headerHeight + rect.height() / 2 + verticalOffset;
        // Skips a label that is fully hidden above the header; returning false lets the caller go
        // on to the next slot.
        if (y + rect.height() / 2 < headerHeight) {
            return false;
        }
        canvas.drawText(text, x, y, paint);    // 在画布上绘制文本
        // The label is drawn even when y is past the bottom. The return value only tells the
        // caller that later labels would be off-screen too.
        return y > getHeight();
    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {
        drawSlotLines(canvas);
        drawColumnDividers(canvas);
    }

    /**
     * 绘制时间段分割线。
     */
    private void drawSlotLines(Canvas canvas) {
        // Draws one horizontal line per half-hour mark, from startMinute through endMinute
        // inclusive, using the same slot counting as drawTimeLabels.
        int slotIndex = 0;
        for (int minute = startMinute; minute <= endMinute; minute++) {
            if (minute % 30 == 0) {
                drawSlotLine(slotIndex, canvas);
                slotIndex++;
            }
        }
    }

    private void drawSlotLine(int slotIndex, Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.divider_line));  //设置画笔颜色为分割线颜色
        paint.setStrokeWidth(1f);   //划线宽度设置

        float startX = timeColumnWidth;
        float y = slotIndex * slotHeight + topPadding + headerHeight + verticalOffset;
        // Lines scrolled above the header or below the view are skipped; the header is painted
        // over this area later anyway.
        if (y >= headerHeight && y <= getHeight()) {
            canvas.drawLine(startX, y, getWidth(), y, paint);  //绘制横线
        }
    }

    /**
     * 绘制技师列之间的分割线。
     */
    private void drawColumnDividers(Canvas canvas) {
        if (techList != null) {
            for (int i = 0; i < techList.size(); i++) {
                drawColumnDivider(i, canvas);
            }
        }
    }

    private void drawColumnDivider(int index, Canvas canvas) {
        // Each divider sits on the right edge of its column, so n technicians give n dividers, the
        // last one closing the final column.
        float x = columnWidth * (index + 1) + timeColumnWidth + horizontalOffset;
        if (x <= getWidth() && x >= timeColumnWidth) {
            paint.setStrokeWidth(1f);
            paint.setColor(getResources().getColor(R.color.divider_line));
            canvas.drawLine(x, headerHeight, x, getHeight(), paint);
        }
    }

    /**
     * 绘制所有可见技师的上班时段背景。
     */
    private void drawTechSlots(Canvas canvas) {
        if (techList != null) {
            for (int index = 0; index < techList.size(); index++) {
                // A column is processed when any part of it falls between the time column and the
                // right edge.
                float left = timeColumnWidth + index * columnWidth + horizontalOffset;
                if (columnWidth + left >= timeColumnWidth && left <= getWidth()) {
                    drawTechSlot(canvas, index);
                }
            }
        }
    }

    private void drawTechSlot(Canvas canvas, int index) {
        TechManager tech = techList.get(index);

        float left = timeColumnWidth + index * columnWidth + horizontalOffset;
        // The white block runs from the technician's own startMinute to endMinute, which marks
        // working hours against the grey-free grid.
        float top = (tech.startMinute - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding + headerHeight + verticalOffset;
        float right = timeColumnWidth + index * columnWidth + columnWidth + horizontalOffset;
        float bottom = (tech.endMinute - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding + headerHeight + verticalOffset;

        // 如果部分超出屏幕范围，则需要处理，否则跳过此绘制
        // 边界判断
        if (left > getWidth() || top > getHeight()) {
            // Blocks lying wholly right of or below the view are skipped; the next check does the
            // same for blocks wholly left of or above the grid area.
            return; // 完全在右下
        }

        if (right < timeColumnWidth || bottom < headerHeight) {
            return; // 完全在左上
        }

        // Partly visible blocks are cut to the grid area so they never paint over the time column
        // or the header.
        if (left < timeColumnWidth) {
            left = timeColumnWidth;
        }

        if (top < headerHeight) {
            top = headerHeight;
        }

        if (right > getWidth()) {
            right = getWidth();
        }

        if (bottom > getHeight()) {
            bottom = getHeight();
        }

        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Two passes over the columns. The first draws busy blocks. Then the header background and its
     * bottom line cover blocks that scrolled up. The second pass draws avatars and labels on top
     * of the header.
     */
    private void drawTechs(Canvas canvas) {
        if (techList != null) {
            // 遍历每个技师占用的时间
            for (int index=0; index<techList.size(); index++) {
                float left = timeColumnWidth + index * columnWidth + horizontalOffset;
                float right = columnWidth + left;

                // 防止越界
                if (right < timeColumnWidth || left > getWidth()) {
                    continue;
                }

                drawTechBusyIssues(canvas, index);
            }
        }


        drawHeaderBackground(canvas);       // 绘制头部背景

        // 绘制标题部分线
        paint.setColor(getResources().getColor(R.color.divider_line));
        paint.setStrokeWidth(1f);
        canvas.drawLine(timeColumnWidth, headerHeight, getWidth(), headerHeight, paint);

        if (techList != null) {
            for (int index=0; index<techList.size(); index++) {
                float left = timeColumnWidth + index * columnWidth + horizontalOffset;
                float right = columnWidth + left;

                // 防止越界, 左侧时间列是固定的，超出左侧的部分不需要显示
                if (right < timeColumnWidth || left > getWidth()) {
                    continue;
                }

                // With no avatar URL, a coloured circle with the technician number takes the
                // avatar's place; the circle radius is 35 scaled, matching the 70-unit avatar
                // bitmap.
                if (TextUtils.isEmpty(techList.get(index).techAvatar)) {
                    paint.setColor(getResources().getColor(R.color.project_bg));
                    canvas.drawCircle(DensityUtils.scaleWidth(50) + left, DensityUtils.scaleHeight(10) + DensityUtils.scaleWidth(35), DensityUtils.scaleWidth(35), paint);       // 绘制圆圈作为替代头像背景

                    if (!TextUtils.isEmpty(techList.get(index).techNo)) {
                        paint.setColor(Color.WHITE);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setTextSize(DensityUtils.scaleWidth(18));
                        canvas.drawText(techList.get(index).techNo,
                                DensityUtils.scaleWidth(50) + left, DensityUtils.scaleHeight(10) + DensityUtils.scaleWidth(35) + DensityUtils.scaleHeight(8), paint);     // 显示编号
                    }
                } else if (avatarCache.get(techList.get(index).techId) == null) {
                    // The default avatar is shown until the loaded one is cached; a tech with an
                    // avatar URL but no cache entry always goes through this branch.
                    canvas.drawBitmap(defaultAvatar, left + DensityUtils.scaleWidth(15), DensityUtils.scaleHeight(10), paint);
                    // A load starts only when no load is marked as running for this techId. After
                    // a failure the flag is cleared, so a later draw tries again.
                    if (avatarLoading.get(techList.get(index).techId) == null || !avatarLoading.get(techList.get(index).techId)) {
                        avatarLoading.put(techList.get(index).techId, true);
                        final String techId = techList.get(index).techId;
                        // techId is copied into a final local because the callbacks run later,
                        // when index and techList may no longer match.
                        ImageLoader.with(getContext())
                                .load(techList.get(index).techAvatar)
                                .asBitmap()
                                .into(new LoadTarget<Bitmap>() {
                                    @Override
                                    public void onLoaded(Bitmap resource, LoadAnimation<? super Bitmap> transition) {
                                        // The loaded image is cropped to the same circle and size
                                        // as defaultAvatar before caching, and invalidate() then
                                        // redraws with it.
                                        Bitmap bitmap = makeCircleAvatar(resource, DensityUtils.scaleWidth(70));
                                        avatarCache.put(techId, bitmap);
                                        avatarLoading.put(techId, false);
                                        invalidate();
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e) {
                                        super.onLoadFailed(e);
                                        avatarLoading.put(techId, false);
                                    }
                                });
                    }
                } else {
                    //绘制技师头像
                    canvas.drawBitmap(avatarCache.get(techList.get(index).techId),
                            left + DensityUtils.scaleWidth(15), DensityUtils.scaleHeight(10), paint);
                }

                paint.setAntiAlias(true);

                paint.setTextSize(DensityUtils.scaleWidth(10));
                // Negative schedule values are stored back as 0, which changes the shared
                // TechManager object; 0 gets the outlined badge style below.
                techList.get(index).schedule = techList.get(index).schedule < 0 ? 0 : techList.get(index).schedule;
                // The shift name is measured at the 10-unit badge text size before the size is
                // switched to 14 for the number, so each width matches the size it is drawn with.
                float shiftWidth = paint.measureText(OrderStatusHelper.getShiftName(techList.get(index).schedule));
                paint.setTextSize(DensityUtils.scaleWidth(14));
                paint.setColor(getResources().getColor(R.color.three_level));
                paint.setTextAlign(Paint.Align.LEFT);
                float techNoWidth = paint.measureText(techList.get(index).techNo);
                // The number and the badge are centred as one group in the column. The left start
                // is (columnWidth - totalWidth) / 2, the badge follows directly after the number,
                // and the badge is 8 units wider than its text.
                float totalWidth = techNoWidth + shiftWidth + DensityUtils.scaleWidth(4); // 4是间隔宽度
                /**************绘制编号********************/
                canvas.drawText(techList.get(index).techNo,
                        left + (columnWidth - totalWidth) / 2, DensityUtils.scaleWidth(70) + DensityUtils.scaleHeight(26), paint);  // 绘制技师编号
                /**************绘制班次圆角矩形********************/
                if (techList.get(index).schedule == 0) {
                    // Schedule 0 gets an outlined badge in the number's colour, and other
                    // schedules get a filled badge in their shift colour.
                    paint.setStrokeWidth(1f);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(getResources().getColor(R.color.three_level));
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(OrderStatusHelper.getShiftBgColor(techList.get(index).schedule));
                }
                RectF rect = new RectF(
                        left + (columnWidth - totalWidth) / 2 + techNoWidth, DensityUtils.scaleWidth(70) + DensityUtils.scaleHeight(14),
                        left + (columnWidth - totalWidth) / 2 + techNoWidth + shiftWidth + DensityUtils.scaleWidth(8), DensityUtils.scaleWidth(70) + DensityUtils.scaleHeight(28)
                );
                // The badge text is drawn 4 scaled units in, which centres it in the badge that is
                // 8 units wider than the text.
                canvas.drawRoundRect(rect, dpToPx(getContext(), 2f), dpToPx(getContext(), 2f), paint);
                /**************绘制班次文字********************/
                paint.setStyle(Paint.Style.FILL);
                // Style is reset to FILL because the outline case leaves STROKE on the shared
                // paint.
                paint.setColor(OrderStatusHelper.getShiftTextColor(techList.get(index).schedule));
                paint.setTextSize(DensityUtils.scaleWidth(10));
                canvas.drawText(OrderStatusHelper.getShiftName(techList.get(index).schedule),
                        left + (columnWidth - totalWidth) / 2 + techNoWidth + DensityUtils.scaleWidth(4),
                        DensityUtils.scaleWidth(70) + DensityUtils.scaleHeight(25), paint);
            }
        }
    }

    /**
     * Draws each busy entry of one column as a coloured block with a left colour bar. Text lines
     * are stacked top-down while remainingHeight tracks the unused block height, followed by
     * status icons.
     */
    private void drawTechBusyIssues(Canvas canvas, int index) {
        List<BusyIssue> busyList = techList.get(index).busyTimeList;

        if (busyList != null) {
            for (BusyIssue issue : busyList) {
                // The colours stay 0 for any busyType other than 0, 1, 3, 4 and 5, and such
                // entries are skipped below.
                int bgColor = 0;
                int textColor = 0;
                int lineColor = 0;

                // For types 0 and 1, serviceStatus WAITON gets the waiting colours. Otherwise the
                // text turns red when OrderStatusHelper.isTimedOut reports the entry as timed out.
                if (issue.busyType == 0 || issue.busyType == 1) {
                    if ("WAITON".equals(issue.serviceStatus)) {
                        bgColor = getResources().getColor(R.color.busy_wait_bg);
                        textColor = getResources().getColor(R.color.blue);
                        lineColor = getResources().getColor(R.color.blue);
                    } else {
                        if (OrderStatusHelper.isTimedOut(issue.serviceStatus, issue.endTime)) {   // 根据超时状态设置不同的文本颜色
                            textColor = getResources().getColor(R.color.red_tip);
                            lineColor = getResources().getColor(R.color.red_tip);
                        } else {
                            textColor = getResources().getColor(R.color.busy_on_text_color);
                            lineColor = getResources().getColor(R.color.busy_on_text_color);
                        }
                        bgColor = getResources().getColor(R.color.busy_on_bg);
                    }
                } else if (issue.busyType == 3) {
                    // Types 3 and 4 share one colour set and, further down, the same label.
                    bgColor = getResources().getColor(R.color.five_level);
                    textColor = getResources().getColor(R.color.busy_leave_text_color);
                    lineColor = getResources().getColor(R.color.busy_leave_line_color);
                } else if (issue.busyType == 4) {
                    bgColor = getResources().getColor(R.color.five_level);
                    textColor = getResources().getColor(R.color.busy_leave_text_color);
                    lineColor = getResources().getColor(R.color.busy_leave_line_color);
                } else if (issue.busyType == 5) {
                    bgColor = getResources().getColor(R.color.busy_wait_bg);
                    textColor = getResources().getColor(R.color.blue);
                    lineColor = getResources().getColor(R.color.blue);
                }

                if (bgColor == 0 || textColor == 0 || lineColor == 0) {
                    continue;
                }

                // 设置画笔背景颜色
                paint.setColor(bgColor);

                // Block edges use the column position and the entry minutes, with the same formula
                // as drawTechSlot and the tap hit test.
                float left = timeColumnWidth + index * columnWidth + horizontalOffset;
                float top = (issue.startMinute - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding + headerHeight + verticalOffset;
                float right = timeColumnWidth + index * columnWidth + columnWidth + horizontalOffset;
                float bottom = (issue.endMinute - startMinute) / 30f * DensityUtils.scaleHeight(80) + topPadding + headerHeight + verticalOffset;

                // 如果部分超出屏幕范围，则需要处理，否则跳过此绘制
                // 边界判断
                if (left > getWidth() || top > getHeight()) {
                    continue; // 完全在右下
                }

                if (right < timeColumnWidth || bottom < headerHeight) {
                    continue; // 完全在左上
                }

                // 裁剪到可见区域
                float clipLeft = left < timeColumnWidth ? timeColumnWidth : left;
                // Only the background uses the clipped rectangle. The text positions below use the
                // unclipped top, so text of a block scrolled under the header is drawn there and
                // then covered by the header.
                float clipTop = top < headerHeight ? headerHeight : top;
                float clipRight = right > getWidth() ? getWidth() : right;
                float clipBottom = bottom > getHeight() ? getHeight() : bottom;

                // 绘制背景
                canvas.drawRect(clipLeft, clipTop, clipRight, clipBottom, paint);

                // 绘制颜色线条
                paint.setColor(lineColor);
                // The 2-unit colour bar is drawn only when the block's real left edge is visible,
                // so it never appears on top of the time column.
                if (left >= timeColumnWidth && left <= getWidth()) {
                    canvas.drawRect(left, clipTop, left + DensityUtils.scaleWidth(POINT_WIDTH),
                            clipBottom, paint);
                }

                // 设置消息业务位置
                paint.setColor(textColor);
                paint.setTextAlign(Paint.Align.CENTER);

                // Full block height before clipping, used to decide which text lines fit.
                float displayHeight = bottom - top;
                if (issue.busyType == 3 || issue.busyType == 4) {   //请假或暂停营业
                    // The leave label needs at least 19 scaled units and is drawn centred
                    // vertically in the block.
                    if (displayHeight >= DensityUtils.scaleHeight(19)) {
                        paint.setTextSize(DensityUtils.scaleWidth(16));
                        canvas.drawText("请假/暂停", left + columnWidth / 2, top + displayHeight / 2 + DensityUtils.scaleHeight(6), paint);
                    }
                } else {
                    // 剩余可用于绘制文字的高度
                    float remainingHeight;
                    if (!TextUtils.isEmpty(issue.roomName)) {
                        // An entry with a room name but less than 20 scaled units of height gets
                        // no text and no icons at all.
                        if (displayHeight < DensityUtils.scaleHeight(20)) {
                            continue;
                        }
                        float textWidth = columnWidth;

                        // When an icon will sit at the block's left (a timed-out type 0 or 1, or a
                        // type 5 with one of the two sources), the room text loses 12 units on
                        // each side, so the centred text stays clear of it.
                        if (((issue.busyType == 0 || issue.busyType == 1) &&
                                OrderStatusHelper.isTimedOut(issue.serviceStatus, issue.endTime)) ||
                                (issue.busyType == 5 && ("KOUBEI".equals(issue.source) || "WEIXIN".equals(issue.source)))) {
                            textWidth -= 2 * DensityUtils.scaleWidth(12);
                        }

                        // The baseline works out to top plus 20 scaled units; drawFittedText
                        // returns the line height used, or 0, which is subtracted from the space
                        // left.
                        remainingHeight = displayHeight - drawFittedText(issue.roomName + "房间", textWidth,
                                displayHeight, 16,
                                paint.getColor(), left + columnWidth / 2,
                                top + displayHeight - displayHeight + DensityUtils.scaleHeight(20), canvas);
                    } else {
                        // Without a room name, the following lines start from the top of the
                        // block.
                        remainingHeight = displayHeight;
                    }
                    String timer = OrderStatusHelper.getTimerText(issue.serviceStatus, issue.endTime, issue.realEndTime);
                    float usedHeight;
                    // The timer text replaces the start-end time range only for the ON and DOWN
                    // statuses and only when OrderStatusHelper returns non-empty text.
                    if (!TextUtils.isEmpty(timer) && ("ON".equals(issue.serviceStatus) || "DOWN".equals(issue.serviceStatus))) {
                        // Each further line needs at least 16 scaled units. Too little space ends
                        // work on this entry, which also skips the icons.
                        if (remainingHeight < DensityUtils.scaleHeight(16)) {
                            continue;
                        }
                        usedHeight = drawWrappedText(timer, columnWidth,
                                remainingHeight, 12,
                                paint.getColor(), left + columnWidth / 2,
                                top + displayHeight - remainingHeight + DensityUtils.scaleHeight(16), canvas);
                    } else {
                        if (remainingHeight < DensityUtils.scaleHeight(16)) {
                            continue;
                        }
                        // The time range comes from startTime and endTime formatted as HH:mm.
                        String text = DateUtil.formatDate(issue.startTime,
                                "HH:mm") + "-" + DateUtil.formatDate(issue.endTime, "HH:mm");
                        usedHeight = drawWrappedText(text, columnWidth,
                                remainingHeight, 12,
                                paint.getColor(), left + columnWidth / 2,
                                top + displayHeight - remainingHeight + DensityUtils.scaleHeight(16), canvas);
                    }
                    // Each line's baseline is top + displayHeight - remainingHeight + 16, which
                    // places it right below the height already used, since that used height is
                    // displayHeight - remainingHeight.
                    remainingHeight -= usedHeight;
                    if (!TextUtils.isEmpty(issue.memberName)) {
                        if (remainingHeight < DensityUtils.scaleHeight(16)) {
                            continue;
                        }
                        remainingHeight -= drawWrappedText(issue.memberName, columnWidth,
                                remainingHeight, 12,
                                paint.getColor(), left + columnWidth / 2,
                                top + displayHeight - remainingHeight + DensityUtils.scaleHeight(16), canvas);
                    }
                    if (!TextUtils.isEmpty(issue.projectName)) {
                        if (remainingHeight < DensityUtils.scaleHeight(16)) {
                            continue;
                        }
                        // The last line; its used height is not subtracted because nothing follows
                        // it.
                        drawWrappedText(issue.projectName, columnWidth,
                                remainingHeight, 12,
                                paint.getColor(), left + columnWidth / 2,
                                DensityUtils.scaleHeight(16) + (top + displayHeight - remainingHeight), canvas);
                    }

                    // 绘制位图
                    if (((issue.busyType == 0 || issue.busyType == 1) && OrderStatusHelper.isTimedOut(issue.serviceStatus, issue.endTime))
                            && displayHeight >= DensityUtils.scaleHeight(24)) {    //超时点钟，需要显示闹钟
                        // Icons are drawn at the block's top-left corner and only for blocks at
                        // least 24 scaled units tall.
                        canvas.drawBitmap(overTimeIcon, left, top + DensityUtils.scaleHeight(6), paint);
                    }
                    if (issue.busyType == 5 && "KOUBEI".equals(issue.source)
                            && displayHeight >= DensityUtils.scaleHeight(24)) {    //口碑预约，需要显示口碑
                        canvas.drawBitmap(koubeiIcon, left, top + DensityUtils.scaleHeight(6), paint);
                    }
                    // Type 5 entries can match only one of the two source values, so at most one
                    // of these two icons is drawn.
                    if (issue.busyType == 5 && "WEIXIN".equals(issue.source)
                            && displayHeight >= DensityUtils.scaleHeight(24)) {    //微信小程序，需要显示微信
                        canvas.drawBitmap(miniIcon, left, top + DensityUtils.scaleHeight(6), paint);
                    }
                }
            }
        }
    }

    /**
     * 绘制标题部分背景
     */
    private void drawHeaderBackground(Canvas canvas) {
        // Covers the header strip right of the time column, hiding busy blocks scrolled up under
        // it before the avatars are drawn.
        paint.setColor(Color.WHITE);
        canvas.drawRect(timeColumnWidth, 0, getWidth(), headerHeight, paint);
    }

    /**
     * 绘制忙碌块中的单行文本，文本过宽时缩小字号。
     *
     * @param text      要绘制的文本
     * @param maxWidth  文本最大宽度
     * @param maxHeight 文本最大高度
     * @param textSize  文本字号大小
     * @param textColor 文本颜色
     * @param x         绘制文本中心点X坐标
     * @param y         绘制文本基线Y坐标
     * @param canvas    用于绘制的画布对象
     * @return 返回实际绘制文本所占的高度
     */
    private float drawFittedText(
            String text, float maxWidth, float maxHeight,
            int textSize, int textColor, float x, float y, Canvas canvas) {
        // A line takes the text size plus 4 units. When maxHeight is smaller than that, nothing is
        // drawn and 0 is returned.
        int lineHeightSize = 4;
        if (maxHeight >= DensityUtils.scaleHeight(textSize + lineHeightSize)) {
            paint.setTextSize(DensityUtils.scaleWidth(textSize));
            paint.setColor(textColor);

            // 动态调整文本大小以适应宽度
            float textWidth = paint.measureText(text);
            // The paint size shrinks 1 pixel at a time until the text fits maxWidth. The baseline
            // and the returned height stay the same, so a shrunken line still uses a full line's
            // height.
            while (textWidth > maxWidth) {
                paint.setTextSize(paint.getTextSize() - 1);
                textWidth = paint.measureText(text);
            }

            canvas.drawText(text, x, y, paint);
            return DensityUtils.scaleHeight(textSize + lineHeightSize);
        }
        // 高度不足以绘制一行
        return 0f;
    }

    /**
     * 绘制忙碌块中的文本，包括文本的自动换行和裁剪逻辑。
     *
     * @param text      要绘制的文本
     * @param maxWidth  文本最大宽度
     * @param maxHeight 文本最大高度
     * @param textSize  文本字号大小
     * @param textColor 文本颜色
     * @param x         绘制文本中心点X坐标
     * @param y         绘制文本基线Y坐标
     * @param canvas    用于绘制的画布对象
     * @return 返回实际绘制文本所占的高度
     */
    private float drawWrappedText(String text, float maxWidth, float maxHeight, int textSize,
                                  int textColor, float x, float y, Canvas canvas) {
        // Breaks text into lines by width. Each call draws the longest prefix that fits and
        // recurses with the rest, one line lower and with one line less height.
        int lineHeightSize = 4;
        if (maxHeight < DensityUtils.scaleHeight(textSize + lineHeightSize)) {
            // 高度不足以绘制一行
            return 0;
        }

        paint.setTextSize(DensityUtils.scaleWidth(textSize));
        paint.setColor(textColor);

        // 测量文本宽度
        float textWidth = paint.measureText(text);
        // 如果文本宽度超过最大宽度，则逐个去掉末尾字符，直到适合最大宽度
        String finalText = text;
        // Characters are dropped from the end until the prefix fits. For example, if only "ABCDE"
        // of "ABCDEFG" fits, it is drawn and "FG" goes to the next line.
        while (textWidth > maxWidth) {
            finalText = finalText.substring(0, finalText.length() - 1);
            textWidth = paint.measureText(finalText);
        }

        // 绘制文本
        canvas.drawText(finalText, x, y, paint);

        // 当前行占用的高度
        float nextLineY = DensityUtils.scaleHeight(textSize + lineHeightSize);

        // Recursion stops when the remaining text fits on one line, or when the next call finds
        // less than one line of height left. In that second case the remaining text is not drawn.
        if (!finalText.equals(text)) {
            // 递归绘制剩余文本
            return nextLineY + drawWrappedText(text.substring(finalText.length(),
                    text.length()), maxWidth, maxHeight - DensityUtils.scaleHeight(textSize + lineHeightSize),
                    textSize, textColor, x, y + DensityUtils.scaleHeight(textSize + lineHeightSize), canvas);
        }

        // The result is the sum of the line heights drawn, which callers subtract from their
        // remaining height.
        return nextLineY;
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest. With density 1.5, 2dp gives 3 + 0.5 =
     * 3.5, which truncates to 3.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将技师头像转换为圆形。
     */
    private Bitmap makeCircleAvatar(Bitmap bitmap, int size) {
        // 创建一个画笔用于绘制图片
        Paint paint = new Paint();
        // A local paint is used because the SRC_IN transfer mode set below would otherwise affect
        // the view's shared paint.
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        // The source is stretched to a square of size x size, so non-square images lose their
        // aspect ratio.
        bitmap = scaleBitmap(bitmap, size, size);

        // 创建一个目标Bitmap用于最终绘制
        Bitmap outputBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The white circle is drawn first, and SRC_IN then keeps bitmap pixels only where the
        // circle is opaque, which leaves the corners transparent.
        Canvas canvas = new Canvas(outputBitmap);

        // 绘制圆形区域
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);

        // 设置混合模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 绘制原始图片
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return outputBitmap;
    }

    /**
     * 缩放位图大小。
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scale factors are computed per axis. For example, a 140 x 100 source going to 70 x 70
        // gets 0.5 horizontally and 0.7 vertically.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 创建一个矩阵，设置缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建新的Bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // createBitmap with filtering set to true applies the matrix with smoothing to the whole
        // source area.
        return scaledBitmap;
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one, and null turns tap
     * reporting off.
     */
    public void setListener(OnBusyClickListener listener) {
        this.listener = listener;

    }
}
