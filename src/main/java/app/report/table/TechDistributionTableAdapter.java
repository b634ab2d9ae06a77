/*
 * Builds the distribution report table on the expandable table adapter: the top-left cell names
 * the technician title plus promoter, header cells come from Column objects, left cells bind
 * DistributionMember groups and content cells take the child string lists. Unlike the daily
 * tables, its groups are member objects rather than plain strings, so it needs the
 * distribution-specific left holder.
 */
package app.report.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.DistributionMember;
import com.torroren.business.manager.report.tech.holder.TechContentTableHolder;
import com.torroren.business.manager.report.tech.holder.TechDistributionHeaderHolder;
import com.torroren.business.manager.report.tech.holder.TechDistributionLeftHolder;
import com.torroren.business.manager.report.tech.holder.TechTitleTableHolder;

import java.util.List;

import app.util.PrefsUtil;
import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

/**
 * The DistributionMember type argument must agree with the groups list and the holder returned by
 * createGroupHolder.
 */
public class TechDistributionTableAdapter extends ExpandableAdapter<String, Column, DistributionMember, String> {

    public TechDistributionTableAdapter(String topData, List<Column> headers, List<DistributionMember> groups, List<List<String>> children) {
        super(topData, headers, groups, children);
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_title, viewGroup, false);
        // The title is read from PrefsUtil each time a top holder is created, so a changed title
        // appears on the next inflation rather than being fixed at construction.
        return new TechTitleTableHolder(view, PrefsUtil.getTechTitle() + "/推广员");
    }

    @Override
    public GroupHolder<DistributionMember> createGroupHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_distribute_member_left, viewGroup, false);
        return new TechDistributionLeftHolder(view);
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_header, viewGroup, false);
        return new TechDistributionHeaderHolder(view);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_content, viewGroup, false);
        return new TechContentTableHolder(view);
    }

}
