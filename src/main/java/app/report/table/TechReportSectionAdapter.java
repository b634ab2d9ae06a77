/*
 * Supplies the holder BaseAdapter2 asks for when a tech report section row is created: a
 * TechReportSectionHolder around the section layout, inflated without attaching it to the parent.
 */
package app.report.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechReportSection;
import com.torroren.business.manager.report.tech.holder.TechReportSectionHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TechReportSectionAdapter extends BaseAdapter2<TechReportSection> {

    public TechReportSectionAdapter(List<TechReportSection> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechReportSection> createHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every created view uses the same layout and holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_report_section, parent, false);
        return new TechReportSectionHolder(view);
    }

}
