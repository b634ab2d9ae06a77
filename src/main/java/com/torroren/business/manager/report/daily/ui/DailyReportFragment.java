/*
 * Shows one daily report as a line chart of two income series, two pie charts and a sortable
 * table, all built from the DailyWrapper held in data. The first load arrives in onDataLoaded, and
 * later loads from the time filter arrive in showReport. Both remove the last dataList element as
 * the summary row before the columns are built, so dataList then holds only per-day rows. Messages
 * of type 7001, the event id stamped on every column, carry a TableSort that sortData applies to
 * dataList before the table's dates and rows are rebuilt. The event bus registration made in
 * createPresenter is undone in onDestroyView.
 */
package com.torroren.business.manager.report.daily.ui;

import app.adapters.DailyReportTableAdapter;
import app.event.Message2;
import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.ResourceUtils;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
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

import report.DailyReportApi;
import report.DailyReportPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.PieData;

public class DailyReportFragment extends LoadFragment<DailyReportApi.DailyReportService, DailyWrapper> implements DailyReportApi.DailyReportView {

    @BindView(R.id.daily_report_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.fragment_daily_report_lc)
    public LineChart lineDailyChart;
    @BindView(R.id.fragment_daily_report_pie_income)
    public PieChart pieIncome;
    @BindView(R.id.fragment_daily_report_pie_daily_pay)
    public PieChart pieDailyPay;
    @BindView(R.id.fragment_daily_report_tv)
    public TableView tvReport;

    /**
     * Five slice colors shared by both pie charts. Clearing before each refill keeps the list at
     * five entries across repeated onDataLoaded calls.
     */
    public ArrayList<Integer> pieColors = new ArrayList<>();

    /**
     * These lists are cleared and refilled in place rather than reassigned; tvReport.refreshAll is
     * called after they change.
     */
    public List<Column> tableColumns = new ArrayList<>();
    public List<String> tableDates = new ArrayList<>();
    public List<List<String>> tableRows = new ArrayList<>();

