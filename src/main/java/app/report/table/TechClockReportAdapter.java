/*
 * Shows clock records as a list whose item rows are always TechClockReportHolder inflated from the
 * tech clock report layout, whatever view type is passed; list storage and binding stay in
 * BaseListAdapter.
 */
package app.report.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ClockInfo;
import com.torroren.business.manager.report.tech.holder.TechClockReportHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class TechClockReportAdapter extends BaseListAdapter<ClockInfo> {

    public TechClockReportAdapter(List<ClockInfo> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ClockInfo> createItemHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the parent only provides layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tech_clock_report, viewGroup, false);
        return new TechClockReportHolder(view);
    }

}
