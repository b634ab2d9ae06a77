/*
 * Shows a technician's attendance for today, tomorrow and the day after as three tabs, each backed
 * by an AttendanceLumpOfTimeFragment created on demand. The presenter is built from the tech_id
 * argument. Each onDataLoaded stores the Attendance, titles the tabs from shiftData and re-selects
 * the current tab, which shows that tab's child fragment and hands it the matching day's data. Tab
 * clicks also go through selectTab, so tabTexts and attendance must already have been set by a
 * first load. Some EventBus message types trigger a reload, and hidden-state changes are passed on
 * to the visible child.
 */
package com.torroren.business.manager.lornerio.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Attendance;
import com.torroren.business.frame.LoadFragment;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import presenter.AttendanceContract;
import presenter.AttendancePresenter;

public class AttendanceInfoFragment extends LoadFragment<AttendanceContract.Presenter, Attendance> {

    /**
     * Latest loaded data; showTab reads shiftData, orderData, stopData, offData and now from it.
     */
    public Attendance attendance;

    @BindView(R.id.attendance_tv_today)
    public TextView tvToday;
    @BindView(R.id.attendance_v_today)
    public View vToday;
    @BindView(R.id.attendance_tv_tomorrow)
    public TextView tvTomorrow;
    @BindView(R.id.attendance_v_tomorrow)
    public View vTomorrow;
    @BindView(R.id.attendance_tv_after_tomorrow)
    public TextView tvAfterTomorrow;
    @BindView(R.id.attendance_v_after_tomorrow)
    public View vAfterTomorrow;

    /**
     * Indexes 0, 1 and 2 map to today, tomorrow and the day after; initTabViews rebuilds both
     * arrays on every load and selectTab walks them.
     */
    public TextView[] tabTexts;
    public View[] tabIndicators;

    /**
     * Each child is created the first time its tab is selected and kept afterwards, so later
     * selections only show it again.
     */
    public AttendanceLumpOfTimeFragment todayFragment;
    public AttendanceLumpOfTimeFragment tomorrowFragment;
    public AttendanceLumpOfTimeFragment afterTomorrowFragment;

    public String techId;
    /**
     * The count is 1 when the first data arrives, and the value is forwarded to each child render.
     */
    public int loadCount = 0; // 第几次加载数据

    /**
     * Keeps its value across reloads, so onDataLoaded reopens the tab the user last chose; it
     * starts at today.
     */
    public int selectedTab = 0;

