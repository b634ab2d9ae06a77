/*
 * Shows a shop's sales as a bar chart and a summary panel, switching between daily, weekly and
 * monthly views. Cut and add buttons move page between 0 (day), 1 (week) and 2 (month), and
 * selectTab either renders cached JSON or starts a signed request for that period. Each response
 * callback caches its datalist and passes it to renderChart, which fills the chart and attaches a
 * selection listener that copies one record's amounts into SummaryViews. The three caches are
 * cleared when the fragment is hidden or when a bus message reports a different shop_id, so the
 * next selectTab fetches again. Touching a summary row shows a TipPopup until the finger lifts.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.view.HistogramImageView;
import com.torroren.business.view.MySingleLineTextView;
import com.torroren.business.view.TipPopup;

import task.DayDataTask;
import task.MonthDataTask;
import task.WeekDataTask;

import util.SignUtil;
import util.SpanTextBuilder;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;
import de.greenrobot.event.EventBus;

import app.event.Message2;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the shared calendar, the three period caches and the current page; all of them are read and
 * written on the main thread through lifecycle callbacks, clicks, response callbacks and the event
 * bus.
 */
public class ResultsStoreFragment extends BaseFragment {

    Context context;

    /**
     * Holds the thirteen text views of the summary panel: the headline total, then three groups of
     * four amounts; initView fills it, and the three chart listeners and showEmptyData write into
     * it.
     */
    class SummaryViews {
        TextView moneyText;

        TextView offlineTradeText;
        TextView onlineTradeText;
        TextView platIncomeText;
        TextView orderAmtText;

        TextView memberAmtText;
        TextView memberSpendText;
        TextView timesCardAmtText;
        TextView timesCardSpendText;

        TextView cashText;
        TextView bankText;
        TextView groupText;
        TextView thirdPayText;
    }

    HistogramImageView chart;

    SummaryViews summary;

    /**
     * The cut side steps toward the day view and the add side toward the month view; selectTab
     * changes their labels, images and click listeners to match the page.
     */
    LinearLayout cutLayout, addLayout;

    TextView cutText, addText;

    ImageView cutImage, addImage;

    /**
     * Created in initView with the same info and offset the money text uses; the touch listener
     * reuses it by calling update, so one popup serves every row.
     */
    TipPopup tipPopup;

    /**
     * Read from prefs in onCreateView and compared against prefs again on each 108 bus message to
     * decide whether the cached data belongs to another shop.
     */
    String shopId;

    @SuppressLint("ValidFragment")
    public ResultsStoreFragment(Context context) {
        // context is set by this constructor; the no-arg one leaves it null until onActivityCreated
        // fills it in. TipPopup and the dp to px conversion in renderChart both use this field.
        this.context = context;
    }

    /**
     * Used when the system recreates the fragment itself; context then stays null until
     * onActivityCreated sets it from the activity.
     */
    public ResultsStoreFragment() {

    }

