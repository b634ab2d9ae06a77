/*
 * Renders a daily report from the DailyWrapper held in the inherited data field as a sortable
 * table, two line charts and a pie chart. On each load the last dataList item is removed as the
 * totals row (summaryData), then the columns, dates and rows are rebuilt in that order and the
 * charts are redrawn. Sort requests arrive as EventBus Message2 events of type 7005 that carry a
 * TableSort; the fragment registers in createPresenter and unregisters in onDestroyView. Picking a
 * range in timeView calls presenter.loadRange, and showDaily takes new data, reapplies the current
 * sort and rebuilds everything.
 */
package com.torroren.business.manager.report.customer.ui;

import app.adapters.DailyReportTableAdapter;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.ResourceUtils;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.PieData;

import report3.DailyContract;
import report3.DailyModel;

import app.event.Message2;

public class CustomerReportFragment extends LoadFragment<DailyContract.DailyView, DailyWrapper> implements DailyContract.DailyDataView {

    @BindView(R.id.fragment_customer_report_tv)
    public TableView tvReport;
    @BindView(R.id.fragment_customer_report_lc_count)
    public LineChart lcCount;
    @BindView(R.id.fragment_customer_report_lc_consume)
    public LineChart lcConsume;
    @BindView(R.id.fragment_customer_report_pie_consume)
    public PieChart pieConsume;
    @BindView(R.id.customer_report_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;

    /**
     * Current sort state: column 0 is the fixed date column and column n is data.columnList entry
     * n-1; for numeric columns sort 1 orders ascending and any other value descending.
     */
    public TableSort tableSort;
    /**
     * Totals row taken off the end of dataList on each load; it supplies the header value of every
     * column, and showDaily sets it to null when a load has no rows.
     */
    public JsonObject summaryData;
    /**
     * The three table lists are cleared and refilled in place, never reassigned, so any holder of
     * these list objects sees their new contents.
     */
    public List<Column> columns = new ArrayList<>();
    public List<String> dates = new ArrayList<>();
    public List<List<String>> rows = new ArrayList<>();

    /**
     * Parallel to columnKeys: index i of both arrays describes one table column; indexes 0 to 2
     * are counts and 3 to 7 are amounts, as buildColumns decides.
     */
    public String[] columnNames = {"总人次", "散客人次", "会员人次", "消费总金额", "散客消费金额", "会员消费金额", "散客人均消费金额", "会员人均消费金额"};
    public String[] columnKeys = {"totalGuestNum", "customerNum", "memberNum", "totalConsumeAmt", "customerConsumeAmt", "memberConsumeAmt", "avgCustomerConsumeAmt", "avgMemberConsumeAmt"};

    // 表头固定列
    public Column dateColumn = new Column();
    /**
     * Pie slice colors, refilled with five values on each onDataLoaded call.
     */
    public ArrayList<Integer> chartColors = new ArrayList<>();


    /**
     * Clears every sort mark, the date column's included, so the mark that sortData sets next is
     * the only one shown.
     */
    private void resetColumnSort() {
        dateColumn.sort = 0;
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                column.sort = 0;
            }
        }
    }

    /**
     * 图表刷新数据
     */
    private void updateCharts() {
        // Computed once per refresh and captured by both x-axis formatters, so their relative
        // labels stay fixed to the day this method ran.
        String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // 折线图，人次
        if (data.numData != null && data.numData.size() > 0) {
            ChartUtils.clearChart(lcCount);
            AxisBase xAxis = lcCount.getXAxis();
            // At most seven x labels: 30 points give 7 labels, 4 points give 4.
            int freq = data.numData.size() > 7 ? 7 : data.numData.size();
            xAxis.setLabelCount(freq);
            // The x range counts entry indexes, so n points span n-1 units.
            lcCount.setVisibleXRangeMaximum((float) (data.numData.size() - 1));
            // The axis value is an entry index, and out-of-range indexes get an empty label.
            // Otherwise the whole days from timeDiff(today, date) choose a relative label for the
            // three most recent days, and older days show month.day taken from characters 5-6 and
            // 8-9 of the yyyy-MM-dd prefix.
            xAxis.setValueFormatter((value, axis) -> {
                if (value >= data.numData.size()) return "";
                if (value < 0) return "";
                long days = DateUtil.timeDiff(today, data.numData.get((int) value).get("date").getAsString().substring(0, 10), "yyyy-MM-dd") / (60 * 60 * 24 * 1000);
                if (days < 1) return "今天";
                if (days < 2) return "昨天";
                if (days < 3) return "前天";
                return data.numData.get((int) value).get("date").getAsString().substring(5, 7) + "."
                        + data.numData.get((int) value).get("date").getAsString().substring(8, 10);
            });
            Matrix matrix = new Matrix();
            // Zooms the x axis so about seven points fill the view: 21 points give a 3x horizontal
            // scale, and seven or fewer points stay at 1x.
            if (data.numData.size() > 7) {
                matrix.postScale(data.numData.size() / 7.0f, 1f);
            } else {
                matrix.postScale(1f, 1f);
            }
            lcCount.getViewPortHandler().refresh(matrix, lcCount, false);
            ArrayList<Entry> data01 = new ArrayList<>();
            ArrayList<Entry> data02 = new ArrayList<>();
            float detailYValue;
            float max = 0f;
            // Tracks the larger of the two series over all days so the y axis can be sized to fit
            // both.
            for (int i = 0; i < data.numData.size(); i++) {
                float dataY = data.numData.get(i).get("customerNum").getAsFloat();
                float memberY = data.numData.get(i).get("memberNum").getAsFloat();
                if (max < dataY) {
                    max = dataY;
                }
                if (max < memberY) {
                    max = memberY;
                }
                data01.add(new Entry(i, dataY));
                data02.add(new Entry(i, memberY));
            }
            lcCount.getAxisLeft().setDrawGridLines(false);
            lcCount.getAxisLeft().setAxisMinimum(0f);
            if (max > 0) {
                // For whole-number counts this rounds the top up to a multiple of 5 with five
                // equal steps: max 23 gives (23+4)/5 = 5.4, truncated to 5, so the axis runs 0 to
                // 25 by 5; max 26 gives 6, so it runs 0 to 30.
                detailYValue = (int) ((max + 4) / 5.0f);
                lcCount.getAxisLeft().setAxisMaximum(detailYValue * 5);
                lcCount.getAxisLeft().setGranularity(detailYValue);
            } else {
                // All-zero data still gets a 0 to 5 axis with steps of 1.
                lcCount.getAxisLeft().setAxisMaximum(5f);
                lcCount.getAxisLeft().setGranularity(1f);
            }
            lcCount.getAxisRight().setEnabled(false);
            LineDataSet line01 = new LineDataSet(data01, "散客人次");
            line01.setColor(ResourceUtils.getColor(R.color.first_line));
            line01.setCircleColor(ResourceUtils.getColor(R.color.first_line));
            line01.setCircleRadius(1f);
            line01.setLineWidth(3f);
            line01.setDrawValues(false);
            line01.setDrawFilled(true);
            line01.setFillColor(ResourceUtils.getColor(R.color.first_full));
            line01.setDrawCircles(false);
            DecimalFormat format = new DecimalFormat("###,###,##0");
            line01.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> format.format(value));
            LineDataSet line02 = new LineDataSet(data02, "会员人次");
            line02.setColor(ResourceUtils.getColor(R.color.second_line));
            line02.setCircleColor(ResourceUtils.getColor(R.color.second_line));
            line02.setCircleRadius(1f);
            line02.setLineWidth(3f);
            line02.setValueTextSize(10f);
            line02.setDrawValues(false);
            line02.setDrawFilled(true);
            line02.setFillColor(ResourceUtils.getColor(R.color.second_full));
            line02.setDrawCircles(false);

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(line01);
            lineDataSets.add(line02);
            com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(lineDataSets);
            lcCount.setData(lineData);
            lcCount.invalidate();
        } else {
            ChartUtils.clearChart(lcCount);
        }

        // 折线图，消费金额
        if (data.consumeAmtData != null && data.consumeAmtData.size() > 0) {
            ChartUtils.clearChart(lcConsume);
            AxisBase xAxis = lcConsume.getXAxis();
            // Uses the same label, zoom and formatter scheme as the count chart, reading
            // consumeAmtData instead.
            int freq = data.consumeAmtData.size() > 7 ? 7 : data.consumeAmtData.size();
            xAxis.setLabelCount(freq);
            lcConsume.setVisibleXRangeMaximum((float) (data.consumeAmtData.size() - 1));
            xAxis.setValueFormatter((value, axis) -> {
                if (value >= data.consumeAmtData.size()) return "";
                if (value < 0) return "";
                long days = DateUtil.timeDiff(today, data.consumeAmtData.get((int) value).get("date").getAsString().substring(0, 10), "yyyy-MM-dd") / (60 * 60 * 24 * 1000);
                if (days < 1) return "今天";
                if (days < 2) return "昨天";
                if (days < 3) return "前天";
                return data.consumeAmtData.get((int) value).get("date").getAsString().substring(5, 7) + "."
                        + data.consumeAmtData.get((int) value).get("date").getAsString().substring(8, 10);
            });
            Matrix matrix = new Matrix();
            if (data.consumeAmtData.size() > 7) {
                matrix.postScale(data.consumeAmtData.size() / 7.0f, 1f);
            } else {
                matrix.postScale(1f, 1f);
            }
            lcConsume.getViewPortHandler().refresh(matrix, lcConsume, false);
            ArrayList<Entry> data01 = new ArrayList<>();
            ArrayList<Entry> data02 = new ArrayList<>();
            for (int i = 0; i < data.consumeAmtData.size(); i++) {
                // The loop index is the x value, so each x position matches the formatter's lookup
                // into consumeAmtData.
                data01.add(new Entry(i, data.consumeAmtData.get(i).get("customerConsumeAmt").getAsFloat()));
                data02.add(new Entry(i, data.consumeAmtData.get(i).get("memberConsumeAmt").getAsFloat()));
            }
            lcConsume.getAxisLeft().setDrawGridLines(false);
            // Only the minimum is pinned at 0; the top of the amount axis is left to the chart.
            lcConsume.getAxisLeft().setAxisMinimum(0f);
            lcConsume.getAxisRight().setEnabled(false);
            LineDataSet line01 = new LineDataSet(data01, "散客消费金额");
            line01.setColor(ResourceUtils.getColor(R.color.first_line));
            line01.setCircleColor(ResourceUtils.getColor(R.color.first_line));
            line01.setCircleRadius(1f);
            line01.setLineWidth(3f);
            line01.setDrawValues(false);
            line01.setDrawFilled(true);
            line01.setFillColor(ResourceUtils.getColor(R.color.first_full));
            line01.setDrawCircles(false);
            DecimalFormat format = new DecimalFormat("###,###,##0");
            line01.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> format.format(value));
            LineDataSet line02 = new LineDataSet(data02, "会员消费金额");
            line02.setColor(ResourceUtils.getColor(R.color.second_line));
            line02.setCircleColor(ResourceUtils.getColor(R.color.second_line));
            line02.setCircleRadius(1f);
            line02.setLineWidth(3f);
            line02.setValueTextSize(10f);
            line02.setDrawValues(false);
            line02.setDrawFilled(true);
            line02.setFillColor(ResourceUtils.getColor(R.color.second_full));
            line02.setDrawCircles(false);

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(line01);
            lineDataSets.add(line02);
            com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(lineDataSets);
            lcConsume.setData(lineData);
            lcConsume.invalidate();
        } else {
            ChartUtils.clearChart(lcConsume);
        }

        // 饼图
        if (data.pieData != null && data.pieData.size() > 0) {
            // Each pie slice takes its value from amt and its label from name on the item's
            // getAsJsonObject() object.
            pieConsume.setDescription(null);
            pieConsume.setDrawHoleEnabled(true);
            pieConsume.setUsePercentValues(false);
            pieConsume.getLegend().setEnabled(false);
            ArrayList<PieEntry> entries = new ArrayList<>();
            for (int j = 0; j < data.pieData.size(); j++) {
                entries.add(new PieEntry(data.pieData.get(j).getAsJsonObject().get("amt").getAsFloat(), data.pieData.get(j).getAsJsonObject().get("name").getAsString()));
            }
            PieDataSet dataSet = new PieDataSet(entries, "Election Results");
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            // chartColors must be filled before this point; onDataLoaded fills it before it calls
            // updateCharts.
            dataSet.setColors(chartColors);
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);
            // Values are drawn outside the slices, on leader lines whose lengths are set just
            // above.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            // From here to the end of the block, this local PieData hides the data field.
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new ChartValueFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.BLACK);
            pieConsume.setData(data);
            pieConsume.setHoleColor(Color.BLACK);
            pieConsume.setEntryLabelTextSize(11f);
            // Clears any slice selection left over from an earlier draw before redrawing with a
            // 1400 ms Y animation.
            pieConsume.highlightValues(null);
            pieConsume.invalidate();
            pieConsume.animateY(1400);
        } else {
            ChartUtils.clearChart(pieConsume);
        }
    }

    /**
     * 构建表格行数据
     */
    private void buildRows() {
        rows.clear();
        // Cells follow data.columnList order, so buildColumns must run first. Items whose date is
        // null are skipped. Any cell whose isJsonNull() is true reads 0.00, and amount cells get
        // a ￥ prefix.
        if (data.dataList != null && data.columnList != null) {
            for (JsonObject item : data.dataList) {
                if (item.get("date") != null && !item.get("date").isJsonNull()) {
                    List<String> row = new ArrayList<>();
                    for (Column column : data.columnList) {
                        // Cell text is taken as-is from getAsString; an amount of 12.5 becomes
                        // ￥12.5 with no padding, and only a JSON null becomes 0.00.
                        String value = column.isAmount ?
                                "￥" + (item.get(column.columnKey).isJsonNull() ? "0.00" : item.get(column.columnKey).getAsString()) :
                                (item.get(column.columnKey).isJsonNull() ? "0.00" : item.get(column.columnKey).getAsString());
                        row.add(value);
                    }
                    // Row i lines up with dates entry i because both methods skip items whose date
                    // is a JSON null.
                    rows.add(row);
                }
            }
        }
    }

    /**
     * 构建表格列数据
     */
    private void buildColumns() {
        // Header totals come from summaryData, the removed last row, and read 0.00 when there is none.
        // Column objects are new each time, so earlier sort marks are lost.
        columns.clear();
        for (int i = 0; i < columnKeys.length; i++) {
            Column column = new Column();
            column.columnKey = columnKeys[i];
            column.columnName = columnNames[i];
            // Indexes 3 and up are amounts, which buildRows prefixes with ￥.
            column.isAmount = i > 2;
            String value = summaryData == null || summaryData.get(column.columnKey).isJsonNull() ? "0.00" : summaryData.get(column.columnKey).getAsString();
            column.columnValue = value;
            // 7005 matches the only Message2 type that onEventMainThread acts on.
            column.event = 7005;
            columns.add(column);
        }
        // Points data.columnList at the shared columns list, which buildRows and sortData read.
        data.columnList = columns;
    }

    /**
     * 构建表格日期数据
     */
    private void buildDates() {
        // Holds the fixed date column text, one entry per item whose date isJsonNull() is false.
        dates.clear();
        if (data.dataList != null) {
            for (JsonObject item : data.dataList) {
                if (!item.get("date").isJsonNull()) {
                    dates.add(item.get("date").getAsString());
                }
            }
        }
    }

    /**
     * 刷新表格数据
     */
    private void refreshTableData() {
        // Order matters: buildRows walks data.columnList, which buildColumns sets.
        buildColumns();
        buildDates();
        buildRows();
    }

    /**
     * 排序数据
     */
    private void sortData() {
        if (data.dataList != null) {
            if (tableSort.column == 0) {
                // Date order: sort 1 and other values use opposite signs of DateUtil.timeDiff, and
                // this comparator never returns 0.
                Collections.sort(data.dataList, (o1, o2) -> {
                    String date1 = o1.get("date").getAsString();
                    String date2 = o2.get("date").getAsString();
                    return tableSort.sort == 1 ?
                            DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") >= 0 ? 1 : -1 :
                            DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") <= 0 ? 1 : -1;
                });
            } else {
                Collections.sort(data.dataList, (o1, o2) -> {
                    // Column n of the table maps to columnList entry n-1 because column 0 is the
                    // fixed date column; column 4, for example, reads totalConsumeAmt.
                    String key = data.columnList.get(tableSort.column - 1).columnKey;
                    // Entries whose isJsonNull() is true rank below every value: they come first
                    // when sort is 1 and last otherwise.
                    if (o2.get(key).isJsonNull() && o1.get(key).isJsonNull()) return 0;
                    if (tableSort.sort == 1) {
                        if (o2.get(key).isJsonNull()) return 1;
                        if (o1.get(key).isJsonNull()) return -1;
                    } else {
                        if (o1.get(key).isJsonNull()) return 1;
                        if (o2.get(key).isJsonNull()) return -1;
                    }
                    // Equal values compare as 0; otherwise sort 1 orders ascending and any other
                    // value descending, comparing getAsDouble values.
                    if (o1.get(key).getAsDouble() == o2.get(key).getAsDouble()) return 0;
                    return tableSort.sort == 1 ?
                            o1.get(key).getAsDouble() >= o2.get(key).getAsDouble() ? 1 : -1 :
                            o1.get(key).getAsDouble() > o2.get(key).getAsDouble() ? -1 : 1;
                });
            }
        }
        // Marks are set after sorting, on the current data.columnList objects; buildColumns later
        // replaces those objects, which is why showDaily sets the mark again.
        resetColumnSort();
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        } else {
            dateColumn.sort = tableSort.sort;
        }
    }

    /**
     * 显示/隐藏时段选择控件
     */
    private void toggleTimeView() {
        // The arrow state is read before toggling: a shown view becomes hidden with the arrow at
        // 0, and a hidden one becomes shown with it at 180.
        if (ivArrow == null) return;
        ivArrow.setRotation(timeView.isShown() ? 0 : 180);
        timeView.toggleVisibility();
    }

    /**
     * 隐藏时段选择控件
     */
    public void hideTimeView() {
        // Null checks let this run when views are not bound; a view that is already hidden is left
        // as is.
        if (timeView == null || ivArrow == null) return;
        if (timeView.isShown()) {
            ivArrow.setRotation(0);
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_customer_report;
    }

    @Override
    public DailyContract.DailyView createPresenter() {
        // Registers for the Message2 sort events; paired with the unregister in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return new DailyModel();
    }

    @Override
    public void onDataLoaded(DailyWrapper data) {
        // Reads this.data rather than the parameter. Each call resets the sort to the date column
        // with sort 2 and clears chartColors before adding the five colors, so the list does not
        // grow across calls.
        this.tableSort = new TableSort();
        this.chartColors.clear();
        chartColors.add(Color.rgb(0x19, 0xb3, 0xf0));
        chartColors.add(Color.rgb(0xff, 0x8e, 0x42));
        chartColors.add(Color.rgb(0xff, 0xd2, 0xa3));
        chartColors.add(Color.rgb(0xff, 0x9e, 0x9e));
        chartColors.add(Color.rgb(0x55, 0xd1, 0xff));

        // 默认按日期排序
        tableSort.column = 0;
        tableSort.sort = 2;
        dateColumn.sort = 2;
        dateColumn.event = 7005;
        // With no rows the table lists are not rebuilt, and only the charts and the views below
        // are set up.
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // 最后一行为合计数据
            summaryData = this.data.dataList.remove(this.data.dataList.size() - 1);
            refreshTableData();
        }
        updateCharts();

        // 表格
        DailyReportTableAdapter tableAdapter = new DailyReportTableAdapter(dateColumn, columns, dates, rows);
        tvReport.setDataSource(tableAdapter);

        // The header shows the current range text; the filter listener replaces it with the
        // summary, resets the arrow and requests data for the new range.
        tvTime.setText(timeView.describeRange());
        timeView.setFilterListener((name, startTime, endTime, summary) -> {
            ivArrow.setRotation(0);
            tvTime.setText(summary);
            onTimeRangeChanged(startTime, endTime);
        });
        // Dismissing the picker without choosing only resets the arrow.
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    // 表格列排序事件
    public void onEventMainThread(Message2 event) {
        // Only type 7005 is handled. Columns are not rebuilt here, so the mark that sortData sets
        // stays on the headers while dates and rows are rebuilt in the new order.
        if (event.getType() == 7005) {
            tableSort = (TableSort) event.getData();
            sortData();
            buildDates();
            buildRows();
            tvReport.refreshAll();
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter) {
            toggleTimeView();
        }
    }

    /**
     * 日期时间区间变化时刷新数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void onTimeRangeChanged(DateTime startTime, DateTime endTime) {
        // Passes both ends to the presenter as formatted strings; the loaded result is not handled
        // in this method.
        presenter.loadRange(startTime.toFormatString(), endTime.toFormatString());
    }

    @Override
    public void showDaily(DailyWrapper data) {
        // Replaces data and reuses columns as columnList, so sortData can look up keys for the
        // current tableSort before buildColumns runs.
        this.data = data;
        this.data.columnList = columns;
        summaryData = null;
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // 最后一行为合计数据
            summaryData = this.data.dataList.remove(this.data.dataList.size() - 1);
            // Sorting uses the previous sort choice, so a new range keeps the order the user
            // picked.
            sortData();
        }
        refreshTableData();
        updateCharts();
        // buildColumns made new Column objects and dropped the mark that sortData set, so the mark
        // is restored here; the date column's mark survives because dateColumn is never replaced.
        if (tableSort.column > 0) {
            this.data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        }
        tvReport.refreshAll();
    }
}
