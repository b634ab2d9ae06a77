/*
 * Shows the merchant's fan counts as a bar chart by day, week or month, with a rate-tier progress
 * bar on the month view. tabIndex (0 day, 1 week, 2 month) picks the view, and the cut and add
 * buttons step it. refreshTab either redraws a cached list or starts a LoadFansTask. The matching
 * callback parses the JSON into FansStat items, caches them and draws only if that tab is still
 * shown. drawHistogram copies a list into values and labels in reversed order and registers the
 * activity for bar selection. onIndexChanged reads those arrays back, and it also needs shownFans
 * and monthFans to tell whether month data is on screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.FansStat;

import net.ApiCallbacks;
import http.LoadFansTask;

import com.torroren.business.R;
import com.torroren.business.view.HistogramImageView;
import com.torroren.business.view.ProgressView;

import app.util.IntentHelper;
import app.util.DateUtil;
import app.util.DensityUtil;
import util.ErrorHandler;
import util.SpanTextBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的粉丝
 */
public class ManagerMyFansActivity extends BaseActivity implements HistogramImageView.OnSelectionListener {

    ProgressView progressView;
    HistogramImageView histogramView;
    TextView cutText, addText;
    ImageView cutImage, addImage;
    LinearLayout cutLayout, addLayout;
    TextView dateText, countText, nextMonthText, rateText, directionsText;

    ArrayList<FansStat>
            dayFans,
            weekFans,
            monthFans,
            shownFans;   // the list whose bars the histogram draws
    /**
     * Filled by drawHistogram and read by onIndexChanged. Slot i holds list element size-1-i of
     * shownFans.
     */
    double[] values;
    String[] labels;
    /**
     * Default tiers for the progress bar before month data arrives, paired by position with rates,
     * so a count of at least 20 pairs with "4.5%". onIndexChanged passes its own per-month arrays
     * instead.
     */
    private int[] levels = new int[] {0, 20, 100, 200};
    private String[] rates = new String[] {"5%", "4.5%", "4%", "3%"};

    /**
     * Starts on the month tab, so the first load requests month data.
     */
    int tabIndex = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views.
        setContentView(R.layout.activity_my_fans);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("我的粉丝");
        rightText.setText("明细");
        // The braces mark the span drawn in blue; the rest of the sentence is drawn in gray.
        CharSequence cs = SpanTextBuilder.from("发展粉丝后可以到{客户营销}里给粉丝发短信哦！").setDelimiter("{}")
                .setHighlightColor(getResources().getColor(R.color.blue)).setNormalColor(getResources().getColor(R.color.gray)).build();
        directionsText = (TextView) findViewById(R.id.my_fans_directions_text);
        directionsText.setText(cs);
        directionsText.setOnClickListener(this);

        dateText = (TextView) findViewById(R.id.my_fans_date_text);
        countText = (TextView) findViewById(R.id.my_fans_count_text);
        nextMonthText = (TextView) findViewById(R.id.my_fans_next_month_text);
        rateText = (TextView) findViewById(R.id.my_fans_rate_text);

        progressView = (ProgressView) findViewById(R.id.my_funs_progressview);
        // Shows the default tiers with a count of 0 until a month bar is selected.
        progressView.setLevels(levels, rates, 0);

        histogramView = (HistogramImageView) findViewById(R.id.my_fans_hv);

