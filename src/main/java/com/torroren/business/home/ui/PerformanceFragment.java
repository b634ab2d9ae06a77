/*
 * Shows revenue per period as a pillar chart, with a detail list and a highlighted revenue line
 * for the selected entry. It can switch between day, week and month ranges. The presenter is built
 * from the two date strings and rangeType. The first result arrives in onDataLoaded, which wires
 * the range buttons and pillar selection and creates the adapter. Later range changes go through
 * presenter.loadPillars and come back in showPillars, which also updates rangeType and the button
 * states. Both paths reverse and label the entries through assignDates, then fill the chart, the
 * list for entry 0 and the revenue line.
 */
package com.torroren.business.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PillarItem;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.PillarView;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.event.Message2;

import app.util.DateUtil;
import app.util.DecimalMath;

import app.home.adapter.PerformanceTitleAdapter;

import shop.detail.PillarContract;
import shop.detail.PillarPresenterImpl;

import de.greenrobot.event.EventBus;

/**
 * 页面-业绩
 */

public class PerformanceFragment extends LoadFragment<PillarContract.PillarPresenter, DataList<PillarItem>>
        implements PillarContract.PillarView2, View.OnClickListener {

    @BindView(R.id.fragment_performance_pv)
    public PillarView pvPillar;

    @BindView(R.id.fragment_performance_iv_minus)
    public ImageView ivMinus;

    @BindView(R.id.fragment_performance_tv_minus)
    public TextView tvMinus;

    @BindView(R.id.fragment_performance_tv_price)
    public TextView tvPrice;

    @BindView(R.id.fragment_performance_iv_add)
    public ImageView ivAdd;

    @BindView(R.id.fragment_performance_tv_add)
    public TextView tvAdd;

    @BindView(R.id.fragment_performance_rv)
    public RecyclerView rvPerformance;

    /**
     * Today's date as yyyyMMdd, set in beforeInflate; it is the later of the two date strings.
     */
    public String startDate;
    /**
     * The date 30 days before startDate, also as yyyyMMdd.
     */
    public String endDate;
    /**
     * Current range: 0 labels entries by day, 1 by week, and any other value by month; onClick
     * only ever requests 0, 1 or 2.
     */
    public int rangeType;

    /**
     * Created in onDataLoaded; showPillars and the pillar select listener call it without a null
     * check.
     */
    public PerformanceTitleAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_performance;
    }

    /**
     * Computes both date strings from the current clock and resets the range to days.
     */
    @Override
    public void beforeInflate() {
        super.beforeInflate();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(System.currentTimeMillis());
        startDate = DateUtil.formatDate(rightNow.getTimeInMillis(), "yyyyMMdd");
        rightNow.add(Calendar.DAY_OF_YEAR, -30);
        endDate = DateUtil.formatDate(rightNow.getTimeInMillis(), "yyyyMMdd");
        rangeType = 0;
    }

    /**
     * Handles the first load. Each call sets the two click listeners again and replaces the
     * adapter and the select listener.
     */
    @Override
    public void onDataLoaded(DataList<PillarItem> data) {
        if (data == null || data.dataList == null) {
            pvPillar.setItems((List<PillarItem>) null);
        } else {
            // assignDates reverses and labels the inherited data field, not the parameter, so the
            // parameter's entries are labelled only if it shares its list with that field.
            assignDates();
            pvPillar.setItems(data.dataList);
        }
        ivMinus.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        rvPerformance.setLayoutManager(new LinearLayoutManager(getActivity()));
        // After reversal, entry 0 is the current period, so its detail list is shown first; a null
        // or empty list, or a null first entry, gives the adapter a null list.
        adapter = new PerformanceTitleAdapter(
                data == null || data.dataList == null || data.dataList.isEmpty() || data.dataList.get(0) == null ? null : data.dataList.get(0).list);
        rvPerformance.setAdapter(adapter);
        // Selecting a pillar swaps the detail list and rewrites the revenue line from that entry;
        // indexes past the end of the list are ignored.
        pvPillar.setOnSelectListener(index -> {
            if (this.data != null && this.data.dataList != null && this.data.dataList.size() > index) {
                // 切换业绩明细
                adapter.setItems(this.data.dataList.get(index).list);
                // 重新显示收入
                String price;
                if (this.data.dataList.get(index) == null) price = "￥0.00";
                else price = "￥" + DecimalMath.scale2(this.data.dataList.get(index).value + "");
                String title;
                if (this.data.dataList.get(index) == null) title = "营业收入";
                else title = this.data.dataList.get(index).date + "营业收入";
                // The text is label, then 营业收入, then ￥ and DecimalMath.scale2 of the value, so the
                // first day entry starts as 今天营业收入￥.
                tvPrice.setText(title + price);
                highlightPrice();
            }
        });
        // With no entries the line falls back to the bare label and a zero amount; highlighting
        // below runs on both branches.
        if (data == null || data.dataList == null || data.dataList.isEmpty()) {
            tvPrice.setText("营业收入￥0.00");
        } else {
            String price;
            if (this.data.dataList.get(0) == null) price = "￥0.00";
            else price = "￥" + DecimalMath.scale2(this.data.dataList.get(0).value + "");
            String title;
            if (this.data.dataList.get(0) == null) title = "营业收入";
            else title = this.data.dataList.get(0).date + "营业收入";
            tvPrice.setText(title + price);
        }
        highlightPrice();
    }

    /**
     * Reverses the list in place and labels each entry by its new index for the current rangeType.
     * A second call on the same list reverses it back, so each fresh list must pass through here
     * exactly once before it is displayed.
     */
    private void assignDates() {
        if (data == null || data.dataList == null) return;
        Collections.reverse(data.dataList);
        for (int i = 0; i < data.dataList.size(); i++) {
            PillarItem item = data.dataList.get(i);
            if (rangeType == 0) item.date = dayLabel(i);
            else if (rangeType == 1) item.date = weekLabel(i);
            else item.date = monthLabel(i);
        }
    }

    /**
     * Labels the day index days before today: 今天, 昨天 and 前天 for the first three, then M/d of that
     * day.
     */
    private String dayLabel(int index) {
        if (index == 0) return "今天";
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(System.currentTimeMillis());
        rightNow.add(Calendar.DAY_OF_YEAR, -index);
        String text;
        if (index == 1) text = "昨天";
        else if (index == 2) text = "前天";
        else text = DateUtil.formatDate(rightNow.getTimeInMillis(), "M/d");
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        // If that day is the last day of its year, sets showYearLine on the entry and stores the
        // following year; index 0 returns before this check.
        if (rightNow.get(Calendar.MONTH) + 1 == 12 && day == 31) {
            data.dataList.get(index).showYearLine = true;
            data.dataList.get(index).year = rightNow.get(Calendar.YEAR) + 1;
        }
        return text;
    }

    /**
     * Labels 本周 and 上周 for the first two entries, then a Monday-to-Sunday range written as
     * start~end in M/d.
     */
    private String weekLabel(int index) {
        if (index == 0) return "本周";
        else if (index == 1) return "上周";
        else {
            Calendar cEnd = Calendar.getInstance();
            cEnd.setTimeInMillis(System.currentTimeMillis());
            cEnd.setFirstDayOfWeek(Calendar.MONDAY);
            // Moves to the Monday of the current week, with weeks taken to start on Monday.
            cEnd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            // Steps back to the Sunday that ends the week index weeks ago; for index 2 that is
            // Monday minus 8 days, the last day of the week before last.
            cEnd.add(Calendar.DAY_OF_YEAR, -((index - 1) * 7) - 1);
            String end = DateUtil.formatDate(cEnd.getTimeInMillis(), "M/d");

            // Six more days back reaches that week's Monday, so index 2 spans Monday minus 14 days
            // to Monday minus 8 days.
            cEnd.add(Calendar.DAY_OF_YEAR, -6);
            String start = DateUtil.formatDate(cEnd.getTimeInMillis(), "M/d");

            return start + "~" + end;
        }
    }

    /**
     * Labels the month index months back as M月, with 本月 for index 0; a December entry gets
     * showYearLine and the following year.
     */
    private String monthLabel(int index) {
        if (index == 0) return "本月";
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(System.currentTimeMillis());
        rightNow.add(Calendar.MONTH, -index);
        if (rightNow.get(Calendar.MONTH) + 1 == 12) {
            data.dataList.get(index).showYearLine = true;
            data.dataList.get(index).year = rightNow.get(Calendar.YEAR) + 1;
        }
        return DateUtil.formatDate(rightNow.getTimeInMillis(), "M月");
    }

    /**
     * Colours everything after the four-character 营业收入 label with R.color.price. For 今天营业收入￥3.00
     * the label starts at 2, so characters 6 to the end, the ￥ amount, are coloured. Every caller
     * here puts the label in the text. The null check covers calls made after the views are
     * cleared.
     */
    private void highlightPrice() {
        if (tvPrice != null) {
            String price = tvPrice.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            int start1 = price.indexOf("营业收入");
            ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.price));
            builder.setSpan(span1, start1 + 4, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Stays registered until onDestroy, so events also arrive while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A non-null adapter means onDataLoaded has run; showPillars calls the adapter without a
        // check.
        if (!hidden && presenter != null && adapter != null) {
            // Reloads with the current range each time the fragment becomes visible again.
            presenter.loadPillars(rangeType);
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name; only type 1015
     * triggers a reload, and all other types are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 1015) {
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Minus steps to a finer range (2 to 1, 1 to 0) and add steps to a coarser one (0 to 1, 1 to
     * 2); at either end the press does nothing. rangeType is not changed here; it is updated when
     * showPillars receives the requested type.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_performance_iv_minus:
                if (rangeType == 1) {
                    presenter.loadPillars(0);
                } else if (rangeType == 2) {
                    presenter.loadPillars(1);
                }
                break;
            case R.id.fragment_performance_iv_add:
                if (rangeType == 0) {
                    presenter.loadPillars(1);
                } else if (rangeType == 1) {
                    presenter.loadPillars(2);
                }
                break;
        }
    }

    // MVP

    @Override
    public PillarContract.PillarPresenter createPresenter() {
        // Passes endDate first, then startDate, then the current range.
        return new PillarPresenterImpl(endDate, startDate, rangeType);
    }

    /**
     * Receives the result of loadPillars. It replaces data and rangeType before assignDates,
     * because labelling reads both.
     */
    @Override
    public void showPillars(DataList<PillarItem> list, int type) {
        data = list;
        rangeType = type;
        assignDates();
        adapter.setItems(list == null || list.dataList == null || list.dataList.isEmpty()
                ? null : list.dataList.get(0).list);
        if (list == null || list.dataList == null || list.dataList.isEmpty()) {
            pvPillar.setItems((List<PillarItem>) null);
            tvPrice.setText("营业收入￥0.00");
            highlightPrice();
        } else {
            pvPillar.setItems(list.dataList);
            String price;
            if (data.dataList.get(0) == null) price = "￥0.00";
            else price = "￥" + DecimalMath.scale2(data.dataList.get(0).value + "");
            String title;
            if (data.dataList.get(0) == null) title = "营业收入";
            else title = data.dataList.get(0).date + "营业收入";
            tvPrice.setText(title + price);
            highlightPrice();
        }
        // Button states follow the new range: days disables minus, months disables add, and weeks
        // enables both. The text beside each button names the range it would switch to. Any other
        // type leaves the buttons unchanged.
        if (type == 0) {
            tvMinus.setText("");
            ivMinus.setEnabled(false);
            ivMinus.setImageResource(R.mipmap.icon_performance_disable_minus);
            tvAdd.setText("周");
            ivAdd.setEnabled(true);
            ivAdd.setImageResource(R.mipmap.icon_performance_enable_add);
        } else if (type == 1) {
            tvMinus.setText("天");
            ivMinus.setEnabled(true);
            ivMinus.setImageResource(R.mipmap.icon_performance_enable_minus);
            tvAdd.setText("月");
            ivAdd.setEnabled(true);
            ivAdd.setImageResource(R.mipmap.icon_performance_enable_add);
        } else if (type == 2) {
            tvMinus.setText("周");
            ivMinus.setEnabled(true);
            ivMinus.setImageResource(R.mipmap.icon_performance_enable_minus);
            tvAdd.setText("");
            ivAdd.setEnabled(false);
            ivAdd.setImageResource(R.mipmap.icon_performance_disable_add);
        }
    }
}
