/*
 * Turns one day of a shift into half-hour slots and shows them in a grid, or shows a message when
 * no slot is left. renderLumpTimes and showNoData can be called before the fragment has an
 * activity. In that case they store their arguments in the pending fields and set a flag, and
 * onCreateView replays them. The generated slots, the caller's busy, stop and reserve lists, and
 * techId all go to one TimeSlotAdapter, which is created on the first render that yields slots and
 * updated after that.
 */
package com.torroren.business.manager.lornerio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.BusyTime;
import com.torroren.business.bean.StopTime;
import com.torroren.business.fragment.BaseFragment;
import com.torroren.business.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;

import timeslot.TimeSlotAdapter;

/**
 * 时间段
 */
public class AttendanceLumpOfTimeFragment extends BaseFragment {

    public MyGridView timeGrid;
    public LinearLayout noDataLayout;
    public TextView noDataText;
    public TimeSlotAdapter adapter;

    /**
     * Half-hour slots built by renderLumpTimes. The parameter of the same name there is a
     * different list, which is passed to the adapter beside this one.
     */
    public ArrayList<BusyTime> busyTimes;

    public String techId;
    /**
     * Day last rendered. -1 means none yet, so the first call with any dayIndex of zero or more
     * renders.
     */
    public int lastDayIndex = -1;

    // 用于缓存方法
    public boolean isPendingSchedule = false;
    public String pendingMessage;
    public boolean isPendingMessage = false;
    public ArrayList<BusyTime> pendingBusyTimes;
    public ArrayList<StopTime> pendingStopTimes;
    public ArrayList<BusyTime> pendingReserveTimes;
    public StopTime pendingShift;
    public int pendingDayIndex;
    public long pendingTime;
    public int pendingDayOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_attendance_lump_of_time,
                container, false);

        timeGrid = view.findViewById(R.id.fragment_attendance_lump_of_time_grid);
        noDataLayout = view.findViewById(R.id.fragment_attendance_lump_of_time_no_data);
        noDataText = view.findViewById(R.id.fragment_attentance_lump_of_time_no_data_text);

        // Needs arguments that carry "tech_id"; with no arguments bundle this call throws.
        techId = getArguments().getString("tech_id");

        cacheActivity();
        // The message is replayed before the schedule, so when both were stored, a render that
        // yields slots hides the no-data view again.
        if (isPendingMessage) {
            showNoData(pendingMessage);
        }
        if (isPendingSchedule) {
            renderLumpTimes(pendingBusyTimes, pendingStopTimes, pendingReserveTimes, pendingShift,
                    pendingDayIndex, pendingTime, pendingDayOffset);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void cacheActivity() {
        super.cacheActivity();
    }

    public void renderLumpTimes(ArrayList<BusyTime> busyTimes, ArrayList<StopTime> stopTimes,
                                ArrayList<BusyTime> reserveTimes,
                                StopTime shift, int dayIndex, long startTime, int dayOffset) {
        // Before attachment the whole call is stored and replayed from onCreateView. A later
        // stored call overwrites an earlier one.
        if (getActivity() == null) {
            // 缓存数据
            pendingBusyTimes = busyTimes;
            pendingStopTimes = stopTimes;
            pendingReserveTimes = reserveTimes;
            pendingShift = shift;
            pendingDayIndex = dayIndex;
            pendingTime = startTime;
            pendingDayOffset = dayOffset;
            isPendingSchedule = true;
            return;
        }
        // A call for the day already rendered returns here, before the pending flag is cleared.
        // lastDayIndex is updated only at the end of a full render.
        if (lastDayIndex == dayIndex) {
            return;
        }
        isPendingSchedule = false;
        // The same list object is cleared and refilled, so the list handed to the adapter on the
        // first render is the one refilled later.
        if (this.busyTimes == null) {
            this.busyTimes = new ArrayList<>();
        } else {
            this.busyTimes.clear();
        }

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(shift.getStartTime());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(shift.getEndTime());

        // c starts at the given time with seconds and milliseconds dropped. For dayOffset 0, time
        // already past is kept; any other offset moves c to the shift start on that day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (dayOffset == 0) {
            // The hour and minute are compared. At 07:40 with a 09:15 start, c becomes 09:15. At
            // 09:05 with a 09:40 start, c becomes 09:40.
            if (c.get(Calendar.HOUR_OF_DAY) < start.get(Calendar.HOUR_OF_DAY)
                    || (c.get(Calendar.HOUR_OF_DAY) == start.get(Calendar.HOUR_OF_DAY)
                    && c.get(Calendar.MINUTE) < start.get(Calendar.MINUTE))) {
                c.set(Calendar.MINUTE, start.get(Calendar.MINUTE));
            }
            c.set(Calendar.HOUR_OF_DAY, Math.max(c.get(Calendar.HOUR_OF_DAY), start.get(Calendar.HOUR_OF_DAY)));
        } else {
            // 当日开始
            c.add(Calendar.DAY_OF_YEAR, dayOffset);
            c.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, start.get(Calendar.MINUTE));
        }

        // Rounds down to a half-hour boundary: 09:40 becomes 09:30 and 09:15 becomes 09:00, so the
        // first slot can begin before the shift's start minute.
        if (c.get(Calendar.MINUTE) >= 30) {
            c.set(Calendar.MINUTE, 30);
        } else {
            c.set(Calendar.MINUTE, 0);
        }

        // day 处理
        start.set(Calendar.YEAR, c.get(Calendar.YEAR));
        start.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR));

        end.setTimeInMillis(start.getTimeInMillis() + (shift.getEndTime() - shift.getStartTime()));
        // 按半小时切分
        while (c.before(end)) {
            // 1800000 ms is 30 minutes. Any slot that starts before end is kept, even if it runs
            // past end.
            this.busyTimes.add(new BusyTime(c.getTimeInMillis(), c.getTimeInMillis() + 1800000L));
            c.add(Calendar.MINUTE, 30);
        }

        // No slots means c was already at or after end. For example, a call at 19:00 on day 0 for
        // a shift ending at 18:00 leaves c at 19:00.
        if (this.busyTimes.size() == 0) {
            // 您目前已经下班~
            showNoData("\u60a8\u76ee\u524d\u5df2\u7ecf\u4e0b\u73ed~");
        } else {
            timeGrid.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new TimeSlotAdapter(getActivity(),
                        techId, this.busyTimes,
                        busyTimes, stopTimes, reserveTimes);
                timeGrid.setAdapter(adapter);
            } else {
                adapter.updateData(this.busyTimes, busyTimes, stopTimes, reserveTimes);
            }
        }
        this.lastDayIndex = dayIndex;
    }

    public void showNoData(String message) {
        // Before attachment only the latest message is kept; onCreateView shows it.
        if (getActivity() == null) {
            pendingMessage = message;
            isPendingMessage = true;
            return;
        }
        isPendingMessage = false;

        timeGrid.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(message);
    }

}
