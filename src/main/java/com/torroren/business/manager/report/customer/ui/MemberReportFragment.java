/*
 * Fills a member report screen from a DailyWrapper: two summary totals, a table with one row per
 * day, a line chart of new members against recharge amounts, and two pie charts for recharge and
 * consumption. onDataLoaded handles the first load and installs the time-range listener, whose
 * choice goes to the presenter and comes back through showMonthly; both pop the last dataList
 * entry into summaryRow, whose values become the column header totals. The columns, dates and rows
 * lists are handed to the table adapter once and are only cleared and refilled afterwards, so
 * tvReport.refreshAll shows new content without a new adapter. Sort requests arrive as EventBus
 * Message2 events of type 7004 carrying a TableSort, which re-sorts data.dataList and rebuilds the
 * rows; the subscription lives from createPresenter until onDestroyView.
 */
package com.torroren.business.manager.report.customer.ui;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.util.DateUtil;
import app.util.ChartValueFormatter;
import app.util.ResourceUtils;
import app.util.ChartUtils;

import app.event.Message2;

import report.daily.table.DailyReportTableAdapter;

import report3.MonthlyContract;
import report3.MonthlyModel;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.PieData;

/**
 * The data and presenter fields used throughout are not declared in this class; they are inherited
 * from LoadFragment.
 */
public class MemberReportFragment extends LoadFragment<MonthlyContract.MonthlyView, DailyWrapper> implements MonthlyContract.MonthlyDataView {

    @BindView(R.id.fragment_member_report_tv)				public TableView 		tvReport;	// 表格
    @BindView(R.id.fragment_member_report_tv_count)			public TextView 		tvCount;    // 会员总数
    @BindView(R.id.fragment_member_report_tv_store)			public TextView 		tvStore;	// 储值余额
    @BindView(R.id.fragment_member_report_lc_member)		public LineChart 		lcMember;
    @BindView(R.id.fragment_member_report_pie_recharge)		public PieChart 		pieRecharge;	// 充值
    @BindView(R.id.fragment_member_report_pie_resume)		public PieChart 		pieResume;		// 消费

    @BindView(R.id.member_report_time)						public StartEndTimeView timeView;
    @BindView(R.id.report_tv_time) 							public TextView 		tvTime;
    @BindView(R.id.report_iv_arrow) 						public ImageView 		ivArrow;

    /**
     * Totals entry popped off the end of data.dataList; buildColumns reads one value per column
     * key from it.
     */
    public JsonObject summaryRow;

    /** 表格数据 */
    public TableSort tableSort;
    /**
     * Shared by reference with DailyReportTableAdapter from onDataLoaded; the rebuild methods
     * clear and refill these lists instead of replacing them, so the adapter keeps seeing current
     * data.
     */
    public List<Column> columns = new ArrayList<>();	// 列头
    public List<String> dates = new ArrayList<>();     // 日期列
    public List<List<String>> rows = new ArrayList<>();// 表格内容
    /**
     * Parallel to columnKeys: entry i of each names the same column, so both arrays must keep the
     * same length and order, since buildColumns loops over columnKeys.length and indexes this
     * array with it.
     */
    public String[] columnTitles = new String[]{"新增会员", "充值卡充值", "疗程卡充值", "折扣卡充值", "期限卡充值",
            "充值卡总消费", "疗程卡总消费", "折扣卡总消费", "期限卡总消费"};
    public String[] columnKeys = new String[]{"newAddMemberNum", "chargeCardChargeAmt", "timesCardChargeAmt", "discountCardChargeAmt",
            "termCardChargeAmt", "chargeCardConsumeAmt", "timesCardConsumeAmt", "discountCardConsumeAmt", "termCardConsumeAmt"};	// 列头对应JSON key
    /**
     * Header of the leading date column; a TableSort column of 0 refers to it, while a column k
     * above 0 refers to columns.get(k - 1).
     */
    public Column totalColumn = new Column();

    /** 饼状图区域颜色 */
    public ArrayList<Integer> chartColors = new ArrayList<>();

