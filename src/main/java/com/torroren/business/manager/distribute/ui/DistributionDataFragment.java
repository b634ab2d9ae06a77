/*
 * Shows distribution sales figures: three totals, a line chart of daily trade amount, commission
 * and order count, a pie chart of trade amount by order type, and a sortable table with one row
 * per member. onDataLoaded handles the first load, sets the default sort and gives the table
 * adapter its lists; showQueryData handles reloads for a date range asked for through showMessage.
 * Both take the last dataList row off as the summary that fills the column headers, then sort,
 * build members and rows, and redraw the charts. EventBus messages either open a member's detail
 * screen or re-sort the table, reusing the same shared lists.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.widget.TextView;

import butterknife.BindView;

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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.DistributionData;
import com.torroren.business.bean.DistributionMember;
import com.torroren.business.bean.TableSort;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.table.TableView;

import de.greenrobot.event.EventBus;

import app.distribution.DistributionDataContract;
import app.distribution.DistributionDataPresenter;
import app.event.Message2;
import com.google.gson.JsonObject;
import app.report.table.TechDistributionTableAdapter;
import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DistributionDataFragment extends LoadFragment<DistributionDataContract.Presenter, DistributionData>
        implements DistributionDataContract.View {

    @BindView(R.id.fragment_distribution_data_tv_amt)
    public TextView tvAmt;
    @BindView(R.id.fragment_distribution_data_tv_count)
    public TextView tvCount;
    @BindView(R.id.fragment_distribution_data_tv_commission)
    public TextView tvCommission;
    @BindView(R.id.fragment_distribution_data_lc)
    public LineChart lcChart;//线形表
    @BindView(R.id.fragment_distribution_data_pie)
    public PieChart pieChart;//饼图
    @BindView(R.id.fragment_distribution_data_tv)
    public TableView tableView;//表格

    /**
     * Its values become each Column's columnValue in buildColumns; set back to null when a reload
     * brings no rows.
     */
    public JsonObject summary;//汇总行，取自数据列表的最后一行
    /**
     * After buildColumns or showQueryData this is the same list object as data.columnList, so
     * clearing one clears the other.
     */
    public List<Column> columns = new ArrayList<>();//列
    /**
     * Filled with five fixed colours in onDataLoaded and passed to the pie data set in
     * refreshCharts, so the pie relies on onDataLoaded having run.
     */
    public ArrayList<Integer> pieColors = new ArrayList<>();
    public List<DistributionMember> members = new ArrayList<>();
    /**
     * Built with the same thirdId filter and in the same order as members, so a table row index
     * also indexes members.
     */
    public List<List<String>> tableRows = new ArrayList<>();//装每行每列的数据
    /**
     * column 0 sorts by date and column n > 0 by data.columnList entry n-1; sort 1 is ascending
     * and any other value descending. Null until onDataLoaded sets it, and sortData reads it.
     */
    public TableSort tableSort;

    /**
     * Parallel to columnKeys by index; index 1 (orderNum) is the only column that buildColumns
     * marks as not an amount.
     */
    public String[] columnTitles = new String[]{"成交金额", "成交订单", "佣金", "可结算佣金"};
    public String[] columnKeys = new String[]{"tradeAmt", "orderNum", "distributionAmt", "deservedAmt"};

    @Override
    public DistributionDataContract.Presenter createPresenter() {
        return new DistributionDataPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_distribution_data;
    }

    /**
     * First load: prepares colours and the default sort, builds the table from this.data, draws
     * the charts, gives the table its adapter and fills the three totals.
     */
    @Override
    public void onDataLoaded(DistributionData data) {
        // Cleared first so a repeated load does not append a second set of the same five colours.
        pieColors.clear();
        this.pieColors.add(Color.rgb(25, 179, 240));
        this.pieColors.add(Color.rgb(255, 142, 66));
        this.pieColors.add(Color.rgb(255, 210, 163));
        this.pieColors.add(Color.rgb(255, 158, 158));
        this.pieColors.add(Color.rgb(85, 209, 255));
        this.tableSort = new TableSort();//声明实体类
        // Column 3 maps to columnList index 2, distributionAmt, and sort 2 is descending, so the
        // first view lists the highest commission first.
        this.tableSort.column = 3;
        this.tableSort.sort = 2;
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            // Taking the summary off the list keeps it out of sorting, members and table rows.
            this.summary = this.data.dataList.remove(this.data.dataList.size() - 1);
            buildColumns();
            sortData();
            buildMembers();
            buildTableRows();//定义每行每列的数据
        }

        // Runs even when dataList is empty, because the charts come from tradeData and pieData,
        // not from dataList.
        refreshCharts();//开始渲染线形图和饼图
        // columns, members and tableRows are later cleared and refilled rather than reassigned, so
        // they stay the objects handed over here.
        tableView.setDataSource(new TechDistributionTableAdapter(
                "", columns, members, tableRows));
        tvAmt.setText(FormatUtils.trimTrailingZero(this.data.tradeAmt));
        tvCount.setText(" / " + FormatUtils.nullToEmpty(this.data.orderNum) + "笔");
        tvCommission.setText(FormatUtils.moneyText(data.distributionAmt));
    }

    /**
     * Reloads the data for the range date1 to date2; the presenter delivers the result through
     * showQueryData.
     */
    public void showMessage(String date1, String date2) {
        presenter.loadDistributionData(date1, date2);
    }

    @Override
    public void showQueryData(DistributionData data) {
        // Replaces the whole data object; the chart label formatter reads this field when it
        // draws, so it follows the new tradeData.
        this.data = data;

        tvAmt.setText(FormatUtils.trimTrailingZero(this.data.tradeAmt));
        tvCount.setText(" / " + FormatUtils.nullToEmpty(this.data.orderNum) + "笔");
        tvCommission.setText(FormatUtils.moneyText(data.distributionAmt));
        // Set before the branch so the else branch's clear also empties data.columnList, leaving
        // the table with no columns.
        this.data.columnList = this.columns;
        if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
            this.summary = this.data.dataList.remove(this.data.dataList.size() - 1);
            buildColumns();
            sortData();
        } else {
            this.summary = null;
            this.columns.clear();
        }

        // The current tableSort is kept across reloads, so sortData above reapplies the user's
        // last chosen order.
        buildMembers();
        buildTableRows();
        refreshCharts();
        // A refresh of the existing adapter is enough here, since its lists were refilled in
        // place.
        tableView.refreshAll();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy so the bus stops delivering Message2 to this
        // fragment once it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The data tab has no panel of its own to close; the range filter lives in the host.
     */
    public void onTabHidden() {
    }

    /**
     * Passes the keyword straight to the presenter; nothing here changes the views.
     */
    public void showToast2(String keyword) {
        this.presenter.searchByKeyword(keyword);
    }

    /**
     * EventBus calls this method on the main thread for each posted Message2, so it may touch
     * views directly.
     */
    public void onEventMainThread(Message2 message2) {
        Intent intent;
        switch (message2.getType()) {
            case 163://点击成员，打开详情
                // subtype is the tapped row's index, which matches members because both lists skip
                // the same rows.
                DistributionMember member = this.members.get(message2.subtype);
                // Only thirdType "TECH" opens the technician screen; any other value, null
                // included, opens the customer screen.
                if ("TECH".equals(member.thirdType)) {
                    intent = new Intent(getContext(), DistributionTechDetailActivity.class);
                } else {
                    intent = new Intent(getContext(), DistributionCustomerDetailActivity.class);
                }
                intent.putExtra("id", member.thirdId);
                getContext().startActivity(intent);
                return;
            case 7006://表格排序
                // 7006 is the event number buildColumns puts on each Column, so header taps arrive
                // here carrying the new TableSort.
                this.tableSort = (TableSort) message2.getData();
                sortData();
                buildMembers();
                buildTableRows();
                tableView.refreshAll();
                return;
            default:
                break;
        }
    }

    /**
     * Builds the four header columns from the parallel key and title arrays, taking each header
     * value from the summary row.
     */
    private void buildColumns() {
        String value;
        this.columns.clear();
        for (int i = 0; i < this.columnKeys.length; i++) {
            Column column = new Column();
            column.columnKey = this.columnKeys[i];
            column.columnName = this.columnTitles[i];
            // Order count is shown as a plain number; the other three get a currency sign in
            // buildTableRows.
            column.isAmount = i != 1;
            // A JSON null in the summary shows as "0.00" rather than being left blank.
            if (this.summary.get(column.columnKey).isJsonNull()) {
                value = "0.00";
            } else {
                value = this.summary.get(column.columnKey).getAsString();
            }
            column.columnValue = value;
            column.event = 7006;
            this.columns.add(column);
        }
        // Shares the list with data so sortData and buildTableRows read these same columns.
        this.data.columnList = this.columns;
    }

    /**
     * Turns each data row with a positive thirdId into a DistributionMember for the detail-screen
     * lookup.
     */
    private void buildMembers() {
        this.members.clear();
        if (this.data.dataList != null) {
            for (JsonObject item : this.data.dataList) {
                try {
                    // Rows with a null or non-positive thirdId, such as rows without a member, are
                    // skipped here and in buildTableRows alike.
                    if (!item.get("thirdId").isJsonNull() && item.get("thirdId").getAsInt() > 0) {
                        DistributionMember member = new DistributionMember();
                        member.thirdId = item.get("thirdId").getAsString();
                        member.thirdType = item.get("thirdType").isJsonNull() ? null : item.get("thirdType").getAsString();
                        member.thirdAvatar = item.get("thirdAvatar").isJsonNull() ? null : item.get("thirdAvatar").getAsString();
                        member.techNo = item.get("techNo").isJsonNull() ? null : item.get("techNo").getAsString();
                        member.thirdName = item.get("thirdName").isJsonNull() ? null : item.get("thirdName").getAsString();
                        // A missing leave flag counts as 0; a row whose fields fail to read is
                        // logged and left out.
                        member.isLeave = item.get("isLeave").isJsonNull() ? 0 : item.get("isLeave").getAsInt();
                        this.members.add(member);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Produces one list of cell strings per member row, in data.columnList order.
     */
    private void buildTableRows() {//定义表格每列的数据
        this.tableRows.clear();
        if (!(this.data.dataList == null || this.data.columnList == null)) {
            for (JsonObject item : this.data.dataList) {
                if (!item.get("thirdId").isJsonNull() && item.get("thirdId").getAsInt() > 0) {
                    List<String> row = new ArrayList<>();
                    for (Column c : this.data.columnList) {
                        // Amount cells are prefixed with ￥: a tradeAmt of 128.5 becomes "￥128.5",
                        // and a JSON null becomes "￥0.00".
                        if (c.isAmount) {
                            String amount = "0.00";
                            StringBuilder sb = new StringBuilder();
                            sb.append("￥");
                            if (!item.get(c.columnKey).isJsonNull()) {
                                amount = item.get(c.columnKey).getAsString();
                            }
                            sb.append(amount);
                            row.add(sb.toString());
                        } else {
                            // The count column shows null as "0.00" with no currency sign.
                            row.add(item.get(c.columnKey).isJsonNull() ? "0.00" : item.get(c.columnKey).getAsString());
                        }
                    }
                    this.tableRows.add(row);
                }
            }
        }
    }

    /**
     * Sorts data.dataList in place by the current tableSort, then marks only the sorted column's
     * header with its direction.
     */
    private void sortData() {
        if (this.data.dataList != null) {
            if (this.tableSort.column == 0) {
                // timeDiff is read as first date minus second, as in the chart labels, so with
                // sort 1 later dates go after earlier ones.
                Collections.sort(this.data.dataList, (o1, o2) -> {
                    String date1 = o1.get("date").getAsString();
                    String date2 = o2.get("date").getAsString();
                    if (DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") == 0) return 0;
                    if (tableSort.sort == 1) {
                        return DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    }
                    return DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") <= 0 ? 1 : -1;
                });
            } else {
                Collections.sort(this.data.dataList, (o1, o2) -> {
                    // Column indexes are one-based here because column 0 is the date, so column 3
                    // reads columnList.get(2).
                    String key = this.data.columnList.get(tableSort.column - 1).columnKey;
                    // Two rows that are both null in this column compare equal.
                    if (!o2.get(key).isJsonNull() || !o1.get(key).isJsonNull()) {
                        // Null values count as lowest: they go first when ascending and last when
                        // descending.
                        if (tableSort.sort == 1) {
                            if (o2.get(key).isJsonNull()) {
                                return 1;
                            }
                            if (o1.get(key).isJsonNull()) {
                                return -1;
                            }
                        } else {
                            if (o1.get(key).isJsonNull()) {
                                return 1;
                            }
                            if (o2.get(key).isJsonNull()) {
                                return -1;
                            }
                        }
                        // Equal numbers return 0 so the stable sort keeps their previous relative
                        // order.
                        if (o1.get(key).getAsDouble() == o2.get(key).getAsDouble()) {
                            return 0;
                        }
                        if (tableSort.sort == 1) {
                            return o1.get(key).getAsDouble() >= o2.get(key).getAsDouble() ? 1 : -1;
                        }
                        return o1.get(key).getAsDouble() > o2.get(key).getAsDouble() ? -1 : 1;
                    }
                    return 0;
                });
            }
        }
        // Clearing every header first leaves only the active column showing a sort direction.
        resetColumnSort();
        if (this.tableSort.column > 0) {
            this.data.columnList.get(this.tableSort.column - 1).sort = this.tableSort.sort;
        }
    }

    private void resetColumnSort() {
        if (this.data.columnList != null) {
            for (Column column : this.data.columnList) {
                column.sort = 0;
            }
        }
    }

    /**
     * Redraws both charts from tradeData and pieData, clearing each chart whose list is null or
     * empty.
     */
    private void refreshCharts() {
        // Captured once here; the axis labels compare each point's date with this day.
        String todayStr = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        if (this.data.tradeData == null || this.data.tradeData.size() <= 0) {
            ChartUtils.clearChart(this.lcChart);
        } else {
            ChartUtils.initLineChart(this.lcChart);
            XAxis chartAxis = this.lcChart.getXAxis();
            // At most seven x-axis labels, or one per point when there are fewer.
            chartAxis.setLabelCount(this.data.tradeData.size()> 7 ? 7 : this.data.tradeData.size());
            this.lcChart.setVisibleXRangeMaximum((float) (this.data.tradeData.size() - 1));
            // Reads the field through DistributionDataFragment.this, so a later showQueryData
            // changes what these labels show.
            chartAxis.setValueFormatter((value, axis) -> {
                if (value >= DistributionDataFragment.this.data.tradeData.size()) {
                    return "";
                }
                if (value<0){
                    return "";
                }
                // Whole days between today and the point's first ten date characters: today gives
                // 0, yesterday 1.
                long diff = DateUtil.timeDiff(todayStr, DistributionDataFragment.this.data.tradeData.get((int) value).get("date").getAsString().substring(0, 10), "yyyy-MM-dd") / 86400000L;
                if (diff < 1) {
                    return "今天";
                }
                if (diff < 2) {
                    return "昨天";
                }
                if (diff < 3) {
                    return "前天";
                }
                // From a yyyy-MM-dd string this takes characters 5-6 and 8-9, giving MM.dd.
                return DistributionDataFragment.this.data.tradeData.get((int) value).get("date").getAsString().substring(5, 7) + "." + DistributionDataFragment.this.data.tradeData.get((int) value).get("date").getAsString().substring(8, 10);
            });
            Matrix m = new Matrix();
            if (this.data.tradeData.size() > 7) {
                // Zooms x so about seven points fill the view: 14 points give a scale of 2 and the
                // rest are reached by scrolling.
                m.postScale(((float) this.data.tradeData.size()) / 7.0f, 1.0f);
            } else {
                m.postScale(1.0f, 1.0f);
            }
            this.lcChart.getViewPortHandler().refresh(m, this.lcChart, false);
            ArrayList<Entry> tradeAmtSets = new ArrayList<>();
            ArrayList<Entry> distributionAmtSets = new ArrayList<>();
            ArrayList<Entry> orderNumSets = new ArrayList<>();
            float tradeMax = 0.0f;
            for (int i = 0; i < this.data.tradeData.size(); i++) {
                // Order count feeds the right axis, so its maximum alone sets that axis's range.
                float rightData = this.data.tradeData.get(i).get("orderNum").getAsFloat();
                if (tradeMax < rightData) {
                    tradeMax = rightData;
                }
                tradeAmtSets.add(new Entry((float) i, this.data.tradeData.get(i).get("tradeAmt").getAsFloat()));
                distributionAmtSets.add(new Entry((float) i, this.data.tradeData.get(i).get("distributionAmt").getAsFloat()));
                orderNumSets.add(new Entry((float) i, rightData));
            }
            this.lcChart.getAxisLeft().setDrawGridLines(false);
            this.lcChart.getAxisLeft().setAxisMinimum(0.0f);
            this.lcChart.getAxisLeft().setLabelCount(6, true);
            this.lcChart.getAxisRight().setDrawGridLines(false);
            this.lcChart.getAxisRight().setAxisMinimum(0);
            if (tradeMax == 0.0f) {
                this.lcChart.getAxisRight().setAxisMaximum(5.0f);
                this.lcChart.getAxisRight().setGranularity(1.0f);
            } else {
                // Rounds the maximum up to a multiple of 5 so the axis has five equal steps: a
                // maximum of 12 gives ratio 3, axis 0 to 15, step 3.
                int ratio = (int) ((tradeMax + 4.0f) / 5.0f);
                this.lcChart.getAxisRight().setAxisMaximum((float) (5 * ratio));
                this.lcChart.getAxisRight().setGranularity((float) ratio);
            }
            LineDataSet tradeAmtLine = new LineDataSet(tradeAmtSets, "成交金额");
            tradeAmtLine.setColor(ResourceUtils.getColor(R.color.y_axis_left));
            tradeAmtLine.setCircleColor(ResourceUtils.getColor(R.color.y_axis_left));
            tradeAmtLine.setLineWidth(1.0f);
            tradeAmtLine.setCircleRadius(3.0f);
            tradeAmtLine.setDrawValues(false);
            tradeAmtLine.setDrawCircles(false);
            tradeAmtLine.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Groups thousands and drops decimals: 1234567.8 would show as "1,234,568".
            DecimalFormat format = new DecimalFormat("###,###,##0");
            tradeAmtLine.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> format.format(value));
            LineDataSet distributionAmtLine = new LineDataSet(distributionAmtSets, "佣金");
            distributionAmtLine.setColor(ResourceUtils.getColor(R.color.y_axis_left_second));
            distributionAmtLine.setCircleColor(ResourceUtils.getColor(R.color.y_axis_left_second));
            distributionAmtLine.setLineWidth(1.0f);
            distributionAmtLine.setCircleRadius(3.0f);
            distributionAmtLine.setDrawValues(false);
            distributionAmtLine.setDrawCircles(false);
            distributionAmtLine.setAxisDependency(YAxis.AxisDependency.LEFT);
            distributionAmtLine.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> format.format(value));
            LineDataSet orderNumLine = new LineDataSet(orderNumSets, "订单数");
            orderNumLine.setColor(ResourceUtils.getColor(R.color.y_axis_right));
            orderNumLine.setCircleColor(ResourceUtils.getColor(R.color.y_axis_right));
            orderNumLine.setLineWidth(1.0f);
            orderNumLine.setCircleRadius(3.0f);
            orderNumLine.setCircleSize(10.0f);
            orderNumLine.setDrawValues(false);
            orderNumLine.setDrawCircles(false);
            orderNumLine.setAxisDependency(YAxis.AxisDependency.RIGHT);
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(tradeAmtLine);
            sets.add(orderNumLine);
            sets.add(distributionAmtLine);
            // This local name hides the data field, which the code reaches as this.data.
            LineData data = new LineData(sets);
            this.lcChart.setData(data);
            this.lcChart.invalidate();
        }
        if (this.data.pieData != null && this.data.pieData.size() > 0) {
            this.pieChart.setOnChartValueSelectedListener((OnChartValueSelectedListener) null);
            this.pieChart.setDrawHoleEnabled(true);
            this.pieChart.setUsePercentValues(false);
            this.pieChart.getLegend().setEnabled(false);
            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            for (int i = 0; i < this.data.pieData.size(); i++) {
                // Each pie element gives its tradeAmt as the slice size and its orderTypeName as
                // the slice label.
                pieEntries.add(new PieEntry(this.data.pieData.get(i).getAsJsonObject().get("tradeAmt").getAsFloat(),
                        this.data.pieData.get(i).getAsJsonObject().get("orderTypeName").getAsString()));
            }
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "Election Results");
            pieDataSet.setValueTextColor(Color.BLACK);
            pieDataSet.setSliceSpace(3.0f);
            pieDataSet.setSelectionShift(5.0f);
            pieDataSet.setColors(this.pieColors);
            pieDataSet.setValueLinePart1OffsetPercentage(80.0f);
            pieDataSet.setValueLinePart1Length(0.2f);
            pieDataSet.setValueLinePart2Length(0.4f);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieDataMy = new PieData(pieDataSet);
            pieDataMy.setValueFormatter(new ChartValueFormatter());
            pieDataMy.setValueTextSize(11.0f);
            pieDataMy.setValueTextColor(Color.BLACK);
            this.pieChart.setData(pieDataMy);
            this.pieChart.setHoleColor(Color.BLACK);
            this.pieChart.setEntryLabelTextSize(11.0f);
            // Clears any slice selection left from earlier data before the chart is redrawn.
            this.pieChart.highlightValues(null);
            this.pieChart.invalidate();
            this.pieChart.animateY(1400);
            // Returning here skips the clear below, which runs only when there is no pie data.
            return;
        }
        ChartUtils.clearChart(this.pieChart);
    }
}
