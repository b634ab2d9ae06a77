/*
 * Shows a month-by-month preview of a shop's shift schedule as a table of technicians against
 * days. The launch intent supplies the start date, the during and recycle values and the order,
 * and the presenter is built from these with the start month. The first response arrives through
 * onDataLoaded, and each later month is fetched by requestSchedules; both go through
 * showSchedules. showSchedules rebuilds the day headers from the shared calendar, flattens every
 * technician's shifts into one list, and then refreshTable rebuilds the adapter and the layout
 * manager. Each arrow button moves the calendar one month, hides itself and shows the other arrow.
 */
package com.torroren.business.manager.schedule.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Schedule;
import com.torroren.business.bean.TechSchedule;
import com.torroren.business.bean.WeekAndDay;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.excelview.ExcelLayoutManager;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapter.ScheduleTableAdapter;

import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import scheduling.SchedulingApi;

import app.autoschedule.contract.ItemDetailPresenter;

public class SchedulePreviewActivity extends LoadActivity<ItemDetailPresenter, JsonObject> {

	@BindView(R.id.schedule_manager_preview_month)
	public TextView tvCurrentMonth;
	@BindView(R.id.schedule_manager_preview_main_table)
	public RecyclerView recyclerView;
	@BindView(R.id.schedule_manager_preview_head_host)
	public AutoRelativeLayout rlHeadHost;
	@BindView(R.id.schedule_manager_preview_tech_title)
	public TextView tvTechTitle;
	@BindView(R.id.schedule_manager_preview_last_month)
	public ImageView ivLastMonth;
	@BindView(R.id.schedule_manager_preview_next_month)
	public ImageView ivNextMonth;

	/**
	 * dayCount and daysInMonth both hold the length of the displayed month and are set in
	 * buildDays. techCount is the number of technician rows in the last response. startDay is the
	 * day of month of the launch start date.
	 */
	public int dayCount, daysInMonth, techCount, startDay;
	/**
	 * Read from the intent, defaulting to 7 and 2, and sent unchanged with every request.
	 */
	public int during, recycle;
	/**
	 * date is the compact start date, fixed at creation and reused for every month's request;
	 * order is passed through from the intent.
	 */
	public String order, date;

	/**
	 * Shared month cursor: it comes from the intent, buildDays moves it to day 1, the arrow
	 * buttons shift it, and its year-month is sent with each request.
	 */
	public Calendar calendar;
	public List<WeekAndDay> weekDays;
	public List<Schedule> schedules;
	public List<TechSchedule> techSchedules;
	/**
	 * Indexed 0 to 6 from Monday, matching the remapped weekday in buildDays.
	 */
	public String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	/**
	 * Captured once when the activity is created, so the yesterday/today/tomorrow labels use this
	 * moment rather than the time of each refresh.
	 */
	public Calendar today = Calendar.getInstance();
	/**
	 * While true, refreshTable passes startDay - 1 as the offset instead of 0.
	 */
	public boolean isLastMonth = true;