    /**
     * A null summaryRow gives "0.00" totals. Creates new Column objects every time, so any sort marker
     * on the old ones is lost.
     */
    private void buildColumns() {
        columns.clear();
        for (int i = 0; i < columnKeys.length; i++) {
            Column column = new Column();
            column.columnKey = columnKeys[i];
            column.columnName = columnTitles[i];
            // Only the first key, newAddMemberNum, is a count; the other eight are money amounts.
            column.isAmount = i != 0;
            column.columnValue = summaryRow == null || summaryRow.get(column.columnKey).isJsonNull() ? "0.00" : summaryRow.get(column.columnKey).getAsString();
            // 7004 is the Message2 type that onEventMainThread treats as a sort request.
            column.event = 7004;
            columns.add(column);
        }
        // Points the wrapper at this same list object, so buildRows and sortData read these
        // columns.
        data.columnList = columns;
    }

    private void buildDates() {
        dates.clear();
        if (data.dataList != null) {
            // Inside the loop, data is the row object and shadows the wrapper field. Rows with a
            // JSON null date are skipped, as in buildRows, so dates and rows stay index-aligned.
            for (JsonObject data : data.dataList) {
                if (!data.get("date").isJsonNull()) {
                    dates.add(data.get("date").getAsString());
                }
            }
        }
    }

    private void buildRows() {
        rows.clear();
        if (data.dataList == null || data.columnList == null) {
            return;
        }
        // Same shadowing as buildDates: data is the row, this.data the wrapper. Cells follow
        // columnList order; a JSON null gives "0" for the member count and "￥0.00" for amounts,
        // and a value of 120 under chargeCardChargeAmt becomes "￥120".
        for (JsonObject data : data.dataList) {
            if (!data.get("date").isJsonNull()) {
                List<String> row = new ArrayList<>();
                for (Column column : this.data.columnList) {
                    if ("newAddMemberNum".equals(column.columnKey)) {
                        row.add(data.get(column.columnKey).isJsonNull() ? "0" : data.get(column.columnKey).getAsString());
                    } else if (column.isAmount) {
                        row.add("￥" + (data.get(column.columnKey).isJsonNull() ? "0.00" : data.get(column.columnKey).getAsString()));
                    } else {
                        row.add((data.get(column.columnKey).isJsonNull() ? "0.00" : data.get(column.columnKey).getAsString()));
                    }
                }
                rows.add(row);
            }
        }
    }

    /**
     * Order matters: buildRows reads the columnList that buildColumns has just set, and returns
     * early while it is null.
     */
    private void buildTableData() {
        buildColumns();
        buildDates();
        buildRows();
    }

    /**
     * Sorts data.dataList in place by tableSort (sort 1 ascending, any other value descending),
     * then moves the sort marker to the chosen header. Callers must rebuild dates and rows
     * afterwards for the table to show the new order.
     */
    private void sortData() {
        if (null != data.dataList) {
            if (tableSort.column == 0) {
                // Column 0 orders rows by their "date" strings parsed as yyyy-MM-dd.
                Collections.sort(data.dataList, (firstRow, secondRow) -> {
                    String firstDate = firstRow.get("date").getAsString();
                    String secondDate = secondRow.get("date").getAsString();
                    if (tableSort.sort == 1) {	// 升序
                        return DateUtil.timeDiff(firstDate, secondDate, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    } else {					// 降序
                        return DateUtil.timeDiff(firstDate, secondDate, "yyyy-MM-dd") <= 0 ? 1 : -1;
                    }
                });
            } else {
                Collections.sort(data.dataList, (firstRow, secondRow) -> {
                    // Column index k maps to columnList entry k - 1, so column 3 reads
                    // "timesCardChargeAmt".
                    String key = data.columnList.get(tableSort.column - 1).columnKey;
                    // Rows where isJsonNull() holds for the key rank as the smallest value: first
                    // when ascending, last when descending. Two such rows are equal.
                    if (secondRow.get(key).isJsonNull() && firstRow.get(key).isJsonNull()) {
                        return 0;
                    }
                    if (tableSort.sort == 1) {
                        if (secondRow.get(key).isJsonNull()) {
                            return 1;
                        } else if (firstRow.get(key).isJsonNull()) {
                            return -1;
                        }
                    } else {
                        if (firstRow.get(key).isJsonNull()) {
                            return 1;
                        } else if (secondRow.get(key).isJsonNull()) {
                            return -1;
                        }
                    }

                    // Compares numeric values: ascending, 5.0 against 3.0 returns 1, placing the
                    // 3.0 row first; descending returns -1 for the same pair.
                    if (firstRow.get(key).getAsDouble() == secondRow.get(key).getAsDouble()) {
                        return 0;
                    } else {
                        if (tableSort.sort == 1) {
                            return firstRow.get(key).getAsDouble() >= secondRow.get(key).getAsDouble() ? 1 : -1;
                        } else {
                            return firstRow.get(key).getAsDouble() > secondRow.get(key).getAsDouble() ? -1 : 1;
                        }
                    }
                });
            }
        }
        // Clearing first leaves exactly one header, the chosen one, carrying a sort value.
        clearColumnSorts();
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        } else {
            totalColumn.sort = tableSort.sort;
        }
    }

