/*
 * Shows a per-technician report for a date range as a bar chart and a sortable table. The loaded
 * row list ends with an entry that holds the column totals. That entry is moved into lastRow,
 * buildColumns turns it into column headers, and sortRows orders the rows by the selected column.
 * buildTechList and buildRows then rebuild the technicians and cell strings in that order.
 * columnList, techList and rowList are cleared and refilled in place before tvReport.refreshAll.
 * Changing the date filter reloads through the presenter, and EventBus messages re-sort the table
 * or open a technician's detail report.
 */
package com.torroren.business.manager.report.tech.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TableSort;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.dailyreport.MonthlyReportContract;
import app.dailyreport.MonthlyReportRequest;

import app.event.Message2;

import app.report.table.TechReportTableAdapter;

import app.util.ChartUtils;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import com.github.mikephil.charting.data.BarDataSet;

public class TechReportFragment extends LoadFragment<MonthlyReportContract.MonthlyReportPresenter, DailyWrapper> implements MonthlyReportContract.MonthlyReportView {

	@BindView(R.id.tech_report_title)
	public TextView tvTitle;
	@BindView(R.id.tech_report_tv)
	public TableView tvReport;
	@BindView(R.id.tech_report_hbc)
	public HorizontalBarChart mHorizontalBarChart;
	@BindView(R.id.tech_report_time)
	public StartEndTimeView timeView;
	@BindView(R.id.report_tv_time)
	public TextView tvTime;
	@BindView(R.id.report_iv_arrow)
	public ImageView ivArrow;

	/**
	 * The build methods clear and refill this list in place rather than replace it.
	 */
	public List<Column> columnList = new ArrayList<>();
	/**
	 * Holds only entries with a positive techId, in the same order as rowList, so a row position
	 * also indexes this list (see event 163).
	 */
	public List<TechManager> techList = new ArrayList<>();
	public List<List<String>> rowList = new ArrayList<>();
	/**
	 * Trailing entry of dataList, taken out before sorting so it is not ranked among the
	 * technicians; buildColumns reads each column's total from it.
	 */
	public JsonObject lastRow;

	/**
	 * Parallel to columnKeys by index; buildColumns removes the same positions from both, so names
	 * and keys stay paired.
	 */
	public String[] columnNames = {
			"总钟数", "项目业绩", "产品业绩", "实收业绩",
			"充值卡售卡", "疗程卡售卡", "折扣卡售卡", "期限卡售卡",
			"项目提成", "产品提成", "充值卡提成", "疗程卡提成",
			"折扣卡提成", "期限卡提成", "推荐提成", "奖励提成",
			"总提成", "轮钟数", "点钟数", "加钟数", "打赏金额", "打赏次数", "打赏人数",
	};
	public String[] columnKeys = {
			"totalClockNum", "projectAchievementAmt", "goodsAchievementAmt", "voucherAchievementAmt",
			"chargeCardAchievementAmt", "timesCardAchievementAmt", "discountCardAchievementAmt", "termCardAchievementAmt",
			"projectReward", "goodsReward", "chargeCardReward", "timesCardReward",
			"discountCardReward", "termCardReward", "recReward", "extraReward",
			"totalReward", "turnClockNum", "pointClockNum", "addClockNum", "rewardAmt", "rewardCount", "rewardNum",
	};
	/**
	 * column is 0 for date order or a 1-based index into columnList; judging by the comparators in
	 * sortRows, sort 1 is ascending and any other value descending.
	 */
	public TableSort tableSort;
	public DateTime startDate, endDate;
	public String period = "month";

	@Override
	public int getContentLayoutId() {
		return R.layout.fragmet_tech_report;
	}

	@Override
	public MonthlyReportContract.MonthlyReportPresenter createPresenter() {
		return new MonthlyReportRequest();
	}

	@Override
	public void onDataLoaded(DailyWrapper data) {
		tvTitle.setText(PrefsUtil.getTechTitle() + "钟数(TOP10)");
		// Default order is the first column, total clock count, descending.
		tableSort = new TableSort();
		tableSort.column = 1;
		tableSort.sort = 2;
		// Works on this.data, not on the data parameter. The first rebuild is needed because
		// sortRows looks up its key in data.columnList, which buildColumns fills; the second
		// rebuild puts techList and rowList in the sorted order.
		if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
			lastRow = this.data.dataList.remove(this.data.dataList.size() - 1);
			rebuildTable();
			sortRows();
			rebuildTable();
			// buildColumns created new Column objects and lost the marker that sortRows set, so
			// the header marker is applied again here.
			if (tableSort.column > 0) {
				this.data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
			}
		}
		showBarChart();
		tvReport.setDataSource(new TechReportTableAdapter(null, columnList, techList, rowList));

