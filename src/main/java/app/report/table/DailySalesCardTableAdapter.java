/*
 * Builds the cells of the daily card-sale table through the expandable table adapter: a top-left
 * title cell, header cells from Column objects, left cells from group strings and content cells
 * from each group's child strings. Compared with the daily project table it uses the card-specific
 * title and left layouts and the daily header holder.
 */
package app.report.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.daily.holder.DailyContentTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyHeaderTableHolder;
import com.torroren.business.manager.report.daily.holder.DailyLeftTableHolder;
import com.torroren.business.manager.report.tech.holder.TechTitleTableHolder;

import java.util.List;

import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

/**
 * Type arguments line up with the constructor: top cell, header, group and child data.
 */
public class DailySalesCardTableAdapter extends ExpandableAdapter<String, Column, String, String> {

    public DailySalesCardTableAdapter(String topData, List<Column> headers, List<String> groups, List<List<String>> children) {
        super(topData, headers, groups, children);
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup viewGroup, int i) {
        // As in the other factories here, the view is inflated with attachToRoot false, leaving
        // attachment to the container.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_card_report_title, viewGroup, false);
        // The title "售卡套餐" (card-sale packages) is a constant; topData is not used by this method.
        return new TechTitleTableHolder(view, "售卡套餐");
    }

    @Override
    public GroupHolder<String> createGroupHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_card_left, viewGroup, false);
        return new DailyLeftTableHolder(view);
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_daily_report_header, viewGroup, false);
        return new DailyHeaderTableHolder(view);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_daily_report_content, viewGroup, false);
        return new DailyContentTableHolder(view);
    }

}
