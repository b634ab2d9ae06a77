/*
 * Shows one technician's page with two tabs, attendance and schedule, each backed by a fragment in
 * the same container. initData reads the technician from the intent, closes the screen if it is
 * absent, builds the title and the right-bar action, and opens the attendance tab. Tab clicks
 * reach onViewClicked, which calls showAttendance or showSchedule. Each of these restyles both tab
 * headers and then calls switchFragment. switchFragment creates each fragment on first use and
 * afterwards only shows or hides it. A fragment already held by the fragment manager under its tag
 * is reused rather than added a second time.
 */
package com.torroren.business.manager.lornerio.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.frame.SimpleActivity;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class TechCenterActivity extends SimpleActivity {

    /**
     * Intent key for the serializable technician; the same key is used when forwarding the
     * technician to TechLorneRioActivity.
     */
    public static final String EXTRA_TECH = "tech";

    /**
     * Set in initData; switchFragment reads techId from it, so it must be non-null before any tab
     * is shown.
     */
    public LorneRioTech tech;

    @BindView(R.id.tech_center_tv_attendance)
    public TextView tvAttendance;
    @BindView(R.id.tech_center_v_attendance)
    public View vAttendance;

    @BindView(R.id.tech_center_tv_schedule)
    public TextView tvSchedule;
    @BindView(R.id.tech_center_v_schedule)
    public View vSchedule;

    /**
     * Null until switchFragment finds the fragment by tag or creates it; after that it stays
     * cached for later show and hide calls.
     */
    public Fragment attendanceFragment, scheduleFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tech_center;
    }

    @Override
    public void initData() {
        tech = (LorneRioTech) getIntent().getSerializableExtra(EXTRA_TECH);
        // Returning here keeps showAttendance from running, because switchFragment would
        // dereference the null technician.
        if (tech == null) {
            finish();
            return;
        }
        String techName = FormatUtils.nullToEmpty(tech.techName);
        // Wraps a non-empty name in parentheses after the number: techNo 12 with name "X" gives
        // the title "12(X)", and an empty or null name gives just "12".
        if (!"".equals(techName)) techName = "(" + techName + ")";
        setTitleText(tech.techNo + techName).setRightText("请假").setRightClickListener(view -> {
            Intent intent = new Intent(this, TechLorneRioActivity.class);
            intent.putExtra(EXTRA_TECH, tech);
            startActivity(intent);
        });
        // The attendance tab is the default view when the screen opens.
        showAttendance();
    }

    @OnClick({R.id.tech_center_rl_attendance, R.id.tech_center_rl_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tech_center_rl_attendance:
                showAttendance();
                break;
            case R.id.tech_center_rl_schedule:
                showSchedule();
                break;
        }
    }

    // show attendance
    private void showAttendance() {
        // The selected tab gets blue text and a visible indicator, while the other gets grey text
        // and a GONE indicator; showSchedule mirrors this.
        tvAttendance.setTextColor(ResourceUtils.getColor(R.color.blue));
        vAttendance.setVisibility(View.VISIBLE);
        tvSchedule.setTextColor(ResourceUtils.getColor(R.color.three_level));
        vSchedule.setVisibility(View.GONE);
        switchFragment(0);
    }

    // show schedule
    private void showSchedule() {
        tvAttendance.setTextColor(ResourceUtils.getColor(R.color.three_level));
        vAttendance.setVisibility(View.GONE);
        tvSchedule.setTextColor(ResourceUtils.getColor(R.color.blue));
        vSchedule.setVisibility(View.VISIBLE);
        switchFragment(1);
    }

    // index 0-attendance 1-schedule
    private void switchFragment(int index) {
        // One transaction adds or shows the chosen fragment and hides the other, so both changes
        // are committed together.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The fragment manager is checked by tag before anything is created, so a fragment it
        // already holds, for example after the activity is recreated, is reused instead of
        // duplicated.
        if (attendanceFragment == null) {
            attendanceFragment = getFragmentManager().findFragmentByTag("attendance");
        }
        if (scheduleFragment == null) {
            scheduleFragment = getFragmentManager().findFragmentByTag("schedule");
        }
        if (index == 0) {
            // The first visit creates the fragment, passes the technician's id as "tech_id", and
            // tags it so the lookups above can find it later.
            if (attendanceFragment == null) {
                attendanceFragment = new AttendanceInfoFragment();
                Bundle args = new Bundle();
                args.putString("tech_id", tech.techId);
                attendanceFragment.setArguments(args);
                transaction.add(R.id.tech_center_content, attendanceFragment, "attendance");
            } else {
                transaction.show(attendanceFragment);
            }
            // The other tab is hidden only if it has been created.
            if (scheduleFragment != null) {
                transaction.hide(scheduleFragment);
            }
        } else {
            if (scheduleFragment == null) {
                scheduleFragment = new ScheduleFragment();
                Bundle args = new Bundle();
                args.putString("tech_id", tech.techId);
                scheduleFragment.setArguments(args);
                transaction.add(R.id.tech_center_content, scheduleFragment, "schedule");
            } else {
                transaction.show(scheduleFragment);
            }
            if (attendanceFragment != null) {
                transaction.hide(attendanceFragment);
            }
        }
        // Unlike commit(), this does not throw if it runs after the activity's state has been
        // saved; in that case the transaction can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }
}
