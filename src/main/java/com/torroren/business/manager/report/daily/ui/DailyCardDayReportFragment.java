/*
 * Shows the member stored-value card report: a sortable table of per-date rows under a totals
 * header, a line chart of card sales amount and card count, and two pie charts for recharge and
 * package shares. The first load arrives through onDataLoaded, and each later time-filter query
 * arrives through showReport. Both remove the last data row as the totals row before building the
 * table. The table adapter holds references to columnList, dateList and rowList, so these lists
 * are refilled in place. Header taps come back as EventBus messages of type 7003, which re-sort
 * the rows; registration starts in createPresenter and ends in onDestroyView.
 */
package com.torroren.business.manager.report.daily.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.DailyReportTableAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TableSort;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

import de.greenrobot.event.EventBus;

import app.event.Message2;

import com.google.gson.JsonObject;

import report.DailyReportApi;
import report.DailyReportPresenter;

import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 会员储值
 */

public class DailyCardDayReportFragment extends LoadFragment<DailyReportApi.DailyReportService, DailyWrapper>
        implements DailyReportApi.DailyReportView {

    /**
     * The views below are assigned from the layout ids by the binding class and set back to null
     * by its unbind, which is why hideTimeView and toggleTimeView check them before use.
     */
    @BindView(R.id.fragment_daily_report_tv)
    public TableView tvReport;
    @BindView(R.id.fragment_daily_report_lc_card)
    public LineChart lcCard;
    @BindView(R.id.fragment_daily_report_pie_card_combo)
    public PieChart pieCardCombo;
    @BindView(R.id.fragment_daily_report_pie_card_recharge)
    public PieChart pieCardRecharge;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.daily_report_card_day_time)
    public StartEndTimeView timeView;

    /**
     * Holds five slice colors, refilled on each onDataLoaded and shared by both pie charts; the
     * chart library picks colors by slice index modulo the list size, so a sixth slice reuses the
     * first color.
     */
    public ArrayList<Integer> pieColors = new ArrayList<>();
    /**
     * Holds the current table sort. Column 0 means the date column (totalColumn), and column n
     * means data.columnList[n-1]. Sort 1 is ascending and any other value is descending. It is set
     * to date-descending in onDataLoaded and replaced by each header-tap message.
     */
    public TableSort tableSort;
    // 总值
    public JsonObject totalRow;
    /**
     * These three lists are handed once to the table adapter, so they are always cleared and
     * refilled, never reassigned; a new list object would leave the adapter drawing the old one.
     * rowList holds one string list per row, in columnList order.
     */
    public List<Column> columnList = new ArrayList<>();
    public List<String> dateList = new ArrayList<>();
    public List<List<String>> rowList = new ArrayList<>();

    // 是否默认账户
    public boolean isDefault = false;
    // 账户查看权限
    public boolean isAll = true;

    /**
     * Header cell of the date column (index 0); its event 7003 routes a tap to onEventMainThread,
     * and its sort field carries the date sort marker.
     */
    public Column totalColumn = new Column();

    // 汇总/明细
    public String timeType = "month";

    /**
     * On first load this sets the colors and the default date-descending sort, builds the table
     * and charts, and wires the time filter. refreshTable here is not preceded by sortData, so the
     * rows keep the order they arrived in.
     */
    @Override
    public void onDataLoaded(DailyWrapper wrapper) {
        tableSort = new TableSort();

        pieColors.clear();
        pieColors.add(Color.rgb(25, 179, 240));
        pieColors.add(Color.rgb(255, 142, 66));
        pieColors.add(Color.rgb(255, 210, 163));
        pieColors.add(Color.rgb(255, 158, 158));
        pieColors.add(Color.rgb(85, 209, 255));

        // 表格默认按日期排序
        this.tableSort.column = 0;
        this.tableSort.sort = 2;

        totalColumn.sort = 2;
        totalColumn.event = 7003;

        // The totals row is taken off the end of dataList so it shows only as header values and
        // never among the sorted rows. With no rows, the table lists stay empty.
        if (data.dataList != null && !data.dataList.isEmpty()) {
            totalRow = data.dataList.remove(data.dataList.size() - 1);
            refreshTable();
        }

        // The charts are built even when there are no table rows, because they read their own
        // lists.
        refreshCharts();
        tvReport.setDataSource(new DailyReportTableAdapter(totalColumn, columnList, dateList, rowList));

        // The first label comes from the time view's current range, before any filter is chosen.
        tvTime.setText(timeView.describeRange());
        // The filter callback stores the type so queryByTime can pick the detail or report query,
        // puts the arrow back to closed, shows the chosen range text and reloads; the result comes
        // back through showReport.
        timeView.setFilterListener((type, start, end, time) -> {
            timeType = type;
            ivArrow.setRotation(0);
            tvTime.setText(time);
            queryByTime(start, end);
        });
        // Dismissing the picker without choosing only resets the arrow.
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted Message2, and only type 7003, the
     * event carried by the column headers, is handled. The payload is the new TableSort. Columns
     * are not rebuilt: sortData sets the sort marker on the same Column objects that columnList
     * holds, so refreshAll shows the new arrow along with the reordered dates and rows.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 7003) {
            tableSort = (TableSort) msg.getData();
            sortData();
            buildDates();
            buildRows();
            tvReport.refreshAll();
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.report_ll_filter) {
            toggleTimeView();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_daily_card_day_report;
    }

    @Override
    public DailyReportApi.DailyReportService createPresenter() {
        // Registering here means sort messages arrive from the time the presenter is created until
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return new DailyReportPresenter(2);
    }

    private void queryByTime(DateTime startDate, DateTime endDate) {
        // "right", the range with hours and minutes, asks by charge time using toFormatString.
        // Any other type asks for the default report, as the first load does, using toString.
        if ("right".equals(timeType)) {
            presenter.loadDetail(startDate.toFormatString(), endDate.toFormatString(), isDefault, isAll);
        } else {
            presenter.loadReport(startDate.toString(), endDate.toString(), isDefault, isAll);
        }
    }

    /**
     * Handles later loads from the time filter. totalRow is cleared first, so a response with no
     * rows shows zero totals instead of the previous ones. Unlike onDataLoaded, the rows are
     * sorted with the current tableSort, so a column the user chose stays sorted after a new
     * query.
     */
    @Override
    public void showReport(DailyWrapper data, boolean isDefAccount, boolean isAll) {
        this.data = data;
        this.isDefault = isDefAccount;
        this.isAll = isAll;
        totalRow = null;

        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            totalRow = this.data.dataList.remove(this.data.dataList.size() - 1);
            sortData();
        }

        refreshTable();
        refreshCharts();
        tvReport.refreshAll();
    }

    /**
     * Fills the line chart from data.chartData and the two pies from chargeData and packageData; a
     * null or empty list clears its chart instead.
     */
    private void refreshCharts() {
        final String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // ----------会员数据----------
        if (data.chartData != null && data.chartData.size() > 0) {
            ChartUtils.initLineChart(lcCard);

            XAxis xAxis = lcCard.getXAxis();
            // X values are row indexes into chartData, and indexes outside the list get empty
            // labels. The timeDiff result is divided by 86,400,000 (milliseconds per day). Under 1
            // day gives 今天, under 2 gives 昨天, under 3 gives 前天. Otherwise the label is the month
            // and day from characters 5–7 and 8–10 of the yyyy-MM-dd date, joined by a dot.
            xAxis.setValueFormatter((value, axis) -> {
                if (value >= data.chartData.size()) return "";
                if (value < 0) return "";
                long leave = DateUtil.timeDiff(today, data.chartData.get((int) value).get("date").getAsString().substring(0, 10), "yyyy-MM-dd");
                leave /= 1000 * 60 * 60 * 24;
                if (leave < 1) return "今天";
                if (leave < 2) return "昨天";
                if (leave < 3) return "前天";
                return data.chartData.get((int) value).get("date").getAsString().substring(5, 7) + "."
                        + data.chartData.get((int) value).get("date").getAsString().substring(8, 10);
            });
            // No more than seven x labels are drawn, whatever the number of points.
            xAxis.setLabelCount(data.chartData.size() > 7 ? 7 : data.chartData.size());
            lcCard.setVisibleXRangeMaximum((float) (data.chartData.size() - 1));

            Matrix mat = new Matrix();
            // With more than seven points, x is zoomed by size/7 so about seven points fill the
            // width and the rest are reached by scrolling; for example, 21 points give a 3x zoom.
            // Seven or fewer keep scale 1.
            if (data.chartData.size() > 7) {
                float xscale = (float) data.chartData.size() / 7;
                mat.postScale(xscale, 1);
            } else {
                mat.postScale(1, 1);
            }
            lcCard.getViewPortHandler().refresh(mat, lcCard, false);

            ArrayList<Entry> cardMoneyEntries = new ArrayList<>();
            ArrayList<Entry> cardEntries = new ArrayList<>();
            float maxCardVal = 0f;
            // Both lines use the row index as x. maxCardVal keeps the largest card count for
            // scaling the right axis.
            for (int i = 0; i < data.chartData.size(); i++) {
                float cardVal = data.chartData.get(i).get("cardSellingNum").getAsFloat();
                if (maxCardVal < cardVal) {
                    maxCardVal = cardVal;
                }
                cardMoneyEntries.add(new Entry(i, data.chartData.get(i).get("cardSellingAmt").getAsFloat()));
                cardEntries.add(new Entry(i, cardVal));
            }

            lcCard.getAxisLeft().setDrawGridLines(false);
            lcCard.getAxisLeft().setAxisMinimum(0);
            // The left (amount) axis starts at 0 and is forced to exactly six evenly spaced
            // labels.
            lcCard.getAxisLeft().setLabelCount(6, true);

            lcCard.getAxisRight().setDrawGridLines(false);
            lcCard.getAxisRight().setAxisMinimum(0);
            lcCard.getAxisRight().setLabelCount(6);
            lcCard.getAxisRight().setSpaceTop(0);
            // The right (card count) axis gets five equal steps from 0 to per*5, where per is (max
            // + 4) / 5 truncated. For example, max 12 gives per 3 and an axis of 0–15 in steps of
            // 3. Max 0 falls back to 0–5 in steps of 1 so the axis does not collapse.
            if (maxCardVal == 0) {
                lcCard.getAxisRight().setAxisMaximum(5);
                lcCard.getAxisRight().setGranularity(1);
            } else {
                int per = (int) ((maxCardVal + 4) / 5);
                lcCard.getAxisRight().setAxisMaximum(per * 5);
                lcCard.getAxisRight().setGranularity(per);
            }

            LineDataSet cardMoneyDataSet = new LineDataSet(cardMoneyEntries, "售卡收入");
            cardMoneyDataSet.setColor(ResourceUtils.getColor(R.color.first_line));
            cardMoneyDataSet.setCircleColor(ResourceUtils.getColor(R.color.first_line));
            cardMoneyDataSet.setCircleRadius(1);
            cardMoneyDataSet.setLineWidth(3f);
            cardMoneyDataSet.setDrawValues(false);
            cardMoneyDataSet.setDrawFilled(true);
            cardMoneyDataSet.setFillColor(ResourceUtils.getColor(R.color.first_full));
            cardMoneyDataSet.setDrawCircles(false);
            cardMoneyDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Formats amounts as whole numbers with thousands separators; for example, 12345.6
            // becomes 12,346.
            final DecimalFormat iFormat = new DecimalFormat("###,###,##0");
            cardMoneyDataSet.setValueFormatter((v, e, index, handler) -> iFormat.format(v));

            LineDataSet cardDataSet = new LineDataSet(cardEntries, "售卡张数");
            cardDataSet.setColor(ResourceUtils.getColor(R.color.second_line)); //为第二根折线设置颜色
            cardDataSet.setCircleColor(ResourceUtils.getColor(R.color.second_line)); //点的颜色
            cardDataSet.setCircleRadius(1);
            cardDataSet.setLineWidth(3f);
            cardDataSet.setValueTextSize(10f);
            cardDataSet.setDrawValues(false);
            cardDataSet.setDrawFilled(true);
            cardDataSet.setFillColor(ResourceUtils.getColor(R.color.second_full));
            cardDataSet.setDrawCircles(false);
            // The count line is tied to the right axis so counts and amounts scale independently.
            cardDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(cardMoneyDataSet);
            dataSets.add(cardDataSet);

            LineData cardData = new LineData(dataSets);
            lcCard.setData(cardData);
            lcCard.invalidate();
        } else {
            ChartUtils.clearChart(lcCard);
        }

        // ----------充值分布----------
        if (data.chargeData != null && data.chargeData.size() > 0) {
            // Each chargeData item is a JSON object whose amt gives the slice size and whose name
            // gives its label. Percent values make labels show each slice's share of the sum
            // instead of the raw amount.
            pieCardRecharge.setOnChartValueSelectedListener(null);
            pieCardRecharge.setUsePercentValues(true);
            pieCardRecharge.setDrawHoleEnabled(false);
            pieCardRecharge.getLegend().setEnabled(false);
            //新建一个List<PieEntry>,装入数据,然后通过PieDataSet类的对象装饰数据
            ArrayList<PieEntry> yVals1 = new ArrayList<>();
            for (int i = 0; i < data.chargeData.size(); i++) {
                yVals1.add(new PieEntry(data.chargeData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.chargeData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(pieColors);
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);
            // Values are drawn outside the slices on connector lines shaped by the three offsets
            // above.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new ChartValueFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieCardRecharge.setData(pieData);
            pieCardRecharge.setHoleColor(Color.BLACK); //设置中间圆圈的颜色
            pieCardRecharge.setCenterTextSize(11f);

            // undo all highlights
            pieCardRecharge.highlightValues(null);
            pieCardRecharge.invalidate();
            pieCardRecharge.animateY(1400);
        } else {
            ChartUtils.clearChart(pieCardRecharge);
        }

        // ----------套餐占比----------
        if (data.packageData != null && data.packageData.size() > 0) {
            pieCardCombo.setOnChartValueSelectedListener(null);
            pieCardCombo.setUsePercentValues(true);
            pieCardCombo.setDrawHoleEnabled(false);
            pieCardCombo.getLegend().setEnabled(false);
            //新建一个List<PieEntry>,装入数据,然后通过PieDataSet类的对象装饰数据
            ArrayList<PieEntry> yVals1 = new ArrayList<>();
            for (int i = 0; i < data.packageData.size(); i++) {
                yVals1.add(new PieEntry(data.packageData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.packageData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(pieColors);
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new ChartValueFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieCardCombo.setData(pieData);
            pieCardCombo.setHoleColor(Color.BLACK); //设置中间圆圈的颜色
            pieCardCombo.setCenterTextSize(11f);

            // undo all highlights
            pieCardCombo.highlightValues(null);
            pieCardCombo.invalidate();
            pieCardCombo.animateY(1400);
        } else {
            ChartUtils.clearChart(pieCardCombo);
        }
    }

    /**
     * 刷新表格
     */
    private void refreshTable() {
        buildColumns();
        buildDates();
        buildRows();
    }

    /**
     * 重置排序
     */
    private void resetSort() {
        // Clears every marker so that after sortData sets one, only one header shows a sort arrow.
        totalColumn.sort = 0;
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                column.sort = 0;
            }
        }
    }

    /**
     * 数据排序
     */
    private void sortData() {
        // Sorts data.dataList in place. Column 0 compares date strings through timeDiff; any other
        // column compares the numeric values of its columnKey. For example, column 2 sorts by
        // data.columnList.get(1).columnKey. Callers remove the totals row first, so it is never
        // sorted among the rows.
        if (data.dataList != null) {
            if (tableSort.column == 0) {
                Collections.sort(data.dataList, (first, second) -> {
                    String firstDate = first.get("date").getAsString();
                    String secondDate = second.get("date").getAsString();
                    if (tableSort.sort == 1) {
                        return DateUtil.timeDiff(firstDate, secondDate, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    } else {
                        return DateUtil.timeDiff(firstDate, secondDate, "yyyy-MM-dd") <= 0 ? 1 : -1;
                    }
                });
            } else {
                Collections.sort(data.dataList, (first, second) -> {
                    String key = data.columnList.get(tableSort.column - 1).columnKey;
                    // When both values are JSON null, the rows compare as equal.
                    if (!first.get(key).isJsonNull() || !second.get(key).isJsonNull()) {
                        // 空值在升序时排前,降序时排后
                        if (tableSort.sort == 1) {
                            if (second.get(key).isJsonNull()) return 1;
                            if (first.get(key).isJsonNull()) return -1;
                        } else {
                            if (first.get(key).isJsonNull()) return 1;
                            if (second.get(key).isJsonNull()) return -1;
                        }
                        // Equal values return 0 before the direction is applied, so ties keep
                        // their relative order, because Collections.sort is stable.
                        if (first.get(key).getAsDouble() == second.get(key).getAsDouble()) return 0;
                        if (tableSort.sort == 1) {
                            return first.get(key).getAsDouble() >= second.get(key).getAsDouble() ? 1 : -1;
                        } else {
                            return first.get(key).getAsDouble() > second.get(key).getAsDouble() ? -1 : 1;
                        }
                    }
                    return 0;
                });
            }
        }
        // 重置排序状态
        resetSort();
        // 更新排序
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        } else {
            totalColumn.sort = tableSort.sort;
        }
    }

    /**
     * Collects each row's date, skipping JSON-null dates, in dataList order, so it must run after
     * sortData to line up with rowList.
     */
    private void buildDates() {
        dateList.clear();
        if (data.dataList != null) {
            for (JsonObject row : data.dataList) {
                if (!row.get("date").isJsonNull()) {
                    dateList.add(row.get("date").getAsString());
                }
            }
        }
    }

    /**
     * Builds one string per column for each row, in data.columnList order. orderNum is a count
     * that shows "0" when null; every other column is money, prefixed with "￥" and showing "0.00"
     * when null. Values keep the server's string form and are not rounded.
     */
    private void buildRows() {
        rowList.clear();
        if (data.dataList != null && data.columnList != null) {
            for (JsonObject row : data.dataList) {
                if (row.get("date") != null) {
                    List<String> rowData = new ArrayList<>();
                    for (Column columnIndex : data.columnList) {
                        if (columnIndex != null) {
                            if ("orderNum".equals(columnIndex.columnKey)) {
                                rowData.add(row.get(columnIndex.columnKey).isJsonNull() ? "0" : row.get(columnIndex.columnKey).getAsString());
                            } else {
                                rowData.add("￥" + (row.get(columnIndex.columnKey).isJsonNull() ? "0.00" : row.get(columnIndex.columnKey).getAsString()));
                            }
                        }
                    }
                    rowList.add(rowData);
                }
            }
        }
    }

    /**
     * Copies the non-null columns into columnList as the same objects, which is why sort markers
     * set on data.columnList appear in the table. orderNum is marked as a count and every other
     * column as an amount, with "total" shown in red. Event 7003 makes a header tap post a sort
     * message.
     */
    private void buildColumns() {
        columnList.clear();
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                if (column != null) {
                    // Header values come from totalRow; without a totals row they show zero.
                    if ("orderNum".equals(column.columnKey)) {
                        column.isAmount = false;
                        column.columnValue = totalRow == null || totalRow.get(column.columnKey).isJsonNull() ? "0" : totalRow.get(column.columnKey).getAsString();
                    } else {
                        if ("total".equals(column.columnKey)) {
                            column.isRed = true;
                        }
                        column.isAmount = true;
                        column.columnValue = totalRow == null || totalRow.get(column.columnKey).isJsonNull() ? "0.00" : totalRow.get(column.columnKey).getAsString();
                    }
                    column.event = 7003;
                    columnList.add(column);
                }
            }
        }
    }

    /**
     * The arrow rotation is read from the visibility before the toggle: opening gives 180 and
     * closing gives 0. The null check skips the toggle once views are unbound.
     */
    private void toggleTimeView() {
        if (ivArrow != null) {
            ivArrow.setRotation(timeView.isShown() ? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    /**
     * Lets outside code close the picker without the dismiss listener; it acts only while the
     * views are bound and the picker is showing.
     */
    public void hideTimeView() {
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0);
            timeView.setVisibility(View.GONE);
        }
    }
}
