/*
 * Shows a product consumption report as a sortable table, a horizontal bar chart and a pie chart,
 * with a time filter that asks the presenter for a new date range. Category data is flattened into
 * one list of goods rows. The first of those rows becomes currentSummary and feeds the column
 * headers. The build methods refill the columns, categoryNames and tableRows lists handed to the
 * table adapter, after sortData has reordered data.dataList by sortState. onDataLoaded must run
 * first, since it creates sortState and the chart colors. Header taps arrive as EventBus event
 * 7009 while the fragment is registered, from createPresenter until onDestroyView.
 */
package com.torroren.business.manager.report.project.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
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

import report.project.DailyReportContract;
import report.project.DailyReportPresenterImpl;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.ChartUtils;
import app.util.ResourceUtils;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.PieData;

import app.report.DailyReportTableAdapter;
import app.event.Message2;

/**
 * 项目汇总报表
 */

public class ProductSummaryReportFragment extends LoadFragment<DailyReportContract.DailyReportPresenter, DailyWrapper> implements DailyReportContract.DailyReportView {

    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;                                   // 时间筛选箭头

    @BindView(R.id.product_summary_report_time)
    public StartEndTimeView timeView;                           // 时间筛选

    @BindView(R.id.report_tv_time)
    public TextView tvTime;                                     // 当前时间

    @BindView(R.id.fragment_customer_report_tv)
    public TableView tvReport;                                  // 表格

    @BindView(R.id.tech_report_hbc)
    public HorizontalBarChart mHorizontalBarChart;              // 横向柱图

    @BindView(R.id.fragment_product_report_pie_consume)
    public PieChart pieConsume;                                 // 消费占比

    /**
     * column is an index into columns plus one, and 0 selects the date comparison in sortData;
     * sort 1 means ascending and any other value descending. Stays null until onDataLoaded sets
     * it.
     */
    public TableSort sortState;                         // 排序状态
    /**
     * Filled with five slice colors in onDataLoaded, and the pie data set reads this list, so
     * renderCharts only gets colors after that.
     */
    public ArrayList<Integer> chartColors = new ArrayList<>();
    /**
     * Taken from the front of the flattened list; buildColumns reads each column key from it for
     * the header values, and a null summary gives 0.00.
     */
    public JsonObject currentSummary;                          // 当前汇总行数据

    /**
     * These three lists are passed to the table adapter in onDataLoaded; the build methods clear
     * and refill these same objects and never reassign them.
     */
    public List<Column> columns = new ArrayList<>();
    public List<String> categoryNames = new ArrayList<>();
    public List<List<String>> tableRows = new ArrayList<>();

    /**
     * columnNames and columnKeys are parallel: index i gives the header text and the JSON key of
     * column i, and buildColumns treats index 1 as the red column and index 2 as the amount
     * column.
     */
    public String[] columnNames = new String[]{"产品名称", "消费次数", "金额(原价)"};
    public String[] columnKeys = new String[]{"goodsName", "totalNum", "goodsPrice"};

    @Override
    public DailyReportContract.DailyReportPresenter createPresenter() {
        // Registers this fragment for onEventMainThread; onDestroyView unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return new DailyReportPresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_product_summary_report;
    }


    /**
     * 清除所有排序状态
     */
    private void clearSortState() {
        if (data.columnList != null) {
            for (Column c : data.columnList) {
                c.sort = 0;
            }
        }
    }


