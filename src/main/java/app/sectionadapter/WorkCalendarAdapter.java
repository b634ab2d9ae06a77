/*
 * Feeds an AdapterView from a list of WorkCalendar days that it shares with its caller, so the
 * caller refills that list and notifies the adapter instead of passing in a new one. getView binds
 * each cell. The selected day gets a blue oval with white text. Any other day gets no background
 * and a colour chosen by whether it falls in the current month. A second text marks today.
 */
package app.sectionadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.WorkCalendar;

import java.util.List;

/**
 * The days of the booking calendar (fragment/BookTableCalendarFragment): the day of the month,
 * grey outside the shown month, today marked, the chosen day highlighted. The list is the
 * fragment's own, refilled in place.
 */
public class WorkCalendarAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The list is held by reference, not copied.
     */
    private final List<WorkCalendar> days;

    public WorkCalendarAdapter(Context context, List<WorkCalendar> days) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public WorkCalendar getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, and a reused view keeps its old background, colour and mark. That is
        // why every branch below sets them all.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_calendar, parent, false);
        }
        WorkCalendar day = days.get(position);
        TextView date = (TextView) convertView.findViewById(R.id.item_work_calendar_date);
        TextView mark = (TextView) convertView.findViewById(R.id.item_work_calendar_mark);
        date.setText(day.getDate());
        if (day.isCurrentSelect()) {
            date.setBackgroundResource(R.drawable.shape_oval_blue);
            date.setTextColor(Color.WHITE);
        } else {
            // Resource 0 removes an oval that a recycled cell may still carry.
            date.setBackgroundResource(0);
            date.setTextColor(context.getResources().getColor(day.isCurrentMonth() ? R.color.one_level : R.color.three_level));
        }
        mark.setText(day.isCurrentDay() ? "今天" : "");
        return convertView;
    }
}