    private void clearColumnSorts() {
        totalColumn.sort = 0;
        if (null != data.columnList) {
            for (Column column : data.columnList) {
                column.sort = 0;
            }
        }
    }

    /**
     * Rotation is decided before toggling: a shown picker sets the arrow to 0 and hides, a hidden
     * one sets 180 and shows. The null check skips the work once the view binding has cleared the
     * fields.
     */
    private void toggleTimeRange() {
        if (null != ivArrow) {
            ivArrow.setRotation(timeView.isShown() ? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    /**
     * Collapses the picker only while it is showing, and does nothing once views are unbound.
     */
    public void hideTimeView() {
        if (timeView == null || ivArrow == null) {
            return;
        }
        if (timeView.isShown()) {
            ivArrow.setRotation(0);
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoaded(DailyWrapper mFragmentData) {
        // Each first load starts from descending by date on the date column, as sort 2 takes the
        // descending branch of sortData.
        tableSort = new TableSort();
        // 饼状图区域颜色
        chartColors.clear();
        chartColors.add(Color.rgb(25, 179, 240));
        chartColors.add(Color.rgb(255, 142, 66));
        chartColors.add(Color.rgb(255, 210, 163));
        chartColors.add(Color.rgb(255, 158, 158));
        chartColors.add(Color.rgb(85, 209, 255));

        // 表格排列顺序 & 所点击项目
        tableSort.column = 0;
        tableSort.sort = 2;
        totalColumn.sort = 2;
        totalColumn.event = 7004;
        // 摘要栏
        tvCount.setText(data.totalMemberNum);
        // A null balance shows as "￥0.00".
        tvStore.setText("￥" + (data.totalMcardRemainBalance == null ? "0.00" : data.totalMcardRemainBalance));
        if (data.dataList != null && !data.dataList.isEmpty()) {
            // Removing the totals entry keeps it out of the table rows; with no data rows the
            // table lists stay empty.
            summaryRow = data.dataList.remove(data.dataList.size() - 1);
            buildTableData();
        }
        // 图表数据显示
        renderCharts();
        // The adapter receives the list objects themselves; later rebuilds only change their
        // contents.
        tvReport.setDataSource(new DailyReportTableAdapter(totalColumn, columns, dates, rows));
        tvTime.setText(timeView.describeRange());
        // Picking a range resets the arrow, shows the label and asks the presenter for that range;
        // the reply arrives in showMonthly.
        timeView.setFilterListener((period, from, to, label) -> {
            ivArrow.setRotation(0);
            tvTime.setText(label);
            onTimeRangeChanged(from, to);
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register(this) in createPresenter.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 7004 is handled, and the onEventMainThread name makes greenrobot EventBus deliver
     * it on the main thread. Columns are not rebuilt, so header totals stay; dates is rebuilt
     * because its order must follow the re-sorted dataList.
     */
    public void onEventMainThread(Message2 messgaeEvent) {
        if(messgaeEvent.getType() == 7004) {
            // 排序
            tableSort = (TableSort) messgaeEvent.getData();
            sortData();
            buildDates();
            buildRows();
            tvReport.refreshAll();
        }
    }

    @OnClick(R.id.report_ll_filter)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.report_ll_filter:
                MemberReportFragment.this.toggleTimeRange();
                break;
        }
    }

    @Override
    public MonthlyContract.MonthlyView createPresenter() {
        // Registering here, when the presenter is created, pairs with the unregister in
        // onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return new MonthlyModel();
    }

    private void onTimeRangeChanged(DateTime from, DateTime to) {
        // Both ends go to the presenter as formatted strings; the result comes back through
        // showMonthly.
        presenter.loadRange(from.toFormatString(), to.toFormatString());
    }

    private void renderCharts() {
        // 折线图
        // 今天
        final String currentDate = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        if (data.chartData != null && data.chartData.size() > 0) {
            ChartUtils.clearChart(lcMember);
            // 坐标轴
            AxisBase xAxis = lcMember.getXAxis();
            // At most seven x labels; entries sit at x = 0 to n - 1, so a visible range of n - 1
            // spans every point, for example 30 points give a range of 29.
            xAxis.setLabelCount(data.chartData.size() > 7 ? 7 : data.chartData.size());
            lcMember.setVisibleXRangeMaximum((float) (data.chartData.size() - 1));
            xAxis.setValueFormatter(((value, axis) -> {
                if (value >= data.chartData.size()) {
                    return "";
                }
                if (value < 0) {
                    return "";
                }
                // substring(0, 10) keeps the yyyy-MM-dd part, and the millisecond difference from
                // today becomes whole days, giving 今天, 昨天 or 前天 for 0, 1 or 2 days and otherwise
                // MM.dd taken from characters 5 to 7 and 8 to 10.
                long day = DateUtil.timeDiff(currentDate, this.data.chartData.get((int) value).get("date").getAsString().substring(0, 10), "yyyy-MM-dd");
                day = day / (1000 * 60 * 60 * 24);
                if (day < 1) {
                    return "今天";
                }
                if (day < 2) {
                    return "昨天";
                }
                if (day < 3) {
                    return "前天";
                }
                return this.data.chartData.get((int) value).get("date").getAsString().substring(5, 7) + "." + this.data.chartData.get((int) value).get("date").getAsString().substring(8, 10);
            }));
            // 缩放
            Matrix matrix = new Matrix();
            // Zooms x by n / 7 so about seven points fill the width, for example 28 points give a
            // 4x zoom with the rest reached by scrolling; shorter series stay unscaled.
            if (this.data.chartData.size() > 7)
                matrix.postScale(this.data.chartData.size() / 7.0f, 1f);
            else
                matrix.postScale(1f, 1f);
            lcMember.getViewPortHandler().refresh(matrix, lcMember, false);
            // 填充数据
            float leftMax = 0;
            ArrayList<Entry> newAddMember = new ArrayList<Entry>();
            ArrayList<Entry> rechargeAmount = new ArrayList<Entry>();
            // leftMax collects the largest new-member count to size the left axis.
            for (int i = 0; i < this.data.chartData.size(); i++) {
                float newAddMemberNum = this.data.chartData.get(i).get("newAddMemberNum").getAsFloat();
                if (leftMax < newAddMemberNum) {
                    leftMax = newAddMemberNum;
                }
                newAddMember.add(new Entry(i, newAddMemberNum));
                rechargeAmount.add(new Entry(i, this.data.chartData.get(i).get("chargeAmt").getAsFloat()));
            }
            // 左Y轴
            lcMember.getAxisLeft().setDrawGridLines(false);            // 不显示网格线
            lcMember.getAxisLeft().setAxisMinimum(0f);            // 从0开始
            lcMember.getAxisLeft().setLabelCount(6);        // 设置显示数值个数

            if (leftMax == 0) {
                lcMember.getAxisLeft().setAxisMaximum(5f);
                lcMember.getAxisLeft().setGranularity(1.0f);        // 设置头绪线的间隔
            } else {
                // Rounds leftMax up to a multiple of 5 and steps by a fifth of that, giving the
                // six labels requested above: leftMax 12 gives scale 3, maximum 15 and labels 0,
                // 3, up to 15. With no new members the axis runs from 0 to 5 in steps of 1.
                int scale = (int) ((leftMax + 4) / 5.0f);
                // 设置YAxis头绪线间隔 & 最大值
                lcMember.getAxisLeft().setAxisMaximum(scale * 5f);
                lcMember.getAxisLeft().setGranularity(scale);        // 设置头绪线的间隔
            }
            // 右Y轴
            lcMember.getAxisRight().setDrawGridLines(false);
            lcMember.getAxisRight().setAxisMinimum(0);
            // true forces exactly six labels on the recharge axis.
            lcMember.getAxisRight().setLabelCount(6, true);
            // 新增会员
            LineDataSet newMemberSet = new LineDataSet(newAddMember, "新增会员");
            newMemberSet.setColor(ResourceUtils.getColor(R.color.first_line));
            newMemberSet.setCircleColor(ResourceUtils.getColor(R.color.first_line));
            newMemberSet.setCircleRadius(1f);
            newMemberSet.setLineWidth(3f);
            newMemberSet.setDrawValues(false);
            newMemberSet.setDrawFilled(true);
            newMemberSet.setFillColor(ResourceUtils.getColor(R.color.first_full));
            newMemberSet.setDrawCircles(false);
            // Counts use the left axis and recharge amounts the right, so each line keeps its own
            // scale.
            newMemberSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");
            // Whole numbers with thousands grouping, so 1234.0 becomes "1,234".
            newMemberSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> decimalFormat.format(value));
            // 充值金额
            LineDataSet rechargeSet = new LineDataSet(rechargeAmount, "充值金额");
            rechargeSet.setColor(ResourceUtils.getColor(R.color.second_line));
            rechargeSet.setCircleColor(ResourceUtils.getColor(R.color.second_line));
            rechargeSet.setCircleRadius(1f);
            rechargeSet.setLineWidth(3f);
            rechargeSet.setValueTextSize(10f);
            rechargeSet.setDrawValues(false);
            rechargeSet.setDrawFilled(true);
            rechargeSet.setFillColor(ResourceUtils.getColor(R.color.second_full));
            rechargeSet.setDrawCircles(false);
            rechargeSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            ArrayList<ILineDataSet> chartData = new ArrayList<ILineDataSet>();
            chartData.add(newMemberSet);
            chartData.add(rechargeSet);
            com.github.mikephil.charting.data.LineData mChartData = new com.github.mikephil.charting.data.LineData(chartData);
            lcMember.setData(mChartData);
            lcMember.invalidate();
        } else {
            ChartUtils.clearChart(lcMember);
        }

        // 饼状图 - 充值
        if (data.chargePieData != null && data.chargePieData.size() > 0) {
            pieRecharge.setDescription(null);                 // 让图表中心没有文字等描述
            pieRecharge.setDrawHoleEnabled(true);             // 让图表是圆形
            pieRecharge.setUsePercentValues(false);
            pieRecharge.getLegend().setEnabled(false);

            //添加数据
            ArrayList<PieEntry> rechargeEntries = new ArrayList<PieEntry>();
            for (int i = 0; i < data.chargePieData.size(); i++) {
                rechargeEntries.add(new PieEntry(data.chargePieData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.chargePieData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            // 设置数据
            PieDataSet pieRechargeDataSet = new PieDataSet(rechargeEntries, "Election Results");
            pieRechargeDataSet.setValueTextColor(Color.BLACK); // 设置区域线的颜色
            pieRechargeDataSet.setSliceSpace(3f); // 设置区域线的宽度
            pieRechargeDataSet.setSelectionShift(5f); // 设置区域距离
            pieRechargeDataSet.setColors(chartColors);       // 设置区域的颜色
            pieRechargeDataSet.setValueLinePart1OffsetPercentage(80f);        // 设置区域距离中心距离
            pieRechargeDataSet.setValueLinePart1Length(0.2f); // 设置选中时区域的偏移距离
            pieRechargeDataSet.setValueLinePart2Length(0.4f);
            pieRechargeDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);    // 设置数据显示在区域的外部

            // 数据
            PieData mChartData = new PieData(pieRechargeDataSet);
            mChartData.setValueFormatter(new ChartValueFormatter());
            mChartData.setValueTextSize(11f);
            mChartData.setValueTextColor(Color.BLACK);
            pieRecharge.setData(mChartData);
            // 底部文字
            pieRecharge.setHoleColor(Color.BLACK);
            pieRecharge.setEntryLabelTextSize(11f);
            pieRecharge.highlightValues(null); //不高亮任何区域

            pieRecharge.invalidate();                           // 刷新
            // Slices animate in over 1400 ms.
            pieRecharge.animateY(1400);
        } else {
            // Without recharge data the chart is emptied, so slices from the previous range do not
            // remain.
            ChartUtils.clearChart(pieRecharge);
        }

        // 饼状图 - 消费
        if (data.consumeAmtPieData != null && data.consumeAmtPieData.size() > 0) {
            pieResume.setDescription(null);                 // 让图表中心没有文字等描述
            pieResume.setDrawHoleEnabled(true);              // 让图表是圆形
            pieResume.setUsePercentValues(false);
            pieResume.getLegend().setEnabled(false);

            //添加数据
            ArrayList<PieEntry> resumeEntries = new ArrayList<PieEntry>();
            for (int i = 0; i < data.consumeAmtPieData.size(); i++) {
                resumeEntries.add(new PieEntry(data.consumeAmtPieData.get(i).getAsJsonObject().get("amt").getAsFloat(), data.consumeAmtPieData.get(i).getAsJsonObject().get("name").getAsString()));
            }
            // 设置数据
            PieDataSet pieResumeDataSet = new PieDataSet(resumeEntries, "Election Results");
            pieResumeDataSet.setValueTextColor(Color.BLACK); // 设置区域线的颜色
            pieResumeDataSet.setSliceSpace(3f); // 设置区域线的宽度
            pieResumeDataSet.setSelectionShift(5f); // 设置区域距离
            pieResumeDataSet.setColors(chartColors);       // 设置区域的颜色
            pieResumeDataSet.setValueLinePart1OffsetPercentage(80f);        // 设置区域距离中心距离
            pieResumeDataSet.setValueLinePart1Length(0.2f); // 设置选中时区域的偏移距离
            pieResumeDataSet.setValueLinePart2Length(0.4f);
            pieResumeDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);    // 设置数据显示在区域的外部

            // 数据
            PieData mChartData = new PieData(pieResumeDataSet);
            mChartData.setValueFormatter(new ChartValueFormatter());
            mChartData.setValueTextSize(11f);
            mChartData.setValueTextColor(Color.BLACK);
            pieResume.setData(mChartData);
            // 底部文字
            pieResume.setHoleColor(Color.BLACK);
            pieResume.setEntryLabelTextSize(11f);
            pieResume.highlightValues(null); //不高亮任何区域

            pieResume.invalidate();                           // 刷新
            pieResume.animateY(1400);
        } else {
            ChartUtils.clearChart(pieResume);
        }
    }

    /**
     * Replaces the report with a newly chosen range while keeping the current sort.
     */
    @Override
    public void showMonthly(DailyWrapper e) {

        this.data = e;
        // Reattaches the shared columns list so sortData and buildRows read the list the adapter
        // holds.
        data.columnList = columns;
        if (null != data.dataList && !data.dataList.isEmpty()) {
            summaryRow = data.dataList.remove(data.dataList.size() - 1);
            // Applies the current tableSort to the new rows before they are built into the table.
            sortData();
        } else {
            // No rows means no totals entry, so the header totals fall back to "0.00".
            summaryRow = null;
        }
        // buildColumns makes new Column objects, dropping the marker sortData set; the lines below
        // restore it for data columns, while for the date column the marker stays on totalColumn,
        // which is never rebuilt.
        buildTableData();
        renderCharts();

        if (tableSort.column > 0) { //同步已排序状态
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        }
        tvReport.refreshAll();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_member_report;
    }

}
