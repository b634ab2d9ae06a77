/*
 * Builds the main tech report table on the expandable table adapter: the top-left cell shows the
 * technician title from preferences, header cells come from Column objects, left cells bind
 * TechManager groups and content cells take the child string lists. All four cell factories
 * inflate their layout with attachToRoot false and wrap it in a tech report holder.
 */
package app.report.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.report.tech.holder.TechContentTableHolder;
import com.torroren.business.manager.report.tech.holder.TechHeaderTableHolder;
import com.torroren.business.manager.report.tech.holder.TechLeftTableHolder;
import com.torroren.business.manager.report.tech.holder.TechTitleTableHolder;

import java.util.List;

import app.util.PrefsUtil;
import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.GroupHolder;
import expandable.HeaderHolder;
import expandable.TopHolder;

/**
 * Groups are TechManager objects, so the group list, the left holder and this type argument must
 * agree.
 */
public class TechReportTableAdapter extends ExpandableAdapter<String, Column, TechManager, String> {

    public TechReportTableAdapter(String topData, List<Column> headers, List<TechManager> groups, List<List<String>> children) {
        super(topData, headers, groups, children);
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_title, viewGroup, false);
        // Unlike the distribution table, the title has no suffix; it is read from PrefsUtil
        // whenever a top holder is created.
        return new TechTitleTableHolder(view, PrefsUtil.getTechTitle());
    }

    @Override
    public GroupHolder<TechManager> createGroupHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_left, viewGroup, false);
        return new TechLeftTableHolder(view);
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_header, viewGroup, false);
        return new TechHeaderTableHolder(view);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_report_content, viewGroup, false);
        return new TechContentTableHolder(view);
    }

}
