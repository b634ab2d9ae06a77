/*
 * Shows one technician row in the left, fixed column of the tech report table. The row holds
 * either an avatar image or a coloured circle with a label, and the technician number. Tapping the
 * row opens the per-technician project report for the period currently chosen in the hosting
 * TechReportActivity.
 */
package com.torroren.business.manager.report.tech.holder;

import expandable.GroupHolder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.report.tech.ui.TechProjectReportActivity;
import com.torroren.business.manager.report.tech.ui.TechReportActivity;

import app.util.ImageLoader;
import app.util.ResourceUtils;

public class TechLeftTableHolder extends GroupHolder<TechManager> {

    @BindView(R.id.item_tech_report_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.item_tech_report_tv_no)
    public TextView tvNo;
    @BindView(R.id.item_tech_report_tv_bg)
    public TextView tvBg;

    /**
     * One oval drawable per holder, recoloured on each bind and reused as the circle behind tvBg.
     */
    public final GradientDrawable background = new GradientDrawable();

    public TechLeftTableHolder(View view) {
        super(view);
        background.setShape(GradientDrawable.OVAL);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The listener reads item at tap time, so it uses the technician most recently bound to
        // this recycled holder, not the one present during onInit.
        itemView.setOnClickListener(v -> {
            // Only a TechReportActivity host can supply the start time, end time and period, so in
            // any other context the tap does nothing.
            if (itemView.getContext() != null && itemView.getContext() instanceof TechReportActivity) {
                DateTime startTime = ((TechReportActivity) itemView.getContext()).getCurrentStartTime();
                DateTime endTime = ((TechReportActivity) itemView.getContext()).getCurrentEndTime();
                String period = ((TechReportActivity) itemView.getContext()).getCurrentPeriod();
                itemView.getContext().startActivity(TechProjectReportActivity.newIntent(itemView.getContext(), item, startTime, endTime, 0, period));
            }
        });
    }

    @Override
    public void onBindData(int position) {
        tvNo.setText(item.techNo);
        // Both views are hidden first because a recycled holder keeps the visibility from its
        // previous row, and each branch below shows only what it needs.
        ivAvatar.setVisibility(View.GONE);
        tvBg.setVisibility(View.GONE);
        // There are four cases. A technician on leave with no avatar shows only the fixed label on
        // a three_level circle. One on leave with an avatar shows the avatar, with the label over
        // a gray_alph_bg circle. Otherwise, no avatar shows the technician number on a project_bg
        // circle, and an avatar is shown alone.
        if (item.isLeave) {
            tvBg.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.techAvatar)) {
                background.setColor(ResourceUtils.getColor(R.color.three_level));
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
                background.setColor(ResourceUtils.getColor(R.color.gray_alph_bg));
                ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
            }
            tvBg.setBackgroundDrawable(background);
            tvBg.setText("离职");
        } else {
            if (TextUtils.isEmpty(item.techAvatar)) {
                tvBg.setVisibility(View.VISIBLE);
                background.setColor(ResourceUtils.getColor(R.color.project_bg));
                tvBg.setBackgroundDrawable(background);
                tvBg.setText(item.techNo);
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
                ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
            }
        }
    }
}