    /**
     * Clearing all three caches on hide means every re-show starts a fresh request for the current
     * page instead of drawing stale data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            //日
            dayData = null;
            //周
            weekData = null;
            //月
            monthData = null;
        } else {
            // Because the caches were cleared on the last hide, this call goes to the request
            // branch unless a response has arrived in between.
            selectTab(page);
        }
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shopId = PrefsUtil.getString("shop_id");
        // Registered here and unregistered in onDestroyView, so bus events arrive only while the
        // view exists; a second register without the matching unregister would be rejected by the
        // bus.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_results_store, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the no-arg constructor path so that dip2px in renderChart and the TipPopup in
        // initView always get a context.
        if (context == null) {
            context = getActivity();
        }
        // initDate must run before initView, because initView calls selectTab(0), which calls
        // requestDayData, and that reads the shared calendar.
        initDate();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        View view = getView();
        summary = new SummaryViews();
        chart = (HistogramImageView) view.findViewById(R.id.results_store_hv);

        summary.moneyText = (TextView) view.findViewById(R.id.results_store_money);

        // The layout gives these four ids the MySingleLineTextView type; the field stays a plain
        // TextView since only setText is called on it.
        summary.offlineTradeText = (MySingleLineTextView) view.findViewById(R.id.results_store_offline_trade);
        summary.onlineTradeText = (MySingleLineTextView) view.findViewById(R.id.results_store_online_trade);
        summary.platIncomeText = (MySingleLineTextView) view.findViewById(R.id.results_store_platincome);
        summary.orderAmtText = (MySingleLineTextView) view.findViewById(R.id.results_store_orderamt);

        summary.memberAmtText = (MySingleLineTextView) view.findViewById(R.id.results_store_memberamt);
        summary.memberSpendText = (MySingleLineTextView) view.findViewById(R.id.results_store_spendamt);
        summary.timesCardAmtText = (TextView) view.findViewById(R.id.results_store_timescardamt);
        summary.timesCardSpendText = (TextView) view.findViewById(R.id.results_store_timescardspendamt);

        summary.cashText = (TextView) view.findViewById(R.id.results_store_cash);
        summary.bankText = (TextView) view.findViewById(R.id.results_store_bank);
        summary.groupText = (TextView) view.findViewById(R.id.results_store_group);
        summary.thirdPayText = (TextView) view.findViewById(R.id.results_store_ailpay);

        //注册tip的listener
        summary.moneyText.setOnTouchListener(touchListener);
        // All twelve row layouts share one listener, which tells them apart by view id to pick the
        // tip text and position.
        view.findViewById(R.id.results_store_offline_trade_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_online_trade_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_platincome_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_orderamt_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_memberamt_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_spendamt_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_timescardamt_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_timescardspendamt_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_cash_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_bank_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_group_layout).setOnTouchListener(touchListener);
        view.findViewById(R.id.results_store_alipay_layout).setOnTouchListener(touchListener);

        cutLayout = (LinearLayout) view.findViewById(R.id.results_store_cut_layout);
        addLayout = (LinearLayout) view.findViewById(R.id.results_store_add_layout);
        cutText = (TextView) view.findViewById(R.id.results_store_cut_text);
        addText = (TextView) view.findViewById(R.id.results_store_add_text);
        cutImage = (ImageView) view.findViewById(R.id.results_store_cut_image);
        addImage = (ImageView) view.findViewById(R.id.results_store_add_image);
        // These two registrations are overwritten right away by selectTab(0), which removes the
        // cut listener while on the day view.
        cutLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        //默认天
        selectTab(0);

        // Built after selectTab(0) because nothing in the first selectTab call touches the popup.
        tipPopup = new TipPopup(context, 0, -1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // page changes by one step per click; selectTab clamps it to 0..2, and removing the
        // listener at each end keeps clicks from pushing it further.
        switch (v.getId()) {
            case R.id.results_store_cut_layout:
                page -= 1;
                selectTab(page);
                break;
            case R.id.results_store_add_layout:
                page += 1;
                selectTab(page);
                break;
        }
    }

    /**
     * 0 is the day view, 1 the week view and 2 the month view; it is also the page that
     * onHiddenChanged and the shop-change event reload.
     */
    int page = 0;

