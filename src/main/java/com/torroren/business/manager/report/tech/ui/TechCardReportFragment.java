/*
 * Shows a technician's card-sales report for a date range as a sortable table and a pie chart. The
 * presenter built in createPresenter loads a DailyWrapper into the inherited data field.
 * onDataLoaded and showDaily take its last row off as the totals, rebuild the column, label and
 * row lists from the rest, sort them by tableSort and redraw the chart. The table adapter holds
 * these same list objects, so each rebuild refills them in place before the table refreshes.
 * Message2 events of type 7008 re-sort the rows, and the time panel's listener requests a new
 * range.
 */
package com.torroren.business.manager.report.tech.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TableSort;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.report.table.DailySalesCardTableAdapter;

import app.dailyreport.DailyReportContract;
import app.dailyreport.DailyReportRequest;

import app.event.Message2;

import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.DecimalMath;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.data.PieData;

public class TechCardReportFragment extends LoadFragment<DailyReportContract.DailyReportPresenter, DailyWrapper> implements DailyReportContract.DailyReportView {

    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tech_card_report_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.fragment_customer_report_tv)
    public TableView tvReport;
    @BindView(R.id.fragment_tech_report_pie_consume)
    public PieChart pieConsume;
    /**
     * Report range and filter type, read from the arguments in beforeInflate and replaced whenever
     * the time panel reports a new choice.
     */
    public DateTime startDate;
    public DateTime endDate;
    public String techId;
    public String selectType;
    /**
     * Shared by reference with data.columnList and the table adapter, so it is cleared and
     * refilled, never reassigned.
     */
    public List<Column> columns = new ArrayList<>();
    /**
     * One label per row of data.dataList, index-aligned with tableRows, so both must be rebuilt
     * after dataList is reordered.
     */
    public List<String> cardDescriptions = new ArrayList<>();
    public List<List<String>> tableRows = new ArrayList<>();
    /**
     * Totals row taken off the end of data.dataList; it supplies each column's header value.
     */
    public JsonObject goodsInfo;
    /**
     * headerTitles[i] names the column keyed by columnKeys[i]; only index 0 is a count, the rest
     * are shown as amounts.
     */
    public String[] headerTitles = {"数量", "售卡业绩", "售卡提成"};
    public String[] columnKeys = {"cardSaleNum", "cardSaleAmt", "cardSaleReward"};
    /**
     * Column 0 sorts by each row's date and column n by data.columnList[n - 1]; on those columns
     * sort 1 is ascending and any other value descending.
     */
    public TableSort tableSort;
    /**
     * Slice colours, which the chart reuses in turn when there are more slices than colours.
     */
    public ArrayList<Integer> chartColors = new ArrayList<>();

    /**
     * Clears every column's marker so sortRows can then flag only the active column.
     */
    private void resetColumnSort() {
        if (data.columnList != null) {
            for (Column col : data.columnList) {
                col.sort = 0;
            }
        }
    }

    /**
     * One slice per entry of data.pieData, sized by its amt and labelled by its name; a null or
     * empty list shows the chart's no-data state instead.
     */
    private void updatePieChart() {
        if (data.pieData == null || data.pieData.size() <= 0) {
            ChartUtils.showNoData(pieConsume);
            return;
        }
        pieConsume.setDescription(null);
        pieConsume.setDrawHoleEnabled(true);
        pieConsume.setUsePercentValues(false);
        pieConsume.getLegend().setEnabled(false);
        ArrayList<PieEntry> entries = new ArrayList();
        for (int i = 0; i < data.pieData.size(); i++) {
            entries.add(new PieEntry(data.pieData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.pieData.get(i).getAsJsonObject().get("name").getAsString()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(chartColors);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new ChartValueFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        pieConsume.setData(pieData);
        pieConsume.setHoleColor(Color.BLACK);
        pieConsume.setEntryLabelTextSize(11f);
        pieConsume.highlightValues(null);
        pieConsume.invalidate();
        pieConsume.animateY(1400);
    }

    /**
     * Makes one string per column of data.columnList for each row, in column order. Amount columns
     * get a ￥ prefix and JSON null reads as 0.00, so a null cardSaleAmt shows ￥0.00 and a null
     * cardSaleNum shows 0.00. Each row is expected to carry every column key.
     */
    private void buildTableRows() {
        tableRows.clear();
        if (data.dataList == null || data.columnList == null) return;
        for (JsonObject summary : data.dataList) {
            List<String> rowValues = new ArrayList<>();
            for (Column column : data.columnList) {
                String cellValue = column.isAmount ? "￥" + (summary.get(column.columnKey).isJsonNull() ? "0.00"
                        : summary.get(column.columnKey).getAsString()) : (summary.get(column.columnKey).isJsonNull() ? "0.00" : summary.get(column.columnKey).getAsString());
                rowValues.add(cellValue);
            }
            tableRows.add(rowValues);
        }
    }

    /**
     * Builds the three summary columns from the parallel arrays, with header values from goodsInfo
     * (JSON null becomes 0.00), so goodsInfo must be set first. Event 7008 matches the message
     * type handled in onEventMainThread.
     */
    private void buildSummaryColumns() {
        columns.clear();
        for (int i = 0; i < columnKeys.length; i++) {
            Column column = new Column();
            column.columnKey = columnKeys[i];
            column.columnName = headerTitles[i];
            column.isAmount = i > 0;
            column.columnValue = goodsInfo.get(column.columnKey).isJsonNull() ? "0.00" : goodsInfo.get(column.columnKey).getAsString();
            column.event = 7008;
            columns.add(column);
        }
        data.columnList = columns;
    }

    /**
     * A non-empty projectName leads, followed by the stripped timesNum in parentheses with 天 when
     * cardSaleType is 2 and 次 otherwise. Only a label still empty after that falls back to 充
     * chargeAmt, 送 giveAmt and a 折卡 suffix; a row with no projectName and timesNum 0 but chargeAmt
     * 500 takes that fallback.
     */
    private void buildCardDescriptions() {
        cardDescriptions.clear();
        if (data.dataList == null) return;
        for (JsonObject summary : data.dataList) {
            String description = "";
            if (!summary.get("projectName").isJsonNull() && !TextUtils.isEmpty(summary.get("projectName").getAsString())) {
                description = summary.get("projectName").getAsString();
            }
            if (!summary.get("timesNum").isJsonNull() && summary.get("timesNum").getAsDouble() > 0) {
                if (summary.get("cardSaleType").getAsInt() == 2) {
                    description += "(" + DecimalMath.stripZeros(summary.get("timesNum").getAsString()) + "天)";
                } else {
                    description += "(" + DecimalMath.stripZeros(summary.get("timesNum").getAsString()) + "次)";
                }
            }
            if (TextUtils.isEmpty(description)) {
                if (!summary.get("chargeAmt").isJsonNull() && summary.get("chargeAmt").getAsDouble() > 0) {
                    description = description + "充" + DecimalMath.stripZeros(summary.get("chargeAmt").getAsString());
                }
                if (!summary.get("giveAmt").isJsonNull() && summary.get("giveAmt").getAsDouble() > 0) {
                    description = description + "送" + DecimalMath.stripZeros(summary.get("giveAmt").getAsString());
                }
                // Only a discount strictly between 0 and 1 gets the suffix, built from
                // DecimalMath.multiplyByCount of the value and 10.
                if (!summary.get("consumeDiscount").isJsonNull() && summary.get("consumeDiscount").getAsDouble() > 0 && summary.get("consumeDiscount").getAsDouble() < 1) {
                    description += "(" + DecimalMath.stripZeros(DecimalMath.multiplyByCount(summary.get("consumeDiscount").getAsString(), 10)) + "折卡)";
                }
            }
            cardDescriptions.add(description);
        }
    }

    /**
     * Columns go first because the row builder reads data.columnList, which buildSummaryColumns
     * assigns.
     */
    private void refreshTables() {
        buildSummaryColumns();
        buildCardDescriptions();
        buildTableRows();
    }

    /**
     * A "right" filter sends toFormatString dates to loadByRightRange; every other type, null
     * included, sends toString dates to loadByStartEnd.
     */
    private void requestReport() {
        if ("right".equals(selectType)) {
            presenter.loadByRightRange(startDate.toFormatString(), endDate.toFormatString());
        } else {
            presenter.loadByStartEnd(startDate.toString(), endDate.toString());
        }
    }

    /**
     * Reorders data.dataList in place, then moves the sort marker to the active column. With
     * column 1 and sort 2, rows order by cardSaleNum from largest to smallest.
     */
    private void sortRows() {
        if (data.dataList != null) {
            if (tableSort.column == 0) {
                // Dates compare through DateUtil.timeDiff in yyyy-MM-dd form; sort 1 and other
                // values give opposite orders.
                Collections.sort(data.dataList, (left, right) -> {
                    String leftDate = left.get("date").getAsString();
                    String rightDate = right.get("date").getAsString();
                    if (DateUtil.timeDiff(leftDate, rightDate, "yyyy-MM-dd") == 0) return 0;
                    if (tableSort.sort == 1) {
                        return DateUtil.timeDiff(leftDate, rightDate, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    }
                    return DateUtil.timeDiff(leftDate, rightDate, "yyyy-MM-dd") <= 0 ? 1 : -1;
                });
            } else {
                Collections.sort(data.dataList, (left, right) -> {
                    String columnKey = data.columnList.get(tableSort.column - 1).columnKey;
                    // Rows flagged by isJsonNull() rank as the smallest value. They come first when
                    // sort is 1 and last otherwise.
                    if (right.get(columnKey).isJsonNull() && left.get(columnKey).isJsonNull()) return 0;
                    if (tableSort.sort == 1) {
                        if (right.get(columnKey).isJsonNull()) return 1;
                        if (left.get(columnKey).isJsonNull()) return -1;
                    } else {
                        if (left.get(columnKey).isJsonNull()) return 1;
                        if (right.get(columnKey).isJsonNull()) return -1;
                    }
                    // Ties return 0, and since Collections.sort is stable, equal rows keep their
                    // previous order.
                    if (left.get(columnKey).getAsDouble() == right.get(columnKey).getAsDouble()) return 0;
                    if (tableSort.sort == 1) {
                        return left.get(columnKey).getAsDouble() >= right.get(columnKey).getAsDouble() ? 1 : -1;
                    }
                    return left.get(columnKey).getAsDouble() > right.get(columnKey).getAsDouble() ? -1 : 1;
                });
            }
        }
        resetColumnSort();
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        }
    }

    /**
     * isShown is read before the toggle, so the arrow turns to 180 as the panel opens and back to
     * 0 as it closes; the null check skips this once the views are unbound.
     */
    private void toggleTimeView() {
        if (ivArrow != null) {
            ivArrow.setRotation(timeView.isShown() ? 0f : 180f);
            timeView.toggleVisibility();
        }
    }

    public void hideTimeView() {
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0f);
            timeView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter) {
            toggleTimeView();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tech_project_report;
    }

    /**
     * The end date is stored under the key endTime. Missing dates fall back to the first of the
     * current month through today, adding 1 because Calendar.MONTH counts from 0.
     */
    @Override
    public void beforeInflate() {
        super.beforeInflate();
        Bundle bundle = getArguments();
        if (bundle != null) {
            techId = bundle.getString("tech_id");
            selectType = bundle.getString("selectType");
            startDate = (DateTime) bundle.getSerializable("startDate");
            endDate = (DateTime) bundle.getSerializable("endTime");
        }
        if (startDate == null || endDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            startDate = new DateTime();
            startDate.year = calendar.get(Calendar.YEAR);
            startDate.month = 1 + calendar.get(Calendar.MONTH);
            startDate.day = 1;
            endDate = new DateTime();
            endDate.year = calendar.get(Calendar.YEAR);
            endDate.month = 1 + calendar.get(Calendar.MONTH);
            endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (startDate.compareTo(endDate) < -100) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(startDate.year, startDate.month - 1, startDate.day);
            calendar.add(Calendar.DAY_OF_YEAR, 100);
            endDate.year = calendar.get(Calendar.YEAR);
            endDate.month = 1 + calendar.get(Calendar.MONTH);
            endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Registering here lets onEventMainThread receive sort messages until onDestroyView
     * unregisters; the presenter expects beforeInflate to have filled these fields.
     */
    @Override
    public DailyReportContract.DailyReportPresenter createPresenter() {
        de.greenrobot.event.EventBus.getDefault().register(this);
        return new DailyReportRequest(techId, startDate, endDate, selectType);
    }

    /**
     * Sets the palette and the default sort, column 1 with sort 2, which puts the largest
     * cardSaleNum first.
     */
    @Override
    public void onDataLoaded(DailyWrapper t) {
        chartColors.clear();
        chartColors.add(Color.rgb(25, 179, 240));
        chartColors.add(Color.rgb(255, 142, 66));
        chartColors.add(Color.rgb(255, 210, 163));
        chartColors.add(Color.rgb(255, 158, 158));
        chartColors.add(Color.rgb(85, 209, 255));
        tableSort = new TableSort();
        tableSort.column = 1;
        tableSort.sort = 2;
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // The last row holds the summary values
            goodsInfo = data.dataList.remove(data.dataList.size() - 1);
            // The first build fills data.columnList, which sortRows needs to find the column key;
            // the second rebuilds labels and rows in sorted order.
            refreshTables();
            sortRows();
            refreshTables();
            if (tableSort.column > 0) {
                data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
            }
        }
        updatePieChart();
        tvReport.setDataSource(new DailySalesCardTableAdapter(null, columns, cardDescriptions, tableRows));
        timeView.restoreRange(selectType, startDate, endDate);
        tvTime.setText(timeView.describeRange());
        // Each panel choice stores the new filter, updates the range label and requests the report
        // again.
        timeView.setFilterListener((type, start, end, displayText) -> {
            selectType = type;
            startDate = start;
            endDate = end;
            ivArrow.setRotation(0f);
            tvTime.setText(displayText);
            requestReport();
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0f));
    }

    /**
     * Keeps the current tableSort, set in onDataLoaded, so the user's sort survives a range
     * change.
     */
    @Override
    public void showDaily(DailyWrapper wrapper) {
        data = wrapper;
        data.columnList = columns;
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // The last row holds the summary values
            goodsInfo = data.dataList.remove(data.dataList.size() - 1);
            buildSummaryColumns();
            sortRows();
            refreshTables();
            if (tableSort.column > 0) {
                data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
            }
        } else {
            // With no rows the header is emptied and both row lists end up empty, so refreshAll
            // shows an empty table.
            columns.clear();
            buildCardDescriptions();
            buildTableRows();
        }
        updatePieChart();
        tvReport.refreshAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread; type 7008 carries the new TableSort. Columns are not
     * rebuilt because the totals are unchanged, but labels and rows must follow the new row order.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 7008) {
            tableSort = (TableSort) msg.getData();
            sortRows();
            buildCardDescriptions();
            buildTableRows();
            tvReport.refreshAll();
        }
    }
}
