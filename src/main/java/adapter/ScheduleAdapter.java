/*
 * Turns a schedule into a grid table adapter. It supplies the day count and technician count as
 * the column and row counts, and binds column headers from day models, row headers from technician
 * models and cells from shift models. The lists are untyped, and each bind picks the editing or
 * the preview class with instanceof. Cells are flat, row after row: the cell for technician r and
 * day c is at index r times the day count plus c.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import bean.DayInfo;
import bean.ShiftInfo;
import model.DayItem;
import model.ShiftItem;
import model.TechInfo;
import model.TechnicianItem;

/**
 * The month's shift table of the schedule screens (ExcelLayoutManager): a column per day (week
 * day and date), a row per technician, a cell per technician and day, row after row. A cell
 * shows its shift: 0 满, 1 早, 2 中, 3 晚, 4 休, 5 节假日; -1 (no schedule yet) stays blank. The
 * editing screen (DayInfo/ShiftInfo/TechInfo) redraws single cells with updateCell; the preview
 * passes DayItem/ShiftItem/TechnicianItem.
 */
public class ScheduleAdapter extends GridTableAdapter {

    /**
     * The index into both arrays is the shift code, so the two arrays must stay parallel and of
     * equal length (six entries).
     */
    private static final String[] SHIFTS = {"满", "早", "中", "晚", "休", "假"};
    private static final int[] COLORS = {0xFF3F8EF7, 0xFF2BBB6E, 0xFFF5A623, 0xFF7B61FF, 0xFF999999, 0xFFF24E4E};

    /**
     * These are typed List<?> because either the editing or the preview model classes are passed
     * in.
     */
    private final List<?> shifts;
    private final List<?> days;
    private final List<?> techs;

    public ScheduleAdapter(Context context, List<?> shifts, List<?> days, List<?> techs) {
        super(context);
        // A null list becomes empty, so the counts are zero and nothing is bound.
        this.shifts = shifts == null ? new ArrayList<Object>() : shifts;
        this.days = days == null ? new ArrayList<Object>() : days;
        this.techs = techs == null ? new ArrayList<Object>() : techs;
    }

    /** Redraws the cell at index (counted within the cells). */
    public void updateCell(int index) {
        // The cells come after the frozen items, the column headers and the row headers. With 30
        // days and 5 technicians, cell 7 is at adapter position frozenCount() + 42.
        notifyItemChanged(frozenCount() + columnCount() + rowCount() + index);
    }

    @Override
    protected int columnCount() {
        return days.size();
    }

    @Override
    protected int rowCount() {
        return techs.size();
    }

    @Override
    protected void bindHeader(int column, CellHolder holder) {
        Object day = days.get(column);
        // A day that is not a DayInfo is cast to DayItem, so any other type fails here with a
        // ClassCastException.
        if (day instanceof DayInfo) {
            holder.text.setText(((DayInfo) day).getWeekText());
            holder.subText.setText(((DayInfo) day).getDayText());
        } else {
            holder.text.setText(((DayItem) day).getTitle());
            holder.subText.setText(((DayItem) day).getDay());
        }
        // Day headers never show the icon.
        holder.icon.setVisibility(View.GONE);
    }

    @Override
    protected void bindRow(int row, CellHolder holder) {
        Object tech = techs.get(row);
        String avatar;
        if (tech instanceof TechInfo) {
            TechInfo info = (TechInfo) tech;
            holder.text.setText(info.getTechNo() + "号");
            holder.subText.setText(info.getLeaveFlag() == 1 ? "已离职" : info.getTechName());
            // An editing-model technician has no avatar. When his leave flag is 1, "已离职" replaces
            // his name.
            avatar = null;
        } else {
            TechnicianItem item = (TechnicianItem) tech;
            holder.text.setText(item.getTechNo() + "号");
            holder.subText.setText("");
            avatar = item.getAvatar();
        }
        // The icon is shown only for a non-empty avatar and hidden otherwise, so a holder bound
        // earlier does not keep an old picture.
        if (avatar != null && avatar.length() > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(avatar, holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindCell(int index, CellHolder holder) {
        // -1 means blank. It stays -1 when the index is past the end of the shift list or the
        // element is of neither shift class.
        int schedule = -1;
        if (index < shifts.size()) {
            Object shift = shifts.get(index);
            if (shift instanceof ShiftInfo) {
                // An empty ShiftInfo is blank whatever its stored schedule is.
                schedule = ((ShiftInfo) shift).isEmpty() ? -1 : ((ShiftInfo) shift).getSchedule();
            } else if (shift instanceof ShiftItem) {
                schedule = ((ShiftItem) shift).getSchedule();
            }
        }
        holder.icon.setVisibility(View.GONE);
        holder.subText.setText("");
        // Codes outside 0 to 5 fall through to the blank branch, which clears the text and makes
        // the background transparent.
        if (schedule >= 0 && schedule < SHIFTS.length) {
            holder.text.setText(SHIFTS[schedule]);
            holder.text.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundColor(COLORS[schedule]);
        } else {
            holder.text.setText("");
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
