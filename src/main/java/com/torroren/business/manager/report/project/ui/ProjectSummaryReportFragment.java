/*
 * Shows a project summary report as a horizontal bar chart, a pie chart and a sortable table, all
 * fed from the wrapper in the field data. On each load the per-category project lists are
 * flattened into one row list, and the first row is removed as the summary row that supplies the
 * header values. The remaining rows are sorted by the current TableSort, and the columns, category
 * names and rows lists behind the table are refilled in place. A header tap arrives as a Message2
 * of type 7010 over EventBus and re-sorts the rows without reloading. The bus is registered in
 * createPresenter and unregistered in onDestroyView. Picking a date range in the time view passes
 * the range to the presenter, and showSummaryReport takes a new wrapper.
 */
package com.torroren.business.manager.report.project.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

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

import app.report.DailyReportTableWithTitleAdapter;
import app.event.Message2;
import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.ResourceUtils;

import report.project.SummaryReportContract;
import report.project.SummaryReportPresenterImpl;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;

public class ProjectSummaryReportFragment extends LoadFragment<SummaryReportContract.SummaryReportPresenter, DailyWrapper>
        implements SummaryReportContract.SummaryReportView {

    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.project_summary_report_time)
    public StartEndTimeView timeView;
    @BindView(R.id.fragment_customer_report_tv)
    public TableView tvReport;
    @BindView(R.id.fragment_customer_report_pie_consume)
    public PieChart pieConsume;
    @BindView(R.id.tech_report_hbc)
    public HorizontalBarChart mHorizontalBarChart;

    /**
     * column is 1-based into columnList, with 0 meaning sort by each row's date field; sort 1
     * orders ascending and any other value descending, so onDataLoaded's start of column 2, sort 2
     * means totalNum, largest first.
     */
    public TableSort sortState; // 表格中标题排序
    /**
     * Must be set before buildColumns runs, which reads every header value from it.
     */
    public JsonObject summaryRow; // 表格数据第一行（用于制作表格标题）

    /**
     * The same three list objects are handed to the table adapter in onDataLoaded; later loads and
     * sorts clear and refill them rather than replacing them.
     */
    public List<Column> columns = new ArrayList<>();
    public List<String> categoryNames = new ArrayList<>();
    public List<List<String>> rows = new ArrayList<>();

    /**
     * Parallel to columnKeys: buildColumns pairs title i with key i, so both arrays must keep the
     * same length and order.
     */
    public String[] columnTitles = new String[]{"    项目名称    ",
            "消费次数", "金额(原价)",
            "轮钟", "点钟", "加钟", "总钟数"};
    public String[] columnKeys = new String[]{"projectName", "totalNum", "projectPrice",
            "turnClockNum", "pointClockNum", "addClockNum", "totalClockNum"};

    /**
     * 清除各列的排序状态
     */
    private void clearColumnSorts() {
        // Resets every header's marker so that only the one sortData sets afterwards stays
        // visible.
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                column.sort = 0;
            }
        }
    }

    /**
     * Refilled with five colors in onDataLoaded; renderCharts hands this list to the pie data set.
     */
    public ArrayList<Integer> pieColors = new ArrayList<>();

    /**
     * Draws both charts from data.chartData (name/num items) and data.pieData (name/amt items),
     * falling back to ChartUtils.showEmpty when a list is null or empty.
     */
    private void renderCharts() {
        // 渲染柱状图
        if (data.chartData != null && data.chartData.size() > 0) {
            ViewGroup.LayoutParams params = mHorizontalBarChart.getLayoutParams();
            // The chart grows with its item count: 5 items give 5 * 26 + 42 = 172 dp, converted to
            // pixels.
            params.height = (int) Utils.dpToPx(data.chartData.size() * 26 + 42);
            mHorizontalBarChart.setLayoutParams(params);
            // Reverses data.chartData in place, so the original first item gets the highest x
            // index, which a horizontal bar chart draws at the top.
            Collections.reverse(data.chartData);
            mHorizontalBarChart.setDrawBarShadow(false);
            mHorizontalBarChart.setDrawValueAboveBar(true);
            if (mHorizontalBarChart.getDescription() != null) {
                mHorizontalBarChart.getDescription().setEnabled(false);
            }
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

            YAxis left = mHorizontalBarChart.getAxisLeft();
            left.setDrawGridLines(true);
            left.setDrawAxisLine(true);
            left.setAxisMinValue(0f);
            // Both value axes are hidden; the zero minimum still makes bars start from zero.
            left.setEnabled(false);

            YAxis right = mHorizontalBarChart.getAxisRight();
            right.setDrawGridLines(true);
            right.setDrawAxisLine(false);
            right.setAxisMinValue(0f);
            right.setEnabled(false);
            // 数据
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < data.chartData.size(); i++) {
                // Each entry's x is its list index, which the label formatter below maps back to
                // the item's name.
                values.add(new BarEntry(i, data.chartData.get(i).get("num").getAsFloat()));
            }
            BarDataSet set = new BarDataSet(values, "DataSet 1");
            set.setColor(ResourceUtils.getColor(R.color.blue));
            // 显示
            set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> DecimalMath.stripZeros(value + ""));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            // 定制横坐标名字
            mHorizontalBarChart.getXAxis().setLabelCount(data.chartData.size());
            // The axis may ask for values just outside the data range, so the value is clamped to
            // 0..size-1 before indexing. Names longer than 10 characters keep their first 8 plus
            // "...", e.g. a 12-character name shows 8 characters and the dots.
            mHorizontalBarChart.getXAxis().setValueFormatter((value, axis) -> {
                if (value > data.chartData.size() - 1) {
                    value = data.chartData.size() - 1;
                }
                if (value < 0) {
                    value = 0;
                }
                String s = data.chartData.get((int) value).getAsJsonObject().get("name").getAsString();
                if (s.length() > 10) {
                    s = s.substring(0, 8) + "...";
                }
                return s;
            });

            // This local shadows the field data for the rest of the block; the label lambda above
            // was written before it and still reads the wrapper's chartData.
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            mHorizontalBarChart.setData(data);
            mHorizontalBarChart.setFitBars(true);
            mHorizontalBarChart.animateY(2500);
            mHorizontalBarChart.getLegend().setEnabled(false);
        } else {
            // With no bar data the chart falls back to a fixed 250 dp height.
            ViewGroup.LayoutParams params = mHorizontalBarChart.getLayoutParams();
            params.height = (int) Utils.dpToPx(250);
            mHorizontalBarChart.setLayoutParams(params);
            ChartUtils.showEmpty(mHorizontalBarChart);
        }
        // 渲染饼图
        if (data.pieData != null && data.pieData.size() > 0) {
            pieConsume.setDescription(null);
            pieConsume.setDrawHoleEnabled(true);
            pieConsume.setUsePercentValues(false);
            pieConsume.getLegend().setEnabled(false);
            // 数据
            ArrayList<PieEntry> values = new ArrayList<>();
            for (int i = 0; i < data.pieData.size(); i++) {
                // Slice size comes from amt and the slice label from name.
                values.add(new PieEntry(data.pieData.get(i).getAsJsonObject().get("amt").getAsFloat(),
                        data.pieData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            PieDataSet set = new PieDataSet(values, "Election Results");
            set.setValueTextColor(Color.BLACK);
            set.setSliceSpace(3f);
            set.setSelectionShift(5f);
            // The colors are filled in onDataLoaded. Slices cycle through them when there are
            // more than five.
            set.setColors(pieColors);
            set.setValueLinePart1OffsetPercentage(80f);
            set.setValueLinePart1Length(0.2f);
            set.setValueLinePart2Length(0.4f);
            set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data2 = new PieData(set);
            data2.setValueFormatter(new ChartValueFormatter());
            data2.setValueTextSize(11f);
            data2.setValueTextColor(Color.BLACK);
            pieConsume.setData(data2);
            pieConsume.setHoleColor(Color.BLACK);
            pieConsume.setEntryLabelTextSize(11f);
            // Clears any slice highlight left from an earlier render.
            pieConsume.highlightValues(null);
            pieConsume.invalidate();
            pieConsume.animateY(1400);
        } else {
            ChartUtils.showEmpty(pieConsume);
        }
    }

    /**
     * 表格数据
     */
    private void buildRows() {
        // One string list per data row, in columnList order. Amount columns get a ￥ prefix and
        // JSON null becomes 0.00, e.g. a null projectPrice shows ￥0.00; Java-null rows are
        // skipped.
        rows.clear();
        if (data.dataList == null || data.columnList == null) return;
        for (JsonObject _row : data.dataList) {
            if (_row == null) continue;
            List<String> row = new ArrayList<>();
            for (Column column : data.columnList) {
                if (column.isAmount)
                    row.add("￥" + (_row.get(column.columnKey).isJsonNull() ? "0.00" : _row.get(column.columnKey).getAsString()));
                else
                    row.add(_row.get(column.columnKey).isJsonNull() ? "0.00" : _row.get(column.columnKey).getAsString());
            }
            rows.add(row);
        }
    }

    /**
     * 表格“合计行”的数据
     */
    private void buildColumns() {
        // Builds one column per columnKeys entry, with each value taken from summaryRow; JSON null
        // shows as 0.00.
        columns.clear();
        for (int i = 0; i < columnKeys.length; i++) {
            Column column = new Column();
            column.columnKey = columnKeys[i];
            column.columnName = columnTitles[i];
            // Index 2 (projectPrice) is the amount column that buildRows prefixes with ￥; index 1
            // is the one flagged red.
            column.isAmount = i == 2;
            column.isRed = i == 1;
            // The project-name column can't be sorted, and its header value is overridden with "-"
            // below.
            column.hasSort = i != 0;
            column.columnValue = summaryRow.get(column.columnKey).isJsonNull() ? "0.00" : summaryRow.get(column.columnKey).getAsString();
            if (i == 0) column.columnValue = "-";
            // 7010 is the Message2 type onEventMainThread listens for when this header is tapped.
            column.event = 7010;
            columns.add(column);
        }
        // Points the wrapper at the rebuilt list, which buildRows, sortData and the sort-marker
        // code all index into.
        data.columnList = columns;
    }

    /**
     * 表格第一列的数据（分类名称）
     */
    private void buildCategoryNames() {
        // One name per row in dataList order, "" for a JSON null, so the names line up with rows
        // built from the same order.
        categoryNames.clear();
        if (data.dataList == null) return;
        for (JsonObject _row : data.dataList) {
            categoryNames.add(_row.get("categoryName").isJsonNull() ? "" : _row.get("categoryName").getAsString());
        }
    }

    /**
     * 构建表格
     */
    private void buildTableData() {
        // Columns must come first because buildRows iterates data.columnList, which buildColumns
        // sets.
        buildColumns();
        buildCategoryNames();
        buildRows();
    }

    /**
     * 将各分类下的项目列表展开为表格行
     */
    private void flattenProjectList() {
        // Replaces dataList with every category's projectAnalysisList entries in order, each
        // project object tagged in place with its parent's categoryName. Categories without that
        // key contribute nothing; e.g. category A with 2 projects and B with 1 give A, A, B.
        List<JsonObject> newData = new ArrayList<>();
        for (JsonObject _data : data.dataList) {
            if (_data.get("projectAnalysisList") != null) {
                for (int i = 0; i < _data.get("projectAnalysisList").getAsJsonArray().size(); i++) {
                    JsonObject projectAnalysisData = _data.get("projectAnalysisList").getAsJsonArray().get(i).getAsJsonObject();
                    projectAnalysisData.addProperty("categoryName", _data.get("categoryName").getAsString());
                    newData.add(projectAnalysisData);
                }
            }
        }
        data.dataList = newData;
    }

    /**
     * 表格数据排序
     */
    private void sortData() {
        if (data.dataList != null) {
            // Column 0 orders rows by their date string, parsed as yyyy-MM-dd.
            if (sortState.column == 0) {
                Collections.sort(data.dataList, (o1, o2) -> {
                    String d1 = o1.get("date").getAsString();
                    String d2 = o2.get("date").getAsString();
                    if (sortState.sort == 1) return DateUtil.timeDiff(d1, d2, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    return DateUtil.timeDiff(d1, d2, "yyyy-MM-dd") <= 0 ? 1 : -1;
                });
            } else {
                Collections.sort(data.dataList, (o1, o2) -> {
                    // The key comes from columnList, so sortState.column must be between 1 and the
                    // column count; e.g. column 3 reads columnList.get(2), projectPrice.
                    String column = data.columnList.get(sortState.column - 1).columnKey;
                    // Rows missing the key are treated as smallest: first when ascending and last
                    // when descending.
                    if (o2.get(column) == null && o1.get(column) == null) return 0;
                    if (sortState.sort == 1) {
                        if (o2.get(column) == null) return 1;
                        if (o1.get(column) == null) return -1;
                    } else {
                        if (o1.get(column) == null) return 1;
                        if (o2.get(column) == null) return -1;
                    }
                    // Equal values return 0, and Collections.sort is stable, so ties keep their
                    // earlier order.
                    if (o1.get(column).getAsDouble() == o2.get(column).getAsDouble()) return 0;
                    if (sortState.sort == 1)
                        return o1.get(column).getAsDouble() >= o2.get(column).getAsDouble() ? 1 : -1;
                    return o1.get(column).getAsDouble() > o2.get(column).getAsDouble() ? -1 : 1;
                });
            }
        }
        // 给定sort选中的状态
        clearColumnSorts();
        // A date sort (column 0) leaves every header marker cleared.
        if (sortState.column > 0) {
            data.columnList.get(sortState.column - 1).sort = sortState.sort;
        }
    }

    /**
     * 时间筛选框点击事件
     */
    private void toggleTimeFilter() {
        if (ivArrow != null) {
            // The arrow angle is chosen from the visibility before toggling: 180 while opening, 0
            // while closing.
            ivArrow.setRotation(timeView.isShown() ? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    /**
     * 时间筛选框回收
     */
    public void collapseTimeView() {
        // Both views are checked for null so this can be called when the views are not bound.
        if (timeView != null && ivArrow != null) {
            if (timeView.isShown()) {
                ivArrow.setRotation(0);
                timeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts each load with the default sort, fills the pie colors, builds the table and charts,
     * gives the table its adapter and connects the time view's listeners. It reads the wrapper
     * through this.data.
     */
    @Override
    public void onDataLoaded(DailyWrapper data) {
        sortState = new TableSort();
        sortState.column = 2;
        sortState.sort = 2;
        // 饼状图用的颜色
        pieColors.clear();
        pieColors.add(Color.rgb(25, 179, 240));
        pieColors.add(Color.rgb(255, 142, 66));
        pieColors.add(Color.rgb(255, 210, 163));
        pieColors.add(Color.rgb(255, 158, 158));
        pieColors.add(Color.rgb(85, 209, 255));
        if (this.data.dataList != null) {
            flattenProjectList();
        }
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // 表格数据第一行
            summaryRow = this.data.dataList.remove(0);
            // Building before sorting gives sortData the columnList it reads its key from;
            // building again afterwards puts categoryNames and rows in sorted order.
            buildTableData();
            sortData();
            buildTableData();
            if (sortState.column > 0) {
                this.data.columnList.get(sortState.column - 1).sort = sortState.sort;
            }
        }
        renderCharts();
        tvReport.setDataSource(new DailyReportTableWithTitleAdapter(null, columns, categoryNames, rows));
        tvTime.setText(timeView.describeRange());
        // A chosen range resets the arrow, shows the range's text and passes the range to the
        // presenter.
        timeView.setFilterListener((filterKey, startDate, endDate, displayText) -> {
            ivArrow.setRotation(0);
            tvTime.setText(displayText);
            onTimeRangeChanged(filterKey, startDate, endDate);
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in createPresenter so a destroyed view gets no more
        // header-tap events.
        EventBus.getDefault().unregister(this);
    }

    // 点击头部开始排序
    public void onEventMainThread(Message2 message) {
        // The payload is the TableSort for the tapped header; only the row order changes, so the
        // columns are kept and the names and rows are rebuilt before refreshAll.
        if (message.getType() == 7010) {
            sortState = (TableSort) message.getData();
            sortData();
            categoryNames.clear();
            if (data.dataList != null) {
                for (JsonObject _row : data.dataList) {
                    categoryNames.add(_row.get("categoryName").isJsonNull() ? "" : _row.get("categoryName").getAsString());
                }
            }
            buildRows();
            tvReport.refreshAll();
        }
    }

    @OnClick(R.id.report_ll_filter)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter) {
            toggleTimeFilter();
        }
    }

    @Override
    public SummaryReportContract.SummaryReportPresenter createPresenter() {
        // Registering here lets header taps reach onEventMainThread.
        EventBus.getDefault().register(this);
        return new SummaryReportPresenterImpl();
    }

    private void onTimeRangeChanged(String filterKey, DateTime start, DateTime end) {
        presenter.filterByDateRange(filterKey, start, end);
    }

    @Override
    public void showSummaryReport(DailyWrapper data) {
        // Takes a new wrapper but keeps the sort the user last chose, and refreshes the existing
        // adapter rather than creating one.
        this.data = data;
        this.data.columnList = columns;
        if (this.data.dataList != null) {
            flattenProjectList();
        }
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // 表格数据第一行
            summaryRow = this.data.dataList.remove(0);
            // Columns are built alone first so the sort can look up its key; buildTableData then
            // rebuilds everything in sorted order.
            buildColumns();
            sortData();
            buildTableData();
        } else {
            // An empty result clears the table lists so the previous rows are not shown.
            columns.clear();
            categoryNames.clear();
            rows.clear();
        }
        renderCharts();
        // The columns check is needed because the lists may have just been cleared, leaving no
        // column to mark.
        if (sortState.column > 0 && !columns.isEmpty()) {
            this.data.columnList.get(sortState.column - 1).sort = sortState.sort;
        }
        tvReport.refreshAll();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_project_summary_report;
    }
}
