/*
 * Shows an attendance report in a TableView for a chosen date range. reloadData turns the
 * inherited data list into two parallel lists: one TechManager per entry, and one row of nine text
 * cells per entry. onDataLoaded builds the table adapter over those same list objects and sets the
 * default range, from the first of the current month through today. onLoaded stores new data,
 * rebuilds the lists and refreshes the table. Each date picker validates a new start or end date,
 * then updates the labels and calls loadRange, which passes the range to the presenter.
 */
package com.torroren.business.manager.attendance.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.AttendanceManager;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.table.TableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.PrefsUtil;

import app.attendance.AttendanceContract;
import app.attendance.AttendancePresenter;

import attendancetable.TableAdapter;

public class AttendanceManagerActivity extends LoadActivity<AttendanceContract.AttendanceLoader, DataList<AttendanceManager>> implements AttendanceContract.AttendanceView {

    /**
     * Displays the report; its adapter is set in onDataLoaded and it is refreshed in onLoaded.
     */
    @BindView(R.id.tech_report_tv)
    public TableView tvReport;

    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;

    /**
     * Range bounds with a 1-based month; both are first set in onDataLoaded and afterwards
     * replaced only by a picked date that passes validation.
     */
    public DateTime startDate;
    public DateTime endDate;

    /**
     * Parallel lists: techManagers.get(i) and reportRows.get(i) come from the same
     * AttendanceManager entry, because both builders skip the same null entries. Both are cleared
     * and refilled in place rather than reassigned.
     */
    public List<TechManager> techManagers = new ArrayList<>();
    public List<List<String>> reportRows = new ArrayList<>();

