/*
 * Renders one selectable section entry of the tech report: the section name, coloured and
 * underlined when selected. bindData uses only the holder's current item and never reads the
 * dataSet, position or adapter arguments.
 */
package com.torroren.business.manager.report.tech.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechReportSection;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class TechReportSectionHolder extends BaseViewHolder<TechReportSection> {
    @BindView(R.id.item_tech_report_section_name)
    public TextView tvName;
    @BindView(R.id.item_tech_report_section_line)
    public View line;

    public TechReportSectionHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<TechReportSection> dataSet, int position, BaseAdapter2<TechReportSection> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        // A selected entry gets blue text and a visible line, and any other gets three_level text
        // and no line, so both are reset on every rebind of a recycled holder.
        if (item.selected) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.blue));
            line.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.three_level));
            line.setVisibility(View.GONE);
        }
    }
}