    private void selectTab(int i) {
        // The clamped value is what gets stored in page, so page never leaves 0..2; for example
        // page 2 plus one add click gives 3, which is stored back as 2.
        int clamped = i;
        if (clamped < 0) {
            clamped = 0;
        }
        if (clamped > 2) {
            clamped = 2;
        }
        page = clamped;
        // The switch tests the raw argument, not the clamped one; each case sets the neighbour
        // labels, swaps in the grey pressed image for the end that cannot move, and then either
        // renders the cache or requests data.
        switch (i) {
            case 0:
                cutText.setText("");
                addText.setText("周");
                cutImage.setBackgroundResource(R.drawable.shape_oval_stroke_gary);
                cutImage.setImageResource(R.drawable.results_store_cut_pressed);
                addImage.setBackgroundResource(R.drawable.results_store_button_background);
                addImage.setImageResource(R.drawable.results_store_add_button);
                // Removing the click listener on the day view turns the cut side into a dead end;
                // case 2 does the same for the add side.
                cutLayout.setOnClickListener(null);
                addLayout.setOnClickListener(this);
                // A null cache means either never loaded or cleared on hide or shop change;
                // otherwise the cached array is redrawn with the day settings, 50 dp bars with 10
                // dp gaps.
                if (dayData == null) {
                    requestDayData();
                } else {
                    renderChart(dayData, "date", ".", "", 50, 10);
                }
                break;
            case 1:
                cutText.setText("天");
                addText.setText("月");
                cutImage.setBackgroundResource(R.drawable.results_store_button_background);
                cutImage.setImageResource(R.drawable.results_store_cut_button);
                addImage.setBackgroundResource(R.drawable.results_store_button_background);
                addImage.setImageResource(R.drawable.results_store_add_button);
                cutLayout.setOnClickListener(this);
                addLayout.setOnClickListener(this);
                if (weekData == null) {
                    requestWeekData();
                } else {
                    renderChart(weekData, "week", "", "", 65, 12);
                }
                break;
            case 2:
                cutText.setText("周");
                addText.setText("");
                cutImage.setBackgroundResource(R.drawable.results_store_button_background);
                cutImage.setImageResource(R.drawable.results_store_cut_button);
                addImage.setBackgroundResource(R.drawable.shape_oval_stroke_gary);
                addImage.setImageResource(R.drawable.results_store_add_pressed);
                cutLayout.setOnClickListener(this);
                addLayout.setOnClickListener(null);
                if (monthData == null) {
                    requestMonthData();
                } else {
                    renderChart(monthData, "month", "", "月", 65, 12);
                }
                break;
        }
    }

    /**
     * Shared by all three request methods, each of which resets it to the current time before
     * shifting it back, so one shift never adds to the last one.
     */
    Calendar calendar;

    int year, month, day, week;

    /**
     * 初始化处理时间
     */
    protected void initDate() {
        Date date = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12 numbering.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        week = calendar.get(Calendar.WEEK_OF_YEAR);
    }

    //日数据
    JSONArray dayData;

