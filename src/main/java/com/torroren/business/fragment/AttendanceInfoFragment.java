/*
 * Shows a staff member's attendance for three day tabs. It fetches a schedule from the server and
 * hands each day's data to a child AttendanceLumpOfTimeFragment. onCreateView wires the tabs and
 * starts a request through onRefresh. statusCallback parses the response into four shared lists
 * plus the server time, labels the tabs and re-shows the selected day. Tab clicks go through
 * selectDay to showDayFragment, which hides the other children, adds or shows the chosen one, and
 * passes it either a message or the parsed data. Some EventBus messages trigger the same refresh,
 * so the register in onCreateView is paired with the unregister in onDestroyView.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torroren.business.bean.BusyTime;
import com.torroren.business.bean.StopTime;

import app.event.Message2;

import net.ApiCallbacks;
import task.AttendanceRequestTask;

import com.torroren.business.R;

import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 考勤-详情
public class AttendanceInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    // 下拉刷新
    SwipeRefreshLayout refreshLayout;
    // 日期
    TextView[] dayTextViews;
    /**
     * Underline views, indexed like dayTextViews from 0 to 2; only the selected tab's underline is
     * visible.
     */
    View[] dayLineViews;
    // 展示各天信息
    AttendanceLumpOfTimeFragment nowFragment, tomorrowFragment, dayAfterTomorrowFragment;
    /**
     * Index 0 to 2 of the tab currently shown; it survives refreshes, so a new response re-renders
     * the same tab.
     */
    int selectedDay = 0;
    String staffId;
    // 服务器返回数据
    int requestCount = 0;
    /**
     * Server clock in milliseconds from the data.now field; the children use it instead of the
     * device time to pick the first slot.
     */
    long serverNow = 0;
    /**
     * Refilled in place on every successful response; a child still waiting to attach keeps
     * references to these same list objects.
     */
    ArrayList<BusyTime> orderTimes, offTimes;
    /**
     * shiftTimes holds one entry per tab in server order, and its index doubles as the tab index.
     */
    ArrayList<StopTime> stopTimes, shiftTimes;

    // 构造方法
    public AttendanceInfoFragment() {

    }

    /**
     * When the system recreates this fragment it uses the empty constructor, so staffId is read
     * back from the arguments then.
     */
    @SuppressLint("ValidFragment")
    public AttendanceInfoFragment(String staffId) {
        this.staffId = staffId;
        Bundle args = new Bundle();
        args.putString("staffId", staffId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered on every view creation and undone in onDestroyView, so keep this pair in
        // these two callbacks.
        EventBus.getDefault().register(this);
        // Falls back to the arguments when the no-arg constructor built this instance.
        if (staffId == null && getArguments() != null) {
            staffId = getArguments().getString("staffId");
        }
        View view = inflater.inflate(R.layout.fragment_attendance_info, container, false);

        // 下拉刷新
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.attendance_info_swipe);
        refreshLayout.setOnRefreshListener(this);

        // 选择日期
        view.findViewById(R.id.attendance_info_now_layout).setOnClickListener(this);
        view.findViewById(R.id.attendance_info_tomorrow_layout).setOnClickListener(this);
        view.findViewById(R.id.attendance_info_day_after_tomorrow_layout).setOnClickListener(this);

        // Indexes 0, 1 and 2 are the same day numbers used by selectDay, setDayLabel and
        // shiftTimes.
        dayTextViews = new TextView[3];
        dayLineViews = new View[3];
        dayTextViews[0] = (TextView) view.findViewById(R.id.attendance_info_now_text);
        dayTextViews[1] = (TextView) view.findViewById(R.id.attendance_info_tomorrow_text);
        dayTextViews[2] = (TextView) view.findViewById(R.id.attendance_info_day_after_tomorrow_text);
        dayLineViews[0] = view.findViewById(R.id.attendance_info_now_line);
        dayLineViews[1] = view.findViewById(R.id.attendance_info_tomorrow_line);
        dayLineViews[2] = view.findViewById(R.id.attendance_info_day_after_tomorrow_line);

        // 刷新
        onRefresh();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved in the inherited activity field, which the error paths in statusCallback pass to
        // ErrorHandler.
        activity = getActivity();
    }

    // 各项标签
    private void setDayLabel(int day, int label) {
        // Day 0 to 2 picks the name and label 0 to 5 picks the suffix; any other value leaves that
        // part empty. A day outside 0 to 2 also fails at the array index below.
        String dayName = "";
        switch (day) {
            case 0:
                dayName = "\u4eca\u5929";
            break;
            case 1:
                dayName = "\u660e\u5929";
            break;
            case 2:
                dayName = "\u540e\u5929";
            break;
            default:
            break;
        }
        String suffix = "";
        switch (label) {
            case 0:
                suffix = "(\u901a)";
                break;
            case 1:
                suffix = "(\u65e9)";
                break;
            case 2:
                suffix = "(\u4e2d)";
                break;
            case 3:
                suffix = "(\u665a)";
                break;
            case 4:
                suffix = "(\u4f11)";
                break;
            case 5:
                suffix = "(\u5047)";
                break;
            default:
            break;
        }
        dayTextViews[day].setText(dayName + suffix);
    }

    // 点击事件
    @Override
    public void onClick(View view) {

        super.onClick(view);

        // Each tab layout maps to its day index; other ids are left to the base handler called
        // above.
        switch (view.getId()) {
            // 现在
            case R.id.attendance_info_now_layout:
                selectDay(0);
                break;
            // 明天
            case R.id.attendance_info_tomorrow_layout:
                selectDay(1);
                break;
            // 后天
            case R.id.attendance_info_day_after_tomorrow_layout:
                selectDay(2);
                break;
            default:
                break;
        }
    }

    // 选取日期
    private void selectDay(int day) {

        // Swaps the child first, then recolours every tab so exactly the chosen one is highlighted
        // and underlined.
        showDayFragment(day);

        for (int i = 0; i < dayTextViews.length; i++) {

            if (i == day) {
                dayTextViews[i].setTextColor(getResources().getColor(R.color.background_bar));
                dayLineViews[i].setVisibility(View.VISIBLE);
            } else {
                dayTextViews[i].setTextColor(getResources().getColor(R.color.three_level));
                dayLineViews[i].setVisibility(View.GONE);
            }
        }
    }

    // 隐藏fragment
    private void hideFragments(FragmentTransaction ft) {

        // Relies on selectedDay already holding the new day, so the chosen child is never hidden
        // and shown again in the same transaction.
        if (nowFragment != null && selectedDay !=0) {
            ft.hide(nowFragment);
        }
        if (tomorrowFragment != null && selectedDay != 1) {
            ft.hide(tomorrowFragment);
        }
        if (dayAfterTomorrowFragment != null && selectedDay != 2) {
            ft.hide(dayAfterTomorrowFragment);
        }
    }

    // 展示当天详情
    private void showDayFragment(int day) {

        // Must be set before hideFragments, which reads it.
        selectedDay = day;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragments(ft);

        if (day == 0) {

            // A new child is only added to the transaction, not yet attached. The updateContent or
            // showMessage call below therefore finds no activity, and the child stores the values
            // until its onCreateView replays them.
            if (nowFragment == null) {
                nowFragment = new AttendanceLumpOfTimeFragment(staffId);
                ft.add(R.id.attendance_info_grid, nowFragment);
            } else {
                ft.show(nowFragment);
            }
            // Data is passed only once the response has an entry for this day, and schedule 4 or 5
            // shows a text message instead of the grid. requestCount lands in the child's day
            // parameter; the last argument is the day offset from the server date.
            if (shiftTimes != null  && shiftTimes.size() > 0) {
                switch (shiftTimes.get(0).getSchedule()) {
                    case 4:
                        nowFragment.showMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f11\u5047\u4e2d~");
                    break;
                    case 5:
                        nowFragment.showMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f11\u5047\u4e2d~");
                    break;
                    default:
                        nowFragment.updateContent(orderTimes, stopTimes, offTimes, shiftTimes.get(0), requestCount, serverNow, 0);
                        break;
                }
            }
        } else if (day == 1) {

            if (tomorrowFragment == null) {
                tomorrowFragment = new AttendanceLumpOfTimeFragment(staffId);
                ft.add(R.id.attendance_info_grid, tomorrowFragment);
            } else {
                ft.show(tomorrowFragment);
            }
            // Same as day 0, but reads shiftTimes entry 1 and passes offset 1.
            if (shiftTimes != null && shiftTimes.size() > 1) {

                switch (shiftTimes.get(1).getSchedule()) {
                    case 4:
                        tomorrowFragment.showMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f11\u5047\u4e2d~");
                    break;
                    case 5:
                        tomorrowFragment.showMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f11\u5047\u4e2d~");
                    break;
                    default:
                        tomorrowFragment.updateContent(orderTimes, stopTimes, offTimes, shiftTimes.get(1), requestCount, serverNow, 1);
                        break;
                }
            }
        } else if (day == 2) {

            if (dayAfterTomorrowFragment == null) {
                dayAfterTomorrowFragment = new AttendanceLumpOfTimeFragment(staffId);
                Bundle bundle = new Bundle();
                dayAfterTomorrowFragment.setArguments(bundle);
                ft.add(R.id.attendance_info_grid, dayAfterTomorrowFragment);
            } else {
                ft.show(dayAfterTomorrowFragment);
            }
            // Same again with shiftTimes entry 2 and offset 2.
            if (shiftTimes != null && shiftTimes.size() > 2) {

                switch (shiftTimes.get(2).getSchedule()) {
                    case 4:
                        dayAfterTomorrowFragment.showMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f11\u5047\u4e2d~");
                        break;
                    case 5:
                        dayAfterTomorrowFragment.showMessage("\u60a8\u76ee\u524d\u6b63\u5728\u4f11\u5047\u4e2d~");
                        break;
                    default:
                        dayAfterTomorrowFragment.updateContent(orderTimes, stopTimes, offTimes, shiftTimes.get(2), requestCount, serverNow, 2);
                        break;
                }
            }
        }
        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // has saved its state; the change may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    // 刷新
    @Override
    public void onRefresh() {

        // Each refresh starts a new task, and its response arrives in statusCallback.
        AttendanceRequestTask attendanceRequestTask = new AttendanceRequestTask(getActivity(), statusCallback, staffId, true);
        attendanceRequestTask.execute();
    }

    // 接口回调
    ApiCallbacks.ResponseCallback statusCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String result) {
            // Counted before parsing, so failed responses also raise it and the next successful
            // render always rebuilds.
            requestCount++;
            // Stops the spinner here as well as in onComplete.
            refreshLayout.setRefreshing(false);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int statusCode = jsonObject.getInt("statusCode");
                // Only status 1 is parsed; any other code goes to ErrorHandler with the server
                // message.
                if (statusCode == 1) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // 获取服务器时间
                    serverNow = dataObject.getLong("now");
                    // If any of these four keys is missing, a JSONException is thrown before the
                    // lists are cleared, so the previous data stays as it was.
                    JSONArray orderArray = dataObject.getJSONArray("orderdata");
                    JSONArray stopArray = dataObject.getJSONArray("stopdata");
                    JSONArray offArray = dataObject.getJSONArray("offdata");
                    JSONArray shiftArray = dataObject.getJSONArray("shiftdata");
                    // The lists are cleared rather than replaced, so existing references keep
                    // pointing at the same objects.
                    if (orderTimes == null) {
                        orderTimes = new ArrayList<>();
                    } else {
                        orderTimes.clear();
                    }
                    if (stopTimes == null) {
                        stopTimes = new ArrayList<>();
                    } else {
                        stopTimes.clear();
                    }
                    if (offTimes == null) {
                        offTimes = new ArrayList<>();
                    } else {
                        offTimes.clear();
                    }
                    if (shiftTimes == null) {
                        shiftTimes = new ArrayList<>();
                    } else {
                        shiftTimes.clear();
                    }
                    System.gc();
                    // Besides its times, each stopdata entry carries an off_id, which is stored as
                    // the StopTime's third value.
                    for (int i = 0; i < stopArray.length(); i++) {
                        stopTimes.add(new StopTime(stopArray.getJSONObject(i).getLong("start_time"), stopArray.getJSONObject(i).getLong("end_time"), stopArray.getJSONObject(i).getInt("off_id")));
                    }
                    for (int i = 0; i < orderArray.length(); i++) {
                        orderTimes.add(new BusyTime(orderArray.getJSONObject(i).getLong("start_time"), orderArray.getJSONObject(i).getLong("end_time")));
                    }
                    for (int i = 0; i < offArray.length(); i++) {
                        offTimes.add(new BusyTime(offArray.getJSONObject(i).getLong("start_time"), offArray.getJSONObject(i).getLong("end_time")));
                    }
                    // 排班时间段
                    for (int i = 0; i < shiftArray.length(); i++) {
                        // The schedule code is stored through the constructor and again through
                        // the field, then drives the tab suffix. Because i is the tab index, a
                        // fourth entry would index past dayTextViews and end in the catch below.
                        shiftTimes.add(new StopTime(shiftArray.getJSONObject(i).getLong("start_time"), shiftArray.getJSONObject(i).getLong("end_time"), shiftArray.getJSONObject(i).getInt("schedule")));
                        shiftTimes.get(i).schedule = shiftArray.getJSONObject(i).getInt("schedule");
                        setDayLabel(i, shiftTimes.get(i).getSchedule());
                    }
                    // Re-renders whichever tab is selected with the new data; the other tabs
                    // receive it when they are next selected.
                    showDayFragment(selectedDay);
                } else {
                    ErrorHandler.handle(activity, statusCode, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                // Parsing errors and anything else thrown above are reported with code 105, and
                // nothing is rethrown.
                ErrorHandler.handle(activity, 105, e);
            }
        }

        @Override
        public void onComplete() {
            refreshLayout.setRefreshing(false);
        }
    };

    // 隐藏展示时
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // Only the visible child is told of the parent's hidden state; the others are already
        // hidden by the last transaction.
        if (nowFragment != null && selectedDay == 0) {
            nowFragment.onHiddenChanged(hidden);
        }
        if (tomorrowFragment != null && selectedDay == 1) {
            tomorrowFragment.onHiddenChanged(hidden);
        }
        if (dayAfterTomorrowFragment != null && selectedDay == 2) {
            dayAfterTomorrowFragment.onHiddenChanged(hidden);
        }
    }

    // EventBus刷新
    public void onEventMainThread(Message2 message) {
        // Message types 118, 119 and 121 each start a new request; other types are ignored.
        if (message.getType() == 118 || message.getType() == 121 || message.getType() == 119) {
            onRefresh();
        }
    }

    // EventBus取消注册
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