    /**
     * Nine column labels in the same order as the nine cells of each row built in buildReportRows:
     * five shift counts, then four leave categories.
     */
    public String[] shiftLabels = {"早班", "中班", "晚班", "通班", "休息", "请假数", "工休", "病假", "事假"};

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_attendance_report;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("考勤管理");
    }

    @Override
    public AttendanceContract.AttendanceLoader createPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void onLoaded(DataList<AttendanceManager> managerDataList) {
        // Store the list before rebuilding, because reloadData reads the data field and not this
        // argument.
        this.data = managerDataList;
        reloadData();
        // The lists handed to the adapter were refilled in place, so only a refresh follows.
        tvReport.refreshAll();
    }

    @Override
    public void onDataLoaded(DataList<AttendanceManager> managerDataList) {
        List<String> componentNames = Arrays.asList(shiftLabels);
        // reloadData reads the inherited data field; managerDataList itself is not read here.
        reloadData();

        // The adapter receives the column labels plus the techManagers and reportRows list
        // objects, which later reloads clear and refill.
        tvReport.setDataSource(new TableAdapter(PrefsUtil.getTechTitle(), componentNames, techManagers, reportRows));

        // Default range is the first day of the current month through today. Calendar.MONTH is
        // zero-based, hence the +1. For example, on day 15 of the fourth month, startDate is month
        // 4 day 1 and endDate is month 4 day 15.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startDate = new DateTime();
        startDate.year = calendar.get(Calendar.YEAR);
        startDate.month = calendar.get(Calendar.MONTH) + 1;
        startDate.day = 1;
        endDate = new DateTime();
        endDate.year = calendar.get(Calendar.YEAR);
        endDate.month = calendar.get(Calendar.MONTH) + 1;
        endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        updateDateLabels();
    }

    private void reloadData() {
        clearState();
        buildTechManagers();
        buildReportRows();
    }

    private void clearState() {
    }

    /**
     * Adds one TechManager per non-null entry, copying its identity fields and isLeave; a null
     * dataList leaves the list empty.
     */
    private void buildTechManagers() {
        techManagers.clear();

        if (data.dataList != null) {
            for (AttendanceManager atd : data.dataList) {
                if (atd == null) {
                    continue;
                }

                TechManager techManager = new TechManager();
                techManager.techId = atd.techId;
                techManager.techAvatar = atd.techAvatar;
                techManager.techNo = atd.techNo;
                techManager.techName = atd.techName;
                techManager.isLeave = atd.isLeave;
                techManagers.add(techManager);
            }
        }
    }

    /**
     * Adds one row of nine strings per non-null entry, in shiftLabels order. The five shift counts
     * get the 天 suffix. Each leave category is formatted from its day count and its hours string,
     * which is compared against "0" with DecimalMath.compareStrings.
     */
    private void buildReportRows() {
        reportRows.clear();

        if (data.dataList != null) {
            for (AttendanceManager atd : data.dataList) {
                if (atd == null) {
                    continue;
                }

                List<String> rowData = new ArrayList<>();
                rowData.add(atd.dayShift + "天");
                rowData.add(atd.middleShift + "天");
                rowData.add(atd.nightShift + "天");
                rowData.add(atd.regularShift + "天");
                rowData.add(atd.offShift + "天");

                // Cell rule, repeated for the next three categories. If both days and hours are
                // above zero, the cell shows both: 1 and "4" give "1天\n4小时". Days above zero alone
                // give "1天". Days not above zero with hours above zero show hours only: "2.5"
                // gives "2.5小时". Anything else gives "0天".
                if (atd.leaveDay == 0 && DecimalMath.compareStrings(atd.leaveHours, "0") == 0) {
                    rowData.add("0天");
                } else if (atd.leaveDay > 0) {
                    if (DecimalMath.compareStrings(atd.leaveHours, "0") > 0) {
                        rowData.add(atd.leaveDay + "天\n" + atd.leaveHours + "小时");
                    } else {
                        rowData.add(atd.leaveDay + "天");
                    }
                } else {
                    if (DecimalMath.compareStrings(atd.leaveHours, "0") > 0) {
                        rowData.add(atd.leaveHours + "小时");
                    } else {
                        rowData.add("0天");
                    }
                }

                // Same day/hour rule as the leave cell above, applied to publicDay and
                // publicHours.
                if (atd.publicDay == 0 && DecimalMath.compareStrings(atd.publicHours, "0") == 0) {
                    rowData.add("0天");
                } else if (atd.publicDay > 0) {
                    if (DecimalMath.compareStrings(atd.publicHours, "0") > 0) {
                        rowData.add(atd.publicDay + "天\n" + atd.publicHours + "小时");
                    } else {
                        rowData.add(atd.publicDay + "天");
                    }
                } else {
                    if (DecimalMath.compareStrings(atd.publicHours, "0") > 0) {
                        rowData.add(atd.publicHours + "小时");
                    } else {
                        rowData.add("0天");
                    }
                }

                // Same day/hour rule, applied to the sick-leave pair.
                if (atd.sickLeaveDay == 0 && DecimalMath.compareStrings(atd.sickLeaveHours, "0") == 0) {
                    rowData.add("0天");
                } else if (atd.sickLeaveDay > 0) {
                    if (DecimalMath.compareStrings(atd.sickLeaveHours, "0") > 0) {
                        rowData.add(atd.sickLeaveDay + "天\n" + atd.sickLeaveHours + "小时");
                    } else {
                        rowData.add(atd.sickLeaveDay + "天");
                    }
                } else {
                    if (DecimalMath.compareStrings(atd.sickLeaveHours, "0") > 0) {
                        rowData.add(atd.sickLeaveHours + "小时");
                    } else {
                        rowData.add("0天");
                    }
                }

                // Same day/hour rule, applied to the casual-leave pair.
                if (atd.casualLeaveDay == 0 && DecimalMath.compareStrings(atd.casualLeaveHours, "0") == 0) {
                    rowData.add("0天");
                } else if (atd.casualLeaveDay > 0) {
                    if (DecimalMath.compareStrings(atd.casualLeaveHours, "0") > 0) {
                        rowData.add(atd.casualLeaveDay + "天\n" + atd.casualLeaveHours + "小时");
                    } else {
                        rowData.add(atd.casualLeaveDay + "天");
                    }
                } else {
                    if (DecimalMath.compareStrings(atd.casualLeaveHours, "0") > 0) {
                        rowData.add(atd.casualLeaveHours + "小时");
                    } else {
                        rowData.add("0天");
                    }
                }
                // The row is added only after all nine cells exist, so every row is as wide as
                // shiftLabels.
                reportRows.add(rowData);
            }
        }
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time})
    public void onViewClicked(View view) {
        // Both date rows share this handler; the clicked view's id picks which picker opens.
        switch (view.getId()) {
            case R.id.rl_end_time:

                pickEndDate();
                break;
            case R.id.rl_start_time:

                pickStartDate();
                break;
        }
    }

    /**
     * 选择结束日期
     */
    private void pickEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The dialog receives the years 2015 through the current year and the current endDate.
        DialogLauncher.showYearDateDialog(this, "结束日期", 2015, calendar.get(Calendar.YEAR),
                0, endDate, selectedObject -> {

                    // A null selection leaves the range unchanged.
                    if (selectedObject != null) {
                        DateTime dateTime = (DateTime) selectedObject;
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(System.currentTimeMillis());
                        // Builds today's date with a 1-based month, the same way as the default
                        // endDate, for the future-date check below.
                        DateTime nowDate = new DateTime();
                        nowDate.year = calendar1.get(Calendar.YEAR);
                        nowDate.month = calendar1.get(Calendar.MONTH) + 1;
                        nowDate.day = calendar1.get(Calendar.DAY_OF_MONTH);
                        // Checks run in order, and the first failure shows a toast and returns
                        // without touching endDate. A start after the new end is rejected. A
                        // compareTo result below -100 is rejected with the 100-day message. A date
                        // after today is rejected.
                        int dateRank = startDate.compareTo(dateTime);

                        if (dateRank > 0) {

                            showToast("开始日期不能大于结束日期");
                            return;
                        } else if (dateRank < -100) {
                            showToast("日期选择不能超过100天");
                            return;
                        } else if (dateTime.compareTo(nowDate) > 0) {
                            showToast("不能选择未来日期");
                            return;
                        }

                        // Only a date that passed all three checks is stored, shown in the labels
                        // and sent to the presenter.
                        endDate = dateTime;
                        updateDateLabels();
                        loadRange();
                    }

                });
    }

    /**
     * 选择开始日期
     */
    private void pickStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Same dialog setup as pickEndDate, with startDate as the current value.
        DialogLauncher.showYearDateDialog(this, "开始日期", 2015, calendar.get(Calendar.YEAR),
                0, startDate, selectedObject -> {
                    if (selectedObject != null) {
                        DateTime dateTime = (DateTime) selectedObject;
                        // Compares start against end, the same direction as in pickEndDate. The
                        // new start is checked only against endDate; there is no separate
                        // future-date check.
                        int dateRank = dateTime.compareTo(endDate);

                        if (dateRank > 0) {

                            showToast("开始日期不能大于结束日期");
                            return;
                        } else if (dateRank < -100) {
                            showToast("日期选择不能超过100天");
                            return;
                        }

                        // Stored only after both checks pass, then shown and sent to the
                        // presenter.
                        startDate = dateTime;
                        updateDateLabels();
                        loadRange();
                    }
                });
    }

    private void updateDateLabels() {
        // Labels show unpadded numbers, so month 3 day 5 appears as 3月5日, unlike the padded
        // strings loadRange sends.
        tvStartTime.setText(startDate.year + "年" + startDate.month + "月" + startDate.day + "日");
        tvEndTime.setText(endDate.year + "年" + endDate.month + "月" + endDate.day + "日");
    }

    private void loadRange() {
        // Builds year-MM-dd strings with two-digit month and day; month 3 and day 5 become "03"
        // and "05".
        String start = startDate.year + "-" + String.format("%02d", startDate.month) + "-" + String.format("%02d", startDate.day);
        String end = endDate.year + "-" + String.format("%02d", endDate.month) + "-" + String.format("%02d", endDate.day);
        presenter.load(start, end);
    }

}