        cutLayout = (LinearLayout) findViewById(R.id.my_fans_cut_layout);
        addLayout = (LinearLayout) findViewById(R.id.my_fans_add_layout);
        cutText = (TextView) findViewById(R.id.my_fans_cut_text);
        addText = (TextView) findViewById(R.id.my_fans_add_text);
        cutImage = (ImageView) findViewById(R.id.my_fans_cut_image);
        addImage = (ImageView) findViewById(R.id.my_fans_add_image);
        // Both buttons start clickable; refreshTab removes the listener from whichever one sits at
        // an end of the day-week-month range.
        cutLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);

        // 初始化Tab
        refreshTab(tabIndex, false);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the cases below handle this screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                IntentHelper.start(this, ManagerFansInfoActivity.class);
                break;
            case R.id.my_fans_cut_layout:
                // refreshTab clamps the result, and the cut button has no listener on the day tab,
                // so a click cannot step below 0.
                tabIndex --;
                refreshTab(tabIndex, false);
                break;
            case R.id.my_fans_add_layout:
                tabIndex ++;
                refreshTab(tabIndex, false);
                break;
            case R.id.my_fans_directions_text:
                IntentHelper.start(this, ManagerMarketActivity.class);
                break;
        }
    }

    /**
     * Passes isRefresh=true so the current tab reloads from the server even when a cached list
     * exists.
     */
    public void refresh() {
        refreshTab(tabIndex, true);
    }

    private void refreshTab(int index, boolean isRefresh) {
        // Keeps tabIndex within 0..2, so -1 becomes 0 and 3 becomes 2.
        tabIndex = index < 0 ? 0 : index > 2 ? 2 : index;
        switch (index) {
            // Day tab: the cut side is blank and drawn pressed with its click removed, because
            // nothing is finer than a day.
            case 0:
                cutText.setText("");
                addText.setText("周");
                cutImage.setBackgroundResource(R.drawable.shape_oval_stroke_gary);
                cutImage.setImageResource(R.drawable.results_store_cut_pressed);
                addImage.setBackgroundResource(R.drawable.results_store_button_background);
                addImage.setImageResource(R.drawable.results_store_add_button);
                cutLayout.setOnClickListener(null);
                addLayout.setOnClickListener(this);
                // Reuses the cached list unless a refresh was asked for. Otherwise dayCallback
                // draws once the answer arrives.
                if (dayFans != null && !isRefresh) {
                    drawHistogram(dayFans, "date", ".", "", 50, 10);
                } else {
                    new LoadFansTask(this, dayCallback, 0, 30).execute();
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
                if (weekFans != null && !isRefresh) {
                    drawHistogram(weekFans, "week", "", "", 65, 12);
                } else {
                    new LoadFansTask(this, weekCallback, 1, 10).execute();
                }
                break;
            // Month tab: the add side is blank and disabled, because nothing is coarser than a
            // month.
            case 2:
                cutText.setText("周");
                addText.setText("");
                cutImage.setBackgroundResource(R.drawable.results_store_button_background);
                cutImage.setImageResource(R.drawable.results_store_cut_button);
                addImage.setBackgroundResource(R.drawable.shape_oval_stroke_gary);
                addImage.setImageResource(R.drawable.results_store_add_pressed);
                cutLayout.setOnClickListener(this);
                addLayout.setOnClickListener(null);
                if (monthFans != null && !isRefresh) {
                    drawHistogram(monthFans, "month", "", "月", 65, 12);
                } else {
                    new LoadFansTask(this, monthCallback, 2, 10).execute();
                }
                break;
        }
    }

    private void drawHistogram(ArrayList<FansStat> fans, String type,
                               String splitStr, String endStr, int width, int gap) {
        // Set even for an empty list, so onIndexChanged can compare it by identity against
        // monthFans.
        shownFans = fans;
        if (fans != null && fans.size() != 0) {
            int noShowYear = 0;
            values = new double[fans.size()];
            labels = new String[fans.size()];
            int currentYear = -1;
            String currentPos = "";
            for (int i = 0; i < fans.size(); i++) {
                // Reverses the order: with 3 items, element 0 lands in slot 2 and element 2 in
                // slot 0.
                values[fans.size() - i - 1] = fans.get(i).getFansCount();
                labels[fans.size() - i - 1] = fans.get(i).getLabel();
                // The first element's year becomes the reference year against which every later
                // element is compared.
                if (i == 0) {
                    noShowYear = fans.get(i).getYear();
                }
                // Records only the first change of year, as a reversed slot. With years A, A, B,
                // element 2 differs, so currentYear = 3-2-1 = 0 and currentPos = "B". If no year
                // differs, it stays -1 and "".
                if (fans.get(i).getYear() != noShowYear && currentYear == -1) {
                    currentYear = fans.size() - i - 1;
                    currentPos = fans.get(i).getYear() + "";
                }
            }
            // Any exception from the chart view is printed and not rethrown, so the screen keeps
            // running.
            try {
                // Registers the activity so that selecting a bar calls onIndexChanged.
                histogramView.setOnSelectionListener(this);
                // Bar width and gap are given in dp and converted to pixels for the current
                // screen.
                histogramView.setBarSize(DensityUtil.dpToPx(this, width),
                        DensityUtil.dpToPx(this, gap));
                histogramView.setDecimals(0);
                histogramView.setData(values, labels);
                histogramView.setMarker(currentYear, currentPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty list is drawn as a single zero bar named after the current period.
            values = new double[1];
            values[0] = 0;
            labels = new String[1];
            switch (type) {
                case "date":
                    labels[0] = "今天";
                    break;
                case "week":
                    labels[0] = "本周";
                    break;
                case "month":
                    labels[0] = "本月";
                    break;
                default:
                    labels[0] = "今天";
                    break;
            }
            // The listener is cleared so the placeholder bar never reaches onIndexChanged.
            histogramView.setOnSelectionListener(null);
            histogramView.setDecimals(0);
            histogramView.setBarSize(DensityUtil.dpToPx(this, width),
                    DensityUtil.dpToPx(this, gap));
            try {
                histogramView.setData(values, labels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * index points into values and labels, which are in reversed list order. Rate progress is
     * shown only on the month tab, and only while the month's own bars are drawn.
     */
    @Override
    public void onIndexChanged(int index) {
        // Counts are whole numbers, so the cast drops only the fraction part of the double.
        int fans = (int) values[index];
        dateText.setText(labels[index] + "共");
        countText.setText(fans + "");
        // Uses tabIndex only when the month list itself is on screen. Day or week data, or a
        // placeholder, maps to 0 and hides the rate views.
        switch (shownFans == monthFans ? tabIndex : 0) {
            case 0:
            case 1:
                nextMonthText.setVisibility(View.GONE);
                rateText.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                break;
            case 2:
                nextMonthText.setVisibility(View.VISIBLE);
                rateText.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                // Undoes the reversal made in drawHistogram: with 5 months, index 1 reads list
                // element 3.
                FansStat fansStat = monthFans.get(monthFans.size() - 1 - index);
                // These locals shadow the default fields, so the progress bar shows the tiers of
                // the selected month.
                int[] levels = fansStat.getRateCounts();
                String[] rates = fansStat.getRateValues();
                progressView.setLevels(levels, rates, fans);
                // Index 0 is the list's last element, which these messages treat as the current
                // month.
                if (index == 0) {
                    // At or above the top count, the message names the last rate in this month's
                    // list.
                    if (fans >= fansStat.getMaxRateCount()) {
                        dateText.setText("本月已发展");
                        countText.setText(fans + "");
                        CharSequence cs = SpanTextBuilder.from("下月第三方支付代扣费率将降至{"
                                + rates[rates.length - 1] + "}，再接再厉哦！").setDelimiter("{}")
                                .setHighlightColor(getResources().getColor(R.color.orange_light)).setNormalColor(getResources().getColor(R.color.gray)).build();
                        nextMonthText.setText(cs);
                    } else {
                        int distence = 0;
                        // 未找到更高的档位时取第一档
                        int level = 0;
                        // Takes the first tier whose count is above fans. With tiers {0, 20, 100,
                        // 200} and 45 fans, i=2, so 55 are still needed and rates[2] is shown.
                        for (int i = 0; i < levels.length; i++) {
                            if (fans < levels[i]) {
                                level = i;
                                distence = levels[i] - fans;
                                break;
                            }
                        }
                        dateText.setText("本月还差");
                        countText.setText(distence + "");
                        CharSequence cs = SpanTextBuilder.from("下月第三方支付费率将降至{"
                                + rates[level] + "},快让客人扫店铺或者技师的二维码吸粉吧！").setDelimiter("{}")
                                .setHighlightColor(getResources().getColor(R.color.orange_light)).setNormalColor(getResources().getColor(R.color.gray)).build();
                        nextMonthText.setText(cs);
                    }
                } else {
                    // For other months, the message names the label of bar index-1 together with
                    // this month's third rate.
                    dateText.setText(labels[index] + "共");
                    countText.setText(fans + "");
                    CharSequence cs = SpanTextBuilder.from(labels[index - 1] + "第三方支付费率已降至{"
                            + fansStat.getThirdRate() + "},快让客人扫店铺或者技师的二维码吸粉吧！").setDelimiter("{}")
                            .setHighlightColor(getResources().getColor(R.color.orange_light)).setNormalColor(getResources().getColor(R.color.gray)).build();
                    nextMonthText.setText(cs);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to this running activity reloads the current tab.
        super.onNewIntent(intent);
        refresh();
    }

    /**
     * 天
     */
    ApiCallbacks.ResponseCallback dayCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // Any parse failure, including a date shorter than four characters, goes to the catch
            // and is reported with code 105.
            try {
                JSONObject jsonObj = new JSONObject(response);
                int statusCode = jsonObj.getInt("statusCode");
                // Only status 1 counts as success. Any other status leaves the old cache in place.
                if (statusCode == 1) {
                    // Replaces the cached list, so a later switch back to the day tab shows this
                    // data.
                    dayFans = new ArrayList<>();
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        FansStat fansStat = new FansStat();
                        fansStat.setFansCount(object.getInt("fans_count"));
                        // The year is taken from the first four characters of fans_date, and
                        // drawHistogram uses it to place the year marker.
                        fansStat.setYear(Integer.parseInt(object.getString("fans_date").substring(0, 4)));
                        fansStat.setLabel(DateUtil.formatDayLabel(object.getString("fans_date"), ".", ""));
                        dayFans.add(fansStat);
                    }
                    // An answer that comes after the user moved to another tab only fills the cache.
                    if (tabIndex == 0) {
                        drawHistogram(dayFans, "date", ".", "", 50, 10);
                    }
                } else {
                    // The server's message text is passed to ErrorHandler as the error.
                    ErrorHandler.handle(ManagerMyFansActivity.this, statusCode, new Throwable(jsonObj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerMyFansActivity.this, 105, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * 周
     */
    ApiCallbacks.ResponseCallback weekCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // Same flow as dayCallback, for the week list and tab 1.
            try {
                JSONObject jsonObj = new JSONObject(response);
                int statusCode = jsonObj.getInt("statusCode");
                if (statusCode == 1) {
                    weekFans = new ArrayList<>();
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        FansStat fansStat = new FansStat();
                        fansStat.setFansCount(object.getInt("fans_count"));
                        // The year comes from the first four characters of fans_week.
                        fansStat.setYear(Integer.parseInt(object.getString("fans_week").substring(0, 4)));
                        fansStat.setLabel(DateUtil.formatWeek(object.getString("fans_week")));
                        weekFans.add(fansStat);
                    }
                    // Fills only the cache if the user has since left the week tab.
                    if (tabIndex == 1) {
                        drawHistogram(weekFans, "week", "", "周", 65, 12);
                    }
                } else {
                    ErrorHandler.handle(ManagerMyFansActivity.this, statusCode, new Throwable(jsonObj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerMyFansActivity.this, 105, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * 月
     */
    ApiCallbacks.ResponseCallback monthCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // Same flow as the other callbacks, for month data and tab 2.
            try {
                JSONObject jsonObj = new JSONObject(response);
                int statusCode = jsonObj.getInt("statusCode");
                if (statusCode == 1) {
                    monthFans = new ArrayList<>();
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Entries whose rate object has no third_rate_value are skipped, so
                        // monthFans can be shorter than data. The index mapping in onIndexChanged
                        // uses monthFans only.
                        JSONObject objRate = object.getJSONObject("rate");
                        if (objRate.has("third_rate_value")) {
                            FansStat fansStat = new FansStat();
                            fansStat.setFansCount(object.getInt("fans_count"));
                            fansStat.setYear(Integer.parseInt(object.getString("fans_month").substring(0, 4)));
                            fansStat.setLabel(DateUtil.formatMonth(object.getString("fans_month"), "", "月"));
                            // third_rate is optional. third_rate_count and third_rate_value are
                            // read with getString, which throws if they are missing and sends
                            // control to the catch.
                            if (objRate.has("third_rate")) {
                                fansStat.setThirdRate(objRate.getString("third_rate"));
                            }
                            fansStat.setThirdRateCount(objRate.getString("third_rate_count"));
                            fansStat.setThirdRateValue(objRate.getString("third_rate_value"));
                            monthFans.add(fansStat);
                        }
                    }
                    // Draws only if the month tab is still the one shown.
                    if (tabIndex == 2) {
                        drawHistogram(monthFans, "month", "", "月", 65, 12);
                    }
                } else {
                    ErrorHandler.handle(ManagerMyFansActivity.this, statusCode, new Throwable(jsonObj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerMyFansActivity.this, 105, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };
}