		// 时间筛选
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		startDate = new DateTime();
		startDate.year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1; on March 15 the range runs from March 1 to
		// March 15.
		startDate.month = calendar.get(Calendar.MONTH) + 1;
		startDate.day = 1;
		endDate = new DateTime();
		endDate.year = calendar.get(Calendar.YEAR);
		endDate.month = calendar.get(Calendar.MONTH) + 1;
		endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
		// The label comes from timeView's own description, not from startDate and endDate.
		tvTime.setText(timeView.describeRange());
		// A chosen range replaces period and both dates, resets the arrow and reloads the report.
		timeView.setFilterListener((period, start, end, label) -> {
			this.period = period;
			startDate = start;
			endDate = end;
			ivArrow.setRotation(0);
			tvTime.setText(label);
			loadReport();
		});
		timeView.setDismissListener(() -> ivArrow.setRotation(0));
	}

	@Override
	public void showDaily(DailyWrapper data) {
		// Requires onDataLoaded to have run first, because tableSort is created there. The
		// columns are refilled from the new totals entry, and techList and the rows are rebuilt.
		this.data = data;
		this.data.columnList = columnList;
		if (this.data.dataList != null && !this.data.dataList.isEmpty()) {
			lastRow = this.data.dataList.remove(this.data.dataList.size() - 1);
			buildColumns();
			sortRows();
		}
		buildTechList();
		buildRows();
		showBarChart();
		// Applied again because buildColumns makes fresh Column objects; when dataList is empty
		// the old columns keep their marker.
		if (tableSort.column > 0) {
			this.data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
		}
		tvReport.refreshAll();
	}

	private void showBarChart() {
		if (this.data.chartData != null && this.data.chartData.size() > 0) {
			// Reversed in place, so the value formatter below, which reads the same list, keeps
			// names matched to bars.
			Collections.reverse(this.data.chartData);
			ViewGroup.LayoutParams layoutParams = mHorizontalBarChart.getLayoutParams();
			// Height grows with the entry count at 26 dp per bar plus 42 dp; ten entries give 302
			// dp.
			layoutParams.height = (int) Utils.convertDpToPixel(this.data.chartData.size() * 26 + 42);
			mHorizontalBarChart.setLayoutParams(layoutParams);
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
			YAxis leftAxis = mHorizontalBarChart.getAxisLeft();
			leftAxis.setDrawGridLines(true);
			leftAxis.setDrawAxisLine(true);
			leftAxis.setAxisMinValue(0f);
			leftAxis.setEnabled(false);
			YAxis rightAxis = mHorizontalBarChart.getAxisRight();
			rightAxis.setDrawGridLines(true);
			rightAxis.setDrawAxisLine(false);
			rightAxis.setAxisMinValue(0);
			rightAxis.setEnabled(false);
			ArrayList<BarEntry> values = new ArrayList<>();
			for (int i = 0; i < this.data.chartData.size(); i++) {
				// Each bar's length is the entry's amt, and its position is the index in the
				// reversed list.
				float num = this.data.chartData.get(i).get("amt").getAsFloat();
				values.add(new BarEntry(i, num));
			}
			BarDataSet dataSet = new BarDataSet(values, "DataSet 1");
			dataSet.setColor(ResourceUtils.getColor(R.color.blue));
			dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> DecimalMath.stripZeros(value + ""));
			ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(dataSet);
			mHorizontalBarChart.getXAxis().setLabelCount(this.data.chartData.size());
			// Axis values can fall outside the entries, so they are clamped to the first or last
			// index before the name lookup; -0.5 reads entry 0.
			mHorizontalBarChart.getXAxis().setValueFormatter((value, axis) -> {
				if (value > this.data.chartData.size() - 1) {
					value = this.data.chartData.size() - 1;
				}
				if (value < 0) {
					value = 0;
				}
				return this.data.chartData.get((int) value).getAsJsonObject().get("name").getAsString();
			});
			com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
			data.setValueTextSize(10f);
			mHorizontalBarChart.setData(data);
			mHorizontalBarChart.setFitBars(true);
			mHorizontalBarChart.animateY(2500);
			mHorizontalBarChart.getLegend().setEnabled(false);
		} else {
			// With no chart entries, a fixed 250 dp chart shows the empty state.
			ViewGroup.LayoutParams layoutParams = mHorizontalBarChart.getLayoutParams();
			layoutParams.height = (int) Utils.convertDpToPixel(250);
			mHorizontalBarChart.setLayoutParams(layoutParams);
			ChartUtils.showEmpty(mHorizontalBarChart);
		}
	}

	private void rebuildTable() {
		buildColumns();
		buildTechList();
		buildRows();
	}

	private void buildColumns() {
		columnList.clear();
		// reward_model picks the performance columns. 0 drops the paid-in amount (index 3); any
		// other value drops the project and goods amounts (index 1 twice, because the list shifts
		// after the first removal). That leaves 22 or 21 columns.
		int rewardModel = PrefsUtil.getInt("reward_model", 0);
		ArrayList<String> keyList = new ArrayList<>(Arrays.asList(columnKeys));
		ArrayList<String> nameList = new ArrayList<>(Arrays.asList(columnNames));
		if (rewardModel == 0) {
			// 实收业绩
			keyList.remove(3);
			nameList.remove(3);
		} else {
			// 项目业绩 和 产品业绩
			keyList.remove(1);
			keyList.remove(1);
			nameList.remove(1);
			nameList.remove(1);
		}
		for (int i = 0; i < keyList.size(); i++) {
			String columnKey = keyList.get(i);
			String columnName = nameList.get(i);
			Column column = new Column();
			column.columnKey = columnKey;
			column.columnName = columnName;
			// Flags currency columns by their index after removal. With model 0 these are 1 to 15
			// plus 19 (rewardAmt); with two columns removed, the same keys sit at 1 to 14 and 18.
			if (rewardModel == 0) {
				column.isAmount = (i <= 15 && i > 0) || i == 19;
			} else {
				column.isAmount = (i <= 14 && i > 0) || i == 18;
			}
			// A JSON null total shows as 0.00; lastRow must be set before this runs.
			column.columnValue = lastRow.get(column.columnKey).isJsonNull() ? "0.00" : lastRow.get(column.columnKey).getAsString();
			// Matches the 7006 case in onEventMainThread, which re-sorts the table.
			column.event = 7006;
			columnList.add(column);
		}
		// Also stored on data, where sortRows and buildRows read it.
		data.columnList = columnList;
	}

	private void buildTechList() {
		techList.clear();
		if (this.data.dataList != null) {
			for (JsonObject jsonObject : this.data.dataList) {
				// An entry that fails to parse is logged and skipped, and the rest are still
				// added.
				try {
					// Entries without a positive techId are left out, the same filter buildRows
					// uses.
					if (!jsonObject.get("techId").isJsonNull() && jsonObject.get("techId").getAsInt() > 0) {
						TechManager manager = new TechManager();
						manager.techId = jsonObject.get("techId").getAsString();
						manager.techAvatar = jsonObject.get("techAvatar").isJsonNull() ? null : jsonObject.get("techAvatar").getAsString();
						manager.techNo = jsonObject.get("techNo").isJsonNull() ? null : jsonObject.get("techNo").getAsString();
						manager.techName = jsonObject.get("techName").isJsonNull() ? null : jsonObject.get("techName").getAsString();
						manager.isLeave = !jsonObject.get("isLeave").isJsonNull() && jsonObject.get("isLeave").getAsBoolean();
						techList.add(manager);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void buildRows() {
		rowList.clear();
		if (data.dataList != null && data.columnList != null) {
			for (JsonObject jsonObject : data.dataList) {
				if (!jsonObject.get("techId").isJsonNull() && jsonObject.get("techId").getAsInt() > 0) {
					List<String> values = new ArrayList<>();
					for (Column column : data.columnList) {
						// Amount cells get a ￥ prefix; a JSON null shows as 0.00 in either kind of
						// column.
						String value = column.isAmount ? "￥" : "";
						if (column.isAmount) {
							value += jsonObject.get(column.columnKey).isJsonNull() ? "0.00" : jsonObject.get(column.columnKey).getAsString();
						} else {
							value += jsonObject.get(column.columnKey).isJsonNull() ? "0.00" : jsonObject.get(column.columnKey).getAsString();
						}
						values.add(value);
					}
					rowList.add(values);
				}
			}
		}
	}

	private void loadReport() {
		// Sends the range as the DateTime strings; period is not passed.
		presenter.loadByDateRange(startDate.toString(), endDate.toString());
	}

	private void sortRows() {
		if (data.dataList != null) {
			if (tableSort.column == 0) {
				Collections.sort(data.dataList, (obj1, obj2) -> {
					String date1 = obj1.get("date").getAsString();
					String date2 = obj2.get("date").getAsString();
					if (tableSort.sort == 1) {
						return DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") >= 0 ? 1 : -1;
					}
					return DateUtil.timeDiff(date1, date2, "yyyy-MM-dd") <= 0 ? 1 : -1;
				});
			} else {
				// The key is looked up in data.columnList on each comparison, so buildColumns must
				// have run first.
				Collections.sort(data.dataList, (obj1, obj2) -> {
					String key = data.columnList.get(tableSort.column - 1).columnKey;
					// Nulls go first when ascending and last otherwise; descending 5, null, 8 ends
					// as 8, 5, null.
					if (obj2.get(key).isJsonNull() && obj1.get(key).isJsonNull()) {
						return 0;
					}
					if (tableSort.sort == 1) {
						if (obj2.get(key).isJsonNull()) {
							return 1;
						} else if (obj1.get(key).isJsonNull()) {
							return -1;
						}
					} else {
						if (obj1.get(key).isJsonNull()) {
							return 1;
						} else if (obj2.get(key).isJsonNull()) {
							return -1;
						}
					}
					if (obj1.get(key).getAsDouble() == obj2.get(key).getAsDouble()) {
						return 0;
					}
					if (tableSort.sort == 1) {
						return obj1.get(key).getAsDouble() >= obj2.get(key).getAsDouble() ? 1 : -1;
					}
					// With any sort other than 1 the larger value compares as smaller, so it comes
					// first.
					return obj1.get(key).getAsDouble() > obj2.get(key).getAsDouble() ? -1 : 1;
				});
			}
		}
		// Clears every header marker, then marks only the sorted column; date order (column 0)
		// marks none.
		resetColumnSort();
		if (tableSort.column > 0) {
			data.columnList.get(tableSort.column - 1).sort = tableSort.sort;
		}
	}

	private void resetColumnSort() {
		if (data.columnList != null) {
			for (Column column : data.columnList) {
				column.sort = 0;
			}
		}
	}

	@OnClick({R.id.report_ll_filter})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.report_ll_filter) {
			toggleTimeFilter();
		}
	}

	private void toggleTimeFilter() {
		if (ivArrow != null) {
			// isShown is read before toggling: opening turns the arrow to 180 and closing turns it
			// back to 0.
			ivArrow.setRotation(timeView.isShown() ? 0 : 180);
			timeView.toggleVisibility();
		}
	}

	/**
	 * The activity calls this when switching tabs; it acts only while the filter is visible.
	 */
	public void hideTimeFilter() {
		if (timeView != null && ivArrow != null && timeView.isShown()) {
			ivArrow.setRotation(0);
			timeView.setVisibility(View.GONE);
		}
	}

	public DateTime getStartDate() {
		return startDate;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	public String getPeriod() {
		return period;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Registered here and unregistered in onDestroy, so onEventMainThread gets Message2 events
		// only between the two calls.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Message2 message) {
		switch (message.getType()) {
			case 163:
				// The subtype is a row position that indexes techList, which is in rowList's
				// order; the detail report opens with the current range and period.
				startActivity(TechProjectReportActivity.newIntent(getActivity(), techList.get(message.getSubtype()), startDate, endDate, 0, period));
				break;
			case 7006:
				// The message carries the new TableSort; rows are sorted first, then techList and
				// rowList are rebuilt in that order.
				tableSort = (TableSort) message.getData();
				sortRows();
				buildTechList();
				buildRows();
				tvReport.refreshAll();
				break;
			default:
				break;
		}
	}

}
