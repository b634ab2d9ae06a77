/*
 * Shows ProjectDetailReport entries in rows inflated from item_project_report with a
 * ProjectDetailReportHolder, the same layout and holder the other project report adapter uses.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectDetailReport;
import com.torroren.business.manager.report.project.holder.ProjectDetailReportHolder;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseViewHolder;

public class ProjectDetailReportListAdapter extends BaseListAdapter<ProjectDetailReport> {

    public ProjectDetailReportListAdapter(List<ProjectDetailReport> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectDetailReport> createItemHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row is inflated from the same layout and bound by the
        // same holder.
        return new ProjectDetailReportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_report, parent, false));
    }
}
