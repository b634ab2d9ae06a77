/*
 * Turns one technician's slots into grid cells. Each getView clips the order and booking intervals
 * to its slot, merges them to measure the taken time, and looks for an overlapping stop. If a stop
 * overlaps, a tap resumes service using the stop's offId. Otherwise a tap stops the technician
 * from the slot start, flagged when no free time is left. updateData swaps all four lists together
 * and redraws.
 */
package timeslot;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torroren.business.bean.BusyTime;
import com.torroren.business.bean.StopTime;
import com.torroren.business.view.LumpOfTimeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.call.PauseServiceClickListener;
import app.util.DensityUtils;

/**
 * The half-hour slots of a technician's shift in a grid. Each cell shows its start time, greys
 * the parts taken by orders and bookings and marks a stopped (busy) slot. A tap on a free slot
 * stops the technician from its start; a tap on a stopped slot resumes service.
 */
public class TimeSlotAdapter extends BaseAdapter {

    public Activity activity;
    public String techId;
    /**
     * The busy, stop and reserve lists hold epoch-millisecond intervals, as Date takes them. Any
     * of the four may be null: getCount, clip and findStop treat null as empty.
     */
    public ArrayList<BusyTime> slots;
    public ArrayList<BusyTime> busyTimes;
    public ArrayList<StopTime> stopTimes;
    public ArrayList<BusyTime> reserveTimes;

    public TimeSlotAdapter(Activity activity, String techId, ArrayList<BusyTime> slots,
                           ArrayList<BusyTime> busyTimes, ArrayList<StopTime> stopTimes,
                           ArrayList<BusyTime> reserveTimes) {
        this.activity = activity;
        this.techId = techId;
        this.slots = slots;
        this.busyTimes = busyTimes;
        this.stopTimes = stopTimes;
        this.reserveTimes = reserveTimes;
    }

    public void updateData(ArrayList<BusyTime> slots, ArrayList<BusyTime> busyTimes,
                           ArrayList<StopTime> stopTimes, ArrayList<BusyTime> reserveTimes) {
        this.slots = slots;
        this.busyTimes = busyTimes;
        this.stopTimes = stopTimes;
        this.reserveTimes = reserveTimes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return slots == null ? 0 : slots.size();
    }

    @Override
    public BusyTime getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LumpOfTimeView cell;
        if (convertView instanceof LumpOfTimeView) {
            cell = (LumpOfTimeView) convertView;
        } else {
            cell = new LumpOfTimeView(activity);
            // Only new cells get the fixed 40dp height; recycled cells keep their settings.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
            cell.setGravity(Gravity.CENTER);
        }
        BusyTime slot = getItem(position);
        // A new SimpleDateFormat per cell uses the device's default time zone, showing a start
        // like 09:30.
        cell.setText(new SimpleDateFormat("HH:mm").format(new Date(slot.startTime)));

        // The parts of the slot taken by orders and bookings, cut to the slot.
        ArrayList<BusyTime> taken = new ArrayList<>();
        // Orders and bookings feed one list and are merged by unionMillis, not summed, because an
        // order and a booking can cover the same minutes.
        clip(slot, busyTimes, taken);
        clip(slot, reserveTimes, taken);
        long takenMillis = unionMillis(taken);
        StopTime stop = findStop(slot);

        cell.setData(slot.startTime, slot.endTime, taken, stop != null, false);
        if (stop != null) {
            cell.setOnClickListener(new PauseServiceClickListener(activity, techId, stop.offId, false, false));
        } else {
            // Example: for slot 10:00–10:30, an order 09:50–10:20 and a booking 10:10–10:40 clip
            // to 10:00–10:20 and 10:10–10:30. Their union is 30 minutes, so noFreeTime is true.
            boolean noFreeTime = takenMillis >= slot.endTime - slot.startTime;
            cell.setOnClickListener(new PauseServiceClickListener(activity, techId, slot.startTime, false, noFreeTime));
        }
        return cell;
    }

    /**
     * Clips each interval to the slot and keeps only non-empty overlaps; an interval that only
     * touches a slot edge gives start == end and is dropped. The returned sum counts overlapping
     * parts twice.
     */
    private static long clip(BusyTime slot, ArrayList<BusyTime> times, ArrayList<BusyTime> out) {
        long millis = 0;
        if (times == null) {
            return 0;
        }
        for (BusyTime t : times) {
            long start = Math.max(slot.startTime, t.startTime);
            long end = Math.min(slot.endTime, t.endTime);
            if (start < end) {
                out.add(new BusyTime(start, end));
                millis += end - start;
            }
        }
        return millis;
    }

    /**
     * Sorts a copy by start, so the list given to setData keeps its order. Each interval then adds
     * only the part past the furthest end seen so far. Example: 0–20 and 10–30 give 20 + 10 = 30,
     * and 5–15 inside 0–20 adds nothing.
     */
    private static long unionMillis(ArrayList<BusyTime> parts) {
        ArrayList<BusyTime> sorted = new ArrayList<>(parts);
        Collections.sort(sorted, (a, b) -> Long.compare(a.startTime, b.startTime));
        long millis = 0;
        // Starting at Long.MIN_VALUE lets the first interval count in full.
        long reach = Long.MIN_VALUE;
        for (BusyTime t : sorted) {
            long start = Math.max(t.startTime, reach);
            if (t.endTime > start) {
                millis += t.endTime - start;
            }
            reach = Math.max(reach, t.endTime);
        }
        return millis;
    }

    /**
     * Returns the first stop in list order that overlaps the slot; sharing only an edge does not
     * count.
     */
    private StopTime findStop(BusyTime slot) {
        if (stopTimes == null) {
            return null;
        }
        for (StopTime s : stopTimes) {
            // A stop with no end (0) lasts until service is resumed.
            long end = s.endTime == 0 ? Long.MAX_VALUE : s.endTime;
            if (s.startTime < slot.endTime && end > slot.startTime) {
                return s;
            }
        }
        return null;
    }
}
