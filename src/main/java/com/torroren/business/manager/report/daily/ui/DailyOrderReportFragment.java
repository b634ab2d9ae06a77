/*
 * Shows a daily order report as a sortable table, a line chart of order amount and order count per
 * day, and a pie chart of payment methods, all built from the inherited data wrapper. The first
 * load and each later presenter response split off the last list entry as the totals row, rebuild
 * the shared column, date and row lists in place, and redraw both charts. Header sorting arrives
 * as EventBus messages of type 7002, which re-sort the list and rebuild only the dates and rows.
 * The member and times toggles and the time filter ask the presenter for new data with the
 * requested flags, and the fragment's own flags change only when showReport receives the answer.
 */
package com.torroren.business.manager.report.daily.ui;

import app.adapters.DailyReportTableAdapter;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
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

import app.event.Message2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import report.DailyReportApi;
import report.DailyReportPresenter;

import com.google.gson.JsonObject;

import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.ResourceUtils;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.PieData;

public class DailyOrderReportFragment extends LoadFragment<DailyReportApi.DailyReportService, DailyWrapper>
        implements DailyReportApi.DailyReportView {

    @BindView(R.id.fragment_daily_report_tv)
    public TableView tvReport;
    @BindView(R.id.fragment_daily_tv_member)
    public TextView tvMember; //会员收款
    @BindView(R.id.fragment_daily_tv_times)
    public TextView tvTimes; //会员次卡
    @BindView(R.id.fragment_ll_order)
    public LinearLayout llOrder;

    // Chart
    @BindView(R.id.fragment_daily_report_lc_order)
    public LineChart lineOrder;
    @BindView(R.id.fragment_daily_report_pie_order)
    public PieChart pieOrder;
    /**
     * Five slice colours, refilled on each onDataLoaded and reused by every later pie redraw in
     * refreshCharts.
     */
    public ArrayList<Integer> pieColors = new ArrayList<>();

    //根据时间查询
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow; //时间过滤框右侧的箭头
    @BindView(R.id.report_tv_time)
    public TextView tvTime; //时间选择框文字
    @BindView(R.id.daily_report_order_time)
    public StartEndTimeView timeView; //时间选择对话框
    /**
     * Set from the time view at first load and replaced by each filter callback; loadData formats
     * both, so they have to be set before any toggle or filter reload runs.
     */
    public DateTime startTime; //对话框选择的开始时间
    public DateTime endTime; //对话框选择的结束时间

    //table相关数据
    public List<Column> columns = new ArrayList<>(); //table列名（表头）
    public List<String> dates = new ArrayList<>(); //第一列（时间）
    public List<List<String>> rows = new ArrayList<>(); //table剩余rows
    /**
     * Last entry of the server list, removed before sorting so it never becomes a table row;
     * buildColumns reads its values as the header totals, and when it is null those totals read 0
     * or 0.00.
     */
    public JsonObject summaryRow;

    // 排序字段相关
    public TableSort tableSort;
    /**
     * Header state for the date column, which is not part of data.columnList; its sort value
     * drives the date arrow and is cleared whenever another column takes the sort.
     */
    public Column defaultSort = new Column(); //默认排序字段为 日期

    //记录会员收款/次卡状态，默认都为true
    public boolean memberChecked = true;
    public boolean timesChecked = true;
    /**
     * Filter type from the time view; only "right" sends loadData to loadSummary, and any other
     * value, including this initial one, uses loadReport.
     */
    public String timeType = "month";

    @Override
    public DailyReportApi.DailyReportService createPresenter() {

        // This call is paired with the unregister(this) call in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return new DailyReportPresenter(1);
    }

    @Override
    public int getContentLayoutId() {

        return R.layout.fragment_daily_order_report;
    }

    @Override
    public void onDataLoaded(DailyWrapper wrapper) {

        // Each first load starts from a fresh sort state on the date column with sort 2, which
        // sortRows treats as descending because only 1 means ascending; defaultSort mirrors it so
        // the date header shows that arrow.
        tableSort = new TableSort();
        pieColors.clear();
        pieColors.add(Color.rgb(25, 179, 240));
        pieColors.add(Color.rgb(255, 142, 66));
        pieColors.add(Color.rgb(255, 210, 163));
        pieColors.add(Color.rgb(255, 158, 158));
        pieColors.add(Color.rgb(85, 209, 255));

        //第一组为 日期 列数据
        tableSort.column = 0;
        tableSort.sort = 2;
        defaultSort.sort = 2;
        // 7002 matches the message type that onEventMainThread acts on.
        defaultSort.event = 7002;

        // The server list ends with the totals row, so it is split off before building. No sort
        // runs here, and rows keep the order in which the list arrived.
        if (data.dataList != null && !data.dataList.isEmpty()) {
            //给summaryRow赋值（最后一行数据）
            summaryRow = data.dataList.remove(data.dataList.size() - 1);
            rebuildTable();
        }

        refreshCharts();
        // The adapter is built over columns, dates and rows once, so the build methods clear and
        // refill those lists instead of replacing them, and refreshAll then shows the new
        // contents.
        tvReport.setDataSource(new DailyReportTableAdapter(defaultSort, columns, dates, rows));

        //自定义时间
        tvTime.setText(timeView.describeRange());
        // Each filter choice stores the range and type, then reloads with the current member and
        // times flags; the table and charts change only when showReport gets the result.
        timeView.setFilterListener((type, start, end, describe) -> {
            //查询特定时间段的接口
            timeType = type;
            startTime = start;
            endTime = end;
            ivArrow.setRotation(0f);
            tvTime.setText(describe);
            loadData(memberChecked, timesChecked);
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0f)); //箭头旋转角度为0
        // The fields start from the time view's own range, so a toggle before any filter choice
        // still has a range to send.
        startTime = timeView.getStartTime();
        endTime = timeView.getEndTime();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for EventBus posts. A 7002 message carries the new TableSort;
     * columns are not rebuilt because the header Column objects are the same ones whose sort
     * fields sortRows updates, and the totals do not depend on row order.
     */
    public void onEventMainThread(Message2 msg) {

        //点击列表项排序，排序操作，使用Comparator方法实现
        if (msg.getType() == 7002) {
            tableSort = (TableSort) msg.getData();
            sortRows();
            buildDates();
            buildRows();
            tvReport.refreshAll();
        }
    }

    /* 根据点击的列进行排序
     * 默认按照 0 列（date）进行排序，sort 为 1 时升序，否则降序
     */
    private void sortRows() {

        if (data.dataList != null) {
            // Table column 0 is the date; any other index n maps to data.columnList entry n - 1,
            // since the date column is not in that list.
            if (tableSort.column == 0) {
                // 对date列进行排序
                Collections.sort(data.dataList, (o1, o2) -> {
                    String time1 = o1.get("date").getAsString();
                    String time2 = o2.get("date").getAsString();
                    // The order comes from the sign of the date difference; sort 1 keeps that
                    // order, and any other value reverses it by swapping the comparison.
                    long diff = DateUtil.timeDiff(time1, time2, "yyyy-MM-dd");
                    if (tableSort.sort == 1) {
                        return Long.compare(diff, 0L);
                    } else {
                        return Long.compare(0L, diff);
                    }
                });
            } else {
                // 对数字进行排序
                Collections.sort(data.dataList, (o1, o2) -> {

                    String key = data.columnList.get(tableSort.column - 1).columnKey;
                    // Entries where isJsonNull() is true rank below every number. They come first
                    // when ascending (sort == 1) and last when descending.
                    if (o2.get(key).isJsonNull() && o1.get(key).isJsonNull()) {
                        return 0;
                    }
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
                    // Non-null values compare as doubles. Example with values 3, null and 5:
                    // ascending gives null, 3, 5 and descending gives 5, 3, null.
                    if (o1.get(key).getAsDouble() == o2.get(key).getAsDouble()) {
                        return 0;
                    } else if (tableSort.sort == 1) {
                        return o1.get(key).getAsDouble() >= o2.get(key).getAsDouble() ? 1 : -1;
                    } else {
                        return o1.get(key).getAsDouble() > o2.get(key).getAsDouble() ? -1 : 1;
                    }
                });
            }
        }
        // Runs even when dataList is null, so the arrow still moves to the chosen column; clearing
        // first leaves one header, either defaultSort or a single column, with a nonzero sort.
        resetSortState();
        //计算排（Column）中的sort值，来让箭头对应相应的排序字段
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        } else {
            defaultSort.sort = tableSort.sort;
        }
    }

    /*
     * 清除日期列和所有列的排序状态
     */
    private void resetSortState() {

        // defaultSort lives outside columnList, so it is cleared separately.
        defaultSort.sort = 0;
        if (data.columnList != null) {
            for (Column c : data.columnList) {
                c.sort = 0;
            }
        }
    }

    // MPAndroidChart相关
    private void refreshCharts() {

        // Taken once per redraw in the same pattern the x-axis labels compare against.
        String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");

        // 订单
        if (data.chartData == null || data.chartData.size() == 0) {
            ChartUtils.showEmpty(lineOrder);
        } else {
            //Line
            ChartUtils.initLineChart(lineOrder);
            AxisBase xAxis = lineOrder.getXAxis();
            // At most seven labels; with fewer than seven points there is one label per point.
            xAxis.setLabelCount(data.chartData.size() > 7 ? 7: data.chartData.size());
            lineOrder.setVisibleXRangeMaximum((float) (data.chartData.size() - 1));
            //自定义Formatter
            xAxis.setValueFormatter((value, axis) -> {
                    // Axis values outside 0 to size - 1 get no label, which also keeps the list
                    // lookups below in range.
                    if (value >= data.chartData.size() || value < 0) {
                        return "";
                    }
                    // Whole days between today and the entry's first ten characters, rounded down
                    // by the integer division. Below 1 (negatives included) reads 今天, 1 reads 昨天,
                    // 2 reads 前天, and anything larger shows month and day as MM.dd from characters
                    // 5-7 and 8-10.
                    long days = DateUtil.timeDiff(today,
                            data.chartData.get((int) value).get("date").getAsString().substring(0, 10),
                            "yyyy-MM-dd") / 86400000L;
                    return days < 1 ? "今天" : days < 2 ? "昨天": days < 3 ? "前天":
                            data.chartData.get((int) value).get("date").getAsString().substring(5, 7) + "." +
                            data.chartData.get((int) value).get("date").getAsString().substring(8, 10);
            });
            //根据数据的多少，进行缩放（支持滑动）
            Matrix old = new Matrix();
            // Zooms x by count / 7 so about seven points fit and the rest scrolls; 14 points give
            // a 2x scale. With seven or fewer the scale is reset to 1.
            if (data.chartData.size() > 7) {
                old.postScale((float) data.chartData.size() / 7, 1f);
                lineOrder.getViewPortHandler().refresh(old, lineOrder, false);
            } else {
                old.postScale((float) 1, 1f);
                lineOrder.getViewPortHandler().refresh(old, lineOrder, false);
            }
            //添加数据
            ArrayList<Entry> list1 = new ArrayList<>();
            ArrayList<Entry> list2 = new ArrayList<>();
            // Largest order count, used below to size the right axis.
            float timesMax = 0f;
            for (int i = 0; i < data.chartData.size(); i ++) {
                float x = i;
                float timesNum = data.chartData.get(i).get("orderNum").getAsFloat();
                if (timesMax < timesNum) {
                    timesMax = timesNum;
                }
                list1.add(new Entry(x, data.chartData.get(i).get("orderAmt").getAsFloat()));
                list2.add(new Entry(x, timesNum));
            }
            lineOrder.getAxisLeft().setDrawGridLines(false);
            lineOrder.getAxisLeft().setAxisMinimum(0f);
            lineOrder.getAxisLeft().setLabelCount(6, true);
            lineOrder.getAxisRight().setDrawGridLines(false);
            lineOrder.getAxisRight().setAxisMinimum(0f);
            // An all-zero count series still gets a 0 to 5 axis in steps of 1.
            if (timesMax == 0) {
                lineOrder.getAxisRight().setAxisMaximum(5f);
                lineOrder.getAxisRight().setGranularity(1f);
            } else {
                //最大值(5等分,向上取整)
                int num = (int) ((timesMax + 4) / 5);
                // For whole counts, num is max / 5 rounded up, and the axis tops out at num * 5 in
                // steps of num, giving five intervals. Example: max 12 gives 16 / 5 = 3, so the
                // axis runs 0 to 15 in steps of 3; max 10 gives 2, so 0 to 10.
                lineOrder.getAxisRight().setAxisMaximum((float) (num * 5));
                lineOrder.getAxisRight().setGranularity(num);
            }
            //折线数据封装
            LineDataSet lineDataSet1 = new LineDataSet(list1, "订单实收金额");
            lineDataSet1.setColor(ResourceUtils.getColor(R.color.first_line));
            lineDataSet1.setCircleColor(ResourceUtils.getColor(R.color.first_line));
            lineDataSet1.setCircleRadius(1f);
            lineDataSet1.setLineWidth(3f);
            lineDataSet1.setDrawValues(false);
            lineDataSet1.setDrawFilled(true);
            lineDataSet1.setFillColor(ResourceUtils.getColor(R.color.first_full));
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
            lineDataSet1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> mFormat.format(value));

            LineDataSet lineDataSet2 = new LineDataSet(list2, "订单数");
            lineDataSet2.setColor(ResourceUtils.getColor(R.color.second_line));
            lineDataSet2.setCircleColor(ResourceUtils.getColor(R.color.second_line));
            lineDataSet2.setCircleRadius(1f);
            lineDataSet2.setLineWidth(3f);
            lineDataSet2.setValueTextSize(10f);
            lineDataSet2.setDrawValues(false);
            lineDataSet2.setDrawFilled(true);
            lineDataSet2.setFillColor(ResourceUtils.getColor(R.color.second_full));
            lineDataSet2.setDrawCircles(false);
            lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet1);
            dataSets.add(lineDataSet2);
            com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(dataSets);

            lineOrder.setData(lineData);
            lineOrder.invalidate();
        }

        // 付款方式
        if (data.payData == null || data.payData.size() == 0) {
            ChartUtils.showEmpty(pieOrder);
        } else {
            // Each payData element must be a JSON object with a numeric amt and a string name; the
            // name labels the slice and amt is shown as a raw amount, since percent values are
            // off.
            pieOrder.setDescription(null);
            pieOrder.setDrawHoleEnabled(true);
            pieOrder.setUsePercentValues(false);
            pieOrder.getLegend().setEnabled(false);
            ArrayList<PieEntry> listPie = new ArrayList<>();
            for (int i = 0; i < data.payData.size(); i ++) {
                listPie.add(new PieEntry(data.payData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.payData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            //内容设置
            PieDataSet pieDataSet = new PieDataSet(listPie, "Election Results");
            pieDataSet.setValueTextColor(Color.BLACK);
            pieDataSet.setSliceSpace(3f);
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setColors(pieColors);
            pieDataSet.setValueLinePart1OffsetPercentage(80f);
            pieDataSet.setValueLinePart1Length(0.2f);
            pieDataSet.setValueLinePart2Length(0.4f);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieData = new PieData(pieDataSet);
            pieData.setValueFormatter(new ChartValueFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieOrder.setData(pieData);
            pieOrder.setHoleColor(Color.BLACK);
            pieOrder.setEntryLabelTextSize(11f);
            // Clears any slice highlighted under the previous data before the redraw and entry
            // animation.
            pieOrder.highlightValues(null);
            pieOrder.invalidate();
            pieOrder.animateY(1400);
        }
    }

    /*
     * 构建 dates
     * 负责构建表格第一列的日期
     */
    private void buildDates() {

        // Only entries with a non-null date enter the first column, matching the entries buildRows
        // skips, so index i in dates and rows refers to the same entry.
        dates.clear();
        if (data.dataList != null) {
            for (JsonObject row : data.dataList) {
                if (!row.get("date").isJsonNull()) {
                    dates.add(row.get("date").getAsString());
                }
            }
        }
    }

    /*
     * 构建 columns
     * 负责构建表格第一行（表头）
     */
    private void buildColumns() {
        // Header cells reuse the Column objects of data.columnList, so sort arrows written there
        // by sortRows show without another build.
        columns.clear();
        if (data.columnList != null) {
            //遍历list，构建columns
            for (Column column : data.columnList) {
                if (column == null) {
                    continue;
                }
                // The order count header is a plain number defaulting to 0; every other header is
                // an amount defaulting to 0.00, both taken from the totals row.
                if ("orderNum".equals(column.columnKey)) {
                    column.isAmount = false;
                    column.columnValue = summaryRow == null || summaryRow.get(column.columnKey).isJsonNull() ? "0": summaryRow.get(column.columnKey).getAsString();
                } else {
                    if ("total".equals(column.columnKey)) {
                        column.isRed = true; //总消费列头为红色
                    }
                    column.isAmount = true;
                    column.columnValue = summaryRow == null || summaryRow.get(column.columnKey).isJsonNull() ? "0.00": summaryRow.get(column.columnKey).getAsString();
                }
                //事件类型设为7002
                column.event = 7002;
                columns.add(column);
            }
        }
    }

    /*
     * 构建 rows
     * 负责构建表格 需要展示的数据
     */
    private void buildRows() {
        rows.clear();
        if (data.dataList != null && data.columnList != null) {
            for (JsonObject row : data.dataList) {
                if (row.get("date") == null || row.get("date").isJsonNull()) {
                    continue;
                }
                //对rows中的其他列，添加数据
                List<String> r = new ArrayList<>();
                // Cells follow data.columnList order and skip null columns the same way
                // buildColumns does, which keeps each cell under its header.
                for (Column column : data.columnList) {
                    if (column == null) {
                        continue;
                    }
                    if ("orderNum".equals(column.columnKey)) {
                        r.add(row.get(column.columnKey).isJsonNull() ? "0": row.get(column.columnKey).getAsString());
                    } else {
                        // Amount cells get a ￥ prefix, and a null value shows as ￥0.00.
                        r.add("￥" + (row.get(column.columnKey).isJsonNull() ? "0.00" : row.get(column.columnKey).getAsString()));
                    }
                }
                rows.add(r);
            }
        }
    }

    /**
     * buildColumns reads summaryRow, so callers set that field before calling this.
     */
    private void rebuildTable() {
        buildColumns();
        buildDates();
        buildRows();
    }

    /*
     * 点击中间的Filter切换，会实现对对话框的打开与关闭，同时实现切换箭头的旋转（不旋转->向上旋转180度）
     */
    private void toggleTimeFilter() {

        // ivArrow is null once the view binding is cleared, and clicks then do nothing. Visibility
        // is read before toggling: a shown view is about to close, so the arrow returns to 0,
        // otherwise it turns 180 to point up.
        if (ivArrow != null) {
            ivArrow.setRotation(timeView.isShown() ? 0f : 180f);
            timeView.toggleVisibility();
        }
    }

    /*
     * 收起时间选择对话框，并复位箭头
     */
    public void hideTimeFilter() {

        // Does nothing while the filter is closed or after the views are unbound.
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0f);
            timeView.setVisibility(View.GONE);
        }
    }

    /*
     * 内部View点击处理switch
     */
    @OnClick({R.id.report_ll_filter, R.id.fragment_daily_tv_member, R.id.fragment_daily_tv_times})
        public void onViewClicked(View view) {

        // The member and times taps request the flipped flag without storing it; memberChecked and
        // timesChecked change only in showReport, so a request that never returns leaves the
        // toggles as they were.
        switch (view.getId()) {
            case R.id.fragment_daily_tv_member:
                //会员收款状态取反
                loadData(!memberChecked, timesChecked);
                break;
            case R.id.fragment_daily_tv_times:
                //会员次卡状态取反
                loadData(memberChecked, !timesChecked);
                break;
            case R.id.report_ll_filter:
                toggleTimeFilter();
                break;
            default:
                break;
        }
    }

    private void loadData(boolean checkedMember, boolean checkedTimes) {

        if ("right".equals(timeType)) {
            presenter.loadSummary(startTime.toFormatString(), endTime.toFormatString(), checkedMember, checkedTimes);
        } else {
            presenter.loadReport(startTime.toString(), endTime.toString(), checkedMember, checkedTimes);
        }
    }

    @Override
    public void showReport(DailyWrapper data, boolean member, boolean times) {

        // Replaces the inherited data with the response, and the flags passed back become the
        // stored toggle state.
        this.data = data;
        memberChecked = member;
        timesChecked = times;
        //设置会员和次卡的 背景和字体颜色
        tvMember.setBackgroundDrawable(member ? getResources().getDrawable(R.drawable.selected_triangle_round) : getResources().getDrawable(R.drawable.unselected_triangle_round));
        tvMember.setTextColor(ResourceUtils.getColor(member ? R.color.blue : R.color.three_level));
        tvTimes.setBackgroundDrawable(times ? getResources().getDrawable(R.drawable.selected_triangle_round) : getResources().getDrawable(R.drawable.unselected_triangle_round));
        tvTimes.setTextColor(ResourceUtils.getColor(times ? R.color.blue : R.color.three_level));
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // Same split as in onLoaded. sortRows runs before rebuildTable so the new dates and
            // rows follow the current tableSort. When the list is empty, the header totals read
            // zero.
            summaryRow = data.dataList.remove(data.dataList.size() - 1);
            sortRows(); //重新排序
        } else {
            summaryRow = null;
        }
        // Columns are rebuilt too, since the header totals come from the new summaryRow.
        rebuildTable(); //rebuild table内容
        refreshCharts();
        tvReport.refreshAll();
    }
}
