/*
 * Supplies the four cell kinds of a daily report table to the generic ExpandableAdapter. The
 * adapter takes one top Column item, a header row of Column values, a left column of row label
 * strings and a grid of cell strings given as a list of rows. Each factory method inflates its own
 * layout without attaching it to the parent and wraps it in the matching holder type.
 */
package report.daily.table;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.daily.holder.DailyContentTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyHeaderTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyLeftTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyTitleTableHolder;

import java.util.List;

import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

public class DailyReportTableAdapter extends ExpandableAdapter<Column,Column,String,String> {
    /**
     * Passes the four data sets to the base class unchanged; this class keeps no state of its own.
     */
    public DailyReportTableAdapter(Column top_item, List<Column> header_data, List<String> data_left_head, List<List<String>> data_detail) {
        super(top_item, header_data, data_left_head, data_detail);
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup parent, int viewType) {
        return new DailyHeaderTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_report_header, parent, false));
    }

    @Override
    public GroupHolder<String> createGroupHolder(ViewGroup parent, int viewType) {
        // Left cells hold row labels, the plain strings from data_left_head.
        return new DailyLeftTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_report_left, parent, false));
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup parent, int viewType) {
        // Only content cells use a daily report layout; the header, left and top cells reuse the
        // member report layouts.
        return new DailyContentTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_report_content, parent, false));
    }

    @Override
    public TopHolder<Column> createTopHolder(ViewGroup parent, int viewType) {
        return new DailyTitleTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_report_title, parent, false));
    }
}
