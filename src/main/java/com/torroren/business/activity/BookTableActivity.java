/*
 * Shows a per-technician booking table for one date and keeps it in step with the server. onCreate
 * builds the views and the table geometry and picks a default date from the stored shop hours.
 * loadSchedules then sends a signed request, and its callback parses the JSON into TechSchedule
 * objects, sorts them and hands them to renderSchedules. renderSchedules turns each technician's
 * busy times into parallel nested lists (hour positions, texts, colors, flags), indexed by
 * technician and then by slot, and passes them to BookingTableView; avatar bitmaps arrive later
 * through BitmapLoadTask and redraw the header. The same load runs again after a calendar pick,
 * once a minute while the current day is shown and the screen is resumed, and on certain EventBus
 * messages.
 */
package com.torroren.business.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import net.ApiCallbacks;
import task.LoginCheckTask;

import request.ScheduleRequestTask;

import app.event.Message2;

import model.TechSchedule;

import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import com.torroren.business.fragment.BookTableCalendarFragment;
import com.torroren.business.view.BookingTableView;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import app.util.IntentHelper;
import app.util.AppActivityManager;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to two kinds of click: toolbar and date views through the View.OnClickListener overload,
 * and table slots through the SlotClickListener overload that takes a technician index and a slot
 * index.
 */
public class BookTableActivity extends AppCompatActivity implements View.OnClickListener, BookingTableView.SlotClickListener {

    protected ImageView barLeftIcon;
    protected TextView titleText;
    protected TextView rightBarText; // 顶部导航栏右侧名称

    private RelativeLayout addTechLayout;
    private ImageView addTechIcon;
    /**
     * Avatar edge length in pixels, set to four fifths of the slot width in initChartView; it also
     * sizes the add-technician icon and, doubled, the size requested when loading avatars.
     */
    private int addTechSize;

    protected TextView emptyText;
    protected TextView dateText;
    protected TextView todayText;

    /**
     * Set once in initData to the current day or the previous day, and used as the reference date
     * for every DateUtil.getDayLabel call; a calendar pick changes only bookingDate.
     */
    private Date selectedDate; // 系统当天日期
    /**
     * Kept as yyyyMMdd digits, because loadSchedules signs it and renderSchedules compares it
     * numerically with a date key built the same way.
     */
    private String bookingDate; // 选择的预约日期

    private BookingTableView bookingView;

    /**
     * Per-technician column data, rebuilt by renderSchedules; position i always matches
     * schedules.get(i) after sorting.
     */
    private List<String> techNames;
    private List<Integer> techIds;
    private List<String> shiftLabels;
    private List<Double> shiftStarts;
    private List<Double> shiftEnds;

    /**
     * Nested per-slot data: the outer index is the technician column and the inner index is the
     * busy-time slot, matching getBusyTimes() order.
     */
    private List<List<String>> itemNames;
    private List<List<String>> itemTimes;
    private List<List<String>> itemNotes, itemTitles;
    /**
     * Positions are fractional clock hours and may exceed 24.0 when the shop day runs past
     * midnight, for example 25.5 for 01:30.
     */
    private List<List<Double>> startPositions;
    private List<List<Double>> endPositions;
    private List<List<Integer>> busyTypes;

    // 颜色
    private List<List<Integer>> bgColors;
    private List<List<Integer>> textColors;

    // 用于判断
    private List<List<Integer>> busyStatuses;
    /**
     * lockFlags is true only for a status-1 slot whose take end has already passed; clickFlags is
     * true only for a status-0 slot of busy type 2.
     */
    private List<List<Boolean>> lockFlags, clickFlags;

    /**
     * Colors are ARGB ints with full alpha, passed straight to the table view as slot background
     * and text colors.
     */
    private final static int COLOR_BUSY_GREY = 0xFFE6E6E6;
    private final static int COLOR_BLUE = 0xFF00AAEE;
    private final static int COLOR_RED = 0xFFF96268;
    private final static int COLOR_ORANGE = 0xFFEEB500;
    private final static int COLOR_GREY = 0xFFB4B4B4;
    private final static int COLOR_LIGHT_BLUE = 0xFFF2FCFF;
    private final static int COLOR_AMBER = 0xFFFFFCED;
    private final static int COLOR_LEMON = 0xFFFFFCED;

    /**
     * Avatar cache keyed by technician id. The URL is stored next to the bitmap so renderSchedules
     * can start a new load only when a technician's URL changes.
     */
    private ArrayMap<Integer, String> avatarUrls;
    private ArrayMap<Integer, Bitmap> avatarBitmaps;

    /**
     * Replaced on each successful response. onClick(int, int) indexes it directly, so it must stay
     * in the same sorted order as the lists handed to the view.
     */
    private ArrayList<TechSchedule> schedules;
    private BookTableCalendarFragment calendarFragment;

    private Calendar calendar;
    private boolean isFirstLoad = true;
    /**
     * Epoch millis whose hour and minute alone matter. They start from preferences in initData and
     * are overwritten by the shopinfo of every response.
     */
    private long shopStartTime, shopEndTime;

    /**
     * Created in onResume and cancelled in onPause, so the minute refresh runs only while the
     * screen is in the foreground.
     */
    private Timer refreshTimer;
    private int roomShowMode; // 房间信息显示模式(0: 包间号码；1: 房间名称)
    /**
     * Passed to setScrollToNow: true only for the first load in onCreate, so later reloads keep
     * the user's scroll position.
     */
    private boolean needsRedraw;
    /**
     * Forwarded to ScheduleRequestTask; true for the first load and for calendar picks, false for
     * timer and event reloads.
     */
    private boolean showProgress;

