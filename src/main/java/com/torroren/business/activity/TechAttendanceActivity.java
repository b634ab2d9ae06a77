/*
 * Shows one technician's attendance screen with two tabs, attendance and schedule, which share a
 * single content container. The technician arrives as the serialized "tech" extra. Its name and
 * number fill the title bar, and its id is passed to each tab's fragment as an argument. A tab
 * click first restyles the tab headers and then calls showTab, which hides both fragments and
 * shows the chosen one, creating and adding it the first time. The right bar button opens the
 * leave screen for the same technician.
 */
package com.torroren.business.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.TechInfo;

import com.torroren.business.R;
import com.torroren.business.manager.lornerio.ui.AttendanceInfoFragment;
import com.torroren.business.manager.lornerio.ui.ScheduleFragment;

/*
 * 技师考勤主页
 */
public class TechAttendanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TechInfo tech;

    private TextView tabAttendanceText, tabScheduleText;
    private View attendanceIndicator, scheduleIndicator;
    /**
     * Holds the index last passed to showTab: 0 is attendance and 1 is schedule.
     */
    int currentTab = 0;
    // 内容页面
    private AttendanceInfoFragment attendanceFragment;
    private ScheduleFragment scheduleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_attendance);
        // initViews and techArgs dereference tech, so this extra must be read before initViews
        // runs.
        tech = (TechInfo) getIntent().getSerializableExtra("tech");

        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // For example, name "Li" with tech number "8" gives the title "Li(8号)".
        barTitle.setText(tech.getName() + "(" + tech.getTechNo() + "号)");
        barRight.setText("请假");
        // This activity's onClick handles the bar_right id.
        barRight.setOnClickListener(this);

        RelativeLayout mAttendanceTab = (RelativeLayout) findViewById(R.id.tech_attendance_rl_attendance);
        mAttendanceTab.setOnClickListener(this);
        RelativeLayout mScheduleTab = (RelativeLayout) findViewById(R.id.tech_attendance_rl_schedule);
        mScheduleTab.setOnClickListener(this);

        tabAttendanceText = (TextView) findViewById(R.id.tech_attendance_tv_attendance);
        tabScheduleText = (TextView) findViewById(R.id.tech_attendance_tv_schedule);
        attendanceIndicator = findViewById(R.id.tech_attendance_v_attendance);
        scheduleIndicator = findViewById(R.id.tech_attendance_v_schedule);

        // 默认页面显示
        showAttendanceTab();
        // Header styling and fragment switching are separate steps, so every caller pairs a header
        // method with the matching showTab index.
        showTab(0);
    }

    /**
     * Fragments that are still null have never been created or added, so they are skipped and only
     * existing ones are hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (attendanceFragment != null) {
            transaction.hide(attendanceFragment);
        }
        if (scheduleFragment != null) {
            transaction.hide(scheduleFragment);
        }
    }

    private void showAttendanceTab() {
        tabAttendanceText.setTextColor(getResources().getColor(R.color.background_bar));
        attendanceIndicator.setVisibility(View.VISIBLE);
        tabScheduleText.setTextColor(getResources().getColor(R.color.three_level));
        scheduleIndicator.setVisibility(View.GONE);
    }

    private void showScheduleTab() {
        tabAttendanceText.setTextColor(getResources().getColor(R.color.three_level));
        attendanceIndicator.setVisibility(View.GONE);
        tabScheduleText.setTextColor(getResources().getColor(R.color.background_bar));
        scheduleIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Both fragments stay attached and are only shown or hidden, so switching back keeps a tab's
     * state without rebuilding it.
     */
    private void showTab(int index) {
        currentTab = index;
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After the activity is recreated, the FragmentManager can still hold fragments under
        // these tags while the fields are null, so looking them up first prevents adding a second
        // copy.
        if (attendanceFragment == null) {
            attendanceFragment = (AttendanceInfoFragment) fm.findFragmentByTag("attendance");
        }
        if (scheduleFragment == null) {
            scheduleFragment = (ScheduleFragment) fm.findFragmentByTag("schedule");
        }
        hideFragments(transaction);
        // An index other than 0 or 1 leaves both fragments hidden.
        if (index == 0) {
            if (attendanceFragment == null) {
                attendanceFragment = new AttendanceInfoFragment();
                attendanceFragment.setArguments(techArgs());
            }
            // A fragment is added once, on its first showing, and later switches only toggle its
            // visibility.
            if (!attendanceFragment.isAdded()) {
                transaction.add(R.id.tech_attendance_content, attendanceFragment, "attendance");
            }
            transaction.show(attendanceFragment);
        } else if (index == 1) {
            if (scheduleFragment == null) {
                scheduleFragment = new ScheduleFragment();
                scheduleFragment.setArguments(techArgs());
            }
            if (!scheduleFragment.isAdded()) {
                transaction.add(R.id.tech_attendance_content, scheduleFragment, "schedule");
            }
            transaction.show(scheduleFragment);
        }
        // commit schedules the transaction, so the change is applied asynchronously on the main
        // thread.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right: {
                Intent intent = new Intent(this, TechLorneRioActivity.class);
                intent.putExtra("tech", tech);
                startActivity(intent);
            }
            break;
            case R.id.tech_attendance_rl_attendance: {
                showAttendanceTab();
                showTab(0);
            }
            break;
            case R.id.tech_attendance_rl_schedule: {
                showScheduleTab();
                showTab(1);
            }
            break;
        }
    }

    /** Both fragments read the tech's id from their "tech_id" argument. */
    private Bundle techArgs() {
        // Each call builds a fresh Bundle, so the two fragments never share an arguments object.
        Bundle args = new Bundle();
        args.putString("tech_id", tech.getId());
        return args;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
    }
}