    /**
     * Sent back with each time-range reload. showReport then stores whatever flags come back, so
     * they start as true until the first reload.
     */
    public boolean includeFlagOne = true;
    public boolean includeFlagTwo = true;
    /**
     * Header of the date column. Its sort field is nonzero only while the date column is the one
     * sorted.
     */
    public Column summaryColumn = new Column();
    /**
     * column 0 means sort by date, and column n > 0 means data.columnList.get(n - 1). sort 1 is
     * ascending, and any other value is descending.
     */
    public TableSort tableSort;
    /**
     * The popped totals row. Its per-key values fill the column headers.
     */
    public JsonObject summaryData;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_daily_report;
    }

    @Override
    public void onDataLoaded(DailyWrapper dailyWrapper) {
        tableSort = new TableSort();
        pieColors.clear();
        pieColors.add(Color.rgb(25, 179, 240));
        pieColors.add(Color.rgb(255, 142, 66));
        pieColors.add(Color.rgb(255, 210, 163));
        pieColors.add(Color.rgb(255, 158, 158));
        pieColors.add(Color.rgb(85, 209, 255));
        // 默认日期倒序排序
        tableSort.column = 0;
        tableSort.sort = 2;
        // 表格列合计排序
        summaryColumn.sort = 2;
        summaryColumn.event = 7001;

        // Only with rows: the last row becomes the summary, so a single-row list leaves dataList
        // empty. With no rows the table lists are not built here and stay empty.
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // 取出合计数据行
            summaryData = data.dataList.remove(data.dataList.size() - 1);
            rebuildTable();
        }
        renderCharts();
        tvReport.setDataSource(new DailyReportTableAdapter(summaryColumn, tableColumns, tableDates, tableRows));
        tvTime.setText(timeView.describeRange());
        // Choosing a range resets the arrow, shows the range description and reloads. The result
        // comes back through showReport.
        timeView.setFilterListener((viewId, start, end, desc) -> {
            ivArrow.setRotation(0f);
            tvTime.setText(desc);
            reloadByTimeRange(start, end);
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in createPresenter. Without it the bus would keep
        // delivering sort messages to a fragment whose views are gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    //-----EventBus-----
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            // Columns are not rebuilt here, because sortData itself updates their sort marks; only
            // the dates and rows, which follow dataList order, are rebuilt.
            case 7001:
                tableSort = (TableSort) msg.getData();
                sortData();
                buildTableDates();
                buildTableRows();
                tvReport.refreshAll();
                break;
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_ll_filter:
                toggleTimeFilter();
                break;
        }
    }


    @Override
    public void beforeInflate() {
        super.beforeInflate();
    }


    @Override
    public DailyReportApi.DailyReportService createPresenter() {
        // The bus subscription starts when the presenter is created and ends in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return new DailyReportPresenter(0);
    }

    private void reloadByTimeRange(DateTime start, DateTime end) {
        // Dates are sent as formatted strings, together with the current pair of flags.
        presenter.loadReport(start.toFormatString(), end.toFormatString(), includeFlagOne, includeFlagTwo);
    }

    @Override
    public void showReport(DailyWrapper dailyWrapper, boolean includeFlagOne, boolean includeFlagTwo) {
        // Unlike onDataLoaded, this path sorts with the current tableSort, so a reload keeps the
        // chosen order. When there are no rows it clears summaryData, so the column totals fall
        // back to 0 or 0.00.
        this.data = dailyWrapper;
        this.includeFlagOne = includeFlagOne;
        this.includeFlagTwo = includeFlagTwo;
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // 取出合计数据行
            summaryData = data.dataList.remove(data.dataList.size() - 1);
            sortData();
        } else {
            summaryData = null;
        }
        rebuildTable();
        renderCharts();
        tvReport.refreshAll();
    }

    private void toggleTimeFilter() {
        if (ivArrow == null) {
            return;
        }
        // The check runs before toggling: the arrow turns to 180 when the filter is about to open
        // and back to 0 when it is about to close.
        ivArrow.setRotation(timeView.isShown() ? 0f : 180f);
        timeView.toggleVisibility();
    }

    public void hideTimePicker() {
        // Called by the activity on every tab switch, so it must tolerate views that are not
        // bound.
        if (timeView == null || ivArrow == null) {
            return;
        }
        if (timeView.isShown()) {
            ivArrow.setRotation(0f);
            timeView.setVisibility(View.GONE);
        }
    }

    // -----Table-----
    private void rebuildTable() {
        // Order matters: columns read summaryData, while dates and rows read dataList after the
        // summary has been removed from it.
        buildTableColumns();
        buildTableDates();
        buildTableRows();
    }

    private void buildTableColumns() {
        tableColumns.clear();
        // 创建表格列数据
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                if (column != null) {
                    if ("orderNum".equals(column.columnKey)) { // 数量类型
                        column.isAmount = false;
                        // The summary object must contain every column key. A JSON null gives 0
                        // for the count column and 0.00 for amount columns.
                        column.columnValue = summaryData == null || summaryData.get(column.columnKey).isJsonNull() ? "0" : summaryData.get(column.columnKey).getAsString();
                    } else { // 数额类型
                        // total, pay5 and pay6 are flagged red. Other amount columns keep whatever
                        // isRed value they already had.
                        if ("total".equals(column.columnKey) || "pay5".equals(column.columnKey) || "pay6".equals(column.columnKey)) {
                            column.isRed = true;
                        }
                        column.isAmount = true;
                        column.columnValue = summaryData == null || summaryData.get(column.columnKey).isJsonNull() ? "0.00" : summaryData.get(column.columnKey).getAsString();
                    }
                    // Every column gets event 7001, the message type that onEventMainThread
                    // handles.
                    column.event = 7001;
                    tableColumns.add(column);
                }
            }
        }
    }

    private void buildTableDates() {
        tableDates.clear();
        if (data.dataList != null) {
            // Row headers follow dataList order, so sorting dataList first also reorders the
            // dates.
            for (JsonObject data : data.dataList) { // 取出所有日期，用于表格行头
                if (!data.get("date").isJsonNull()) {
                    tableDates.add(data.get("date").getAsString());
                }
            }
        }
    }

    private void buildTableRows() {
        tableRows.clear();
        // 创建表格行数据
        if (data.dataList != null && data.columnList != null) {
            for (JsonObject dto : data.dataList) {
                // Only objects that have a date key become rows. Cells follow columnList order,
                // one per non-null column, matching tableColumns.
                if (dto.get("date") != null) { // 单日数据
                    List<String> row = new ArrayList<>();
                    for (Column column : data.columnList) {
                        if (column != null) {
                            if ("orderNum".equals(column.columnKey)) { // 数量类型
                                row.add(dto.get(column.columnKey).isJsonNull() ? "0" : dto.get(column.columnKey).getAsString());
                            } else { // 数额类型
                                // Amount cells get a currency prefix. For example, 12.5 becomes
                                // ￥12.5, and a JSON null becomes ￥0.00.
                                row.add("￥" + (dto.get(column.columnKey).isJsonNull() ? "0.00" : dto.get(column.columnKey).getAsString()));
                            }
                        }
                    }
                    tableRows.add(row);
                }
            }
        }
    }

    private void sortData() {
        if (data.dataList != null) {
            if (tableSort.column == 0) { // 日期排序
                // Dates are compared through DateUtil.timeDiff in yyyy-MM-dd format. Sort 1 and
                // the descending case test the sign of that difference in mirrored ways.
                Collections.sort(data.dataList, (o1, o2) -> {
                    String o1Date = o1.get("date").getAsString();
                    String o2Date = o2.get("date").getAsString();
                    if (tableSort.sort == 1) { // 正序
                        return DateUtil.timeDiff(o1Date, o2Date, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    } else { // 倒序
                        return DateUtil.timeDiff(o1Date, o2Date, "yyyy-MM-dd") <= 0 ? 1 : -1;
                    }
                });
            } else { // 列数据排序
                Collections.sort(data.dataList, (o1, o2) -> {
                    // 排序时主要有一点要注意-----如果该属性为空, 认为是最小的, 需要放到倒序排最下面
                    String key = data.columnList.get(tableSort.column - 1).columnKey;
                    // JSON nulls rank lowest: ascending places them first and descending places
                    // them last. For example, when sorting descending with o1 null, the comparator
                    // returns 1 and moves o1 below o2.
                    if (o2.get(key).isJsonNull() && o1.get(key).isJsonNull()) {
                        return 0;
                    } else {
                        if (tableSort.sort == 1) {
                            if (o2.get(key).isJsonNull()) {
                                return 1;
                            } else if (o1.get(key).isJsonNull()) {
                                return -1;
                            }
                        } else {
                            if (o1.get(key).isJsonNull()) {
                                return 1;
                            } else if (o2.get(key).isJsonNull()) {
                                return -1;
                            }
                        }
                    }
                    // When both values are present they are compared as doubles. For example,
                    // sorting descending with o1 at 30 and o2 at 20 returns -1, so 30 comes first.
                    if (o1.get(key).getAsDouble() == o2.get(key).getAsDouble()) {
                        return 0;
                    }
                    if (tableSort.sort == 1) { // 正序
                        return o1.get(key).getAsDouble() >= o2.get(key).getAsDouble() ? 1 : -1;
                    } else { // 倒序
                        return o1.get(key).getAsDouble() > o2.get(key).getAsDouble() ? -1 : 1;
                    }
                });
            }
        }
        // 重置每列排序规则
        resetColumnSort();
        // 设置点击表头排序
        if (tableSort.column > 0) { // 列排序
            // After resetColumnSort has zeroed every mark, only the sorted header gets a nonzero
            // sort value.
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        } else { // 日期排序
            summaryColumn.sort = tableSort.sort;
        }
    }

    private void resetColumnSort() {
        // The date header is reset too, so switching from a date sort to a column sort leaves only
        // one header marked.
        summaryColumn.sort = 0;
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                column.sort = 0;
            }
        }
    }

    //-----Chart-----
    private void renderCharts() {
        // 营业折线图
        String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // The line chart is drawn only when chartData has points; otherwise ChartUtils.clear
        // empties it.
        if (data.chartData != null && data.chartData.size() > 0) {
            ChartUtils.initLineChart(lineDailyChart);
            AxisBase xAxis = lineDailyChart.getXAxis();
            // At most seven x labels are shown. With more points, the viewport is zoomed further
            // down.
            xAxis.setLabelCount(data.chartData.size() > 7 ? 7 : data.chartData.size());
            // The visible x range is size minus 1, the distance from the first index to the last.
            lineDailyChart.setVisibleXRangeMaximum((float) (data.chartData.size() - 1));
            xAxis.setValueFormatter((value, axis) -> {
                // Indices outside the data get a blank label instead of an out-of-range lookup.
                if (value >= data.chartData.size()) {
                    return "";
                }
                if (value < 0) {
                    return "";
                }
                // Dividing timeDiff by a day's milliseconds gives whole days, compared against the
                // first ten characters of the date. A result below 1, 2 or 3 picks a relative
                // label; otherwise the label is the month and day characters joined by a dot.
                long diff = DateUtil.timeDiff(today, data.chartData.get((int) value).get("date").getAsString().substring(0, 10), "yyyy-MM-dd") / ((1000 * 60 * 60 * 24));
                if (diff < 1) {
                    return "今天";
                } else if (diff < 2) {
                    return "昨天";
                } else if (diff < 3) {
                    return "前天";
                }
                return data.chartData.get((int) value).get("date").getAsString().substring(5, 7) + "."
                        + data.chartData.get((int) value).get("date").getAsString().substring(8, 10);
            });
            final Matrix mMatrix = new Matrix();
            // With more than seven points, the x scale is size divided by 7. For example, 14
            // points zoom by 2, so about seven indices fit on screen at once.
            if (data.chartData.size() > 7) {
                mMatrix.postScale(data.chartData.size() / 7.0f, 1f);
            } else {
                mMatrix.postScale(1f, 1f);
            }
            lineDailyChart.getViewPortHandler().refresh(mMatrix, lineDailyChart, false);

            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int i = 0; i < data.chartData.size(); i++) {
                // Each Entry's x value is its list index, which matches the formatter's index
                // lookup above.
                values1.add(new Entry(i, data.chartData.get(i).get("businessIncome").getAsFloat()));
                values2.add(new Entry(i, data.chartData.get(i).get("cardSellingIncome").getAsFloat()));
            }
            lineDailyChart.getAxisLeft().setDrawGridLines(false);
            // The y axis starts at zero, so both filled series are drawn from the baseline.
            lineDailyChart.getAxisLeft().setAxisMinimum(0f);
            lineDailyChart.getAxisRight().setEnabled(false);
            LineDataSet set1 = new LineDataSet(values1, "营业收入");
            set1.setColor(ResourceUtils.getColor(R.color.first_line));
            set1.setCircleColor(ResourceUtils.getColor(R.color.first_line));
            set1.setCircleRadius(1f);
            set1.setLineWidth(3f);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setFillColor(ResourceUtils.getColor(R.color.first_full));
            set1.setDrawCircles(false);
            DecimalFormat df = new DecimalFormat("###,###,##0");
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> df.format(value));
            LineDataSet set2 = new LineDataSet(values2, "售卡收入");
            set2.setColor(ResourceUtils.getColor(R.color.second_line));
            set2.setCircleColor(ResourceUtils.getColor(R.color.second_line));
            set2.setCircleRadius(1f);
            set2.setLineWidth(3f);
            set2.setValueTextSize(10f);
            set2.setDrawValues(false);
            set2.setDrawFilled(true);
            set2.setFillColor(ResourceUtils.getColor(R.color.second_full));
            set2.setDrawCircles(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2);
            // This local named data hides the DailyWrapper field for the rest of this branch.
            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
            lineDailyChart.setData(data);
            lineDailyChart.invalidate();
        } else {
            ChartUtils.clear(lineDailyChart);
        }
        // 营业收入分布饼状图
        if (data.incomeData != null && data.incomeData.size() > 0) {
            pieIncome.setDescription(null);
            pieIncome.setDrawHoleEnabled(true);
            pieIncome.setUsePercentValues(false);
            pieIncome.getLegend().setEnabled(false);
            ArrayList<PieEntry> incomeValues = new ArrayList<>();
            for (int i = 0; i < data.incomeData.size(); i++) {
                // Each income item needs amt and name: amt sets the slice size and name its label.
                incomeValues.add(new PieEntry(data.incomeData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.incomeData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            PieDataSet dataSet = new PieDataSet(incomeValues, "Election Results");
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            // Both pies share the same five-color list.
            dataSet.setColors(pieColors);
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieData = new PieData(dataSet);
            // ChartValueFormatter formats the slice values, and they are drawn outside the slices
            // with leader lines set by the offsets above.
            pieData.setValueFormatter(new ChartValueFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieIncome.setData(pieData);
            pieIncome.setHoleColor(Color.BLACK);
            pieIncome.setEntryLabelTextSize(11f);
            pieIncome.highlightValues(null);
            pieIncome.invalidate();
            pieIncome.animateY(1400);
        } else {
            ChartUtils.clear(pieIncome);
        }
        // 支付分布饼状图
        if (data.payData != null && data.payData.size() > 0) {
            // Configured the same way as the income pie, but fed from payData.
            pieDailyPay.setDescription(null);
            pieDailyPay.setDrawHoleEnabled(true);
            pieDailyPay.setUsePercentValues(false);
            pieDailyPay.getLegend().setEnabled(false);
            ArrayList<PieEntry> payValues = new ArrayList<>();
            for (int i = 0; i < data.payData.size(); i++) {
                payValues.add(new PieEntry(data.payData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.payData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            PieDataSet payDataSet = new PieDataSet(payValues, "Election Results");
            payDataSet.setValueTextColor(Color.BLACK);
            payDataSet.setSliceSpace(3f);
            payDataSet.setSelectionShift(5f);
            payDataSet.setColors(pieColors);
            payDataSet.setValueLinePart1OffsetPercentage(80f);
            payDataSet.setValueLinePart1Length(0.2f);
            payDataSet.setValueLinePart2Length(0.4f);
            payDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieData = new PieData(payDataSet);
            pieData.setValueFormatter(new ChartValueFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieDailyPay.setData(pieData);
            pieDailyPay.setHoleColor(Color.BLACK);
            pieDailyPay.setEntryLabelTextSize(11f);
            pieDailyPay.highlightValues(null);
            pieDailyPay.invalidate();
            pieDailyPay.animateY(1400);
        } else {
            // With no pay data the pie is cleared, so a reload with an empty range does not leave
            // old slices on screen.
            ChartUtils.clear(pieDailyPay);
        }
    }
}
