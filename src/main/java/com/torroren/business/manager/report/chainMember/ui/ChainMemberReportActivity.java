/*
 * Shows a report table of shop names against five amount columns, loaded through a RecordPresenter
 * for a start and end date. The last loaded entry is taken off as the totals row and feeds the
 * column headers; the rest are sorted and turned into shop names and rows of "￥amount,shopId"
 * cells that the content holder splits. onDataLoaded must run first, since it sets the default
 * sort, the table and the date filter; later loads arrive in onLoaded, and header taps arrive as
 * EventBus messages that re-sort in place.
 */
package com.torroren.business.manager.report.chainMember.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TableSort;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableViewWithoutFit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.event.Message2;

import app.util.DecimalMath;

import report2.ChainMemberReportAdapter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import record2.RecordContract;
import record2.RecordPresenter;

public class ChainMemberReportActivity extends LoadActivity<RecordContract.RecordLoader, DataList<JsonObject>> implements RecordContract.RecordView {

    /**
     * Parallel to columnKeys: index i names the column read from JSON field columnKeys[i], and
     * buildColumns indexes both arrays, so they must stay the same length.
     */
    public String[] columnNames = new String[]{"储值金额", "实充部分", "储值金额", "实充部分", "结算金额\n(应收)"};
    public String[] columnKeys = new String[]{"selfUseOtherTotalAmt", "selfUseOtherChargeAmt", "otherUseSelfTotalAmt", "otherUseSelfChargeAmt", "settleAmt"};

    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.report_chain_member_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_tv)
    public TableViewWithoutFit tvReport;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;

    /**
     * These lists are cleared and refilled in place, so they remain the same objects that
     * onDataLoaded hands to the adapter.
     */
    public List<Column> columns = new ArrayList<>();
    public List<String> shopNames = new ArrayList<>();
    public List<List<String>> rows = new ArrayList<>();
    /**
     * Totals entry removed from the end of the loaded list; onLoaded resets it to null when the
     * list is empty.
     */
    public JsonObject summary;

    public DateTime startTime, endTime;
    /**
     * column is 1-based into columns, with 0 meaning none, and sort is 1 for ascending or 2 for
     * descending; it is first set in onDataLoaded, which onLoaded and sortData rely on.
     */
    public TableSort tableSort;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_without_fit_report;
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        setTitleText("充值卡跨店结算");
    }

    @Override
    public RecordContract.RecordLoader createPresenter() {
        return new RecordPresenter();
    }

    @Override
    public void onLoaded(DataList<JsonObject> data) {
        this.data = data;
        summary = null;
        // Only a non-empty list has a totals entry and rows to sort; sortData reads the key from
        // the previous columns list, which holds the same keys in the same order.
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // The last entry holds the totals
            int lastIndex = this.data.dataList.size() - 1;
            summary = this.data.dataList.remove(lastIndex);
            sortData();
        }
        refreshTables();
        // buildColumns created fresh Column objects, so the sort marker is applied again for the
        // header icon.
        if (tableSort.column > 0) columns.get(tableSort.column - 1).sort = tableSort.sort;
        tvReport.restoreScroll();
    }

    private void resetSortState() {
        if (columns != null) {
            for (Column item : columns)
                item.sort = 0;
        }
    }

    private void buildRows() {
        rows.clear();
        if (this.data.dataList != null) {
            for (JsonObject response : data.dataList) {
                List<String> item = new ArrayList<>();
                for (Column column : columns)
                    item.add("￥" + (response.get(column.columnKey).isJsonNull() ? "0.00" : response.get(column.columnKey).getAsString()) + "," + response.get("shopId").getAsString());
                rows.add(item);
            }
        }
    }

    private void buildColumns() {
        columns.clear();
        for (int i = 0; i < columnKeys.length; i++) {
            Column column = new Column();
            column.columnKey = columnKeys[i];
            column.columnName = columnNames[i];
            // Header totals come from summary, with "0" for a JSON null; without a summary,
            // columnValue is not set here.
            if (summary != null) column.columnValue = summary.get(column.columnKey).isJsonNull() ? "0" : summary.get(column.columnKey).getAsString();
            columns.add(column);
        }
    }

    private void buildShopNames() {
        shopNames.clear();
        if (this.data.dataList != null) {
            for (JsonObject item : data.dataList)
                shopNames.add(item.get("shopName").getAsString());
        }
    }

    private void refreshTables() {
        buildColumns();
        buildShopNames();
        buildRows();
    }

    private void requestReport() {
        presenter.load(startTime.toString(), endTime.toString());
    }

    private void sortData() {
        if (this.data.dataList != null) {
            Collections.sort(this.data.dataList, (o1, o2) -> {
                String coin = columns.get(tableSort.column - 1).columnKey;
                // Two null amounts compare equal; otherwise a row whose shopId is zero or empty
                // goes after the other row in either direction.
                if (o2.get(coin).isJsonNull() && o1.get(coin).isJsonNull()) return 0;
                if (tableSort.sort == 1) {
                    if (DecimalMath.isZeroOrEmpty(o1.get("shopId").getAsString())) return 1;
                    if (DecimalMath.isZeroOrEmpty(o2.get("shopId").getAsString())) return -1;
                    // Ascending puts JSON-null amounts first and descending below puts them last,
                    // so null acts as the smallest amount.
                    if (o2.get(coin).isJsonNull()) return 1;
                    if (o1.get(coin).isJsonNull()) return -1;
                } else {
                    if (DecimalMath.isZeroOrEmpty(o1.get("shopId").getAsString())) return 1;
                    if (DecimalMath.isZeroOrEmpty(o2.get("shopId").getAsString())) return -1;
                    if (o1.get(coin).isJsonNull()) return 1;
                    if (o2.get(coin).isJsonNull()) return -1;
                }
                // Equal amounts keep their order, as Collections.sort is stable; for example, with
                // amounts 5, 12 and null, sort 2 gives 12, 5, null and sort 1 gives null, 5, 12.
                if (o1.get(coin).getAsDouble() == o2.get(coin).getAsDouble()) return 0;
                if (tableSort.sort == 1)
                    return o1.get(coin).getAsDouble() >= o2.get(coin).getAsDouble() ? 1 : -1;
                return o1.get(coin).getAsDouble() > o2.get(coin).getAsDouble() ? -1 : 1;
            });
        }
        // All markers are cleared before the chosen column gets its direction, so only that header
        // shows a non-default icon.
        resetSortState();
        if (tableSort.column > 0) columns.get(tableSort.column - 1).sort = tableSort.sort;
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter)
            toggleFilter();
    }

    private void toggleFilter() {
        if (ivArrow != null) {
            // Rotation is read before toggling: 180 when the time view is about to open, 0 when it
            // closes.
            ivArrow.setRotation(timeView.isShown() ? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    @Override
    public void onDataLoaded(DataList<JsonObject> data) {
        // Default sort is the first amount column, descending.
        tableSort = new TableSort();
        tableSort.column = 1;
        tableSort.sort = 2;
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            int lastIndex = this.data.dataList.size() - 1;
            summary = this.data.dataList.remove(lastIndex);
        }
        // sortData reads the columns; the shop names and rows are built from the sorted list.
        buildColumns();
        sortData();
        buildShopNames();
        buildRows();
        tvReport.setDataSource(new ChainMemberReportAdapter(null, columns, shopNames, rows));
        // The default range runs from the 1st of the current month to today; Calendar months start
        // at 0, hence the + 1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startTime = new DateTime();
        startTime.year = calendar.get(Calendar.YEAR);
        startTime.month = calendar.get(Calendar.MONTH) + 1;
        startTime.day = 1;
        endTime = new DateTime();
        endTime.year = calendar.get(Calendar.YEAR);
        endTime.month = calendar.get(Calendar.MONTH) + 1;
        endTime.day = calendar.get(Calendar.DAY_OF_MONTH);
        tvTime.setText(timeView.describeRange());
        // Choosing a range resets the arrow, updates the label and dates, and loads the report
        // again.
        timeView.setFilterListener((filterType, start, end, title) -> {
            ivArrow.setRotation(0);
            tvTime.setText(title);
            startTime = start;
            endTime = end;
            requestReport();
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted Message2, and only type 7011 is
     * handled.
     */
    public void onEventMainThread(Message2 message) {
        // 7011: sort request sent from a column header
        if (message.getType() == 7011) {
            // Names and rows are rebuilt but columns are not, so the header totals stay and only
            // the sort markers set in sortData change.
            tableSort = (TableSort) message.getData();
            sortData();
            buildShopNames();
            buildRows();
            tvReport.restoreScroll();
        }
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getStartTime() {
        return startTime;
    }

}
