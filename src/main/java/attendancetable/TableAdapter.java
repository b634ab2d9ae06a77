/*
 * Builds the attendance table from four parts handed to ExpandableAdapter: the corner title, the
 * column headings, the technicians and a list of text rows. Each create method inflates its cell
 * layout without attaching it to the parent and wraps it in the matching holder. The corner and
 * left column reuse the technician report's layouts and holders, and only the header and body
 * cells use attendance layouts.
 */
package attendancetable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.attendance.holder.AttendanceContentTableHolder;
import com.torroren.business.manager.attendance.holder.AttendanceHeaderTableHolder;
import com.torroren.business.manager.report.tech.holder.TechLeftTableHolder;
import com.torroren.business.manager.report.tech.holder.TechTitleTableHolder;

import java.util.List;

import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

/**
 * The attendance table: the technician title in the corner, one column per shift or leave kind,
 * one row per technician and one text cell per count. Corner and left column are those of the
 * technician report.
 */
public class TableAdapter extends ExpandableAdapter<String, String, TechManager, String> {

    /**
     * Passes the four parts unchanged to the base adapter; this class adds no fields of its own.
     */
    public TableAdapter(String techTitle, List<String> columns, List<TechManager> techs, List<List<String>> rows) {
        super(techTitle, columns, techs, rows);
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent only supplies layout parameters, and the view is
        // returned unattached for the caller to add.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_title, viewGroup, false);
        // Gets the corner text from top, the title kept by the base adapter.
        return new TechTitleTableHolder(view, top);
    }

    @Override
    public GroupHolder<TechManager> createGroupHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_left, viewGroup, false);
        return new TechLeftTableHolder(view);
    }

    @Override
    public HeaderHolder<String> createHeaderHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attendance_report_header, viewGroup, false);
        return new AttendanceHeaderTableHolder(view);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attendance_report_content, viewGroup, false);
        return new AttendanceContentTableHolder(view);
    }
}
