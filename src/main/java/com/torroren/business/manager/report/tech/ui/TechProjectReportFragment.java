/*
 * Shows one technician's per-project performance as a sortable table plus a pie chart, for a date
 * range the user can change. `beforeInflate` reads the arguments and normalises the range;
 * `createPresenter` then builds the request from them. Loaded data arrives first in `onDataLoaded`
 * and, on later reloads, in `showDaily`. In both, the last row of `data.dataList` is taken off as
 * the totals shown in the column headers. The remaining rows become `projectNames` and `rows`,
 * which are handed once to the table adapter and afterwards only cleared and refilled in place.
 * Column taps come back as `Message2` events of type 7007 carrying a `TableSort`, which re-sorts
 * the rows.
 */
package com.torroren.business.manager.report.tech.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dailyreport.DailyDetailContract.DailyDetailPresenter;
import app.dailyreport.DailyDetailContract.DailyDetailView;
import app.dailyreport.DailyDetailRequest;

import app.event.Message2;

import app.report.table.DailyProjectTableAdapter;

import de.greenrobot.event.EventBus;

import app.util.ChartUtils;
import app.util.ChartValueFormatter;
import app.util.DateUtil;
import app.util.PrefsUtil;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.data.PieData;

public class TechProjectReportFragment extends LoadFragment<DailyDetailPresenter, DailyWrapper>
        implements DailyDetailView {

    @BindView(R.id.tech_project_report_time)
    public StartEndTimeView timeView;

    @BindView(R.id.report_tv_time)
    public TextView tvTime;

    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;

    @BindView(R.id.fragment_customer_report_tv)
    public TableView tvReport;

    @BindView(R.id.fragment_tech_report_pie_consume)
    public PieChart pieConsume;

    /**
     * The same list instance is given to the adapter and stored as `data.columnList`, so it is
     * always cleared and refilled, never replaced.
     */
    public List<Column> columns = new ArrayList<>();

    public List<String> projectNames = new ArrayList<>();

    /**
     * One row per project, in the same order as `projectNames`, holding one cell per column in
     * column order.
     */
    public List<List<String>> rows = new ArrayList<>();

    /**
     * `column` 0 orders by the "date" field, while n ≥ 1 means `data.columnList[n-1]`; `sort` 1 is
     * ascending and any other value descending.
     */
    public TableSort tableSort;

    public JsonObject totalRow;

    public String techId;

    /**
     * Titles and keys are paired by index, 11 of each. `buildColumns` drops one of the first two
     * entries, leaving 10 columns.
     */
    public String[] columnTitles = {"项目/产品业绩", "实收业绩", "总钟数", "轮钟数", "点钟数",
            "加钟数", "服务总提成", "轮钟提成", "点钟提成", "加钟提成", "奖励提成"};

    public String[] columnKeys = {"projectAchievementAmt", "voucherAchievementAmt",
            "totalClockNum", "turnClockNum", "pointClockNum", "addClockNum",
            "totalReward", "turnReward", "pointReward", "addReward", "extraReward"};

    public DateTime startDate;

    public DateTime endTime;

    public String selectType;

    /**
     * Refilled with five colours in `onDataLoaded`; the chart library repeats the colours when
     * there are more slices.
     */
    public ArrayList<Integer> pieColors = new ArrayList<>();

    /**
     * Clears every sort marker so that only the active column can show one afterwards.
     */
    private void resetColumnSort() {
        if (data.columnList != null) {
            for (Column column : data.columnList) {
                column.sort = 0;
            }
        }
    }

    /**
     * Each `pieData` element must be an object with a numeric "amt" and a string "name". A null or
     * empty list clears the chart instead.
     */
    private void updatePieChart() {
        if (data.pieData == null || data.pieData.size() <= 0) {
            ChartUtils.clearChart(pieConsume);
            return;
        }

        pieConsume.setDescription(null);
        pieConsume.setDrawHoleEnabled(true);
        pieConsume.setUsePercentValues(false);
        pieConsume.getLegend().setEnabled(false);


        ArrayList<PieEntry> vals1 = new ArrayList<>();

        for (int i = 0; i < data.pieData.size(); i++) {
            vals1.add(new PieEntry(data.pieData.get(i).getAsJsonObject().get("amt").getAsFloat(),
                    data.pieData.get(i).getAsJsonObject().get("name").getAsString()));
        }

        // The label is never seen, because the legend is disabled above.
        PieDataSet set1 = new PieDataSet(vals1, "Election Results");
        set1.setValueTextColor(Color.BLACK);
        set1.setSliceSpace(3f);
        set1.setSelectionShift(5f);
        set1.setColors(pieColors);
        set1.setValueLinePart1OffsetPercentage(80f);
        set1.setValueLinePart1Length(0.2f);
        set1.setValueLinePart2Length(0.4f);
        set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(set1);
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
     * A JSON null cell shows "—", and amount columns get a "￥" prefix, e.g. 120.5 becomes
     * "￥120.5". Each project must contain every column key, because `get` on an absent key returns
     * null.
     */
    private void buildRows() {
        rows.clear();
        if (data.dataList != null && data.columnList != null) {
            for (JsonObject project : data.dataList) {
                List<String> row = new ArrayList<>();
                for (Column column : data.columnList) {
                    row.add(project.get(column.columnKey).isJsonNull() ? "—" : column.isAmount
                            ? "￥" + project.get(column.columnKey).getAsString()
                            : project.get(column.columnKey).getAsString());
                }
                rows.add(row);
            }
        }
    }

    /**
     * A `reward_model` of 0 drops `voucherAchievementAmt` and keeps the project amount; any other
     * value drops the project amount instead. That leaves the kept achievement column at index 0,
     * clock counts at 1–4 and rewards at 5–9. So `isAmount` is true for 0 and 5–9. Event 7007 is
     * the type that `onEventMainThread` handles.
     */
    private void buildColumns() {
        columns.clear();
        int technicianModel = PrefsUtil.getInt("reward_model", 0);
        List<String> keys = new ArrayList<>(Arrays.asList(columnKeys));
        List<String> titles = new ArrayList<>(Arrays.asList(columnTitles));
        if (technicianModel == 0) {
            keys.remove(1);
            titles.remove(1);
        } else {
            keys.remove(0);
            titles.remove(0);
        }

        for (int i = 0; i < keys.size(); i++) {
            Column column = new Column();
            column.columnKey = keys.get(i);
            column.columnName = titles.get(i);
            column.isAmount = i > 4 || i == 0;
            // A missing totalRow or a null total shows as "0.00".
            column.columnValue = totalRow == null || totalRow.get(column.columnKey).isJsonNull() ? "0.00" : totalRow.get(column.columnKey).getAsString();
            column.event = 7007;
            columns.add(column);
        }

        // Publishes the rebuilt columns so `sortData` and `buildRows` read them.
        data.columnList = columns;
    }

    private void buildProjectNames() {
        projectNames.clear();
        if (data.dataList != null) {
            for (JsonObject project : data.dataList) {
                // One name per remaining project in the current list order, so this must run after
                // sorting to line up with `rows`; a null name shows "—".
                projectNames.add(!project.get("projectName").isJsonNull() ? project.get("projectName").getAsString() : "—");
            }
        }
    }

    private void refreshData() {
        // Columns come first because `buildRows` reads `data.columnList`.
        buildColumns();
        buildProjectNames();
        buildRows();
    }

    private void reloadByDate() {
        // Requests the current range using the `DateTime` string form of each date.
        presenter.loadByDate(startDate.toString(), endTime.toString());
    }

    /**
     * For a numeric column, rows with both values null compare equal. When ascending, null values
     * go first; when descending, they go last. E.g. values 3, null, 7 sort to null, 3, 7 ascending
     * and to 7, 3, null descending. Afterwards only the active column keeps a sort marker.
     */
    private void sortData() {
        if (data.dataList != null) {
            if (tableSort.column == 0) {
                Collections.sort(data.dataList, (main, vice) -> {
                    String d1 = main.get("date").getAsString(), d2 = vice.get("date").getAsString();
                    if (tableSort.sort == 1) {
                        return DateUtil.timeDiff(d1, d2, "yyyy-MM-dd") >= 0 ? 1 : -1;
                    } else {
                        return DateUtil.timeDiff(d1, d2, "yyyy-MM-dd") <= 0 ? 1 : -1;
                    }
                });
            } else {
                Collections.sort(data.dataList, (s1, s2) -> {
                    String column = data.columnList.get(tableSort.column - 1).columnKey;
                    if (s2.get(column).isJsonNull() && s1.get(column).isJsonNull()) return 0;
                    if (tableSort.sort == 1) {
                        if (s2.get(column).isJsonNull()) return 1;
                        if (s1.get(column).isJsonNull()) return -1;
                    } else {
                        if (s1.get(column).isJsonNull()) return 1;
                        if (s2.get(column).isJsonNull()) return -1;
                    }
                    if (s1.get(column).getAsDouble() == s2.get(column).getAsDouble()) return 0;
                    if (tableSort.sort == 1) {
                        return s1.get(column).getAsDouble() >= s2.get(column).getAsDouble() ? 1 : -1;
                    } else {
                        return s1.get(column).getAsDouble() > s2.get(column).getAsDouble() ? -1 : 1;
                    }
                });
            }
        }

        resetColumnSort();
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        }
    }

    private void toggleTimeView() {
        if (ivArrow != null) {
            // The state is read before toggling: opening turns the arrow to 180° and closing turns
            // it back to 0°.
            ivArrow.setRotation(timeView.isShown() ? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    /**
     * The activity calls this on tab switches. The null checks cover the time the views are not
     * bound.
     */
    public void hideTimeView() {
        if (timeView != null && ivArrow != null) {
            if (timeView.isShown()) {
                ivArrow.setRotation(0);
                timeView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.report_ll_filter) {
            toggleTimeView();
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        Bundle bundle = getArguments();
        if (bundle != null) {
            techId = bundle.getString("tech_id");
            selectType = bundle.getString("selectType");
            startDate = (DateTime) bundle.getSerializable("startDate");
            endTime = (DateTime) bundle.getSerializable("endTime");
        }

        // A "right" select type is always replaced with "left" before the range is shown.
        if ("right".equals(selectType)) {
            selectType = "left";
        }

        // When startDate.compareTo(endTime) is below -100, the end is moved to 100 days after the
        // start. Months are stored 1–12, so they are shifted to and from Calendar's zero-based
        // months.
        if (startDate != null && endTime != null) {
            int duration = startDate.compareTo(endTime);
            if (duration < -100) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(startDate.year, startDate.month - 1, startDate.day);
                calendar.add(Calendar.DAY_OF_YEAR, 100);
                endTime.year = calendar.get(Calendar.YEAR);
                endTime.month = calendar.get(Calendar.MONTH) + 1;
                endTime.day = calendar.get(Calendar.DAY_OF_MONTH);
            }

        } else {
            // With no range given, it defaults to the first of the current month through today,
            // e.g. the 1st–15th when today is the 15th.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            startDate = new DateTime();
            startDate.year = calendar.get(Calendar.YEAR);
            startDate.month = calendar.get(Calendar.MONTH) + 1;
            startDate.day = 1;
            endTime = new DateTime();
            endTime.year = calendar.get(Calendar.YEAR);
            endTime.month = calendar.get(Calendar.MONTH) + 1;
            endTime.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    public DailyDetailPresenter createPresenter() {
        // Registered here and unregistered in `onDestroyView`. `techId` and the dates must already
        // be set by `beforeInflate`.
        EventBus.getDefault().register(this);
        return new DailyDetailRequest(techId, startDate, endTime);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tech_project_report;
    }

    @Override
    public void onDataLoaded(DailyWrapper wrapper) {
        // The default order is column 1, the kept achievement column, descending.
        tableSort = new TableSort();
        tableSort.column = 1;
        tableSort.sort = 2;

        pieColors.clear();
        pieColors.add(Color.rgb(25, 179, 240));
        pieColors.add(Color.rgb(255, 142, 66));
        pieColors.add(Color.rgb(255, 210, 163));
        pieColors.add(Color.rgb(255, 158, 158));
        pieColors.add(Color.rgb(85, 209, 255));

        // the last row of the list holds the totals
        if (data.dataList != null && !data.dataList.isEmpty()) {
            totalRow = data.dataList.remove(data.dataList.size() - 1);
            // `sortData` needs the columns built by the first `refreshData`. The second call
            // rebuilds names and rows in sorted order, but also makes fresh `Column` objects, so
            // the sort marker is set again below.
            refreshData();
            sortData();
            refreshData();
            if (tableSort.column > 0) {
                data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
            }
        }
        updatePieChart();

        // The adapter keeps these list instances; later updates refill them and call `refreshAll`.
        tvReport.setDataSource(new DailyProjectTableAdapter(null, columns, projectNames, rows));

        timeView.restoreRange(selectType, startDate, endTime);
        tvTime.setText(timeView.describeRange());
        // A new range is stored for the next reload and fetched at once.
        timeView.setFilterListener((type, start, end, desc) -> {
            selectType = type;
            startDate = start;
            endTime = end;
            ivArrow.setRotation(0);
            tvTime.setText(desc);
            reloadByDate();
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void showDaily(DailyWrapper wrapper) {
        // Expects `tableSort` to have been set by `onDataLoaded`. With an empty list, `totalRow`
        // stays null and the headers show "0.00".
        data = wrapper;
        data.columnList = columns;
        totalRow = null;
        if (data.dataList != null && !data.dataList.isEmpty()) {
            totalRow = data.dataList.remove(data.dataList.size() - 1);
            buildColumns();
            sortData();
        }

        refreshData();
        updatePieChart();
        if (tableSort.column > 0) {
            data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
        }
        tvReport.refreshAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread by EventBus's naming convention. Columns and their totals are left
     * as they are; only the order, names and rows change.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 7007) {
            tableSort = (TableSort) message.getData();
            sortData();
            buildProjectNames();
            buildRows();
            tvReport.refreshAll();
        }
    }

}
