/*
 * Builds the cells of the daily project/product report table on top of the expandable table
 * adapter: a fixed top-left title cell, one header cell per Column, a left cell per group string
 * and content cells from each group's child strings. It mixes the tech report title and header
 * holders with the daily left and content holders.
 */
package app.report.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.daily.holder.DailyContentTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyLeftTableHolder;
import com.torroren.business.manager.report.tech.holder.TechProjectHeaderTableHolder;
import com.torroren.business.manager.report.tech.holder.TechTitleTableHolder;

import java.util.List;

import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

/**
 * Type arguments follow the constructor order: top cell data, header data, group data, child data.
 */
public class DailyProjectTableAdapter extends ExpandableAdapter<String, Column, String, String> {

    public DailyProjectTableAdapter(String topData, List<Column> headers, List<String> groups, List<List<String>> children) {
        super(topData, headers, groups, children);
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the parent only supplies layout parameters and the adapter's
        // container attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_title, viewGroup, false);
        // The label "项目/产品" (project/product) is passed as a constant rather than taken from
        // topData.
        return new TechTitleTableHolder(view, "项目/产品");
    }

    @Override
    public GroupHolder<String> createGroupHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_daily_report_left, viewGroup, false);
        return new DailyLeftTableHolder(view);
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_header, viewGroup, false);
        return new TechProjectHeaderTableHolder(view);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_daily_report_content, viewGroup, false);
        return new DailyContentTableHolder(view);
    }

}