    // 技师排序
    private Comparator<TechSchedule> techComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareSchedules((TechSchedule) o1, (TechSchedule) o2);
        }

        public int compareSchedules(TechSchedule t1, TechSchedule t2) {
            int diff = t1.getSortOrder() - t2.getSortOrder();
            return diff == 0 ? t1.getShiftOrder() - t2.getShiftOrder() : diff;
        }
    };

    private int screenSize; // 屏幕宽高中的较小值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the first layout already extends behind
        // the status bar.
        setTranslucentStatusBar();
        AppActivityManager.getInstance().add(this);
        // The restored bundle is only logged here; Bundle.getLong returns 0 when the key is
        // absent.
        if (savedInstanceState != null) {
            BusinessLogger.info("HELLO\uff1a\u5e94\u7528\u8fdb\u7a0b\u88ab\u56de\u6536\u540e\uff0c\u72b6\u6001\u6062\u590d\u65f6\u95f4");
            long time = savedInstanceState.getLong("time");
            BusinessLogger.info("\u83b7\u53d6\u5230\u65f6\u95f4:" + time);
        }
        setContentView(R.layout.activity_book_table);
        initViews();
        initData();
        showProgress = true;
        needsRedraw = true;
        loadSchedules(bookingDate);
    }

    /**
     * @function 设置透明状态栏
     */
    @SuppressLint("NewApi")
    protected void setTranslucentStatusBar() {
        // Translucent status flags exist from KitKat on; initViews hides the top padding view on
        // older versions to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lay content out behind the system bars
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Finds and wires the views, registers for EventBus, then sizes the chart; initChartView
     * relies on addTechLayout and addTechIcon being found first.
     */
    protected void initViews() {
        // 低版本不使用透明状态栏, 隐藏顶部占位
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.bar_padding_top).setVisibility(View.GONE);
        }

        barLeftIcon = (ImageView) findViewById(R.id.bar_left);
        barLeftIcon.setOnClickListener(this);
        rightBarText = (TextView) findViewById(R.id.bar_right);
        rightBarText.setOnClickListener(this);
        rightBarText.setText("\u9884\u7ea6");

        addTechLayout = (RelativeLayout) findViewById(R.id.rl_add_tech);
        addTechLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookTableActivity.this, TechAddActivity.class);
                startActivity(intent);
            }
        });
        addTechIcon = (ImageView) findViewById(R.id.iv_add_tech);

        emptyText = (TextView) findViewById(R.id.tv_nothing);
        emptyText.setVisibility(View.GONE);
        dateText = (TextView) findViewById(R.id.tv_date);
        todayText = (TextView) findViewById(R.id.tv_today);
        ImageView IVDown = (ImageView) findViewById(R.id.iv_down);
        dateText.setOnClickListener(this);
        todayText.setOnClickListener(this);
        IVDown.setOnClickListener(this);

        // Paired with unregister in onDestroy; while registered, onEventMainThread receives every
        // Message2 posted on the default bus.
        EventBus.getDefault().register(this);
        initChartView();
    }

    /**
     * Allocates the empty parallel lists and chooses the default date from the stored shop hours.
     * Equal start and end hour:minute is treated as a 24-hour day, and before 04:00 the previous
     * day is shown. A shop day that crosses midnight (start later than end) also shows the
     * previous day while the current time is before both.
     */
    private void initData() {
        avatarBitmaps = new ArrayMap<Integer, Bitmap>();
        avatarUrls = new ArrayMap<Integer, String>();
        techNames = new ArrayList<String>();
        techIds = new ArrayList<Integer>();
        shiftLabels = new ArrayList<String>();
        shiftStarts = new ArrayList<Double>();
        shiftEnds = new ArrayList<Double>();
        itemNames = new ArrayList<List<String>>();
        itemTimes = new ArrayList<List<String>>();
        itemNotes = new ArrayList<List<String>>();
        itemTitles = new ArrayList<List<String>>();
        startPositions = new ArrayList<List<Double>>();
        endPositions = new ArrayList<List<Double>>();
        busyTypes = new ArrayList<List<Integer>>();
        bgColors = new ArrayList<List<Integer>>();
        textColors = new ArrayList<List<Integer>>();
        busyStatuses = new ArrayList<List<Integer>>();
        clickFlags = new ArrayList<List<Boolean>>();
        lockFlags = new ArrayList<List<Boolean>>();
        calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        // Current time as fractional hours, for example 13:45 gives 13.75.
        Double currentHour = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60.0;
        // 营业时间跨天时, 凌晨时段默认显示前一天
        shopStartTime = PrefsUtil.getLong("start_time", calendar.getTimeInMillis());
        // With no stored values both defaults are the same current millis, so start equals end and
        // the before-04:00 rule applies.
        shopEndTime = PrefsUtil.getLong("end_time", calendar.getTimeInMillis());

        calendar.setTimeInMillis(shopStartTime);
        int startTime = calendar.get(Calendar.HOUR_OF_DAY);
        Double shopstartTime = startTime + (calendar.get(Calendar.MINUTE) / 60.0);
        calendar.setTimeInMillis(shopEndTime);
        int endTime = calendar.get(Calendar.HOUR_OF_DAY);
        Double shopendTime = endTime + (calendar.get(Calendar.MINUTE) / 60.0);

        // Boxed Double.equals compares the values; both came from the same hour plus minute/60
        // formula.
        if (shopstartTime.equals(shopendTime) && (currentHour < 4)) {
            calendar.setTime(new Date());
            // A lenient Calendar normalizes DAY_OF_YEAR 0, so on the first day of a year this
            // yields the last day of the previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
            selectedDate = calendar.getTime();
            bookingDate = dateFormat.format(selectedDate);
            dateText.setText(dateFormat2.format(selectedDate));
        } else {
            // Example: shop hours 10:00 to 02:00 and the time is 01:30, so 1.5 < 10, 1.5 < 2 and
            // 10 > 2, and the previous day is chosen; at 03:00 the test 3 < 2 fails and today is
            // used.
            if (currentHour < shopstartTime && currentHour < shopendTime && shopstartTime > shopendTime) {
                calendar.setTime(new Date());
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
                selectedDate = calendar.getTime();
                bookingDate = dateFormat.format(selectedDate);
                dateText.setText(dateFormat2.format(selectedDate));
            } else {
                selectedDate = new Date();
                bookingDate = dateFormat.format(selectedDate);
                dateText.setText(dateFormat2.format(selectedDate));
            }
        }
        // The label is computed against selectedDate, so it reflects how bookingDate relates to
        // that reference day.
        todayText.setText(DateUtil.getDayLabel(bookingDate, selectedDate));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left:
                finish();
                break;
            case R.id.tv_date:
            case R.id.tv_today:
            case R.id.iv_down:
                // The dialog is built from the displayed yyyy-MM-dd text and the reference date;
                // its listener rebuilds bookingDate and reloads.
                calendarFragment = new BookTableCalendarFragment(dateText.getText().toString(), selectedDate);
                calendarFragment.setListener(new BookTableCalendarFragment.OnWorkSelectedListener() {
                    @Override
                    public void onWorkSelected(View view, String year, String month, String day) {
                        // Zero-padding keeps bookingDate at eight digits, so month "3" and day "7"
                        // become "03" and "07".
                        if (Integer.parseInt(month) < 10) {
                            month = "0" + month;
                        }
                        if (Integer.parseInt(day) < 10) {
                            day = "0" + day;
                        }
                        bookingDate = year + month + day;
                        calendarFragment.dismiss();
                        String compareToToday = DateUtil.getDayLabel(bookingDate, selectedDate);
                        dateText.setText(year + "-" + month + "-" + day);
                        todayText.setText(compareToToday);
                        showProgress = true;
                        // A picked date reloads with progress shown but without scrolling the
                        // table to the current time.
                        needsRedraw = false;
                        loadSchedules(bookingDate);
                    }
                });
                calendarFragment.show(getSupportFragmentManager(), "\u65e5\u5386");
                break;
            case R.id.bar_right:
                IntentHelper.start(this, ShopBookActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.getInstance().removeActivity(this);
        EventBus.getDefault().post(new Message2(2001));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PrefsUtil.putBoolean("isActive", true);
        MobclickAgent.onResume(this);
        // 检查登录
        if (PrefsUtil.getBoolean("isLogined", false)) {
            loadUserInfo();
        } else {
            if (!loginPrompted) {
                ErrorHandler.promptLogin(this);
            }
        }
        refreshTimer = new Timer("RefreshTimeTimer");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's own thread, so it only posts a message;
                // the reload itself happens on the main thread in refreshHandler.
                refreshHandler.sendEmptyMessage(100);
            }
        };
        refreshTimer.schedule(timerTask, 60000, 60000);
    }

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Only reloads when bookingDate gets the same day label this marker string
                    // matches, and then silently, without a progress dialog or scrolling.
                    if ("(\u4eca\u5929)".equals(DateUtil.getDayLabel(bookingDate, selectedDate))) {
                        showProgress = false;
                        needsRedraw = false;
                        loadSchedules(bookingDate);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 为true时不再弹出登录提示
    protected boolean loginPrompted = false;

    private void loadUserInfo() {
        // Uses the thread-pool executor so this check does not queue behind tasks started with
        // plain execute(), which share one serial executor.
        new LoginCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrefsUtil.putBoolean("isActive", false);
        MobclickAgent.onPause(this);
        // The timer created in the matching onResume is cancelled here, so only one runs while
        // resumed.
        refreshTimer.cancel();
    }

    /**
     * EventBus delivers these on the main thread. Type 14 closes the screen; type 16 with value 1
     * and each of the other listed types triggers a silent reload of the current bookingDate.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getType() == 14) {
            finish();
        } else if ((event.getType() == 16 && event.getValue() == 1)
                || event.getType() == 2004
                || event.getType() == 1012
                || event.getType() == 1004
                || event.getType() == 1008
                || event.getType() == 1002
                || event.getType() == 1014
                || event.getType() == 10) {
            showProgress = false;
            needsRedraw = false;
            loadSchedules(bookingDate);
        }
    }

    /**
     * Derives the table geometry from the narrower screen side so it does not change with
     * orientation. Example: screenSize 1080 with a 183 px label and 30 px margins gives slotWidth
     * (1080 - 183 - 120) / 3 = 259, addTechSize 207 and startY 141 + 207.
     */
    private void initChartView() {
        computeScreenSize();

        bookingView = (BookingTableView) findViewById(R.id.chartview);
        bookingView.setVisibility(View.GONE);
        bookingView.setOnSlotClickListener(this);
        float left = DensityUtil.dpToPx(this, 0); // 左右padding
        float yTopLabelHeight = DensityUtil.dpToPx(this, 47); // 上边label高度
        float xLeftLabelWidth = DensityUtil.dpToPx(this, 61);
        float slotMarginX = DensityUtil.dpToPx(this, 10);
        // Three columns fit the narrower side, and four margins surround them.
        int widthColumnCount = 3;
        float slotWidth = (screenSize - xLeftLabelWidth - slotMarginX * (widthColumnCount + 1) - left * 2) / widthColumnCount;
        bookingView.setColumnSpacing(slotMarginX);
        bookingView.setSlotWidth(slotWidth);
        // The cast applies to slotWidth before the multiply, so the rest is integer math: (int)
        // 259.0 * 4 / 5 = 207.
        addTechSize = (int) slotWidth * 4 / 5;
        bookingView.setAvatarSize(addTechSize);
        bookingView.setStartY(yTopLabelHeight + addTechSize);

        // 设置添加技师按钮的位置和大小
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The icon is four fifths of a slot wide, so shifting it one tenth of a slot into the
        // first column leaves one tenth on each side; the top and bottom margins reuse the column
        // spacing.
        layoutParams.setMargins((int) ((xLeftLabelWidth + (slotWidth / 10.0F) + slotMarginX / 2.0F)), (int) slotMarginX, (int) slotWidth / 5, (int) slotMarginX);
        addTechLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(addTechSize, addTechSize);
        addTechIcon.setLayoutParams(addParams);
    }

    @Override
    public void onClick(int techIndex, int slotIndex) {
        Intent intent = new Intent(this, HomeOrderDetailsActivity.class);
        // 根据技师序号和时间段序号取出对应的忙碌时段
        TechSchedule.BusyTime busyTime = schedules.get(techIndex).getBusyTimes().get(slotIndex);
        if (4 == busyTime.getBusyType()) {
            IntentHelper.start(this, ManagerLorneRioManager.class);
        } else {
            intent.putExtra("orderId", busyTime.getOrderId() + "");
            intent.putExtra("roomNo", busyTime.getRoomNo());
            startActivity(intent);
        }
    }

    /**
     * 计算屏幕的大小,保存到成员变量
     */
    private void computeScreenSize() {
        // Display.getSize exists only on newer APIs, so a NoSuchMethodError falls back to getWidth
        // and getHeight.
        Display display = ((WindowManager) this
                .getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        this.screenSize = Math.min(size.x, size.y);
    }

    /**
     * Builds the request in insertion order (LinkedHashMap) with the dash-free date, the stored
     * shop id and the current millis. mac is SignUtil.sign over those three values and the key
     * string concatenated in that order, and the response goes to scheduleCallback.
     */
    private void loadSchedules(String date) {
        String bookingDate = date.replace("-", "");
        String shopId = PrefsUtil.getString("shop_id");
        String macKey = "MAC_SECRET_PLACEHOLDER";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        long time = new Date().getTime();
        params.put("booking_date", bookingDate);
        params.put("shop_id", shopId);
        params.put("time", time + "");
        params.put("mac", SignUtil.sign(bookingDate + shopId + time + macKey));
        new ScheduleRequestTask(this, scheduleCallback, params, showProgress)
                .execute(new Void[0]);
    }

    /**
     * Only statusCode 1 changes anything: schedules and the shop fields are replaced, then the
     * list is sorted and rendered. Any exception, such as a missing JSON key, is passed to
     * ErrorHandler with code 101, shows the empty text and hides the table.
     */
    ApiCallbacks.ResponseCallback scheduleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (1 == object.getInt("statusCode")) {
                    schedules = new ArrayList<TechSchedule>();
                    JSONObject dataObj = object.getJSONObject("data");
                    JSONObject shopInfo = dataObj.getJSONObject("shopinfo");
                    shopStartTime = shopInfo.getLong("start_time");
                    shopEndTime = shopInfo.getLong("end_time");
                    // The shop hours and room mode come from the response and overwrite the fields
                    // renderSchedules reads next.
                    roomShowMode = shopInfo.getInt("room_show"); // 房间信息显示模式(0: 包间号码；1: 房间名称)
                    JSONArray datalist = dataObj.getJSONArray("datalist");
                    TechSchedule tmpSchedule;
                    for (int i = 0; i < datalist.length(); i++) {
                        JSONObject jsonSchedule = datalist.getJSONObject(i);
                        tmpSchedule = new TechSchedule();
                        tmpSchedule.setAvatar(jsonSchedule.getString("avatar"));
                        tmpSchedule.setGender(jsonSchedule.getInt("gender"));
                        int schedule = jsonSchedule.getInt("schedule");
                        tmpSchedule.setSchedule(schedule);
                        // Maps schedule codes 0 to 5 to the shift order used by techComparator;
                        // other codes are not given a shift order here.
                        if (schedule == 0) {
                            tmpSchedule.setShiftOrder(3); // 表示通班
                        } else if (1 == schedule) {
                            tmpSchedule.setShiftOrder(0); // 表示早班
                        } else if (2 == schedule) {
                            tmpSchedule.setShiftOrder(1); // 表示中班
                        } else if (3 == schedule) {
                            tmpSchedule.setShiftOrder(2); // 表示晚班
                        } else if (4 == schedule) {
                            tmpSchedule.setShiftOrder(4); // 表示休息
                        } else if (5 == schedule) {
                            tmpSchedule.setShiftOrder(5); // 表示请假
                        }
                        tmpSchedule.setTechId(jsonSchedule.getInt("tech_id"));
                        tmpSchedule.setTechName(jsonSchedule.getString("tech_name"));
                        tmpSchedule.setTechNo(jsonSchedule.getString("tech_no"));
                        tmpSchedule.setStartTime(jsonSchedule.getLong("start_time"));
                        tmpSchedule.setEndTime(jsonSchedule.getLong("end_time"));

                        JSONArray timeArray = jsonSchedule.getJSONArray("busy_time");
                        List<TechSchedule.BusyTime> timeList = new ArrayList<>();
                        TechSchedule.BusyTime busyTime;
                        for (int j = 0; j < timeArray.length(); j++) {
                            JSONObject jsonObject = timeArray.getJSONObject(j);
                            busyTime = new TechSchedule.BusyTime();
                            busyTime.setBusyType(jsonObject.getInt("busy_type"));
                            busyTime.setEndTime(jsonObject.getLong("end_time"));
                            busyTime.setOrderId(jsonObject.getInt("order_id"));
                            busyTime.setProjectName(jsonObject.getString("project_name"));
                            busyTime.setRealEndTime(jsonObject.getLong("real_end_time"));
                            busyTime.setRoomNo(jsonObject.getString("room_no"));
                            busyTime.setRoomName(jsonObject.getString("room_name")); // 预约房间名称
                            busyTime.setStartTime(jsonObject.getLong("start_time"));
                            busyTime.setTakeEndTime(jsonObject.getLong("take_end_time"));
                            busyTime.setTakeStartTime(jsonObject.getLong("take_start_time"));
                            busyTime.setTechOrderType(jsonObject.getInt("tech_order_type"));
                            busyTime.setUserName(jsonObject.getString("user_name"));
                            timeList.add(busyTime);
                        }
                        tmpSchedule.setBusyTimes(timeList);
                        schedules.add(tmpSchedule);
                    }
                    // Sorting happens before rendering, so column order, the parallel lists and
                    // the indices passed to onClick(int, int) all follow the comparator.
                    Collections.sort(schedules, techComparator);
                    renderSchedules(schedules);
                }
            } catch (Exception e) {
                ErrorHandler.handleException(BookTableActivity.this, 101, e);
                emptyText.setVisibility(View.VISIBLE);
                bookingView.setVisibility(View.GONE);
            }
        }

        // The callback leaves onFinish empty; all of the work happens in onSuccess.
        @Override
        public void onFinish() {
        }
    };

    /**
     * Clears every parallel list and rebuilds them. The local shopStartTime and shopEndTime
     * doubles shadow the long fields and hold the axis range: equal times become 4 to 28 (04:00 to
     * 04:00 the next day), and an end earlier than the start gets +24, so 10:00 to 02:00 becomes
     * 10 to 26.
     */
    private void renderSchedules(ArrayList<TechSchedule> schedules) {
        techNames.clear();
        techIds.clear();
        shiftLabels.clear();
        shiftStarts.clear();
        shiftEnds.clear();
        itemNames.clear();
        itemTimes.clear();
        itemNotes.clear();
        itemTitles.clear();
        startPositions.clear();
        endPositions.clear();
        busyTypes.clear();
        bgColors.clear();
        textColors.clear();
        busyStatuses.clear();
        clickFlags.clear();
        lockFlags.clear();
        List<TechSchedule.BusyTime> busyTimes;
        calendar.setTimeInMillis(shopStartTime);
        double shopStartTime = calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) / 60.0);
        calendar.setTimeInMillis(shopEndTime);
        double shopEndTime = calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) / 60.0);

        if (shopStartTime == shopEndTime) {
            shopEndTime = 28;
            shopStartTime = 4;
        }
        if (shopStartTime > shopEndTime) {
            shopEndTime += 24.0;
        }

        for (int i = 0; i < schedules.size(); i++) {
            TechSchedule schedule = schedules.get(i);
            techNames.add(schedule.getTechName());
            techIds.add(schedule.getTechId());
            // 班次处理
            double start = 0, end = 0;
            // Code 0 spans the whole axis. Other codes clamp the shift into the axis: on 10 to 26,
            // a shift from 09:00 to 01:30 starts at 10, and its end of 1.5 is below the start, so
            // it becomes 25.5, which is within 26.
            if (schedule.getSchedule() == 0) {
                start = shopStartTime;
                end = shopEndTime;
                shiftStarts.add(start);
                shiftEnds.add(end);
            } else {
                // 开始时间
                calendar.setTimeInMillis(schedule.getStartTime());
                int startTime = calendar.get(Calendar.HOUR_OF_DAY);
                start = startTime + (calendar.get(Calendar.MINUTE) / 60.0);
                start = (start < shopStartTime) ? shopStartTime : start;
                shiftStarts.add(start);
                // 结束时间
                calendar.setTimeInMillis(schedule.getEndTime());
                int endTime = calendar.get(Calendar.HOUR_OF_DAY);
                end = endTime + (calendar.get(Calendar.MINUTE) / 60.0);
                end = end < start ? end + 24.0 : end;
                end = end > shopEndTime ? shopEndTime : end;
                shiftEnds.add(end);
            }

            // Adds one label per schedule code 0 to 5, so each column gets a label next to its
            // shift start and end.
            if (schedule.getSchedule() == 0) {
                // 表示通班
                shiftLabels.add("\u901a\u73ed");
            } else if (1 == schedule.getSchedule()) {
                // 表示早班
                shiftLabels.add("\u65e9\u73ed");
            } else if (2 == schedule.getSchedule()) {
                // 表示中班
                shiftLabels.add("\u4e2d\u73ed");
            } else if (3 == schedule.getSchedule()) {
                // 表示晚班
                shiftLabels.add("\u665a\u73ed");
            } else if (4 == schedule.getSchedule()) {
                // 表示休息
                shiftLabels.add("\u4f11\u606f");
            } else if (5 == schedule.getSchedule()) {
                // 表示请假
                shiftLabels.add("\u8bf7\u5047");
            }
            // 忙碌时段
            busyTimes = schedule.getBusyTimes();
            // Per-slot lists for this technician. Their names shadow the fields, so they are
            // appended with this. below, after the slot loop.
            List<String> names = new ArrayList<>();
            List<String> times = new ArrayList<>();
            List<String> notes = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            List<Double> startTimes = new ArrayList<>();
            List<Double> endTimes = new ArrayList<>();
            List<Integer> bgColors = new ArrayList<>();
            List<Integer> busyTypes = new ArrayList<>();
            List<Integer> textColors = new ArrayList<>();
            List<Integer> busyStatuses = new ArrayList<>();
            List<Boolean> clickFlags = new ArrayList<>();
            List<Boolean> lockFlags = new ArrayList<>();

            for (int j = 0; j < busyTimes.size(); j++) {
                TechSchedule.BusyTime time = busyTimes.get(j);
                // An empty room still adds an empty name, so names keeps exactly one entry per
                // slot index j.
                if (roomShowMode == 0) {
                    // 包间号码模式
                    if (!"".equals(time.getRoomNo())) {
                        names.add(time.getRoomNo() + "\u5305\u95f4");
                    } else {
                        names.add("");
                    }
                } else {
                    // 房间名称模式
                    if (!"".equals(time.getRoomName())) {
                        names.add(time.getRoomName());
                    } else {
                        names.add("");
                    }
                }
                notes.add(time.getNote());
                titles.add(time.getTitle());

                // Status 0 is split further by busy type, status 1 colors by whether the take end
                // has passed, and status 2 ends the bar at the earlier of the real and take end
                // times.
                int status = time.getBusyStatus(); // 判断忙闲状态
                switch (status) {
                    case 0:
                        // Busy types 0 and 1 get blue styling and are neither locked nor
                        // clickable; their span comes from the take start and take end times.
                        if (time.getBusyType() == 0 || 1 == time.getBusyType()) {
                            bgColors.add(COLOR_LIGHT_BLUE);
                            textColors.add(COLOR_BLUE);
                            lockFlags.add(false);
                            clickFlags.add(false);
                            calendar.setTimeInMillis(time.getTakeStartTime());
                            int orderStartHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int orderStartMinute = calendar.get(Calendar.MINUTE);
                            // Slot positions are clock hours. On an axis that runs past midnight,
                            // a start before the axis start moves past 24, so 01:00 becomes 25.0.
                            // The end is wrapped relative to the start: 23:30 to 00:30 becomes
                            // 23.5 to 24.5.
                            double track1 = orderStartHour + (orderStartMinute / 60.0);
                            track1 = (shopEndTime > 24.0 && track1 < shopStartTime) ? track1 + 24.0 : track1;
                            // Only the minute is zero-padded, so the text reads 9:05 or 14:30.
                            String startText = orderStartMinute < 10 ? orderStartHour + ":0" + orderStartMinute : orderStartHour + ":" + orderStartMinute;
                            startTimes.add(track1);
                            calendar.setTimeInMillis(time.getTakeEndTime());
                            int orderEndHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int orderEndMinute = calendar.get(Calendar.MINUTE);
                            double track2 = orderEndHour + (orderEndMinute / 60.0);
                            String endText = orderEndMinute < 10 ? orderEndHour + ":0" + orderEndMinute : orderEndHour + ":" + orderEndMinute;
                            // 跨过零点时加24小时
                            track2 = track2 < track1 ? track2 + 24.0 : track2;
                            endTimes.add(track2);
                            String track = startText + "-" + endText;
                            times.add(track);
                        } else if (2 == time.getBusyType()) {
                            bgColors.add(COLOR_LIGHT_BLUE);
                            textColors.add(COLOR_BLUE);
                            lockFlags.add(false);
                            clickFlags.add(true);
                            calendar.setTimeInMillis(time.getTakeStartTime());
                            int orderStartHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int orderStartMinute = calendar.get(Calendar.MINUTE);
                            double track1 = orderStartHour + (orderStartMinute / 60.0);
                            track1 = (shopEndTime > 24.0 && track1 < shopStartTime) ? track1 + 24.0 : track1;
                            String startText = orderStartMinute < 10 ? orderStartHour + ":0" + orderStartMinute : orderStartHour + ":" + orderStartMinute;
                            startTimes.add(track1);
                            calendar.setTimeInMillis(time.getTakeEndTime());
                            int orderEndHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int orderEndMinute = calendar.get(Calendar.MINUTE);
                            double track2 = orderEndHour + (orderEndMinute / 60.0);
                            String endText = orderEndMinute < 10 ? orderEndHour + ":0" + orderEndMinute : orderEndHour + ":" + orderEndMinute;
                            // 跨过零点时加24小时
                            track2 = track2 < track1 ? track2 + 24.0 : track2;
                            endTimes.add(track2);
                            String track = startText + "-" + endText;
                            times.add(track);
                        } else if (3 == time.getBusyType() || 4 == time.getBusyType()) {
                            // 请假/暂停
                            bgColors.add(COLOR_BUSY_GREY);
                            textColors.add(COLOR_GREY);
                            lockFlags.add(false);
                            clickFlags.add(false);
                            calendar.setTimeInMillis(time.getStartTime());
                            int currentStartHour = calendar.get(Calendar.HOUR_OF_DAY);
                            double currentStart = currentStartHour + (calendar.get(Calendar.MINUTE) / 60.0);
                            currentStart = (shopEndTime > 24.0 && currentStart < shopStartTime) ? currentStart + 24.0 : currentStart;
                            calendar.setTimeInMillis(time.getStartTime());
                            int filterY = calendar.get(Calendar.YEAR);
                            int filterM = calendar.get(Calendar.MONTH) + 1;
                            int filterD = calendar.get(Calendar.DAY_OF_MONTH);
                            String strM = filterM < 10 ? "0" + filterM : filterM + "";
                            String strD = filterD < 10 ? "0" + filterD : filterD + "";
                            long currentMonth = Long.parseLong(filterY + strM + strD);
                            calendar.setTimeInMillis(time.getEndTime());
                            int currentEndHour = calendar.get(Calendar.HOUR_OF_DAY);
                            double currentEnd = currentEndHour + (calendar.get(Calendar.MINUTE) / 60.0);
                            currentEnd = currentEnd < currentStart ? currentEnd + 24.0 : currentEnd;
                            // Both sides are eight-digit yyyyMMdd numbers, so numeric order
                            // matches date order.
                            if (currentMonth >= Long.parseLong(bookingDate)) {
                                startTimes.add(currentStart);
                                endTimes.add(currentEnd);
                                // names holds exactly j + 1 entries at this point, so remove(j)
                                // drops the name just added for this slot before the replacement
                                // is appended.
                                names.remove(j);
                                names.add("\u8bf7\u5047/\u6682\u505c");
                                times.add("");
                            } else {
                                startTimes.add(0.0);
                                endTimes.add(0.0);
                                names.remove(j);
                                names.add("");
                                times.add("");
                            }
                        }
                        break;
                    case 1:
                        // 超过结束时间时标记为超时
                        long workingEndTime = time.getTakeEndTime();
                        long curTime = System.currentTimeMillis();
                        if (curTime > workingEndTime) {
                            // 已超时
                            lockFlags.add(true);
                            clickFlags.add(false);
                            bgColors.add(COLOR_AMBER);
                            textColors.add(COLOR_RED);
                        } else {
                            // 未超时
                            lockFlags.add(false);
                            clickFlags.add(false);
                            bgColors.add(COLOR_AMBER);
                            textColors.add(COLOR_ORANGE);
                        }
                        calendar.setTimeInMillis(time.getTakeStartTime());
                        int servBeginHour = calendar.get(Calendar.HOUR_OF_DAY);
                        double serviceStart = servBeginHour + (calendar.get(Calendar.MINUTE) / 60.0);
                        serviceStart = (shopEndTime > 24.0 && serviceStart < shopStartTime) ? serviceStart + 24.0 : serviceStart;
                        startTimes.add(serviceStart);
                        calendar.setTimeInMillis(time.getTakeEndTime());
                        int servEndHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int servEndMinute = calendar.get(Calendar.MINUTE);
                        double trackEnd = servEndHour + (servEndMinute / 60.0);
                        trackEnd = trackEnd < serviceStart ? trackEnd + 24.0 : trackEnd;
                        endTimes.add(trackEnd);
                        calendar.setTimeInMillis(time.getTakeEndTime());
                        int orderOutHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int orderOutMinute = calendar.get(Calendar.MINUTE);
                        // The text shows the take end time followed by the fixed suffix string,
                        // with the minute zero-padded.
                        String remained = orderOutMinute < 10 ? orderOutHour + ":0" + orderOutMinute + "\u4e0b\u949f" : orderOutHour + ":" + orderOutMinute + "\u4e0b\u949f";
                        times.add(remained);
                        break;
                    case 2:
                        // 已下钟
                        lockFlags.add(false);
                        clickFlags.add(false);
                        bgColors.add(COLOR_AMBER);
                        textColors.add(COLOR_ORANGE);
                        calendar.setTimeInMillis(time.getTakeStartTime());
                        double checkStart = calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) / 60.0);
                        checkStart = (shopEndTime > 24.0 && checkStart < shopStartTime) ? checkStart + 24.0 : checkStart;
                        startTimes.add(checkStart);
                        // The bar ends at the earlier of real end and take end, but the text shows
                        // the real end. With take end 15:00 and real end 14:40 the bar ends at
                        // 14.667; with real end 15:20 it ends at 15.0 while the text says 15:20.
                        long orderEndTime = time.getRealEndTime();
                        long takeEndTime = time.getTakeEndTime();
                        orderEndTime = orderEndTime < takeEndTime ? orderEndTime : takeEndTime;
                        calendar.setTimeInMillis(orderEndTime);
                        double end2 = calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) / 60.0);
                        end2 = end2 < checkStart ? end2 + 24.0 : end2;
                        endTimes.add(end2);
                        calendar.setTimeInMillis(time.getRealEndTime());
                        int workingOutHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int workingOutMinute = calendar.get(Calendar.MINUTE);
                        String working = workingOutMinute < 10 ? workingOutHour + ":0" + workingOutMinute + "\u5df2\u4e0b\u949f" : workingOutHour + ":" + workingOutMinute + "\u5df2\u4e0b\u949f";
                        times.add(working);
                        break;
                }
                // Busy type and status are appended for every slot, whichever branch ran above.
                busyTypes.add(time.getBusyType()); // 技师预约类型
                busyStatuses.add(status); // 技师忙闲状态
            }
            itemNames.add(names);
            itemTimes.add(times);
            itemNotes.add(notes);
            itemTitles.add(titles);
            startPositions.add(startTimes);
            endPositions.add(endTimes);
            // this. is required because the local lists with the same names are still in scope.
            this.bgColors.add(bgColors);
            this.busyTypes.add(busyTypes);
            this.textColors.add(textColors);
            this.busyStatuses.add(busyStatuses);
            this.lockFlags.add(lockFlags);
            this.clickFlags.add(clickFlags);
        }
        // Starts an avatar load only when the technician id has no cached URL or the URL differs,
        // so cached bitmaps carry over between dates.
        for (int i = 0; i < schedules.size(); i++) {
            TechSchedule schedule = schedules.get(i);
            int techId = schedule.getTechId();
            String url = schedule.getAvatar();
            if ((avatarUrls.get(techId) == null) || (!avatarUrls.get(techId).equals(url))) {
                new BitmapLoadTask(techId, url).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // 在今天加入当前时间线
        if ("(\u4eca\u5929)".equals(DateUtil.getDayLabel(bookingDate, selectedDate))) {
            bookingView.setShowNowLine(true);
            bookingView.setNeedsLayout(true);
        } else {
            bookingView.setNeedsLayout(false);
            bookingView.setShowNowLine(false);
        }
        bookingView.setScrollToNow(needsRedraw);
        bookingView.setHourRange(shopStartTime, shopEndTime);
        // Column arrays come from the parallel lists; techIds is sized by techNames, which always
        // has the same count.
        bookingView.setColumns(techNames.size(), avatarUrls, avatarBitmaps,
                techNames.toArray(new String[techNames.size()]), techIds.toArray(new Integer[techNames.size()]),
                shiftLabels.toArray(new String[shiftLabels.size()]),
                shiftStarts.toArray(new Double[shiftStarts.size()]), shiftEnds.toArray(new Double[shiftEnds.size()]));
        // Here textColors, busyStatuses, busyTypes, clickFlags and lockFlags refer to the fields
        // again, because the loop's local lists are out of scope.
        bookingView.setSlotDataFromLists(busyStatuses, busyTypes, this.bgColors, textColors,
                itemNames, itemTimes, itemNotes, itemTitles, startPositions, endPositions, clickFlags, lockFlags);
        bookingView.redraw();
        bookingView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        // The add-technician button appears only when the response had no technicians.
        if (techNames.size() > 0) {
            addTechLayout.setVisibility(View.GONE);
        } else {
            addTechLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads one avatar on a worker thread and stores it on the main thread. position holds the
     * technician id used as the cache key, not a column index.
     */
    class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private int position;
        private String imageUrl;

        public BitmapLoadTask(int position, String url) {
            this.imageUrl = url;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap loadBitmap(Void... params) {
            Bitmap bitmap = null;
            if (imageUrl != null && !"".equals(imageUrl)) {
                // Requests twice the avatar size so the bitmap can be scaled down sharply; an
                // empty or null URL skips loading and yields null.
                ImageSize mImageSize = new ImageSize(addTechSize * 2, addTechSize * 2);
                bitmap = ImageLoader.getInstance().loadImageSync(imageUrl, mImageSize);
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            // The URL is cached even when the bitmap is null, so renderSchedules does not start
            // another load for the same URL.
            avatarUrls.put(position, imageUrl);
            avatarBitmaps.put(position, bitmap);
            // Rebuilds the column arrays from the current lists, which may already come from a
            // newer render than the one that started this task.
            bookingView.setColumns(techNames.size(), avatarUrls, avatarBitmaps,
                    techNames.toArray(new String[techNames.size()]), techIds.toArray(new Integer[techNames.size()]),
                    shiftLabels.toArray(new String[shiftLabels.size()]),
                    shiftStarts.toArray(new Double[shiftStarts.size()]), shiftEnds.toArray(new Double[shiftEnds.size()]));
            bookingView.redraw();
        }
    }

    /**
     * Fetches the URL with 10-second connect and read timeouts and decodes the body. An
     * OutOfMemoryError during decoding or an IOException leaves the result null, and the stream is
     * closed in finally either way.
     */
    private Bitmap downloadBitmap(String imageUrl) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection uConnection = (HttpURLConnection) url.openConnection();
            uConnection.setConnectTimeout(10 * 1000);
            uConnection.setReadTimeout(10 * 1000);
            inputStream = uConnection.getInputStream();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            try {
                bitmap = decodeBitmap(bufferedInputStream);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            uConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @TargetApi(12)
    @NonNull
    private Bitmap decodeBitmap(BufferedInputStream inputStream) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            BusinessLogger.logErrorThrowable("Exception", e);

        }
        return bitmap;
    }

    @Deprecated
    public static byte[] readAllBytes(BufferedInputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }

}
