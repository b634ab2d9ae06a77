/*
 * Splits one day's shift into half-hour slots and shows them in a grid through TimeSlotAdapter, or
 * shows a text message instead. The parent calls updateContent or showMessage, sometimes before
 * this fragment is attached. In that case the values are stored with a pending flag, and
 * onCreateView replays them once the views exist. updateContent rebuilds only when its day
 * argument differs from boundDayIndex; the adapter is created once and then updated in place.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import timeslot.TimeSlotAdapter;

import com.torroren.business.bean.BusyTime;
import com.torroren.business.bean.StopTime;

import com.torroren.business.R;
import com.torroren.business.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;

// 考勤-详情-时间段
public class AttendanceLumpOfTimeFragment extends BaseFragment {

    // 列表
    MyGridView gridView;
    /**
     * Created on the first non-empty render and kept when the view is recreated, so onCreateView
     * can reattach it.
     */
    TimeSlotAdapter adapter;
    // 半小时时间段
    ArrayList<BusyTime> timeSlots;
    // 显示文字的部分
    LinearLayout emptyLayout;
    TextView emptyText;
    // 服务器返回数据
    ArrayList<BusyTime> orderTimes, offTimes;
    ArrayList<StopTime> stopTimes;
    StopTime shiftTime;
    long serverNow;
    /**
     * dayIndex stores the day argument for replay; dayOffset is the number of days after the
     * server date.
     */
    int dayIndex;
    int dayOffset;
    String staffId;
    // 最后一次展示的数据序号，-1代表尚未展示
    public int boundDayIndex = -1;
    // 附加数据
    String pendingMessage;
    /**
     * These flags record whether showMessage or updateContent ran before attach. onCreateView
     * replays the message first and the data second, so if both are pending, a non-empty grid ends
     * up visible.
     */
    boolean hasPendingData = false;
    boolean hasPendingMessage = false;

    // 构造方法
    public AttendanceLumpOfTimeFragment() {

    }

    @SuppressLint("ValidFragment")
    public AttendanceLumpOfTimeFragment(String staffId) {
        this.staffId = staffId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attendance_lump_of_time, container, false);

        // 列表
        gridView = (MyGridView) view.findViewById(R.id.fragment_attendance_lump_of_time_grid);
        // 显示文字的部分
        emptyLayout = (LinearLayout) view.findViewById(R.id.fragment_attendance_lump_of_time_no_data);
        emptyText = (TextView) view.findViewById(R.id.fragment_attentance_lump_of_time_no_data_text);

        // 页面初始化
        init();

        if (adapter != null) {
            gridView.setAdapter(adapter);
        }

        if (hasPendingMessage) {
            showMessage(pendingMessage);
        }
        if (hasPendingData) {
            updateContent(orderTimes, stopTimes, offTimes, shiftTime, dayIndex, serverNow, dayOffset);
        }
        return view;
    }

    // 页面初始化
    @Override
    protected void init() {

        super.init();
    }

    // 监听事件
    @Override
    public void onClick(View view) {

        super.onClick(view);
    }

    // 显示提示文字
    public void showMessage(String message) {

        // With no activity the views may not exist yet, so only the text is kept for onCreateView.
        if (getActivity() == null) {
            pendingMessage = message;
            hasPendingMessage = true;
        } else {
            hasPendingMessage = false;
            gridView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(message);
        }
    }

    // 刷新
    public void updateContent(ArrayList<BusyTime> orders, ArrayList<StopTime> stops, ArrayList<BusyTime> offs, StopTime shift, int day, long now, int dayOff) {
        if (getActivity() == null) {
            orderTimes = orders;
            stopTimes = stops;
            offTimes = offs;
            shiftTime = shift;
            dayIndex = day;
            serverNow = now;
            dayOffset = dayOff;
            hasPendingData = true;
        } else {
            // Skips all work when this day value was already rendered. The parent passes its
            // response counter here, so a rebuild happens once per new response.
            if (boundDayIndex != day) {
                hasPendingData = false;
                if (timeSlots == null) {
                    timeSlots = new ArrayList<>();
                } else {
                    timeSlots.clear();
                }
                // 员工考勤时间
                Calendar shiftStart = Calendar.getInstance();
                shiftStart.setTimeInMillis(shift.getStartTime());
                // A shift lasting exactly 24 hours (86400000 ms) starts its slots at hour 4
                // instead of its own start hour, keeping its minute.
                if (shift.getEndTime() - shift.getStartTime() == 86400000L) {
                    shiftStart.set(Calendar.HOUR_OF_DAY, 4);
                }
                Calendar shiftEnd = Calendar.getInstance();
                shiftEnd.setTimeInMillis(shift.getEndTime());
                // 服务器时间(对齐到分)
                Calendar smallest = Calendar.getInstance();
                smallest.setTimeInMillis(now);
                smallest.set(Calendar.SECOND, 0);
                smallest.set(Calendar.MILLISECOND, 0);
                // 如果是今天
                if (dayOff == 0) {
                    if (smallest.get(Calendar.HOUR_OF_DAY) < shiftStart.get(Calendar.HOUR_OF_DAY)) {
                        smallest.set(Calendar.MINUTE, shiftStart.get(Calendar.MINUTE));
                    }
                    smallest.set(Calendar.HOUR_OF_DAY, Math.max(smallest.get(Calendar.HOUR_OF_DAY), shiftStart.get(Calendar.HOUR_OF_DAY)));
                } else {
                    // Other days start exactly at the shift start time, dayOff days after the
                    // server date.
                    smallest.add(Calendar.DAY_OF_YEAR, dayOff);
                    smallest.set(Calendar.HOUR_OF_DAY, shiftStart.get(Calendar.HOUR_OF_DAY));
                    smallest.set(Calendar.MINUTE, shiftStart.get(Calendar.MINUTE));
                }
                // 时间按半小时对齐
                if (smallest.get(Calendar.MINUTE) >= 30) {
                    smallest.set(Calendar.MINUTE, 30);
                } else {
                    smallest.set(Calendar.MINUTE, 0);
                }
                // Moves the shift start onto the chosen date but keeps its own time, so the end is
                // the shift's length after it: 09:30 plus 8.5 hours gives 18:00.
                shiftStart.set(Calendar.YEAR, smallest.get(Calendar.YEAR));
                shiftStart.set(Calendar.DAY_OF_YEAR, smallest.get(Calendar.DAY_OF_YEAR));
                shiftEnd.setTimeInMillis(shiftStart.getTimeInMillis() + (shift.getEndTime() - shift.getStartTime()));
                // 按照半小时划分时间段
                while (smallest.before(shiftEnd)) {
                    timeSlots.add(new BusyTime(smallest.getTimeInMillis(), smallest.getTimeInMillis() + 1800000L));
                    smallest.add(Calendar.MINUTE, 30);
                }

                // When no slots are left for the day, a message is shown instead of an empty grid.
                if (timeSlots.size() == 0) {
                    showMessage("\u60a8\u76ee\u524d\u5df2\u7ecf\u4e0b\u73ed~");
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    if (adapter == null) {
                        adapter = new TimeSlotAdapter(getActivity(), staffId, timeSlots, orders, stops, offs);
                        gridView.setAdapter(adapter);
                    } else {
                        adapter.updateData(timeSlots, orders, stops, offs);
                    }
                }
                // Recorded even when the message path ran, so the same day value does not
                // recompute.
                boundDayIndex = day;
            }
        }
    }
}
