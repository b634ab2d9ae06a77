/*
 * Supplies the holders for an expandable daily report table: a top cell, Column headers, one left
 * cell per group and String content cells for the children. It matches the daily report table
 * adapter in data and layouts and differs only in the caption given to the top cell. Each create
 * method ignores the view type.
 */
package app.report;

import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.daily.holder.DailyContentTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyHeaderTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyLeftTableHolder;
import com.torroren.business.manager.report.tech.holder.TechTitleTableHolder;

import java.util.List;

public class DailyReportTableWithTitleAdapter extends ExpandableAdapter<String, Column, String, String> {

    /**
     * The arguments go to ExpandableAdapter unchanged; children holds one inner list of String
     * cells for each outer entry.
     */
    public DailyReportTableWithTitleAdapter(String top, List<Column> headers, List<String> groups, List<List<String>> children) {
        super(top, headers, groups, children);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup parent, int viewType) {
        // Content, header and left cells share their layouts and holders with the other daily
        // table adapter.
        return new DailyContentTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_report_content, parent, false));
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup parent, int viewType) {
        return new DailyHeaderTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_report_header, parent, false));
    }

    @Override
    public GroupHolder<String> createGroupHolder(ViewGroup parent, int viewType) {
        return new DailyLeftTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_report_left, parent, false));
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup parent, int viewType) {
        // Only this caption, 项目类型, differs from the other daily table adapter; the top cell reuses
        // the tech report title holder.
        return new TechTitleTableHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tech_report_title, parent, false), "项目类型");
    }
}
