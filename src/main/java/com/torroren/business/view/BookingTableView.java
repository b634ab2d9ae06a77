/*
 * Draws a scrollable booking timetable: one column per entry given to setColumns, with a circular
 * avatar, a label and a shift badge above it, a half-hour time axis on the left, and coloured
 * booking slots placed by their start and end hours. Callers first set the columns, which fixes
 * columnCount and loads avatars, and then the slot data, whose end times can push maxHour later.
 * onDraw maps hours to y and column indexes to x through the shared scrollX and scrollY offsets.
 * Touch input goes through a GestureDetector: onScroll moves the offsets directly, onFling posts
 * handler messages that keep scrolling with decaying velocity, and a tap that did not scroll is
 * hit-tested against the slot rectangles and reported to SlotClickListener. White layers painted
 * after the content keep the header row and the time axis fixed while the grid scrolls beneath
 * them.
 */
package com.torroren.business.view;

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
 * 预约时间轴
 */
public class BookingTableView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * States for the touch gesture in progress: DOWN is set on finger down, SCROLL by onScroll,
     * and only an ACTION_UP that still sees DOWN counts as a tap on a slot.
     */
    private static final int TOUCH_NONE = 0;      //无
    private static final int TOUCH_SCROLL = 1;    //滚动
    private static final int TOUCH_DOWN = 2;      //按下

    /**
     * Fling velocity, carried in message args, is reduced by this amount on every tick, and
     * ticking stops once neither axis is above it.
     */
    private static final int SCROLL_THRESHOLD = 250;   //滚动阈值，每次衰减该值
    /**
     * The only message type handled by the fling handler; ACTION_DOWN removes pending ones to stop
     * a running fling.
     */
    private final int MSG_FLING = 100;

    /**
     * Keys for drawLayer; their values matter only for choosing the switch case.
     */
    private final int LAYER_BACKGROUND = 99;           //背景层
    private final int LAYER_HEADER = 98;               //表头层
    private final int LAYER_LEFT = 97;                 //左侧时间轴层
    private final int LAYER_CORNER = 96;               //左上角层


    private int numberColor = 0xff888888;       //表头编号颜色
    private int backgroundColor = 0xffffffff;   //背景色
    private int slotBackgroundColor;            //列背景色
    private int nowLineColor = 0xff0000ff;      //当前时间线颜色
    private int gridColor = 0xff888888;         //表格线的颜色
    private int textColor = 0xff444444;         //时间轴字体颜色
    private int shiftTextColor = 0xffffffff;    //排班字体颜色
    private int highlightColor = 0xff0000ff;

    private float strokeWidth = 1.0f;           //框线粗细
    private float lineHeight;                   //格子内标题文字大小
    private float padding;                      //padding
    private int largePadding;
    private int smallPadding;

    private float topOffset = 10.0f;            //头像顶部位置
    private float columnSpacing = 100.0f;       //两个安排表格间隔

    /**
     * Fixed screen origin of the grid: startX is the left limit and startY the top limit that
     * clampScroll lets scrollX and scrollY reach, and the header and time-axis masks end near
     * them.
     */
    private float startX;                       //表格起始位置x
    private float startY;
    /**
     * Right edge of the first column in screen coordinates; every code path that changes scrollX
     * keeps it equal to scrollX + slotWidth.
     */
    private float columnEndX;                   //第一个表格的终点X

    private float slotWidth;                    //格子的宽

    /**
     * Visible hour range of the time axis, as decimal hours; setHourRange and updateMaxHour round
     * them to half hours.
     */
    private double minHour = 9.4;               //小时
    private double maxHour = 19.7;

    private float timeLabelX = 50.0f;           //左侧时间线的X位置

    /**
     * Screen position of the first column's left edge and of the minHour line; these are this
     * view's own offsets, not View scrolling.
     */
    private float scrollX;                      //横向、纵向滚动位置
    private float scrollY;

    private String[] columnLabels = new String[]{"15号"}; //表头编号
    private String[] shiftNames = new String[]{"早班"};   //表头排班
    private Double[] startHours;   //技师开始营业时间
    private Double[] endHours;     //技师结束营业时间
    private int columnCount;       //时间轴的数量
    private Integer[] avatarIds = new Integer[0];   //头像id

    private Bitmap waitBitmap;     //等待图标
    private Bitmap overBitmap;     //结束图标

    private Integer[][] slotIds;
    private Integer[][] extraIds;
    /**
     * Per-slot arrays are indexed [column][row], with column 0-based here while drawing methods
     * take a 1-based column.
     */
    private Integer[][] slotColors;         //格子填充色
    private Integer[][] slotStrokeColors;   //格子边框色
    private String[][] titles;//第一行文字
    private String[][] subtitles;//第二行文字
    private String[][] bottomNotes;//第四行文字
    private String[][] notes;//第三行文字
    private Double[][] startTimes;  //开始时间
    private Double[][] endTimes;   //结束时间
    private Boolean[][] waitFlags;  //是否等待
    private Boolean[][] overFlags;  //是否结束

    /**
     * needsLayout makes the next onDraw run the one-time scroll to the current time when
     * scrollToNow is set, then clears itself.
     */
    private boolean showNowLine;       //是否显示当前时间线
    private boolean scrollToNow;       //是否滚动到当前时间
    private boolean needsLayout;

    /**
     * Decimal hour of now, for example 14.5 for 14:30; can exceed 24 when the business day runs
     * past midnight.
     */
    private double currentTime;         //当前时间

    private Handler handler;
    private GestureDetector gestureDetector;
    private Paint paint;

    /**
     * lastAvatarNames remembers, per avatar id, the name seen at the last avatar load so an
     * unchanged name skips re-rendering the circle.
     */
    private ArrayMap<Integer, String> avatarNames;    //临时存放
    private ArrayMap<Integer, String> lastAvatarNames;//保存最近一次存放值
    /**
     * Circular avatars keyed by avatar id, built by loadAvatars and read by the header drawing;
     * every id in avatarIds needs an entry before a header is drawn.
     */
    private ArrayMap<Integer, Bitmap> circleAvatars;  //圆形化的头像
    private ArrayMap<Integer, Bitmap> avatarBitmaps;

    private SlotClickListener slotClickListener;

    private float textSize;         //格子内文字大小
    private float numberTextSize;
    private float shiftTextSize;

    private float cornerRadiusX;    //排班圆角矩形
    private float cornerRadiusY;

    private float rowHeight;       //行单位高度

    private int avatarSize;        //头像尺寸

    /**
     * Rows per half hour: one half hour spans hourDivisions * rowHeight pixels, so with the
     * defaults of 4 and 45 an hour is 360 pixels tall.
     */
    private int hourDivisions;     //将小时分成几份

    private int reservedInt;

    /**
     * Copied from getWidth and getHeight at the start of onMeasure, so they hold the size from the
     * previous layout pass and are 0 until one has happened.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Current gesture state; see TOUCH_NONE, TOUCH_SCROLL and TOUCH_DOWN.
     */
    private int touchState = TOUCH_NONE;

    public BookingTableView(Context context) {
        this(context, null);
    }

    public BookingTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookingTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Fling animation loop: each MSG_FLING moves the view by a fiftieth of the remaining
        // velocity and reposts itself 5 ms later with that velocity moved 250 closer to zero.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == MSG_FLING) {

                    // Stops when both axes are at or below the threshold; an axis below it is left
                    // at 0 in the new message, so it stays still while the other axis keeps
                    // moving.
                    if (Math.abs(msg.arg1) > SCROLL_THRESHOLD || Math.abs(msg.arg2) > SCROLL_THRESHOLD) {

                        Message message = handler.obtainMessage();
                        message.what = MSG_FLING;

                        if (Math.abs(msg.arg1) > SCROLL_THRESHOLD) {
                            // Integer division: a velocity of 1000 moves 20 pixels, then 750 moves
                            // 15, then 500 moves 10, and 250 ends the loop, a total of 45 pixels.
                            scrollX += msg.arg1 / 50;
                            columnEndX += msg.arg1 / 50;
                            if (msg.arg1 > SCROLL_THRESHOLD) {
                                message.arg1 = msg.arg1 - SCROLL_THRESHOLD;
                            } else {
                                message.arg1 = msg.arg1 + SCROLL_THRESHOLD;
                            }
                        }
                        if (Math.abs(msg.arg2) > SCROLL_THRESHOLD) {
                            scrollY += msg.arg2 / 50;
                            if (msg.arg2 > SCROLL_THRESHOLD) {
                                message.arg2 = msg.arg2 - SCROLL_THRESHOLD;
                            } else {
                                message.arg2 = msg.arg2 + SCROLL_THRESHOLD;
                            }
                        }

                        // Clamps before redrawing so a fling cannot carry the grid past its edges.
                        clampScroll();
                        invalidate();

                        // The reposted message carries the decayed velocities; it is cancelled by
                        // ACTION_DOWN in onTouch.
                        handler.sendMessageDelayed(message, 5);
                    }
                }
            }
        };

        // Paint and gesture setup must come before readAttributes, which sets the scroll origin
        // from the attribute values.
        initPaint(context);          //创建画笔
        readAttributes(context, attrs);   //读取属性

    }


    /**
     * Stores the colour for the background layer only, instead of setting a View background; takes
     * effect on the next draw.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * This setter and those below only store values and do not invalidate; call redraw or
     * postRedraw to show the change.
     */
    public void setScrollToNow(boolean scrollToNow) {
        this.scrollToNow = scrollToNow;
    }

    public void setShowNowLine(boolean showNowLine) {
        this.showNowLine = showNowLine;
    }

    /**
     * The value lasts only until the next onDraw, which recomputes currentTime from the system
     * clock first.
     */
    public void setCurrentTime(double hour) {
        this.currentTime = hour;
    }

    public boolean isNeedsLayout() {
        return needsLayout;
    }

    /**
     * Setting true makes the next draw jump to the current time again when scrollToNow is enabled.
     */
    public void setNeedsLayout(boolean needsLayout) {
        this.needsLayout = needsLayout;
    }

    public void setCornerRadiusX(int cornerRadiusX) {
        this.cornerRadiusX = cornerRadiusX;
    }

    public void setCornerRadiusY(int cornerRadiusY) {
        this.cornerRadiusY = cornerRadiusY;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setSlotWidth(float slotWidth) {
        this.slotWidth = slotWidth;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTimeLabelX(int timeLabelX) {
        this.timeLabelX = timeLabelX;
    }

    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    public void setColumnSpacing(float columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setNowLineColor(int nowLineColor) {
        this.nowLineColor = nowLineColor;
    }

    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
    }

    public void setNumberTextSize(float numberTextSize) {
        this.numberTextSize = numberTextSize;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setShiftTextColor(int shiftTextColor) {
        this.shiftTextColor = shiftTextColor;
    }

    public void setAvatarSize(int avatarSize) {
        this.avatarSize = avatarSize;
    }

    // 设置营业时间范围
    public void setHourRange(double minHour, double maxHour) {
        // Rounds the start down to a half hour and the end up to one, then adds an hour of spare
        // space: 9.4 becomes 9.0, and 19.7 becomes 20.0 and then 21.0.
        double min = minHour * 2;
        int minI = (int)min;
        this.minHour = minI / 2.0;
        double max = maxHour * 2;
        int maxI = (int)max;
        if (max == maxI) {
            this.maxHour = maxHour;
        } else {
            this.maxHour = (maxI + 1) / 2.0;
        }
        this.maxHour += 1;//末尾多留一小时
    }


    /**
     * Stores the arrays by reference; texts3 goes to bottomNotes and texts4 to notes, which are
     * drawn as the fourth and third lines respectively.
     */
    public void setSlotData(Integer[][] slotColors,
                            String[][] texts,
                            String[][] texts2,
                            String[][] texts3,
                            String[][] texts4,
                            Double[][] startTimes,
                            Double[][] endTimes) {

        this.slotColors = slotColors;
        this.titles = texts;
        this.subtitles = texts2;
        this.bottomNotes = texts3;
        this.notes = texts4;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
        // Needs columnCount already set by setColumns, because updateMaxHour only scans that many
        // columns.
        this.updateMaxHour(this.endTimes);
    }

    /**
     * 管理格子数据
     * @param slotIds   : 格子Id
     * @param extraIds  ：附加id
     * @param slotColors 格子颜色
     * @param slotStrokeColors  格子边框颜色
     * @param titles    : 格子标题
     * @param subtitles ：格子副标题
     * @param bottomNotes   ：格子下备注1
     * @param notes : 格子下备注2
     * @param startTimes    ：开始时间
     * @param endTimes  ：结束时间
     * @param waitFlags ：等待标记
     * @param overFlags ：结束标记
     */
    public void setSlotDataFromLists(List<List<Integer>> slotIds,
                                     List<List<Integer>> extraIds,
                                     List<List<Integer>> slotColors,
                                     List<List<Integer>> slotStrokeColors,
                                     List<List<String>> titles,
                                     List<List<String>> subtitles,
                                     List<List<String>> bottomNotes,
                                     List<List<String>> notes,
                                     List<List<Double>> startTimes,
                                     List<List<Double>> endTimes,
                                     List<List<Boolean>> waitFlags,
                                     List<List<Boolean>> overFlags) {

        // Converts each per-column list into an array; the text and time arrays and the loop are
        // sized from slotColors, so every list needs at least slotColors.size() entries.
        this.slotIds = new Integer[slotIds.size()][];
        this.extraIds = new Integer[extraIds.size()][];
        this.slotColors = new Integer[slotColors.size()][];
        this.slotStrokeColors = new Integer[slotStrokeColors.size()][];
        this.titles = new String[slotColors.size()][];
        this.subtitles = new String[slotColors.size()][];
        this.bottomNotes = new String[slotColors.size()][];
        this.notes = new String[slotColors.size()][];
        this.startTimes = new Double[slotColors.size()][];
        this.endTimes = new Double[slotColors.size()][];
        this.waitFlags = new Boolean[waitFlags.size()][];
        this.overFlags = new Boolean[overFlags.size()][];
        for (int i = 0; i < slotColors.size(); i++) {
            this.slotIds[i] = slotIds.get(i).toArray(new Integer[slotIds.get(i).size()]);
            this.extraIds[i] = extraIds.get(i).toArray(new Integer[extraIds.get(i).size()]);
            this.slotColors[i] = slotColors.get(i).toArray(new Integer[slotColors.get(i).size()]);
            this.slotStrokeColors[i] = slotStrokeColors.get(i).toArray(new Integer[slotStrokeColors.get(i).size()]);
            this.titles[i] = titles.get(i).toArray(new String[titles.get(i).size()]);
            this.subtitles[i] = subtitles.get(i).toArray(new String[subtitles.get(i).size()]);
            this.bottomNotes[i] = bottomNotes.get(i).toArray(new String[bottomNotes.get(i).size()]);
            this.notes[i] = notes.get(i).toArray(new String[notes.get(i).size()]);
            this.startTimes[i] = startTimes.get(i).toArray(new Double[startTimes.get(i).size()]);
            this.endTimes[i] = endTimes.get(i).toArray(new Double[endTimes.get(i).size()]);
            this.waitFlags[i] = waitFlags.get(i).toArray(new Boolean[waitFlags.get(i).size()]);
            this.overFlags[i] = overFlags.get(i).toArray(new Boolean[overFlags.get(i).size()]);
        }
        // May extend maxHour when a column's last end time is later than the current range.
        this.updateMaxHour(this.endTimes);
    }

    /**
     * 设置表头
     */
    public void setColumns(int count,
                           ArrayMap<Integer, String> avatarNames,
                           ArrayMap<Integer, Bitmap> avatarBitmaps,
                           String[] columnLabels,
                           Integer[] avatarIds,
                           String[] shiftNames,
                           Double[] starts,
                           Double[] ends) {
        // Fields are stored by reference; columnCount bounds every column loop, so all arrays
        // passed here need at least count entries, and avatarNames and avatarBitmaps need to be
        // non-null when count is above 0.
        this.columnCount = count;
        this.avatarBitmaps = avatarBitmaps;
        this.avatarNames = avatarNames;
        this.columnLabels = columnLabels;
        this.avatarIds = avatarIds;
        this.shiftNames = shiftNames;
        this.startHours = starts;
        this.endHours = ends;

        // Non-forced load, so only avatars whose name changed since the last call are rebuilt.
        loadAvatars(false);   // 加载头像
    }

    /**
     * 重绘
     */
    public void redraw() {
        // invalidate must be called on the UI thread; postRedraw posts the same request for use
        // from other threads.
        invalidate();
    }

    public void postRedraw() {
        this.postInvalidate();
    }

    /**
     * 滚动到当前时间
     */
    private void scrollToCurrentTime() {
        // Centres the current time vertically when the timetable is taller than the view, clamping
        // so the grid neither leaves a gap above startY nor pulls its bottom above the view's
        // bottom edge.
        updateCurrentTime();
        if (hourDivisions * rowHeight * (maxHour - minHour) * 2 < getHeight()) {
            return;
        }
        // Pixel offset of now below the minHour line; for example 11.0 with minHour 9.0, 4
        // divisions and rows of 45 gives 720, and the view height halved minus that becomes
        // scrollY.
        scrollY = (float) ((currentTime - minHour) * hourDivisions * rowHeight * 2);
        scrollY = getHeight() / 2 - scrollY;
        if (scrollY > startY) {
            scrollY = startY;
        }
        if (hourDivisions * rowHeight * (maxHour - minHour) * 2 < getHeight()) {
            return;
        }
        if (scrollY + hourDivisions * rowHeight * (maxHour - minHour) * 2 + rowHeight / 2 < getHeight()) {
            scrollY = (float) (getHeight() - hourDivisions * rowHeight * (maxHour - minHour) * 2 - rowHeight / 2);
        }
    }


    /**
     * 当新时间段超过当前结束时间时，要更新结束时间
     */
    private void updateMaxHour(Double[][] end) {
        // Looks at the last end time of each column, which counts as that column's latest only if
        // rows are in time order, and keeps the largest.
        double temp = 0;
        for (int i = 0; i < columnCount; i++) {
            if (end[i] != null && end[i].length > 0 && end[i][end[i].length - 1] > temp) {
                temp = end[i][end[i].length - 1];
            }
        }
        // Only grows the range, rounding up to a half hour: 22.2 doubles to 44.4, truncates to 44,
        // and becomes 45 / 2 = 22.5.
        if (temp > maxHour) {
            double high = temp * 2;
            int highI = (int) high;
            if (high == highI) {
                maxHour = temp;
            } else {
                maxHour = (highI + 1) / 2.0;
            }
        }
    }

    /**
     * 创建画笔
     */
    private void initPaint(Context context) {
        // Anti-aliasing softens lines and text; the stroke width here is the field default, since
        // readAttributes runs afterwards.
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        // The view registers itself as both gesture listener and touch listener, so onTouch feeds
        // every event to the detector.
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // Fixed 7 dp and 10 dp paddings converted to pixels for the current screen density; only
        // smallPadding is read by the drawing code.
        smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                getResources().getDisplayMetrics());
        largePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());

        // The numeric indexes below are positions in the BookingTableView styleable array, so they
        // must match the attribute order declared there; each second argument is the fallback when
        // the XML leaves the attribute out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookingTableView);
        // 主要是获取在xml里面设置的值
        backgroundColor = typedArray.getColor(1, 0xfff3f3f3);
        strokeWidth = typedArray.getDimension(0, 1);
        startX = typedArray.getDimension(2, 200);
        startY = typedArray.getDimension(3, 350);
        avatarSize = (int) typedArray.getDimension(5, 200);
        slotBackgroundColor = typedArray.getColor(6, 0xffffffff);
        timeLabelX = typedArray.getDimension(4, 50);
        highlightColor = typedArray.getColor(7, Color.parseColor("#ff0099ff"));
        shiftTextColor = typedArray.getColor(8, 0xffffffff);
        numberColor = typedArray.getColor(9, 0xff888888);
        numberTextSize = typedArray.getDimension(10, 40);
        shiftTextSize = typedArray.getDimension(11, 40);
        cornerRadiusX = typedArray.getDimension(12, 5);
        cornerRadiusY = typedArray.getDimension(13, 5);
        topOffset = typedArray.getDimension(14, 10);
        columnSpacing = typedArray.getDimension(15, 100);
        textSize = typedArray.getDimension(16, 40);
        lineHeight = typedArray.getDimension(17, 60);
        padding = typedArray.getDimension(19, 10);
        slotWidth = typedArray.getDimension(20, 300);
        textColor = typedArray.getColor(21, 0xff444444);
        rowHeight = typedArray.getDimension(22, 45);
        gridColor = typedArray.getColor(23, 0xff888888);
        nowLineColor = typedArray.getColor(25, Color.parseColor("#ff0099ff"));
        hourDivisions = typedArray.getInt(24, 4);
        typedArray.recycle(); //回收,用了一定要回收

        // Icons drawn at the top left of a slot whose wait or over flag is set.
        Bitmap paused = BitmapFactory.decodeResource(this.getResources(), R.drawable.book_table_wait);
        Bitmap over = BitmapFactory.decodeResource(this.getResources(), R.drawable.book_table_over);

        waitBitmap = paused;
        overBitmap = over;
        circleAvatars = new ArrayMap<>();

        // 加载头像
        loadAvatars(false);

        // The grid starts at its fixed origin, the unscrolled position.
        scrollX = startX;
        scrollY = startY;

        columnEndX = scrollX + slotWidth;

        // Makes the first draw run the optional scroll to the current time, once the view has a
        // real height.
        needsLayout = true;
    }

    /**
     * 加载头像
     * @param force  ：强制重新加载
     */
    private void loadAvatars(boolean force) {
        // Created lazily because the constructor's first call to this method comes before any
        // columns are set.
        if (lastAvatarNames == null) {
            lastAvatarNames = new ArrayMap<>();
        }
        for (int i = 0; i < columnCount; i++) {
            // avatarIds, avatarNames and avatarBitmaps are all read per column, so each needs an
            // entry for every column below columnCount.
            Integer t = avatarIds[i];

            // Rebuilds when no name was stored for this id or the stored name differs; a null name
            // always rebuilds because the stored value is then null too.
            if (!force) {// 非强制工作
                // A missing bitmap falls back to the head_default drawable, which is also cropped
                // to a circle of avatarSize.
                if (lastAvatarNames.get(t) == null ||// 之前没有设置过名字
                        !lastAvatarNames.get(t).equals(avatarNames.get(t))) {
                    // 名称改变要重新加载
                    Bitmap oldAvatar = avatarBitmaps.get(t);// 获取头像bitmap
                    if (oldAvatar == null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_default);
                        // 解析默认图片
                        bitmap = toCircleBitmap(bitmap, avatarSize);             // 化圆
                        circleAvatars.put(t, bitmap);                            // 默认头像
                    } else {
                        oldAvatar = toCircleBitmap(oldAvatar, avatarSize);
                        circleAvatars.put(t, oldAvatar);
                    }
                }
                // Records the name after checking so the next non-forced call can compare against
                // it.
                lastAvatarNames.put(t, avatarNames.get(t));
            } else {
                // Forced load re-renders every column's avatar regardless of names.
                Bitmap bitmap = avatarBitmaps.get(t);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_default);
                    bitmap = toCircleBitmap(bitmap, avatarSize);
                    circleAvatars.put(t, bitmap);
                } else {
                    bitmap = toCircleBitmap(bitmap, avatarSize);
                    circleAvatars.put(t, bitmap);
                }
                lastAvatarNames.put(t, avatarNames.get(t));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read before measuring, so these are the dimensions of the last layout rather than of
        // this measurement.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // EXACTLY and AT_MOST take the offered size; UNSPECIFIED falls back to 1000 pixels.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        // Same rule as measureHeight: 1000 pixels unless the parent supplies a size.
        int result = 1000;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 1000;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order is the layering: grid and slots first, then white masks and fixed labels
        // on top so the header row and time axis cover scrolled content.
        synchronized ("") {

            // Refreshes currentTime on every frame, which also overwrites any value set by
            // setCurrentTime.
            updateCurrentTime();

            // Runs at most once per needsLayout request, so the view does not jump back to now on
            // every redraw.
            if (needsLayout) {
                if (scrollToNow) {
                    scrollToCurrentTime();
                }
                needsLayout = false;
            }

            drawLayer(canvas, LAYER_BACKGROUND);

            int idx;

            // Column loops use 1-based indexes because the drawing methods subtract one when
            // reading the arrays.
            if (columnCount >= 0) {          //列背景画浅一点
                for (idx = 1; idx < columnCount + 1; idx++) {
                    drawColumnBackground(canvas, idx);
                }

                // With no columns, four vertical lines still outline an empty table; otherwise
                // count + 1 lines bound count columns.
                if (columnCount == 0) {        //若columnCount等于0，则只画四条线
                    for (idx = 0; idx < 4; idx++) {
                        drawColumnGrid(canvas, idx);
                    }
                } else {
                    for (idx = 0; idx < columnCount + 1; idx++) {
                        drawColumnGrid(canvas, idx);
                    }
                }
            }

            // One horizontal line per half hour from minHour to maxHour inclusive; 9.0 to 21.0
            // gives 25 lines with idx 0 to 24.
            idx = 0;
            double hour = minHour;
            while (hour <= maxHour) {      //画点钟背景表格
                drawHourLine(canvas, idx);
                hour += 0.5;
                idx++;
            }

            // Columns whose start-time array is null or empty are skipped.
            if (columnCount > 0) {
                for (int col = 1; col < columnCount + 1; col++) {
                    if (startTimes[col - 1] == null || startTimes[col - 1].length <= 0) continue;
                    int rows = startTimes[col - 1].length;
                    for (int row = 0; row < rows; row++) {
                        // Culling tests: b1 and b2 check that the column overlaps the visible
                        // width, b3 that the slot starts above the bottom edge, and b4 that it
                        // ends below the header line; only slots passing all four are drawn.
                        boolean b1 = (columnEndX + (col - 1) * (slotWidth + columnSpacing) + strokeWidth + columnSpacing) >= startX;//判断单元格第一个点是否在范围内
                        boolean b2 = (scrollX + (col - 1) * (slotWidth + columnSpacing) - strokeWidth) <= getWidth();//判断单元格的最后个点是否在范围内
                        boolean b3 = ((startTimes[col - 1][row] - minHour) * hourDivisions * rowHeight * 2 + scrollY - strokeWidth) <= getHeight();
                        boolean b4 = ((endTimes[col - 1][row] - minHour) * hourDivisions * rowHeight * 2 + scrollY + rowHeight / 2
                                + strokeWidth) >= startY;
                        if (b1 && b2 && b3 && b4) {
                            drawSlot(canvas, col, row);
                        }
                    }
                }
            }
            // Drawn before the header layer so the header covers the line where it passes under
            // the top row.
            if (showNowLine) {             //画当前时间线
                drawNowLine(canvas);
            }

            // Masks the scrolled grid above the header line so avatars and shift badges sit on a
            // plain white strip.
            drawLayer(canvas, LAYER_HEADER);

            if (columnCount > 0) {
                for (int col = 1; col < columnCount + 1; col++) {
                    // Horizontal culling only; headers are drawn at a fixed topOffset regardless
                    // of scrollY.
                    boolean b1 = (columnEndX + (col - 1) * (slotWidth + columnSpacing) + strokeWidth) >= startX;
                    boolean b2 = (scrollX + (col - 1) * (slotWidth + columnSpacing) - strokeWidth) <= getWidth();
                    if (b1 && b2) {
                        drawColumnHeader(canvas, circleAvatars.get(avatarIds[col - 1]), col);
                    }
                }
            }
            // Divider under the header row, ending where the last column ends.
            paint.setColor(gridColor);
            canvas.drawLine(0, startY - rowHeight / 2 - strokeWidth,
                    scrollX + (columnCount) * (slotWidth + columnSpacing) - padding,
                    startY - rowHeight / 2 - strokeWidth, paint);
            //画左侧时间线
            drawLayer(canvas, LAYER_LEFT);
            // Labels follow the same half-hour steps as the lines, drawn after the left mask so
            // they stay readable over it.
            idx = 0;
            hour = minHour;
            while (hour <= maxHour) {
                drawHourLabel(canvas, idx, formatTime(hour));
                hour += 0.5;
                idx++;
            }

            // Vertical border between the time axis and the grid, starting at the header line.
            paint.setColor(gridColor);
            canvas.drawLine(startX - padding + (strokeWidth), startY - rowHeight / 2 - strokeWidth,
                    startX - padding + (strokeWidth), getHeight(), paint);

            // Drawn after the left mask so the current-time label stays visible over the axis.
            if (showNowLine) {
                drawNowLabel(canvas);
            }

            //清空左上角
            drawLayer(canvas, LAYER_CORNER);
        }
    }


    private void drawColumnBackground(Canvas canvas, int idx) {

        // Working hours of the column converted to y with the same hour-to-pixel formula as the
        // slots.
        float slotStartY = (float) ((startHours[idx - 1] - minHour) * hourDivisions * rowHeight * 2) + scrollY;
        float slotEndY = (float) ((endHours[idx - 1] - minHour) * hourDivisions * rowHeight * 2) + scrollY;

        // Columns whose shift name is one of these two get no working-hours background.
        if ("休息".equals(shiftNames[idx - 1]) || "请假".equals(shiftNames[idx - 1])) {
            return;
        }

        paint.setColor(slotBackgroundColor);
        // Covers the slot area plus the spacing after it, ending padding before the next column's
        // left edge.
        canvas.drawRect(scrollX + (idx - 1) * (slotWidth + columnSpacing) - padding + (strokeWidth),
                slotStartY,
                scrollX + (idx) * (slotWidth + columnSpacing) - padding,
                slotEndY, paint);
    }

    /**
     * 画表格线框
     */
    private void drawColumnGrid(Canvas c, int idx) {
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(gridColor);
        // Vertical line at the left of column idx, spanning the full view height; idx equal to the
        // column count draws the closing right border.
        c.drawLine(scrollX + (idx) * (slotWidth + columnSpacing) - padding + (strokeWidth),
                0, scrollX + (idx) * (slotWidth + columnSpacing) - padding + (strokeWidth), getHeight(), paint);

    }

    /**
     * 画表格内容
     */

    private void drawSlot(Canvas canvas, int idx, int r) {
        // Slot height follows the time range; for example 10.0 to 11.5 with minHour 9.0, 4
        // divisions and rows of 45 spans y from 360 to 900 before scrollY is added.
        float slotStartY = (float) ((startTimes[idx - 1][r] - minHour) * hourDivisions * rowHeight * 2) + scrollY;
        float slotEndY = (float) ((endTimes[idx - 1][r] - minHour) * hourDivisions * rowHeight * 2) + scrollY;

        /**填充技师预约矩形*/
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(slotColors[idx - 1][r]);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // Fill reaches from the column's left edge to padding before the next column, widened by
        // strokeWidth above and below.
        canvas.drawRect(scrollX + (idx - 1) * (slotWidth + columnSpacing),
                slotStartY - strokeWidth,
                scrollX + (idx) * (slotWidth + columnSpacing) - padding,
                slotEndY + strokeWidth, paint);

        /**左侧边框线*/
        paint.setColor(slotStrokeColors[idx - 1][r]);
        // A line padding wide, centred just left of the slot, forms the coloured left edge bar.
        paint.setStrokeWidth(padding);
        canvas.drawLine(scrollX + (idx - 1) * (slotWidth + columnSpacing) - padding / 2f + (strokeWidth), slotStartY - strokeWidth,
                scrollX + (idx - 1) * (slotWidth + columnSpacing) - padding / 2f + (strokeWidth), slotEndY + strokeWidth, paint);

        /**绘制文字*/
        paint.setColor(slotStrokeColors[idx - 1][r]);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        // center is the slot's horizontal middle, left + slotWidth / 2; text is centred a quarter
        // of textSize to the right of it.
        float past = scrollX + (idx - 1) * (slotWidth + columnSpacing);
        float center = (past + (scrollX + slotWidth + (idx - 1) * (slotWidth + columnSpacing))) / 2f;
        float middle = center + textSize / 4f;

        // Wait takes precedence; the over icon is drawn only when the wait flag is false.
        if (waitFlags[idx - 1][r]) {
            canvas.drawBitmap(waitBitmap, scrollX + (idx - 1) * (slotWidth + columnSpacing),
                    (float)(slotStartY + textSize * 0.4), paint);
        } else if (overFlags[idx - 1][r]) {
            canvas.drawBitmap(overBitmap, scrollX + (idx - 1) * (slotWidth + columnSpacing),
                    (float)(slotStartY + textSize * 0.4), paint);
        }

        String s;
        // Text lines stack downward from the slot top; each line moves the baseline down and
        // drawing stops as soon as a baseline would fall below the slot end, so short slots show
        // fewer lines.
        if (titles[idx - 1][r] != null && !"".equals(titles[idx - 1][r])) {
            s = titles[idx - 1][r];
            // The title may shrink to fit the slot width minus 1.5 text sizes and one padding,
            // starting from lineHeight.
            int width = (int) (slotWidth - 1.5 * textSize);
            float size = fitTextSize(s, width, lineHeight);
            paint.setTextSize(size);
            // Advance is 0.75 * lineHeight + 0.5 * textSize; with 60 and 40 that is 65 pixels.
            slotStartY = (float)(slotStartY + lineHeight + textSize * 0.5 - (lineHeight / 4f));
            if (slotStartY > slotEndY) {
                return;
            }
            canvas.drawText(s, middle, slotStartY, paint);
        }
        if (subtitles[idx - 1][r] != null && !"".equals(subtitles[idx - 1][r])) {
            s = subtitles[idx - 1][r];
            // This exact subtitle is sized and spaced like a title; any other subtitle uses
            // textSize and advances 1.25 * textSize, 50 pixels at the default of 40.
            if ("暂停/请假".equals(subtitles[idx - 1][r])) {
                int width = (int) (slotWidth - 1.5 * textSize);
                float size = fitTextSize(s, width, lineHeight);
                paint.setTextSize(size);
                slotStartY = (float)(slotStartY + lineHeight + textSize * 0.5 - (lineHeight / 4f));
                if (slotStartY > slotEndY) {
                    return;
                }
            } else {
                int width = (int) (slotWidth - 1.5 * textSize);
                float size = fitTextSize(s, width, textSize);
                paint.setTextSize(size);
                slotStartY = (float)(slotStartY + textSize + textSize * 0.5 - (textSize / 4f));
                if (slotStartY > slotEndY) {
                    return;
                }
            }
            canvas.drawText(s, middle, slotStartY, paint);
        }

        if (notes[idx - 1][r] != null && !"".equals(notes[idx - 1][r])) {
            s = notes[idx - 1][r];
            // Note lines fit to slotWidth minus padding, wider than the title and subtitle limit.
            int width = (int) (slotWidth - padding);
            float size = fitTextSize(s, width, textSize);
            paint.setTextSize(size);
            slotStartY = (float)(slotStartY + textSize + textSize * 0.5 - (textSize / 4f));
            if (slotStartY > slotEndY) {
                return;
            }
            canvas.drawText(s, middle, slotStartY, paint);
        }

        if (bottomNotes[idx - 1][r] != null && !"".equals(bottomNotes[idx - 1][r])) {
            s = bottomNotes[idx - 1][r];
            int width = (int) (slotWidth - padding);
            float size = fitTextSize(s, width, textSize);
            paint.setTextSize(size);
            slotStartY = (float)(slotStartY + textSize + textSize * 0.5 - (textSize / 4f));
            if (slotStartY > slotEndY) {
                return;
            }
            canvas.drawText(s, middle, slotStartY, paint);
        }

    }

    /**
     * 画表格头像和排班表
     */
    private void drawColumnHeader(Canvas canvas, Bitmap avatar, int idx) {
        paint.setColor(Color.GRAY);

        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.RIGHT);

        paint.setTextSize(numberTextSize);
        paint.setColor(numberColor);//字体的颜色

        // Centres the avatar in the column and shifts it right by half the spacing.
        float headerX = scrollX + (idx - 1) * (slotWidth + columnSpacing) +
                ((slotWidth - avatar.getWidth()) / 2f) + (columnSpacing / 2f);
        canvas.drawBitmap(avatar, headerX, topOffset, paint);// 绘制头像

        // ===============对应技师写 第X号
        float xOffset = headerX + avatar.getWidth() / 2;
        // Label text is right-aligned, ending at the avatar's horizontal centre, one smallPadding
        // below the avatar.
        float yOffset = topOffset + avatar.getHeight() + smallPadding + numberTextSize;
        canvas.drawText((columnLabels[idx - 1] + "号"), xOffset, yOffset, paint);

        // ================对应技师写 排班
        float shiftOffset = topOffset + avatar.getHeight() + smallPadding + shiftTextSize;
        // The badge sits to the right of the avatar centre at the same baseline height as the
        // label when both text sizes match; ascent and descent give its rectangle's top and
        // bottom.
        paint.setTextSize(shiftTextSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float top = shiftOffset + fm.ascent;
        float bot = shiftOffset + fm.descent;
        // Badge colour is chosen by exact shift name, with background_bar as the fallback for any
        // other name.
        if ("通班".equals(shiftNames[idx - 1])) {
            paint.setColor(getResources().getColor(R.color.gray_light));
        } else if ("早班".equals(shiftNames[idx - 1])) {
            paint.setColor(getResources().getColor(R.color.morning));
        } else if ("中班".equals(shiftNames[idx - 1])) {
            paint.setColor(getResources().getColor(R.color.noon));
        } else if ("晚班".equals(shiftNames[idx - 1])) {
            paint.setColor(getResources().getColor(R.color.night));
        } else if ("休息".equals(shiftNames[idx - 1])) {
            paint.setColor(getResources().getColor(R.color.rest));
        } else if ("请假".equals(shiftNames[idx - 1])) {
            paint.setColor(getResources().getColor(R.color.holiday));
        } else {
            paint.setColor(getResources().getColor(R.color.background_bar));
        }
        paint.setStyle(Paint.Style.FILL);//排班背景色使用填充画法
        // Badge width is two shiftTextSize plus two corner radii, enough for about two glyphs at
        // the badge text size.
        RectF rectF = new RectF(xOffset + cornerRadiusX, top,
                xOffset + 2 * shiftTextSize + 3 * cornerRadiusX, bot);

        canvas.drawRoundRect(rectF, cornerRadiusX, cornerRadiusY, paint);

        paint.setColor(shiftTextColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Text starts one corner radius inside the badge's left edge.
        float extra = cornerRadiusX * 2;
        canvas.drawText(shiftNames[idx - 1], xOffset + extra, shiftOffset, paint);
    }

    /**
     * 画当前时间线
     */
    private void drawNowLine(Canvas canvas) {
        paint.setColor(nowLineColor);
        paint.setStrokeWidth(4 * strokeWidth);
        // Same hour-to-pixel mapping as the slots, so the line crosses the grid at the current
        // time.
        float offset = (float) ((currentTime - minHour) * hourDivisions * rowHeight * 2);
        canvas.drawLine(startX - padding, scrollY + offset, getWidth(), scrollY + offset, paint);
    }

    /**
     * 画左侧时间轴的当前时间
     */
    private void drawNowLabel(Canvas canvas) {

        paint.setColor(nowLineColor);
        paint.setStrokeWidth(4 * strokeWidth);

        // A separate paint so the white shadow behind the label does not carry over to the shared
        // paint.
        Paint p = new Paint();
        p.setColor(nowLineColor);
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setTextSize(rowHeight);
        p.setTextAlign(Paint.Align.LEFT);
        p.setStrokeWidth(2 * strokeWidth);
        p.setShadowLayer(5, 3, 5, 0xffffffff);

        String str = formatTime(currentTime);
        // y is the text baseline, a quarter row below the line at y1, so the label sits vertically
        // centred on the tick.
        float offset = (float) ((currentTime - minHour) * hourDivisions * rowHeight * 2);
        float y = scrollY + offset + rowHeight / 4;
        float y1 = scrollY + offset;

        // Drawn only while the baseline is below the header line.
        if (y > startY - rowHeight / 2 && y < startY + getHeight()) {
            canvas.drawText(str, timeLabelX, y, p);
            canvas.drawLine(startX - 3 * padding, y1, startX - padding + 2 * strokeWidth, y1, paint);
        }
    }

    /**
     * 画图层
     */
    private void drawLayer(Canvas canvas, int layer) {
        // Each layer is a filled rectangle from the top-left corner; masks after the first use
        // white, not backgroundColor.
        switch (layer) {
            case LAYER_BACKGROUND:      //主背景
                paint.setColor(backgroundColor);
                canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
                break;
            case LAYER_HEADER:          //颜色刷上  表头效果
                paint.setColor(Color.WHITE);
                // Header mask ends half a row above startY, the same height as the header divider
                // line.
                canvas.drawRect(0, 0, getWidth(), startY - rowHeight / 2 - strokeWidth, paint);
                break;
            case LAYER_LEFT:            //颜色刷上  时间轴效果
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, 0, startX - padding + (strokeWidth), getHeight(), paint);
                break;
            case LAYER_CORNER:
                paint.setColor(Color.WHITE);
                // Corner mask is drawn last so neither the time labels nor the header content show
                // in the top-left corner.
                canvas.drawRect(0, 0, startX - padding + (strokeWidth) * 2.5f,
                        startY - rowHeight / 2 - strokeWidth, paint);
                break;
        }
    }

    /**
     * 画点钟水平方向的线
     */
    private void drawHourLine(Canvas canvas, int idx) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(rowHeight);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(gridColor);
        // idx counts half hours, so each step is one half hour of hourDivisions * rowHeight
        // pixels.
        float y = scrollY + hourDivisions * rowHeight * idx;
        canvas.drawLine(startX - padding, y, getWidth(), y, paint);
    }

    /**
     * 画点钟时间点
     * @param str   要画的表格单元格的时间
     */
    private void drawHourLabel(Canvas canvas, int idx, String str) {
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(rowHeight);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getFontMetrics();
        // Baseline a quarter row below the hour line so the label text sits centred on it.
        float y = scrollY + hourDivisions * rowHeight * idx + rowHeight / 4;

        // Skips labels that would sit under the header mask.
        if (y > startY - rowHeight / 2
                && y <= getHeight() + hourDivisions * rowHeight) {
            canvas.drawText(str, timeLabelX, y, paint);
        }
    }


    /**
     * 时间轴显示时间格式化
     */
    private static String formatTime(double hours) {
        // Truncates to whole hour and minute: 9.5 gives "09:30" and 13.75 gives "13:45".
        int h = (int) hours;
        // Minutes are truncated, so a fraction that is not exact in binary can show one minute
        // less.
        int minutes = (int) ((hours - h) * 60);
        String timeStr;
        if (minutes < 10) {
            timeStr = h + ":0" + minutes;
        } else {
            timeStr = h + ":" + minutes;
        }
        if (h < 10) {
            timeStr = "0" + timeStr;
        } else if (h >= 24) {
            // Hours from 24 on wrap to the next day: 25.25 gives "1:15" and then "01:15".
            int result = h - 24;
            timeStr = result + ":" + minutes;
            if (result < 10) {
                timeStr = "0" + timeStr;
            }
            // Pads single-digit minutes after the wrap: 24.125 gives "0:7", then "00:7", and the
            // insert at index 3 makes "00:07".
            if (minutes < 10) {
                StringBuffer stringBuffer = new StringBuffer(timeStr);
                stringBuffer.insert(3, "0");
                timeStr = stringBuffer.toString();
            }
        }
        return timeStr;
    }

    /**
     * 更新当前时间（小时），早于营业结束时间前一天的算作次日
     */
    private void updateCurrentTime() {
        // Uses the device's default time zone; the locale only affects formatting, and characters
        // 11 to 16 of the formatted string are the HH:mm part.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        String[] parts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date).substring(11, 16)
                .split(":");
        double hour = Double.parseDouble(parts[0]);
        currentTime = Double.parseDouble(parts[1]) / 60.0 + hour;
        // Early-morning times are moved onto the previous business day when the range runs past
        // midnight: with maxHour 27.0 the threshold is 2.0, so 01:30 becomes 25.5.
        if (currentTime <= maxHour - 25) {
            currentTime += 24;
        }
    }

    /**
     * 自适应文字长度和大小
     */
    private float fitTextSize(String text, int width, float textsize) {
        // A width of 0 or below leaves the size unchanged.
        if (width > 0) {
            android.graphics.Paint tempPaint = new android.graphics.Paint();
            tempPaint.setTextSize(textsize);
            // Shrinks by one pixel until the text fits width minus padding, with a floor of a
            // quarter of the field textSize, not of the starting size; with textSize 40 the floor
            // is 10.
            while (textsize > textSize / 4f && (tempPaint.measureText(text)) > (width - padding)) {//间隙大小
                textsize -= 1;
                if (textsize <= textSize / 4f) {
                    textsize = textSize / 4f;
                    break;
                }
                tempPaint.setTextSize(textsize);
            }
        }
        return textsize;
    }

    /**
     * 将传进来的位图画成圆形的
     */
    private Bitmap toCircleBitmap(Bitmap bitmap, int sizeAvatar) {
        // A local Paint so the Xfermode set below does not affect the shared drawing paint.
        Paint paint = new Paint();
        Canvas canvas;
        Bitmap circleBitmap;

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Scales to a square first, so non-square sources are stretched, not cropped.
        bitmap = scaleBitmap(bitmap, sizeAvatar, sizeAvatar);
        circleBitmap = Bitmap.createBitmap(sizeAvatar, sizeAvatar, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(circleBitmap);
        // Opaque white disc whose alpha acts as the mask for the next draw.
        canvas.drawCircle(sizeAvatar / 2, sizeAvatar / 2, sizeAvatar / 2, paint);  //画圆

        // SRC_IN keeps source pixels only where the destination already has alpha, so the avatar
        // shows inside the disc and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  //只保留圆内的部分
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        return circleBitmap;
    }

    /**
     * 把传进来的bitmap重新调整长宽
     */
    private Bitmap scaleBitmap(Bitmap srcBitmap, int newW, int newH) {
        Bitmap dstbmp;
        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        //设置缩放的比例
        Matrix matrix = new Matrix();
        // Separate x and y factors: a 400 by 200 source scaled to 200 by 200 uses 0.5 and 1.0.
        matrix.postScale(newW / (float) w, newH / (float) h);
        dstbmp = Bitmap.createBitmap(srcBitmap, 0, 0, w, h, matrix, true);

        return dstbmp;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here does not stop scroll and fling reports, since onTouch passes every
        // event to the detector anyway.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * 滚动 ：在以下x,y滚动方向都可以
     *
     * @param e1            位置
     * @param e2            滑动到的位置
     * @param distanceX     滑动距离
     * @param distanceY
     * @return
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Marking a scroll stops ACTION_UP from being treated as a tap.
        touchState = TOUCH_SCROLL;

        // Each axis moves only when the content is larger than the view; scrollX and columnEndX
        // move together to keep their relation.
        if (canScrollHorizontally()) {
            scrollX -= distanceX * 1; //移动一个像素点  1:1速度
            columnEndX -= distanceX * 1;
        }
        if (canScrollVertically()) {
            scrollY -= distanceY * 1;
        }
        // Clamps immediately so dragging cannot move the grid past its edges.
        clampScroll();

        invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * 抛击动作
     * 用户手指从屏幕松开时触发（一次），由1个MotionEvent ACTION_DOWN, 多个ACTION_MOVE, 1个ACTION_UP触发
     * @param e1            x,y值
     * @param e2            x,y值
     * @param velocityX     x轴上的速度
     * @param velocityY     y轴上的速度
     * @return
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 抛击动作
        Message message = handler.obtainMessage();
        // Velocity for an axis that cannot scroll stays 0, so the handler moves only the other
        // axis.
        message.what = MSG_FLING;
        if (canScrollHorizontally()) {
            message.arg1 = (int) velocityX;
        }
        if (canScrollVertically()) {
            message.arg2 = (int) velocityY;
        }

        // Starts the handler loop, which continues until both velocities decay below
        // SCROLL_THRESHOLD.
        handler.sendMessageDelayed(message, 5);  //做个定时发送
        return true;

    }

    /**
     * 是否水平方向可以滑动？
     */
    private boolean canScrollHorizontally() {
        // Total content width is startX + columnCount * (slotWidth + columnSpacing); with 200, 3,
        // 300 and 100 that is 1400, scrollable on a view 1080 wide.
        return startX + slotWidth + (columnCount - 1) * (slotWidth + columnSpacing) + columnSpacing > getWidth();
    }

    /**
     * 是否垂直方向可以滑动？
     */
    private boolean canScrollVertically() {
        // Content height is startY plus the pixel span of the hour range plus half a row of
        // margin.
        return startY + hourDivisions * rowHeight * (maxHour - minHour) * 2 + rowHeight / 2 > getHeight();
    }

    /**
     * 对x，y方向的滚动进行限制
     */
    private void clampScroll() {    //对表格的滑动做限制
        //X:
        if (canScrollHorizontally()) {
            // Left limit: the first column cannot move right of its resting position.
            if (scrollX > startX) {
                scrollX = startX;  // 滑动后,这是第一个单元格的x坐标
                columnEndX = scrollX + slotWidth;  // 是第一个格子的终点x坐标
            }
            // Right limit: when the last column's right edge plus spacing and stroke would end
            // left of the view's right edge, scrollX is set so it ends there.
            if ((columnEndX + (columnCount - 1) * (slotWidth + columnSpacing) + (strokeWidth) + columnSpacing) < getWidth()) {
                // With width 1080, 3 columns, slotWidth 300, spacing 100 and stroke 1 this gives
                // 1080 - 800 - 1 - 100 - 300 = -121.
                scrollX = getWidth() - (columnCount - 1) * (slotWidth + columnSpacing) - (strokeWidth) - columnSpacing - slotWidth;
                columnEndX = scrollX + slotWidth;
            }
        }

        //Y:
        if (canScrollVertically()) {
            // Top limit at the fixed origin; the bottom limit keeps half a row of margin below the
            // last hour line.
            if (scrollY > startY) {
                scrollY = startY;
            }
            if (scrollY + hourDivisions * rowHeight * (maxHour - minHour) * 2 + rowHeight / 2 < getHeight()) {
                scrollY = (float) (getHeight() - hourDivisions * rowHeight * (maxHour - minHour) * 2 - rowHeight / 2);
            }
        }
    }


    /**
     * 手势接口 OnTouchListener
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        boolean consumed = false;

        // The detector receives every event first, so onScroll and onFling fire before the tap
        // check below.
        gestureDetector.onTouchEvent(motionEvent);  //设置手势Event

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling.
                handler.removeMessages(MSG_FLING);
                touchState = TOUCH_DOWN;
                consumed = true;
                break;
            case MotionEvent.ACTION_UP:
                // Only a touch that was not turned into a scroll is checked as a tap.
                if (touchState == TOUCH_DOWN) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();

                    // Accepts taps right of the time axis, below the header line and left of the
                    // last column's right edge.
                    if (columnCount > 0 && x >= scrollX && x >= startX - padding + (strokeWidth)
                            && y >= startY - rowHeight / 2 - strokeWidth
                            && x <= columnEndX + (slotWidth + columnSpacing) * (columnCount - 1)) {
                        // Splits x into column index and position within it: with scrollX 200,
                        // pitch 400 and x 750, loc is 1.375, so column 1 at 150 pixels in, which
                        // is inside a 300-pixel slot.
                        float loc = (x - scrollX) / (slotWidth + columnSpacing);  //第几个格子loc
                        int idx = (int) loc;
                        loc -= idx;

                        // A remainder past slotWidth lands in the spacing between columns and
                        // reports nothing.
                        if (loc * (slotWidth + columnSpacing) < slotWidth) {
                            // A column with no slot data falls through to the default touch
                            // handling.
                            if (idx >= titles.length) {
                                consumed = super.onTouchEvent(motionEvent);
                                break;
                            }
                            for (int i = 0; i < titles[idx].length; i++) {
                                // Same hour-to-pixel mapping as drawSlot; every row whose span
                                // contains y is reported, so overlapping slots give one callback
                                // each.
                                if ((startTimes[idx][i] - minHour) * hourDivisions * rowHeight * 2
                                        + scrollY < y &&
                                        (endTimes[idx][i] - minHour) * hourDivisions * rowHeight * 2
                                                + scrollY + strokeWidth > y) {
                                    if (slotClickListener != null) {
                                        // Reports 0-based column and row indexes into the slot
                                        // arrays.
                                        slotClickListener.onClick(idx, i);//告诉点的咋个格子的第几个
                                    }
                                }
                            }
                        }
                    }
                }
                // Resets the state after every release, whether or not a slot was hit.
                touchState = TOUCH_NONE;  //在这里初始化状态
                consumed = super.onTouchEvent(motionEvent);
                break;

            default:
                consumed = super.onTouchEvent(motionEvent);
                break;
        }
        return consumed;
    }


    /**
     * Receives taps on slots as 0-based column and row indexes matching the arrays given to the
     * slot data setters.
     */
    public interface SlotClickListener {
        /**
         * @param idx : 第几个技师的数据
         * @param r ：第几个数据
         */
        public void onClick(int idx, int r);
    }

    /**
     * 设置点击事件
     */
    public void setOnSlotClickListener(SlotClickListener slotClickListener) {
        // May be null; taps are then hit-tested but not reported.
        this.slotClickListener = slotClickListener;
    }

}
