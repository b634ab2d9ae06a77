/*
 * Shows a paged list of member account records filtered by a keyword and a start-to-end date
 * range, with both dates defaulting to today. createPresenter passes the current date texts to the
 * loader, so initOrientation, which sets them, must run before it. After that, a debounced keyword
 * edit or an accepted date pick sends the keyword and both date texts together to
 * presenter.changeFilter. Tapping a row opens the detail screen chosen by the record's optType and
 * optSubType.
 */
package com.torroren.business.manager.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.vipmember.ui.CutBackDetailActivity;
import com.torroren.business.vipmember.ui.CutDetailActivity;
import com.torroren.business.vipmember.ui.DelayDetailActivity;
import com.torroren.business.vipmember.ui.RechargeBackDetailActivity;
import com.torroren.business.vipmember.ui.RechargeDetailActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import memberrecord.MemberRecordContract;
import memberrecord.MemberRecordListLoader;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.sectionadapter.BaseListAdapter;
import app.util.DialogLauncher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import record.MemberRecordAdapter;

/**
 * Function:会员账户列表
 */

public class RecordListActivity extends LoadPagerActivity<MemberRecordContract.MemberRecordPresenter, MemberRecord>
        implements MemberRecordContract.MemberRecordView, View.OnClickListener {

    /**
     * Looked up in initData; both date-picker callbacks read it, so they rely on initData having
     * run.
     */
    public EditText etKeyword;

    public TextView tvStartDate, tvEndDate;

    /**
     * Each date and its text change together: every assignment to a DateTime is followed by
     * setting the matching text to its toString().
     */
    public DateTime startDate, endDate;
    public String startDateText, endDateText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_record;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("会员账户记录");

        // 输入 搜索
        etKeyword = (EditText) findViewById(R.id.shop_record_keyword);
        // Sends the filter only after typing pauses for 400 ms, dropping the text changes in
        // between; RxBinding's textChangeEvents also emits the current text on subscribe, so one
        // request with the starting keyword follows that pause.
        addDisposable(RxTextView.textChangeEvents(etKeyword).debounce(400, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<TextViewTextChangeEvent>) event -> {
            presenter.changeFilter(event.view().getText().toString(), startDateText, endDateText);
        }));

        ((AutoRelativeLayout) findViewById(R.id.shop_record_start_host)).setOnClickListener(this);
        ((AutoRelativeLayout) findViewById(R.id.shop_record_end_host)).setOnClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.shop_record_start);
        tvEndDate = (TextView) findViewById(R.id.shop_record_end);
        // Needs startDate and endDate to be non-null, which initOrientation ensures.
        updateDateTexts();
    }

    @Override
    public void initOrientation() {
        super.initOrientation();

        // Both ends of the range start as today; Calendar.MONTH counts from zero, hence the +1
        // (January gives 0, stored as 1).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startDate = new DateTime();
        startDate.year = calendar.get(Calendar.YEAR);
        startDate.month = calendar.get(Calendar.MONTH) + 1;
        startDate.day = calendar.get(Calendar.DATE);
        startDateText = startDate.toString();
        endDate = new DateTime();
        endDate.year = calendar.get(Calendar.YEAR);
        endDate.month = calendar.get(Calendar.MONTH) + 1;
        endDate.day = calendar.get(Calendar.DATE);
        endDateText = endDate.toString();
    }

    @Override
    public MemberRecordContract.MemberRecordPresenter createPresenter() {
        // The first load uses an empty keyword and the default one-day range.
        return new MemberRecordListLoader("", startDateText, endDateText);
    }

    @Override
    public BaseListAdapter<MemberRecord> createAdapter() {
        return new MemberRecordAdapter(items);
    }

    @Override
    public void initRecycler(MemberRecord emptyElement) {
        super.initRecycler(emptyElement);
        updateDateTexts();

        // 点击 去对应的明细
        adapter.setItemClickListener((itemAdapter, view, position) -> {
            // The position indexes the activity's items list, which the adapter was created with.
            MemberRecord item = items.get(position);
            Intent intent = null;
            // An optType 0 record always opens the recharge detail, whatever its sub-type; other
            // records are chosen by sub-type, and a sub-type not listed leaves intent null so the
            // tap does nothing.
            if (item.optType == 0) {
                intent = new Intent(RecordListActivity.this, RechargeDetailActivity.class); // 充值
            } else {
                switch (item.optSubType) {
                    case 4:
                        intent = new Intent(RecordListActivity.this, OrderActivity.class); // 订单
                        // Only the order screen also gets the order id.
                        intent.putExtra("order_id", item.orderId);
                        break;
                    case 22:
                        intent = new Intent(RecordListActivity.this, CutDetailActivity.class);
                        break;
                    case 23:
                        intent = new Intent(RecordListActivity.this, CutDetailActivity.class);
                        break;
                    case 24: // 延期
                        intent = new Intent(RecordListActivity.this, DelayDetailActivity.class);
                        break;
                    case 8: // 减次
                        intent = new Intent(RecordListActivity.this, CutDetailActivity.class);
                        break;
                    case 9:
                        intent = new Intent(RecordListActivity.this, CutDetailActivity.class);
                        break;
                    case 12: // 减次退回
                        intent = new Intent(RecordListActivity.this, CutBackDetailActivity.class);
                        break;
                    case 14: // 充值退回
                        intent = new Intent(RecordListActivity.this, RechargeBackDetailActivity.class);
                        break;
                    case 28:
                        intent = new Intent(RecordListActivity.this, CutDetailActivity.class);
                        break;
                }
            }

            if (intent != null) {
                // Each detail screen receives the record id plus both type codes, so screens
                // shared by several sub-types, such as CutDetailActivity, can tell them apart.
                intent.putExtra("id", item.recordId);
                intent.putExtra("spend_type", item.optType);
                intent.putExtra("spend_sub_type", item.optSubType);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two date host rows are registered with this listener.
        switch (v.getId()) {
            case R.id.shop_record_start_host:
                showStartDatePicker();
                break;
            case R.id.shop_record_end_host:
                showEndDatePicker();
                break;
        }
    }

    /**
     * 选择日期(开始)
     */
    private void showStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The picker offers years from 2015 through the current year and starts at the current
        // startDate.
        DialogLauncher.showYearDateDialog(
                this,
                "开始日期",
                2015,
                calendar.get(Calendar.YEAR),
                0,
                startDate,
                sure -> {
                    if (sure != null) {
                        DateTime now = (DateTime) sure;
                        // A positive result means the picked start is after endDate and is
                        // rejected; a result below -100 is rejected with the 100-day message.
                        int compareNow = now.compareTo(endDate);
                        if (compareNow > 0) {
                            showToast("开始日期不能大于结束日期");
                        } else if (compareNow < -100) {
                            showToast("日期选择不能超过100天");
                        } else {
                            // Only an accepted pick changes state and reloads; a rejected pick
                            // keeps the old range and sends no request.
                            startDate = now;
                            startDateText = startDate.toString();
                            updateDateTexts();
                            // 请求 数据
                            String keyword = etKeyword.getText().toString();
                            presenter.changeFilter(keyword, startDateText, endDateText);
                        }
                    }
                }
        );
    }

    /**
     * 选择日期(结束)
     */
    private void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        DialogLauncher.showYearDateDialog(
                this,
                "结束日期",
                2015,
                calendar.get(Calendar.YEAR),
                0,
                endDate,
                sure -> {
                    if (sure != null) {
                        DateTime now = (DateTime) sure; // 本次选择的结束日期
                        // 今天 用于判断未来日期
                        Calendar todayCalendar = Calendar.getInstance();
                        todayCalendar.setTimeInMillis(System.currentTimeMillis());
                        DateTime today = new DateTime();
                        today.year = todayCalendar.get(Calendar.YEAR);
                        today.month = todayCalendar.get(Calendar.MONTH) + 1;
                        today.day = todayCalendar.get(Calendar.DATE);

                        // Checks run in a fixed order: start after end, then a span beyond the 100
                        // limit, then a future end date. Because the end can never pass today and
                        // the start can never pass the end, the start cannot be a future date
                        // either.
                        int compareNow = startDate.compareTo(now);
                        if (compareNow > 0) {
                            showToast("开始日期不能大于结束日期");
                        } else if (compareNow < -100) {
                            showToast("日期选择不能超过100天");
                        } else if (now.compareTo(today) > 0) {
                            showToast("不能选择未来日期");
                        } else {
                            endDate = now;
                            endDateText = endDate.toString();
                            updateDateTexts();
                            // 请求 数据
                            String keyword = etKeyword.getText().toString();
                            presenter.changeFilter(keyword, startDateText, endDateText);
                        }
                    }
                }
        );
    }

    /**
     * 更新 目标 显示的 开始 结束 日期
     */
    private void updateDateTexts() {
        // Shows dates unpadded, e.g. year 2015, month 3, day 7 becomes "2015年3月7日".
        tvStartDate.setText(startDate.year + "年" + startDate.month + "月" + startDate.day + "日");
        tvEndDate.setText(endDate.year + "年" + endDate.month + "月" + endDate.day + "日");
    }
}