    /**
     * Draws the bar chart from data.chartData (value num, label name) and the pie chart from
     * data.pieData (value amt, label name). A null or empty list shows ChartUtils' empty state
     * instead, and an empty bar chart gets a fixed 250 dp height.
     */
    private void renderCharts() {
        if (data.chartData != null && data.chartData.size() > 0) {
            ViewGroup.LayoutParams layoutParams = mHorizontalBarChart.getLayoutParams();
            // The height grows with the bar count. For example, 5 bars give 5 * 26 + 42 = 172
            // before Utils.convertDpToPixel.
            layoutParams.height = (int) Utils.convertDpToPixel(data.chartData.size() * 26 + 42);
            mHorizontalBarChart.setLayoutParams(layoutParams);
            // Reverses data.chartData in place, so the bar indices below and the label lookup in
            // the axis formatter both use the reversed order.
            Collections.reverse(data.chartData);
            mHorizontalBarChart.setDrawBarShadow(false);

            mHorizontalBarChart.setDrawValueAboveBar(true);
            if (mHorizontalBarChart.getDescription() != null)
                mHorizontalBarChart.getDescription().setEnabled(false);
            mHorizontalBarChart.setTouchEnabled(false);
            mHorizontalBarChart.setDragEnabled(false);
            mHorizontalBarChart.setScaleEnabled(false);
            mHorizontalBarChart.setPinchZoom(false);
            mHorizontalBarChart.setDrawGridBackground(false);

            XAxis xAxis = mHorizontalBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(false);
            xAxis.setGranularity(1f);
            xAxis.setTextColor(ResourceUtils.getColor(R.color.three_level));
            xAxis.setGridColor(ResourceUtils.getColor(R.color.three_level));

            YAxis leftAxis = mHorizontalBarChart.getAxisLeft();
            leftAxis.setDrawGridLines(true);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setAxisMinValue(0f);
            // Both value axes are hidden, and their minimum is 0 so bars start from zero.
            leftAxis.setEnabled(false);


            YAxis rightAxis = mHorizontalBarChart.getAxisRight();
            rightAxis.setDrawGridLines(true);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setAxisMinValue(0f);
            rightAxis.setEnabled(false);


            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            for (int i = 0; i < data.chartData.size(); i++) {
                // Bar i takes the num of entry i; that index is also the x value the label
                // formatter maps back to a name.
                yVals1.add(new BarEntry(i, data.chartData.get(i).get("num").getAsFloat()));
            }

            BarLineScatterCandleBubbleDataSet set1;
            set1 = new BarDataSet(yVals1, "DataSet 1");
            set1.setColor(ResourceUtils.getColor(R.color.blue));

            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> DecimalMath.stripZeros(value + ""));

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);


            mHorizontalBarChart.getXAxis().setLabelCount(data.chartData.size());
            mHorizontalBarChart.getXAxis().setValueFormatter((value, axis) -> {
                // Clamps the axis value into 0..size-1 before the lookup, so a value outside the
                // bar range reuses the nearest label instead of indexing out of bounds. A name
                // over 10 characters is cut to 8 plus an ellipsis: a 12-character name shows its
                // first 8 characters followed by ..., while a 10-character name is shown whole.
                if (value > data.chartData.size() - 1) {
                    value = data.chartData.size() - 1;
                }
                if (value < 0) {
                    value = 0;
                }
                String name = data.chartData.get((int) value).getAsJsonObject().get("name").getAsString();
                return name.length() > 10 ? name.substring(0, 8) + "..." : name;
            });

            // From here on, the local BarData named data hides the field data for the rest of this
            // branch.
            com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
            data.setValueTextSize(10f);

