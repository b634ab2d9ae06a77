/*
 * Fills one row of a project report list from the holder's current item: project name, price, date
 * and time from the same creation time, technician number and reward. The price cell adds the
 * project duration only when the holder's listener is a ProjectDetailReportListAdapter; otherwise
 * it shows the price alone. The view fields are filled by the matching ViewBinding class before
 * bindData runs.
 */
package com.torroren.business.manager.report.project.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectDetailReport;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.report.ProjectDetailReportListAdapter;
import app.util.DateUtil;
import app.util.DecimalMath;

import java.util.List;

public class ProjectDetailReportHolder extends BaseViewHolder<ProjectDetailReport> {

    @BindView(R.id.item_project_report_tv_name)
    public TextView tvName;
    @BindView(R.id.item_project_report_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_project_report_tv_date)
    public TextView tvDate;
    @BindView(R.id.item_project_report_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_project_report_tv_no)
    public TextView tvNo;
    @BindView(R.id.item_project_report_tv_reward)
    public TextView tvReward;

    public ProjectDetailReportHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ProjectDetailReport> list, int i, BaseAdapter2<ProjectDetailReport> baseAdapter) {
        // Reads the inherited item field instead of indexing the passed list.
        tvName.setText(item.projectName);
        // For the detail list adapter the text is price, a slash, then duration followed by 分钟
        // (minutes); other adapters get only the yuan-prefixed price.
        if (listener instanceof ProjectDetailReportListAdapter){
            tvPrice.setText("￥" + DecimalMath.stripZeros(item.projectPrice) + "/" + DecimalMath.stripZeros(item.projectDuring) + "分钟");
        }else {
            tvPrice.setText("￥" + DecimalMath.stripZeros(item.projectPrice));
        }
        // The one createTime fills two columns: the date as year-month-day and the time as 24-hour
        // hours and minutes.
        tvDate.setText(DateUtil.formatDate(item.createTime, "yyyy-MM-dd"));
        tvTime.setText(DateUtil.formatDate(item.createTime, "HH:mm"));
        tvNo.setText(item.techNo);
        // The reward is shown with the 提成 (commission) prefix before the yuan sign.
        tvReward.setText("提成￥" + DecimalMath.stripZeros(item.recReward));
    }
}