    /**
     * Maps each of the three tab host views to its tab index.
     */
    @OnClick({R.id.attendance_today_host, R.id.attendance_tomorrow_host,R.id.attendance_after_tomorrow_host})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.attendance_today_host:
                selectTab(0);
                break;
            case R.id.attendance_tomorrow_host:
                selectTab(1);
                break;
            case R.id.attendance_after_tomorrow_host:
                selectTab(2);
                break;
            default:
                break;
        }

    }

    @Override
    public AttendanceContract.Presenter createPresenter() {
        // getArguments() must hold a tech_id; the id is also kept in techId so it can be copied
        // into each child fragment's arguments.
        techId = getArguments().getString("tech_id");
        return new AttendancePresenter(techId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_attendance_info;
    }

    @Override
    public void onDataLoaded(Attendance data) {
        // Incremented before anything is rendered, so the children receive the count that includes
        // this load.
        loadCount++;
        attendance = data;
        initTabViews();
        //刷新日期
        for (int i = 0; i < attendance.shiftData.size(); i++) {
            // Entry i of shiftData titles tab i, so shiftData is read in day order starting with
            // today.
            setTabTitle(i, attendance.shiftData.get(i).schedule);
        }
        // Re-selecting passes the new data to the visible child even when the tab has not changed.
        selectTab(selectedTab);
    }

    /**
     * 设置TAB-Title
     * @param tab 0,1,2
     * @param scheduleNum 0通 1早 2中 3晚 4休 5假
     */
    private void setTabTitle(int tab, int scheduleNum) {
        // The title is the day label followed by the bracketed schedule label. An unmatched tab or
        // schedule leaves that part empty, so schedule 7 on tab 1 gives only the tomorrow label.
        String dayTitle = "";
        switch (tab) {
            case 0:
                dayTitle = "今天";
                break;
            case 1:
                dayTitle = "明天";
                break;
            case 2:
                dayTitle = "后天";
                break;
        }
        String scheduleTitle = "";
        switch (scheduleNum) {
            case 0:
                scheduleTitle = "(通)";
                break;
            case 1:
                scheduleTitle = "(早)";
                break;
            case 2:
                scheduleTitle = "(中)";
                break;
            case 3:
                scheduleTitle = "(晚)";
                break;
            case 4:
                scheduleTitle = "(休)";
                break;
            case 5:
                scheduleTitle = "(假)";
                break;
        }
        tabTexts[tab].setText(dayTitle + scheduleTitle);
    }

    private void initTabViews() {
        tabTexts = new TextView[3];
        tabIndicators = new View[3];
        tabTexts[0] = tvToday;
        tabTexts[1] = tvTomorrow;
        tabTexts[2] = tvAfterTomorrow;
        tabIndicators[0] = vToday;
        tabIndicators[1] = vTomorrow;
        tabIndicators[2] = vAfterTomorrow;
    }

    /**
     * Shows the child first. It then colors the chosen title blue and shows its indicator, and
     * gives the other two titles the three_level color with their indicators gone.
     */
    private void selectTab(int tab) {
        showTab(tab);
        for (int i = 0; i < tabTexts.length; i++) {
            if (i == tab) {
                tabTexts[i].setTextColor(ResourceUtils.getColor(R.color.blue));
                tabIndicators[i].setVisibility(View.VISIBLE);
            } else {
                tabTexts[i].setTextColor(ResourceUtils.getColor(R.color.three_level));
                tabIndicators[i].setVisibility(View.GONE);
            }
        }
    }

    private void showTab(int showTab) {
        // selectedTab is set before hideOtherTabs runs, so the hide pass skips the tab being
        // opened and hides every other child that exists.
        selectedTab = showTab;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideOtherTabs(ft);

        if (showTab == 0) {
            // A new child gets its own Bundle carrying tech_id and is added into
            // attendance_content; a child that was already added is shown instead.
            if (todayFragment == null) {
                todayFragment = new AttendanceLumpOfTimeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tech_id", techId);
                todayFragment.setArguments(bundle);
                ft.add(R.id.attendance_content, todayFragment);
            } else {
                ft.show(todayFragment);
            }
            // Schedules 4 and 5 both pass the same leave message to showNoData, and any other
            // schedule calls renderLumpTimes. If shiftData has no entry for the day, the child is
            // shown but gets no new data.
            if (null != attendance.shiftData && attendance.shiftData.size() > 0) {
                if (attendance.shiftData.get(0).schedule == 4) {
                    //今天休息
                    todayFragment.showNoData("您目前正在休假中~");
                } else if (attendance.shiftData.get(0).schedule == 5) {
                    //今天假期
                    todayFragment.showNoData("您目前正在休假中~");
                } else {
                    // Every tab receives the same order, stop and off lists; only the shift entry
                    // and the final tab index differ.
                    todayFragment.renderLumpTimes(attendance.orderData, attendance.stopData, attendance.offData, attendance.shiftData.get(0), loadCount, attendance.now, 0);
                }
            }

        } else if (showTab == 1) {
            if (tomorrowFragment == null) {
                tomorrowFragment = new AttendanceLumpOfTimeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tech_id", techId);
                tomorrowFragment.setArguments(bundle);
                ft.add(R.id.attendance_content, tomorrowFragment);
            } else {
                ft.show(tomorrowFragment);
            }
            // Same rules as today, but using shiftData entry 1 and tab index 1, so at least two
            // entries are needed.
            if (null != attendance.shiftData
                    && attendance.shiftData.size() > 1) {
                if (attendance.shiftData.get(1).schedule == 4) {
                    //明天休息
                    tomorrowFragment.showNoData("您目前正在休假中~");
                } else if (attendance.shiftData.get(1).schedule == 5) {
                    //明天假期
                    tomorrowFragment.showNoData("您目前正在休假中~");
                } else {
                    tomorrowFragment.renderLumpTimes(attendance.orderData, attendance.stopData, attendance.offData, attendance.shiftData.get(1), loadCount, attendance.now, 1);
                }
            }
        } else if (showTab == 2) {
            if (afterTomorrowFragment == null) {
                afterTomorrowFragment = new AttendanceLumpOfTimeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tech_id", techId);
                afterTomorrowFragment.setArguments(bundle);
                ft.add(R.id.attendance_content, afterTomorrowFragment);
            } else {
                ft.show(afterTomorrowFragment);
            }
            // Same rules again with entry 2 and tab index 2, so three entries are needed.
            if (null != attendance.shiftData
                    && attendance.shiftData.size() > 2) {
                if (attendance.shiftData.get(2).schedule == 4) {
                    //后天休息
                    afterTomorrowFragment.showNoData("您目前正在休假中~");
                } else if (attendance.shiftData.get(2).schedule == 5) {
                    //后天放假
                    afterTomorrowFragment.showNoData("您目前正在休假中~");
                } else {
                    afterTomorrowFragment.renderLumpTimes(attendance.orderData, attendance.stopData, attendance.offData, attendance.shiftData.get(2), loadCount, attendance.now, 2);
                }
            }
        }
        // commitAllowingStateLoss lets the tab switch go through after state has been saved
        // instead of throwing, but the change is then not kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides each existing child whose index differs from selectedTab; children not yet created are
     * skipped.
     */
    private void hideOtherTabs(FragmentTransaction ft) {
        if (todayFragment != null && selectedTab != 0) {
            ft.hide(todayFragment);
        }
        if (tomorrowFragment != null && selectedTab != 1) {
            ft.hide(tomorrowFragment);
        }
        if (afterTomorrowFragment != null && selectedTab != 2) {
            ft.hide(afterTomorrowFragment);
        }
    }


    /*---------- life circle ---------*/

    @Override
    public void bindButterKnife() {
        // Registers for EventBus messages once the views are bound; onDestroy unregisters.
        super.bindButterKnife();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Turns on the inherited refreshLayout for this screen.
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers Message2 here on the main thread. Types 118, 119, 121 and 1004 cause a
     * reload, and any other type is ignored.
     */
    public void onEventMainThread(Message2 message2){
        if (118 == message2.getType()
                || 121 == message2.getType()
                || 119 == message2.getType()
                || 1004 == message2.getType()) {
            loadData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The tab transactions hide every child except the selected one, so only the selected
        // child needs the forwarded state.
        super.onHiddenChanged(hidden);
        // pass the hidden state on to the inner fragment of the selected tab
        if (todayFragment != null && selectedTab == 0) {
            todayFragment.onHiddenChanged(hidden);
        }
        if (tomorrowFragment != null && selectedTab == 1) {
            tomorrowFragment.onHiddenChanged(hidden);
        }
        if (afterTomorrowFragment != null && selectedTab == 2) {
            afterTomorrowFragment.onHiddenChanged(hidden);
        }
    }
}