            mHorizontalBarChart.setData(data);
            mHorizontalBarChart.setFitBars(true);
            mHorizontalBarChart.animateY(2500);
            mHorizontalBarChart.getLegend().setEnabled(false);
        } else {
            ViewGroup.LayoutParams layoutParams = mHorizontalBarChart.getLayoutParams();
            layoutParams.height = (int) Utils.convertDpToPixel(250f);       //计算horizontalBarChart显示成员的高度
            mHorizontalBarChart.setLayoutParams(layoutParams);
            ChartUtils.showEmpty(mHorizontalBarChart);
        }

        if (data.pieData != null && data.pieData.size() > 0) {
            pieConsume.setDescription(null);
            pieConsume.setDrawHoleEnabled(true);
            pieConsume.setUsePercentValues(false);
            pieConsume.getLegend().setEnabled(false);

            ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
            for (int i = 0; i < data.pieData.size(); i++) {
                // Each slice takes amt as its value and name as its label.
                yvalues.add(new PieEntry(data.pieData.get(i).getAsJsonObject().get("amt").getAsFloat(),
                        data.pieData.get(i).getAsJsonObject().get("name").getAsString()
                ));
            }

            //饼状描述
            PieDataSet dataSet = new PieDataSet(yvalues, "Election Results");

            dataSet.setValueTextColor(Color.BLACK);

            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(chartColors);
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);

            //饼图上字的位置
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new ChartValueFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            //设置饼图内容
            pieConsume.setData(pieData);
            pieConsume.setHoleColor(Color.BLACK);
            pieConsume.setEntryLabelTextSize(11f);
            // Clears any highlighted slice before the new data is drawn.
            pieConsume.highlightValues(null);
            pieConsume.invalidate();

            pieConsume.animateY(1400);
        } else {
            ChartUtils.showEmpty(pieConsume);
        }
    }


    /**
     * One row per dataList entry, with cells in columnList order. Nothing is built unless both
     * lists are set. When isJsonNull() is true the cell shows "0.00".
     */
    private void buildTableRows() {
        tableRows.clear();
        if (data.dataList != null && data.columnList != null) {
            for (JsonObject json : data.dataList) {
                List<String> rows = new ArrayList<>();
                for (Column c : data.columnList) {
                    String value;
                    // Amount columns get a ￥ prefix, also on the fallback, so a missing goodsPrice
                    // shows as ￥0.00.
                    if (c.isAmount) {
                        value = "￥" + (json.get(c.columnKey) == null || json.get(c.columnKey).isJsonNull() ? "0.00"
                                : json.get(c.columnKey).getAsString());
                    } else {
                        value = json.get(c.columnKey) == null || json.get(c.columnKey).isJsonNull() ? "0.00"
                                : json.get(c.columnKey).getAsString();
                    }
                    rows.add(value);
                }
                tableRows.add(rows);
            }
        }
    }


    /**
     * A null currentSummary gives "0.00" header values. Fresh Column objects start with sort 0, so callers
     * re-mark the sorted column afterwards. Event 7009 matches the type checked in
     * onEventMainThread.
     */
    private void buildColumns() {
        // Column 0 always shows - in its header, and the others show the summary value for their
        // key; for example, the totalNum column shows currentSummary's totalNum. Index 1 is red,
        // index 2 is an amount, and indexes 1 and 2 are sortable.
        columns.clear();
        for (int i = 0; i < columnKeys.length; i++) {
            Column c = new Column();
            c.columnKey = columnKeys[i];
            c.columnName = columnNames[i];
            c.isAmount = i == 2;
            c.isRed = i == 1;
            c.hasSort = i != 0;
            c.columnValue = currentSummary == null || currentSummary.get(c.columnKey).isJsonNull() ? "0.00"
                    : currentSummary.get(c.columnKey).getAsString();
            if (i == 0) {
                c.columnValue = "-";
            }
            c.event = 7009;
            columns.add(c);
        }
        // Points data.columnList at the shared columns list, which buildTableRows and the
        // comparator in sortData then read.
        data.columnList = columns;
    }


    /**
     * Index-aligned with tableRows. When isJsonNull() is true the entry is an empty string.
     */
    private void buildCategoryNames() {
        categoryNames.clear();
        if (data.dataList != null) {
            for (JsonObject json : data.dataList) {
                // The categoryName read here is the one flattenGoodsList copied onto each goods
                // entry.
                categoryNames.add(json.get("categoryName").isJsonNull() ? "" : json.get("categoryName").getAsString());
            }
        }
    }


    /**
     * Order matters: buildColumns sets data.columnList, which buildTableRows reads for the cell
     * order.
     */
    private void refreshTable() {
        buildColumns();
        buildCategoryNames();
        buildTableRows();
    }


    /**
     * 把各分类下的 goodsAnalysisList 展平为单一列表
     */
    private void flattenGoodsList() {
        // Needs a non-null dataList, and both callers check it. Each goods object is changed in
        // place to carry its category's categoryName, and categories without goodsAnalysisList add
        // no rows. For example, two categories with 3 and 2 goods give a flat list of 5.
        List<JsonObject> flatList = new ArrayList<>();
        for (JsonObject cat : data.dataList) {
            if (cat.get("goodsAnalysisList") != null) {
                for (int i = 0; i < cat.get("goodsAnalysisList").getAsJsonArray().size(); i++) {
                    JsonObject g = cat.get("goodsAnalysisList").getAsJsonArray().get(i).getAsJsonObject();
                    g.addProperty("categoryName", cat.get("categoryName").getAsString());
                    flatList.add(g);
                }
            }
        }
        data.dataList = flatList;
    }


    /**
     * JSON null counts as 0. A missing key is not handled here, so the comparator checks for
     * missing keys before calling this.
     */
    private static double numberOf(JsonObject json, String key) {
        return json.get(key).isJsonNull() ? 0 : json.get(key).getAsDouble();
    }


    private void sortData() {
        if (data.dataList != null) {
            // Column 0 compares the date strings with DateUtil.timeDiff in yyyy-MM-dd format,
            // ascending when sort is 1. Any other column compares numbers under the key of columns
            // index column-1.
            if (sortState.column == 0) {
                Collections.sort(data.dataList, (j1, j2) -> {
                    String date1 = j1.get("date").getAsString();
                    String date2 = j2.get("date").getAsString();
                    if (sortState.sort == 1) {
                        return DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    } else {
                        return DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") <= 0 ? 1 : -1;
                    }
                });
            } else {
                // In ascending order, entries missing the key go first; in descending order they
                // go last. Equal numberOf() values compare as 0.
                Collections.sort(data.dataList, (j1, j2) -> {
                    // With the default column 2 this reads columnList index 1, which is totalNum.
                    String key = data.columnList.get(sortState.column - 1).columnKey;
                    if (j2.get(key) == null && j1.get(key) == null) {
                        return 0;
                    } else {
                        if (sortState.sort == 1) {
                            if (j2.get(key) == null) {
                                return 1;
                            }
                            if (j1.get(key) == null) {
                                return -1;
                            }
                        } else {
                            if (j1.get(key) == null) {
                                return 1;
                            }
                            if (j2.get(key) == null) {
                                return -1;
                            }
                        }
                    }
                    if (numberOf(j1, key) == numberOf(j2, key)) {
                        return 0;
                    }
                    // With the default sort 2 this is descending, so the rows with the highest
                    // totalNum come first.
                    if (sortState.sort == 1) {
                        return numberOf(j1, key) >= numberOf(j2, key) ? 1 : -1;
                    } else {
                        return numberOf(j1, key) > numberOf(j2, key) ? -1 : 1;
                    }
                });
            }
        }
        // After ordering, only the active column keeps a sort mark; column 0 leaves every mark
        // cleared.
        clearSortState();
        if (sortState.column > 0) {
            data.columnList.get(sortState.column - 1).sort = sortState.sort;
        }
    }


    private void toggleTimeFilter() {
        if (ivArrow != null) {
            // The rotation is chosen from the state before toggling: 180 when the filter is about
            // to open, 0 when it is about to close.
            ivArrow.setRotation(timeView.isShown()
                    ? 0 : 180.0f);
            timeView.toggleVisibility();
        }
    }


    /**
     * Closes the filter without toggling, and only when it is showing.
     */
    public void hideTimeView() {
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0);
            timeView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDataLoaded(DailyWrapper result) {
        chartColors.clear();
        chartColors.add(Color.rgb(25, 179, 240));
        chartColors.add(Color.rgb(255, 142, 66));
        chartColors.add(Color.rgb(255, 210, 163));
        chartColors.add(Color.rgb(255, 158, 158));
        chartColors.add(Color.rgb(85, 209, 255));

        // The default sort is column 2 (totalNum), descending.
        sortState = new TableSort();
        sortState.column = 2;
        sortState.sort = 2;

        if (data.dataList != null) {
            flattenGoodsList();
        }
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // Removes the first flattened entry so it appears only in the headers, not as a table
            // row.
            currentSummary = data.dataList.remove(0);
            // Columns are built first because sortData reads column keys from data.columnList. The
            // second refreshTable rebuilds the rows in sorted order, but its new Column objects
            // lose the sort mark, so the mark is set again below.
            refreshTable();
            sortData();
            refreshTable();
            if (sortState.column > 0) {
                data.columnList.get(sortState.column - 1).sort = sortState.sort;
            }
        }

        renderCharts();
        tvReport.setDataSource(new DailyReportTableAdapter(null, columns, categoryNames, tableRows));

        tvTime.setText(timeView.describeRange());
        // A chosen range resets the arrow, shows the range title and asks the presenter for that
        // range.
        timeView.setFilterListener((dateUnit, startTime, endTime, title) -> {
            ivArrow.setRotation(0);
            tvTime.setText(title);
            loadByTime(dateUnit, startTime, endTime);
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(Message2 msg) {
        // Only type 7009, the event set on each column in buildColumns, is handled. Columns are
        // not rebuilt here, so the mark set by sortData survives, while the rows and category
        // names are rebuilt to follow the new order.
        if (msg.getType() == 7009) {
            sortState = (TableSort) msg.getData();
            sortData();
            buildCategoryNames();
            buildTableRows();
            tvReport.refreshAll();
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter) {
            toggleTimeFilter();
        }
    }

    private void loadByTime(String dateUnit, DateTime startTime, DateTime endTime) {
        // The filter values go straight to the presenter; nothing is cleared here.
        presenter.filterByDateRange(dateUnit, startTime, endTime);
    }

    /**
     * sortState carries over from onLoaded, so new data keeps the user's sort, and onLoaded must
     * have run first. columnList is set before sortData because sortData reads column keys from
     * it. When the list is empty, there is no currentSummary and the headers read 0.00.
     */
    @Override
    public void showDailyReport(DailyWrapper data) {
        this.data = data;
        this.data.columnList = columns;
        if (this.data.dataList != null) {
            flattenGoodsList();
        }
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // As in onDataLoaded, the first flattened entry becomes the summary and is not shown
            // as a row.
            currentSummary = this.data.dataList.remove(0);
            buildColumns();
            sortData();
        } else {
            currentSummary = null;
        }
        // The charts render from the new wrapper before the table is rebuilt. The fresh columns
        // from refreshTable drop the sort mark, which is restored below.
        renderCharts();
        refreshTable();
        if (sortState.column > 0) {
            data.columnList.get(sortState.column - 1).sort = sortState.sort;
        }
        tvReport.refreshAll();
    }

}