	@OnClick({R.id.schedule_manager_preview_last_month, R.id.schedule_manager_preview_next_month})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.schedule_manager_preview_last_month:
				isLastMonth = true;
				// The calendar is moved before the request because requestSchedules reads its
				// year-month at call time. The arrows swap visibility at once, while the response
				// arrives later.
				calendar.add(Calendar.MONTH, -1);
				requestSchedules();
				ivLastMonth.setVisibility(View.INVISIBLE);
				ivNextMonth.setVisibility(View.VISIBLE);
				break;
			case R.id.schedule_manager_preview_next_month:
				isLastMonth = false;
				calendar.add(Calendar.MONTH, 1);
				requestSchedules();
				ivLastMonth.setVisibility(View.VISIBLE);
				ivNextMonth.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_manager_schedule_preview;
	}

	@Override
	public ItemDetailPresenter createPresenter() {
		Intent intent = getIntent();
		during = intent.getIntExtra("during", 7);
		recycle = intent.getIntExtra("recycle", 2);
		calendar = (Calendar) intent.getSerializableExtra("start");
		// startDay and date must be read now, because buildDays later sets this same calendar to
		// day 1.
		startDay = calendar.get(Calendar.DAY_OF_MONTH);
		order = intent.getStringExtra("order");
		date = FormatUtils.formatCompactDate(calendar.getTimeInMillis());
		// The presenter gets the same arguments that requestSchedules sends, with the start month
		// as the year-month.
		return new ItemDetailPresenter(date, "" + during, "" + recycle,
				order, FormatUtils.formatYearMonth(calendar.getTimeInMillis()));
	}

	@Override
	public void initData() {
		super.initData();
		setTitleText("排班预览");
		weekDays = new ArrayList<>();
		schedules = new ArrayList<>();
		techSchedules = new ArrayList<>();
	}

	@Override
	public void onDataLoaded(JsonObject response) {
		tvTechTitle.setText(PrefsUtil.getTechTitle());
		showSchedules(response);
	}

	/**
	 * Requests the month held by calendar, using the fixed start parameters. A successful body
	 * goes through the same showSchedules as the first load.
	 */
	private void requestSchedules() {
		ApiClient.createService(SchedulingApi.class)
				.previewShopShift(date, "" + during, "" + recycle,
						order, FormatUtils.formatYearMonth(calendar.getTimeInMillis()))
				.compose(new ResponseTransformer())
				.subscribeWith(new BaseResultObserver<JsonObject>() {
					@Override
					public void onSuccess(JsonObject jsonResponse) {
						showSchedules(jsonResponse);
					}
				});
	}

	/**
	 * Expects each dataList entry to have techAvatar, techNo and shiftList, with a numeric
	 * schedule on each shift. schedules ends up row-major, one row per technician, in dataList
	 * order.
	 */
	private void showSchedules(JsonObject response) {
		buildDays();
		techSchedules.clear();
		schedules.clear();
		JsonObject jsonObject;
		JsonArray array = response.getAsJsonArray("dataList");
		techCount = array.size();
		for (int i = 0; i < array.size(); i++) {
			jsonObject = array.get(i).getAsJsonObject();
			TechSchedule techSchedule = new TechSchedule();
			techSchedule.head = jsonObject.get("techAvatar").getAsString();
			techSchedule.no = jsonObject.get("techNo").getAsString();
			techSchedules.add(techSchedule);
			JsonArray shifts = jsonObject.get("shiftList").getAsJsonArray();
			// 补齐不满一月的
			int shiftSize = shifts.size();
			// Short rows are padded at the front with type -1 cells, so the real shifts line up
			// with the month's last days. For example, a 30-day month with 21 shifts gets 9
			// padding cells, and the shifts land on days 10 to 30.
			if (shiftSize < daysInMonth) {
				for (int j = 0; j < daysInMonth - shiftSize; j++) {
					Schedule schedule = new Schedule();
					schedule.setType(-1);
					schedules.add(schedule);
				}
			}
			for (int j = 0; j < shiftSize; j++) {
				Schedule schedule = new Schedule();
				JsonObject tech = shifts.get(j).getAsJsonObject();
				schedule.setType(tech.get("schedule").getAsInt());
				schedules.add(schedule);
			}
		}

		// The header host is made visible after the rows are built.
		rlHeadHost.setVisibility(View.VISIBLE);
		refreshTable();
	}

	private void refreshTable() {
		// A new adapter and layout manager are built on every refresh, so nothing from the
		// previous month's table is reused.
		ScheduleTableAdapter adapter = new ScheduleTableAdapter(this, schedules, weekDays, techSchedules);
		// Example: a start date on the 15th gives offset 14 while isLastMonth is true, and 0 after
		// moving forward.
		int offset = isLastMonth ? startDay - 1 : 0;
		ExcelLayoutManager manager = new ExcelLayoutManager(0, dayCount, techCount, offset, 0f, true);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
	}

	private void buildDays() {
		// 显示年月
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		tvCurrentMonth.setText(year + "年" + (month + 1) + "月");
		// 共计天数
		daysInMonth = calendar.getActualMaximum(Calendar.DATE);
		dayCount = daysInMonth;
		// 日历从周一开始
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK 1..7 (Sunday..Saturday) is remapped to Monday=1..Sunday=7 whatever day
		// weeks start on. Sunday goes 1 → 0 → 7.
		day -= 1;
		if (day == 0) {
			day = 7;
		}

		int todayYear = today.get(Calendar.YEAR);
		int todayMonth = today.get(Calendar.MONTH);
		int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

		weekDays.clear();
		// Example: a month starting on Wednesday gives DAY_OF_WEEK 4, remapped to 3, index 2, so
		// day 1 is 周三. The index wraps from 6 back to 0.
		day = day - 1;  // 0-6
		for (int i = 0; i < daysInMonth; i++) {
			WeekAndDay weekAndDay = new WeekAndDay();
			// 周几
			if (day >= 7) {
				day = 0;
			}
			String week = weekNames[day];
			// Labels are replaced only in the current real month. i is zero-based, so with today
			// the 5th, i = 3, 4 and 5 (days 4, 5 and 6) become 昨天, 今天 and 明天. On the 1st no cell
			// gets 昨天, and on the last day 明天 would fall past the loop.
			if (todayYear == year && todayMonth == month) {
				if (i == dayOfMonth - 2) {
					week = "昨天";
				} else if (i == dayOfMonth - 1) {
					week = "今天";
				} else if (i == dayOfMonth) {
					week = "明天";
				}
			}
			weekAndDay.setWeek(week);
			day++;
			weekAndDay.setDay("" + (i + 1));
			weekDays.add(weekAndDay);
		}
	}

}