    /**
     * Asks for about the last thirty days, ending today, and never starting before the shop's
     * stored create_time.
     */
    private void requestDayData() {
        long time = new Date().getTime();
        // The reset matters because the add below moves the shared calendar; without it each
        // request would start from where the last one left it.
        calendar.setTimeInMillis(System.currentTimeMillis());
        String end = DateUtil.format("yyyyMMdd", calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        // Math.max keeps the begin date at or after create_time; when that pref is missing it
        // reads as 0, so the thirty-day start wins.
        String beg = DateUtil.format("yyyyMMdd", Math.max(calendar.getTimeInMillis(),
                PrefsUtil.getLong("create_time", 0l)));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("enddate", end);
        params.put("begdate", beg);
        params.put("time", "" + time);
        // The signature covers shop id, end, begin and the same time value sent in the time
        // parameter, followed by a fixed suffix; the week and month requests join begin before end
        // instead.
        params.put("mac", SignUtil.sign(shopId + end + beg + time + "YOUR_MAC_SALT"));
        // The request runs in DayDataTask, and its result comes back through dayCallback rather
        // than through a return value.
        new DayDataTask(activity, dayCallback, params)
                .execute();
    }

    /**
     * Parses the reply, caches datalist as dayData and draws it; the week and month callbacks
     * follow the same steps with their own cache and chart settings.
     */
    ApiCallbacks.ResponseCallback dayCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");
                // Only statusCode 1 counts as success; any other code is passed to ErrorHandler
                // together with the server's message text.
                if (1 == statusCode) {
                    dayData = json.getJSONObject("data").getJSONArray("datalist");
                    renderChart(dayData, "date", ".", "", 50, 10);
                } else {
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                // Malformed JSON, a missing key or a failure inside renderChart all land here and
                // are reported under code 101.
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFinish() {}
    };

    /**
     * Rebuilt on each renderChart as parallel arrays of the same length, so index k of each array
     * describes the same bar.
     */
    double[] onlineTradeValues, payinValues;

    String[] labels;

    /**
     * 线下交易 use payinValues, 线上交易 use onlineTradeValues
     *
     * @param key date, week or month
     */
    private void renderChart(JSONArray datalist, String key,
                             String from, String to,
                             int barWidth, int barGap) {
        // A non-empty list draws one bar per record; a null or empty list draws a single zero bar,
        // zeroes the summary panel and detaches the selection listener.
        if (datalist != null && datalist.length() > 0) {
            try {
                onlineTradeValues = new double[datalist.length()];
                payinValues = new double[datalist.length()];
                labels = new String[datalist.length()];
                // This local year shadows the field of the same name; it holds the four-digit year
                // of the first record and is compared against every later record.
                int len = datalist.length(), year = 0, boxIndex = -1;
                String boxLabel = "";
                for (int i = 0; i < len; i++) {
                    JSONObject item = datalist.getJSONObject(i);
                    // Records are stored in reverse: record i goes to slot len-i-1, so with three
                    // records the first lands in slot 2 and the last in slot 0. The chart
                    // listeners undo this with length-index-1.
                    payinValues[len - i - 1] = item.getDouble("payin_amt");
                    onlineTradeValues[len - i - 1] = item.getDouble("online_trade_amt");
                    if (key.equals("date")) {
                        if (i == 0) {
                            year = Integer.parseInt(item.getString("date").substring(0, 4));
                        }
                        // Only the first record whose year differs from record 0's is marked. For
                        // example, with len 3, if record 2 has a different year, then boxIndex =
                        // 3-2-1 = 0 and boxLabel is that year.
                        if (Integer.parseInt(item.getString("date").substring(0, 4)) != year && boxIndex == -1) {
                            boxIndex = len - i - 1;
                            boxLabel = item.getString("date").substring(0, 4);
                        }
                        // from and to are forwarded to the label formatter; the day tab passes "."
                        // and "", while the day listener passes the month and day characters for
                        // its headline.
                        labels[len - i - 1] = DateUtil.formatDayLabel(item.getString("date"), from, to);
                    } else if (key.equals("week")) {
                        if (i == 0) {
                            year = Integer.parseInt(item.getString("week").substring(0, 4));
                        }
                        if (Integer.parseInt(item.getString("week").substring(0, 4)) != year && boxIndex == -1) {
                            boxIndex = len - i - 1;
                            boxLabel = item.getString("week").substring(0, 4);
                        }
                        labels[len - i - 1] = DateUtil.formatWeek(item.getString("week"));
                    } else if (key.equals("month")) {
                        if (i == 0) {
                            year = Integer.parseInt(item.getString("month").substring(0, 4));
                        }
                        if (Integer.parseInt(item.getString("month").substring(0, 4)) != year && boxIndex == -1) {
                            boxIndex = len - i - 1;
                            boxLabel = item.getString("month").substring(0, 4);
                        }
                        labels[len - i - 1] = DateUtil.formatMonth(item.getString("month"), from, to);
                    }
                }
                // The listener must match key, because each listener reads its own cache and maps
                // the chart index back to a record in that array.
                if (key.equals("date")) {
                    chart.setOnSelectionListener(dayChartListener);
                } else if (key.equals("week")) {
                    chart.setOnSelectionListener(weekChartListener);
                } else if (key.equals("month")) {
                    chart.setOnSelectionListener(monthChartListener);
                }
                // Bar width and gap arrive in dp and are converted to pixels with the fragment's
                // context, which is why context must be set before any render.
                chart.setBarSize(DensityUtil.dip2px(context, barWidth),
                        DensityUtil.dip2px(context, barGap));
                chart.setDualData(onlineTradeValues, payinValues,
                        labels);
                // -1 means no record changed year, so no marker call is made in this branch.
                if (boxIndex != -1) {
                    chart.setMarker(boxIndex, boxLabel);
                }
            } catch (Exception e) {
            }
        } else {
            // One zero bar gives the chart data to draw even when the period has no records; its
            // label comes from key, and an unknown key falls back to the day text.
            onlineTradeValues = new double[]{0};
            payinValues = new double[]{0};
            labels = new String[1];
            if (key.equals("date")) {
                labels[0] = "今天";
            } else if (key.equals("week")) {
                labels[0] = "本周";
            } else if (key.equals("month")) {
                labels[0] = "本月";
            } else {
                labels[0] = "今天";
            }
            // Needs summary to exist, so this path depends on initView having run, as it has
            // whenever a callback or selectTab reaches here.
            showEmptyData(labels[0]);
            // With no records there is nothing for a listener to read, so the one attached by an
            // earlier render is removed.
            chart.setOnSelectionListener(null);
            chart.setBarSize(DensityUtil.dip2px(context, barWidth),
                    DensityUtil.dip2px(context, barGap));
            try {
                chart.setDualData(onlineTradeValues, payinValues,
                        labels);
                // Passes -1, the same no-marker value the other branch uses, so a marker from an
                // earlier render is not left in place.
                chart.setMarker(-1, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //周数据
    JSONArray weekData;

    /**
     * Asks for ten weeks back through the current week, formatted with the week-of-year pattern,
     * again starting no earlier than create_time.
     */
    private void requestWeekData() {
        long time = new Date().getTime();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // This setting stays on the shared calendar afterwards and changes how its week fields are
        // counted in later uses.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        String end = DateUtil.format("yyyyww", calendar.getTimeInMillis());

        // Moving back by WEEK_OF_YEAR also crosses into the previous year, because Calendar.add
        // rolls the higher fields over.
        calendar.add(Calendar.WEEK_OF_YEAR, -10);
        String beg = DateUtil.format("yyyyww", Math.max(calendar.getTimeInMillis(),
                PrefsUtil.getLong("create_time", 0l)));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("begweek", beg);
        params.put("endweek", end);
        params.put("time", "" + time);
        // Begin comes before end here, unlike the day request; the time value is the same one sent
        // in the time parameter.
        params.put("mac", SignUtil.sign(shopId + beg + end + time + "YOUR_MAC_SALT"));
        new WeekDataTask(activity, weekCallback, params)
                .execute();
    }

    /**
     * Same flow as dayCallback, but it caches weekData and draws it with the week settings of 65
     * dp bars and 12 dp gaps.
     */
    ApiCallbacks.ResponseCallback weekCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");
                if (1 == statusCode) {
                    weekData = json.getJSONObject("data").getJSONArray("datalist");
                    renderChart(weekData, "week", "", "", 65, 12);
                } else {
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFinish() {}
    };

    //月数据
    JSONArray monthData;

    /**
     * Asks for ten months back through the current month, clamped to create_time, and signs the
     * request in the same order as the week request.
     */
    private void requestMonthData() {
        long time = new Date().getTime();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String end = DateUtil.format("yyyyMM", calendar.getTimeInMillis());
        // Month arithmetic on Calendar crosses year boundaries, so ten months back from an early
        // month lands in the previous year.
        calendar.add(Calendar.MONTH, -10);
        String beg = DateUtil.format("yyyyMM", Math.max(calendar.getTimeInMillis(),
                PrefsUtil.getLong("create_time", 0l)));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("begmonth", beg);
        params.put("endmonth", end);
        params.put("time", "" + time);
        params.put("mac", SignUtil.sign(shopId + beg + end + time + "YOUR_MAC_SALT"));
        new MonthDataTask(activity, monthCallback, params)
                .execute();
    }

    /**
     * Same flow as the other two callbacks; the "月" suffix passed to renderChart is appended to
     * each bar label by formatMonth.
     */
    ApiCallbacks.ResponseCallback monthCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");
                if (1 == statusCode) {
                    monthData = json.getJSONObject("data").getJSONArray("datalist");
                    renderChart(monthData, "month", "", "月", 65, 12);
                } else {
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFinish() {}
    };

    /**
     * The chart reports a bar index; this maps it back to the record in dayData and fills the
     * panel with that record's total and the twelve amounts below it.
     */
    private HistogramImageView.OnSelectionListener dayChartListener = new HistogramImageView.OnSelectionListener() {
        @Override
        public void onIndexChanged(int index) {
            // Bars are built from the cached array, so an index at or beyond its length cannot
            // point to a record and is ignored.
            if (dayData != null && index < dayData.length()) {
                try {
                    // Undoes the reversal in renderChart. For example, with 31 records, bar 30
                    // (the last) reads record 0 and bar 0 reads record 30.
                    JSONObject data = dayData.getJSONObject(dayData.length() - index - 1);
                    //设置其它数据
                    if (summary != null) {
                        //设置总金额
                        CharSequence money = SpanTextBuilder.with(DateUtil.formatDayLabel(data.getString("date"),
                                "月", "日") + "店铺业绩{￥" +
                                NumberFormatUtil.format(data.getDouble("total_amt")) + "}")
                                .delimiters("{}").highlightColor(Color.parseColor("#F15A24"))
                                .normalColor(Color.parseColor("#333333"))
                                .build();
                        summary.moneyText.setText(money);
                        summary.offlineTradeText.setText("￥" + NumberFormatUtil.format(data.getDouble("payin_amt")));
                        summary.onlineTradeText.setText("￥" + NumberFormatUtil.format(data.getDouble("online_trade_amt")));
                        summary.platIncomeText.setText("￥" + NumberFormatUtil.format(data.getDouble("plat_income")));
                        // The day view fills this row from real_payin_amt, while the week and
                        // month listeners read price for the same row.
                        summary.orderAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("real_payin_amt")));

                        summary.memberAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("membercard_charge_amt")));
                        summary.memberSpendText.setText("￥" + NumberFormatUtil.format(data.getDouble("membercard_spend_amt")));
                        summary.timesCardAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("timescard_charge_amt")));
                        summary.timesCardSpendText.setText("￥" + NumberFormatUtil.format(data.getDouble("timescard_spend_amt")));

                        summary.cashText.setText("￥" + NumberFormatUtil.format(data.getDouble("cash_amt")));
                        summary.bankText.setText("￥" + NumberFormatUtil.format(data.getDouble("bankcard_amt")));
                        summary.groupText.setText("￥" + NumberFormatUtil.format(data.getDouble("groupbuys_amt")));
                        summary.thirdPayText.setText("￥" + NumberFormatUtil.format(data.getDouble("thirdpay_amt")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Works like the day listener over weekData; its headline uses formatWeek and a red highlight
     * in place of the orange one used for days and for empty data.
     */
    private HistogramImageView.OnSelectionListener weekChartListener = new HistogramImageView.OnSelectionListener() {
        @Override
        public void onIndexChanged(int index) {
            if (weekData != null && index < weekData.length()) {
                try {
                    JSONObject data = weekData.getJSONObject(weekData.length() - index - 1);
                    //设置其它数据
                    if (summary != null) {
                        //设置总金额
                        CharSequence money = SpanTextBuilder.with(DateUtil.formatWeek(data.getString("week")) +
                                "店铺业绩{￥" + NumberFormatUtil.format(data.getDouble("total_amt")) + "}")
                                .delimiters("{}").highlightColor(Color.parseColor("#ff0000"))
                                .normalColor(Color.parseColor("#333333"))
                                .build();
                        summary.moneyText.setText(money);
                        summary.offlineTradeText.setText("￥" + NumberFormatUtil.format(data.getDouble("payin_amt")));
                        summary.onlineTradeText.setText("￥" + NumberFormatUtil.format(data.getDouble("online_trade_amt")));
                        summary.platIncomeText.setText("￥" + NumberFormatUtil.format(data.getDouble("plat_income")));
                        // The week and month records are read for price in this row, so both
                        // replies must carry that key or the JSONException ends the update
                        // part-way.
                        summary.orderAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("price")));
                        summary.memberAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("membercard_charge_amt")));
                        summary.memberSpendText.setText("￥" + NumberFormatUtil.format(data.getDouble("membercard_spend_amt")));
                        summary.timesCardAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("timescard_charge_amt")));
                        summary.timesCardSpendText.setText("￥" + NumberFormatUtil.format(data.getDouble("timescard_spend_amt")));
                        summary.cashText.setText("￥" + NumberFormatUtil.format(data.getDouble("cash_amt")));
                        summary.bankText.setText("￥" + NumberFormatUtil.format(data.getDouble("bankcard_amt")));
                        summary.groupText.setText("￥" + NumberFormatUtil.format(data.getDouble("groupbuys_amt")));
                        summary.thirdPayText.setText("￥" + NumberFormatUtil.format(data.getDouble("thirdpay_amt")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Works like the week listener over monthData, using formatMonth with the "月" suffix for the
     * headline.
     */
    private HistogramImageView.OnSelectionListener monthChartListener = new HistogramImageView.OnSelectionListener() {
        @Override
        public void onIndexChanged(int index) {
            if (monthData != null && index < monthData.length()) {
                try {
                    JSONObject data = monthData.getJSONObject(monthData.length() - index - 1);
                    //设置其它数据
                    if (summary != null) {
                        //设置总金额
                        CharSequence money = SpanTextBuilder.with(DateUtil.formatMonth(data.getString("month"),
                                "", "月") + "店铺业绩{￥" +
                                NumberFormatUtil.format(data.getDouble("total_amt")) + "}")
                                .delimiters("{}").highlightColor(Color.parseColor("#ff0000"))
                                .normalColor(Color.parseColor("#333333"))
                                .build();
                        summary.moneyText.setText(money);
                        summary.offlineTradeText.setText("￥" + NumberFormatUtil.format(data.getDouble("payin_amt")));
                        summary.onlineTradeText.setText("￥" + NumberFormatUtil.format(data.getDouble("online_trade_amt")));
                        summary.platIncomeText.setText("￥" + NumberFormatUtil.format(data.getDouble("plat_income")));
                        summary.orderAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("price")));
                        summary.memberAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("membercard_charge_amt")));
                        summary.memberSpendText.setText("￥" + NumberFormatUtil.format(data.getDouble("membercard_spend_amt")));
                        summary.timesCardAmtText.setText("￥" + NumberFormatUtil.format(data.getDouble("timescard_charge_amt")));
                        summary.timesCardSpendText.setText("￥" + NumberFormatUtil.format(data.getDouble("timescard_spend_amt")));
                        summary.cashText.setText("￥" + NumberFormatUtil.format(data.getDouble("cash_amt")));
                        summary.bankText.setText("￥" + NumberFormatUtil.format(data.getDouble("bankcard_amt")));
                        summary.groupText.setText("￥" + NumberFormatUtil.format(data.getDouble("groupbuys_amt")));
                        summary.thirdPayText.setText("￥" + NumberFormatUtil.format(data.getDouble("thirdpay_amt")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Writes zero into every summary field, with the given period word in front of the headline;
     * renderChart's empty branch is the only caller.
     */
    private void showEmptyData(String dateType) {
        CharSequence money = SpanTextBuilder.with(dateType + "店铺业绩{￥0}")
                .delimiters("{}").highlightColor(Color.parseColor("#F15A24"))
                .normalColor(Color.parseColor("#333333"))
                .build();
        summary.moneyText.setText(money);
        summary.offlineTradeText.setText("￥0");
        summary.onlineTradeText.setText("￥0");
        summary.platIncomeText.setText("￥0");
        summary.orderAmtText.setText("￥0");
        summary.memberAmtText.setText("￥0");
        summary.memberSpendText.setText("￥0");
        summary.timesCardAmtText.setText("￥0");
        summary.timesCardSpendText.setText("￥0");
        summary.cashText.setText("￥0");
        summary.bankText.setText("￥0");
        summary.groupText.setText("￥0");
        summary.thirdPayText.setText("￥0");
    }

    /**
     * Consumes every touch it gets: a press shows the tip that matches the touched view, and a
     * release hides it.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // info selects the tip text, offset its horizontal position
            int info = 0, offset = 0;
            // The info values run from 0 for the headline to 12 for the last row, and the offsets
            // cycle 0 to 3 across each group of four rows, with -1 for the headline.
            switch (v.getId()) {
                case R.id.results_store_money:
                    info = 0;
                    offset = -1;
                    break;
                case R.id.results_store_offline_trade_layout:
                    info = 1;
                    offset = 0;
                    break;
                case R.id.results_store_online_trade_layout:
                    info = 2;
                    offset = 1;
                    break;
                case R.id.results_store_platincome_layout:
                    info = 3;
                    offset = 2;
                    break;
                case R.id.results_store_orderamt_layout:
                    info = 4;
                    offset = 3;
                    break;
                case R.id.results_store_memberamt_layout:
                    info = 5;
                    offset = 0;
                    break;
                case R.id.results_store_spendamt_layout:
                    info = 6;
                    offset = 1;
                    break;
                case R.id.results_store_timescardamt_layout:
                    info = 7;
                    offset = 2;
                    break;
                case R.id.results_store_timescardspendamt_layout:
                    info = 8;
                    offset = 3;
                    break;
                case R.id.results_store_cash_layout:
                    info = 9;
                    offset = 0;
                    break;
                case R.id.results_store_bank_layout:
                    info = 10;
                    offset = 1;
                    break;
                case R.id.results_store_group_layout:
                    info = 11;
                    offset = 2;
                    break;
                case R.id.results_store_alipay_layout:
                    info = 12;
                    offset = 3;
                    break;
            }
            // Actions other than down and up, such as moves or cancel, neither show nor dismiss
            // the popup.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The null branch only matters if initView has not built the popup yet;
                    // normally the existing popup is updated for the touched row.
                    if (tipPopup == null) {
                        tipPopup = new TipPopup(context, info, offset);
                    } else {
                        tipPopup.update(info, offset);
                    }
                    tipPopup.show(v);
                    break;
                case MotionEvent.ACTION_UP:
                    if (tipPopup != null) {
                        tipPopup.dismiss();
                    }
                    break;
            }
            // Returning true claims the whole gesture, so the matching ACTION_UP reaches this
            // listener and can dismiss the popup.
            return true;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; after this, shop-change events no longer reach
        // a fragment that has no views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each bus Message2; only type 108 is acted on, and it reloads
     * when the stored shop_id now differs from the one this fragment loaded.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 108:
                String shopIdTemp = PrefsUtil.getString("shop_id");
                // An unchanged shop id keeps the caches, so repeated 108 messages for the same
                // shop cause no new requests.
                if (!shopIdTemp.equals(shopId)) {
                    //日
                    dayData = null;
                    //周
                    weekData = null;
                    //月
                    monthData = null;

                    shopId = shopIdTemp;
                    // With every cache cleared, this call requests fresh data for whichever period
                    // the user was viewing.
                    selectTab(page);
                }
                break;
        }
    }
}
