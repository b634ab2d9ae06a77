package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torroren.business.bean.Schedule;
import com.torroren.business.bean.TechSchedule;
import com.torroren.business.bean.WeekAndDay;

import java.util.List;

import app.util.DensityUtils;
import app.util.FormatUtils;
import excel.SectionAdapter;

/**
 * The month's shift table laid out by ExcelLayoutManager (pinned first row and column): first one
 * head cell per day (weekday and day of month), then one per technician (number), then the body
 * cells row by row, one technician's days per row. A body cell shows its shift type: -1 none,
 * 0 full day, 1 morning, 2 noon, 3 night, 4 rest, 5 leave.
 */
public class ScheduleTableAdapter extends SectionAdapter {

    /** View types as ExcelLayoutManager reads them: top row, left column, body. */
    public static final int VIEW_TOP = 0;
    public static final int VIEW_LEFT = 1;
    public static final int VIEW_BODY = 2;

    public static final String[] TYPE_NAMES = {"全天", "早班", "中班", "晚班", "休息", "请假"};
    public static final int[] TYPE_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF5E35B1, 0xFF9E9E9E, 0xFFE53935};

    public Context context;
    public List<Schedule> schedules;
    public List<WeekAndDay> days;
    public List<TechSchedule> techs;

    public ScheduleTableAdapter(Context context, List<Schedule> schedules, List<WeekAndDay> days, List<TechSchedule> techs) {
        this.context = context;
        this.schedules = schedules;
        this.days = days;
        this.techs = techs;
        // Regions in adapter order: the day heads, the technician heads, then the body.
        setHeaderCount(0);
        setLeftCount(days == null ? 0 : days.size());
        setContentCount(techs == null ? 0 : techs.size());
    }

    @Override
    public int getItemCount() {
        return getLeftCount() + getContentCount() + (schedules == null ? 0 : schedules.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getLeftCount()) {
            return VIEW_TOP;
        } else if (position < getLeftCount() + getContentCount()) {
            return VIEW_LEFT;
        }
        return VIEW_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(12);
        int height = DensityUtils.dp2px(viewType == VIEW_TOP ? 48 : 44);
        int width = DensityUtils.dp2px(viewType == VIEW_LEFT ? 64 : 52);
        cell.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new ItemViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView cell = (TextView) holder.itemView;
        int type = getItemViewType(position);
        if (type == VIEW_TOP) {
            WeekAndDay day = days.get(position);
            cell.setText(FormatUtils.nullToEmpty(day.week) + "\n" + FormatUtils.nullToEmpty(day.day));
            cell.setTextColor(Color.DKGRAY);
            cell.setBackgroundColor(0xFFF5F5F5);
        } else if (type == VIEW_LEFT) {
            TechSchedule tech = techs.get(position - getLeftCount());
            cell.setText(FormatUtils.nullToEmpty(tech.no));
            cell.setTextColor(tech.getIsLeave() ? Color.LTGRAY : Color.DKGRAY);
            cell.setBackgroundColor(0xFFF5F5F5);
        } else {
            Schedule schedule = schedules.get(position - getLeftCount() - getContentCount());
            int shift = schedule == null ? -1 : schedule.getType();
            if (schedule == null || schedule.getEmpty() || shift < 0 || shift >= TYPE_NAMES.length) {
                cell.setText("");
                cell.setBackgroundColor(Color.WHITE);
            } else {
                cell.setText(TYPE_NAMES[shift]);
                cell.setTextColor(Color.WHITE);
                cell.setBackgroundColor(TYPE_COLORS[shift]);
            }
        }
    }
}
