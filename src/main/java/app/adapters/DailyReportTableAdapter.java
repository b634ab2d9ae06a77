/*
 * Builds the daily report table on ExpandableAdapter, which receives one header Column, a list of
 * type Columns, the group strings and a nested list of child strings. Four holder factories supply
 * the cells: top and header holders bind Column values, while the left-column group holders and
 * the content child holders bind String values.
 */
package app.adapters;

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

public class DailyReportTableAdapter extends ExpandableAdapter<Column, Column, String, String> {

    /**
     * The four collections go straight to the base adapter unchanged; children is a list of lists,
     * one inner list per entry.
     */
    public DailyReportTableAdapter(Column headers, List<Column> types, List<String> groups,
                                   List<List<String>> children) {
        super(headers, types, groups, children);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup parent, int viewType) {
        // Every factory ignores viewType and inflates its own layout with attachToRoot false, so
        // each kind of cell has exactly one layout.
        return new DailyContentTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_report_content, parent, false));
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup parent, int viewType) {
        return new DailyHeaderTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_report_header, parent, false));
    }

    @Override
    public GroupHolder<String> createGroupHolder(ViewGroup parent, int viewType) {
        // Group cells form the left column of the table, inflated from item_daily_report_left.
        return new DailyLeftTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_report_left, parent, false));
    }

    @Override
    public TopHolder<Column> createTopHolder(ViewGroup parent, int viewType) {
        return new DailyTitleTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_report_title, parent, false));
    }
}
